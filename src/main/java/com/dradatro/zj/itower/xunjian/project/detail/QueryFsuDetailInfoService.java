/*
 * Keeps an FSU id given at construction and, in queryTask, packs a port type constant, the current
 * session user's id and that id into a TemplateData. The method returns the queryTaskResponse
 * field, and getMap reads that same field's map.
 */
package com.dradatro.zj.itower.xunjian.project.detail;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

public class QueryFsuDetailInfoService {

    BaseWsResponse queryTaskResponse = null;
    private String fsuId;
    public QueryFsuDetailInfoService(String fsuId){
        this.fsuId = fsuId;
    }

    public BaseWsResponse queryTask(String... str) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.GET_FSU_DETAIL);
        // The user id comes from the current Session, so a logged-in user must be present when
        // this runs.
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("id", fsuId);
        return queryTaskResponse;
    }
   
    /**
     * Dereferences queryTaskResponse, so it requires that field to hold a response.
     */
    public HashMap<String, Object> getMap(){
        return queryTaskResponse.getHashMap();
    }
}
