/*
 * Shows a feedback dialog for a fault bill and sends the entered processing comment as a
 * SET_BILL_FEEDBACK request, with an empty link field and a fixed limit time of "1". An empty
 * comment is refused with a toast and the dialog stays open. A successful reply finishes the
 * detail activity with RESULT_OK, while a failed one only shows a toast.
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
 * 工单反馈
 */

public class BillFeedbackDialog {

    private Activity context;

    public BillFeedbackDialog(final BillDetailActivity context, final String billSn, final int layout) {
        this.context = context;
        final MyDialog dlg = new MyDialog(context, layout);
        // The bottom dialog animation is set on the window before the dialog is shown.
        dlg.getWindow().setWindowAnimations(R.style.dialog_animation_bot);

        dlg.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Read at press time from the dialog's own view, so pressing again after a failure
                // resends the current text.
                final String dealComment = ((EditText) (dlg.getView().findViewById(R.id.fault_bill_feedback_dealComment))).getText().toString();
                if (TextUtils.isEmpty(dealComment)) {
                    Toast.makeText(context, "请填写处理意见", Toast.LENGTH_SHORT).show();
                } else {
                    final BaseRequest request = BaseRequest.create("SET_BILL_FEEDBACK");
                    request.put("billSn", billSn);
                    request.put("linkInfo", "");
                    // The limit time is always "1" here, unlike the generator dialog, where the
                    // user types it in.
                    request.put("limitTime", "1");
                    request.put("dealComment", dealComment);
                    WSHelper.call(context, request, new IResponseCallBack() {

                        @Override
                        public void onSuccessful(final BaseResponse result) {
                            SysDialogUtils.showToastMsg(context, "反馈成功!");
                            finish1();
                        }

                        @Override
                        public void onFail(final BaseResponse result) {
                            SysDialogUtils.showToastMsg(context, "反馈失败！");
                        }
                    });
                }
            }
        });
        dlg.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dlg.dismiss();
            }
        });

        dlg.setTitle("工单反馈");
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg.setDescHeight(params.height);
        dlg.getView();
        dlg.show();

    }

    private void finish1() {
        // Passes RESULT_OK back so the launching screen can react once the detail screen closes.
        final Intent intent = new Intent(context, BillListView_FaultActivity.class);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }
}
