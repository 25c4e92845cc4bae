/*
 * An AsyncTask that fetches the project list for one task. onPreExecute may show a loading dialog.
 * doInBackground calls the XJ_PROJECTDOWNLOAD web service with the session user id and the task
 * id, and parses the reply with BillDealParser("projectInfo"). onPostExecute runs on the UI
 * thread: it dismisses the dialog, checks the fault code and the status, converts "objectList" to
 * ProjectVO items, and calls exactly one of onSuccessful or onFail. setLoadingDialogVisible must
 * be called before execute, because onPreExecute reads the flag.
 */
package com.dradatro.zj.itower.xunjian.project;

import android.app.Activity;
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

/**
 * 巡检项目列表网络请求
 */
public class ProjectListAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    Activity mContext;
    IRequestCallBack iRequestCallBack;
    /**
     * Defaults to showing the dialog; ProjectListActivity turns it off for pull refreshes.
     */
    boolean isNeedLoadingDialog = true;
    LoadingAcDialog confirmDialog;

    List<ProjectVO> fsbList;
    
    String taskId;

    /**
     * @param context
     * @param taskId 巡检任务ID
     * @param iRequestCallBack 请求结果回调
     */
    public ProjectListAsynRequest(Activity context, String taskId, IRequestCallBack iRequestCallBack) {
        mContext = context;
        this.iRequestCallBack = iRequestCallBack;
        this.taskId = taskId;

    }

    @Override
    protected BaseWsResponse doInBackground(String... params) {
        TemplateData templateData = new TemplateData();

        templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
        templateData.putString("portType", ItowerConstants.XJ_PROJECTDOWNLOAD);// 巡检项
        templateData.putString("taskID", taskId);// 巡检任务ID

        // The caller, the parser and the user id are fixed here; invoke blocks, which is why it
        // runs in doInBackground.
        WsCaller<List<ProjectVO>> caller = new WsCaller<List<ProjectVO>>(templateData, Session.currUserVO.userId,
                new BillDealParser("projectInfo"));
        BaseWsResponse queryTaskResponse = caller.invoke(ItowerConstants.XJ_PROJECTDOWNLOAD);

        return queryTaskResponse;

    }

    @Override
    protected void onPreExecute() {
        // When the flag is false, confirmDialog stays null, which is why onPostExecute checks it
        // before calling dismiss.
        if (isNeedLoadingDialog) {
            super.onPreExecute();
            confirmDialog = new LoadingAcDialog(mContext);
            confirmDialog.show();
        }
    }

    @Override
    protected void onPostExecute(BaseWsResponse response) {

        super.onPostExecute(response);
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // 如果故障码不为空，则提示接口异常，并让回调方法做处理
        if (response.getFaultCode() != null && !"".equals(response.getFaultCode())) {
            SysDialogUtils.showToastMsg(mContext, "接口异常!");
            iRequestCallBack.onFail(response);
        } else {
            HashMap<String, Object> resultMap = response.getHashMap();
            String status = (String) resultMap.get("status");
            // The status must equal "OK" in any case; a missing status takes the 获取状态码不正确 branch.
            if (status != null && status.equalsIgnoreCase("OK")) {
                List<Map<String, Object>> mapList = null;
                // An absent "objectList" leaves mapList null, and that null is passed straight to
                // the converter.
                if (resultMap.get("objectList") != null) {
                    mapList = (List<Map<String, Object>>) resultMap.get("objectList");
                }

                List<ProjectVO> contactorVOs = DataConvertUtils.mapList2VOList(mapList, ProjectVO.class);
                // An empty result is reported through onFail rather than onSuccessful, so
                // ProjectListActivity keeps its old rows instead of installing an empty adapter.
                if (contactorVOs != null && contactorVOs.size() != 0) {
                    iRequestCallBack.onSuccessful(contactorVOs);
                } else {
                    SysDialogUtils.showToastMsg(mContext, "获取列表为空");
                    iRequestCallBack.onFail(response);
                }

            } else {
                SysDialogUtils.showToastMsg(mContext, "获取状态码不正确！");
                iRequestCallBack.onFail(response);
            }
        }
    }

    /**
     * 设置 加载动画 是否显示
     * 
     * @param state true 显示动画 ；false 不显示动画
     */
    public void setLoadingDialogVisible(boolean state) {
        // Has an effect only before execute, because onPreExecute reads this flag once.
        isNeedLoadingDialog = state;
    }

}
