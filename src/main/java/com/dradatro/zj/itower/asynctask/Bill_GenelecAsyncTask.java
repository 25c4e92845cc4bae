/*
 * Sends one SET_BILL_ELECTRICT_JUDGE web-service call for a bill in the background, carrying an
 * action type, a time limit and a comment. onPreExecute shows a loading dialog, doInBackground
 * builds and sends the request, and onPostExecute closes the dialog and tells the IRequestCallBack
 * whether the server answered with status OK.
 */
package com.dradatro.zj.itower.asynctask;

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

public class Bill_GenelecAsyncTask extends AsyncTask<String, Void, BaseWsResponse> {

    private String limitTime;
    private String dealComment;
    private String actionType;
    Context mContext;

    String billSN;

    LoadingAcDialog confirmDialog;
    boolean isNeedLoadingDialog = true;
    IRequestCallBack iRequestCallBack;
    FaultDetailInfoVO billDetailInfoVO ;

    /**
     * Only stores its arguments. actual_waitTime is later sent as limitTime and genelec_remark as
     * dealComment.
     */
    public Bill_GenelecAsyncTask(Context context, String billSn, String actionType,
                                 String actual_waitTime, String genelec_remark, IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.billSN = billSn;
        this.iRequestCallBack = iRequestCallBack;
        this.actionType = actionType;
        this.limitTime = actual_waitTime;
        this.dealComment = genelec_remark;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        // Built on the worker thread. Execute params are ignored, and every value comes from the
        // constructor.
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "SET_BILL_ELECTRICT_JUDGE");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSn", billSN);
        templateData.putString("actionType", actionType);
        templateData.putString("limitTime", limitTime);
        templateData.putString("dealComment", dealComment);

        // The operation name here is the same string as the portType entry above.
        BaseWsResponse queryTaskResponse = new WsCaller<>(
                templateData, Session.currUserVO.userId,
                new CommonWsResponseParser()).invoke("SET_BILL_ELECTRICT_JUDGE");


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
    protected void onPostExecute(BaseWsResponse response) {
        // Closed first, so the dialog goes away whatever the outcome.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(response);
        // Success needs both a null or empty fault code and a "status" of "OK" in any letter case.
        // A bad status shows the same alarm-not-cleared toast as the revert task, a fault code
        // shows the generic failure toast, and each failure calls onFail.
        if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {

            String status = (String) response.getHashMap().get("status");
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful(billDetailInfoVO);
            } else {
                SysDialogUtils.showToastMsg(mContext, "告警未消除，无法回单！");
                iRequestCallBack.onFail(billDetailInfoVO);
            }
        } else {
            SysDialogUtils.showToastMsg(mContext, "获取失败！");
            iRequestCallBack.onFail(billDetailInfoVO);
        }

    }
}
