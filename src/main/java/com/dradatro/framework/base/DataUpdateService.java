/*
 * Starts a data sync each time the service is started, logs the result and stops itself when the
 * sync reports back; START_NOT_STICKY keeps the system from restarting it if it is killed.
 */
package com.dradatro.framework.base;

import android.content.Intent;

import com.dradatro.framework.log.Logger;

/**
 * 后台数据同步服务，同步结束后自行停止
 */
public class DataUpdateService extends BaseService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DataManager(new BaseTaskHandler<String, String>() {
            @Override
            public void doPostExecute(String result) {
                Logger.info(Logger.LOG_DATAUPDATE, "后台数据同步结束：" + result);
                stopSelf();
            }
        }).initData();
        return START_NOT_STICKY;
    }
}
