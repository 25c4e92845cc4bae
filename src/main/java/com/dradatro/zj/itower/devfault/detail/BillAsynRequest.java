/*
 * Sends a SET_BILL_STATUS call that sets one bill to billStatus. The call carries the fault cause,
 * handling result, recovery time, relief type and cause, and the isUpStation value given to the
 * constructor. The caller runs execute(). A loading dialog is shown and closed around the
 * background call, and onPostExecute sorts the reply into success, failure or one special status.
 * Every callback this class makes receives billStatus, so a shared callback can tell which status
 * change finished.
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
 * 设置工单状态
 */
public class BillAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    FaultDetailInfoVO billDetailInfoVO;
    LoadingAcDialog confirmDialog;
    /**
     * Nothing in this class changes it, so onPreExecute always shows the dialog.
     */
    boolean isNeedLoadingDialog = true;
    Context mContext;
    String billSN;
    IRequestCallBack iRequestCallBack;
    String billStatus;
    String faultCose;
    String handlerResult;
    String recovery_time;
    String reliefType;
    String reliefCause;
    String isUpStation;


    /**
     * The nine strings are stored as given and sent in doInBackground. They are all Strings, so
     * passing two of them in swapped order still compiles and sends wrong values.
     */
    public BillAsynRequest(Context context, String billSN, String billStatus, String faultCose, String handlerResult, String recovery_time,
                             String reliefType, String reliefCause, String isUpStation, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.billSN = billSN;
        this.iRequestCallBack = iRequestCallBack;
        this.billStatus = billStatus;
        this.faultCose = faultCose;
        this.handlerResult = handlerResult;
        this.recovery_time = recovery_time;
        this.reliefType = reliefType;
        this.reliefCause = reliefCause;
        this.isUpStation = isUpStation;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "SET_BILL_STATUS");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSN", billSN);
        templateData.putString("billStatus", billStatus);
        // billId goes out as an empty string on every call; only billSN carries the bill number.
        templateData.putString("billId", "");
        templateData.putString("faultCouse", faultCose);
        templateData.putString("handlerResult", handlerResult);
        templateData.putString("recovery_time", recovery_time);
        templateData.putString("reliefType", reliefType);
        templateData.putString("reliefCause", reliefCause);
        templateData.putString("isUpStation", isUpStation);

        BaseWsResponse queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("SET_BILL_STATUS");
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
        // confirmDialog stays null when onPreExecute skipped the dialog, which is why it is
        // checked here.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        super.onPostExecute(result);
        // A non-empty fault code gets a toast and onFail(billStatus).
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            SysDialogUtils.showToastMsg(mContext, "获取失败！");
            iRequestCallBack.onFail(billStatus);
        } else {
            String status = (String) result.getHashMap().get("status");
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful(billStatus);
            } else if ("告警未恢复，不允许回单".equalsIgnoreCase(status)) {
                SysDialogUtils.showToastMsg(mContext, "告警未消除，无法回单！");
            } else {
                // Any other status, including a missing one, reaches onFail without a message
                // being shown.
                iRequestCallBack.onFail(billStatus);
            }
        }
    }
}
