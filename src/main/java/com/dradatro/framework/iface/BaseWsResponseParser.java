/*
 * Pull-parses a service reply into a BaseWsResponse. The Time, FaultCode and FaultDesc start tags
 * copy their text into the response. The Body start tag hands over to a walk that reports each
 * start and end tag inside Body to the parseBodyStart and parseBodyEnd hooks. Subclasses override
 * those hooks and use parseStatus, readRecord and toVO to turn Body content into result data,
 * while a parse error sets the fault fields to 'parsefailt' and a fixed message.
 */
package com.dradatro.framework.iface;

import com.dradatro.framework.base.BaseXmlParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口应答解析：Header中的Time、FaultCode、FaultDesc写入应答，
 * Body内的每个开始、结束标签回调parseBodyStart、parseBodyEnd
 */
public class BaseWsResponseParser<T extends BaseWsResponse> extends BaseXmlParser<T> {

    /**
     * This form is only right when T is BaseWsResponse itself, as with ListResponseParser, because
     * the new object is cast to T unchecked.
     */
    @SuppressWarnings("unchecked")
    public BaseWsResponseParser() {
        this((T) new BaseWsResponse());
    }

    public BaseWsResponseParser(T response) {
        super("utf-8");
        this.response = response;
    }

    @Override
    protected void parseNodeInStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("Body".equalsIgnoreCase(nodeName)) {
            parseBody(parser);
        } else if ("Time".equalsIgnoreCase(nodeName)) {
            response.time = parser.nextText();
        } else if ("FaultCode".equalsIgnoreCase(nodeName)) {
            response.faultCode = parser.nextText();
        } else if ("FaultDesc".equalsIgnoreCase(nodeName)) {
            response.faultDesc = parser.nextText();
        }
    }

    @Override
    protected void parseNodeInEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
    }

    /* 遍历Body，回调停在别处时从其所在位置继续 */
    private void parseBody(XmlPullParser parser) throws XmlPullParserException, IOException {
        // The walk stops at Body's end tag or, if that tag is missing, at the end of the document.
        int eventType = parser.next();
        while (eventType != XmlPullParser.END_DOCUMENT
                && !(eventType == XmlPullParser.END_TAG && "Body".equalsIgnoreCase(parser.getName()))) {
            if (eventType == XmlPullParser.START_TAG) {
                // The depth is noted so the walk can tell whether the hook moved the parser. If
                // parseBodyStart read on, for example with nextText or readRecord, the event it
                // stopped on is handled next instead of being skipped by another next(). This way
                // the matching end tag still reaches parseBodyEnd.
                int depth = parser.getDepth();
                parseBodyStart(parser.getName(), parser);
                if (parser.getEventType() != XmlPullParser.START_TAG || parser.getDepth() != depth) {
                    eventType = parser.getEventType();
                    continue;
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                parseBodyEnd(parser.getName(), parser);
            }
            eventType = parser.next();
        }
    }

    public void parseBodyStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
    }

    public void parseBodyEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
    }

    @Override
    protected void onParseError(Exception e) {
        response.faultCode = "parsefailt";
        response.faultDesc = "解析应答失败!";
    }

    /* status不为OK时作为业务故障，原因取data_info */
    protected boolean parseStatus(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Returns true when the node was consumed here, so callers skip it. For example, status
        // 'ERR' sets faultCode to 'ERR' and status 'ok' leaves it untouched. data_info fills
        // faultDesc even on success.
        if ("status".equalsIgnoreCase(nodeName)) {
            String status = parser.nextText();
            if (!"OK".equalsIgnoreCase(status)) {
                response.faultCode = status;
            }
            return true;
        }
        if ("data_info".equalsIgnoreCase(nodeName)) {
            response.faultDesc = parser.nextText();
            return true;
        }
        return false;
    }

    /* 在记录的开始标签处读取其各个子节点的文本，停在记录的结束标签 */
    protected Map<String, String> readRecord(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        Map<String, String> record = new HashMap<String, String>();
        // Must be called on the record's start tag; the loop ends on the end tag at that depth and
        // leaves the parser there. Each child's text is keyed by its lowercased name, and a
        // repeated child overwrites the earlier one. For example,
        // <row><CODE>a</CODE><timeOut>30</timeOut></row> gives {code=a, timeout=30}.
        int depth = parser.getDepth();
        int eventType = parser.next();
        while (!(eventType == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                record.put(name.toLowerCase(), parser.nextText());
            }
            eventType = parser.next();
        }
        return record;
    }

    /* 按字段名（不区分大小写）把记录值赋给值对象的公有字段 */
    protected <V> V toVO(Map<String, String> record, V vo) {
        // getFields covers public fields, inherited ones included. A field with no matching key
        // keeps its value, and types other than int and String are left alone. For example, field
        // timeOut looks up 'timeout': ' 30 ' sets 30 and a blank value sets 0.
        for (Field field : vo.getClass().getFields()) {
            String value = record.get(field.getName().toLowerCase());
            if (value == null || java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                if (field.getType() == int.class) {
                    field.setInt(vo, value.trim().length() == 0 ? 0 : Integer.parseInt(value.trim()));
                } else if (field.getType() == String.class) {
                    field.set(vo, value);
                }
            } catch (Exception e) {
                // A non-numeric int value fails here, with the field name and value in the
                // message.
                throw new IllegalArgumentException(field.getName() + "=" + value, e);
            }
        }
        return vo;
    }
}
