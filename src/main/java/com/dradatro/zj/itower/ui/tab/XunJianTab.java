/*
 * Inspection bill tabs: each constant holds the fragment class for unfinished or finished
 * inspections, in that order.
 */
package com.dradatro.zj.itower.ui.tab;

import com.dradatro.zj.itower.fragment.XunJian_UnfinishFragment;
import com.dradatro.zj.itower.fragment.XunJian_finishFragment;

/**
 * 巡检单的选项卡：未完成、已完成
 */
public enum XunJianTab {

    UNFINISH(XunJian_UnfinishFragment.class),
    FINISH(XunJian_finishFragment.class);

    private final Class<?> clz;

    XunJianTab(Class<?> clz) {
        this.clz = clz;
    }

    public Class<?> getClz() {
        return clz;
    }
}
