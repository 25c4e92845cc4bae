package com.dradatro.zj.itower.intef;

/**
 * View初始化
 *
 */
public interface BaseViewInterface {

    /**
     * 初始化View
     */
    public void initView();

    /**
     * 初始化数据
     */
    public void initData();
}
