/*
 * Shows the signals of one device as a paged list on BaseListFragment, which drives paging,
 * caching and the handler receiving replies. The device comes from the "deviceInfo" argument and
 * must be set before sendRequestData runs, since every request is keyed on it. Tapping a row opens
 * the performance view for that signal and device.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.adapter.SignalListAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.dradatro.zj.itower.tool.UIHelper;

public class SignalFragment extends BaseListFragment<DevSemaphoreInfo> {

    protected static final String TAG = SignalFragment.class.getSimpleName();

    private static final String SIGNAL_CACHE_KEY = "signal_";
    private BaseRequest req = BaseRequest.create("GET_FSU_DEVICE_SEMAPHORE");
    RelDeviceInfo deviceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (null != b) {
            deviceInfo = (RelDeviceInfo) b.getSerializable("deviceInfo");

        }
    }

    @Override
    protected void sendRequestData() {
        // Pages of 20 counted from 1: page 0 asks from item 1, page 2 from item 41.
        req.setStart(mCurrentPage * 20 + 1);
        req.setLimit(20);
        // The id joins the fsu id and device code with an underscore.
        req.put("id", deviceInfo.getfsuId() + "_" + deviceInfo.getdeviceCode());
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return SIGNAL_CACHE_KEY;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DevSemaphoreInfo signal = mAdapter.getItem(position);
        UIHelper.showPerformance(getActivity(), signal, deviceInfo);
    }

    @Override
    protected SignalListAdapter getListAdapter() {
        return new SignalListAdapter();
    }

    @Override
    protected String getResponseModelKey() {
        return "semaphoreList";
    }
}
