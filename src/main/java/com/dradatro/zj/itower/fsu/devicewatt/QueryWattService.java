/*
 * Blocking web-service queries for the reading list of an FSU and for the detail of one reading.
 * Each query builds a template, invokes it with a parser, and keeps the response in a field.
 * getMap then reads the parsed "queryTaskMap" from that field, so it must be called after one of
 * the queries.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

/**
 * 查询用电量抄表列表，查询抄表详情
 */
public class QueryWattService {
    /**
     * Holds only the most recent response, so getMap reflects whichever query ran last.
     */
    BaseWsResponse queryTaskResponse = null;

    /**
     * 获取列表
     */
    public BaseWsResponse queryWattListTask(String fsuid) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.GET_ELECTRIC_REAL_LIST);
        templateData.putString("userID", Session.getSession().getCurrUserVO().unitId);
        templateData.putString("fsuid", fsuid);

        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new QueryWattListParser());
        queryTaskResponse = caller.invoke(ItowerConstants.GET_ELECTRIC_REAL_LIST);

        return queryTaskResponse;
    }
    /**
     * 获取详情
     */
    public BaseWsResponse queryWattDetailTask(String id) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.GET_ELECTRIC_REAL_DETAIL);
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("id", id);

        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new QueryWattListParser());
        queryTaskResponse = caller.invoke(ItowerConstants.GET_ELECTRIC_REAL_DETAIL);
        return queryTaskResponse;
    }

    /**
     * 获取结果
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Returns null when the parser never reached a service end tag and so never stored
        // "queryTaskMap". The cast holds because the parsers store a HashMap.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryTaskMap");
    }
}
