/*
 * Sends one XUNJIAN_REFRESH web-service call for a task id off the UI thread while a loading
 * dialog is shown. It then reports the result to the IRequestCallBack, passing the task id. Status
 * OK means success, and any other status is shown as unfinished items still remaining.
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

public class XunJianAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    Context mContext;

    private String taskId;

    LoadingAcDialog confirmDialog;
    boolean isNeedLoadingDialog = true;
    IRequestCallBack iRequestCallBack;
    /**
     * Keeps the task id both to send it and to hand it back in the callback, so the caller can
     * tell which task the result is for.
     */
    public XunJianAsynRequest(Context context,String taskId,IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.taskId = taskId;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        // Only portType, userID and taskId are sent, and execute params are ignored.
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "XUNJIAN_REFRESH");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("taskId", taskId);

        BaseWsResponse queryTaskResponse = new WsCaller<>(
                templateData, Session.currUserVO.userId,
                new CommonWsResponseParser()).invoke("XUNJIAN_REFRESH");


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
        // Closed first, so the dialog goes away on every outcome.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(response);
        // A null or empty fault code plus a status of "OK" in any letter case calls onSuccessful.
        // A different status shows the items-not-finished toast and a fault code shows the generic
        // failure toast, and both are followed by onFail.
        if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {

            String status = (String) response.getHashMap().get("status");
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful(taskId);
            } else {
                SysDialogUtils.showToastMsg(mContext, "还有没完成的项目！");
                iRequestCallBack.onFail(taskId);
            }
        } else {
            SysDialogUtils.showToastMsg(mContext, "获取失败！");
            iRequestCallBack.onFail(taskId);
        }

    }
}
