/*
 * Writes log lines to the Android log under one tag, each as a record of ten fields joined by "※"
 * and ended by a newline. verbose, debug, info and warn first check the level set in the
 * "sys_log_leval" preference through filter. error skips that check, writes every time and returns
 * the record so callers can keep it. getLogInfo(String) splits such a record back into its fields,
 * which ErrorReport reads by position.
 */
package com.dradatro.framework.log;

import android.util.Log;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.DateUtils;

import java.util.regex.Pattern;

public class Logger {
	// 日志Key
	public static final String TAG = "dradatro.mop";

	public static final String LOG_EXIT = "exit";

	public static final String LOG_LOGIN = "login";

	public static final String LOG_LOGOUT = "logout";

	public static final String LOG_CLEAR_ACCOUNT = "clear_account";

	public static final String LOG_DOWNLOAD = "download";

	public static final String LOG_UPLOAD = "upload";

	public static final String LOG_DATAUPDATE = "data_update";

	public static final String LOG_CHGPSW = "chgpsw";

	public static final String LOG_EXIT_CALLBACK = "exitsystem_callback";

	public static final String LOG_UPDATE_CALLBACK = "update_callback";

	public static final String LOG_SYSTEM_ERROR = "sys_error";
	
	/**
	 * Field order is thread id, time, type, exception flag (1 or 0), message, stack trace, device
	 * model, OS version, login name and user name; readers depend on these positions.
	 */
	private static String getLogInfo(String logType, String customerLog, String exception, int isException) {
		StringBuilder log = new StringBuilder();
		//获取当前线程id
		log.append(Thread.currentThread().getId()).append("※");
		// 获取当期日期时间
		log.append(DateUtils.getCurrentDateTimeStr()).append("※");
		// 获取LogType
		log.append(logType).append("※");
		// 获取是否为异常信息
		log.append(isException).append("※");
		// 获取自定义信息
		log.append(customerLog).append("※");
		// 获取异常信息
		log.append(exception).append("※");
		// 获取手机型号
		log.append(LogUtil.MOBILE_NAME).append("※");
		// 获取系统版本
		log.append(LogUtil.OS_VERSION).append("※");
		// 获取登录名信息
		log.append(Session.currUserVO == null ? "System" : Session.currUserVO.loginName).append("※");
		// 获取用户名信息
		log.append(Session.currUserVO == null ? "System" : Session.currUserVO.userName).append("\n");
		
		return log.toString();
	}
	
	/**
	 * A record from error() splits into ten parts, and the last part keeps the trailing newline. A
	 * field that contains "※" adds parts and shifts every later index.
	 */
	public static String[] getLogInfo(String logInfo) {
		return logInfo.split("※");
	}

	public static void verbose(String logType, String customerLog) {
		if (!Logger.filter(android.util.Log.VERBOSE)) {
			return;
		}
		android.util.Log.v(Logger.TAG, Logger.getLogInfo(logType, customerLog, "", 0));
	}

	public static void debug(String customerLog) {
		if (!Logger.filter(android.util.Log.DEBUG)) {
			return;
		}
		android.util.Log.d(Logger.TAG, Logger.getLogInfo("DEBUG", customerLog, "", 0));
	}

	public static void info(String logType, String customerLog) {
		if (!Logger.filter(android.util.Log.INFO)) {
			return;
		}
		android.util.Log.i(Logger.TAG, Logger.getLogInfo(logType, customerLog, "", 0));
	}

	public static void warn(String logType, String customerLog) {
		if (!Logger.filter(android.util.Log.WARN)) {
			return;
		}
		android.util.Log.w(Logger.TAG, Logger.getLogInfo(logType, customerLog, "", 0));
	}

	public static String error(String logType, Throwable e, String customerLog) {
		// 去除换行符等
		String reg = "[\n-\r]";
		Pattern p = Pattern.compile(reg);
		String logInfo = Logger.getLogInfo(logType, customerLog, p.matcher(Log.getStackTraceString(e)).replaceAll("√"), 1);
		android.util.Log.e(Logger.TAG, logInfo);
		return logInfo;
	}

	/**
	 * Maps the preference letter to an Android level, with VERBOSE for "V" and for any unknown
	 * value. E.g. with "I" the threshold is INFO (4): debug at 3 is dropped and warn at 5 passes.
	 */
	private static boolean filter(int leval) {
		int logLeval = android.util.Log.VERBOSE;
		String logLevalSet = GlobalInfo.getStringSharedPre("sys_log_leval", "V");
		if ("V".equals(logLevalSet)) {
			logLeval = android.util.Log.VERBOSE;
		} else if ("D".equals(logLevalSet)) {
			logLeval = android.util.Log.DEBUG;
		} else if ("I".equals(logLevalSet)) {
			logLeval = android.util.Log.INFO;
		} else if ("W".equals(logLevalSet)) {
			logLeval = android.util.Log.WARN;
		} else if ("E".equals(logLevalSet)) {
			logLeval = android.util.Log.ERROR;
		} 
		return leval >= logLeval;
	}
}
