/*
 * Fetches one page of monitor-box bills off the main thread. onPreExecute can show a loading
 * dialog. doInBackground builds QueryFaultMonitorListService and calls it. onPostExecute closes
 * the dialog, reads the map that the same service instance parsed, shows a toast on every failure,
 * and sends either the bill list or the response to the callback. setVisibleState only takes
 * effect if it is called before execute().
 */
package com.dradatro.zj.itower.devfault.monitor.list;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;

import java.util.HashMap;
import java.util.List;

/**
 * 获取监控箱工单列表异步请求
 */
public class FaultMonitorInfoAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    /**
     * Created in doInBackground and read again in onPostExecute to get the parsed result map.
     */
    QueryFaultMonitorListService service = null;

    /**
     * Defaults to true and is read in onPreExecute, so a change made after execute() has no
     * effect.
     */
    boolean isNeedLoadingDialog = true;

    Activity mContext;
    String mStart;
    LoadingAcDialog confirmDialog;

    IRequestCallBack iRequestCallBack;
    List<FaultListInfoVO> list;
    String billStatus;

    String userID;
    String provinceId;

    public FaultMonitorInfoAsynRequest(Activity context, String start, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.iRequestCallBack = iRequestCallBack;
        this.mStart = start;
    }

    public FaultMonitorInfoAsynRequest(Activity context, String provinceId, String billStatus, String start,
                                       IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.provinceId = provinceId;
        this.billStatus = billStatus;
        this.mStart = start;
        this.iRequestCallBack = iRequestCallBack;
    }

    //子线程获取监控箱工单列表
    @Override
    protected BaseWsResponse doInBackground(String... params) {

        // The varargs params are ignored; all query values come from the constructor fields.
        service = new QueryFaultMonitorListService(this.provinceId, this.billStatus, this.mStart);
        BaseWsResponse response = service.queryTask();
        return response;
    }

    //按需显示加载框
    @Override
    protected void onPreExecute() {

        if (this.isNeedLoadingDialog) {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }

    }

    //处理返回结果
    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(BaseWsResponse response) {

        // The dialog is null when the loading dialog was turned off.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(response);
        // Any non-empty fault code counts as a failure. It is checked before the service map is
        // touched.
        if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
            SysDialogUtils.showToastMsg(mContext, "获取失败！");
            this.iRequestCallBack.onFail(response);
            return;
        }
        HashMap<String, Object> resultMap = service.getMap();
        String status = (String) resultMap.get("status");
        // Status is compared without regard to case. A null or different status goes to onFail.
        if (status != null && status.equalsIgnoreCase("OK")) {
            list = (List<FaultListInfoVO>) resultMap.get("BillList");
            // An empty or missing list is sent to onFail, so onSuccessful only ever receives a
            // non-empty list.
            if (list == null || list.size() == 0) {
                SysDialogUtils.showToastMsg(mContext, "获取工单列表为空");
                this.iRequestCallBack.onFail(response);
            } else if (list != null) {
                iRequestCallBack.onSuccessful(list);
            }
        } else {
            SysDialogUtils.showToastMsg(mContext, "获取工单状态码不正确！");
            this.iRequestCallBack.onFail(response);
        }
    }

    public void setVisibleState(boolean isNeedLoadingDialog) {
        this.isNeedLoadingDialog = isNeedLoadingDialog;
    }
}
