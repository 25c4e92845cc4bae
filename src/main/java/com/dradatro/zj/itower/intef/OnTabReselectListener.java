/*
 * Single no-argument callback invoked when an already selected tab is selected again.
 */
package com.dradatro.zj.itower.intef;

/**
 * 用于MainActivity的Fragment重复选择的监听
 * 
 */
public interface OnTabReselectListener {

	public void onTabReselect();
}
