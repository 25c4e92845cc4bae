/*
 * Calls the fault task list web service for one bill serial and exposes the parsed result.
 * queryTask must run first: it stores the response that getMap later reads, and that field is null
 * until then.
 */
package com.dradatro.zj.itower.devfault.tasklist;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

public class QueryTaskListService {

    BaseWsResponse queryTaskResponse = null;
    private String billSn = "";

    public QueryTaskListService(String billSn) {
        this.billSn = billSn;
    }

    /**
     * 查询任务工单
     */
    public BaseWsResponse queryTask(String... param) {

        TemplateData templateData = new TemplateData();
        // The same constant names the port type in the request and is passed to invoke; the
        // session user, the bill serial and an empty billId are sent along with it.
        templateData.putString("portType", ItowerConstants.GET_FAULT_TASK_LIST);
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSn", billSn);
        templateData.putString("billId", "");

        queryTaskResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                new QueryFaultTaskListParser()).invoke(ItowerConstants.GET_FAULT_TASK_LIST);
        return queryTaskResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // The map that QueryFaultTaskListParser stores when it reaches the closing service
        // element; null if that element never arrived.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryAcceptTaskMap");
    }

}
