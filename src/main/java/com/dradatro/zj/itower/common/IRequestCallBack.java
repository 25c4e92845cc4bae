package com.dradatro.zj.itower.common;

/**
 * 回调函数
 */

public interface IRequestCallBack {
	/**
	 * 请求成功时回调
	 * 
	 * @param obj
	 *            -返回对象
	 */
	void onSuccessful(Object obj);

	/**
	 * 请求失败时回调
	 * 
	 * @param obj
	 *            -返回对象
	 */
	void onFail(Object obj);
}
