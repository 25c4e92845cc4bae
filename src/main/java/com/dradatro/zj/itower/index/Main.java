/*
 * Login callback that picks the first screen after login. With no pending notification parameter
 * in the Session, it starts push registration and opens MainActivity. Otherwise it opens
 * FaultDetailActivity for the bill named in that parameter. The context passed to onPostExecute
 * must be an Activity, since it is cast and used to start the screen.
 */
package com.dradatro.zj.itower.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.dradatro.framework.base.ILoginCallBack;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.devfault.detail.FaultDetailActivity;
import com.dradatro.zj.itower.ui.MainActivity;

public class Main implements ILoginCallBack {

    Activity activity;

    @Override
    public BaseWsResponse doInBackgroundHand(Context context) {
        return null;
    }

    @Override
    public void onPostExecute(BaseWsResponse result, Context context) {
        activity = (Activity) context;
        String notificationParameter = (String) Session.getSession().getAttribute("openNotificationParameter");

        if (TextUtils.isEmpty(notificationParameter)) {
            push(context);

            Intent intent = new Intent(context, MainActivity.class);
            activity.startActivity(intent);
        } else {
            String billid_time = "";
            // Only a value with exactly two comma-separated parts yields a bill id, namely its
            // first part. For example, abc,42 gives abc, while any other shape passes an empty
            // BillSN.
            if (notificationParameter.contains(",")) {
                String[] strArray = notificationParameter.split(",");
                if (strArray != null && strArray.length == 2)
                    billid_time = strArray[0];
            }
            //分离billId和time
            Intent intent = new Intent(context, FaultDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("BillSN", billid_time);
            activity.startActivity(intent);
        }

    }

    @Override
    public String getActionName() {
        return null;
    }

    /**
     * 推送
     */
    private void push(Context context) {

        try {
            // 以apiKey的方式启动百度推送
            PushManager.startWork(context.getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

}
