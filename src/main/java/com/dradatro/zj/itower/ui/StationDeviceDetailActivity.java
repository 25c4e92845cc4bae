package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.SignalFragment;
import com.dradatro.zj.itower.fragment.StationDeviceDetailFragment;

/**
 * 设备详情：设备信息、信号
 */
public class StationDeviceDetailActivity extends TabsActivity {

    @Override
    protected int getTitleId() {
        return R.string.title_device_detail;
    }

    @Override
    protected int[] getTabNames() {
        return new int[]{R.string.device_tab_info, R.string.device_tab_signal};
    }

    @Override
    protected Fragment[] createTabs() {
        return new Fragment[]{new StationDeviceDetailFragment(), new SignalFragment()};
    }

    @Override
    protected Bundle getTabArguments() {
        Bundle args = super.getTabArguments();
        args.putSerializable("deviceInfo", getIntent().getSerializableExtra("relDevInfoVO"));
        return args;
    }
}
