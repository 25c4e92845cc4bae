/*
 * Shows a confirmation dialog for accepting a fault bill, filled with the bill title and number
 * from mBillDetail. Confirming closes the dialog and sends status "0" through BillAsynRequest. On
 * success, generator-type bills flagged "是" move the activity to the generator-judgement status
 * and keep it open. All other bills move to REVERT and the detail screen finishes with RESULT_OK.
 * Cancelling only closes the dialog.
 */
package com.dradatro.zj.itower.bill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.devfault.detail.BillAsynRequest;
import com.dradatro.zj.itower.model.BillDetail;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FaultActivity;

/**
 * 工单接单
 */

public class BillAccept {

    private Activity context;

    /**
     * Status codes for BillDetailActivity.setBillStatus; the literals used in the accept callback
     * equal bill_genelec and bill_revert.
     */
    public static final String bill_accept = "ACCEPT";// 接单
    public static final String bill_genelec = "ELECTRIC_JUDGE";// 是否发电判断
    public static final String bill_audit = "AUDIT"; // 工单审核
    public static final String bill_back = "RETURNE";// 退单
    public static final String bill_revert = "REVERT";// 申请反馈

    public BillAccept(final BillDetailActivity context, final BillDetail mBillDetail, final String billSn) {
        this.context = context;

        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is replaced with self_dialog, and the
        // views are looked up only after setContentView so that findViewById searches that layout.
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.self_dialog);
        window.setGravity(Gravity.CENTER);

        window.setWindowAnimations(R.style.dialog_animation_bot);//设置对话框动画
        final TextView billContent = (TextView) window.findViewById(R.id.bill_content);
        final TextView billSnTextView = (TextView) window.findViewById(R.id.fsu_id);
        billContent.setText(mBillDetail.getBilltitle());
        billSnTextView.setText(mBillDetail.getBillsn());
        //按钮点击事件
        final Button ok = (Button) window.findViewById(R.id.func_btn);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {//工单接单
                dlg.dismiss();
                final BaseRequest request = BaseRequest.create("SET_BILL_STATUS");
                request.put("billSN", billSn);
                request.put("billStatus", "0");
                request.put("billId", "");
                request.put("faultCouse", "");
                request.put("handlerResult", "");
                // The request carries the bill number and status "0"; the callback below runs once
                // the request finishes.
                final BillAsynRequest acceptReq = new BillAsynRequest(context, billSn, "0", null, null, null, null, null, null,
                        new IRequestCallBack() {

                            @Override
                            public void onSuccessful(final Object result) {
                                Toast.makeText(context, "接单成功", Toast.LENGTH_SHORT).show();

                                // 判断是普通工单　还是　电力工单
                                if (mBillDetail.getFaultType().equals("GENERELEC")
                                        && mBillDetail.getSt_ifgenelec().equalsIgnoreCase("是")) {
                                    // Reached only when the fault type is exactly "GENERELEC" and
                                    // the generator flag equals "是", ignoring case; the screen
                                    // then stays open for the judgement step, unlike the else
                                    // branch.
                                    context.setBillStatus("ELECTRIC_JUDGE");
                                } else {
                                    context.setBillStatus("REVERT");
                                    finish1();
                                }
                            }

                            @Override
                            public void onFail(final Object result) {
                                Toast.makeText(context, "接单失败!", Toast.LENGTH_SHORT).show();
                            }
                        });
                acceptReq.execute();
            }
        });
        final Button cancel = (Button) window.findViewById(R.id.cancel_btn);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dlg.cancel();
            }
        });
    }

    private void finish1() {
        // Returns RESULT_OK to the launching screen and closes the detail view.
        final Intent intent = new Intent(context, BillListView_FaultActivity.class);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

}
