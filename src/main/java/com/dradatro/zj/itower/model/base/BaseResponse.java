/*
 * BaseResponse holds a parsed reply: status, dataInfo and paging counters set through setters,
 * plus a resultMap of named Node entries filled by put. Readers look entries up by name. getStr
 * returns a node's text and getInt parses it. getModel and getModelByNode copy a node's field map
 * into a new BaseModel subclass created by reflection, and getModelList and getList do the same
 * for each child of a named entry.
 */
package com.dradatro.zj.itower.model.base;

import android.util.Log;

import com.dradatro.framework.log.Logger;
import com.dradatro.zj.itower.tool.StrKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseResponse {
	
	/**
	 * No other method in this class reads or writes this map; getHashMap returns the field itself.
	 */
	protected HashMap<String, Object> hashMap = new HashMap<String, Object>();
	
	public HashMap<String, Object> getHashMap() {
		return hashMap;
	}

	private String status;

	private String dataInfo;

	private int currentCount;

	private int currentPage;

	private int count;

	private int totalPages;

	/**
	 * Insertion-ordered, so showDebug prints entries in put order. Putting a name again replaces
	 * its node.
	 */
	private Map<String, Node> resultMap = new LinkedHashMap<String, Node>();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public <T extends BaseModel<T>> T getModel(String key,Class c) {
		BaseModel model = null;
		// Returns null for an unknown key, and also when the node has no field map or the model
		// class cannot be instantiated.
		if (!resultMap.containsKey(key)) {
			return null;
		} else {
			 Node node = resultMap.get(key);
			 model = getModelByNode(node, c);
		}

		return (T) model;
	}
	
	public <T extends BaseModel<T>> T getModelByNode(Node node,Class c)
	{
		T result = null;
		try {
			result = (T)c.newInstance();
		} catch (InstantiationException e) {
			Log.e("response", "instantationException  has occurt");
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			Log.e("response", "IllegalAccessException  has occurt");
			e.printStackTrace();
			return null;
		}
		
	   Map<String, String> params = node.getModel();
		
		if (params != null) {
			
			Set<String> keys = params.keySet();
			for(String k :keys){
				String value = params.get(k);
				 // Each field is set as a String, so numeric fields still need getInt or parsing
				 // on the model side.
				 result.set(k, value);
			}
			
		} else {
			// A node without a field map yields null rather than an empty model.
			return null;
		}
		return result;
	}

	public <T extends BaseModel<T>> Map<String, String> getMapByNode(Node node)
	{
	
	   Map<String, String> params = node.getModel();
		return params;
	}
	
	public <T extends BaseModel<T>> List<T> getModelList(String key, Class c) {

		List<T> list = null;
		if (resultMap.containsKey(key)) {

			Node rootNode = resultMap.get(key);
			// A missing key and a node whose size() is 0 both give null rather than an empty list,
			// so callers must check for null. A child without a field map adds a null element.
			if (rootNode.size() == 0) {
				return null;
			}
			list = new ArrayList<T>();
			List<Node> childrenNode = rootNode.getChildrenNodes();
			T model = null;
			for (Node subNode : childrenNode) {
				model = getModelByNode(subNode, c);
				list.add(model);
			}

		}
		return list;
	}
	
	public <T extends BaseModel<T>> List<HashMap<String, String>> getList(String key) {
		
		  
		List<HashMap<String, String>> list = null;
		if (resultMap.containsKey(key)) {
			
			Node rootNode = resultMap.get(key);
			if (rootNode.size() == 0) {
				return null;
			}
			list = new ArrayList<HashMap<String, String>>();
			List<Node> childrenNode = rootNode.getChildrenNodes();
			Map<String, String> node;
			for (Node subNode : childrenNode) {
				node = getMapByNode(subNode);
				// The cast requires each child's map to be a HashMap; any other map type throws
				// ClassCastException.
				list.add((HashMap<String, String>) node);
			}
			
		}
		return list;
	}

	public String getStr(String key) {
		if (!resultMap.containsKey(key)) {
			return null;
		} else {
			Node node = resultMap.get(key);
			return node.getText();
		}

	}
	
	public int getInt(String key, int defaultKey) {
		int value = defaultKey;
		String strValue = getStr(key);
		// Example: with default 1, a missing or blank value gives 1 and "5" gives 5. Non-numeric
		// text throws NumberFormatException.
		if (!StrKit.isBlank(strValue)) {
			value = Integer.parseInt(strValue);
		}
		return value;
	}

	public void put(String name, Node node) {
		resultMap.put(name, node);
	}
	
	public void put(String name, String value) {
		// A plain string value is wrapped in a new Node under the same name, so getStr can read it
		// back like a parsed node.
		resultMap.put(name, new Node(name, value));
	}

	public void showDebug() {
		StringBuilder sb = new StringBuilder();
		sb.append("mapCount:" + resultMap.size() + "\r\n");

		Set<String> keys = resultMap.keySet();
		for (String key : keys) {
			sb.append(key + ":" + resultMap.get(key).show());
		}
		Logger.debug(sb.toString());
	}

}
