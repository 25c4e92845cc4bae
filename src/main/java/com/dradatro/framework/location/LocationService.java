/*
 * Reads RunLineService's latest fix and returns "0" before any fix, where RunLineService's own
 * getters return an empty string.
 */
package com.dradatro.framework.location;

/**
 * 最近一次定位的经纬度，未定位时为"0"
 */
public class LocationService {

    public static String getLongitude() {
        return RunLineService.mNewLocation == null ? "0" : RunLineService.getLongitude();
    }

    public static String getLatitude() {
        return RunLineService.mNewLocation == null ? "0" : RunLineService.getLatitude();
    }
}
