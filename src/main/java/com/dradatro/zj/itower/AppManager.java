/*
 * Singleton that tracks open activities in a stack so they can be finished one at a time or all
 * together.
 */
package com.dradatro.zj.itower;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用Activity栈管理
 */
public class AppManager {

    private static AppManager instance = new AppManager();

    private Stack<Activity> activityStack = new Stack<Activity>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed from tracking before it is finished; a null activity is ignored.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException.
        activityStack.clear();
    }
}
