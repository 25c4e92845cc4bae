/*
 * Lists the devices of one station. The constructor creates the GET_STATION_DEVICE_LIST request.
 * onCreate reads the station id and the Station object from the arguments. sendRequestData fills
 * in areaId and sends the request through WSHelper with mHandler. The base list fragment reads the
 * result under "deviceList" and shows it with a StationDeviceAdapter. Tapping a row converts the
 * device to a RelDeviceInfo and opens StationDeviceDetailActivity with it and the station.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.adapter.StationDeviceAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.StationDevice;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.dradatro.zj.itower.ui.StationDeviceDetailActivity;

import java.util.List;

public class StationDeviceListFragment extends BaseListFragment<StationDevice> {

    protected static final String TAG = StationDeviceListFragment.class.getSimpleName();

    /**
     * Cache prefix for the lists of station devices.
     */
    private static final String STATION_DETAIL_CACHE_KEY = "station_device_";
    public String mStationId;
    public Station mStation;
    public BaseRequest req;

    public StationDeviceListFragment() {
        // Each instance creates its request object once, and every send reuses it.
        req = BaseRequest.create("GET_STATION_DEVICE_LIST");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            // mStationId stays null when no arguments were given, and sendRequestData then sends
            // that null as areaId.
            mStationId = args.getString("station_id");
            mStation = (Station) args.getSerializable("station");
        }

    }

    @Override
    protected void sendRequestData() {
        // Each send overwrites areaId with the current station id.
        req.put("areaId", mStationId);
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return STATION_DETAIL_CACHE_KEY;
    }

    @Override
    protected boolean compareTo(List<StationDevice> data, StationDevice enity) {
        // Returns true as soon as an element's device code matches the given entity's under ==. A
        // null entity or an empty list gives false.
        final int s = data.size();
        if (enity != null) {
            for (int i = 0; i < s; i++) {
                if (enity.getdeviceCode() == data.get(i).getdeviceCode()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StationDevice item = mAdapter.getItem(position);
        if (item != null) {
            Intent enterIntent = new Intent(getActivity(), StationDeviceDetailActivity.class);
            // transform produces the RelDeviceInfo that is passed under the key "relDevInfoVO",
            // alongside the station under the key "station".
            RelDeviceInfo relDevInfoVO = (RelDeviceInfo) item.transform(RelDeviceInfo.class);
            enterIntent.putExtra("relDevInfoVO", relDevInfoVO);
            enterIntent.putExtra("station", mStation);
            getActivity().startActivity(enterIntent);
        }

    }

    @Override
    protected ListBaseAdapter<StationDevice> getListAdapter() {
        return new StationDeviceAdapter();
    }

    @Override
    protected String getResponseModelKey() {
        return "deviceList";
    }

}
