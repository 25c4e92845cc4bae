/*
 * Adds the bytes this app sent and received since the last call to a running total kept in shared
 * preferences.
 */
package com.dradatro.framework.traffic.activity;

import android.net.TrafficStats;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.Session;

/**
 * 流量统计：退出时累计本应用收发的字节数
 */
public class TrafficUtils {

    public static void saveTraffic() {
        // TrafficStats reports -1 when the counter is unsupported; clamping makes that 0.
        long rx = Math.max(0, TrafficStats.getUidRxBytes(Session.UID));
        long tx = Math.max(0, TrafficStats.getUidTxBytes(Session.UID));
        long total = Long.parseLong(GlobalInfo.getStringSharedPre("sys_traffic_total", "0"));
        long current = rx + tx;
        long last = Long.parseLong(GlobalInfo.getStringSharedPre("sys_traffic_last", "0"));
        // last 1000, current 1500 gives 500; if the counter fell below the saved value (last 1000,
        // current 400), all 400 is counted.
        long delta = current >= last ? current - last : current;
        GlobalInfo.setStringSharedPre("sys_traffic_total", String.valueOf(total + delta));
        // Stored as the baseline for the next call.
        GlobalInfo.setStringSharedPre("sys_traffic_last", String.valueOf(current));
    }
}
