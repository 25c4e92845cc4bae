/*
 * Wraps the track-collection service and location helpers around the application context from
 * Session. startAlarmTimer validates its parameter map, checks location availability and then
 * starts RunLineService with the task settings as intent extras. stopAlarmTimer stops that same
 * service, and isCollecting and getCollectingName delegate to RunLineService's static state. The
 * last provider type is kept in a static field through setProviderType and getProviderType.
 * getDistance gives the great-circle distance between two longitude/latitude pairs with the
 * haversine formula.
 */
package com.dradatro.framework.location;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;

import com.dradatro.framework.system.Session;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class LocationUtils {
    public static final String LOCATION_TAG = "locationTag";

    public static final String LOCATION_ACTION = "com.dradatro.location.location";

    public static final String UPLOAD_ACTION = "com.dradatro.location.upload";

    public static final String UPLOAD_INTERFACE = "interfaceCode";

    public static final String COLLECT_ACTION = "com.dradatro.location.collect";

    public static final String SATELLITE_ACTION = "com.dradatro.location.satellite";

    /**
     * 网络定位
     */
    public static final int NETWORK_LOCATION__WAY = 0;
    /**
     * GPS定位
     */
    public static final int GPS_LOCATION_WAY = 1;
    /**
     * 网络定位+GPS定位
     */
    public static final int ALL_LOCATION_WAY = 2;

    /**
     * 地球半径
     */
    public static final double EARTH_RADIUS = 6378137;

    /**
     * 有效精度值
     */
    public static final double EFFECTIVE_ISTANCE = 0d;

    /**
     * Formats a coordinate with at most six fraction digits and drops trailing zeros, e.g.
     * 116.3975001 becomes 116.3975.
     */
    public static DecimalFormat df = new DecimalFormat("#.######");
    public static SimpleDateFormat SDF_DEFAULT_HEADER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static AlarmManager alarmManager;
    /**
     * Holds whatever string was last passed to setProviderType; null until the first call.
     */
    public static String providerType;


    /**
     * 得到轨迹采集服务状态
     * @return true:正在采集 false：停止采集
     */
    public static boolean isCollecting() {
        return RunLineService.isCollecting();
    }

    /**
     * 得到正在采集的任务
     * @return 任务名
     */
    public static String getCollectingName() {
        return RunLineService.getCollectingName();
    }

    /***
     * 轨迹采集开启接口
     *
     * @param taskName       本次上报的标识名称
     * @param colectInterval 本次上报的任务的轨迹采集时间间隔
     * @param uploadInterval 本次上报的任务的上报轨迹时间间隔
     * @param paramater      传递给采集服务的参数
     *                       在这里必须制定上报的轨迹接口编码 key=interfaceCode
     * @return true=服务启动成功，false=GPS未开启，服务未启动
     */
    public static boolean startAlarmTimer(String taskName, long colectInterval, long uploadInterval, HashMap<String, String> paramater) {
        // The upload interface code is mandatory: a null map, a missing key or an empty value
        // throws instead of returning false, so a missing code is never mistaken for GPS being
        // off.
        if (paramater == null || TextUtils.isEmpty(paramater.get(UPLOAD_INTERFACE))) {
            throw new RuntimeException("未在paramater参数中指定位置上报接口编码：key=" + UPLOAD_INTERFACE);
        }
        if (!isProviderEnabled()) {
            return false;
        }
        // The service is started through the application context from Session, so no activity has
        // to be alive; the HashMap travels as a Serializable extra.
        Intent startCenterService = new Intent(Session.getSession(), RunLineService.class);
        startCenterService.putExtra("taskName", taskName);
        startCenterService.putExtra("paramater", paramater);
        startCenterService.putExtra("colectInterval", colectInterval);
        startCenterService.putExtra("uploadInterval", uploadInterval);
        Session.getSession().startService(startCenterService);
        return true;
    }

    /**
     * 停止轨迹采集服务
     */
    public static void stopAlarmTimer() {
        // stopService only needs an intent naming the same component, so a fresh intent without
        // extras is enough; stopping a service that is not running does nothing.
        Intent startCenterService = new Intent(Session.getSession(), RunLineService.class);
        Session.getSession().stopService(startCenterService);
    }

    /**
     * Reports whether the GPS provider is switched on; network location is not considered, so with
     * GPS off startAlarmTimer returns false and starts nothing.
     */
    public static boolean isProviderEnabled() {
        LocationManager m_locationManager = (LocationManager) Session.getSession().getSystemService(Context.LOCATION_SERVICE);
        return m_locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断服务是否正常开启
     *
     * @param serviceName 服务类的全路径名称
     * @return ture 已经开启 false 没有开启
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services returned by the system are searched, and the match
        // needs the fully qualified class name, so a service outside that list reads as not
        // running.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    public static String getProviderType() {
        // Turns both null and the empty string into the empty string, so callers never receive
        // null.
        return !TextUtils.isEmpty(providerType) ? providerType : "";
    }

    public static void setProviderType(String provider) {
        LocationUtils.providerType = provider;
    }

    /**
     * 角度转弧度
     */
    private static double rad(double d) {
        // E.g. 180 degrees gives π radians.
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两坐标点之间距离
     */
    public static double getDistance(double locationBeforLongitude, double locationBeforLatitude, double locationAfterLongitude, double locationAfterLatitude) {

        double radLat1 = rad(locationBeforLatitude);

        double radLat2 = rad(locationAfterLatitude);

        double a = radLat1 - radLat2;

        double b = rad(locationBeforLongitude) - rad(locationAfterLongitude);

        // Haversine: a is the latitude difference and b the longitude difference in radians, and s
        // becomes the central angle. Example: (0°, 0°) to (1°, 0°) gives a = 0, b ≈ 0.0174533 and
        // s ≈ 0.0174533.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +

                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));

        // EARTH_RADIUS is in metres, so the angle times the radius gives metres on a sphere; the
        // example above comes to about 111,319 m.
        s = s * EARTH_RADIUS;

        return s;
    }

}
