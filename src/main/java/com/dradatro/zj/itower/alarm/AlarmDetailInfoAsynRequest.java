/*
 * Fetches one alarm's detail record off the main thread and returns it to a callback. onPreExecute
 * can show a loading dialog, doInBackground runs the query service for the given alarm id, and
 * onPostExecute closes the dialog and checks the response in stages: fault code, then status, then
 * the object list. Only the first converted AlarmDetailVO reaches the callback's onSuccessful.
 * Every failure stage shows a message dialog instead, and the callback is not called.
 */
package com.dradatro.zj.itower.alarm;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.dataconvert.DataConvertUtils;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警详情信息查询Task
 *
 */
public class AlarmDetailInfoAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    /**
     * 请求查询任务操作的Service对象
     */
    QueryAlarmDetailTaskService service = null;


    /**
     * Read in onPreExecute, so setVisibleState only has an effect if it is called before execute.
     */
    boolean isNeedLoadingDialog = true;//是否需要自定义弹出框

    Context mContext;

    LoadingAcDialog confirmDialog;

    IRequestCallBack iRequestCallBack;

    private AlarmDetailVO alarmDetailVO;

    String alarmId;


    public AlarmDetailInfoAsynRequest(Context context, String id, IRequestCallBack requestCallBack) {
        mContext = context;
        alarmId = id;
        iRequestCallBack = requestCallBack;
    }

    @Override
    protected BaseWsResponse doInBackground(String... arg0) {

        // Runs on the background thread. A new service is created for each run using the alarm id
        // given to the constructor.
        service = new QueryAlarmDetailTaskService(alarmId);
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

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(BaseWsResponse response) {

        // 未显示加载框时不存在对话框
        if (confirmDialog != null) {
            confirmDialog.dismiss();//关闭对话框
        }
        super.onPostExecute(response);
        // A null or empty fault code counts as a success at the transport level. After that, the
        // "status" entry must equal "OK", ignoring case.
        if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {

            HashMap<String, Object> outHash = response.getHashMap();
            String status = (String) outHash.get("status");

            if (status != null && status.equalsIgnoreCase("OK")) {

                List<Map<String, Object>> map;
                if (outHash.get("objectList") == null) {
                    map = null;
                } else {
                    map = (List<Map<String, Object>>) outHash.get("objectList");
                }
                // A missing objectList is passed on as null. Whatever the conversion returns, only
                // its first element is used, and a null or empty result is treated as "no data".
                List<?> voList = DataConvertUtils.mapList2VOList(map, AlarmDetailVO.class);
                // 结果列表为空时按无数据处理
                alarmDetailVO = (voList == null || voList.isEmpty()) ? null : (AlarmDetailVO) voList.get(0);
                if (alarmDetailVO == null) {
                    SysDialogUtils.showSingleDialog(mContext, "获取数据为空");
                } else {
                    iRequestCallBack.onSuccessful(alarmDetailVO);

                }
            } else {
                SysDialogUtils.showSingleDialog(mContext, "获取数据状态码不正确！");
            }

        } else {
            SysDialogUtils.showSingleDialog(mContext, "获取失败！");
        }

    }

    /**
     * Controls whether onPreExecute shows the loading dialog. If it is off, confirmDialog stays
     * null, which is why onPostExecute checks it before dismissing.
     */
    public void setVisibleState(boolean state) {
        isNeedLoadingDialog = state;
    }

}
