package com.dradatro.zj.itower.common;

import android.content.Context;

/**
 * 应用保存的简单文本值
 */
public class Utils {

    private static final String PREFERENCES = "itower_content";

    public static String getContentText(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }
}
