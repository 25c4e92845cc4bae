/*
 * Keeps a static in-memory key-value map of runtime parameters, and reads this app's package info
 * and a persistent random client id.
 */
package com.dradatro.zj.itower;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 应用运行期参数，以及应用的版本信息和客户端标识
 */
public class AppContext {

    /**
     * Held only in memory, so values do not outlive the process.
     */
    private static Map<String, String> values = new HashMap<String, String>();

    public static void set(String key, String value) {
        values.put(key, value);
    }

    public static String get(String key, String defValue) {
        String value = values.get(key);
        // A key stored with a null value also returns defValue.
        return value == null ? defValue : value;
    }

    public PackageInfo getPackageInfo() {
        Session session = Session.getSession();
        try {
            return session.getPackageManager().getPackageInfo(session.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty PackageInfo instead of null, so callers see
            // default field values.
            return new PackageInfo();
        }
    }

    /* 客户端唯一标识，首次使用时生成并保存 */
    public String getAppId() {
        String appId = GlobalInfo.getStringSharedPre("app_unique_id", null);
        // Generated once and saved; later calls return the stored value for as long as the
        // preference stays.
        if (appId == null) {
            appId = UUID.randomUUID().toString();
            GlobalInfo.setStringSharedPre("app_unique_id", appId);
        }
        return appId;
    }
}
