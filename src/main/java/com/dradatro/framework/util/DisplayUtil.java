/*
 * Only starts NotificationService from the given context; what appears in the notification bar is
 * up to that service.
 */
package com.dradatro.framework.util;

import android.content.Context;
import android.content.Intent;

import com.dradatro.framework.system.NotificationService;

/**
 * 主界面返回时转入后台，并在通知栏显示图标
 */
public class DisplayUtil {

    public static void showIcon(Context context) {
        context.startService(new Intent(context, NotificationService.class));
    }
}
