/*
 * Shows a compass and live GPS details on one screen. The orientation sensor drives an animated
 * rotation of the compass view. onLocationChanged fills the text fields and plots satellites on
 * that view, reading from RunLineService when it is running and from the GGpsManager singleton
 * otherwise. The sensor listener is registered in onResume and removed in onPause. GPS is started
 * in onCreate or onRestart only when the service is not running, and stopGPS is called in onStop.
 */
package com.dradatro.framework.location;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;

import java.util.Iterator;

public class LocationActivity extends BaseActivity implements SensorEventListener {
    //指南针动画旋转的角度
    private float currentDegree = 0.0f;
    /**
     * Holds both the rotating compass and, as its children, the satellite labels placed by
     * refreshSatellites.
     */
    private ViewGroup compassView;
    private TextView locationSate;// 定位状态
    private TextView locationSatelliteNum; // 卫星个数
    private TextView locationLongitude;// 经度
    private TextView locationLatitude;// 纬度
    private TextView locationAltitude;// 海拔
    private TextView locationAccuracy;// 精度
    private TextView locationTime;// 定位时间
    private TextView locationSpeed;// 定位速度

    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * radius, centerX and centerY are computed once, on the first refresh that finds centerX still
     * 0; satelliteSize is the pixel width and height of each satellite label.
     */
    private int radius = 0;
    private int satelliteSize = 60;
    private double centerX = 0;
    private double centerY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(GlobalInfo.getResourceId("sys_location", "layout"));
        setModuleTitle(GlobalInfo.getResourceId("title_sys_location", "string"), false);

        //获取传感器的引用
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //获取方向传感器的对象
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        //指南针
        compassView = (ViewGroup) findViewById(GlobalInfo.getResourceId("compassview", "id"));

        //定位类型
        locationSate = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_state", "id"));
        //卫星个数
        locationSatelliteNum = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_satelliteNum", "id"));
        //经度
        locationLongitude = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_longitude", "id"));
        //纬度
        locationLatitude = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_latitude", "id"));
        //海拔
        locationAltitude = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_altitude", "id"));
        //精度
        locationAccuracy = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_accuracy", "id"));
        //定位时间
        locationTime = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_time", "id"));
        //定位速度
        locationSpeed = (TextView) findViewById(GlobalInfo.getResourceId("sys_location_speed", "id"));

