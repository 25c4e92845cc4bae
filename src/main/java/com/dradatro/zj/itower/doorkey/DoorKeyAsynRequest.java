/*
 * Runs one web-service call on a background thread and passes the response to an IRequestCallBack
 * on the UI thread. The strings given to execute become request fields in a fixed order, the
 * session user is added, and WsCaller sends the request with CommonWsResponseParser, using the
 * first string as the port type. When checkState is true, a loading dialog stays up for the
 * duration of the call.
 */
package com.dradatro.zj.itower.doorkey;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.CommonWsResponseParser;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

public class DoorKeyAsynRequest extends AsyncTask<String, Void, BaseWsResponse>{

    private Activity mContext; 
    private IRequestCallBack idoorKeyReq;
    
    LoadingAcDialog confirmDialog;
    boolean checkState;

    public DoorKeyAsynRequest(Activity context, boolean checkState, IRequestCallBack idoorKeyReq){
        this.mContext = context;
        this.idoorKeyReq = idoorKeyReq;
        this.checkState = checkState;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
         //初始化TemplateData模板数据
        TemplateData templateData = new TemplateData();
        // Names for the positional params: params[0] becomes portType, params[1] FSUID, and so on,
        // so callers may pass at most four strings.
        String[] temp = {"portType","FSUID","DeviceID","SemaphoreId"};
        for (int i = 0; i < params.length; i++) {
            templateData.putString(temp[i], params[i]);
        }
        
        templateData.putString("userID" , Session.getSession().getCurrUserVO().userId);
        
        String semaphoreId = templateData.get("SemaphoreId");
        // A missing or empty SemaphoreId, for example when only three params are passed, is
        // replaced by a fixed default before the call.
        if(TextUtils.isEmpty(semaphoreId)){
            semaphoreId = "0417201001";
            templateData.putString("SemaphoreId",semaphoreId);
        }
        
        //初始化WsAdapter，第二次参数传递的为登录账号
        WsCaller<BaseWsResponse> adpter = new WsCaller<>(templateData, Session.currUserVO.userId, new CommonWsResponseParser());
        
        return adpter.invoke(templateData.get("portType"));

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        
        // The dialog is shown only when checkState is true, and onPostExecute dismisses it under
        // the same flag.
        if(checkState){ //查询门禁状态，是否需要显示提示对话框

            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }
    }
    
    @Override
    protected void onPostExecute(BaseWsResponse resultResponse) {
        if (checkState && confirmDialog != null)
            confirmDialog.dismiss();

        super.onPostExecute(resultResponse);
        // The callback gets every response, fault responses included, so it must check the fault
        // fields and the status itself; onFail is not called here.
        idoorKeyReq.onSuccessful(resultResponse);  //执行获取之后的操作(开锁或关锁)
    }
}
