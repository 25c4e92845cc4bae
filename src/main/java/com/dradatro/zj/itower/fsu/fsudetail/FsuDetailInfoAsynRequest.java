/*
 * Runs the FSU detail query off the UI thread and hands the result to an IRequestCallBack on the
 * UI thread. doInBackground creates the query service for fsuId and returns its response.
 * onPostExecute then reads that same service's result map, so the service field carries state
 * between the two steps. A fault code, a status other than OK, or a missing Result each show a
 * dialog instead; only success reaches onSuccessful.
 */
package com.dradatro.zj.itower.fsu.fsudetail;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

import java.util.HashMap;

public class FsuDetailInfoAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    QueryFsuDetailInfoService service = null;
    FsuDetailInfo fsuDetailInfo;
    Context mContext;
    IRequestCallBack iRequestCallBack;
    String fsuId="";
    /**
     * Read in onPreExecute, so setLoadingDialogVisible only takes effect if called before
     * execute().
     */
    boolean isNeedLoadingDialog=true;
    LoadingAcDialog confirmDialog;
    public FsuDetailInfoAsynRequest(Context context, String fsuId, IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.fsuId=fsuId;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... paramArrayOfParams) {
        service = new QueryFsuDetailInfoService(fsuId);
        BaseWsResponse response = service.queryTask();
        return response;
    };

    @Override
    protected void onPreExecute() {
        if (isNeedLoadingDialog) {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }
    }
    
    protected void onPostExecute(BaseWsResponse response) {
        // Dismissed before any branching, so the dialog closes on every outcome.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(response);
        // 异常处理
        if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
            SysDialogUtils.showSingleDialog(mContext, "获取失败！");
        } else {
            HashMap<String, Object> resultMap = this.service.getMap();
            // 查询是否正常
            String status = (String) resultMap.get("status");
            // Case is ignored, so "ok" also counts as success.
            if (status != null && status.equalsIgnoreCase("OK")) {
                fsuDetailInfo = (FsuDetailInfo) resultMap.get("Result");
                if (fsuDetailInfo == null) {
                    SysDialogUtils.showSingleDialog(mContext, "获取FSU详情失败!");
                } else {
                    iRequestCallBack.onSuccessful(fsuDetailInfo);
                }
            } else {
                SysDialogUtils.showSingleDialog(mContext, "获取FSU状态码不正确！");
            }
        }
    };

    public void setLoadingDialogVisible(boolean state) {
        this.isNeedLoadingDialog = state;
    }
}
