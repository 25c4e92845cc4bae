/*
 * Runs one web-service call in the background and hands the response to a callback. A loading
 * dialog is shown before the call, and the request template is built from positional string
 * parameters plus the current user's ID. The call is invoked with the common response parser, and
 * afterwards the dialog is dismissed and the response goes to the callback.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.CommonWsResponseParser;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

public class DevWattAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    private Activity mContext;
    private IRequestCallBack asynReq;

    LoadingAcDialog confirmDialog;

    public DevWattAsynRequest(Activity context, IRequestCallBack asynReq) {
        this.mContext = context;
        this.asynReq = asynReq;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        TemplateData templateData = new TemplateData();
        // Parameters are positional, so callers must pass at most four values in this order. For
        // example, execute(P, "F1", "D1", "100") yields portType=P, fsuid=F1, deviceId=D1,
        // watt=100.
        String[] temp = new String[]{"portType", "fsuid", "deviceId", "watt"};
        for (int i = 0; i < params.length; i++) {
            templateData.putString(temp[i], params[i]);
        }
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);

        WsCaller<BaseWsResponse> caller = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());

        // The first parameter both fills the template and selects the operation that is invoked.
        BaseWsResponse response = caller.invoke(templateData.get("portType"));
        return response;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        confirmDialog = new LoadingAcDialog(mContext);

        confirmDialog.show();
    }

    @Override
    protected void onPostExecute(BaseWsResponse resultResponse) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(resultResponse);
        // Only onSuccessful is reached here, so the callback must check the response's fault
        // fields itself.
        asynReq.onSuccessful(resultResponse);
    }

}