        //判断定位服务有无运行: 有的话用缓存；无的话自己开启
        boolean isRunning = LocationUtils.isServiceWork(Session.getSession(), "com.dradatro.framework.location.RunLineService");
        // Only when RunLineService is not running does the screen start its own GPS; otherwise it
        // reads the service's cached values.
        if (!isRunning) {
            this.startGPS(2);
            Logger.debug("RunLineService没有运行，开启GGpsManager--->gps");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unlike onCreate, a restart also requires the location provider to be enabled before
        // starting GPS.
        if (!LocationUtils.isServiceWork(Session.getSession(), "com.dradatro.framework.location.RunLineService")
                && LocationUtils.isProviderEnabled()) {
            this.startGPS(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册lis,数据的刷新频率
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume so sensor events stop while the screen is
        // paused.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        this.stopGPS();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //判断是否是方向传感器发出的信息
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            //获取手机旋转的角度
            float degree = event.values[0];
            //创建旋转动画（反向转过degree度）
            RotateAnimation ra = new RotateAnimation(currentDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //设置动画持续的时间
            ra.setDuration(1000);
            //动画执行完后是否停留在执行的状态
            ra.setFillAfter(true);
            //开始动画
            compassView.startAnimation(ra);
            // values[0] is the heading in degrees, and the view turns by its negative to keep
            // north fixed. With a heading of 90 the animation runs from the previous angle to -90
            // over one second and holds there. That -90 becomes the start of the next animation.
            currentDegree = -degree;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(String latitude, String longitude) {
        //经纬度
        locationLongitude.setText(longitude);
        locationLatitude.setText(latitude);

        boolean isRunning = LocationUtils.isServiceWork(Session.getSession(), "com.dradatro.framework.location.RunLineService");
        // Both branches fill the same fields from different sources; latitude and longitude always
        // come from the callback arguments.
        if (isRunning) {
            //更新给用户
            locationSate.setText(RunLineService.getState());
            locationAltitude.setText(RunLineService.getAltitude());
            locationAccuracy.setText(RunLineService.getAccuracy());
            locationSpeed.setText(RunLineService.getSpeed());
            // Only the text from index 11 on is shown; a time string shorter than 11 characters
            // would throw here.
            locationTime.setText(RunLineService.getTime().substring(11));
            //卫星
            refreshSatellites(RunLineService.gpsStatus);
        } else {
            //更新给用户
            locationSate.setText(GGpsManager.getInstance().getState());
            locationAltitude.setText(GGpsManager.getInstance().getAltitude());
            locationAccuracy.setText(GGpsManager.getInstance().getAccuracy());
            locationSpeed.setText(GGpsManager.getInstance().getSpeed());
            // Same index-11 cut as in the service branch.
            locationTime.setText(GGpsManager.getInstance().getTime().substring(11));
            //卫星
            refreshSatellites(GGpsManager.getInstance().getGpsStatus());
        }
    }

    /**
     * 更新指南针界面的卫星位置
     *
     * @param gpsStatus GPS状态
     */
    private void refreshSatellites(GpsStatus gpsStatus) {
        // Views are removed before the null check, so a null status leaves the compass empty while
        // the satellite count label keeps its old value.
        compassView.removeAllViews();
        if (gpsStatus == null) {
            return;
        }


        int currentNum = 0;
        // centerX doubles as the not-yet-measured marker. The radius is the measured height scaled
        // by 112 over the current height, so when the two heights agree it is 112 pixels.
        if (centerX == 0) {
            centerX = compassView.getLeft() + compassView.getMeasuredWidth()
                    / 2;
            centerY = compassView.getTop() + compassView.getMeasuredHeight()
                    / 2;
            radius = compassView.getMeasuredHeight()
                    * 112
                    / compassView.getHeight();
        }
        int maxSatellites = gpsStatus.getMaxSatellites();

        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
        // Satellites with a signal-to-noise ratio of 0 or less are skipped, and at most
        // getMaxSatellites are plotted.
        while (iters.hasNext() && currentNum < maxSatellites) {
            GpsSatellite satellite = iters.next();
            if (satellite.getSnr() <= 0) {
                continue;
            }

            double radian = satellite.getElevation() / 180.0f * Math.PI;
            double azimuthradian = satellite.getAzimuth() / 180.0f * Math.PI;
            // Elevation sets distance from the centre: 0 degrees puts a satellite on the circle at
            // radius, 90 degrees at the centre. Azimuth sets direction with north up and east
            // right. For azimuth 90, sin is 1 and cos is 0, so the label lands radius pixels right
            // of centre. Subtracting half of satelliteSize (30) centres the 60-pixel label on that
            // point.
            double projectionR = Math.cos(radian) * radius;
            int offsetX = (int) (centerX - satelliteSize / 2 + Math
                    .sin(azimuthradian)
                    * projectionR);
            int offsetY = (int) (centerY - satelliteSize / 2 - Math
                    .cos(azimuthradian)
                    * projectionR);

            TextView satelliteView = getSatelliteView(satellite.getPrn(),
                    satellite.getSnr());

            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                    satelliteSize, satelliteSize, offsetX, offsetY);
            // currentNum gives the child index, so labels are appended in iteration order, and it
            // ends as the count of plotted satellites shown below.
            compassView.addView(satelliteView, currentNum++, params);
        }

        // 卫星个数
        if (locationSatelliteNum != null) {
            locationSatelliteNum.setText(Integer.toString(currentNum));
        }
    }

    /**
     * //根据卫星的snr值，来判断卫星当前的信号状态，以便用不同的图片来标示
     *
     * @param number 卫星编号
     * @param snr    卫星信号强度
     * @return TextView
     */
    private TextView getSatelliteView(int number, float snr) {
        String text;
        // Numbers below 10 get a leading zero, so 7 becomes "07".
        if (number < 10) {
            text = new StringBuilder(String.valueOf(0)).append(
                    Integer.toString(number)).toString();
        } else {
            text = Integer.toString(number);
        }
        TextView localTextView = new TextView(this);
        localTextView.setGravity(Gravity.CENTER);
        localTextView.setTextColor(Color.WHITE);
        localTextView.setTextSize(12);
        localTextView.setText(text);
        // The background colour is chosen in SNR bands of 10, from red below 10 to green at 40 or
        // more; an SNR of 25, for example, gets the yellow background.
        if (snr < 10) {
            localTextView.setBackgroundResource(GlobalInfo.getResourceId("sys_red", "drawable"));
        } else if (snr >= 10 && snr < 20) {
            localTextView.setBackgroundResource(GlobalInfo.getResourceId("sys_orange", "drawable"));
        } else if (snr >= 20 && snr < 30) {
            localTextView.setBackgroundResource(GlobalInfo.getResourceId("sys_yellow", "drawable"));
        } else if (snr >= 30 && snr < 40) {
            localTextView.setBackgroundResource(GlobalInfo.getResourceId("sys_lightgreen", "drawable"));
        } else if (snr >= 40) {
            localTextView.setBackgroundResource(GlobalInfo.getResourceId("sys_green", "drawable"));
        }
        return localTextView;
    }
}
