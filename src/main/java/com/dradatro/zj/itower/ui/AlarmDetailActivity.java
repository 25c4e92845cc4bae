package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.AlarmDetailFragment;

/**
 * 告警详情，承载 AlarmDetailFragment(参数 alarmId 为告警 id)
 */
public class AlarmDetailActivity extends TabsActivity {

    private String billSn;

    @Override
    protected int getTitleId() {
        return R.string.title_alarm_detail;
    }

    @Override
    protected int[] getTabNames() {
        return new int[]{R.string.title_alarm_detail};
    }

    @Override
    protected Fragment[] createTabs() {
        return new Fragment[]{new AlarmDetailFragment()};
    }

    @Override
    protected Bundle getTabArguments() {
        Bundle args = super.getTabArguments();
        args.putString("alarmId", getIntent().getStringExtra("id"));
        return args;
    }

    /* 告警已转成的工单号 */
    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }
}
