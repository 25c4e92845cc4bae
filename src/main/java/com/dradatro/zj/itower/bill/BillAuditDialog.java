/*
 * Shows an audit dialog for a fault bill and submits the entered processing comment as a
 * SET_BILL_AUDIT request with an empty link field. An empty comment only raises a toast and leaves
 * the dialog open. A successful reply finishes the detail activity with RESULT_OK, while a failure
 * shows the service's data info in a toast.
 */
package com.dradatro.zj.itower.bill;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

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
 * 工单审核
 */

public class BillAuditDialog {

    private Activity context;

    public BillAuditDialog(final BillDetailActivity context, final String billSn, final int layout) {
        this.context = context;
        final MyDialog mDialog = new MyDialog(context, layout);
        mDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The comment is read when the button is pressed, not when the dialog is built, so
                // it holds the user's latest input and a retry after a failure resends the current
                // text.
                final String dealComment = ((EditText) (mDialog.getView().findViewById(R.id.fault_bill_feedback_dealComment))).getText()
                        .toString();
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(context, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    final BaseRequest request = BaseRequest.create("SET_BILL_AUDIT");
                    request.put("linkInfo", "");
                    request.put("dealComment", dealComment);
                    request.put("billSn", billSn);
                    WSHelper.call(context, request, new IResponseCallBack() {

                        @Override
                        public void onSuccessful(final BaseResponse result) {
                            SysDialogUtils.showToastMsg(context, "审核成功!");
                            finish1();
                        }

                        @Override
                        public void onFail(final BaseResponse result) {
                            // Appends result.getDataInfo() so the user sees the reason the service
                            // gave.
                            SysDialogUtils.showToastMsg(context, "审核失败:" + result.getDataInfo());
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

        mDialog.setTitle("工单审核");
        // Only the height of these params is used: the WRAP_CONTENT marker is passed to
        // setDescHeight before the dialog is shown.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setDescHeight(params.height);
        mDialog.getView();
        mDialog.show();
    }


    private void finish1() {
        // RESULT_OK tells the launching screen that the audit went through; the intent is result
        // data, not a new screen.
        final Intent intent = new Intent(context, BillListView_FaultActivity.class);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }
}
