/*
 * Keeps a user's menu items in the local database and refreshes them from a web service in two
 * steps. upgrade(VersionVO, UserVO) calls the "menuItem" service and, when no fault code comes
 * back and the list is non-empty, stores that list and user in fields. upgradeDB() then passes
 * those stored fields to upgrade(UserVO, List), which deletes the user's saved menus and adds each
 * item again with a new UUID key, all in one transaction. The read methods query by the session
 * user's id and close the connection when they finish.
 */
package com.dradatro.framework.menu.bo;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.menu.dao.MenuDAO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.List;
import java.util.UUID;

public class MenuBO extends BaseBO<MenuVO, MenuDAO> implements IDataHandler {

	/**
	 * Menu list from the last fetch that returned items, read by upgradeDB(); a fetch that returns
	 * nothing leaves the previous value in place.
	 */
	private List<MenuVO> menuList;

	private String upgradeTime;

	private UserVO userVO;

	public MenuBO(SQLiteDatabase db) {
		super(db);
		dao = new MenuDAO();
	}

	public MenuBO() {
		dao = new MenuDAO();
	}

	/**
	 * Runs dao.finTop for the session user's id inside a transaction; any exception is logged and
	 * the method returns null, and in both cases the finally block ends the transaction and closes
	 * the connection.
	 */
	public List<MenuVO> finTop() {

		List<MenuVO> menuList = null;
		try {

			beginTransaction();
			this.dao.setDB(this.getDB());

			menuList = this.dao.finTop(Session.currUserVO.userId);

			setTransactionSuccessful();

		} catch (Exception e) {
			Logger.error("sys_error", e, "查询菜单时出现异常！");
			return null;
		} finally {

			this.endTransaction();
			this.close();

		}

		return menuList;

	}

	public MenuVO findByCode(String menuCode) {
		try {
			dao.setDB(this.getDB());
			return dao.findByCode(menuCode, Session.currUserVO.userId);
		} finally {
			this.close();
		}
	}

	public List<MenuVO> findChildren(String parentMenuCode) {
		try {
			dao.setDB(this.getDB());
			return dao.findChildren(parentMenuCode, Session.currUserVO.userId);
		} finally {
			this.close();
		}
	}

	/**
	 * 根据用户编码删除菜单
	 * 
	 * @param userId
	 */
	public void deleteUserMenu(String userId) {

		try {
			this.dao.setDB(this.getDB());
			dao.deleteUserMenu(userId);
		} finally {
			this.close();
		}
	}

	/**
	 * Returns true only when the service reports no fault code and the menu list is non-empty;
	 * only then are the user and list kept for upgradeDB(). versionInfo is not read, so the
	 * request sends just the user id and client type.
	 */
	public boolean upgrade(VersionVO versionInfo, UserVO userInfo) {

		boolean result = false;

		TemplateData data = new TemplateData();
		data.putString("userId", userInfo.userId);
		data.putString("clientType", "ANDROID");

		WsCaller caller = new WsCaller(data, userInfo.loginName, new MenuParser());
		BaseWsResponse response = caller.invoke("menuItem");

		if (TextUtils.isEmpty(response.getFaultCode())) {

			upgradeTime = response.getTime();

			List<MenuVO> menuList = (List<MenuVO>) response.getHashMap().get("menuList");
			if (menuList != null && menuList.size() > 0) {
				this.userVO = userInfo;
				this.menuList = menuList;
				result = true;
			}

		}

		return result;
	}

	public String getUpgradeTime() {
		return upgradeTime;
	}

	/**
	 * Replaces every stored menu of userVO in one transaction: it deletes the existing rows, then
	 * adds each item stamped with the user id and a random UUID as key. A null or empty list
	 * leaves the user with no menus, and any exception is logged and returns false with
	 * setTransactionSuccessful skipped.
	 */
	public boolean upgrade(UserVO userVO, List<MenuVO> menuList) {
		try {

			beginTransaction();
			this.dao.setDB(this.getDB());

			// 先根据员工编码删除本地菜单
			deleteUserMenu(userVO.userId);

			if (menuList != null && menuList.size() > 0) {
				for (MenuVO menuVO : menuList) {
					menuVO.userId = userVO.userId;
					menuVO.menuPK = UUID.randomUUID().toString();
					this.dao.add(menuVO);
				}
			}

			setTransactionSuccessful();

		} catch (Exception e) {
			Logger.error("data_update", e, "更新菜单信息异常！");
			return false;
		} finally {

			this.endTransaction();
			this.close();

		}
		return true;
	}

	/**
	 * Writes the values kept by the last successful network upgrade; both fields stay null until
	 * such a fetch has run.
	 */
	public boolean upgradeDB() {
		return upgrade(this.userVO, this.menuList);
	}
}
