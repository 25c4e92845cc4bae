/*
 * Parses an XML response string with a pull parser and calls the subclass for each start tag and
 * end tag in document order, while the subclass builds up the response field. getResponse(String)
 * returns that field after parsing, and the form with no argument returns it again later. Any
 * parse or callback error is logged and passed to onParseError, and whatever response was built so
 * far is still returned.
 */
package com.dradatro.framework.base;

import android.util.Xml;

import com.dradatro.framework.log.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * XML应答解析基类：逐个标签回调子类
 */
public abstract class BaseXmlParser<T> {

    protected T response;
    protected String encoding;

    public BaseXmlParser() {
        this("utf-8");
    }

    public BaseXmlParser(String encoding) {
        this.encoding = encoding;
    }

    protected abstract void parseNodeInStart(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException;

    protected abstract void parseNodeInEnd(String nodeName, XmlPullParser parser)
            throws XmlPullParserException, IOException;

    public T getResponse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            // Text and other events are skipped here; subclasses read element text themselves
            // through the parser passed to them.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    parseNodeInStart(parser.getName(), parser);
                } else if (eventType == XmlPullParser.END_TAG) {
                    parseNodeInEnd(parser.getName(), parser);
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            Logger.error("sys_error", e, "解析应答XML异常！");
            onParseError(e);
        }
        // May be null if the subclass never set response, e.g. when parsing fails at the first
        // tag.
        return response;
    }

    /* 解析失败时的处理，子类可记录到应答中 */
    protected void onParseError(Exception e) {
    }

    public T getResponse() {
        return response;
    }
}
