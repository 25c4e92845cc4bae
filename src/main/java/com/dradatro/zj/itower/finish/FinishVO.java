/*
 * Holds one completed work-order record as plain serializable string fields, each read and written
 * through its own getter and setter. Only getCreatetime alters data on the way out, cutting the
 * stored creation time to at most 19 characters; every other accessor returns or stores its value
 * unchanged.
 */
package com.dradatro.zj.itower.finish;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can travel in an Intent extra or a Bundle; every field is
 * a String, including the times and ids.
 */
public class FinishVO implements Serializable{
	private String id;					// id
	private String taskid;				// 任务id
	private String billsn;				// 工单编号
	private String billtitle;			// 名称
	private String dealcode;			// 工单编码
	private String specialtyid;			// 专业id
	private String regionid;			// 区域id
	private String createtime;			// 工单创建时间
	private String billstatus;			// 工单状态
	private String fsuname;				// fsu名称
	private String orgname;				// 区域名称
	private String stationid;			// 站址编码
	private String stationname;			// 站址名称
	
	private String handlertime;			// 归档时间

	
	public String getStationid() {
		return stationid;
	}

	public void setStationid(String stationid) {
		this.stationid = stationid;
	}

	public String getStationname() {
		return stationname;
	}

	public void setStationname(String stationname) {
		this.stationname = stationname;
	}

	public String getHandlertime() {
		return handlertime;
	}

	public void setHandlertime(String handlertime) {
		this.handlertime = handlertime;
	}

	public String getFsuname() {
		return fsuname;
	}

	public void setFsuname(String fsuname) {
		this.fsuname = fsuname;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getBillsn() {
		return billsn;
	}

	public void setBillsn(String billsn) {
		this.billsn = billsn;
	}

	public String getBilltitle() {
		return billtitle;
	}

	public void setBilltitle(String billtitle) {
		this.billtitle = billtitle;
	}

	public String getDealcode() {
		return dealcode;
	}

	public void setDealcode(String dealcode) {
		this.dealcode = dealcode;
	}

	public String getSpecialtyid() {
		return specialtyid;
	}

	public void setSpecialtyid(String specialtyid) {
		this.specialtyid = specialtyid;
	}

	public String getRegionid() {
		return regionid;
	}

	public void setRegionid(String regionid) {
		this.regionid = regionid;
	}

	/**
	 * Returns at most the first 19 characters, so a 21-character stored value loses its last 2
	 * characters on read; null and values of 19 characters or fewer come back unchanged.
	 */
	public String getCreatetime() {
		String retStr = createtime;
		if(retStr!=null && retStr.length()>19) {
			retStr = retStr.substring(0, 19);
		}
		return retStr;
	}

	/**
	 * Stores the full value; the cut to 19 characters happens only in the getter.
	 */
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getBillstatus() {
		return billstatus;
	}

	public void setBillstatus(String billstatus) {
		this.billstatus = billstatus;
	}
	
	
}
