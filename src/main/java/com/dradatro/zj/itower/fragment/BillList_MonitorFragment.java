/*
 * Lists monitored bills through BaseListFragment. The constructor creates a GET_BILL_MONITOR_LIST
 * request, which initData, sendRequestData and refresh all send, and rows are read under
 * "billList" with cache keys prefixed "billMonitorList_". Tapping a row opens the bill detail
 * screen with BILL_MODULE_MONITOR, so the revert section stays hidden there.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.adapter.BillListAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.devfault.list.FaultListInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.tool.UIHelper;

import java.util.List;

public class BillList_MonitorFragment extends BaseListFragment<FaultListInfo> {

    protected static final String TAG = BillList_MonitorFragment.class.getSimpleName();
    private static final String CACHE_KEY = "billMonitorList_";

    private BaseRequest req;

    public BillList_MonitorFragment() {
        req = BaseRequest.create("GET_BILL_MONITOR_LIST");
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY;
    }

    @Override
    public void initData() {
        sendRequestData(req);
    }

    @Override
    protected void sendRequestData() {
        sendRequestData(req);
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
        FaultListInfo item = mAdapter.getItem(position);
        if (item != null) {
            // Any module value other than the finish constant leaves the revert list hidden on the
            // detail screen.
            UIHelper.showBillDetail(getActivity(), item.getBillSn(), ItowerConstants.BILL_MODULE_MONITOR);
        }
    }

    @Override
    protected BillListAdapter getListAdapter() {
        return new BillListAdapter();
    }

    @Override
    protected String getResponseModelKey() {
        return "billList";
    }

    public BaseRequest getRequest() {
        return req;
    }

    /**
     * Replaces the request object, so later calls to initData, sendRequestData and refresh send
     * the new one.
     */
    public void setRequest(BaseRequest req) {
        this.req = req;
    }

    /**
     * Updates the error layout, then resends the same req, so a request set through setRequest is
     * kept across refreshes.
     */
    public void refresh() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(2);
        sendRequestData(req);
    }

    @Override
    protected boolean compareTo(List<FaultListInfo> data, FaultListInfo enity) {
        final int s = data.size();
        if (enity != null) {
            for (int i = 0; i < s; i++) {
                if (enity.getBillSn() == data.get(i).getBillSn()) {
                    return true;
                }
            }
        }
        return false;
    }
}
