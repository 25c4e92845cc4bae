/*
 * Application subclass that, after the Session base setup, initializes the map SDK and Frontia
 * with the application context at process start.
 */
package com.dradatro.zj.itower.index;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.dradatro.framework.system.Session;

/**
 * 应用启动时初始化百度地图和Frontia
 */

public class ItowerApp extends Session {

    @Override
    public void onCreate() {

        super.onCreate();

        SDKInitializer.initialize(getApplicationContext());

        FrontiaApplication.initFrontiaApplication(getApplicationContext());
    }

}
