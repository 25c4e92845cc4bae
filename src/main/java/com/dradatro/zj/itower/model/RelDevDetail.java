/*
 * Related device record whose getters each read one string key from BaseModel storage. Getters
 * marked with Display carry a label in its name attribute; the count, id, room id, status and the
 * province, city and county id getters carry none.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.common.dataconvert.Display;
import com.dradatro.zj.itower.model.base.BaseModel;

public class RelDevDetail extends BaseModel<RelDevDetail>{
	@Display(name = "设备ID")
	public String getDeviceid(){
		return getStr("deviceid");
	}
	
	/**
	 * count and devcount are separate keys; only getDevcount has a label.
	 */
	public String getCount(){
		return getStr("count");
	}
	/**
	 * Reads the key id under the method name geId.
	 */
	public String geId(){
		return getStr("id");
	}
	
	@Display(name = "名称")
	public String getName(){
		return getStr("name");
	}
	@Display(name = "编码")
	public String getCode(){
		return getStr("code");
	}
	@Display(name = "设备code")
	public String getDevicecode(){
		return getStr("devicecode");
	}
	@Display(name = "设备数")
	public String getDevcount(){
		return getStr("devcount");
	}
	@Display(name = "站址ID")
	public String getAreaid(){
		return getStr("areaid");
	}
	@Display(name = "站址名")
	public String getArea_name(){
		return getStr("area_name");
	}
	public String getRoomid(){
		return getStr("roomid");
	}
	@Display(name = "机房名")
	public String getRoom_name(){
		return getStr("room_name");
	}
	@Display(name = "型号")
	public String getModel(){
		return getStr("model");
	}
	@Display(name = "类型")
	public String getType(){
		return getStr("type");
	}
	@Display(name = "厂家")
	public String getFactory(){
		return getStr("factory");
	}
	public String getStatus(){
		return getStr("status");
	}
	@Display(name = "代维公司")
	public String getUygur(){
		// The label and the key differ: the value comes from the key uygur.
		return getStr("uygur");
	}
	@Display(name = "开始使用时间")
	public String getStartusetime(){
		return getStr("startusetime");
	}
	@Display(name = "资产编码")
	public String getNature(){
		// Labelled as an asset code, but the value comes from the key nature.
		return getStr("nature");
	}
	@Display(name = "备注")
	public String getRemark(){
		return getStr("remark");
	}
	public String getProvinceid(){
		return getStr("provinceid");
	}
	@Display(name = "省名")
	public String getProvince_name(){
		return getStr("province_name");
	}
	public String getCityid(){
		return getStr("cityid");
	}
	@Display(name = "市名")
	public String getCity_name(){
		return getStr("city_name");
	}
	public String getCountyid(){
		return getStr("countyid");
	}
	@Display(name = "区名")
	public String getCounty_name(){
		return getStr("county_name");
	}
}
