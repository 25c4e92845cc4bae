/*
 * Shows a dialog that asks for a handling comment and sends a reminder (催单) for one bill. The
 * constructor builds and shows the dialog at once. Confirm checks the comment and posts a
 * SET_BILL_REMINDER request through WSHelper. On success, finish1 ends the host detail activity
 * with RESULT_OK so the caller can react, and cancel only dismisses the dialog.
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
import com.dradatro.zj.itower.ui.BillListView_MonitorActivity;
import com.dradatro.zj.itower.ui.dialog.MyDialog;

public class BillReminderDialog {
  /**
   * The host activity is kept so finish1 can set its result and finish it when the asynchronous
   * call returns.
   */
  private Activity context;

  public BillReminderDialog(final BillDetailActivity context, final String billSn, final int layout) {
    this.context = context;
    final MyDialog mDialog = new MyDialog(context, layout);
    mDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bot);
    mDialog.setPositiveButton("确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_reminder_dealComment))
            .getText().toString();
        // An empty comment stops here with a toast, so the dialog stays open and no request is
        // sent.
        if (TextUtils.isEmpty(dealComment)) {
          Toast.makeText(context, "请填写处理意见", Toast.LENGTH_SHORT).show();
        } else {
          final BaseRequest request = BaseRequest.create("SET_BILL_REMINDER");
          request.put("billSn", billSn);
          // linkInfo is always sent empty and limitTime is fixed at "1"; only billSn and the typed
          // comment vary.
          request.put("linkInfo", "");
          request.put("limitTime", "1");
          request.put("dealComment", dealComment);

          WSHelper.call(context, request, new IResponseCallBack() {

            @Override
            public void onSuccessful(BaseResponse result) {
              SysDialogUtils.showToastMsg(context, "催单成功!");
              finish1();
            }

            @Override
            public void onFail(BaseResponse result) {
              // On failure only a toast is shown, so the dialog stays open and the user can submit
              // again.
              SysDialogUtils.showToastMsg(context, "催单失败");
            }
          });

        }

      }

    });
    mDialog.setNegativeButton("取消", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialog.dismiss();
      }
    });
    mDialog.setTitle("工单催单");

    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // params.height holds the WRAP_CONTENT constant, so this passes that value rather than a pixel
    // height.
    mDialog.setDescHeight(params.height);

    mDialog.getView();

    // 弹出窗口
    mDialog.show();

  }

  /***
   * 催单成功后回退到列表页
   */
  private void finish1() {
    // The result intent names the monitor list screen, not the fault list screen used by the other
    // bill dialogs.
    Intent data = new Intent(this.context, BillListView_MonitorActivity.class);
    this.context.setResult(Activity.RESULT_OK, data);
    this.context.finish();
  }

}
