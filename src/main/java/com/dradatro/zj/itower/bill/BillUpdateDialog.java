/*
 * Shows a dialog that asks for a handling comment and escalates (升级) one bill with a
 * SET_BILL_UPDATE request through WSHelper. The constructor builds and shows the dialog at once.
 * Confirm sends the request only when the comment is not empty, and on success finish1 ends the
 * host activity with RESULT_OK so the caller can react. Cancel only dismisses the dialog.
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

/***
 * 升级工单
 */
public class BillUpdateDialog {
  /**
   * The host activity is kept so finish1 can set its result and finish it after the asynchronous
   * call.
   */
  private Activity context;

  public BillUpdateDialog(final BillDetailActivity context, final String billSn, final int layout) {
    this.context = context;
    final MyDialog mDialog = new MyDialog(context, layout);
    mDialog.getWindow().setWindowAnimations(R.style.dialog_animation_bot);
    mDialog.setPositiveButton("确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String dealComment = ((EditText) mDialog.getView().findViewById(R.id.fault_bill_update_dealComment))
            .getText().toString();
        // An empty comment shows a toast and keeps the dialog open without sending anything.
        if (TextUtils.isEmpty(dealComment)) {
          Toast.makeText(context, "请填写处理意见", Toast.LENGTH_SHORT).show();
        } else {
          final BaseRequest request = BaseRequest.create("SET_BILL_UPDATE");
          request.put("billSn", billSn);
          // Unlike the reminder and transfer requests, no limitTime is sent; linkInfo is always
          // empty.
          request.put("linkInfo", "");
          request.put("dealComment", dealComment);

          WSHelper.call(context, request, new IResponseCallBack() {

            @Override
            public void onSuccessful(BaseResponse result) {
              SysDialogUtils.showToastMsg(context, "升级成功!");
              finish1();
            }

            @Override
            public void onFail(BaseResponse result) {
              // Failure only shows a toast, so the dialog stays open for another try.
              SysDialogUtils.showToastMsg(context, "升级失败!");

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
    mDialog.setTitle("工单升级");

    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // params.height holds the WRAP_CONTENT constant, so this passes that value rather than a pixel
    // height.
    mDialog.setDescHeight(params.height);

    mDialog.getView();

    // 弹出窗口
    mDialog.show();

  }

  private void finish1() {
    // The result intent names the fault list screen, and the detail activity is then finished.
    Intent data = new Intent(this.context, BillListView_FaultActivity.class);
    this.context.setResult(Activity.RESULT_OK, data);
    this.context.finish();
  }

}
