/*
 * Hook run after login: LoginSystemCallBack runs doInBackgroundHand on a worker thread and passes
 * its response to onPostExecute.
 */
package com.dradatro.framework.base;

import android.content.Context;

import com.dradatro.framework.iface.BaseWsResponse;

/**
 * 登录成功后的应用回调，实现类由application的meta-data "loginCallBack" 指定
 */
public interface ILoginCallBack {

    BaseWsResponse doInBackgroundHand(Context context);

    void onPostExecute(BaseWsResponse result, Context context);

    String getActionName();
}
