/*
 * Sends the device signal query and keeps the response so it can be read afterwards. queryTask
 * builds the request fields, invokes the web service with a QueryDevSemaphoreParser and stores the
 * result. getMap then returns the map that the parser put under "ResultMap".
 */
package com.dradatro.zj.itower.fsu.reldevice.devsemaphore;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

/**
 * 获取设备信号量列表
 */
public class QueryDevSemaphoreService {

    /**
     * Set by queryTask and read by getMap, so getMap must follow a queryTask call on the same
     * instance.
     */
    BaseWsResponse queryTaskResponse = null;

    public BaseWsResponse queryTask(String devId) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.FSU_DEV_SEMAPHORE);
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("id", devId); //FSUID_deviceId
        WsCaller wsCaller = new WsCaller(templateData, Session.currUserVO.userId, new QueryDevSemaphoreParser());
        // 调用接口
        queryTaskResponse = (BaseWsResponse) wsCaller.invoke(ItowerConstants.FSU_DEV_SEMAPHORE);
        return queryTaskResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // This is null when the response had no closing service tag, since the parser adds
        // "ResultMap" only there.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("ResultMap");
    }

}
