/*
 * Refreshes the local dictionary table from the dictionary web service in two steps.
 * upgrade(VersionVO, UserVO) fetches the items changed since the last version time and keeps them
 * in a field. upgradeDB then replaces the whole table with them. findItemList reads the items of
 * one dictionary code and closes the connection afterwards.
 */
package com.dradatro.framework.dictionary.bo;

import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.dictionary.dao.DictionaryDAO;
import com.dradatro.framework.dictionary.vo.DictionaryVO;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;

public class DictionaryBO extends BaseBO<DictionaryVO, DictionaryDAO> implements IDataHandler{
	/**
	 * Replaced only by a non-empty server list, so an empty response keeps whatever an earlier
	 * call fetched.
	 */
	private List<DictionaryVO> itemList;
	private String upgradeTime;

	public DictionaryBO() {
		dao = new DictionaryDAO();
	}
	
	@Override
	public String getUpgradeTime() {
		return upgradeTime;
	}

	@Override
	public boolean upgrade(VersionVO lastVersionInfo, UserVO transObj) {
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
		WsCaller<DictionaryParser> caller = new WsCaller<DictionaryParser>(data,
				Session.currUserVO.loginName, new DictionaryParser());
		// Session.currUserVO must be set, since its loginName goes into the call.
		BaseWsResponse response = caller.invoke("dictionary");

		// On a fault the connection is closed, and the held list and time stay unchanged.
		if (!TextUtils.isEmpty(response.getFaultCode())) {// 查询后台错误
			this.close();
			return false;
		} 
		upgradeTime = response.getTime();
		List<DictionaryVO> itemList = (List<DictionaryVO>) response.getHashMap().get("itemList");
		if(itemList != null && itemList.size() > 0 ){
			this.itemList = itemList;
		}
		return true;
	}

	public boolean upgrade(List<DictionaryVO> listVO) {
		try {
			this.beginTransaction();
			// Rows are deleted inside the same transaction as the inserts, and an insert failure
			// returns false without marking it successful. A null or empty listVO passed here
			// leaves the table empty.
			this.deleteAll();

			if (listVO != null && listVO.size() > 0) {
				for(DictionaryVO vo : listVO) {
					add(vo);
				}
			}
			this.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.error("data_update", e, "更新字典信息异常！");
			return false;
		} finally {
			this.endTransaction();
			this.close();
		}
		return true;
	}

	public List<DictionaryVO> findItemList(String dictCode) {
		try {
			dao.setDB(getDB());
			return dao.findItemList(dictCode);
		} finally {
			this.close();
		}
	}

	@Override
	public boolean upgradeDB() {
		// Having nothing to write counts as success, so an empty fetch never clears the table
		// through this path; only a direct call to upgrade(List) can do that.
		if (itemList == null || itemList.isEmpty()) {
			return true;
		}
		return upgrade(itemList);
	}
	
}
