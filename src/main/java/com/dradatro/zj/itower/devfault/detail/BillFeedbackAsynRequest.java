/*
 * Sends a SET_BILL_FEEDBACK call on a background thread for one bill, with the caller's comment
 * and the current user id, behind a loading dialog. The caller builds it with the bill number,
 * comment and callback, then runs execute(). onPostExecute closes the dialog, shows a toast on
 * failure, and calls the callback with an empty string in every outcome. The callback therefore
 * learns only whether the call worked.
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
 * 反馈工单
 */
public class BillFeedbackAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    FaultDetailInfoVO billDetailInfoVO;
    LoadingAcDialog confirmDialog;
    /**
     * Nothing in this class changes it, so the dialog is always shown.
     */
    boolean isNeedLoadingDialog = true;
    Context mContext;
    String billSn;
    IRequestCallBack iRequestCallBack;
    String dealComment;

    public BillFeedbackAsynRequest(Context context, String billSn, String dealComment, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.billSn = billSn;
        this.iRequestCallBack = iRequestCallBack;
        this.dealComment = dealComment;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "SET_BILL_FEEDBACK");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSn", billSn);
        // linkInfo and limitTime are the same on every feedback call; only billSn and dealComment
        // come from the caller.
        templateData.putString("linkInfo", "");
        templateData.putString("limitTime", "1");
        templateData.putString("dealComment", dealComment);

        BaseWsResponse queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("SET_BILL_FEEDBACK");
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
        // Closed before any message is shown, so the toast is not left behind the loading dialog.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        super.onPostExecute(result);
        // A non-empty fault code, or a status other than OK (matched ignoring case), both end in a
        // toast and onFail("").
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            SysDialogUtils.showToastMsg(mContext, "操作失败！");
            iRequestCallBack.onFail("");
        } else {
            String status = (String) result.getHashMap().get("status");
            // A null status fails this test and falls to the failure branch.
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful("");
            } else {
                SysDialogUtils.showToastMsg(mContext, "反馈工单失败！");
                iRequestCallBack.onFail("");
            }
        }
    }
}
