/*
 * Syncs records of external systems from a web service into the local database and opens them,
 * either as a web page in a WebView or as another app through an Intent. upgrade(VersionVO,
 * UserVO) asks the "outSystemItem" service for changes since the version's update time and keeps
 * the returned list. upgradeDB() then applies that list, deleting records flagged invalid and
 * updating or adding the rest in one transaction. viewWeb and startApk look up a record by system
 * code and build a URL or an Intent from its uri plus the caller's parameters.
 */
package com.dradatro.framework.outsystem.bo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatro.framework.base.BaseBO;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.IDataHandler;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.outsystem.dao.OutSystemDAO;
import com.dradatro.framework.outsystem.vo.OutSystemVO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.framework.version.vo.VersionVO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OutSystemBO extends BaseBO<OutSystemVO, OutSystemDAO> implements IDataHandler {

	/**
	 * Items from the last fetch that returned a non-empty list; an empty result keeps the previous
	 * value.
	 */
	private List<OutSystemVO> outSystemList;

	private String upgradeTime;

	public OutSystemBO() {
		dao = new OutSystemDAO();
	}

	public OutSystemBO(SQLiteDatabase db) {
		super(db);
		dao = new OutSystemDAO();
	}

	public String getUpgradeTime() {

		return upgradeTime;
	}

	/**
	 * Returns true whenever the service reports no fault code, even with no items, and false
	 * otherwise. A null versionInfo sends an empty lastUpdateTime. The request is made under the
	 * session user's login name, not under userInfo.
	 */
	@Override
	public boolean upgrade(VersionVO versionInfo, UserVO userInfo) {

		boolean result = false;

		String lastUpdateTime = "";
		if (versionInfo == null) {
			lastUpdateTime = "";
		}
		else {
			lastUpdateTime = versionInfo.updateTime;
		}

		TemplateData data = new TemplateData();
		data.putString("lastUpdateTime", lastUpdateTime);
		data.putString("clientType", "ANDROID");

		WsCaller caller = new WsCaller(data, Session.currUserVO.loginName, new OutSystemParser());
		BaseWsResponse response = caller.invoke("outSystemItem");

		if (!TextUtils.isEmpty(response.getFaultCode())) {
			result = false;
		}
		else {
			upgradeTime = response.getTime();

			List<OutSystemVO> outSystemList = (List<OutSystemVO>) response.getHashMap().get("outSystemList");

			if (outSystemList != null && outSystemList.size() > 0) {
				this.outSystemList = outSystemList;
			}

			result = true;
		}

		return result;
	}

	/**
	 * Applies the fetched items in one transaction: isValid "0" deletes the local record by system
	 * code; otherwise an existing record is updated and a missing one is added. Null or empty
	 * input skips the transaction and returns true, while any exception is logged and returns
	 * false without marking the transaction successful.
	 */
	public boolean upgrade(List<OutSystemVO> items) {
		try {

			if (items != null && items.size() > 0) {

				beginTransaction();

				for (OutSystemVO itemVO : items) {

					if ("0".equals(itemVO.isValid)) { // 外系统失效，则不维护本地此外系统数据
						delete(itemVO.systemCode); // 删除本地外系统
					}
					else { // 外系统有效

						if (exits(itemVO.systemCode)) {
							update(itemVO); // 更新本地外系统
						}
						else {
							add(itemVO); // 新增本地外系统
						}
					}
				}

				setTransactionSuccessful();
			}

		} catch (Exception e) {
			Logger.error("data_update", e, "更新外系统信息异常！");
			return false;
		} finally {

			this.endTransaction();
			this.close();

		}
		return true;
	}

	/**
	 * 功能描述：根据外系统编码打开网页
	 * 
	 * @param context
	 * @param systemCode
	 * @param paramterMap
	 * @return WebView
	 */
	public WebView viewWeb(Context context, String systemCode, Map<String, String> paramterMap) {

		// vo is null when no local record has this code; in that case the WebView is still
		// returned, with nothing loaded.
		OutSystemVO vo = get(systemCode);

		WebView wv = new WebView(context);
		wv.getSettings().setJavaScriptEnabled(true);

		if (vo == null || vo.uri == null) {
			return wv;
		}

		StringBuilder urlBuf = new StringBuilder(vo.uri);

		if (paramterMap != null && paramterMap.size() > 0) {

			if (vo.uri.indexOf("?") <= -1) {
				urlBuf.append("?");
			}
			else {
				urlBuf.append("&");
			}

			int i = 0;

			Iterator<Map.Entry<String, String>> it = paramterMap.entrySet().iterator();
			while (it.hasNext()) {

				// The separator goes before every pair except the first, because the leading "?"
				// or "&" was already added.
				if (i > 0) {
					urlBuf.append("&");
				}

				Map.Entry<String, String> entery = it.next();
				urlBuf.append(Uri.encode(entery.getKey()));
				urlBuf.append("=");
				urlBuf.append(Uri.encode(StringUtils.trimToEmpty(entery.getValue())));
				i++;
			}

		}

		wv.loadUrl(urlBuf.toString());

		// Links clicked inside the page load in this same WebView instead of being handed to
		// another app.
		wv.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		return wv;
	}

	/**
	 * 功能描述：根据外系统编码、启动apk
	 * 
	 * @param systemCode
	 * @param requestCode
	 */
	public void startApk(Activity activity, final String systemCode, Map<String, String> paramterMap,
			final int requestCode) {

		// The uri holds either "package@suffix", where the component class is package plus suffix,
		// or a plain action string. Example: "pkg@.Main" splits into "pkg" and ".Main" and targets
		// class "pkg.Main" in package "pkg"; a uri with no "@" is used whole as the action.
		final OutSystemVO vo = get(systemCode);

		if (vo != null && !TextUtils.isEmpty(vo.uri)) {

			String[] uriArr = vo.uri.split("@");

			try {

				Intent intent = new Intent();

				if (uriArr.length >= 2) {

					intent.setComponent(new ComponentName(uriArr[0], uriArr[0] + uriArr[1]));

				}
				else {
					intent.setAction(vo.uri);
				}

				if (paramterMap != null && paramterMap.size() > 0) {

					Iterator<Map.Entry<String, String>> it = paramterMap.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, String> entery = it.next();
						intent.putExtra(entery.getKey(), StringUtils.trimToEmpty(entery.getValue()));
					}
				}

				// A requestCode of -1 starts the activity without expecting a result; any other
				// value uses startActivityForResult, so the calling activity receives the result
				// under that code.
				if (requestCode == -1) {
					activity.startActivity(intent);
				}
				else {
					activity.startActivityForResult(intent, requestCode);
				}

			} catch (Exception e) {

				// When starting fails, for example because no installed app matches and the start
				// throws, the user is asked whether to install the app from the record's
				// downloadUrl.
				DialogUtil.displayQuestion(activity, GlobalInfo.getString("system_tip"), String.format(
						GlobalInfo.getString("sys_uninstall_tip"), vo.systemName), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new SoftwareManager(activity).installOtherApk(vo.downloadUrl, vo.parameter, vo.systemName);
					}
				}, null);
			}
		}
	}

	/**
	 * Applies the list kept by the last fetch; with no list kept, upgrade receives null and
	 * returns true without touching the database.
	 */
	@Override
	public boolean upgradeDB() {
		return upgrade(this.outSystemList);
	}

}
