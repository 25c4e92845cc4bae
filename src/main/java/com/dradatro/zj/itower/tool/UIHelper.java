/*
 * Opens screens. Most targets are pages hosted by SimpleBackActivity: simpleBack builds an intent
 * carrying the page's value and an argument Bundle, and showSimpleBack starts it. Each show method
 * fills the Bundle with the keys its page reads, such as "url" for BULLE_DETAIL or "userId" for
 * USER_DETAIL. showMainActivity and showBillDetail start their own activities, and showBillDetail
 * and showSearch can start for a result.
 */
package com.dradatro.zj.itower.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfo;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;
import com.dradatro.zj.itower.model.BillStepInfo;
import com.dradatro.zj.itower.model.SimpleBackPage;
import com.dradatro.zj.itower.model.base.BaseRequest;
import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.MainActivity;
import com.dradatro.zj.itower.ui.SimpleBackActivity;

/**
 * 界面跳转
 */
public class UIHelper {

    /**
     * Both extras use SimpleBackActivity's key constants, so the page value and its arguments are
     * read back under the same names.
     */
    private static Intent simpleBack(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        return intent;
    }

    /**
     * A plain launch with no result; pages that must return data go through showSearch instead.
     */
    private static void showSimpleBack(Context context, SimpleBackPage page, Bundle args) {
        context.startActivity(simpleBack(context, page, args));
    }

    public static void showMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void showBillDetail(Context context, String billSn, String module) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("billSn", billSn);
        // The module value travels under ItowerConstants.BILL_MODULE alongside billSn.
        intent.putExtra(ItowerConstants.BILL_MODULE, module);
        // 由界面打开时等待结果：处理动作以 RESULT_OK 返回，列表据此刷新
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 0);
        } else {
            // A context that is not an Activity cannot receive a result, so a plain start is used.
            context.startActivity(intent);
        }
    }

    public static void showBillStepDetail(Context context, BillStepInfo billStepInfo) {
        Bundle args = new Bundle();
        args.putSerializable("billStepInfo", billStepInfo);
        showSimpleBack(context, SimpleBackPage.BILL_STEP_DETAIL, args);
    }

    public static void showBulleDetail(Context context, String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        showSimpleBack(context, SimpleBackPage.BULLE_DETAIL, args);
    }

    public static void showPerformance(Context context, DevSemaphoreInfo signal, RelDeviceInfo deviceInfo) {
        Bundle args = new Bundle();
        args.putSerializable("signal", signal);
        // Each object goes under its own key; RelDevInfoVO instances qualify as deviceInfo because
        // they extend RelDeviceInfo.
        args.putSerializable("deviceInfo", deviceInfo);
        showSimpleBack(context, SimpleBackPage.SIGNAL_PERFORMANCE, args);
    }

    public static void showOpenDoor(Context context, DevSemaphoreInfoVO devSemapInfo, String devicecode, String fsuId) {
        Bundle args = new Bundle();
        args.putSerializable("devSemapInfo", devSemapInfo);
        // devicecode and fsuId are plain strings placed beside the Serializable devSemapInfo.
        args.putString("devicecode", devicecode);
        args.putString("fsuId", fsuId);
        showSimpleBack(context, SimpleBackPage.STATION_DEVICE_DOOR, args);
    }

    public static void showSendBillDetail(Context context, String stationId, String stationName) {
        Bundle args = new Bundle();
        args.putString("stationId", stationId);
        args.putString("stationName", stationName);
        showSimpleBack(context, SimpleBackPage.SENDBILL_DETAIL, args);
    }

    public static void showUserDetail(Context context, String userId) {
        Bundle args = new Bundle();
        // The "userId" key matches what MyInformationFragmentDetail reads in onCreateView.
        args.putString("userId", userId);
        showSimpleBack(context, SimpleBackPage.USER_DETAIL, args);
    }

    public static void showXunJianSearch(Activity activity, BaseRequest request, int requestCode) {
        // Shortcut that fixes the page to XUNJIAN_SERACH.
        showSearch(activity, SimpleBackPage.XUNJIAN_SERACH, request, requestCode);
    }

    /* 打开查询页，查询条件以 "request" 传入并返回 */
    public static void showSearch(Activity activity, SimpleBackPage page, BaseRequest request, int requestCode) {
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        // Started from the activity for a result under requestCode, so the caller's
        // onActivityResult receives whatever the search page returns.
        activity.startActivityForResult(simpleBack(activity, page, args), requestCode);
    }
}
