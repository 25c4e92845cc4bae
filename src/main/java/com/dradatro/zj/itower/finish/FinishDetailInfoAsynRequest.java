/*
 * Loads the detail record of a finished work order by its serial number in the background.
 * doInBackground sends port type GET_BILL_DETAIL_FINISH with the current user id and billSn
 * through WsCaller, parsed by QueryDetailTaskParser. onPostExecute reads the nested
 * queryAcceptTaskMap and, when its status is OK, passes the BillVO to onSuccessful. A fault code,
 * a non-OK status or a null BillVO only produce a dialog, and onFail is never called.
 * setVisibleState must come before execute.
 */
package com.dradatro.zj.itower.finish;

import android.content.Context;
import android.os.AsyncTask;

import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.common.view.progress.LoadingAcDialog;
import com.dradatro.zj.itower.devfault.detail.QueryDetailTaskParser;
import com.dradatro.zj.itower.devfault.detail.QueryDetailTaskService;
import com.dradatro.zj.itower.devfault.vo.FaultDetailInfoVO;

import java.util.HashMap;

public class FinishDetailInfoAsynRequest extends
		AsyncTask<String, Void, BaseWsResponse> {

	Context mContext;
	LoadingAcDialog confirmDialog;
	QueryDetailTaskService service = null;
	boolean isNeedLoadingDialog = true;
	String billSn;
	FaultDetailInfoVO billDetailInfoVO;
	IRequestCallBack iRequestCallBack;

	public FinishDetailInfoAsynRequest(Context context, String billSn,
			IRequestCallBack iRequestCallBack) {
		this.mContext = context;
		this.billSn = billSn;
		this.iRequestCallBack = iRequestCallBack;
	}

	@Override
	protected BaseWsResponse doInBackground(String... params) {

		TemplateData templateData = new TemplateData();
		templateData.putString("portType",
				"GET_BILL_DETAIL_FINISH");
		templateData.putString("userID", Session
				.getSession().getCurrUserVO().userId);
		templateData.putString("billSn", billSn);

		WsCaller<Object> caller = new WsCaller<Object>(templateData,
				Session.currUserVO.userId, new QueryDetailTaskParser());

		BaseWsResponse queryTaskResponse = caller
				.invoke("GET_BILL_DETAIL_FINISH");

		return queryTaskResponse;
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
	protected void onPostExecute(BaseWsResponse queryTaskResponse) {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
		}
		super.onPostExecute(queryTaskResponse);

		// Only a non-null, non-empty fault code counts as a failure; the caller is not told about
		// it.
		if (queryTaskResponse.getFaultCode() != null
				&& !"".equals(queryTaskResponse.getFaultCode())) {
			SysDialogUtils.showSingleDialog(mContext, "获取失败！");
		} else {
			HashMap<String, Object> resultMap = queryTaskResponse.getHashMap();
			// The status and the detail record are both read from the nested map stored under
			// queryAcceptTaskMap, not from the top-level result map.
			HashMap<String, Object> queryAcceptTaskMap = (HashMap<String, Object>) resultMap
					.get("queryAcceptTaskMap");

			String status = (String) queryAcceptTaskMap
					.get("status");
			// Compared case-insensitively, so "ok" is accepted as well as "OK".
			if (status != null
					&& status.equalsIgnoreCase("OK")) {
				billDetailInfoVO = (FaultDetailInfoVO) queryAcceptTaskMap
						.get("BillVO");

				if (billDetailInfoVO == null) {
					SysDialogUtils.showSingleDialog(mContext, "获取数据为空");
				} else {
					iRequestCallBack.onSuccessful(billDetailInfoVO);
				}
			} else {
				SysDialogUtils.showSingleDialog(mContext, "获取数据状态码不正确！");
			}
		}
	}

	/**
	 * Sets the flag read in onPreExecute, so it only has an effect before execute().
	 */
	public void setVisibleState(boolean state) {
		this.isNeedLoadingDialog = state;
	}
}
