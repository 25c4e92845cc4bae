/*
 * Read-only view of one alarm record. Each getter returns the string stored under one key through
 * the inherited getStr, so the key spellings here, such as the lower-case "alarmlevel" and
 * "faultid", decide which field is read.
 */
package com.dradatro.zj.itower.alarm.list;

import com.dradatro.zj.itower.model.base.BaseModel;

public class AlarmInfo extends BaseModel<AlarmInfo>{

	private static final long serialVersionUID = -4646302752242216159L;

	public String getst_name(){
		return getStr("st_name");
	}
    public String getdeviceType(){
    	return getStr("deviceType");
	}
	
	public String getdeviceName(){
		return getStr("deviceName");
	}
	
	public String getid(){
		return getStr("id");
	}
	
	public String getobjId(){
		return getStr("objId");
	}
	
	public String getobjName(){
		return getStr("objName");
	}
	
	public String getsubObjId(){
		return getStr("subObjId");
	}
	
	public String getalarmName(){
		return getStr("alarmName");
	}
	
	public String getareaName(){
		return getStr("areaName");
	}
	
	public String getfirstAlarmTime(){
		return getStr("firstAlarmTime");
	}
	
	public String getlastAlarmTime(){
		return getStr("lastAlarmTime");
	}
	
	/**
	 * The list screen compares this value with "1" to "4" to pick a level icon.
	 */
	public String getalarmlevel(){
		return getStr("alarmlevel");
	}
	public String gettimes(){
		return getStr("times");
	}
	public String getcause(){
		return getStr("cause");
	}
    public String getSt_id(){
    	return  getStr("st_id");
    }
    public String getFaultid(){return getStr("faultid");}
}
