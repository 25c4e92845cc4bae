/*
 * Shows a form for raising a work order against one station and submits it to a web service.
 * onCreateView inflates the layout. initView then binds widgets, reads the station id and name
 * from the arguments and tracks the fault-type radio choice, and initData wires the submit button.
 * On click, sendRequiredData copies the form text, station id and current faultType into the
 * shared req and passes it to WSHelper. The callback shows a toast and, on success, opens
 * MainActivity.
 */
package com.dradatro.zj.itower.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.BaseFragment;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.MainActivity;

public class SendBillDetailFragment extends BaseFragment {

    /**
     * Built once per fragment instance with the SET_CREATE_BILL operation name and reused by every
     * submit click.
     */
    BaseRequest req = BaseRequest.create("SET_CREATE_BILL");

    String stationId;
    @InjectView(R.id.tv_declarePerson)
    EditText mDeclarePerson;
    @InjectView(R.id.nosignal_radioBtn)
    RadioButton mNosignal;
    @InjectView(R.id.tv_faultDesc)
    EditText mFaultDesc;
    @InjectView(R.id.tv_contact)
    EditText mContact;
    @InjectView(R.id.submitId)
    Button mSubmit;
    @InjectView(R.id.tv_contactTele)
    EditText mContactTele;
    @InjectView(R.id.tv_customerName)
    EditText mCustomerName;
    @InjectView(R.id.tv_declareTelepho)
    EditText mdeclareTelepho;
    @InjectView(R.id.tv_station)
    TextView mStationName;
    @InjectView(R.id.generelec_radioBtn)
    RadioButton mgGenerelec;
    @InjectView(R.id.other_radioBtn)
    RadioButton mOther;
    @InjectView(R.id.radioGroup_faultType)
    RadioGroup mFaultType;
    @InjectView(R.id.tv_billTitle)
    EditText mbBillTitle;
    String customerName;
    String billTitle;
    String contact;
    String contactTele;
    String declarePerson;
    String declareTelepho;
    String faultDesc;
    /**
     * Must match the button initView checks by default: that setChecked call runs before the
     * listener is attached, so it never updates this field.
     */
    String faultType = "GENERELEC";//优先选择"停电"

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(
                R.layout.sendbill,
                container,
                false);
        // initView must come before initData, since the submit listener is set on mSubmit, which
        // exists only after injection.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        ButterKnife.inject(this, view);
        mgGenerelec.setChecked(true);
        // The fragment needs arguments holding stationId and stationName. With no arguments,
        // bundle is null and the next line throws; a missing key just yields null.
        Bundle bundle = getArguments();
        stationId = bundle.getString("stationId");
        String stationName = bundle.getString("stationName");

        mStationName.setText(stationName);

        mFaultType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int rdId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) getActivity().findViewById(rdId);
                // Maps the checked button's label to the code sent to the server. For example,
                // picking the button labelled 无信号 sets NOSIGNAL, and any label other than the two
                // matched ones, mOther's included, gives OTHER.
                String result = rb.getText().toString();
                if ("停电".equals(result)) {
                    faultType = "GENERELEC";
                } else if ("无信号".equals(result)) {
                    faultType = "NOSIGNAL";
                } else {
                    faultType = "OTHER";
                }

            }
        });

    }

    @Override
    public void initData() {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequiredData();

            }
        });

    }

    //把基站Id 客户名称 工单标题 联系人 联系方式 报障人 报障电话 故障类型 故障描述号请求服务端
    private void sendRequiredData() {
        // Values are read at click time and sent as typed, empty strings included; nothing is
        // checked before the request.
        customerName = mCustomerName.getText().toString();
        billTitle = mbBillTitle.getText().toString();
        contact = mContact.getText().toString();
        contactTele = mContactTele.getText().toString();
        declarePerson = mDeclarePerson.getText().toString();
        declareTelepho = mdeclareTelepho.getText().toString();
        faultDesc = mFaultDesc.getText().toString();
        //post Data
        req.put("stationId", stationId);
        req.put("customerName", customerName);
        req.put("billTitle", billTitle);
        req.put("contact", contact);
        req.put("contactTele", contactTele);
        req.put("declarePerson", declarePerson);
        req.put("declareTelepho", declareTelepho);
        req.put("faultDesc", faultDesc);
        // Holds whatever the radio listener last stored, or GENERELEC if the choice was never
        // changed.
        req.put("faultType", faultType);

        WSHelper.call(getActivity(), req, new IResponseCallBack() {
            @Override
            public void onSuccessful(BaseResponse result) {
                Toast.makeText(getActivity(), "派单成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MainActivity.class);
                // Starts MainActivity in a new task; this fragment's activity is not finished
                // here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);

            }

            @Override
            public void onFail(BaseResponse result) {
                Toast.makeText(getActivity(), "派单失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
