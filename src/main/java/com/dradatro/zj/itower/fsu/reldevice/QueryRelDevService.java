/*
 * Runs the related-device web-service query for one area and keeps the parsed reply in a field.
 * queryTask must run before getMap, because getMap reads the response that queryTask stored;
 * before that, the field is null and getMap throws.
 */
package com.dradatro.zj.itower.fsu.reldevice;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

public class QueryRelDevService {
    BaseWsResponse queryTaskResponse = null;

    public BaseWsResponse queryTask(String areaId, String devType) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.FSU_REL_DEV);
        templateData.putString("userID", Session.currUserVO.userId);
        templateData.putString("areaId", areaId);
        // The QueryRelDevTaskParser passed here builds the result map and places it in the
        // response under RelDevResultMap.
        queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId,
                new QueryRelDevTaskParser()).invoke(ItowerConstants.FSU_REL_DEV);
        return queryTaskResponse;
    }

    public HashMap<String, Object> getMap() {
        // The map holds a status string and, when the reply contained a deviceList element, a
        // device list under BillList.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("RelDevResultMap");
    }
}
