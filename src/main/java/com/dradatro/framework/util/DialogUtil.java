/*
 * Shows the app's standard CustomDialog prompts and runs the logout and exit flows they lead to.
 * Every dialog-building method first asks Session whether the app is in the foreground. If it is
 * not, no dialog is shown, the positive listener is called at once with a null View, and methods
 * that return a dialog return null. The success, error and warn helpers only choose an icon and
 * delegate to displayConfirm. displayExist and displayLogout delegate to displayQuestion and hand
 * a title string to ExitSystemManager. doExitSystem tells exit from logout by comparing against
 * the exit title string.
 */
package com.dradatro.framework.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dradatro.framework.Login;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.ExitSystemManager;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.view.CustomDialog;

/**
 * 信息提示框类
 */
public class DialogUtil {

    /**
     * 信息提示界面调用
     * @param context
     * @param msg
     * @param listener
     */
    public static void displaySucess(Context context, String msg, View.OnClickListener listener) {
        // A non-cancelable info dialog with the confirm-tip icon. The listener, which may be null,
        // goes on the single positive button.
        displayConfirm(context,GlobalInfo.getResourceId("sys_confirm_tip", "drawable"), msg, false, listener);
    }

    /**
     * 信息提示界面调用
     * @param context
     * @param view
     * @param descHeight
     * @param listener
     */
    public static void displaySucess(Context context, View view, int descHeight, View.OnClickListener listener) {
        // View variant; descHeight takes effect only when positive, as decided in displayConfirm.
        displayConfirm(context,GlobalInfo.getResourceId("sys_confirm_tip", "drawable"), view, descHeight, false, listener);
    }
    
    /**
     * 错误提示
     * @param context
     * @param msg
     * @param listener
     */
    public static void displayError(Context context, String msg, View.OnClickListener listener) {
        // Same as the success dialog but with the error icon; also non-cancelable.
        displayConfirm(context, GlobalInfo.getResourceId("sys_confirm_error", "drawable"), msg, false, listener);
    }
    
    /**
     * 错误提示
     * @param context
     * @param view
     * @param height
     * @param listener
     */
    public static void displayError(Context context, View view, int height, View.OnClickListener listener) {
        displayConfirm(context, GlobalInfo.getResourceId("sys_confirm_error", "drawable"), view, height, false, listener);
    }
    
    /* 调用系统提示框*/
    public static void displayWarn(Context context, String msg, View.OnClickListener listener) {
        // Warning-icon variant, non-cancelable.
        displayConfirm(context, GlobalInfo.getResourceId("sys_confirm_alert", "drawable"), msg, false, listener);
    }
    
    /* 调用系统提示框*/
    public static void displayWarn(Context context, View view, int height, View.OnClickListener listener) {
        displayConfirm(context, GlobalInfo.getResourceId("sys_confirm_alert", "drawable"), view, height, false, listener);
    }
    
    /**   调用系统提示框
     * @param context
     * @param imgId  显示的图标Id
     * @param msg    提示信息
     * @param isInterrupt   对话框是否可取消
     * @param listener  监听器
     */
    public static void displayConfirm(Context context, int imgId, String msg, boolean isInterrupt,
            View.OnClickListener listener) {
        // 判断当前应用程序是否处于后台
    	if(!Session.getSession().isAppOnForeground(context)){
    		// In the background, the listener stands in for the user's tap and receives null, so
    		// listeners must not rely on the View argument. With a null listener, nothing happens
    		// at all.
    		if(listener != null){
    			listener.onClick(null);
    		}
    		return;
    	}
        
        // Title and button text come from GlobalInfo strings. isInterrupt is passed to
        // setCancelable unchanged.
        CustomDialog confirmDialog = new CustomDialog(context);
        confirmDialog.setTitle(GlobalInfo.getString("system_tip"));
        confirmDialog.setTitleIcon(imgId);
        confirmDialog.setMessage(msg);
        confirmDialog.setCancelable(isInterrupt);
        confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
        confirmDialog.show();
    }
    
