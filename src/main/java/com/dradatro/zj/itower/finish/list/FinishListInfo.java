/*
 * Exposes one finished work-order row as named string getters over a key-value model, each calling
 * getStr with one lower-case key. No value is parsed or checked here, so each getter returns
 * whatever the base model holds for its key.
 */
package com.dradatro.zj.itower.finish.list;

import com.dradatro.zj.itower.model.base.BaseModel;

public class FinishListInfo extends BaseModel<FinishListInfo> {

	/**
	 * Overrides the base model's id accessor to read the "id" key.
	 */
	@Override
	public String getId() {
		return getStr("id");
	}
	// 工单编号
	public String getBillSn() {
		return getStr("billsn");
	}
	
	// 名称
	public String getBillTitle() {
		return getStr("billtitle");
	}
	
	// 工单编码
	public String getDealCode() {
		return getStr("dealcode");
	}
	
	// 专业id
	public String getSpecialtyId() {
		return getStr("specialtyid");
	}
	
	// 区域id
	public String getRegionId() {
		return getStr("regionid");
	}
	
	// 工单创建时间
	public String getCreateTime() {
		return getStr("createtime");
	}
	
	// 工单创建原因
	public String getCreateInfo() {
		return getStr("createinfo");
	}

	// 工单状态
	public String getBillStatus() {
		return getStr("billstatus");
	}
	
	// 任务id
	public String gettaskId() {
		return getStr("taskid");
	}
	
	// fsu名称
	public String getFsuName() {
		return getStr("fsuname");
	}
	
	// 区域名称
	public String getOrgName() {
		return getStr("orgname");
	}
	
	// 站址编码
	public String getStationId() {
		return getStr("stationid");
	}
	
	// 站址名称
	public String getStationName() {
		return getStr("stationname");
	}
	
	/**
	 * Reads the underscored "revert_time" key, unlike the run-together keys of the other getters.
	 */
	public String getRevert_time() {
		return getStr("revert_time");
	}
	//归档时间
	public String getHandlerTime() {
		return getStr("handlertime");
	}
}
