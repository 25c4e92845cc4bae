/*
 * Saves and reads string values in the app's private shared-preferences file, and looks up the
 * installed version name through the framework session.
 */
package com.dradatro.zj.itower.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dradatro.framework.system.Session;

/**
 * 应用保存的简单文本值、版本名称
 */
public class Utils {

    private static final String PREFERENCES = "itower_content";

    public static String getContentText(Context context, String key) {
        // A key that was never saved reads as an empty string.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setContentText(Context context, String key, String value) {
        // commit writes synchronously on the calling thread.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /* 应用版本名称 */
    public static String getVersionName() {
        Session session = Session.getSession();
        try {
            return session.getPackageManager().getPackageInfo(session.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty name instead of an exception.
            return "";
        }
    }
}
