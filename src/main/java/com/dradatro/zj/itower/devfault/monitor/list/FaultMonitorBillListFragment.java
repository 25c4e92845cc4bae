/*
 * Shows a paged list of monitor-box bills. initViewData triggers one automatic load, which shows a
 * loading dialog. Pull-down resets the start index to 1 and reloads. Pull-up asks for the next
 * page. The request callback either builds a fresh adapter for the first page or appends to the
 * current one, then moves mStart forward by the 20-row page size.
 */
package com.dradatro.zj.itower.devfault.monitor.list;

import android.content.Intent;

import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 监控箱工单列表Activity
 */
public class FaultMonitorBillListFragment extends BaseListViewActivity<FaultListInfoVO> {

    /**
     * Start index sent to the server. It begins at 1 and grows by 20 after each successful page,
     * so the next pull-up asks for the following page.
     */
    private int mStart = 1;
    /**
     * Makes initViewData start the automatic load only on its first call.
     */
    private boolean first = true;
    private FaultMonitorInfoListAdapter_new mListAdapter;

    @Override
    public void initViewData() {
        setTitle("监控箱");
        setMenuButton(false);
        setBackButton(true);
        if (first) {
            reqASyData(null);
            first = false;
        }
    }

    @Override
    public void pullDownRefresh(final PullToRefreshBase refreshView) {
        mStart = 1;
        reqASyData(refreshView);
    }

    @Override
    public void pullUpRefresh(final PullToRefreshBase refreshView) {
        reqASyData(refreshView);
    }

    //请求后台监控箱工单数据
    private void reqASyData(final PullToRefreshBase refreshView) {

        boolean isShowLoadingDialog = false;
        // Captured when the request is made, so the callback can tell whether it is answering the
        // first page.
        final int start = mStart;
        // With no pull-to-refresh view, this is the initial load, so the loading dialog is shown
        // instead.
        if (refreshView == null) {
            isShowLoadingDialog = true;
        }
        FaultMonitorInfoAsynRequest alarmReq = new FaultMonitorInfoAsynRequest(mContext, String.valueOf(mStart), new IRequestCallBack() {
            @SuppressWarnings("unchecked")
            public void onSuccessful(Object result) {

                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                if (result != null) {

                    List<FaultListInfoVO> alarmList = (List<FaultListInfoVO>) result;
                    // A first-page answer replaces the adapter, and later pages append to it. For
                    // example, a pull-down sends start 1 and gets a new adapter; the next pull-up
                    // sends 21 and its rows are added below.
                    if (start == 1 || mListAdapter == null) {
                        mListAdapter = new FaultMonitorInfoListAdapter_new(mContext);
                    }
                    mListAdapter.addAllData(alarmList);
                    setListAdapter(mListAdapter);
                    completeRefresh();
                    // Only reached on a non-null result. onFail leaves mStart unchanged, so the
                    // next pull-up asks for the same page again.
                    mStart += 20;

                }
            }

            public void onFail(Object result) {
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
            }
        });
        alarmReq.setVisibleState(isShowLoadingDialog);
        alarmReq.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
