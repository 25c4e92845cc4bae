/*
 * Signal reading whose value is read as a double from the key measuredval.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

public class Performance extends BaseModel<Performance> {

	private static final long serialVersionUID = -3713765341828218388L;
	//信号量
	public double getPerformanceValue() {
		return getDouble("measuredval");
	}
}
