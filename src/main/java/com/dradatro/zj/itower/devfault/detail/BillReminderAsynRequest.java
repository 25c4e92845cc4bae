/*
 * Sends a SET_BILL_REMINDER call on a background thread for one bill, with the caller's comment
 * and the current user id, behind a loading dialog. It is started with execute() after being built
 * with the bill number, comment and callback. onPostExecute closes the dialog, shows a dialog
 * message on failure, and calls the callback with an empty string in each outcome. No data from
 * the reply reaches the caller.
 */
package com.dradatro.zj.itower.devfault.detail;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.CommonWsResponseParser;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.vo.FaultDetailInfoVO;

/**
 * 催办工单
 */
public class BillReminderAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    FaultDetailInfoVO billDetailInfoVO;
    LoadingAcDialog confirmDialog;
    /**
     * Nothing in this class changes it, so onPreExecute always shows the loading dialog.
     */
    boolean isNeedLoadingDialog = true;
    Context mContext;
    String billSn;
    IRequestCallBack iRequestCallBack;
    String dealComment;

    public BillReminderAsynRequest(Context context, String billSn, String dealComment, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.billSn = billSn;
        this.iRequestCallBack = iRequestCallBack;
        this.dealComment = dealComment;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "SET_BILL_REMINDER");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSn", billSn);
        // linkInfo is always empty and limitTime always "1"; the caller supplies only billSn and
        // dealComment.
        templateData.putString("linkInfo", "");
        templateData.putString("limitTime", "1");
        templateData.putString("dealComment", dealComment);

        BaseWsResponse queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("SET_BILL_REMINDER");
        return queryTaskResponse;
    }

    @Override
    protected void onPreExecute() {
        if (isNeedLoadingDialog) {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        super.onPostExecute(result);
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            // Failure messages here use showSingleDialog rather than a toast.
            SysDialogUtils.showSingleDialog(mContext, "操作失败！");
            iRequestCallBack.onFail("");
        } else {
            String status = (String) result.getHashMap().get("status");
            // The status is matched ignoring case. A missing status is null, fails the test, and
            // goes to onFail("").
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful("");
            } else {
                SysDialogUtils.showSingleDialog(mContext, "反馈工单失败！");
                iRequestCallBack.onFail("");
            }
        }
    }
}
