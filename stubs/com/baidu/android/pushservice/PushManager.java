/* Stand-in for the Baidu push SDK's PushManager (not served by any registry): records the start request. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private static volatile boolean started;
    private static volatile String apiKey;

    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
        started = true;
    }
}
