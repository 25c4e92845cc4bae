/*
 * Lists unfinished inspection tasks a page at a time from the TaskDownload request, reading the
 * "taskInfoList" part of the reply into XunJian_UnfinishAdapter rows. Tapping a task opens its
 * project screen and waits for a result. getReq and setReq let a caller read or replace the
 * request that later pages and refresh send.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.adapter.XunJian_UnfinishAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.Station;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.XunJian_ProjectActivity;
import com.dradatro.zj.itower.xunjian.list.XunJianInfo;

//未完成巡检任务列表
public class XunJian_UnfinishFragment extends BaseListFragment<XunJianInfo> {

    protected static final String TAG = XunJian_UnfinishFragment.class
            .getSimpleName();

    // 数据缓存key
    private static final String XUNJIAN_UNFINISH_CACHE_KEY = "xunjian_unfinish_";

    public BaseRequest req = BaseRequest.create("TaskDownload");
    public String mStationId;
    public Station mStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void sendRequestData() {

        // Only start and limit are set here, so any filters come from whatever req already holds;
        // page 1 starts at row 21.
        req.setStart(mCurrentPage * 20 + 1);
        req.setLimit(20);


        WSHelper.call(req, mHandler);
    }

    @Override
    protected String getCacheKeyPrefix() {
        return XUNJIAN_UNFINISH_CACHE_KEY;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        XunJianInfo xunJianInfo = mAdapter.getItem(position);
        if (xunJianInfo != null) {
            Intent intent = new Intent(getActivity(),
                    XunJian_ProjectActivity.class);
            // Passes the task under the same "taskId" and "xunJianInfo" keys that
            // XunJian_ProjectFragment reads from its arguments; request code 3 returns the result
            // to this fragment.
            intent.putExtra("taskId", xunJianInfo.gettaskid());
            intent.putExtra("xunJianInfo", xunJianInfo);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected XunJian_UnfinishAdapter getListAdapter() {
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
        // Replacing req affects the next sendRequestData and refresh, not data already loaded.
        this.req = req;
    }

    public void refresh() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(2);
        // Shows the error layout with type 2, then resends req with its current paging values.
        sendRequestData(req);
    }
}
