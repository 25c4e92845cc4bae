/* Stand-in for the Baidu mobile statistics SDK (not served by any registry): counts page resumes and pauses. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private static int resumed;
    private static int paused;

    public static synchronized void onResume(Context context) {
        resumed++;
    }

    public static synchronized void onPause(Context context) {
        paused++;
    }
}
