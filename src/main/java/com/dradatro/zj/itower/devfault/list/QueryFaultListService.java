/*
 * Builds a fault-bill list request and sends it through WsCaller, parsing the reply with
 * QueryFaultListParser. The constructors fix province, bill status and start value, and queryTask
 * reads the current user from Session and adds a fixed limit of 20. The reply is stored so getMap
 * can later pull out its "queryAcceptTaskMap" entry, which means queryTask must run before getMap.
 */
package com.dradatro.zj.itower.devfault.list;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class QueryFaultListService {

    private String provinceId;
    private String billStatus;
    private String start;

    public QueryFaultListService() {
        provinceId = "";
        billStatus = "";
        start = "1";
    }

    public QueryFaultListService(String provinceId, String billStatus, String start) {
        this.provinceId = provinceId;
        this.billStatus = billStatus;
        this.start = start;
    }

    /**
     * Holds the reply from the last queryTask call and stays null until then; getMap reads it.
     */
    BaseWsResponse queryTaskResponse = null;

    public BaseWsResponse queryTask(String... args) {

        //设置查询参数map集合
        TemplateData templateData = new TemplateData();

        // The same "GET_BILL_LIST" name is also passed to wsc.invoke below.
        templateData.putString("portType", "GET_BILL_LIST");
        //获取当前登录人userId
        Session.getSession();
        templateData.putString("userID", Session.currUserVO.userId);
        //获取当前省份Id
        templateData.putString("provinceId", provinceId);

        templateData.putString("billStatus", billStatus);

        // The no-argument constructor sets start to "1" and province and status to empty strings.
        templateData.putString("start", start);

        templateData.putString("limit", "20");

        // 调用webservice
        WsCaller<?> wsc =
                new WsCaller<>(templateData, Session.currUserVO.userId,
                        new QueryFaultListParser());
        queryTaskResponse = wsc.invoke("GET_BILL_LIST");

        return queryTaskResponse;
    }

    public HashMap<String, Object> getMap() {
        // This is an unchecked cast of the parsed entry, and it needs a prior queryTask call
        // because queryTaskResponse is null before one.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryAcceptTaskMap");
    }


}
