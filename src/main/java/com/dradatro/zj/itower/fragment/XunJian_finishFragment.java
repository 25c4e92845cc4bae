/*
 * Lists finished inspection tasks a page at a time from the XUNJIAN_FINISH_TASK request. It uses
 * the same row adapter and "taskInfoList" reply key as the unfinished list. Tapping a task opens
 * its project screen with the same extras, and getReq and setReq expose the request that later
 * pages and refresh send.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.adapter.XunJian_UnfinishAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.XunJian_ProjectActivity;
import com.dradatro.zj.itower.xunjian.list.XunJianInfo;

//已完成巡检任务列表
public class XunJian_finishFragment extends BaseListFragment<XunJianInfo> {

    protected static final String TAG = StationDeviceListFragment.class
            .getSimpleName();

    // 数据缓存key
    private static final String XUNJIAN_FINISH_CACHE_KEY = "xunjian_finish_device_";

    public BaseRequest req = BaseRequest.create("XUNJIAN_FINISH_TASK");
    public String mStationId;
    public Station mStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void sendRequestData() {

        // 20 rows per page with a 1-based start, so page 3 asks for rows 61–80; req keeps any
        // other entries it already had.
        req.setStart(mCurrentPage * 20 + 1);
        req.setLimit(20);
        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return XUNJIAN_FINISH_CACHE_KEY;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        XunJianInfo xunJianInfo = mAdapter.getItem(position);
        if (xunJianInfo != null) {
            Intent intent = new Intent(getActivity(),
                    XunJian_ProjectActivity.class);
            // No result is awaited here.
            intent.putExtra("taskId", xunJianInfo.gettaskid());
            // Uses the same keys that XunJian_ProjectFragment reads from its arguments.
            intent.putExtra("xunJianInfo", xunJianInfo);
            startActivity(intent);
        }
    }

    @Override
    protected ListBaseAdapter<XunJianInfo> getListAdapter() {
        // The unfinished-task adapter also renders these finished rows.
        return new XunJian_UnfinishAdapter();
    }

    @Override
    protected String getResponseModelKey() {
        return "taskInfoList";
    }

    public BaseRequest getReq() {
        return req;
    }

    public void setReq(BaseRequest req) {
        this.req = req;
    }

    public void refresh() {
        // Shows the error layout with type 2, then resends req with its current paging values.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(2);
        sendRequestData(req);
    }
}
