/*
 * Turns the body of an alarm-list reply into a map, as parseBodyStart and parseBodyEnd receive
 * element starts and ends with names matched without regard to case. A status element's text goes
 * to the map, and each alarmInfo start creates a fresh AlarmInfoVO that the following field
 * elements fill. The end of that alarmInfo appends the VO to the list begun at alarmList. The list
 * is stored under BillList when alarmList ends, and the whole map is published in the response
 * under queryAlarmTaskMap when the service element ends.
 */
package com.dradatro.zj.itower.alarm;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QueryAlarmTaskParser extends BaseWsResponseParser<BaseWsResponse> {
	/**
	 * Shared across callbacks for one parse: the map being built, the current list and the VO
	 * currently being filled.
	 */
	Map<String, Object> queryAlarmTaskMap;
	List<AlarmInfoVO> alarmInfoList;
	AlarmInfoVO alarmInfoVO;
	Map<String, String> svrLevelMap;

	public QueryAlarmTaskParser() {
		// 用于保存解析出的body内容
		queryAlarmTaskMap = new HashMap<String, Object>();
		// 用于保存解析出的告警信息
		alarmInfoList = null;
		alarmInfoVO = null;
		svrLevelMap = new HashMap<String, String>();

		response = new BaseWsResponse();
	}

	/**
	 * descr: 对body节点的开始进行解析，此类方法会调用多次。
	 * 将节点值放到告警对象对应的字段中，或创建集合
	 */
	@Override
	public void parseBodyStart(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
		if ("status".equalsIgnoreCase(nodeName)) {
			queryAlarmTaskMap.put("status", xpp.nextText());
		} else if ("alarmList".equalsIgnoreCase(nodeName)) {
			alarmInfoList = new ArrayList<AlarmInfoVO>();
		} else if ("alarmInfo".equalsIgnoreCase(nodeName)) {
			alarmInfoVO = new AlarmInfoVO();
		} else if ("objId".equalsIgnoreCase(nodeName)) {
			// Field elements are only valid inside an alarmInfo element; before the first
			// alarmInfo start, alarmInfoVO is null and this call throws NullPointerException.
			alarmInfoVO.setObjId(xpp.nextText());
		} else if ("objName".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setObjName(xpp.nextText());
		} else if ("subObjId".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setSubObjId(xpp.nextText());
		} else if ("alarmName".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setAlarmName(xpp.nextText());
		} else if ("areaName".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setAreaName(xpp.nextText());
		} else if ("firstAlarmTime".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setFirstAlarmTime(xpp.nextText());
		} else if ("lastAlarmTime".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setLastAlarmTime(xpp.nextText());
		} else if ("alarmlevel".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setAlarmlevel(xpp.nextText());
		} else if ("times".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setTimes(xpp.nextText());
		} else if ("cause".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setCause(xpp.nextText());
		} else if ("deviceName".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setDeviceName(xpp.nextText());
		} else if ("deviceType".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setDeviceType(xpp.nextText());
		} else if ("st_name".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setSt_name(xpp.nextText());
		} else if ("id".equalsIgnoreCase(nodeName)) {
			alarmInfoVO.setId(xpp.nextText());
		}
	}

	/**
	 * descr:对body节点的结束进行解析，某个节点结束后进行集合数据的插入，
	 * 即将已经解析好的vo对象放进集合中，此类方法会调用多次
	 */
	@Override
	public void parseBodyEnd(String nodeName, XmlPullParser xpp) throws XmlPullParserException, IOException {
		if ("alarmInfo".equalsIgnoreCase(nodeName)) {
			// Appends to the list created at the alarmList start, so an alarmInfo outside an
			// alarmList fails on a null list.
			alarmInfoList.add(alarmInfoVO);
		}
		if ("alarmList".equalsIgnoreCase(nodeName)) {
			queryAlarmTaskMap.put("BillList", alarmInfoList);
		}
		if ("service".equalsIgnoreCase(nodeName)) {
			response.getHashMap().put("queryAlarmTaskMap", queryAlarmTaskMap);
		}
	}

}
