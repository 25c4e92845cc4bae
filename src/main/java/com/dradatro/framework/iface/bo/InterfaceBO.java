/*
 * Pulls interface definitions from the "interfaceItem" web service and mirrors them into local
 * storage in two steps. First, upgrade(VersionVO, UserVO) sends the last known update time,
 * records the response time and keeps the returned list in a field. Then upgradeDB hands that
 * field to upgrade(List), which deletes, updates or inserts each entry by code inside one
 * transaction. The network call has to come first, or upgradeDB works on whatever list an earlier
 * call left behind, possibly null.
 */
package com.dradatro.framework.iface.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.iface.dao.InterfaceDAO;
import com.dradatro.framework.iface.vo.InterfaceVO;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.HashMap;
import java.util.List;

public class InterfaceBO extends BaseBO<InterfaceVO, InterfaceDAO> implements IDataHandler{

	private String upgradeTime;
	private List<InterfaceVO> interfaceList;
	
	public InterfaceBO() {
		dao = new InterfaceDAO();
	}

	public InterfaceBO(SQLiteDatabase db){
		super(db);
		dao = new InterfaceDAO();
	}
	
	/**
	 * Returns false when the response carries a fault code, leaving upgradeTime and the stored
	 * list as they were; a null versionVO sends an empty lastUpdateTime.
	 */
	public boolean upgrade(VersionVO versionVO, UserVO userVO) {
		String lastUpdateTime ="";
		if(versionVO == null){
			lastUpdateTime = "";
		}
		else{
			lastUpdateTime = versionVO.updateTime;
		}
		TemplateData paramData = new TemplateData();
		paramData.putString("lastUpdateTime", lastUpdateTime);
		paramData.putString("clientType", "ANDROID");

		WsCaller caller = new WsCaller(paramData, Session.currUserVO.loginName, new InterfaceParser());
		BaseWsResponse response = caller.invoke("interfaceItem");

		if (!TextUtils.isEmpty(response.getFaultCode())) {
			//升级失败
			return false;
		}
		
		this.upgradeTime = response.getTime();
		
		HashMap data = response.getHashMap();
		
		//历史生效的接口
		List<InterfaceVO> interfaceList = (List<InterfaceVO>)data.get("interfaceList");
		// An absent or empty list keeps the previous one rather than clearing it.
		if(interfaceList!=null && interfaceList.size()>0){
			this.interfaceList = interfaceList;
		}
		return true;
	}

	/**
	 * 获取最新升级时间
	 * @return String
	 */
	public String getUpgradeTime(){
		return upgradeTime;
	}

	public boolean upgrade(List<InterfaceVO> list){
		
		try {
			beginTransaction();
			
			if(list!=null && list.size()>0){
				for(InterfaceVO itemVO : list){
					// Entries whose isValid is "0" are removed by code; any other value updates
					// the existing row or adds a new one.
					if("0".equals(itemVO.isValid)){
						delete(itemVO.code);
					} else{
						if(exits(itemVO.code)){
							update(itemVO);
						}else{
							add(itemVO);
						}
					}
				}
			}
			
			setTransactionSuccessful();
		}
		catch (Exception e) {
			Logger.error("data_update",e,"更新接口信息异常！");
			return false;
		}finally{
			// endTransaction and close run on both the success and the exception path; on an
			// exception setTransactionSuccessful is skipped.
			endTransaction();
			close();
		}
		return true;
	}

	@Override
	public boolean upgradeDB() {
		// Uses the list kept by the last successful network upgrade; a null or empty list still
		// runs the transaction and returns true.
		return upgrade(interfaceList);
	}
	
}
