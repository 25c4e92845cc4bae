/*
 * Keeps a local table of callback entries in step with the server in two steps. First,
 * upgrade(VersionVO, UserVO) asks the callbackItem web service for entries changed since the last
 * version time and holds the reply in fields. Then upgradeDB writes that held list to the
 * database. Only the fields link the two steps, so they must run in that order on the same
 * instance. find reads one entry through the DAO and closes the connection after each lookup.
 */
package com.dradatro.framework.callback.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.callback.dao.CallbackDAO;
import com.dradatro.framework.callback.vo.CallbackVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class CallbackBO extends BaseBO<CallbackVO, CallbackDAO> implements IDataHandler{
	/**
	 * Last list received from the server; null until a fetch returns one, and kept from the
	 * earlier call when a later response carries no list.
	 */
	private List<CallbackVO> callbackList;
	private String upgradeTime;

	public CallbackBO(SQLiteDatabase db) {
		super(db);
		dao = new CallbackDAO();
	}

	public CallbackBO() {
		dao = new CallbackDAO();
	}
	
	/**
	 * 查询回调掉接口
	 * @param type 回调位置
	 * @param appCode 回调业务编码
	 * @return 回调信息组，0是url，1是解释函数
	 */
	public String[] find(String type, String appCode) {
		try {
			// The DAO is handed this BO's current connection before each query, and the finally
			// block closes it again.
			dao.setDB(getDB());
			return dao.find(type, appCode);
		} finally {
			this.close();
		}
	}

	/**
	 * 通过webService接口得到扩展回调信息
	 * @param lastVersionInfo 版本信息
	 * @param transObj 与调用接口相关的对象
	 */
	@Override
	public boolean upgrade(VersionVO lastVersionInfo, UserVO transObj) {
		Logger.debug("CallbackBO-->upgrade方法");
		String lastUpdateTime = "";
		if (lastVersionInfo == null) {
			lastUpdateTime = "";
		} else {
			lastUpdateTime = lastVersionInfo.updateTime;
		}
		// 封装查询参数
		TemplateData data = new TemplateData();
		data.putString("lastUpdateTime", lastUpdateTime);
		data.putString("clientType", "ANDROID");

		// 构造webservice请求
		WsCaller<CallbackParser> caller = new WsCaller<CallbackParser>(data,Session.currUserVO.loginName, new CallbackParser());
		BaseWsResponse response = caller.invoke("callbackItem");
		// A non-empty fault code means the server call failed; upgradeTime and callbackList keep
		// their previous values.
		if (!TextUtils.isEmpty(response.getFaultCode())) {
			// 查询后台错误
			return false;
		}
		
		upgradeTime = response.getTime();
		List<CallbackVO> callbackList = (List<CallbackVO>) response.getHashMap().get("callbackList");
		if(callbackList != null){
			Logger.debug("CallbackBO-->upgrade方法,调接口callbackItem，返回回调条数：" + callbackList.size());
			this.callbackList = callbackList;
		}
		return true;
	}
	
	@Override
	public String getUpgradeTime() {
		return upgradeTime;
	}

	/**
	 * 更新扩展回调vo数据
	 * @param listVO
	 */
	public boolean upgrade(List<CallbackVO> listVO) {
		try {
			this.beginTransaction();
			if (listVO != null && listVO.size() > 0) {
				for (CallbackVO vo : listVO) {
					// An isValid of "0" marks a row removed on the server, so it is deleted by
					// recordId and is neither updated nor added.
					if ("0".equals(vo.isValid)) {
						delete(vo.recordId);
						continue;
					}

					// Other rows are upserted: an existing recordId is updated, and an unknown one
					// is inserted.
					if (exits(vo.recordId)) {
						update(vo);
					} else {
						add(vo);
					}
				}
			}
			this.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("data_update", e, "更新扩展回调异常！");
			return false;
		} finally {
			this.endTransaction();
			this.close();
		}
		return true;
	}

	@Override
	public boolean upgradeDB() {
		return upgrade(callbackList);
	}

}
