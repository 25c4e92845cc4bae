/*
 * Static entry points that start one CommonAsyncTask per request and deliver its result through an
 * IResponseCallBack. Calls without an Activity show no loading dialog; the Activity-first overload
 * always shows one.
 */
package com.dradatro.zj.itower.common.network;

import android.app.Activity;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.bo.InterfaceBO;
import com.dradatro.framework.iface.vo.InterfaceVO;
import com.dradatro.zj.itower.model.base.BaseRequest;

/**
 * 
 * 该类的作用：该类主要用于手机系统调用服务器端提供的ws服务
 */
public class WSHelper
{
    private static WSHelper instance = new WSHelper();

    /**
     * 远程ws地址
     */
    private String url;

    /**
     * 是否初始化
     */
    private boolean isInit;

    private InterfaceBO interfaceBO;

    private InterfaceVO interfaceVO;

    /**
     * Its body runs once per instance, guarded by isInit, so later calls keep the URL read the
     * first time.
     */
    private void init()
    {
        if (!isInit)
        {
            url = GlobalInfo.getWsUrl();
            interfaceBO = new InterfaceBO();
            isInit = true;
        }
    }

    /**
     * No dialog and no Activity, so this overload can be used without a UI context.
     */
    public static void call(BaseRequest req, final IResponseCallBack callBack)
    {
        call(req, callBack, false, null);
    }

    /**
     * 
     * @param req
     *            : 请求的参数信息
     * @param callBack
     *            ：成功或者失败时回调的接口
     * @param isNeedLoadingDialog
     *            : 是否需要显示正在加载Dialog layer。
     * @param baseActivity
     *            : 出现Dialog layer，则需要基于某个Activity的布局。
     */
    public static void call(BaseRequest req, final IResponseCallBack callBack,
            boolean isNeedLoadingDialog, Activity baseActivity)
    {
        // A new task is needed for each call because an AsyncTask can be executed only once.
        // execute returns at once, and the result arrives later through the callback.
        CommonAsyncTask task = new CommonAsyncTask(isNeedLoadingDialog, baseActivity, callBack);
        task.execute(req);
    }

    /**
     * @param activity
     *            Activiy上下文
     * @param req
     *            请求
     * @param iResponseCallBack
     *            回调
     */
    public static void call(Activity activity, BaseRequest req,
            IResponseCallBack iResponseCallBack)
    {
        // Always shows the loading dialog, using the given Activity as its context.
        call(req, iResponseCallBack, true, activity);
    }

}
