/*
 * Turns the related-device reply into a map holding a status string and a list of RelDevInfoVO
 * objects. parseBodyStart opens a new list or device and copies element text into the current
 * device. parseBodyEnd appends each finished device, stores the list, and on the closing service
 * element publishes the map into the response. Element names match without regard to case. The
 * map, list and current device are shared fields, so one parser instance serves one reply.
 */
package com.dradatro.zj.itower.fsu.reldevice;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryRelDevTaskParser extends BaseWsResponseParser<BaseWsResponse> {
    /**
     * Collects status and BillList while parsing; it reaches the response only when the service
     * element closes.
     */
    Map<String, Object> queryRelDevMap = new HashMap<String, Object>();
    List<RelDevInfoVO> relDevInfoList = null;
    /**
     * The device being filled. The field setters below assume a device element opened it first;
     * otherwise they hit null.
     */
    RelDevInfoVO relDevInfoVO = null;

    public QueryRelDevTaskParser() {
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(nodeName)) {
            // nextText consumes the element's text, so the value is read here rather than in a
            // text callback.
            queryRelDevMap.put("status", parser.nextText());
        } else if ("deviceList".equalsIgnoreCase(nodeName)) {
            relDevInfoList = new ArrayList<RelDevInfoVO>();
        } else if ("device".equalsIgnoreCase(nodeName)) {
            relDevInfoVO = new RelDevInfoVO();
        } else if ("id".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setId(parser.nextText());
        } else if ("deviceId".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setDeviceId(parser.nextText());
        } else if ("deviceName".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setDeviceName(parser.nextText());
        } else if ("deviceType".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setDeviceType(parser.nextText());
        } else if ("roomId".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setRoomId(parser.nextText());
        } else if ("roomName".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setRoomName(parser.nextText());
        } else if ("ready".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setReady(parser.nextText());
        } else if ("devicecode".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setDevicecode(parser.nextText());
        } else if ("indicatorCount".equalsIgnoreCase(nodeName)) {
            relDevInfoVO.setIndicatorCount(parser.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("device".equalsIgnoreCase(nodeName)) {
            // Adds the device on its closing tag, which requires an enclosing deviceList to have
            // created the list.
            relDevInfoList.add(relDevInfoVO);
        }
        if ("deviceList".equalsIgnoreCase(nodeName)) {
            // BillList is the key the list screen reads. If a reply has no deviceList element, the
            // key is never set.
            queryRelDevMap.put("BillList", relDevInfoList);
        }

        if ("service".equalsIgnoreCase(nodeName)) {
            // Without a closing service element the map is never published, and
            // QueryRelDevService.getMap returns null.
            response.getHashMap().put("RelDevResultMap", queryRelDevMap);
        }
    }
}
