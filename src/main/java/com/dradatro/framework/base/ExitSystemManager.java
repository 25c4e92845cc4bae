/*
 * Before exiting or logging out, looks up the exit callback configured for this package and logs
 * its two values, then hands off to DialogUtil with the process type. Errors in the lookup are
 * only logged, so the exit always goes ahead.
 */
package com.dradatro.framework.base;

import android.content.Context;

import com.dradatro.framework.callback.bo.CallbackBO;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.DialogUtil;

/**
 * 退出/注销系统：先执行配置的退出回调，再退出或注销
 */
public class ExitSystemManager {

    private Context context;
    private String proType;

    public ExitSystemManager(Context context, String proType) {
        this.context = context;
        this.proType = proType;
    }

    public void exitCallBack() {
        try {
            String[] callback = new CallbackBO().find(Logger.LOG_EXIT_CALLBACK, context.getPackageName());
            // Logged only when an entry exists and its second element is set.
            if (callback != null && callback[1] != null) {
                Logger.info(Logger.LOG_EXIT_CALLBACK, callback[0] + "@" + callback[1]);
            }
        } catch (Exception e) {
            Logger.error("sys_error", e, "退出回调异常！");
        }
        DialogUtil.doExitSystem(context, proType);
    }
}
