/*
 * Organisation node with id, name, parent id and object type id, all strings; parentorgid holds
 * the id of the parent node.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

public class Province extends BaseModel<Province> {

	public String getOrgid(){
		return getStr("orgid");
	}
	
	public String getOrgname(){
		return getStr("orgname");
	}
	
	public String getParentorgid(){
		return getStr("parentorgid");
	}
	
	public String getObjecttypeid(){
		return getStr("objecttypeid");
	}
	
}
