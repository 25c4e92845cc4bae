/*
 * StationDevice reads one device under a station from the inherited attribute map. It has string
 * getters for ids and names, and int getters for ready and indicatorcount. The keys mix lower-case
 * and camel-case spellings (devicecode, deviceName, roomId, roomname), and each getter reads
 * exactly the spelling shown.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * 站址下不同设备Model
 */
@SuppressWarnings("rawtypes")
public class StationDevice extends BaseModel<StationDevice> {

	private static final long serialVersionUID = -7099953903740173794L;



	/**
	 * id
	 * @return
	 */
	public String get_id(){
		// This reads the same "id" key as BaseModel.getId.
		return this.getStr("id");
	}
	/**
	 *fsuid
	 * @return
	 */
	public String getfsuId(){
		return this.getStr("fsuid");
	}
	/**
	 * name
	 * @return
	 */
	public String getname(){
		return this.getStr("name");
	}
	/**
	 *devicecode
	 * @return
	 */
	public String getdeviceCode(){
		return this.getStr("devicecode");
	}
	/**
	 * devicetype
	 * @return
	 */
	public String getdeviceType(){
		return this.getStr("devicetype");
	}

	/**
	 * deviceName
	 * @return
	 */
	public String getdeviceName(){
		return this.getStr("deviceName");
	}
	
	/**
	 *roomId
	 * @return
	 */
	public String getroomId(){
		return this.getStr("roomId");
	}
	/**
	 * roomname
	 * @return
	 */
	public String getroomName(){
		return this.getStr("roomname");
	}
	/**
	 *ready
	 * @return
	 */
	public int getready(){
		// Goes through BaseModel.getInt, so a blank value reads as 0 and non-numeric text throws
		// NumberFormatException.
		return this.getInt("ready");
	}
	
/**
 * indicatorcount
 * @return
 */
	public int getindicatorCount(){
		return this.getInt("indicatorcount");
	}
	

							
}
