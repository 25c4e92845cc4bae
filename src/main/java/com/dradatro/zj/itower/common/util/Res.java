/*
 * Keeps the application context of whatever context init receives, so holding it does not keep an
 * activity alive.
 */
package com.dradatro.zj.itower.common.util;

import android.content.Context;

/**
 * 图片选择界面使用的上下文
 */
public class Res {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
