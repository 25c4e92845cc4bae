/*
 * Queries the detail of one FSU id through WsCaller and parses the reply with
 * QueryFsbDetailParser. The response is kept so that getMap can read its map afterwards, which
 * means queryTask must run first.
 */
package com.dradatro.zj.itower.fsu.fsudetail;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

/**
 * 描述 查询工单详情服务
 */
public class QueryFsuDetailInfoService {
    BaseWsResponse queryTaskResponse = null;

    private String fsuId;

    public QueryFsuDetailInfoService(String fsuId) {
        this.fsuId = fsuId;
    }

    public BaseWsResponse queryTask(String... params) {

        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.GET_BILL_DETAIL);
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("id", fsuId);

        // The call returns the parser's response, so the map holds "status" and the parsed record
        // under "Result".
        queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId,
            new QueryFsbDetailParser()).invoke(ItowerConstants.GET_BASE_STATION_DETAIL);
        return queryTaskResponse;

    }

    /**
     * Valid only after queryTask has run, because queryTaskResponse is null until then.
     */
    public HashMap<String, Object> getMap() {
        return queryTaskResponse.getHashMap();
    }
}
