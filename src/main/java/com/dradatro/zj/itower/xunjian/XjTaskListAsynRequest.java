/*
 * Requests one page of tasks for the current session user on a background thread and hands the
 * converted rows to an IRequestCallBack on the UI thread. The caller sets the dialog flag, then
 * calls execute. onPreExecute may show a loading dialog, and doInBackground calls the web service
 * with the start offset and a fixed limit of 20. onPostExecute dismisses the dialog and reports
 * success only with a non-empty list; every other outcome shows a toast and goes to onFail.
 */
package com.dradatro.zj.itower.xunjian;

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

public class XjTaskListAsynRequest extends AsyncTask<String, Void, BaseWsResponse>{
	Activity mContext;
	String state;
	String mStart;
	String provinceId = "";
	String cityId = "";
	String areaId = "";
	LoadingAcDialog confirmDialog;
	IRequestCallBack iRequestCallBack;
	List<XjTaskListVO> fsbList;
	boolean isNeedLoadingDialog = true;
	private String start;
	/**
	 * start is the offset sent unchanged to the service, e.g. "21" for the second page.
	 */
	public XjTaskListAsynRequest(Activity context,String start,IRequestCallBack iRequestCallBack){
		mContext = context;
		this.iRequestCallBack = iRequestCallBack;
		this.start = start;
	}
	
	@Override
	protected BaseWsResponse doInBackground(String... arg0) {
		TemplateData templateData = new TemplateData();
		templateData.putString("portType",ItowerConstants.XJ_TASKDOWNLOAD);
		templateData.putString("userID", Session.getSession().getCurrUserVO().userId);
		// This limit must match the step XjTaskList adds to its offset after each page, or pages
		// would overlap or skip rows.
		templateData.putString("start", start);
		templateData.putString("limit", "20");
		BillDealParser parser = new BillDealParser("taskInfo");
		WsCaller<XjTaskListVO> wsCaller = new WsCaller<XjTaskListVO>(templateData,Session.currUserVO.userId, parser);
		BaseWsResponse queryTaskResponse = wsCaller.invoke(ItowerConstants.XJ_TASKDOWNLOAD);
		return queryTaskResponse;
	}
	
	@Override
	protected void onPreExecute() {
		// The flag is read here, so setLoadingDialogVisible only has an effect when it is called
		// before execute.
		if (isNeedLoadingDialog) {	
			super.onPreExecute();
			this.confirmDialog = new LoadingAcDialog(mContext);
			this.confirmDialog.show();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(BaseWsResponse response) {
		if (confirmDialog != null) {
			this.confirmDialog.dismiss();
		}
		super.onPostExecute(response);
		
		List<XjTaskListVO> contactorVOs;
		//异常
		if(response.getFaultCode() != null && !"".equals(response.getFaultCode())){
			SysDialogUtils.showToastMsg(mContext, "接口异常!");
			iRequestCallBack.onFail(response);
		}else{
			HashMap<String,Object> resultMap = response.getHashMap();
			String status = (String) resultMap.get("status");
			if( status != null && (status.equalsIgnoreCase("OK"))){	
				List<Map<String,Object>> mapList;
				// A missing objectList reaches the converter as null. A null or empty result ends
				// in the no-task toast and onFail.
				if (resultMap.get("objectList") == null) {
					mapList = null;
				}else {
					mapList = (List<Map<String, Object>>) resultMap.get("objectList");
				}
			    contactorVOs = DataConvertUtils.mapList2VOList(mapList, XjTaskListVO.class);
			if(contactorVOs!=null && contactorVOs.size() != 0){
				iRequestCallBack.onSuccessful(contactorVOs);
			} else{
				SysDialogUtils.showToastMsg(mContext, "无相关任务");
				iRequestCallBack.onFail(response);
			}
			} else {
				SysDialogUtils.showToastMsg(mContext, "获取状态码不正确！");
				iRequestCallBack.onFail(response);
			}
		}
	}
	public void setLoadingDialogVisible(boolean state) {
		this.isNeedLoadingDialog = state;
	}
}
