/*
 * Runs one fault bill list query off the UI thread and reports the outcome to an IRequestCallBack
 * on the UI thread. onPreExecute may show a LoadingAcDialog, and doInBackground builds a
 * QueryFaultListService from provinceId, billStatus and mStart. onPostExecute dismisses the dialog
 * and reads the service's result map. The callback gets onSuccessful with a non-empty bill list,
 * or onFail with the raw response after a toast for a fault code, a non-OK status or an empty
 * list.
 */
package com.dradatro.zj.itower.devfault.list;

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
 * @describe : 异步请求
 */
public class FaultInfoAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {
    Activity mContext;
    LoadingAcDialog confirmDialog;
    /**
     * Read in onPreExecute, so setVisibleState must be called before execute to have any effect.
     */
    boolean isNeedLoadingDialog = true;
    IRequestCallBack iRequestCallBack;
    QueryFaultListService service = null;
    String provinceId;
    String billStatus;// 工单状态
    String mStart;
    List<FaultListInfoVO> list;
    String userID;


    /**
     * With this constructor provinceId and billStatus stay null, and the service is built with
     * those nulls.
     */
    public FaultInfoAsynRequest(Activity context, String mStart, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.iRequestCallBack = iRequestCallBack;
        this.mStart = mStart;
    }

    public FaultInfoAsynRequest(Activity context, String provinceId, String
            billStatus, String mStart, IRequestCallBack iRequestCallBack) {
        this.mContext = context;
        this.provinceId = provinceId;
        this.billStatus = billStatus;
        this.mStart = mStart;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {

        // The varargs params are ignored; all inputs come from the constructor fields.
        service = new QueryFaultListService(provinceId, billStatus, mStart);
        BaseWsResponse response = service.queryTask();

        return response;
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
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(response);
        // A non-empty fault code takes precedence, and the result map is not read in that case.
        if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
            SysDialogUtils.showToastMsg(mContext, "获取失败！");
            iRequestCallBack.onFail(response);
        } else {
            HashMap<String, Object> resultMap = service.getMap();
            String status = (String) resultMap.get("status");
            // The keys status and BillList are the ones QueryFaultListParser writes into its
            // result map.
            if (status != null && status.equalsIgnoreCase("OK")) {
                list = (List<FaultListInfoVO>) resultMap.get("BillList");
                // A missing or empty list is treated as the last page, so the fragment's page
                // start is not advanced.
                if (list != null && list.size() != 0) {
                    if (list != null) {
                        iRequestCallBack.onSuccessful(list);
                    }
                } else {
                    SysDialogUtils.showToastMsg(mContext, "已是最后一页");
                    iRequestCallBack.onFail(response);
                }
            } else {
                SysDialogUtils.showToastMsg(mContext, "获取工单状态码不正确！");
                iRequestCallBack.onFail(response);
            }

        }

    }

    public void setVisibleState(boolean state) {
        isNeedLoadingDialog = state;
    }


}
