/*
 * Exercises the framework package's screens inside the app: the service-address preference and
 * login, the error report after an uncaught exception, the signature pad, the camera upload, the
 * log upload, the GPS location screen and the weather lookup. Results are checked through toasts,
 * host.show() text, activity results and the records StandInServer keeps in data(). frameworkLogin
 * types into the framework login's views, whose ids carry the login$ prefix.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.functions.weather.Weather;
import com.dradatro.framework.location.LocationActivity;
import com.dradatro.framework.log.ErrorReport;
import com.dradatro.framework.log.LogUpload;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.FileUtils;
import com.dradatro.framework.log.UEHandler;
import com.dradatro.framework.sign.SignActivity;
import com.dradatro.framework.system.CameraActivity;
import com.dradatro.zj.itower.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import standin.Data;
import standin.StandInServer;

/** The framework's own screens: preferences, the error report, the signature pad, the camera, the log upload, the location, the weather. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Before
    public void freshServer() {
        StandInServer.stop();
    }

    static AppHost frameworkLogin(AppHost host) {
        host.type("login$et_loginName", "lisi");
        host.type("login$et_passWord", "123456");
        host.click("login$btn_submit");
        host.waitIdle();
        return host;
    }

    @Test
    public void theServiceAddressSetInPreferencesIsTheOneLoginCallsAndBlankMeansTheDefault() {
        AppHost host = AppHost.launch("com.dradatro.framework.Login");
        // The stored address is cleared first so the preference edit starts from blank.
        GlobalInfo.setServiceURL("");
        host.click("login$btn_sys_setting");
        host.click("服务地址");
        host.type("edit", "");
        host.click("OK");
        // Saving a blank address makes getWsUrl fall back to the sys_ws_ip_real string.
        assertEquals(GlobalInfo.getString("sys_ws_ip_real"), GlobalInfo.getWsUrl());
        host.click("服务地址");
        // With an address nothing answers on, the login shows Connection refused in a dialog that
        // 确定 closes; only after StandInServer.baseUrl() is saved does login reach MainActivity.
        host.type("edit", "http://127.0.0.1:9/none");
        host.click("OK");
        assertEquals("http://127.0.0.1:9/none", GlobalInfo.getWsUrl());
        host.back();
        frameworkLogin(host);
        assertTrue(host.show().contains("Connection refused"));
        host.click("确定");
        host.waitIdle();
        host.click("login$btn_sys_setting");
        host.click("服务地址");
        host.type("edit", StandInServer.baseUrl());
        host.click("OK");
        host.back();
        frameworkLogin(host);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void aCrashOpensTheErrorReportWhichTheServerStores() throws Exception {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        Thread worker = new Thread();
        // The handler is called directly with a fresh thread and exception; pump then lets the
        // ErrorReport activity become current.
        UEHandler.getIntan().uncaughtException(worker, new IllegalStateException("巡检照片解码失败"));
        host.pump();
        assertTrue(host.current() instanceof ErrorReport);
        // btnREPORT sends the report, and the first stored report must carry the exception text
        // and the logged-in name.
        host.click("btnREPORT");
        Data.Rec report = StandInServer.data().errorReports.get(0);
        assertTrue(report.s("exception"), report.s("exception").contains("巡检照片解码失败"));
        assertEquals("zhangsan", report.s("loginName"));
    }

    @Test
    public void aDrawnSignatureIsSavedAndReturnedAnEmptyOneIsRefused() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        Activity main = host.current();
        // Started for a result with returnImagePath set so the signature screen returns the saved
        // image's path in signImagePath.
        main.startActivityForResult(new Intent(main, SignActivity.class).putExtra("returnImagePath", true), 7);
        host.pump();
        Activity sign = host.current();
        host.click("sign$btn_submit");
        // Submitting before any stroke gives the sys_sign_no_signed toast.
        assertEquals(GlobalInfo.getString("sys_sign_no_signed"), ShadowToast.getTextOfLatestToast());
        // The drawing view is the first child of signMain; a down, move and up sequence draws one
        // stroke across it.
        View pad = ((ViewGroup) host.find("signMain")).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 40, 0));
        host.click("sign$btn_submit");
        // The result intent is read from the sign activity kept before submit, and the file it
        // names must be non-empty.
        String path = shadowOf(sign).getResultIntent().getStringExtra("signImagePath");
        assertTrue(path, new File(path).length() > 0);
    }

    @Test
    public void aPreviewedPhotoIsUploadedWithItsFieldsAndStored() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // preView keeps the shot on screen for upload; systemTag, businessDataId and photoType are
        // checked afterwards as the stored file's tag, businessDataId and field.
        host.current().startActivity(new Intent(host.current(), CameraActivity.class).putExtra("preView", true)
                .putExtra("systemTag", "xunjian").putExtra("businessDataId", "T1001").putExtra("photoType", "photo"));
        host.pump();
        Activity camera = host.current();
        host.click("btn_photoUpload");
        assertEquals(GlobalInfo.getString("sys_camera_nophoto"), ShadowToast.getTextOfLatestToast());
        // Uploading with no photo gives sys_camera_nophoto, and the last started intent must be
        // the image-capture request.
        Intent shot = host.started.get(host.started.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Delivers the capture result to the camera activity with a 64 by 48 bitmap in the data
        // extra, as a camera thumbnail result carries it.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        host.click("btn_photoUpload");
        host.waitIdle();
        assertTrue(host.show().contains(GlobalInfo.getString("upload_sucess")));
        Data.Rec stored = Data.find(StandInServer.data().files, "businessDataId", "T1001");
        assertEquals("xunjian", stored.s("tag"));
        assertEquals("photo", stored.s("field"));
    }

    @Test
    public void todaysLogIsUploadedAndEmptied() throws Exception {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // Today's log file, named by DateUtils.getDateString plus .log, gets one line; after
        // upload it must be stored under tag log and truncated to zero length.
        File log = new File(FileUtils.createDirByState("log"), DateUtils.getDateString(new Date()) + ".log");
        FileOutputStream out = new FileOutputStream(log);
        out.write("登录成功 zhangsan\n".getBytes("UTF-8"));
        out.close();
        host.current().startActivity(new Intent(host.current(), LogUpload.class));
        host.pump();
        host.click("logUploadBut");
        host.waitIdle();
        Data.Rec stored = Data.find(StandInServer.data().files, "originalName", log.getName());
        assertEquals("log", stored.s("tag"));
        assertEquals(0, log.length());
    }

    @Test
    public void aGpsFixIsShownOnTheLocationScreen() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.current().startActivity(new Intent(host.current(), LocationActivity.class));
        host.pump();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2456);
        fix.setLongitude(120.1621);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) host.current().getSystemService(Context.LOCATION_SERVICE);
        // The fix is pushed through the shadow LocationManager, and the screen must show latitude
        // and longitude exactly as set.
        shadowOf(manager).simulateLocation(fix);
        host.pump();
        String screen = host.show();
        assertTrue(screen, screen.contains("sys_location_latitude  TextView  \"30.2456\""));
        assertTrue(screen, screen.contains("sys_location_longitude  TextView  \"120.1621\""));
    }

    @Test
    public void aCitysForecastComesFromTheWeatherSetting() {
        AppHost host = AppHost.launch();
        // Launches without logging in and then starts the server; 杭州 must get its two forecasts,
        // while an unknown city gives an empty string.
        StandInServer.start(58090);
        Weather weather = new Weather(host.current(), "杭州");
        assertEquals("多云", weather.getTodayWeather());
        assertEquals("小雨", weather.getTomorrowWeather());
        assertEquals("", new Weather(host.current(), "火星").getTodayWeather());
    }
}
