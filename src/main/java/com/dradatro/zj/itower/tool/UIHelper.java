package com.dradatro.zj.itower.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.zj.itower.ui.MainActivity;

/**
 * 界面跳转
 */
public class UIHelper {

    /* SimpleBackActivity 的页面参数：页面编号与页面参数 */
    private static final String SIMPLE_BACK = "com.dradatro.zj.itower.ui.SimpleBackActivity";
    private static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    private static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    private static final int PAGE_USER_DETAIL = 2;

    public static void showMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void showUserDetail(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        Intent intent = new Intent().setClassName(context, SIMPLE_BACK);
        intent.putExtra(BUNDLE_KEY_PAGE, PAGE_USER_DETAIL);
        intent.putExtra(BUNDLE_KEY_ARGS, args);
        context.startActivity(intent);
    }
}
