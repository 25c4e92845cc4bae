/*
 * Runs one paged FSU list query off the UI thread and reports the outcome to the caller's
 * IRequestCallBack. onPreExecute may show a loading dialog. doInBackground builds a
 * QueryTaskService from the stored filters and page start and calls queryTask. onPostExecute
 * dismisses the dialog, then reads that same service's parsed map to choose between onSuccessful
 * with the list and onFail. setLoadingDialogVisible only has an effect if called before execute,
 * because the flag is read in onPreExecute.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import android.app.Activity;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

import java.util.HashMap;
import java.util.List;

/**
 * FSU列表异步请求类
 */
public class FsuInfoAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    List<FsuInfoVO> fsbList;

    Activity mContext;

    QueryTaskService service = null;

    LoadingAcDialog confirmDialog;

    String provinceId = "";
    String cityId = "";
    String areaId = "";
    boolean isNeedLoadingDialog = true;
    IRequestCallBack iRequestCallBack;
    String mStart;
    String state;

    /**
     * With this constructor provinceId, cityId and areaId stay "" and state stays null, so the
     * query is sent without those filters set.
     */
    public FsuInfoAsynRequest(Activity context, String start,IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.iRequestCallBack = iRequestCallBack;
        mStart = start;
    }

    public FsuInfoAsynRequest(Activity context,  String provinceId, String cityId,String areaId,
                              String start,String state,IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
        this.iRequestCallBack = iRequestCallBack;
        mStart = start;
        this.state = state;
    }
    @Override
    protected BaseWsResponse doInBackground(String... params) {
        // Arguments passed to execute are ignored; every query input comes from the constructor
        // fields. The service is kept in a field because onPostExecute reads its map afterwards.
        service = new QueryTaskService(provinceId, cityId,areaId, mStart , state);
        BaseWsResponse response = service.queryTask();
        return response;
    }

    @Override
    protected void onPreExecute() {
        if(isNeedLoadingDialog){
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
        // A non-empty fault code means the call failed, and the parsed map is not read at all in
        // that case.
        if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
            SysDialogUtils.showSingleDialog(mContext, "获取失败！");
            iRequestCallBack.onFail(response);
        } else {
            HashMap<String, Object> resultMap = service.getMap();
            String status = (String) resultMap.get("status");
            if (status != null && status.equalsIgnoreCase("OK")) {

                fsbList = (List<FsuInfoVO>) resultMap.get("BillList");
                // An OK status with a missing or empty list is shown as the last page but still
                // reported through onFail with the response.
                if (fsbList == null || fsbList.size() == 0) {
                    SysDialogUtils.showToastMsg(mContext, "已是最后一页");
                    iRequestCallBack.onFail(response);
                } else {
                    iRequestCallBack.onSuccessful(fsbList);
                }
            } else {
                // Any other status, including a missing one (null), is shown with its text and
                // reported as a failure.
                SysDialogUtils.showSingleDialog(mContext, "获取FSU状态码不正确!" + status);
                iRequestCallBack.onFail(response);
            }

        }


    }

    /**
     * 设置loading对话框显示
     * @param state
     */
    public void setLoadingDialogVisible(boolean state){
        isNeedLoadingDialog = state;
    }


}
