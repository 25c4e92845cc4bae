/*
 * UserDetail reads a user's profile fields from the inherited attribute map by camel-case keys
 * with no st_-style prefix. Every value, the creation date included, is returned as the stored
 * string.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * 用户详情Model
 */
@SuppressWarnings("rawtypes")
public class UserDetail extends BaseModel<UserDetail> {

	private static final long serialVersionUID = -1603929204492819834L;

	/**
	 * @return 返回用户id
	 */
	public String getUserId() {
		return this.getStr("userId");
	}

	/**
	 * @return 返回用户账号
	 */
	public String getLoginName() {
		return this.getStr("loginName");
	}

	/**
	 * @return 返回用户名称
	 */
	public String getUserName() {
		return this.getStr("userName");
	}

	/**
	 * @return 返回用户手机号码
	 */
	public String getMobilePhone() {
		return this.getStr("mobilePhone");
	}

	/**
	 * @return 返回用户办公电话
	 */
	public String getOfficePhone() {
		return this.getStr("officePhone");
	}

	/**
	 * @return 返回用户邮箱
	 */
	public String getEmail() {
		return this.getStr("email");
	}

	/**
	 * @return 返回用户创建日期
	 */
	public String getCreateDate() {
		return this.getStr("createDate");
	}

	/**
	 * @return 返回用户所属部门
	 */
	public String getOrgNames() {
		// The departments come back as one string, and nothing here splits it.
		return this.getStr("orgNames");
	}
}
