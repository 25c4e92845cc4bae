package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.ErrorReport;
import com.dradatro.framework.log.UEHandler;
import com.dradatro.framework.sign.SignActivity;
import com.dradatro.zj.itower.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.Data;
import standin.StandInServer;

/** The framework's own screens: preferences, the error report, the signature pad. */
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
    public void theServiceAddressSetInPreferencesIsTheOneLoginCalls() {
        AppHost host = AppHost.launch("com.dradatro.framework.Login");
        host.click("login$btn_sys_setting");
        host.click("服务地址");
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
        UEHandler.getIntan().uncaughtException(worker, new IllegalStateException("巡检照片解码失败"));
        host.pump();
        assertTrue(host.current() instanceof ErrorReport);
        host.click("btnREPORT");
        Data.Rec report = StandInServer.data().errorReports.get(0);
        assertTrue(report.s("exception"), report.s("exception").contains("巡检照片解码失败"));
        assertEquals("zhangsan", report.s("loginName"));
    }

    @Test
    public void aDrawnSignatureIsSavedAndReturnedAnEmptyOneIsRefused() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        Activity main = host.current();
        main.startActivityForResult(new Intent(main, SignActivity.class).putExtra("returnImagePath", true), 7);
        host.pump();
        Activity sign = host.current();
        host.click("sign$btn_submit");
        assertEquals(GlobalInfo.getString("sys_sign_no_signed"), ShadowToast.getTextOfLatestToast());
        View pad = ((ViewGroup) host.find("signMain")).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 40, 0));
        host.click("sign$btn_submit");
        String path = shadowOf(sign).getResultIntent().getStringExtra("signImagePath");
        assertTrue(path, new File(path).length() > 0);
    }
}
