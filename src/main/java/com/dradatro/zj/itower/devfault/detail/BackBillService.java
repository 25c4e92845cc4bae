/*
 * Sends a BACK_BILL web-service call for one bill on a background thread, carrying the current
 * user, bill number, fault cause and handling result. The caller builds it with those values and a
 * callback, then runs execute(). onPreExecute shows a loading dialog, doInBackground makes the
 * call, and onPostExecute closes the dialog and reports to the callback. The raw response is also
 * kept in a field so that getMap can read from it afterwards.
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

import java.util.HashMap;

public class BackBillService extends AsyncTask<String, Void, BaseWsResponse> {
    /**
     * Set only in doInBackground, so it stays null until the background call has run.
     */
    BaseWsResponse queryTaskResponse = null;
    private LoadingAcDialog confirmDialog;
    private Context mContext;
    private String billSn;
    private String faultCouse;
    private String handlerResult;
    IRequestCallBack iRequestCallBack;

    public BackBillService(Context mContext, String billSn, String faultCouse, String handlerResult, IRequestCallBack iRequestCallBack) {
        this.billSn = billSn;
        this.faultCouse = faultCouse;
        this.handlerResult = handlerResult;
        this.mContext = mContext;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        confirmDialog = new LoadingAcDialog(mContext);
        confirmDialog.show();
    }

    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(result);
        // A non-empty fault code means the call itself failed. The whole response object goes to
        // onFail after a dialog is shown.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            SysDialogUtils.showSingleDialog(mContext, "获取失败！");
            iRequestCallBack.onFail(result);
        } else {
            String status = (String) result.getHashMap().get("status");
            // The match ignores case, so "ok" also counts. onSuccessful receives only the status
            // string, not the map. A missing status is null, fails this test, and goes to onFail.
            if ("OK".equalsIgnoreCase(status)) {
                iRequestCallBack.onSuccessful(status);
            } else {
                SysDialogUtils.showSingleDialog(mContext, "获取数据状态码不正确！");
                iRequestCallBack.onFail(status);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getMap() {
        // Works only after doInBackground has run, because queryTaskResponse is null before then.
        // It returns null when the response has no queryAcceptTaskMap entry.
        return (HashMap<String, Object>) queryTaskResponse.getHashMap().get("queryAcceptTaskMap");
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", "BACK_BILL");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("billSN", billSn);
        templateData.putString("faultCouse", faultCouse);
        templateData.putString("handlerResult", handlerResult);

        queryTaskResponse = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser()).invoke("BACK_BILL");
        return queryTaskResponse;
    }
}
