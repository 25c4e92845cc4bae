/*
 * Runs as a service that records GPS fixes into a point list and sends the list on a timer through
 * a service interface named in the start intent's parameters. The latest fix and the task name
 * live in static fields, so LocationService and other callers can read the position and collecting
 * state without binding. Each start command resets the update request and the upload timer.
 * Destroy stops both, sends what is left and clears the task name.
 */
package com.dradatro.framework.location;

import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dradatro.framework.base.BaseService;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 轨迹采集服务：按采集间隔定位并广播，按上报间隔把轨迹点通过指定接口上报
 */
public class RunLineService extends BaseService implements LocationListener {

    public static Location mNewLocation;
    public static GpsStatus gpsStatus;

    /**
     * Non-null while collecting: isCollecting reads it and onDestroy resets it.
     */
    private static String collectingName;

    private LocationManager locationManager;
    private HashMap<String, String> paramater;
    /**
     * A Vector, because the upload thread puts failed points back while the main thread adds new
     * ones.
     */
    private List<String> points = new Vector<String>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private long uploadInterval;

    /**
     * Re-posts itself after each run, so uploads repeat every uploadInterval until its callbacks
     * are removed.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            upload();
            handler.postDelayed(this, uploadInterval);
        }
    };

    @SuppressWarnings({"unchecked", "MissingPermission"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent, nothing is changed and the earlier settings stay in place.
        if (intent != null) {
            collectingName = intent.getStringExtra("taskName");
            paramater = (HashMap<String, String>) intent.getSerializableExtra("paramater");
            // When the extras are absent, the defaults are one fix per 60000 ms and one upload
            // every 300000 ms.
            long colectInterval = intent.getLongExtra("colectInterval", 60000);
            uploadInterval = intent.getLongExtra("uploadInterval", 300000);
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                // Removing first makes a repeated start command leave only the new interval in
                // effect.
                locationManager.removeUpdates(this);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, colectInterval, 0, this);
            } catch (SecurityException e) {
                stopSelf();
            }
            // Removing first keeps a single pending upload chain. The first upload comes one full
            // interval after the start.
            handler.removeCallbacks(uploadTask);
            handler.postDelayed(uploadTask, uploadInterval);
        }
        // If the system kills the service, it restarts it with the last intent, so the task name,
        // parameters and intervals come back.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // The timer and updates are stopped before the final upload, so no point is added after
        // the list is read. collectingName is cleared only afterwards, so the final upload still
        // sends the task name.
        handler.removeCallbacks(uploadTask);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        upload();
        collectingName = null;
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        mNewLocation = location;
        // Each point is 'longitude,latitude,time'. getTime reads mNewLocation, which was just set,
        // so the time is the fix's own time.
        points.add(location.getLongitude() + "," + location.getLatitude() + "," + getTime());
        // setPackage limits the broadcast to receivers in this app.
        sendBroadcast(new Intent(LocationUtils.LOCATION_ACTION).setPackage(getPackageName()));
    }

    /* 上报已采集的轨迹点，失败时保留待下次上报 */
    private void upload() {
        // Points stay queued while there is nothing to send or no parameters have arrived yet.
        if (points.isEmpty() || paramater == null) {
            return;
        }
        // The list is copied and cleared before sending, so fixes that arrive meanwhile go to the
        // emptied list.
        final List<String> sending = new ArrayList<String>(points);
        points.clear();
        final TemplateData data = new TemplateData();
        for (String key : paramater.keySet()) {
            data.putString(key, paramater.get(key));
        }
        data.putString("taskName", collectingName);
        // Points are joined with ';', giving for example 'lon1,lat1,t1;lon2,lat2,t2'.
        data.putString("points", android.text.TextUtils.join(";", sending));
        new Thread() {
            @Override
            public void run() {
                String operator = Session.currUserVO == null ? "" : Session.currUserVO.userId;
                // The interface code comes from the parameters under UPLOAD_INTERFACE, and a
                // non-null faultCode counts as failure.
                if (new WsCaller<Object>(data, operator, new BaseWsResponseParser()).invoke(
                        paramater.get(LocationUtils.UPLOAD_INTERFACE)).getFaultCode() != null) {
                    // Failed points go back at the front so order holds: if [a,b] was sent and c
                    // was recorded meanwhile, a failure leaves [a,b,c].
                    points.addAll(0, sending);
                }
            }
        }.start();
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

    public static boolean isCollecting() {
        return collectingName != null;
    }

    public static String getCollectingName() {
        return collectingName;
    }

    /**
     * These latest-fix getters return '' before any fix.
     */
    public static String getLatitude() {
        return mNewLocation == null ? "" : String.valueOf(mNewLocation.getLatitude());
    }

    public static String getLongitude() {
        return mNewLocation == null ? "" : String.valueOf(mNewLocation.getLongitude());
    }

    public static String getState() {
        return mNewLocation == null ? "定位中" : "已定位";
    }

    public static String getAltitude() {
        return mNewLocation == null ? "" : String.valueOf(mNewLocation.getAltitude());
    }

    public static String getAccuracy() {
        return mNewLocation == null ? "" : String.valueOf(mNewLocation.getAccuracy());
    }

    public static String getSpeed() {
        return mNewLocation == null ? "" : String.valueOf(mNewLocation.getSpeed());
    }

    public static String getTime() {
        long time = mNewLocation == null ? System.currentTimeMillis() : mNewLocation.getTime();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
