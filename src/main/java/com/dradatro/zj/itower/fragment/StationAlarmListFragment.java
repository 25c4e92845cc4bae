/*
 * Lists the alarms of one station in pages of 20 and opens the alarm detail screen for a tapped
 * row. onCreate reads the station id from the arguments and creates the request once;
 * sendRequestData fills that request for the current page and sends it with the inherited handler.
 * getResponseModelKey names the response entry that holds the list, and AlarmListAdapter builds
 * the rows.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.adapter.AlarmListAdapter;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.AlarmDetailActivity;

public class StationAlarmListFragment extends BaseListFragment<AlarmInfo> {

    protected static final String TAG = StationAlarmListFragment.class.getSimpleName();
    private static final String STATION_DETAIL_CACHE_KEY = "station_alarm_";

    public String mStationId;
    public BaseRequest req;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mStationId = args.getString("station_id");
        }
        req = BaseRequest.create("FSU_ALARM_LIST");

    }

    @Override
    protected void sendRequestData() {
        req.put("stationId", mStationId);
        req.setLimit(20);
        // Start is one-based: page 0 asks for rows from 1 and page 2 from 41, each up to 20 rows.
        req.setStart(mCurrentPage * 20 + 1);
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return STATION_DETAIL_CACHE_KEY;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
        AlarmInfo item = mAdapter.getItem(position);
        if (item != null) {
            // The detail screen receives both the alarm id and the alarm's station id as extras.
            Intent intent = new Intent(getActivity(), AlarmDetailActivity.class);
            intent.putExtra("id", item.getid());
            intent.putExtra("stationId", item.getSt_id());
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected ListBaseAdapter<AlarmInfo> getListAdapter() {
        return new AlarmListAdapter();
    }

    @Override
    protected String getResponseModelKey() {
        return "alarmList";
    }


}
