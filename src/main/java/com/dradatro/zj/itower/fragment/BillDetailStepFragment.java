/*
 * Loads and lists the handling steps of one bill. onCreate takes billId from the arguments, and
 * onCreateView inflates the layout and calls initData, which sends a GET_BILL_ACTION request
 * through WSHelper. The mHandler callback reads the "actionList" models, builds a new
 * BillStepAdapter and binds it to the list. Item clicks open the step detail screen with the
 * tapped BillStepInfo, and refresh sends the same request again.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.adapter.BillStepAdapter;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.model.BillStepInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.UIHelper;

import java.util.List;

public class BillDetailStepFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    protected static final String TAG = BillDetailStepFragment.class.getSimpleName();
    private static final String BILL_STEP_CACHE_KEY = "bill_step_";

    private View view;
    public BaseRequest req;
    BillStepAdapter adapter;

    /**
     * Set in onCreate, which runs before onCreateView, so every request carries the argument
     * value, or null when there are no arguments.
     */
    String billId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            billId = bundle.getString("billId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mInflater comes from BaseFragment and is stored before initData runs.
        mInflater = inflater;
        view = inflater.inflate(R.layout.fault_deal_step_main, container, false);
        initData();

        return view;
    }

    @Override
    public void initData() {
        sendRequestData();
    }

    public void refresh() {
        sendRequestData();
    }

    /**
     * Each call builds a new request, so req holds only the latest one.
     */
    protected void sendRequestData() {
        req = BaseRequest.create("GET_BILL_ACTION");
        req.put("billId", billId);
        WSHelper.call(req, mHandler);
    }

    protected String getCacheKeyPrefix() {
        return BILL_STEP_CACHE_KEY;
    }

    private void show() {

    }

    /**
     * On success the adapter is replaced rather than updated, so a refresh discards the earlier
     * rows. view is assigned before the request is sent, so it is set when this callback looks up
     * the list.
     */
    private IResponseCallBack mHandler = new IResponseCallBack() {
        @Override
        public void onSuccessful(BaseResponse result) {
            String key = getResponseModelKey();
            List<BillStepInfo> list = result.getModelList(key, BillStepInfo.class);
            adapter = new BillStepAdapter();
            adapter.addData(list);
            ListView stepListView = (ListView)view.findViewById(R.id.fault_deal_step_list);
            stepListView.setAdapter(adapter);
            // A zero divider height draws the steps without separators.
            stepListView.setDividerHeight(0);
            stepListView.setClickable(true);
            stepListView.setOnItemClickListener(BillDetailStepFragment.this);

        }

        @Override
        public void onFail(BaseResponse result) {
            // A failure only shows a toast; the list keeps whatever adapter it already had.
            SysDialogUtils.showToastMsg(getActivity(), "加载失败");
        }
    };

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
        // Item clicks are wired only in onSuccessful, right after adapter is set, so adapter is
        // not null here.
        BillStepInfo item = (BillStepInfo) adapter.getItem(position);
        if (item != null) {
            UIHelper.showBillStepDetail(getActivity(), item);
        }
    }

    protected String getResponseModelKey() {
        return "actionList";
    }
}
