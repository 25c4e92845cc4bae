/*
 * Runs the GET_BILL_DETAIL web-service call for one bill number and keeps the reply, so that the
 * parsed detail map can be fetched from it afterwards.
 */
package com.dradatro.zj.itower.devfault.detail;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.util.HashMap;

public class QueryDetailTaskService {

    private String billSn;

    BaseWsResponse              queryTaskResponse = null;

    public QueryDetailTaskService(String billSn) {
        this.billSn = billSn;
    }

    /**
     * Sends the port type, the current user's ID and the bill number, has the reply parsed by a
     * new QueryDetailTaskParser, and caches the response before returning it.
     */
    public BaseWsResponse queryTask(String... strings) {

        final TemplateData templateData = new TemplateData();
        templateData.putString("portType", "GET_BILL_DETAIL");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSn", this.billSn);

        final WsCaller<? extends BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                                                                                         Session.currUserVO.userId,
                                                                                         new QueryDetailTaskParser());

        queryTaskResponse = wsCaller.invoke("GET_BILL_DETAIL");

        return queryTaskResponse;
    }

    /**
     * Valid only after queryTask has stored a response. Returns the map holding status and BillVO,
     * or null when the reply had no service element.
     */
    public HashMap<String, Object> getMap() {
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryAcceptTaskMap");
    }
}
