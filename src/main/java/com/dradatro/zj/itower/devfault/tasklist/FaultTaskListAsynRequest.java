/*
 * Runs the fault task query in the background and reports back through an IRequestCallBack instead
 * of touching any list itself. doInBackground runs QueryTaskListService with the given string.
 * onPostExecute, on the UI thread, shows a message dialog for each failure case. It then calls
 * exactly one of onFail or onSuccessful.
 */
package com.dradatro.zj.itower.devfault.tasklist;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.vo.FaultTaskListVO;

import java.util.HashMap;
import java.util.List;

public class FaultTaskListAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    QueryTaskListService service = null;
    LoadingAcDialog confirmDialog;
    String billId;
    List<FaultTaskListVO> fsbList;
    /**
     * Read in onPreExecute, so setLoadingDialogVisible must be called before execute to take
     * effect.
     */
    boolean isNeedLoadingDialog = true;
    Context mContext;
    IRequestCallBack iRequestCallBack;

    public FaultTaskListAsynRequest(Context context, String billId, IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.billId = billId;
        this.iRequestCallBack = iRequestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        service = new QueryTaskListService(billId);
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
    @SuppressWarnings("unchecked")
    protected void onPostExecute(BaseWsResponse response) {
        // confirmDialog stays null when the dialog was turned off, hence the check.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(response);

        if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
            SysDialogUtils.showSingleDialog(mContext, "获取失败！");
            iRequestCallBack.onFail(response);
        } else {
            HashMap<String, Object> resultMap = service.getMap();
            String status = (String) resultMap.get("status");
            if (status != null && status.equalsIgnoreCase("OK")) {
                fsbList = (List<FaultTaskListVO>) resultMap.get("BillList");

                // A missing or empty list is reported through onFail, so callers that page, such
                // as FaultTaskBillListFragment, do not advance their offset.
                if (fsbList == null || fsbList.size() == 0) {
                    SysDialogUtils.showSingleDialog(mContext, "获取工单列表为空");
                    iRequestCallBack.onFail(response);
                } else {
                    iRequestCallBack.onSuccessful(fsbList);
                }
            } else {
                SysDialogUtils.showSingleDialog(mContext, "获取工单状态码不正确！");
                iRequestCallBack.onFail(response);
            }
        }
    }

    public void setLoadingDialogVisible(boolean state) {
        isNeedLoadingDialog = state;
    }
}
