/*
 * Fetches an FSU's electricity list through GET_FSU_ELECTRIC_LIST, parsed by
 * QueryRelDevTaskParser. The response is kept in a field, and getMap reads its "RelDevResultMap"
 * entry, so queryTask must run first.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.fsu.reldevice.QueryRelDevTaskParser;

import java.util.HashMap;

/**
 * 查询FSU用电量列表
 */
public class TQueryWattService {
    BaseWsResponse queryTaskResponse = null;

    // 列表查询
    public BaseWsResponse queryTask(String fsuid, String devType) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.GET_FSU_ELECTRIC_LIST);
        templateData.putString("userID", Session.currUserVO.userId);
        // The FSU ID is sent under the "id" key, not "fsuid".
        templateData.putString("id", fsuid);

        WsCaller<BaseWsResponse> caller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new QueryRelDevTaskParser());
        queryTaskResponse = caller.invoke(ItowerConstants.GET_FSU_ELECTRIC_LIST);

        return queryTaskResponse;
    }


    /**
     * 获取结果
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Reads from the last queryTask response, and fails if called before any query.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("RelDevResultMap");
    }
}
