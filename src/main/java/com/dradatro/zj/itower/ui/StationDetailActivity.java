/*
 * Four-tab station detail screen: info, devices, alarms and map, in that order, matching the four
 * tab names. Every tab gets the intent extras plus "station_id", taken from the intent's "id".
 * When the map tab is selected, it takes the model held by the info tab and redraws.
 */
package com.dradatro.zj.itower.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.StationAlarmListFragment;
import com.dradatro.zj.itower.fragment.StationDetailFragment;
import com.dradatro.zj.itower.fragment.StationDeviceListFragment;
import com.dradatro.zj.itower.fragment.StationMapFragment;

/**
 * 站址详情：基本信息、设备、告警、地图
 */
public class StationDetailActivity extends TabsActivity {

    @Override
    protected int getTitleId() {
        return R.string.title_station_detail;
    }

    @Override
    protected int[] getTabNames() {
        return new int[]{R.string.station_tab_info, R.string.station_tab_device, R.string.station_tab_alarm, R.string.station_tab_map};
    }

    @Override
    protected Fragment[] createTabs() {
        return new Fragment[]{new StationDetailFragment(), new StationDeviceListFragment(),
                new StationAlarmListFragment(), new StationMapFragment()};
    }

    @Override
    protected Bundle getTabArguments() {
        Bundle args = super.getTabArguments();
        // Copied from the intent's "id" under the key the tab fragments read.
        args.putString("station_id", getIntent().getStringExtra("id"));
        return args;
    }

    /* 地图页显示详情页取得的站址 */
    @Override
    protected void onTabSelected(int page) {
        // The map is refilled on each selection, so it follows whatever the info tab holds at that
        // moment. Index 0 must stay StationDetailFragment for the cast.
        if (fragments.get(page) instanceof StationMapFragment) {
            StationMapFragment map = (StationMapFragment) fragments.get(page);
            map.setDetail(((StationDetailFragment) fragments.get(0)).getModel());
            map.refresh();
        }
    }
}
