/*
 * Contact entry whose name and phone number are strings read under the keys name and telno.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

public class ContactorInfo extends BaseModel<ContactorInfo>{

	private static final long serialVersionUID = -8050828322856906904L;
	
	public String getName(){
		return getStr("name");
	}
	
	public String getTelNo(){
		return getStr("telno");
	}
}
