/*
 * Shows a paged, pull-to-refresh list of FsuInfoVO items under the device-fault bill title.
 * initViewData starts the first load once, and pull-down and pull-up both go through reqASyData.
 * reqASyData runs an FsuInfoAsynRequest with the current start offset and, on success, fills the
 * list adapter and moves the offset on. The start field is state shared between the refresh
 * gestures and the reply callback, so a gesture's offset depends on which replies have already
 * arrived.
 */
package com.dradatro.zj.itower.devfault;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.baselist.BaseListViewActivity;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoAsynRequest;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoListAdapter;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class DevFaultBillListFragment extends BaseListViewActivity<FsuInfoVO> {
    /**
     * Stops a repeat call of initViewData from loading again, so only its first call fetches data.
     */
    private boolean first = true;
    private int start = 0;
    /**
     * Used only to step start forward after a reply; it is not passed to the request.
     */
    private int limit = 15;
    private FsuInfoListAdapter mListAdapter;

    @Override
    public void initViewData() {
        setTitle(R.string.tab_devfault_bill);
        if (first) {
            // A null refreshView means the callbacks skip onRefreshComplete, since no gesture
            // started this load.
            reqASyData(null);
            first = false;
        }
    }

    @Override
    public void pullDownRefresh(PullToRefreshBase refreshView) {
        //下拉
        start = 0;
        reqASyData(refreshView);
    }

    @Override
    public void pullUpRefresh(PullToRefreshBase refreshView) {
        //上拉加载更多
        reqASyData(refreshView);
    }

    /**
     * Pull-down resets the start offset to 0; pull-up sends the current one. It moves forward by limit only
     * after a successful reply, so the offsets run 0, then 15, then 30.
     */
    private void reqASyData(final PullToRefreshBase refreshView) {
        FsuInfoAsynRequest fsuInfoAsynRequest = new FsuInfoAsynRequest(mContext,
                String.valueOf(start), new IRequestCallBack() {

            @SuppressWarnings({"unchecked"})
            @Override
            public void onSuccessful(Object result) {
                List<FsuInfoVO> fsuList = (List<FsuInfoVO>) result;
                // A start of 0 marks a fresh first page (the initial load or a pull-down), so a
                // new adapter replaces the old rows. The null check covers a pull-up whose reply
                // comes back before any page has loaded.
                if (start == 0 || mListAdapter == null) {
                    mListAdapter = new FsuInfoListAdapter(mContext);
                }
                mListAdapter.addAllData(fsuList);
                // The first page installs a new adapter; later pages are appended to it.
                setListAdapter(mListAdapter);
                completeRefresh();
                start = start + limit;
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
            }

            @Override
            public void onFail(Object result) {
                // start is left as it was, so the next pull-up asks for the same offset again.
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
            }
        });
        fsuInfoAsynRequest.execute();
    }
}
