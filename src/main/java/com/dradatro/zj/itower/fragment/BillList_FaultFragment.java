/*
 * Lists fault bills through the paging and caching of BaseListFragment. The constructor creates a
 * GET_BILL_LIST request, and initData, sendRequestData and refresh all send that same request
 * object. The base class reads rows under the "billList" key, with cache keys prefixed
 * "billFaultList_". Tapping a row opens the bill detail screen by bill number with the fault
 * module constant, which the detail screen uses to choose its sections.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.adapter.BillListAdapter;
import com.dradatro.zj.itower.base.BaseListFragment;
import com.dradatro.zj.itower.devfault.list.FaultListInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.UIHelper;

import java.util.List;


public class BillList_FaultFragment extends BaseListFragment<FaultListInfo> {

    protected static final String TAG = BillList_FaultFragment.class.getSimpleName();
    private static final String CACHE_KEY = "billFaultList_";

    private BaseRequest req;
    /**
     * Read and written only by getFaultListInfo and setItem. onItemClick declares its own local
     * item and never touches this field.
     */
    FaultListInfo item;

    public BillList_FaultFragment() {
        req = BaseRequest.create("GET_BILL_LIST");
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
            UIHelper.showBillDetail(getActivity(), item.getBillSn(), ItowerConstants.BILL_MODULE_FAULT);
        }
    }

    public FaultListInfo getFaultListInfo() {
        return item;
    }

    public void setItem(FaultListInfo item) {
        this.item = item;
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
     * Updates the error layout, then resends the same req, so any request set through setRequest
     * is kept across refreshes.
     */
    public void refresh() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorType(2);
        sendRequestData(req);
    }

    @Override
    public BaseResponse getResult() {
        return result;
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
