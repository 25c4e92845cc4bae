/*
 * Static access point for app-wide settings, built on the context that Session holds. Boolean
 * switches come from default shared preferences when set there, and otherwise from a bool resource
 * of the same name. Strings come from string resources looked up by name and are "" when missing.
 * The service URL comes from a runtime value, then a stored preference, then a resource, and the
 * upload and download URLs are built from its scheme, host and port. Telephony identifiers become
 * "" on any error.
 */
package com.dradatro.framework.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dradatro.framework.system.Session;
import com.dradatro.framework.util.StringUtils;

import java.util.List;

/**
 * 全局配置信息：资源查找、配置参数、服务地址、设备信息
 */
public class GlobalInfo {

    /**
     * Held in memory for the life of the process; when non-empty it overrides the stored and
     * default addresses.
     */
    private static String serviceURL;

    private static Context getContext() {
        return Session.getSession();
    }

    /* 按名称查找资源，找不到返回0 */
    public static int getResourceId(String name, String type) {
        Context ctx = getContext();
        // getIdentifier returns 0 when the app package has no resource of this name and type.
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public static String getString(String name) {
        int id = getResourceId(name, "string");
        return id == 0 ? "" : getContext().getString(id);
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public static boolean getBooleanSharedPre(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void setBooleanSharedPre(String key, boolean value) {
        // commit writes synchronously and blocks until the value is stored.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static String getStringSharedPre(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void setStringSharedPre(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    /* 配置开关：首选项中的值优先，否则取bool资源 */
    private static boolean getConfig(String name) {
        int id = getResourceId(name, "bool");
        // With no bool resource the fallback is false; a value saved under the same key in
        // preferences always wins.
        boolean defValue = id != 0 && getContext().getResources().getBoolean(id);
        return getBooleanSharedPre(name, defValue);
    }

    public static void setServiceURL(String url) {
        serviceURL = url;
    }

    public static String getWsUrl() {
        if (!TextUtils.isEmpty(serviceURL)) {
            return serviceURL;
        }
        // 保存为空的地址视同未设置，用默认地址
        String stored = getStringSharedPre("sys_ws_ip", "");
        return TextUtils.isEmpty(stored) ? getString("sys_ws_ip_real") : stored;
    }

    /* 服务地址的协议、主机和端口部分 */
    private static String getServerRoot() {
        String url = getWsUrl();
        int index = url.indexOf('/', url.indexOf("//") + 2);
        return index > -1 ? url.substring(0, index) : url;
    }

    public static String getUploadUrl() {
        // The path resource is appended to the root as it is, with no separator added.
        return getServerRoot() + getString("sys_upload_path");
    }

    public static String getDownloadUrl() {
        return getServerRoot() + getString("sys_download_path");
    }

    public static boolean getNetWorkStatus() {
        ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isCompress() {
        return getConfig("sys_compress");
    }

    public static String getAuthorKey() {
        return getString("sys_author_key");
    }

    public static boolean isGrid() {
        return getConfig("sys_grid");
    }

    public static boolean isVisibleAutoLogin() {
        return getConfig("sys_visible_autoLogin");
    }

    public static boolean onlyOnlineMode() {
        return getConfig("sys_only_online");
    }

    public static boolean isShowPush() {
        return getConfig("sys_show_push");
    }

    public static boolean isPopErrorRep() {
        return getConfig("sys_pop_error_report");
    }

    public static boolean isIntegrated() {
        return getConfig("sys_integrated");
    }

    public static boolean isRunningService(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 running services and matches by class-name suffix with a leading dot,
        // so "DataUpdateService" matches "a.b.DataUpdateService" in any package but not
        // "a.b.XDataUpdateService".
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().endsWith("." + className)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getIMSINumber(Context context) {
        // Any exception, such as a missing permission, gives "" instead.
        try {
            return StringUtils.trimToEmpty(getTelephony(context).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEINumber(Context context) {
        try {
            return StringUtils.trimToEmpty(getTelephony(context).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTelephoneNumber(Context context) {
        try {
            return StringUtils.trimToEmpty(getTelephony(context).getLine1Number());
        } catch (Exception e) {
            return "";
        }
    }

}
