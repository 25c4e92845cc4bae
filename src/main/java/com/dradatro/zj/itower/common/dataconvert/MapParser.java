/*
 * A pull-parser handler that records each body element's text in resultMap under the element's
 * name. The collected map is copied into the response's hash map only when the SERVICE element
 * ends.
 */
package com.dradatro.zj.itower.common.dataconvert;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** 返回接口均为key-value节点，用Map接收 */
public class MapParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, String> resultMap = new HashMap<String, String>();

    public MapParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        // ReturnCode and Message match in any letter case but are stored under fixed keys. Any
        // other element advances one event and is kept only if that event is text, so an element
        // whose first child is another element is not recorded.
        if ("ReturnCode".equalsIgnoreCase(nodeName)) {
            resultMap.put("ReturnCode", xmlParser.nextText());
        } else if ("Message".equalsIgnoreCase(nodeName)) {
            resultMap.put("Message", xmlParser.nextText());
        } else if (xmlParser.next() ==  XmlPullParser.TEXT) {
            resultMap.put(nodeName, xmlParser.getText());
        }
    }
    
    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        // A body without a SERVICE element leaves the response map empty. When an element name
        // repeats, the later text replaces the earlier one.
        if("SERVICE".equalsIgnoreCase(nodeName)) {
            ((BaseWsResponse) response).getHashMap().putAll(resultMap);
        }
    }

}
