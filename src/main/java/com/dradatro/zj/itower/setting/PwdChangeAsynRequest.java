/*
 * Runs the password-change web-service call off the UI thread. It copies up to three positional
 * parameters into TemplateData under fixed keys, adds the current login name, and calls the
 * service through WsCaller. Back on the UI thread, it sends the response to the callback's onFail
 * or onSuccessful.
 */
package com.dradatro.zj.itower.setting;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.CommonWsResponseParser;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

public class PwdChangeAsynRequest  extends AsyncTask<String, Void, BaseWsResponse> {
    LoadingAcDialog confirmDialog;   
    private IRequestCallBack asynReq;
    private Context mContext;   
    public  PwdChangeAsynRequest(Context context,IRequestCallBack asynReq){
            this.mContext = context;
            this.asynReq=asynReq;
            }
    @Override   
    protected BaseWsResponse doInBackground(String... params) {   
        TemplateData templateData = new TemplateData();
        String[] temp = new String[]{"portType","oldPassword","newPassword"};
        // Each parameter is matched to a key by position. More than three parameters would overrun
        // temp, and fewer leave the later keys unset. SettingActivity passes portType, old
        // password and new password in that order.
        for(int i=0;i<params.length;i++){
        templateData.putString(temp[i], params[i]);
        }
        // The session's login name is sent as loginName, while the caller is identified to
        // WsCaller by Session.currUserVO.userId.
        String userId =Session.getSession().getCurrUserVO().loginName;
        templateData.putString("loginName", userId);
        BaseWsResponse response = new WsCaller<>(templateData,Session.currUserVO.userId, new CommonWsResponseParser()).invoke(ItowerConstants.MOBILE_CHANGPASSWORD);
        return response;   
    }   

    @Override   
    protected void onPreExecute() {   
        super.onPreExecute();   
    }   

    @Override   
    protected void onPostExecute(BaseWsResponse resultResponse) {   
        super.onPostExecute(resultResponse);   

        // A response counts as a failure only when both the fault code and the fault description
        // are set. A fault code without a description goes to onSuccessful.
        if (resultResponse.getFaultCode() != null && resultResponse.getFaultDesc() != null) {  
            asynReq.onFail(resultResponse);
        } else {
            asynReq.onSuccessful(resultResponse);
        }   
    }   

}
