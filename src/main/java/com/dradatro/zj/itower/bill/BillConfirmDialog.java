/*
 * Shows a support-confirmation dialog for a fault bill, with the current session user's name
 * filled in as the confirming person. On confirm it reads a processing comment and a contact phone
 * and sends both with the bill number as a SET_BILL_SUPPORTCONFIRM request. Success finishes the
 * detail activity with RESULT_OK. A failure or an empty comment only shows a toast and keeps the
 * dialog open.
 */
package com.dradatro.zj.itower.bill;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FaultActivity;
import com.dradatro.zj.itower.ui.dialog.MyDialog;

/**
 * 工单确认
 */

public class BillConfirmDialog {

    private Activity context;

    public BillConfirmDialog(final BillDetailActivity context, final String billSn, final int layout) {
        this.context = context;
        final MyDialog mDialog = new MyDialog(context, layout);

        // Taken from the session when the dialog is built, so it shows whoever is logged in at
        // that moment.
        final String userName = Session.getSession().getCurrUserVO().userName;
        final TextView confirmName = (TextView) mDialog.getView().findViewById(R.id.confirm_person);
        confirmName.setText(userName);

        mDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bot);

        mDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String dealComment = ((EditText) (mDialog.getView().findViewById(R.id.fault_deal_txt))).getText().toString();
                // The phone field is not checked and may be sent empty; only the comment is
                // required.
                final String linkInfo = ((EditText) (mDialog.getView().findViewById(R.id.tx_phone))).getText().toString();

                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(context, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    final BaseRequest request = BaseRequest.create("SET_BILL_SUPPORTCONFIRM");
                    request.put("billSn", billSn);
                    request.put("linkInfo", linkInfo);
                    request.put("dealComment", dealComment);
                    WSHelper.call(context, request, new IResponseCallBack() {
                        @Override
                        public void onSuccessful(final BaseResponse result) {
                            SysDialogUtils.showToastMsg(context, "确认成功!");
                            finish1();
                        }

                        @Override
                        public void onFail(final BaseResponse result) {
                            SysDialogUtils.showToastMsg(context, "确认失败!");
                        }
                    });
                }
            }
        });
        mDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setTitle("工单确认");
        // As in the other bill dialogs, the WRAP_CONTENT height is passed to setDescHeight before
        // the dialog is shown.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();
    }


    private void finish1() {
        // Hands RESULT_OK back to the launching screen and closes the detail view.
        final Intent intent = new Intent(context, BillListView_FaultActivity.class);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

}
