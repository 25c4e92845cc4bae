/*
 * Shares one instance that asks the platform LocationManager for updates, keeps the last fix and a
 * status text, and forwards each fix to an IGpsListener. create stores the flag and the manager
 * and must come before start. start and stop switch updates on and off. The getters read the
 * cached fix and give empty strings before the first fix.
 */
package com.dradatro.framework.location;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统定位：flag 0=网络 1=GPS 2=两者
 */
public class GGpsManager implements LocationListener {

    private static GGpsManager instance;

    private LocationManager locationManager;
    private IGpsListener gpsListener;
    private Location location;
    /**
     * Chooses the provider for start: 0 means network only, 1 means GPS only, and any other value
     * means both.
     */
    private int flag;
    /**
     * Empty until start. It then holds the in-progress text, the no-permission text on
     * SecurityException, the located text after a fix, or the stopped text after stop.
     */
    private String state = "";

    public static synchronized GGpsManager getInstance() {
        if (instance == null) {
            instance = new GGpsManager();
        }
        return instance;
    }

    public void create(Context context, int flag) {
        this.flag = flag;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public void start() {
        try {
            if (flag != 1) {
                // Updates are requested every 1000 ms with no minimum distance and are delivered
                // on the main thread's looper.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this, Looper.getMainLooper());
            }
            if (flag != 0) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
            }
            state = "定位中";
        } catch (SecurityException e) {
            state = "无定位权限";
        }
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // stop is harmless before create, since the manager is checked first. The cached fix is
        // kept, so the getters still return it.
        state = "已停止";
    }

    public void setGpsListener(IGpsListener gpsListener) {
        this.gpsListener = gpsListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The altitude, accuracy, speed and time getters read this cached fix.
        this.location = location;
        state = "已定位";
        if (gpsListener != null) {
            gpsListener.onLocationChanged(location);
            gpsListener.onLocationChanged(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public String getState() {
        return state;
    }

    public String getAltitude() {
        return location == null ? "" : String.valueOf(location.getAltitude());
    }

    public String getAccuracy() {
        return location == null ? "" : String.valueOf(location.getAccuracy());
    }

    public String getSpeed() {
        return location == null ? "" : String.valueOf(location.getSpeed());
    }

    public String getTime() {
        // Without a fix, the current clock time is formatted instead. A new formatter is made on
        // each call, so no instance is shared between threads.
        long time = location == null ? System.currentTimeMillis() : location.getTime();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public GpsStatus getGpsStatus() {
        try {
            // Also returns null when create has not run.
            return locationManager == null ? null : locationManager.getGpsStatus(null);
        } catch (RuntimeException e) {
            // no permission, or a system that only offers GnssStatus: no satellites to show
            return null;
        }
    }
}
