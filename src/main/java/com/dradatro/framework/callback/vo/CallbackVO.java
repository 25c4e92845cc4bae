/*
 * One row of the callback table; the public fields map to columns of the same name, and recordId
 * is the primary key.
 */
package com.dradatro.framework.callback.vo;

import com.dradatro.framework.base.BaseVO;

/**
 * 扩展回调：回调位置、业务编码、地址及解释函数
 */
public class CallbackVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    public String recordId;
    public String type;
    public String appCode;
    public String url;
    public String function;
    public String isValid;

    @Override
    public String getID() {
        return recordId;
    }
}
