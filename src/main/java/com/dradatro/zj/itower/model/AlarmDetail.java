/*
 * Alarm record whose getters and setters read and write string values in BaseModel storage through
 * getStr and set, each pair sharing one key.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

public class AlarmDetail extends BaseModel<AlarmDetail>{

	public String getCause() {
		return getStr("cause");
	}

	public String getIfconfirm(){
		return getStr("ifconfirm");
	}
	
	public void setIfconfirm(String ifconfirm){
		set("ifconfirm", ifconfirm);
	}
	
	public String getIfconvertfault(){
		return getStr("ifconvertfault");
	}

	
	public void setIfconvertfault(String ifconvertfault){
		set("ifconvertfault", ifconvertfault);
	}
	
	/**
	 * The lowercase if in getifrecover and setifrecover is part of the method names; both use the
	 * key ifrecover.
	 */
	public String getifrecover(){
		return getStr("ifrecover");
	}

	public void setifrecover(String ifrecover){
		set("ifrecover", ifrecover);
	}
	/**
	 * 告警等级0:三级，1:二级，2:一级,，3:重要告警
	 * @return
	 */
	public String getAlarmlevel(){
		// Returned as a raw string, so the level codes in the doc comment are compared as strings
		// such as "3", not as numbers.
		return getStr("alarmlevel");
	}

	public void setAlarmlevel(String alarmlevel){
		set("alarmlevel", alarmlevel);
	}
	/**
	 * 告警来源 0:euc ，1:imc
	 * @return
	 */
	public String getSource(){
		return getStr("source");
	}
	
	public void setSource(String source){
		set("source", source);
	}
	/**
	 * 01空调 02供电 03重要告警
	 * @return
	 */
	public String getCategory(){
		// Category codes keep their leading zero as strings, for example "01", which would become
		// 1 if parsed as a number.
		return getStr("category");
	}
	
	public void setCategory(String category){
		set("category", category);
	}

	//告警对象：20LGU 40LGU
	public String getObjtype(){
		return getStr("objtype");
	}

	public void setObjtype(String objtype){
		set("objtype", objtype);
	}
}
