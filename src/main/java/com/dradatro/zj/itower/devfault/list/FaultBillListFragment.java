/*
 * Shows the fault bill list and pages it in steps of 20, starting at 1. Each load goes through
 * FaultInfoAsynRequest, and its success callback either replaces the adapter (when mStart is 1) or
 * appends to the current one, then advances mStart. Pull-down, and a result code of 2 from a
 * launched screen, reset paging to 1, while pull-up continues from the current mStart. A loading
 * dialog shows only for loads not started by a pull gesture.
 */
package com.dradatro.zj.itower.devfault.list;

import android.content.Intent;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 故障工单列表
 */
public class FaultBillListFragment extends BaseListViewActivity<FaultListInfoVO> {

    /**
     * Start index of the next page, where 1 means the first page; each successful load adds 20, so
     * it runs 1, 21, 41.
     */
    private int mStart = 1;
    private boolean first = true;
    private FaultInfoListAdapter_new mBillListAdapter;

    @Override
    public void initViewData() {
        setTitle(R.string.tab_devfault_bill);
        setMenuButton(false);
        setBackButton(true);
        // Only the first call fetches, so running initViewData again does not reload the list.
        if (first) {
            reqASyData(null);
            first = false;// 如果是第一次进入,默认显示数据引导框
        }
    }

    @Override
    public void pullDownRefresh(PullToRefreshBase refreshView) {
        mStart = 1;
        reqASyData(refreshView);
    }

    @Override
    public void pullUpRefresh(PullToRefreshBase refreshView) {
        reqASyData(refreshView);
    }

    private void reqASyData(final PullToRefreshBase refreshView) {
        boolean isShowLoadingDialog = (refreshView == null) ? true : false;
        FaultInfoAsynRequest alarmReq = new FaultInfoAsynRequest(mContext, String.valueOf(mStart), new IRequestCallBack() {

            @Override
            public void onSuccessful(Object result) {
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                if (result != null) {
                    List<FaultListInfoVO> alarmList = (List<FaultListInfoVO>) result;
                    // A fresh adapter on page 1 drops the earlier rows, so a reset shows only the
                    // new page; later pages are appended to the existing adapter.
                    if (mStart == 1 || mBillListAdapter == null) {
                        mBillListAdapter = new FaultInfoListAdapter_new(mContext);
                    }
                    mBillListAdapter.addAllData(alarmList);
                    setListAdapter(mBillListAdapter);
                    completeRefresh();
                    // Advanced only on success, so a failed or empty page is asked for again from
                    // the same start on the next pull-up.
                    mStart = mStart + 20;
                }
            }

            @Override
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
        // Any result code of 2 reloads from page 1; the row adapters launch their detail screens
        // with request code 2.
        if (2 == resultCode) {
            mStart = 1;
            reqASyData(null);
        }
    }

}
