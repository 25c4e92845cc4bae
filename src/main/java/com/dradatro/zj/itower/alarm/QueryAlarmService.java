/*
 * Queries one page of FSU alarms filtered by FSU, alarm level and province, city, area and station
 * ids, and parses the reply with QueryAlarmTaskParser. queryTask must run before getMap, because
 * getMap reads the map that this parser stored in the response kept by queryTask.
 */
package com.dradatro.zj.itower.alarm;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;

import java.util.HashMap;

public class QueryAlarmService {
	BaseWsResponse queryTaskResponse = null;

	/*
	 * fsuid:FSU编号
	 */
	public BaseWsResponse queryTask(String fsuid, String start, String alarmlevel, String provinceId, String cityId,
			String areaId, String stationId) {
		TemplateData templateData = new TemplateData();
		templateData.putString("portType", ItowerConstants.FSU_ALARM_LIST);
		templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
		templateData.putString("fsuid", fsuid);
		templateData.putString("areaId", areaId);
		templateData.putString("alarmlevel", alarmlevel);
		templateData.putString("start", start);
		// Page size is fixed at 20, so callers choose only the start value.
		templateData.putString("limit", "20");
		templateData.putString("provinceId", provinceId);
		templateData.putString("cityId", cityId);
		templateData.putString("stationId", stationId);

		queryTaskResponse = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId,
				new QueryAlarmTaskParser()).invoke(ItowerConstants.FSU_ALARM_LIST);
		return queryTaskResponse;
	}

	/**
	 * Returns null when the reply had no service end element, since only then does the parser add
	 * this entry; throws NullPointerException if queryTask has not run.
	 */
	public HashMap<String, Object> getMap() {
		return (HashMap<String, Object>) (queryTaskResponse.getHashMap().get("queryAlarmTaskMap"));

	}
}
