/*
 * Fetches a bill's processing steps off the UI thread and reports them through IRequestCallBack.
 * doInBackground sends a "GET_BILL_ACTION" call with the session user id and bill id, and parses
 * the reply with BillDealParser("action"). onPostExecute accepts a reply only if it has no fault
 * code and its status is "OK". It then converts the "objectList" maps into BillStepListVOs and
 * passes a non-empty result to onSuccessful. Other outcomes show a dialog or a toast.
 */
package com.dradatro.zj.itower.devfault.step;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.dataconvert.BillDealParser;
import com.dradatro.zj.itower.common.dataconvert.DataConvertUtils;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.vo.BillStepListVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultDealStepDetailAsynRequest extends AsyncTask<String, Void, BaseWsResponse> {

	Context mContext;
	String billId;
	IRequestCallBack iRequestCallBack;

	/**
	 * Starts false. onPreExecute and onPostExecute check the same flag, so the dialog is created
	 * and dismissed together or not at all.
	 */
	boolean isNeedLoadingDialog = false;
	LoadingAcDialog confirmDialog;

	public FaultDealStepDetailAsynRequest(Context context,String billId,
			IRequestCallBack iRequestCallBack) {
		mContext = context;
		this.billId = billId;
		this.iRequestCallBack = iRequestCallBack;
	}

	@Override
	protected BaseWsResponse doInBackground(String... params) {
		TemplateData templateData = new TemplateData();
		templateData.putString("portType", "GET_BILL_ACTION");
		templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
		templateData.putString("billId", billId);

		WsCaller<BaseWsResponse> wsCaller = new WsCaller<BaseWsResponse>(templateData, Session.currUserVO.userId, new BillDealParser("action"));
		BaseWsResponse queryTaskResponse = wsCaller.invoke("GET_BILL_ACTION");

		return queryTaskResponse;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (isNeedLoadingDialog) {
			confirmDialog = new LoadingAcDialog(mContext);
			confirmDialog.show();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(BaseWsResponse response) {
		if (isNeedLoadingDialog) {
			confirmDialog.dismiss();
		}

		super.onPostExecute(response);
		// A null or empty fault code means the call itself succeeded; any other code only shows a
		// toast, and neither callback runs.
		if (response.getFaultCode() == null || "".equals(response.getFaultCode())) {
			HashMap<String, Object> resultMap = response.getHashMap();
			String status = (String) resultMap.get("status");
			// The status check ignores case, so "ok" is accepted too; a missing status counts as
			// failure and calls onFail.
			if (status == null || !status.equalsIgnoreCase("OK")) {
				SysDialogUtils.showSingleDialog(mContext, "获取流程失败！");
				this.iRequestCallBack.onFail(response);
			} else {
				List<Map<String, Object>> stepDetailMapList = null;
				if (resultMap.get("objectList") == null) {

				} else {
					stepDetailMapList = (List<Map<String, Object>>) resultMap.get("objectList");
				}

				// Each map in objectList is turned into a BillStepListVO by DataConvertUtils.
				List<BillStepListVO> stepDetailVOs = DataConvertUtils.mapList2VOList(stepDetailMapList, BillStepListVO.class);

				// An empty or null result shows a dialog but calls neither callback, so the
				// calling screen keeps its current content.
				if (null == stepDetailVOs || stepDetailVOs.size() == 0) {
					SysDialogUtils.showSingleDialog(mContext, "获取流程数据为空");
				} else {
					this.iRequestCallBack.onSuccessful(stepDetailVOs);
				}
			}
		} else {
			SysDialogUtils.showToastMsg(mContext, "获取流程失败！");

		}
	}
}
