/*
 * Shares one instance that drives the location client held by Session and passes each fix to a
 * single IGpsListener. create must run before start, since it fetches the client, sets whether GPS
 * is opened and registers this object. stop unregisters this object, so a later start needs create
 * again before fixes arrive.
 */
package com.dradatro.framework.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dradatro.framework.system.Session;

/**
 * 百度定位：使用Session中的LocationClient，flag 0=网络 1=GPS 2=两者
 */
public class BGpsManager implements BDLocationListener {

    private static BGpsManager instance;

    private LocationClient client;
    private IGpsListener gpsListener;

    public static synchronized BGpsManager getInstance() {
        if (instance == null) {
            instance = new BGpsManager();
        }
        return instance;
    }

    public void create(Context context, int flag) {
        client = Session.getSession().mLocationClient;
        LocationClientOption option = new LocationClientOption();
        // flag decides only whether GPS is opened: 1 or 2 open it and 0 does not. Every other
        // setting is that of a fresh LocationClientOption.
        option.setOpenGps(flag != 0);
        client.setLocOption(option);
        client.registerLocationListener(this);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        if (client != null) {
            client.unRegisterLocationListener(this);
            client.stop();
        }
    }

    public void setGpsListener(IGpsListener gpsListener) {
        this.gpsListener = gpsListener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix that arrives with no listener set, or a null fix, is dropped.
        if (gpsListener != null && location != null) {
            gpsListener.baiduLocationChanged(location);
            gpsListener.onLocationChanged(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
