/*
 * One processing step of a work order; every value is a string fetched by key from BaseModel
 * storage, and only the service description can be written back.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * 工单步骤信息
 *
 */
public class BillStepInfo extends BaseModel<BillStepInfo> {

	//处理步骤ID
	public String getAction_id() {
		return getStr("action_id");
	}

	//处理环节
	public String getTaskId() {
		// Key spelling is mixed, taskId and businessId camel case beside bill_id with an
		// underscore; each must match exactly.
		return getStr("taskId");
	}
	
	//工单ID
	public String getBill_id() {
		return getStr("bill_id");
	}
	
	//业务小类
	public String getBusinessId() {
		return getStr("businessId");
	}

	//处理对象ID
	public String getDealObjectId() {
		return getStr("dealObjectId");
	}
	
	//处理时间
	public String getOperate_end_time() {
		return getStr("operate_end_time");
	}
	
	//处理状态
	public String getTaskStatus() {
		return getStr("taskStatus");
	}

	//服务描述
	public String getDeal_info() {
		return getStr("deal_info");
	}
	
	/**
	 * Writes deal_info, the key getDeal_info reads.
	 */
	public void setDeal_info(String deal_info){
		set("deal_info", deal_info);
	}
	
	//环节时限
	public String getStep_limit_times() {
		return getStr("step_limit_times");
	}
	
	//操作来向：3-输出 ，4-输出
	public String getOperate_direction() {
		// Direction codes are strings such as "3" and "4".
		return getStr("operate_direction");
	}
	
	//操作来源
	public String getOperate_source() {
		return getStr("operate_source");
	}
	
	//操作人及联系方式
	public String getOperator() {
		return getStr("operator");
	}
	
	//操作方式 66人行
	public String getOperate_way() {
		return getStr("operate_way");
	}
	
}
