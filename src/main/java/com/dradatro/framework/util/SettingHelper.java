/*
 * Reads a setting string from shared preferences by key, or null when it is absent; INDEX_VIEW is
 * one such key.
 */
package com.dradatro.framework.util;

import com.dradatro.framework.base.GlobalInfo;

/**
 * 系统设置项读取
 */
public class SettingHelper {

    /* 登录后自动打开的菜单编码 */
    public static String INDEX_VIEW = "sys_index_view";

    public static String getSetting(String key) {
        return GlobalInfo.getStringSharedPre(key, null);
    }
}
