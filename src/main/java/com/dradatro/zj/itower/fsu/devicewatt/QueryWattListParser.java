/*
 * Builds a list of WattListInfoVO from a reading-list response as tags stream in. An electricList
 * start creates the list, and each electric start creates a VO that is filled from its child tags.
 * Each electric end appends that VO, and the electricList end stores the list under "BillList" in
 * a shared map. The service end places that map in the response under "queryTaskMap".
 */
package com.dradatro.zj.itower.fsu.devicewatt;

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
 *  用电量抄表列表查询结果解析
 */
public class QueryWattListParser extends BaseWsResponseParser<BaseWsResponse> {

    Map<String, Object> queryTaskMap = new HashMap<String, Object>();

    List<WattListInfoVO> resultList = null;
    WattListInfoVO infoVO = null;

    public QueryWattListParser() {
        this.response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String nodeName, XmlPullParser pulp) throws XmlPullParserException,
            IOException {
        if ("status".equalsIgnoreCase(nodeName)) {
            queryTaskMap.put("status", pulp.nextText());
        } else if ("electricList".equalsIgnoreCase(nodeName)) {
            // Each electric element must sit inside electricList, since the VOs are appended to
            // the list created here.
            resultList = new ArrayList<WattListInfoVO>();
        } else if ("electric".equalsIgnoreCase(nodeName)) {
            infoVO = new WattListInfoVO();
        } else if ("id".equalsIgnoreCase(nodeName)) {
            // Matching ignores case, so "id" also catches ID tags.
            infoVO.setId(pulp.nextText());
        } else if ("deviceName".equalsIgnoreCase(nodeName)) {
            infoVO.setDeviceName(pulp.nextText());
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
        }
    }

    @Override
    public void parseBodyEnd(String nodeName, XmlPullParser pulp) throws XmlPullParserException,
            IOException {
        if ("electric".equalsIgnoreCase(nodeName)) {
            // If electricList holds no electric elements, "BillList" becomes an empty list. If
            // electricList is absent, the key is never set.
            resultList.add(infoVO);
        }
        if ("electricList".equalsIgnoreCase(nodeName)) {
            queryTaskMap.put("BillList", resultList);
        }
        if ("service".equalsIgnoreCase(nodeName)) {
            // "status" is stored whenever it appears, independent of the list.
            response.getHashMap().put("queryTaskMap", queryTaskMap);
        }
    }
}
