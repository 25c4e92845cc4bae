/*
 * Fetches one page of contacts from the web service off the main thread and reports the outcome
 * through an IRequestCallBack. The caller sets the dialog flag and then calls execute.
 * onPreExecute may show a loading dialog, and doInBackground sends the request with the current
 * user and the paging values. onPostExecute closes the dialog, checks the response and hands
 * either a list of ContactorVO or the raw response to the callback.
 */
package com.dradatro.zj.itower.contactor;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.dataconvert.BillDealParser;
import com.dradatro.zj.itower.common.dataconvert.DataConvertUtils;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactorAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    Context mContext;
    LoadingAcDialog confirmDialog;
    IRequestCallBack requestCallBack;
    /**
     * Read in onPreExecute, so setLoadingDialogVisible only takes effect when it is called before
     * execute.
     */
    boolean isNeedLoadingDialog = true;
    List<ContactorVO> contactorVOs;
    String mStart;

    public ContactorAsynRequest(Context context, String start, IRequestCallBack requestCallBack) {
        this.mContext = context;
        this.requestCallBack = requestCallBack;
        this.mStart = start;
    }

    @Override
    protected BaseWsResponse doInBackground(String... arg0) {
        TemplateData templateData = new TemplateData();
        templateData.putString("portType", ItowerConstants.GET_MAIL_LIST); //调用的方法名字
        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("start",mStart);
        // Page size is fixed at 20, the same step the activity adds to its offset.
        templateData.putString("limit", "20");

        BaseWsResponse result = new WsCaller<String>(templateData, Session.currUserVO.userId, new BillDealParser("mail"))
                .invoke(ItowerConstants.GET_MAIL_LIST);
        
        return result;
    }

    @Override
    protected void onPreExecute() {
        if(isNeedLoadingDialog) {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected void onPostExecute(BaseWsResponse result) {
        if(confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(result);
        if(result.getFaultCode() != null && !"".equals(result.getFaultCode())) {
            SysDialogUtils.showToastMsg(mContext, "获取失败！");
            requestCallBack.onFail(result);
        } else {
            HashMap<String,Object> resultMap = result.getHashMap();
            String status = (String) resultMap.get("status");
            // A missing status counts as OK, so only an explicit different value is rejected.
            status = status == null ? "OK" : status;
            if (status != null && status.equalsIgnoreCase("OK")) {
                List<Map<String, Object>> mailMapList = resultMap.get("objectList") == null ? null : (List<Map<String, Object>>) resultMap.get("objectList");
                List<ContactorVO> contactorVOs = (List<ContactorVO>) DataConvertUtils.mapList2VOList(mailMapList, ContactorVO.class);
                // An empty page goes to onFail rather than to onSuccessful with an empty list, so
                // the caller's offset stays put when the end of the list is reached.
                if(contactorVOs == null || contactorVOs.size() == 0) {
                    SysDialogUtils.showToastMsg(mContext, "获取通信录列表为空!");
                    requestCallBack.onFail(result);
                    return;
                } else {
                    requestCallBack.onSuccessful(contactorVOs);
                }
            } else {
                SysDialogUtils.showToastMsg(mContext, "获取状态码不正确！");
                requestCallBack.onFail(result);
            }
        }
    }
    
    public void setLoadingDialogVisible(boolean state) {
        isNeedLoadingDialog = state;
    }
}
