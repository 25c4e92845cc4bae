/*
 * Sends a SET_BILL_UPDATE call for one bill with the caller's comment and the current user id on a
 * background thread, behind a loading dialog. The caller builds it with the bill number, comment
 * and callback, then runs execute(). Unlike the feedback, reminder and transfer requests, it sends
 * no limitTime. onPostExecute closes the dialog, shows a dialog message on failure, and passes an
 * empty string to the callback either way.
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

/**
 * 更新工单
 */
public class BillUpdateAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    LoadingAcDialog confirmDialog;
    /**
     * Nothing in this class changes it, so onPreExecute always shows the dialog.
     */
    boolean isNeedLoadingDialog = true;
    Context mContext;
    String billSN;
    IRequestCallBack iRequestCallBack;
    String dealComment;

    public BillUpdateAsynRequest(Context context, String billSN, String dealComment, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.billSN = billSN;
        this.iRequestCallBack = iRequestCallBack;
        this.dealComment = dealComment;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "SET_BILL_UPDATE");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        // The key is billSN with a capital N, as in the status request; the feedback and reminder
        // requests use billSn.
        templateData.putString("billSN", billSN);
        templateData.putString("linkInfo", "");
        templateData.putString("dealComment", dealComment);

        BaseWsResponse queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("SET_BILL_UPDATE");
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
        // A non-empty fault code, or a status other than OK ignoring case (including none), ends
        // in a message dialog and onFail("").
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            SysDialogUtils.showSingleDialog(mContext, "操作失败！");
            iRequestCallBack.onFail("");
        } else {
            String status = (String) result.getHashMap().get("status");
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful("");
            } else {
                SysDialogUtils.showSingleDialog(mContext, "更新工单失败！");
                iRequestCallBack.onFail("");
            }
        }
    }
}
