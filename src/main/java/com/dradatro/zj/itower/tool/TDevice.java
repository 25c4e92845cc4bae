/*
 * Reads the active network from the session's ConnectivityManager. hasInternet is true only when
 * such a network exists and is connected. getNetworkType returns that network's
 * ConnectivityManager type, or -1 otherwise.
 */
package com.dradatro.zj.itower.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradatro.framework.system.Session;

/**
 * 设备网络状态
 */
public class TDevice {

    private static NetworkInfo getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) Session.getSession()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated as no network, so both callers report offline instead of
        // failing.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean hasInternet() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }

    /* ConnectivityManager 的网络类型，未联网为 -1 */
    public static int getNetworkType() {
        NetworkInfo info = getNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
