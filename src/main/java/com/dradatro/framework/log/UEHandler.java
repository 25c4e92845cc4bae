/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the previous
 * handler. Each crash is written through Logger.error. On a thread whose id is not 1, the record
 * is shown in ErrorReport. On thread 1 it is saved to preferences with a report flag, the log
 * service is stopped and BaseActivity.exit is called.
 */
package com.dradatro.framework.log;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;

public class UEHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Session softApp;
	private String errorLog = null;

	private static UEHandler UEHANDER;

	public static UEHandler getIntan() {
		if (UEHANDER == null) {
			UEHANDER = new UEHandler();
		}
		return UEHANDER;
	}

	public void init(Session app) {
		softApp = app;

		// The previous handler must be read before this one replaces it, or delegating would call
		// this handler again.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		
		LogUtil.ifStartLogService();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Delegation happens only when no exception object was given and a previous handler
		// exists.
		if (!handleException(thread,ex) && mDefaultHandler != null) {
			// 没有处理该 catch exception
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			if(thread.getId() != 1){
				popErrorReportUi(errorLog);
			}else{
				//让线程等待1秒后再退出
				new Thread(){
					@Override
					public void run() {
						Looper.prepare();
						Looper.loop();
					}
				}.start();

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				GlobalInfo.setStringSharedPre("sys_last_error",errorLog);
				GlobalInfo.setBooleanSharedPre("sys_report_error",true);

				LogUtil.stopLogService();

				BaseActivity.exit();
			}
		}
	}

	/**
	 * 自定义异常处理:收集错误信息
	 *            true:处理了该异常信息;否则返回false
	 */
	public boolean handleException(Thread thread,Throwable ex) {
		boolean isHandler = true;
		if (ex == null) {
			isHandler = false;
		} else {
			errorLog = Logger.error(Logger.LOG_SYSTEM_ERROR, ex, "");
		}
		return isHandler;
	}

	public void popErrorReportUi(String errorLog) {
		if(!TextUtils.isEmpty(errorLog)){
			Intent intent = new Intent(softApp, ErrorReport.class);
			intent.putExtra("errorLog", errorLog);
			// Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			softApp.startActivity(intent);
		}
	}
}
