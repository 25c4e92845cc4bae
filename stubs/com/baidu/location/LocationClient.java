/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry): start()
 * reports one fix to the registered listeners on the main looper (again after stop()). The position comes from the
 * system properties baidu.location.lat / baidu.location.lng (default 30.274 / 120.155).
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LocationClient {

    private static final double DEFAULT_LAT = 30.274;
    private static final double DEFAULT_LNG = 120.155;

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void stop() {
        started = false;
    }

    /**
     * The option is stored but nothing here reads it, so scan span, coordinate type and GPS
     * settings change nothing. The Baidu SDK instead keeps locating at the scan span when it is
     * 1000 ms or more.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = new BDLocation(
                property("baidu.location.lat", DEFAULT_LAT), property("baidu.location.lng", DEFAULT_LNG));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener listener : copy) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static double property(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().length() == 0) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
