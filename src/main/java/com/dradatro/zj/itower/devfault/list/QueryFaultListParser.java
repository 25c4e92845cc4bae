/*
 * Turns the XML body of the fault bill list query into a map holding a status and a list of
 * FaultListInfoVO rows, driven by start- and end-tag callbacks. A start tag named status, billList
 * or bill sets up state (the status text, a new list, a new current bill), and field tags copy
 * their text into the current bill. The end of bill appends it to the list, the end of billList
 * stores the list under BillList, and the end of service puts the whole map into the response's
 * hash map under queryAcceptTaskMap. Tag names are matched ignoring case.
 */
package com.dradatro.zj.itower.devfault.list;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 查询工单列表的信息
 */
public class QueryFaultListParser extends BaseWsResponseParser<BaseWsResponse> {


    /**
     * FaultInfoAsynRequest reads the keys status and BillList; BillList is absent if no billList
     * element was closed.
     */
    Map<String, Object> queryAcceptTaskMap = new HashMap<String, Object>();
    List<FaultListInfoVO> taskInfoList = null;
    /**
     * Non-null only between a bill's start and end tags, so field tags must sit inside a bill
     * element.
     */
    FaultListInfoVO taskInfoVO = null;
    Map<String, String> svrLevelMap = new HashMap<String, String>();

    public QueryFaultListParser() {
        super();
        response = new BaseWsResponse();
    }

    @Override
    public void parseBodyStart(String localName, XmlPullParser parser) throws XmlPullParserException, IOException {
        if ("status".equalsIgnoreCase(localName)) {
            // nextText reads the element's text and moves the parser to the element's end tag.
            queryAcceptTaskMap.put("status", parser.nextText());
        } else if ("billList".equalsIgnoreCase(localName)) {
            taskInfoList = new ArrayList<FaultListInfoVO>();
        } else if ("bill".equalsIgnoreCase(localName)) {
            taskInfoVO = new FaultListInfoVO();
        } else if ("billId".equalsIgnoreCase(localName)) {
            taskInfoVO.setBillId(parser.nextText());// 工单编号
        } else if ("billSn".equalsIgnoreCase(localName)) {
            taskInfoVO.setBillSn(parser.nextText());// 工单流水号
        } else if ("billTitle".equalsIgnoreCase(localName)) {
            taskInfoVO.setBillTitle(parser.nextText());// 工单名称
        } else if ("dealCode".equalsIgnoreCase(localName)) {
            taskInfoVO.setDealCode(parser.nextText());
        } else if ("specialtyId".equalsIgnoreCase(localName)) {
            taskInfoVO.setSpecialtyId(parser.nextText());
        } else if ("regionId".equalsIgnoreCase(localName)) {
            taskInfoVO.setRegionId(parser.nextText());// 地市编号
        } else if ("createTime".equalsIgnoreCase(localName)) {
            taskInfoVO.setCreateTime(parser.nextText());// 创建时间
        } else if ("billStatus".equalsIgnoreCase(localName)) {
            taskInfoVO.setBillStatus(parser.nextText());// 工单状态
        } else if ("billIsOverTime".equalsIgnoreCase(localName)) {
            taskInfoVO.setBillIsOverTime(parser.nextText());// 是否超时
        } else if ("handlertime".equalsIgnoreCase(localName)) {
            taskInfoVO.setHandlertime(parser.nextText());// 处理时间
        } else if ("stationId".equalsIgnoreCase(localName)) {
            taskInfoVO.setStationid(parser.nextText());// 基站标识
        } else if ("stationName".equalsIgnoreCase(localName)) {
            taskInfoVO.setStationname(parser.nextText());//基站名称
        }

    }

    @Override
    public void parseBodyEnd(String localName, XmlPullParser parser) throws XmlPullParserException,
            IOException {
        if ("bill".equalsIgnoreCase(localName)) {
            // Needs an earlier billList start tag, since taskInfoList is null until that tag is
            // seen.
            taskInfoList.add(taskInfoVO);
            taskInfoVO = null;
        }
        if ("billList".equalsIgnoreCase(localName)) {
            queryAcceptTaskMap.put("BillList", taskInfoList);
        }
        // The results reach the response only at the service end tag; if parsing stops earlier,
        // the map is not added.
        if ("service".equalsIgnoreCase(localName)) {
            ((BaseWsResponse) response).getHashMap().put("queryAcceptTaskMap", queryAcceptTaskMap);
        }

    }

}
