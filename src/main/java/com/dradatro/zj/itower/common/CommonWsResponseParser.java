/*
 * Parses the body of an XML web-service reply by copying the text of the agreed tags status,
 * doorStatus, logId and data_info into the response's hash map. Any other tag is skipped.
 */
package com.dradatro.zj.itower.common;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommonWsResponseParser extends BaseWsResponseParser<BaseWsResponse> {

    public CommonWsResponseParser() {
        super();
        // The response object must exist before parsing starts, because parseBodyStart writes into
        // its map on each matching tag.
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // Tag names match in any letter case, but the stored key always has this fixed spelling. A
        // tag that repeats overwrites its earlier value.
        if ("status".equalsIgnoreCase(tagName)) {// 约定的status标签
            response.getHashMap().put("status", parser.nextText());
        } else if ("doorStatus".equalsIgnoreCase(tagName)) {// 约定的doorStatus标签
            response.getHashMap().put("doorStatus", parser.nextText());
        } else if ("logId".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("logId", parser.nextText());
        } else if ("data_info".equalsIgnoreCase(tagName)) {
            response.getHashMap().put("data_info", parser.nextText());
        }
    }
}
