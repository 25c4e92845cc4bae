/*
 * Builds a User-Agent string from slash-separated parts: a fixed prefix, versionName_versionCode,
 * "Android", the OS release, the device model and the app id, giving
 * prefix/name_code/Android/release/model/appId.
 */
package com.dradatro.zj.itower.api;

import android.os.Build;

import com.dradatro.zj.itower.AppContext;

/**
 * 生成客户端 User-Agent 字符串
 */
public class ApiClientHelper {

	public static String getUserAgent(AppContext appContext) {
        StringBuilder ua = new StringBuilder("OSChina.NET");
        ua.append('/'+appContext.getPackageInfo().versionName+'_'+appContext.getPackageInfo().versionCode);//App版本
        ua.append("/Android");//手机系统平台
        ua.append("/"+Build.VERSION.RELEASE);//手机系统版本
        ua.append("/"+Build.MODEL); //手机型号
        ua.append("/" + appContext.getAppId());//客户端唯一标识
        return ua.toString();
	}
	
	
}
