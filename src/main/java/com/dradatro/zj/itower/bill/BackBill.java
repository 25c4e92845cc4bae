/*
 * Returns a fault bill as soon as the object is constructed. The constructor sends a BACK_BILL
 * request for billSn with a fixed fault cause and an empty handler result. On success it shows a
 * toast and finishes the hosting detail activity with RESULT_OK; on failure it only shows a toast
 * and the screen stays open.
 */
package com.dradatro.zj.itower.bill;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.zj.itower.common.network.IResponseCallBack;
import com.dradatro.zj.itower.common.network.WSHelper;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.model.base.BaseResponse;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FaultActivity;

/**
 * 工单退单
 */

public class BackBill {

    private Activity context;

    public BackBill(final BillDetailActivity context, final String billSn) {
        this.context = context;

        final BaseRequest request = BaseRequest.create("BACK_BILL");
        request.put("billSn", billSn);
        request.put("faultCouse", "障碍未修复");
        request.put("handlerResult", "");
        WSHelper.call(context, request, new IResponseCallBack() {

            @Override
            public void onSuccessful(final BaseResponse result) {
                SysDialogUtils.showToastMsg(context, "退单成功!");
                finish1();
            }

            @Override
            public void onFail(final BaseResponse result) {
                SysDialogUtils.showToastMsg(context, "退单失败！");
            }
        });
    }


    private void finish1() {
        // The intent only carries the result back to the screen that started this activity;
        // setResult does not open BillListView_FaultActivity.
        final Intent intent = new Intent(context, BillListView_FaultActivity.class);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

}
