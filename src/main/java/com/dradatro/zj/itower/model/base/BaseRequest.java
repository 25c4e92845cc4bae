/*
 * BaseRequest builds a request message. create(portType) makes an instance carrying the port type
 * and the id of the current session user. Callers add parameters with put and optional paging with
 * setStart and setLimit, and toXml renders everything as a SERVICE element. Parameter keys are
 * stored lower-cased and in insertion order, and values are stored as strings.
 */
package com.dradatro.zj.itower.model.base;

import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.tool.StrKit;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 通用的请求报文
 * 
 **/
@SuppressWarnings("unused")
public class BaseRequest implements Serializable {

	private static final long serialVersionUID = -1292653141142143053L;

	/**
	 * 报文属性
	 */
	private String userId;
	private String portType;
	private String limit;
	private String start;

	/**
	 * A LinkedHashMap, so toXml writes the parameters in the order they were first put.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();

	private BaseRequest() {
	}

	/**
	 * Example: put("UserName", null) stores the key username with the value "". A blank key is
	 * ignored.
	 */
	public void put(String key, Object value) {
		if (!StrKit.isBlank(key)) {
			key = key.toLowerCase();
			String strValue = "";
			if (value != null) {
				strValue = value.toString();
			}
			params.put(key, strValue);
		}

	}

	/**
	 * The lookup lower-cases the key too, so get("USERNAME") finds what put("userName", ...)
	 * stored. A blank or unknown key gives null.
	 */
	public String get(String key) {
		if (StrKit.notBlank(key)) {
			key = key.toLowerCase();
			if (params != null && params.containsKey(key)) {
				key = key.toLowerCase();
				return (String) params.get(key);
			}
			return null;
		}
		return null;
	}

	public String remove(String key) {
		if (StrKit.notBlank(key)) {
			key = key.toLowerCase();
			if (params != null && params.containsKey(key)) {
				key = key.toLowerCase();
				return params.remove(key);
			}
			return null;
		}
		return null;
	}

	public String getUserId() {
		return userId;
	}

	private void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public void setStart(int start) {
		this.start = String.valueOf(start);
	}

	public void setLimit(int limit) {
		this.limit = String.valueOf(limit);
	}

	public int getStart() {
		return StrKit.isBlank(start) ? 0 : Integer.parseInt(start);
	}

	public int getLimit() {
		return StrKit.isBlank(limit) ? 0 : Integer.parseInt(limit);
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String toXml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<SERVICE>\r\n");
		sb.append("<userId>" + userId + "</userId>\r\n");
		sb.append("<portType>" + portType + "</portType>\r\n");
		// start and limit stay null until setStart or setLimit is called, so unset paging is left
		// out of the XML rather than written as 0.
		if (StrKit.notBlank(start)) {
			sb.append("<start>" + start + "</start>\r\n");
		}
		if (StrKit.notBlank(limit)) {
			sb.append("<limit>" + limit + "</limit>\r\n");
		}

		Set<String> keys = params.keySet();
		for (String key : keys) {
			// put never stores null, but getParams returns the map itself, so entries added
			// through it may be null. Those entries are written as empty elements.
			Object val = params.get(key);
			String value = "";
			if (val != null) {
				value = escapeXml(val.toString());
			}
			sb.append("<" + key + ">" + value + "</" + key + ">\r\n");
		}

		sb.append("</SERVICE>");

		return sb.toString();
	}

	/**
	 * 转义参数值中的XML特殊字符
	 */
	private static String escapeXml(String text) {
		// "&" is replaced first, so the entities produced by the later replacements are not
		// escaped twice. For example, "a<b&c" becomes "a&lt;b&amp;c".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static BaseRequest create(String portType) {
		BaseRequest req = new BaseRequest();
		req.setPortType(portType);
		// Needs a logged-in user in the session. If getCurrUserVO returned null, reading userId
		// here would throw NullPointerException.
		req.setUserId(Session.getSession().getCurrUserVO().userId);
		return req;
	}
}
