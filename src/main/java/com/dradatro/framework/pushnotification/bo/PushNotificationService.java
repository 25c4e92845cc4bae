/*
 * Turns on or off a repeating AlarmManager alarm that starts NotificationService every
 * sys_pushrate minutes.
 */
package com.dradatro.framework.pushnotification.bo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.NotificationService;

/**
 * 消息推送轮询开关：按 sys_pushrate(分钟) 定时启动通知服务
 */
public class PushNotificationService {

    private Context context;

    public PushNotificationService(Context context) {
        this.context = context;
    }

    public void alarmSwitch(boolean on) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = PendingIntent.getService(context, 0,
                new Intent(context, NotificationService.class), PendingIntent.FLAG_IMMUTABLE);
        // The same PendingIntent matches any alarm from an earlier call, so cancelling first
        // replaces the old schedule; switching off stops here.
        alarmManager.cancel(operation);
        if (on) {
            // Minutes to milliseconds, defaulting to 30: 30 * 60 * 1000 = 1,800,000. A non-numeric
            // setting throws NumberFormatException.
            long interval = Long.parseLong(GlobalInfo.getStringSharedPre("sys_pushrate", "30")) * 60 * 1000;
            // The first start comes one interval from now; ELAPSED_REALTIME does not wake a
            // sleeping device.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                    interval, operation);
        }
    }
}