    /*调用系统提示框*/
    public static void displayConfirm(Context context, int imgId, View view, int descHeight, boolean isInterrupt,
            View.OnClickListener listener) {
        // 判断当前应用程序是否处于后台
    	if(!Session.getSession().isAppOnForeground(context)){
    		if(listener != null){
    			listener.onClick(null);
    		}
    		return;
    	}
    	
        CustomDialog confirmDialog = new CustomDialog(context, view);
        confirmDialog.setTitle(GlobalInfo.getString("system_tip"));
        confirmDialog.setTitleIcon(imgId);
        confirmDialog.setCancelable(isInterrupt);
        // A zero or negative descHeight skips setDescHeight. The warning and question view
        // variants below call it unconditionally.
        if (descHeight > 0) {
            confirmDialog.setDescHeight(descHeight);
        }
        confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
        confirmDialog.show();
    }
    
    /**警告对话框，标题由调用方指定。*/
    public static CustomDialog displayWarning(Context context, String title, String msg, boolean isInterrupt,
            View.OnClickListener listener) {
        // 判断当前应用程序是否处于后台
    	if(!Session.getSession().isAppOnForeground(context)){
    		// Returns null in the background, so callers keeping the dialog must check for null
    		// before using it.
    		if(listener != null){
    			listener.onClick(null);
    		}
    		return null;
    	}
    	
        // Unlike displayConfirm, no title icon is set and the title text comes from the caller.
        CustomDialog confirmDialog = new CustomDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(msg);
        confirmDialog.setCancelable(isInterrupt);
        confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
        confirmDialog.show();
        return confirmDialog;
    }
    
    /**警告对话框，标题由调用方指定。*/
    public static CustomDialog displayWarning(Context context, String title, View view,
    		int descHeight, boolean isInterrupt, View.OnClickListener listener) {
        // 判断当前应用程序是否处于后台
    	if(!Session.getSession().isAppOnForeground(context)){
    		if(listener != null){
    			listener.onClick(null);
    		}
    		return null;
    	}
    	
        CustomDialog confirmDialog = new CustomDialog(context, view);
        confirmDialog.setTitle(title);
        confirmDialog.setCancelable(isInterrupt);
        confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
        // descHeight is passed on even when it is zero or negative.
        confirmDialog.setDescHeight(descHeight);
        confirmDialog.show();
        return confirmDialog;
    }
    
