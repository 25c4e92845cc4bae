/*
 * Fetches one page of completed work orders from the web service in the background and hands the
 * converted list to a callback on the UI thread. The constructor fixes the start offset and the
 * callback, and setLoadingDialogVisible has to run before execute because onPreExecute reads its
 * flag. doInBackground sends the port type, the current user id, the start offset and a fixed page
 * size of 20 through WsCaller with a BillDealParser. onPostExecute dismisses the dialog, then
 * calls onFail on a fault code or an empty page, or onSuccessful with the FinishVO list.
 */
package com.dradatro.zj.itower.finish;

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

/**
 * 异步获取已完成工单列表
 */

public class FinishAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

	Context mContext;
	IRequestCallBack requestCallBack;
	LoadingAcDialog confirmDialog;
	/**
	 * Defaults to true, so the loading dialog appears unless the caller turns it off before
	 * execute().
	 */
	boolean isNeedLoadingDialog = true;

	List<FinishVO> finishVOs;
	/**
	 * Offset sent as a string; FinishFragment passes 1, then 21, 41 and so on as pages succeed.
	 */
	String mStart; // 获取数据的起始位置

	public FinishAsynRequest(Context context, String start,
	        IRequestCallBack requestCallBack) {
		mContext = context;
		this.requestCallBack = requestCallBack;
		mStart = start;
	}

	@Override
	protected BaseWsResponse doInBackground(String... params) {
		TemplateData templateData = new TemplateData();
		templateData.putString("portType",
				ItowerConstants.GET_BILL_FINISH_LIST);
		templateData.putString("userID", Session
				.getSession().getCurrUserVO().userId);
		templateData.putString("start", mStart);
		// Fixed page size; it has to match the 20 that FinishFragment adds to its offset after
		// each page, or pages would overlap or skip rows.
		templateData.putString("limit", "20");

		WsCaller<Object> caller = new WsCaller<Object>(templateData,
				Session.currUserVO.userId, new BillDealParser(
						"bill"));

		BaseWsResponse response = caller
				.invoke(ItowerConstants.GET_BILL_FINISH_LIST);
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
		// confirmDialog stays null when the loading dialog was switched off, so the check avoids
		// dismissing a dialog that never existed.
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		super.onPostExecute(response);

		// Only a non-null, non-empty fault code counts as a failure; both null and "" fall through
		// to parsing the result map.
		if (response.getFaultCode() != null
				&& !"".equals(response.getFaultCode())) {
			SysDialogUtils.showToastMsg(mContext, "获取失败！");
			requestCallBack.onFail(response);
		} else {
			HashMap<String, Object> resultMap = response.getHashMap();
			String status = (String) resultMap
					.get("status");
			// 返回的状态码不参与判断，固定按 OK 处理
			status = "OK";

			if (status != null
					&& status.equalsIgnoreCase("OK")) {
				List<Map<String, Object>> mailMapList = null;
				// A missing objectList leaves the list null, which goes through the same last-page
				// path below as an empty list.
				if (resultMap.get("objectList") == null) {
					mailMapList = null;
				} else {
					mailMapList = (List<Map<String, Object>>) resultMap
							.get("objectList");
				}

				List<FinishVO> finishVOs = DataConvertUtils.mapList2VOList(
						mailMapList, FinishVO.class);
				// An empty or null page is reported through onFail, so the caller does not advance
				// its offset past the end.
				if (finishVOs == null || finishVOs.size() == 0) {
					SysDialogUtils.showToastMsg(mContext, "已是最后一页");
					requestCallBack.onFail(response);
				} else {
					requestCallBack.onSuccessful(finishVOs);
				}
			} else {
				SysDialogUtils.showToastMsg(mContext, "获取状态码不正确！");
				requestCallBack.onFail(response);
			}
		}
	}

	/**
	 * Only takes effect if called before execute(), since onPreExecute reads the flag.
	 */
	public void setLoadingDialogVisible(boolean state) {
		this.isNeedLoadingDialog = state;
	}
}
