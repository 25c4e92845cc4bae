/*
 * Shows a loading, error or done state for one item whose id comes from the fragment arguments, by
 * sending a GET_BASE_STATION_LIST request through WSHelper. onCreateView inflates the layout,
 * binds the views, then calls initData, which reads the id and starts the first request. Tapping
 * the error layout sends the same request again. The callback parses the reply into mFsuDetail and
 * switches the states of mErrorLayout.
 */
package com.dradatro.zj.itower.devfault.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.fsu.fsulist.FsuDetailInfo;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.tool.StrKit;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

public class BillFragment extends BaseFragment {

    @InjectView(R.id.billid_txt)
    TextView mBillId;
    @InjectView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @InjectView(R.id.bill_status_txt)
    TextView mBillStatus;
    @InjectView(R.id.business_type_txt)
    TextView mBillType;
    @InjectView(R.id.dispatchtime_txt)
    TextView mDispatchtime;
    @InjectView(R.id.billtitle_txt)
    TextView mBilltitle;
    private FsuDetailInfo mFsuDetail;
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_fsudetail, container, false);
        // Views must be bound before initData, since sendRequiredData uses mErrorLayout straight
        // away.
        initView(root);
        initData();
        return root;
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequiredData();
            }
        });
    }

    @Override
    public void initData() {
        // Requires an arguments Bundle. A missing "id" key leaves id null, which sendRequiredData
        // treats as blank.
        id = getArguments().getString("id");
        sendRequiredData();
    }

    public void fillUI() {

    }

    public void sendRequiredData() {
        // 2: loading, 4: hidden, 1: error
        mErrorLayout.setErrorType(2);
        // A blank id sends nothing, so the layout stays in the loading state set just above.
        if (!StrKit.isBlank(id)) {
            BaseRequest request = BaseRequest.create("GET_BASE_STATION_LIST");
            request.put("id", id);
            WSHelper.call(request, new IResponseCallBack() {
                @Override
                public void onSuccessful(BaseResponse baseResponse) {
                    mFsuDetail = (FsuDetailInfo) baseResponse.getModel("model", FsuDetailInfo.class);
                    // A null model is handled as a failure, which shows the error layout so that a
                    // tap can retry.
                    if (mFsuDetail == null) {
                        onFail(baseResponse);
                        return;
                    }
                    mErrorLayout.setErrorType(4);
                }

                @Override
                public void onFail(BaseResponse baseResponse) {
                    mErrorLayout.setErrorType(1);
                }
            });
        }
    }

}
