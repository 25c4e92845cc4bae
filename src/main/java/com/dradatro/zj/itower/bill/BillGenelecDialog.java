/*
 * Asks whether a fault bill can be handled by running a generator and sends the answer as a
 * SET_BILL_ELECTRICT_JUDGE request. The radio group sets actionType, and the confirm button reads
 * the wait time and remarks and sends them with the bill number. On success the activity's bill
 * status becomes REVERT for either answer. A "Y" answer also shows how many minutes the bill is
 * suspended and finishes the detail screen, while "N" leaves it open.
 */
package com.dradatro.zj.itower.bill;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FaultActivity;
import com.dradatro.zj.itower.ui.dialog.MyDialog;

/**
 * 是否发电
 */

public class BillGenelecDialog {
    public static final String bill_revert = "REVERT";// 申请反馈

    /**
     * Starts as "N" and changes only when the radio group reports a change, so a user who never
     * touches the group sends "N".
     */
    String actionType = "N";
    /**
     * Kept as a field rather than a local so that the success callback can quote the same value
     * the request sent.
     */
    String limitTime;

    private Activity context;

    public BillGenelecDialog(final BillDetailActivity context, final String billSn, final int layout) {
        this.context = context;
        final MyDialog mDialog = new MyDialog(context, layout);

        mDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bot);

        final RadioGroup radioGroup = ((RadioGroup) mDialog.getView().findViewById(R.id.radioGroup));
        final RadioButton radioBtn_no = ((RadioButton) mDialog.getView().findViewById(R.id.radioBtn_no));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Any checked button other than radioBtn_no counts as yes.
                if (checkedId == radioBtn_no.getId()) {// "无"按钮的id为radioBtn_no
                    actionType = "N";
                } else {
                    actionType = "Y";
                }
            }
        });

        mDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The wait time and remarks are sent as typed, including empty text; nothing here
                // checks them.
                limitTime = ((EditText) (mDialog.getView().findViewById(R.id.actual_wait_time_txt))).getText().toString();
                final String dealComment = ((EditText) (mDialog.getView().findViewById(R.id.fault_remarks_txt))).getText().toString();
                final BaseRequest request = BaseRequest.create("SET_BILL_ELECTRICT_JUDGE");
                request.put("billSn", billSn);
                request.put("actionType", actionType);
                request.put("limitTime", limitTime);
                request.put("dealComment", dealComment);
                WSHelper.call(context, request, new IResponseCallBack() {

                    @Override
                    public void onSuccessful(final BaseResponse result) {
                        // 是，则工单挂起并关闭详情
                        if ("Y".equals(actionType)) {
                            // Example: with actionType "Y" and a typed wait time of 30, the toast
                            // says the bill is suspended and can be handled only after 30 minutes,
                            // and the screen closes with RESULT_OK.
                            context.setBillStatus("REVERT");

                            SysDialogUtils.showToastMsg(context, "该工单已经挂起，" + limitTime + "分钟才能进行管理");
                            finish1();
                        } else {// 否，则状态变为反馈
                            // For "N" the status also becomes REVERT, but the detail screen stays
                            // open and no result is set.
                            context.setBillStatus("REVERT");
                            SysDialogUtils.showToastMsg(context, "发电参数提交成功！");
                        }

                    }

                    @Override
                    public void onFail(final BaseResponse result) {
                        SysDialogUtils.showToastMsg(context, "发电参数提交失败！");
                    }
                });
            }
        });
        mDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setTitle("是否具备发电？");
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();
    }


    private void finish1() {
        // RESULT_OK goes back to the launching screen only on the "Y" path.
        final Intent intent = new Intent(context, BillListView_FaultActivity.class);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

}
