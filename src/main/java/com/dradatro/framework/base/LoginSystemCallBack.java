/*
 * Loads the login callback class named in the application's meta-data, creates it and runs it on
 * an AsyncTask. If no class is named, nothing happens; if the class cannot be found, created or
 * cast, the error is logged and the callback is skipped.
 */
package com.dradatro.framework.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;

/**
 * 执行应用登录回调：后台执行doInBackgroundHand，界面线程执行onPostExecute
 */
public class LoginSystemCallBack {

    private Context context;

    public LoginSystemCallBack(Context context) {
        this.context = context;
    }

    public void callBack() {
        final ILoginCallBack callBack;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data and a missing key both leave className null, which means no
            // callback is configured.
            String className = info.metaData != null ? info.metaData.getString("loginCallBack") : null;
            if (className == null) {
                return;
            }
            // The class needs a public no-argument constructor and must implement ILoginCallBack;
            // otherwise creation or the cast throws and is caught below.
            callBack = (ILoginCallBack) Class.forName(className).newInstance();
        } catch (Exception e) {
            Logger.error("sys_error", e, "登录回调加载失败！");
            return;
        }
        new AsyncTask<Void, Void, BaseWsResponse>() {
            @Override
            protected BaseWsResponse doInBackground(Void... params) {
                return callBack.doInBackgroundHand(context);
            }

            @Override
            protected void onPostExecute(BaseWsResponse result) {
                callBack.onPostExecute(result, context);
            }
        }.execute();
    }
}
