/*
 * Streaming handler for an electricity-reading detail response. On each start tag it does one of
 * three things: SERVICE creates a new WattDetailInfoVO, status is recorded in a shared map, and
 * known field tags copy their text into the current VO. On the closing service tag, the VO is put
 * into the map and the map is stored in the response's hash map under "queryTaskMap". Tag names
 * are compared case-insensitively, so "SERVICE" and "service" refer to the same element.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 获取详情解析
 */
public class QueryWattDetailParser extends BaseWsResponseParser<BaseWsResponse> {

    /**
     * Holds "status" and "infoVO". It is created once per parser instance, so each parser serves
     * one response.
     */
    Map<String, Object> queryTaskMap = new HashMap<String, Object>();

    List<WattDetailInfoVO> resultList = null;
    WattDetailInfoVO infoVO = null;

    public QueryWattDetailParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser pulp) throws XmlPullParserException,
            IOException {
        // Field tags must appear after SERVICE has opened, because only this branch creates
        // infoVO.
        if ("SERVICE".equalsIgnoreCase(nodeName)) {
            infoVO = new WattDetailInfoVO();
        }else if ("status".equalsIgnoreCase(nodeName)) {
            // nextText reads the element's text and moves the parser to its end tag.
            queryTaskMap.put("status", pulp.nextText());
        } else if ("ID".equalsIgnoreCase(nodeName)) {
            infoVO.setId(pulp.nextText());
        } else if ("FSUID".equalsIgnoreCase(nodeName)) {
            // FSUID is not stored
        } else if ("DEVICEID".equalsIgnoreCase(nodeName)) {
            infoVO.setDeviceId(pulp.nextText());
        } else if ("READING_MANAGER_ID".equalsIgnoreCase(nodeName)) {
            infoVO.setReading_manager_id(pulp.nextText());
        } else if ("READING_DATE".equalsIgnoreCase(nodeName)) {
            infoVO.setReading_date(pulp.nextText());
        } else if ("METER_NUMBER".equalsIgnoreCase(nodeName)) {
            infoVO.setMeter_number(pulp.nextText());
        } else if ("ELECTRIC_CURRENT".equalsIgnoreCase(nodeName)) {
            infoVO.setElectric_current(pulp.nextText());
        } else if ("DM_ELECTRIC".equalsIgnoreCase(nodeName)) {
            infoVO.setDm_electric(pulp.nextText());
        } else if ("DIFF_SAMETIME_ELECTRICITY".equalsIgnoreCase(nodeName)) {
            infoVO.setDiff_sametime_electrictity(pulp.nextText());
        } else if ("DIFF_THEORY_ELECTRICITY".equalsIgnoreCase(nodeName)) {
            infoVO.setDiff_theory_electricity(pulp.nextText());
        }else if ("DIFF_REFER_STATION_ELECTRICITY".equalsIgnoreCase(nodeName)) {
            infoVO.setDiff_refer_station_electricity(pulp.nextText());
        }else if ("DIFF_PES_ELECTRICITY".equalsIgnoreCase(nodeName)) {
            infoVO.setDiff_pes_electricity(pulp.nextText());
        }else if ("IS_READING_ERROR".equalsIgnoreCase(nodeName)) {
            infoVO.setIs_reading_error(pulp.nextText());
        }else if ("IS_VALID".equalsIgnoreCase(nodeName)) {
            infoVO.setIs_valid(pulp.nextText());
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser pulp) throws XmlPullParserException,
            IOException {
        // The same map object is stored again at each service end. A later service element
        // replaces the "infoVO" entry in it.
        if ("service".equalsIgnoreCase(nodeName)) {
            queryTaskMap.put("infoVO", infoVO);

            response.getHashMap().put("queryTaskMap", queryTaskMap);
        }
    }
}
