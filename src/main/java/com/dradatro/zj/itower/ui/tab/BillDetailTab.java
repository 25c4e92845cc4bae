/*
 * Bill detail tabs: each constant holds a title string, an icon drawable and the fragment class
 * for that tab. values() returns them in declaration order: info, station, alarm, step.
 */
package com.dradatro.zj.itower.ui.tab;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.BillDetailAlarmFragment;
import com.dradatro.zj.itower.fragment.BillDetailInfoFragment;
import com.dradatro.zj.itower.fragment.BillDetailStationFragment;
import com.dradatro.zj.itower.fragment.BillDetailStepFragment;

/**
 * 工单详情的选项卡：基本信息、站址、告警、处理过程
 */
public enum BillDetailTab {

    BASE_INFO(R.string.bill_detail_tab_baseInfo, R.drawable.tab_bill_info, BillDetailInfoFragment.class),
    STATION(R.string.bill_detail_tab_station, R.drawable.tab_bill_station, BillDetailStationFragment.class),
    ALARM(R.string.bill_detail_tab_alarm, R.drawable.tab_bill_alarm, BillDetailAlarmFragment.class),
    STEP(R.string.bill_detail_tab_step, R.drawable.tab_bill_step, BillDetailStepFragment.class);

    private final int resName;
    private final int resIcon;
    private final Class<?> clz;

    /**
     * The three values are fixed per constant and only exposed through getters.
     */
    BillDetailTab(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
