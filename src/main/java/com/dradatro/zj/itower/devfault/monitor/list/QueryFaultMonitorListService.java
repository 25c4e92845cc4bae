/*
 * Calls the GET_BILL_MONITOR_LIST web service for one page of bills. queryTask builds a
 * TemplateData with the current session user, the start index and a fixed limit of 20, calls it
 * through WsCaller with QueryFaultListParser, and keeps the response. getMap then reads the parsed
 * result from that stored response, so it must only be called after queryTask.
 */
package com.dradatro.zj.itower.devfault.monitor.list;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.devfault.list.QueryFaultListParser;

import java.util.HashMap;

/**
 * 获取监控箱工单列表信息
 */
public class QueryFaultMonitorListService {

    BaseWsResponse queryTaskResponse;
    private String provinceId;
    private String billStatus;
    private String start;

    /**
     * The default instance asks for the first page, start "1".
     */
    public QueryFaultMonitorListService(){
        this.queryTaskResponse = null;
        this.provinceId = "";
        this.billStatus = "";
        this.start = "1";
    }

    public QueryFaultMonitorListService(String provinceId, String billStatus, String start){
        this.queryTaskResponse = null;
        this.provinceId = provinceId;
        this.billStatus = billStatus;
        this.start = start;
    }

    /**
     * The varargs params are not used; the page comes from the start field.
     */
    public BaseWsResponse queryTask(String... params) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "GET_BILL_MONITOR_LIST");
        templateData.putString("userID",Session.getSession().currUserVO.userId);
        templateData.putString("start",this.start);
        // The page size of 20 matches the fragment moving its start index forward by 20 after each
        // page.
        templateData.putString("limit","20");

        queryTaskResponse = new WsCaller<String>(templateData,
                Session.getSession().currUserVO.userId,
                new QueryFaultListParser()).invoke("GET_BILL_MONITOR_LIST");
        return queryTaskResponse;
    }

    public HashMap<String, Object> getMap() {
        // Returns the parsed map held under "queryAcceptTaskMap". Callers read "status" and
        // "BillList" from it.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryAcceptTaskMap");
    }
}
