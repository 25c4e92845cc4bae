/*
 * Sends a SET_BILL_TRANSFORM call for one bill on a background thread, carrying the comment, the
 * notifyUserId value and the current user id. The caller builds it and runs execute(). A loading
 * dialog covers the call, and onPostExecute closes it before reporting. On failure a dialog
 * message is shown, and the callback receives an empty string whether the call worked or not.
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
 * 转派工单
 */
public class BillTransformAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    LoadingAcDialog confirmDialog;
    /**
     * Nothing in this class changes it, so the loading dialog is always shown.
     */
    boolean isNeedLoadingDialog = true;
    Context mContext;
    String billSn;
    String notifyUserId;
    IRequestCallBack iRequestCallBack;
    String dealComment;

    /**
     * notifyUserId comes before dealComment here. Both are Strings, so swapping them at a call
     * site still compiles and sends each value under the other key.
     */
    public BillTransformAsynRequest(Context context, String billSn, String notifyUserId, String dealComment, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.billSn = billSn;
        this.iRequestCallBack = iRequestCallBack;
        this.dealComment = dealComment;
        this.notifyUserId = notifyUserId;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "SET_BILL_TRANSFORM");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSn", billSn);
        // linkInfo is sent empty and limitTime as "1" on every call.
        templateData.putString("linkInfo", "");
        templateData.putString("dealComment", dealComment);
        templateData.putString("limitTime", "1");
        templateData.putString("notifyUserId", notifyUserId);

        BaseWsResponse queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("SET_BILL_TRANSFORM");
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
        // A fault code that is neither null nor empty means the call failed, whatever the status
        // says.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            SysDialogUtils.showSingleDialog(mContext, "操作失败！");
            iRequestCallBack.onFail("");
        } else {
            String status = (String) result.getHashMap().get("status");
            // A null or non-OK status (matched ignoring case) reaches the failure dialog and
            // onFail("").
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful("");
            } else {
                SysDialogUtils.showSingleDialog(mContext, "转派工单失败！");
                iRequestCallBack.onFail("");
            }
        }
    }
}
