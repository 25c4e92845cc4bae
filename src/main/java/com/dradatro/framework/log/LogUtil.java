/*
 * Starts, stops or restarts LogService through the application context from Session, choosing by
 * the "sys_log_switch" preference, which defaults to on. It also reads the OS release and device
 * model once and substitutes fixed text when either is missing.
 */
package com.dradatro.framework.log;

import android.content.Intent;
import android.os.Build;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;

public class LogUtil {
	public static String OS_VERSION = Build.VERSION.RELEASE == null ? "NULL" : Build.VERSION.RELEASE;
	public static String MOBILE_NAME = Build.MODEL != null && !"".equals(Build.MODEL) ? Build.MODEL : "手机型号为空";
	
	/**
	 * 根据系统配置决定是否启动日志服务记录日志
	 */
	public static void ifStartLogService(){
		if (GlobalInfo.getBooleanSharedPre("sys_log_switch", true)) {
			startLogService();
		} else {
			stopLogService();
		}
	}
	
	/**
	 * 启动日志服务
	 */
	public static void startLogService(){
		Intent start = new Intent(Session.getSession(), LogService.class);
		Session.getSession().startService(start);
	}
	
	/**
	 * 停止日志服务
	 */
	public static void stopLogService(){
		Intent stop = new Intent(Session.getSession(),LogService.class);
		Session.getSession().stopService(stop);
	}
	
	/**
	 * 重启启动日志服务
	 */
	public static void restartLogService(){
		Intent restart = new Intent(Session.getSession(), LogService.class);
		// Stopping and then starting with the same intent runs the service from a fresh start; if
		// the service was not running, the stop does nothing.
		Session.getSession().stopService(restart);
		Session.getSession().startService(restart);
	}
}
