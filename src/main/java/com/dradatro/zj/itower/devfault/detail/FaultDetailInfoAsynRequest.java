/*
 * Loads one bill's detail as a FaultDetailInfoVO on a background thread through
 * QueryDetailTaskService, optionally behind a loading dialog. The service object is created in
 * doInBackground and kept in a field, so onPostExecute can read the parsed map from that same
 * service afterwards. Only an OK status with a BillVO entry reaches the callback. Every other
 * outcome shows a toast, and neither callback method is called.
 */
package com.dradatro.zj.itower.devfault.detail;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.vo.FaultDetailInfoVO;

import java.util.HashMap;

/**
 * 获取故障工单详情
 */
public class FaultDetailInfoAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    FaultDetailInfoVO billDetailInfoVO;
    /**
     * Created in doInBackground and read in onPostExecute, which runs after it. The map read there
     * therefore belongs to this task's own call.
     */
    QueryDetailTaskService service = null;
    LoadingAcDialog confirmDialog;
    boolean isNeedLoadingDialog = true;
    Context mContext;
    String billSn;
    IRequestCallBack iRequestCallBack;

    public FaultDetailInfoAsynRequest(Context context, String billSn, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.billSn = billSn;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        service = new QueryDetailTaskService(billSn);
        BaseWsResponse queryTaskResponse = service.queryTask();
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
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(result);
        // Here a failed call only shows a toast; nothing in this class calls onFail.
        if (result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            Toast.makeText(mContext, "获取失败！", Toast.LENGTH_LONG).show();
        } else {
            HashMap<String, Object> resultMap = service.getMap();
            String status = (String) resultMap.get("status");
            // status is checked for null first because the map may lack it, and the match ignores
            // case.
            if (status != null && status.equalsIgnoreCase("OK")) {
                billDetailInfoVO = (FaultDetailInfoVO) resultMap.get("BillVO");
                // An OK reply without a BillVO entry gets a toast and returns without calling
                // back.
                if (billDetailInfoVO == null) {
                    Toast.makeText(mContext, "获取数据为空", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    iRequestCallBack.onSuccessful(billDetailInfoVO);
                }
            } else {
                Toast.makeText(mContext, "获取数据状态码不正确！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 设置是否显示 loadingdialog
     */
    public void setVisibleState(boolean visible) {
        // Must be called before execute(), because onPreExecute reads the flag when the task
        // starts. Once the task has started, changing it has no effect on the dialog.
        isNeedLoadingDialog = visible;
    }
}
