/*
 * Sends one BILL_GENELEC_REVERT web-service call for a bill off the UI thread, carrying the
 * generator run details given to the constructor. The usual AsyncTask order applies: onPreExecute
 * shows a loading dialog, doInBackground builds the request and calls the service, and
 * onPostExecute closes the dialog and reports the result to the IRequestCallBack. Like any
 * AsyncTask, an instance can be executed only once.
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

public class BillGenerationRevertAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    Context mContext;

    String billSN,handlerResult;

    LoadingAcDialog confirmDialog;
    /**
     * Nothing here changes this, so onPreExecute always creates and shows the dialog.
     */
    boolean isNeedLoadingDialog = true;
    IRequestCallBack iRequestCallBack;
    FaultDetailInfoVO billDetailInfoVO ;
    String oilmachineModel,power,startGenerationTime,overGenerationTime,reachTime,distance;
    private String faultCode;

    /**
     * Only stores its arguments. The bill number and run details are read later in doInBackground,
     * and execute params are ignored.
     */
    public BillGenerationRevertAsynRequest(Context context, String billSn, String oilmachineModel,
                                    String power, String startGenerationTime, String overGenerationTime, String reachTime,
                                    String faultCode, String handlerResult, String distance, IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.billSN = billSn;
        this.oilmachineModel = oilmachineModel;
        this.power = power;
        this.startGenerationTime = startGenerationTime;
        this.overGenerationTime = overGenerationTime;
        this.reachTime = reachTime;
        this.faultCode = faultCode;
        this.handlerResult = handlerResult;
        this.distance = distance;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {


        // Keys are put exactly as spelled here, including "faultCouse" and "Distance". Renaming
        // one changes the request the service receives.
        TemplateData templateData = new TemplateData();

        // portType repeats the operation name passed to invoke below.
        templateData.putString("portType", "BILL_GENELEC_REVERT");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSn", billSN);
        templateData.putString("boardType", oilmachineModel);
        templateData.putString("workRate", power);
        templateData.putString("elecBeginTime", startGenerationTime);
        templateData.putString("elecEndTime", overGenerationTime);
        templateData.putString("handlerResult",handlerResult);
        templateData.putString("faultCouse",faultCode);
        templateData.putString("arriveTime",reachTime);
        templateData.putString("Distance",distance);

        // This call blocks on the worker thread, and its parsed response goes to onPostExecute on
        // the UI thread.
        BaseWsResponse queryTaskResponse = new WsCaller<>(
                templateData, Session.currUserVO.userId,
                new CommonWsResponseParser()).invoke("BILL_GENELEC_REVERT");


        return  queryTaskResponse;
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
        // Closed first, so the dialog goes away on both the success path and the failure path.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(response);
        // A null or empty fault code means the call itself went through, and only then is the
        // "status" value in the response map checked. "OK" in any letter case counts as success.
        // Any other status shows the alarm-not-cleared toast, a fault code shows the generic
        // failure toast, and both of these end in onFail.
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
