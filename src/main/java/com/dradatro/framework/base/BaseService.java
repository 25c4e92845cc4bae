/*
 * Keeps a static registry of live services: each instance adds itself on create and removes itself
 * on destroy. The copy-on-write list lets code iterate over a snapshot while services stop and
 * remove themselves. Both stop checks default to true; subclasses override them to keep running.
 */
package com.dradatro.framework.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务基类：登记运行中的服务，退出或注销时由BaseActivity.clear停止
 */
public abstract class BaseService extends Service {

    public static List<BaseService> allService = new CopyOnWriteArrayList<BaseService>();

    @Override
    public void onCreate() {
        super.onCreate();
        allService.add(this);
    }

    @Override
    public void onDestroy() {
        allService.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isExitStop() {
        return true;
    }

    public boolean isLogoutStop() {
        return true;
    }
}
