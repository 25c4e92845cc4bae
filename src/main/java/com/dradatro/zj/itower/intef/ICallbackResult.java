package com.dradatro.zj.itower.intef;

/**
 * 统一的回调
 *
 */
public interface ICallbackResult {
	/**
	 * 回调的结果
	 * 
	 * @param obj
	 */
    public void OnBackResult(Object obj);
}
