/* Stand-in for the Baidu push SDK's PushManager (not served by any registry): records the start request, and deliver()
   plays the push service: it posts the message's notification, which opens the app's launcher
   activity with the custom content's keys as extras (Baidu's "open app" notification). */
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

public class PushManager {

    private static volatile boolean started;
    private static volatile String apiKey;

    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
        started = true;
    }

    /** Delivers a notification message; customContent is a JSON object of string extras. Returns the notification id. */
    public static int deliver(Context context, String title, String description, String customContent) throws Exception {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JSONObject extras = new JSONObject(customContent == null ? "{}" : customContent);
        for (Iterator<String> keys = extras.keys(); keys.hasNext();) {
            String key = keys.next();
            open.putExtra(key, extras.getString(key));
        }
        int id = (int) (System.currentTimeMillis() & 0xffff);
        PendingIntent pi = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title).setContentText(description).setContentIntent(pi).setAutoCancel(true).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, n);
        return id;
    }
}
