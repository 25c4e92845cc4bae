/*
 * Paged list of fault tasks inside a tab, built on BaseListViewFragment. The first initViewData
 * call loads offset 0 behind a loading dialog. A pull down reloads from 0, and a pull up fetches
 * the next page at the current offset. Each request goes through FaultTaskListAsynRequest, whose
 * callback builds or extends the adapter and then moves the offset forward by 20.
 */
package com.dradatro.zj.itower.devfault.tasklist;

import android.content.Intent;
import android.view.View;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewFragment;
import com.dradatro.zj.itower.devfault.vo.FaultTaskListVO;
import com.dradatro.zj.itower.doorkey.SelectFsuidByAdr;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class FaultTaskBillListFragment extends BaseListViewFragment<FaultTaskListVO> {

    /**
     * Makes sure the initial load happens once, so a later initViewData call on the same fragment
     * instance does not fetch again.
     */
    private boolean first = true;
    private int mStart = 0;
    private FaultTaskListAdapter mTaskListAdapter;

    @Override
    public void initViewData() {
        setTitle(R.string.tab_fsu_bill);
        setMenuButton(true);// 设置显示右上角图片按钮

        if (first) {
            reqASyData(null);
            first = false;
        }
    }

    @Override
    public void pullDownRefresh(final PullToRefreshBase refreshView) {
        mStart = 0;
        reqASyData(refreshView);
    }

    @Override
    public void pullUpRefresh(final PullToRefreshBase refreshView) {
        reqASyData(refreshView);
    }

    private void reqASyData(final PullToRefreshBase refreshView) {
        // Only the initial load has no refresh view, so only it shows the blocking loading dialog;
        // pulls rely on the list's own indicator.
        boolean isShowLoadingDialog = refreshView == null ? true : false;
        // The offset is sent as a string in the slot the request forwards to QueryTaskListService
        // as billSn. Example: the first load sends "0" and leaves mStart at 20; a pull up then
        // sends "20", appends the rows and moves mStart to 40; a pull down resets it to 0 and
        // starts a new adapter.
        FaultTaskListAsynRequest fsuReq = new FaultTaskListAsynRequest(mContext, String.valueOf(mStart), new IRequestCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccessful(Object result) {
                List<FaultTaskListVO> fsuList = (List<FaultTaskListVO>) result;
                // A load from offset 0 starts a new adapter; later pages are appended to it.
                if (mStart == 0 || mTaskListAdapter == null) {
                    mTaskListAdapter = new FaultTaskListAdapter(mContext);
                }
                mTaskListAdapter.addAllData(fsuList);
                setListAdapter(mTaskListAdapter);
                completeRefresh();
                // The offset advances only on success. onFail leaves the offset where it was.
                mStart += 20;
                if (refreshView != null) {
                    refreshView.onRefreshComplete();// 取消正在刷新的悬浮框
                }
            }

            @Override
            public void onFail(Object result) {
                if (refreshView != null) {
                    refreshView.onRefreshComplete();// 取消正在刷新的悬浮框
                }
            }
        });
        fsuReq.setLoadingDialogVisible(isShowLoadingDialog);
        fsuReq.execute();
    }

    /**
     * 筛选图标 点击事件
     */
    @Override
    public void rightMenuBar(View v) {
        // Opens the filter screen with request code 1; the onActivityResult below only delegates
        // to the superclass.
        Intent intent = new Intent(getActivity(), SelectFsuidByAdr.class);
        // 从要查询的tab的activity的startActivityForResult,这样在跳转的tab的onActivityResult中才会调用这个tabActivity中的onActivityResult
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
