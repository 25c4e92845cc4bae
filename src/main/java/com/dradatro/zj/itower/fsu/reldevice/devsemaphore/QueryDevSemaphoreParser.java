/*
 * Turns the XML response of the signal query into a map stored inside the response object.
 * parseBodyStart handles opening tags: it records the status, creates the list and the current
 * signal, and fills that signal's fields from the element text. parseBodyEnd handles closing tags:
 * it appends the signal to the list, stores the list under "BillList" and, at the closing service
 * tag, stores the whole map under "ResultMap".
 */
package com.dradatro.zj.itower.fsu.reldevice.devsemaphore;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 信号量列表的数据解析
 */
public class QueryDevSemaphoreParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Shared by both callbacks; it is attached to the response only at the closing service tag, so
     * a response without that tag carries no ResultMap.
     */
    Map<String, Object> queryMap = new HashMap<String, Object>();

    List<DevSemaphoreInfoVO> ObjectInfoList = null;

    /**
     * This is the current signal, and field tags are written into it, so they must appear inside a
     * semaphore element.
     */
    DevSemaphoreInfoVO ObjInfoVO = null;

    public QueryDevSemaphoreParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(nodeName)) {
            // nextText returns the element's text and moves the parser to its end tag.
            queryMap.put("status", parser.nextText());
        } else if ("semaphoreList".equalsIgnoreCase(nodeName)) {
            ObjectInfoList = new ArrayList<DevSemaphoreInfoVO>();
        } else if ("semaphore".equalsIgnoreCase(nodeName)) {
            ObjInfoVO = new DevSemaphoreInfoVO();
        } else if ("id".equalsIgnoreCase(nodeName)) {
            ObjInfoVO.setId(parser.nextText());
        } else if ("semaphoreId".equalsIgnoreCase(nodeName)) {
            ObjInfoVO.setSemaphoreId(parser.nextText());
        } else if ("semaphoreName".equalsIgnoreCase(nodeName)) {
            ObjInfoVO.setSemaphoreName(parser.nextText());
        } else if ("semaphoreType".equalsIgnoreCase(nodeName)) {
            ObjInfoVO.setSemaphoreType(parser.nextText());
        } else if ("semaphoreStatus".equalsIgnoreCase(nodeName)) {
            ObjInfoVO.setSemaphoreStatus(parser.nextText());
        } else if ("measuredVal".equalsIgnoreCase(nodeName)) {
            ObjInfoVO.setMeasuredVal(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("semaphore".equalsIgnoreCase(nodeName)) {
            ObjectInfoList.add(ObjInfoVO);
        }
        if ("semaphoreList".equalsIgnoreCase(nodeName)) {
            queryMap.put("BillList", ObjectInfoList);
        }
        if ("service".equalsIgnoreCase(nodeName)) {
            ((BaseWsResponse) response).getHashMap().put("ResultMap", queryMap);
        }
    }

}
