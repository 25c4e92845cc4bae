/*
 * Sends one alarm dispatch request, ALARM_CREATE_BILL, for an alarm and a chosen receiver, and
 * reports back through IRequestCallBack. execute first runs onPreExecute, which optionally shows a
 * loading dialog. doInBackground then builds the TemplateData and calls WsCaller with MapParser,
 * and onPostExecute handles the result on the main thread. onSuccessful receives the response map
 * only when the fault code is null or empty and the status equals OK ignoring case. Every other
 * outcome shows a toast instead.
 */
package com.dradatro.zj.itower.alarm.dispatch;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.dataconvert.MapParser;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

import java.util.HashMap;

public class AlarmDispatchAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    Context mContext;
    LoadingAcDialog confirmDialog;//等待窗口
    /**
     * onPreExecute reads this when the task starts, so setLoadingDialogVisible has to be called
     * before execute to take effect.
     */
    boolean isNeedLoadingDialog = true;
    IRequestCallBack iRequestCallBack;

    private AlarmInfo alarmInfoVO;
    private String notifyUserId;

    public AlarmDispatchAsynRequest(Context context, AlarmInfo alarmInfoVO, String notifyUserId, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.alarmInfoVO = alarmInfoVO;
        this.notifyUserId = notifyUserId;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... paramArrayOfParams) {

        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.ALARM_CREATE_BILL);
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        // alarmInfoVO must be non-null here, because its id is read on the background thread.
        templateData.putString("id", alarmInfoVO.getid());// 告警ID
        templateData.putString("notifyUserId", notifyUserId);


        BaseWsResponse response = new WsCaller<HashMap<String, String>>(templateData, Session.currUserVO.userId, new MapParser()).invoke(ItowerConstants.ALARM_CREATE_BILL);
        // templateData:封装请求参数
        // invoke(ItowerConstants.ALARM_CREATE_BILL):获取返回值BaseWsResponse
        return response;
    }

    @Override
    protected void onPreExecute() {

        // When the dialog is not wanted, super.onPreExecute is skipped as well, which changes
        // nothing because the AsyncTask base method is empty.
        if (isNeedLoadingDialog == true) {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }

    }

    @Override
    protected void onPostExecute(BaseWsResponse response) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        super.onPostExecute(response);
        // Any non-empty fault code counts as a failure here, whether or not a description is
        // present.
        if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
            SysDialogUtils.showToastMsg(mContext, "获取失败！");
            return;
        }

        HashMap<String, Object> resultMap = response.getHashMap();
        String status = (String) resultMap.get("status");
        // The null check comes first, so a response without a status falls to the toast instead of
        // reaching the callback.
        if (status != null && status.equalsIgnoreCase("OK")) {
            iRequestCallBack.onSuccessful(resultMap);
        } else {
            SysDialogUtils.showToastMsg(mContext, "获取FSU设备详情状态码不正确！");
        }
    }

    public void setLoadingDialogVisible(boolean b) {
        this.isNeedLoadingDialog = b;
    }


}
