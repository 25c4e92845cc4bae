/*
 * Calls the GET_FSU_LIST web service for one page of FSUs, filtered by province, city, area and
 * registration status, and has a QueryFsbTaskParser read the reply. The response is kept in a
 * field, so queryTask must run before getMap. getMap returns the map the parser stored in that
 * response.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

/**
 * FSU列表接口
 */
public class QueryTaskService {

    BaseWsResponse queryTaskResponse = null;

    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";
    /**
     * Start defaults to "1" only with the no-argument constructor, where registstatus stays null.
     */
    private String start = "1";
    private String registstatus;

    public QueryTaskService() {

    }

    public QueryTaskService( String provinceId, String cityId, String areaId, String start,
                            String registstatus) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.start = start;
        this.registstatus = registstatus;
    }

    /**
     * The varargs are ignored; every request value comes from the fields and the current session.
     */
    public BaseWsResponse queryTask(String... params) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.GET_FSU_LIST);

        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("areaId", areaId);
        templateData.putString("provinceId", provinceId);
        templateData.putString("cityId", cityId);
        templateData.putString("registstatus", registstatus);
        templateData.putString("start", start);
        // The page size is fixed at 20 items, with start marking where the page begins.
        templateData.putString("limit", "20");

        // Each call replaces the kept response, so getMap always reads the latest query's result.
        queryTaskResponse = new WsCaller<BaseWsResponse>(templateData,
                Session.currUserVO.userId, new QueryFsbTaskParser())
                .invoke(ItowerConstants.GET_FSU_LIST);
        return queryTaskResponse;
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // The unchecked cast relies on the parser having stored a HashMap under
        // "queryAcceptTaskMap".
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryAcceptTaskMap");
    }

}