    /** 自定义大小的界面显示*/
    public static CustomDialog displayResizeableQuestion(Context context, String title,
            String msg, int descHeight, String okTitle, View.OnClickListener listener,
            View.OnClickListener cancellistener) {
        // 判断当前应用程序是否处于后台
    	if(!Session.getSession().isAppOnForeground(context)){
    		// Only the OK listener runs in the background; cancellistener is never called there,
    		// so the question counts as confirmed.
    		if(listener != null){
    			listener.onClick(null);
    		}
    		return null;
    	}
    	
        // okTitle labels the positive button. The negative button always uses the "cancel" string,
        // and setCancelable(false) is fixed regardless of the caller.
        CustomDialog confirmDialog = new CustomDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(msg);
        confirmDialog.setDescHeight(descHeight);
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton(okTitle, listener);
        confirmDialog.setNegativeButton(GlobalInfo.getString("cancel"), cancellistener);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * @param context
     * @param title  标题
     * @param msg 信息
     * @param listener 点击“确定”的监听类
     * @param cancellistener 点击“取消”的监听类
     */
    public static CustomDialog displayQuestion(Context context, String title,
            String msg, View.OnClickListener listener, View.OnClickListener cancellistener) {
        // 判断当前应用程序是否处于后台
    	if(!Session.getSession().isAppOnForeground(context)){
    		// The same background auto-confirm applies: a destructive action passed as listener
    		// runs without any prompt.
    		if(listener != null){
    			listener.onClick(null);
    		}
    		return null;
    	}
    	
        CustomDialog confirmDialog = new CustomDialog(context);
        confirmDialog.setTitle(title);
        confirmDialog.setMessage(msg);
        // Always non-cancelable, with OK and Cancel labels from GlobalInfo. A null cancellistener
        // is passed straight to the negative button.
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
        confirmDialog.setNegativeButton(GlobalInfo.getString("cancel"), cancellistener);
        confirmDialog.show();
        return confirmDialog;
    }
    
    /* 显示带view 的confirm窗口 */
    public static CustomDialog displayQuestion(Context context, String title, View view, int descH,
            View.OnClickListener listener, View.OnClickListener cancellistener) {
        // 判断当前应用程序是否处于后台
    	if(!Session.getSession().isAppOnForeground(context)){
    		if(listener != null){
    			listener.onClick(null);
    		}
    		return null;
    	}
    	
        // View variant of the question dialog; descH is applied after the buttons are set.
        CustomDialog confirmDialog = new CustomDialog(context, view);
        confirmDialog.setTitle(title);
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton(GlobalInfo.getString("define"), listener);
        confirmDialog.setNegativeButton(GlobalInfo.getString("cancel"), cancellistener);
        confirmDialog.setDescHeight(descH);
        confirmDialog.show();
        return confirmDialog;
    }
    
    /*
     * 是否退出系统的确认框
     */
    public static void displayExist(final Context context, final NotificationManager notifyMg) {
        // Because displayQuestion auto-confirms in the background, calling this while the app is
        // not in the foreground goes straight into the exit path.
        displayQuestion(context, GlobalInfo.getString("sys_exit_title"),
                GlobalInfo.getString("sys_exit_confirm"),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // notifyMg is optional; when given, all of its notifications are cancelled
                        // before leaving.
                        if (notifyMg != null) {
                            notifyMg.cancelAll();
                        }
                        // The sys_exit_title string given here is what doExitSystem compares
                        // against to choose exit over logout.
                        ExitSystemManager mgr = new ExitSystemManager(context,
                                GlobalInfo.getString("sys_exit_title"));
                        mgr.exitCallBack();
                    }
                }, null );
    }

    /**
     * 是否注销的确认框
     * @param context  上下文环境
     * @param notifyMg 需要关闭的Notification
     */
    public static void displayLogout(final Context context, final NotificationManager notifyMg) {
        // Session.currUserVO must be set before this is called, because its loginName is formatted
        // into the confirmation text before the foreground check runs.
        DialogUtil.displayQuestion(context, GlobalInfo.getString("sys_logout_title"),
                String.format(GlobalInfo.getString("sys_logout_confirm"), Session.currUserVO.loginName),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (notifyMg != null) {
                            notifyMg.cancelAll();
                        }
                        // This title differs from sys_exit_title, so it takes the logout branch if
                        // it reaches doExitSystem.
                        ExitSystemManager mgr = new ExitSystemManager(context,
                                GlobalInfo.getString("sys_logout_title"));
                        mgr.exitCallBack();
                    }
                }, null );
    }
    
    /**
     * 注销操作。
     */
    public static void logout(Context context) {
        Logger.info("logout", "注销操作成功！");
        // 结束堆栈中的Activity
        BaseActivity.clear(false);
        // 还回到最初的登录状态
        Intent intent = new Intent(context, Login.class);
        // The stack is cleared before Login is started, so context must still be able to start an
        // activity at this point.
        context.startActivity(intent);
    }

    /**
     *  退出系统操作。
     */
    public static void exit(Context context) {
        Logger.info("exit", "退出系统操作成功！");
        // 从堆栈中结束所有的Activity
        BaseActivity.exit();
    }    
    
    /**
     * 关闭应用
     * @param context
     * @param proType
     */
    public static void doExitSystem(Context context, String proType) {
        // The match ignores case; any other proType, null included, leads to logout.
        if(GlobalInfo.getString("sys_exit_title").equalsIgnoreCase(proType) ){
            exit(context);
        }else{
            logout(context);
        }
    }
}
