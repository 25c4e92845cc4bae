/*
 * Asks the web service for the detail of one alarm: queryTask sends the alarm id given to the
 * constructor with the current user's id under port type FSU_ALARM_DETAIL. It parses the reply
 * with a BillDealParser built for the SERVICE node, and both returns the response and keeps it in
 * queryTaskResponse.
 */
package com.dradatro.zj.itower.alarm;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.dataconvert.BillDealParser;

public class QueryAlarmDetailTaskService {
    BaseWsResponse queryTaskResponse = null;

    private String id;

    public QueryAlarmDetailTaskService(String id) {
        this.id = id;
    }

    /*
     * 按告警id查询告警详情
     */
    public BaseWsResponse queryTask(String... arg) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "FSU_ALARM_DETAIL");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("id", id);

        queryTaskResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
                new BillDealParser("SERVICE")).invoke("FSU_ALARM_DETAIL");
        return queryTaskResponse;
    }

}
