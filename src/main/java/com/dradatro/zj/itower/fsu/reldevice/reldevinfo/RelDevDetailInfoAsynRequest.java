/*
 * Fetches one device's detail record on a background thread and delivers it to a callback on the
 * UI thread. onPreExecute may show a loading dialog. doInBackground sends a request with the port
 * type, the current user id and the device code, then invokes WsCaller. onPostExecute closes the
 * dialog, checks the fault code and the status entry, converts the map to a RelDevDetailInfo and
 * calls onSuccessful. Each failure shows a dialog and skips the callback.
 */
package com.dradatro.zj.itower.fsu.reldevice.reldevinfo;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.dataconvert.DataConvertUtils;
import com.dradatro.zj.itower.common.dataconvert.MapParser;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;

import java.util.HashMap;

public class RelDevDetailInfoAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

    Context mContext;
    LoadingAcDialog confirmDialog;
    RelDeviceInfo relDevInfoVO;
    RelDevDetailInfo relDevDetailInfo;

    IRequestCallBack iRequestCallBack;

    /**
     * Read only in onPreExecute, so setLoadingDialogVisible must be called before execute() to
     * have any effect.
     */
    boolean isNeedLoadingDialog = true;

    public RelDevDetailInfoAsynRequest(Context mContext, RelDeviceInfo relDevInfoVO, IRequestCallBack iRequestCallBack) {

        this.mContext = mContext;
        this.relDevInfoVO = relDevInfoVO;
        this.iRequestCallBack = iRequestCallBack;

    }

    @Override
    protected BaseWsResponse doInBackground(String... arg) {
        TemplateData request = new TemplateData();
        request.putString("portType", ItowerConstants.FSU_DEVICE_DETAIL);
        request.putString("userID", Session.getSession().getCurrUserVO().userId);
        // The key sent is deviceId, but its value is the item's device code.
        request.putString("deviceId", relDevInfoVO.getdeviceCode());
        WsCaller caller = new WsCaller(request, Session.currUserVO.userId, new MapParser());

        BaseWsResponse response = (BaseWsResponse) caller.invoke(ItowerConstants.FSU_DEVICE_DETAIL);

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
    protected void onPostExecute(BaseWsResponse result) {
        // Stays null when the loading dialog was turned off, so the check avoids a dismiss on
        // nothing.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onPostExecute(result);

        // Only a non-empty fault code counts as failure; null or "" fall through to the status
        // check.
        if ((result.getFaultCode() != null) && (!"".equals(result.getFaultCode()))) {
            SysDialogUtils.showSingleDialog(mContext, "获取失败！");
        } else {
            HashMap<String, Object> map = result.getHashMap();
            String status = (String) map.get("status");
            // Comparison ignores case, so "ok" passes, while a missing status entry fails.
            if (status == null || !status.equalsIgnoreCase("OK")) {
                SysDialogUtils.showSingleDialog(mContext, "获取FSU设备详情状态码不正确！");
            } else {
                relDevDetailInfo = (RelDevDetailInfo) DataConvertUtils.map2VO(map, RelDevDetailInfo.class);
                if (relDevDetailInfo == null) {
                    SysDialogUtils.showSingleDialog(mContext, "获取FSU设备详情失败!");
                } else {
                    iRequestCallBack.onSuccessful(relDevDetailInfo);
                }
            }
        }
    }

    public void setLoadingDialogVisible(boolean isVisible) {
        this.isNeedLoadingDialog = isVisible;
    }
}
