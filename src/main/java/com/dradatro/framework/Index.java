/*
 * Home screen shown after login, in either the grid or the list main-menu layout. onCreate builds
 * the grid UI only when GlobalInfo.isGrid() is true, and hands off to LoginSystemCallBack in both
 * layouts. It then opens the start-up menu item named in the settings, if there is one, and offers
 * once to create a launcher shortcut. On each resume it stops NotificationService if that service
 * is running. The logout and exit buttons open confirmation dialogs, and Back calls
 * DisplayUtil.showIcon instead of closing the activity.
 */
package com.dradatro.framework;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dradatro.framework.base.BaseSquareActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.LoginSystemCallBack;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.log.UEHandler;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.menu.vo.MenuVO;
import com.dradatro.framework.system.NotificationService;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.DisplayUtil;
import com.dradatro.framework.util.SettingHelper;

public class Index extends BaseSquareActivity implements View.OnClickListener {

	private ImageButton _btn_logout = null;
	private ImageButton _btn_exit = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list layout builds no UI here; the grid layout sets up its view first and then makes
		// the same callBack call.
		if (!GlobalInfo.isGrid()) {
			new LoginSystemCallBack(this).callBack();
		} else {
			setContentView(GlobalInfo.getResourceId("sys_index", "layout"));
			initUI();
			setModuleTitle(GlobalInfo.getResourceId("title_sys_app", "string"), true);
			// A pending error report is shown only if popping error reports is enabled and the
			// "sys_report_error" flag was stored; the last stored error text is passed to the
			// popup.
			displayGridView(null);
			// 显示错误上报界面
			if (GlobalInfo.isPopErrorRep()
					&& GlobalInfo.getBooleanSharedPre("sys_report_error", false)) {
				UEHandler ueHandler = UEHandler.getIntan();
				ueHandler.popErrorReportUi(GlobalInfo.getStringSharedPre(
						"sys_last_error", null));
			}
			new LoginSystemCallBack(this).callBack();
		}
		// Both steps run after the login callback, so a configured start page opens on top of the
		// home screen.
		gotoActivity();
		addShortCut();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the service is stopped whenever the home screen comes back to
		// the foreground.
		stopNotificationService();
	}

	/**
	 * 停止信息通报服务
	 */
	private void stopNotificationService() {
		// The running-service check matches on the class's simple name, so stopService is only
		// called when a service with that name is found.
		if (GlobalInfo.isRunningService(this,
				NotificationService.class.getSimpleName())) {
			Intent intent = new Intent(this, NotificationService.class);
			stopService(intent);
		}
	}

	private void gotoActivity() {
		// An empty or missing INDEX_VIEW setting means no start page, and the home screen stays as
		// it is.
		String code = SettingHelper.getSetting(SettingHelper.INDEX_VIEW);
		if (!TextUtils.isEmpty(code)) {
			final MenuVO menuVO = new MenuBO().findByCode(code);
			if (menuVO != null) {
				try {
					// linkOut "1" marks a menu item in another app. That app also receives the
					// full user object and the plain login name and password.
					if ("1".equals(menuVO.linkOut)) {
						// linkUri holds "package@classSuffix", and the class name is the package
						// joined to the suffix. For example, "com.x.app@.Main" gives component
						// com.x.app / com.x.app.Main.
						String[] linkUri = menuVO.linkUri.split("@");
						Intent intent = new Intent();
						intent.putExtra("menuVO", menuVO);
						intent.putExtra("dradatro.userVO", Session.currUserVO);
						// 向外部应用传递当前用户的登录名和密码
						intent.putExtra("loginName",
								Session.currUserVO.loginName);
						intent.putExtra("password",
								Session.currUserVO.password);
						ComponentName cName = new ComponentName(linkUri[0],
								linkUri[0] + linkUri[1]);
						intent.setComponent(cName);
						startActivity(intent);
						// Returns so the internal-link branch below is not also tried for an
						// external item.
						return;
					}

					// Items whose linkTarget is "1" are not opened at start-up.
					if (!"1".equals(menuVO.linkTarget)) {
						if (menuVO.linkUri.indexOf("@") > -1) {
							String[] linkUri = menuVO.linkUri.split("@");
							Intent intent = new Intent();
							intent.putExtra("menuVO", menuVO);
							ComponentName cName = new ComponentName(linkUri[0],
									linkUri[0] + linkUri[1]);
							intent.setComponent(cName);
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.putExtra("menuVO", menuVO);
							// Without "@", linkUri is taken as a class name inside this app's own
							// package.
							ComponentName cName = new ComponentName(this,
									menuVO.linkUri);
							intent.setComponent(cName);
							startActivity(intent);
						}
					}
				} catch (Exception e) {
					// If starting an external "@" link fails, for example because the target app
					// is not installed, the user is asked to install it. Every other failure is
					// logged and shown as a toast.
					if ("1".equals(menuVO.linkOut)
							&& menuVO.linkUri.indexOf("@") > -1) {
						DialogUtil
								.displayQuestion(this, GlobalInfo
										.getString("system_tip"), String
										.format(GlobalInfo
												.getString("sys_uninstall_tip"),
												menuVO.menuName),
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												SoftwareManager softwareManager = new SoftwareManager(
														Index.this);
												// menuVO.parameter is passed as the install source
												// for the other app's package.
												softwareManager
														.installOtherApk(
																null,
																menuVO.parameter,
																menuVO.menuName);
											}
										}, null);

					} else {
						Logger.error(
								"sys_error",
								e,
								String.format(
										GlobalInfo.getString("start_fail"),
										menuVO.menuName));
						Toast.makeText(
								this,
								String.format(
										GlobalInfo.getString("start_fail"),
										menuVO.menuName), Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		}
	}

	/**
	 * 初始化界面组件
	 */
	private void initUI() {
		// View ids are looked up by resource name at run time, so the layout must define ids with
		// exactly these names.
		_btn_logout = (ImageButton) findViewById(GlobalInfo.getResourceId("index$btn_logout", "id"));
		_btn_exit = (ImageButton) findViewById(GlobalInfo.getResourceId("index$btn_exit", "id"));

		_btn_logout.setOnClickListener(this);
		_btn_exit.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the home screen; it hands off to DisplayUtil.showIcon.
		DisplayUtil.showIcon(this);
	}

	@Override
	public void onClick(View v) {
		// Compares the clicked id with the same name-resolved ids that initUI used to register the
		// listener.
		if (v.getId() == GlobalInfo.getResourceId("index$btn_logout", "id")) {
			DialogUtil.displayLogout(Index.this, null);
		} else if (v.getId() == GlobalInfo.getResourceId("index$btn_exit", "id")) {
			DialogUtil.displayExist(Index.this, null);
		}
	}

	// 弹出创建快捷方式的对话框
	private void addShortCut() {
		// The question is asked on every onCreate until the user confirms it once, because only
		// the confirm handler sets the stored flag.
		if (!isAddShortCut()) {
			DialogUtil.displayQuestion(this, GlobalInfo.getString("system_tip"),
					String.format(GlobalInfo
							.getString("sys_iscreateshortcutIcon")),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent localIntent1 = new Intent("android.intent.action.MAIN");
							String packageName = getPackageName();
							// The shortcut targets the Launcher activity, addressed as the package
							// name plus ".framework.Launcher", with the MAIN action and LAUNCHER
							// category.
							localIntent1.setClassName(Index.this, packageName+ ".framework.Launcher");
							localIntent1.addCategory("android.intent.category.LAUNCHER");
							localIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							localIntent1.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
							
							Intent localIntent2 = new Intent();// 创建属于主动broadcast的intent。  
							localIntent2.putExtra("android.intent.extra.shortcut.INTENT",localIntent1);// 传递intent。    
							// The shortcut icon and label come from the "sys_icon" drawable and
							// the "app_name" string.
							Parcelable icon = Intent.ShortcutIconResource.fromContext(Index.this,GlobalInfo.getResourceId("sys_icon", "drawable"));
							localIntent2.putExtra("android.intent.extra.shortcut.NAME",GlobalInfo.getString("app_name"));
							localIntent2.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);
							localIntent2.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
							localIntent2.putExtra("duplicate", false);   //设置为不允许重复。  
							sendBroadcast(localIntent2);
							// Recording the flag stops isAddShortCut from offering the shortcut
							// again.
							GlobalInfo.setBooleanSharedPre("dradatro.shortCut", true);
						}
					}, null);
		}
	}

	// 是否开启快捷方式
	private boolean isAddShortCut() {
		// Integrated builds never offer the shortcut. Other builds stop offering it once the flag
		// has been stored.
		return GlobalInfo.isIntegrated()
				|| GlobalInfo.getBooleanSharedPre("dradatro.shortCut", false);
	}
}
