/*
 * GGpsManager calls the Location and String forms, and BGpsManager calls the BDLocation and String
 * forms.
 */
package com.dradatro.framework.location;

import android.location.Location;

import com.baidu.location.BDLocation;

/**
 * 定位结果监听
 */
public interface IGpsListener {

    void onLocationChanged(Location location);

    void onLocationChanged(String latitude, String longitude);

    void baiduLocationChanged(BDLocation location);
}
