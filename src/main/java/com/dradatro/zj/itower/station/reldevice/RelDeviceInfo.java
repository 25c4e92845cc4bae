/*
 * Read-only accessors over a BaseModel record for one related device, each reading a fixed key
 * through getStr or getInt. The keys are used exactly as written with mixed case, such as
 * "deviceName" and "roomId" next to lower-case "roomname" and "devicecode", so renaming any key
 * changes which field is read.
 */
package com.dradatro.zj.itower.station.reldevice;

import com.dradatro.zj.itower.model.base.BaseModel;

public class RelDeviceInfo extends BaseModel<RelDeviceInfo>{

	private static final long serialVersionUID = -6876182206353032585L;
	
	
	public String get_id() {
		return getStr("id");
	}

	public String getfsuId() {
		return getStr("fsuid");
	}

	public String getname() {
		return getStr("name");
	}

	public String getdeviceCode() {
		return getStr("devicecode");
	}

	public String getdeviceType() {
		return getStr("devicetype");
	}

	public String getdeviceName() {
		return getStr("deviceName");
	}
	
	public String getroomId() {
		return getStr("roomId");
	}
	public String getroomName(){
		return getStr("roomname");
	}
	
	public int getready() {
		return getInt("ready");
	}

	public int getindicatorCount() {
		return getInt("indicatorcount");
	}

}
