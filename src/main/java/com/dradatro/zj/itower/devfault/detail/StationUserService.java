/*
 * Fetches a site's users in the background and reports them through an IRequestCallBack.
 * onPreExecute shows a loading dialog on the UI thread, doInBackground builds the GET_STATION_USER
 * request and has StationUserParser read the reply, and onPostExecute closes the dialog and then
 * calls either onSuccessful with the user list or onFail. A fault code and a status other than OK
 * both end in an error dialog and onFail with an empty string.
 */
package com.dradatro.zj.itower.devfault.detail;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询站址用户信息
 * 
 */
public class StationUserService extends AsyncTask<String, Void, BaseWsResponse> {

    LoadingAcDialog     confirmDialog;
    /**
     * When false, onPreExecute shows no dialog and confirmDialog stays null, which onPostExecute
     * checks before dismissing.
     */
    boolean             isNeedLoadingDialog = true;
    Context             mContext;
    String              siteId;
    IRequestCallBack    iRequestCallBack;

    public StationUserService(Context context, String siteId, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.siteId = siteId;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        final TemplateData templateData = new TemplateData();
        templateData.putString("portType", "GET_STATION_USER");
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        // The request carries the current user's ID and the siteId given to the constructor.
        templateData.putString("siteId", siteId);

        final WsCaller<? extends BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData,
                Session.currUserVO.userId,
                new StationUserParser());
        BaseWsResponse queryTaskResponse = wsCaller.invoke("GET_STATION_USER");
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
        // The dialog is closed before any outcome is handled, so it is dismissed on success and on
        // failure alike.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(result);
        // A non-empty fault code is treated as failure before the status is looked at. A null or
        // empty fault code both mean no fault.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            SysDialogUtils.showSingleDialog(mContext, "操作失败！");
            iRequestCallBack.onFail("");
            return;
        }
        final String status = (String) result.getHashMap().get("status");
        // The status comparison ignores case, so ok and OK both succeed. A missing status counts
        // as failure.
        if ("OK".equalsIgnoreCase(status)) {
            // userList is null when the reply had no users element, and in that case the callback
            // receives the null.
            ArrayList<HashMap<String, String>> userList = (ArrayList<HashMap<String, String>>) result.getHashMap()
                    .get("userList");
            iRequestCallBack.onSuccessful(userList);
        } else {
            SysDialogUtils.showSingleDialog(mContext, "查询站址用户信息失败！");
            iRequestCallBack.onFail("");
        }
    }

}
