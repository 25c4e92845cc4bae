/*
 * Splash screen that logs the user in, checks the app version, and routes to the main menu.
 * onCreate reads any login name, password, target activity and user object from the incoming
 * bundle. A passed user object skips login and goes straight to systemUpdate. Otherwise the code
 * may fill in the first stored account for auto-login, or open Login, before LoginAsyTask signs in
 * on a background thread. systemUpdate then either asks the user to upgrade through softwareUpdate
 * or prepares data and calls gotoIndex. gotoIndex opens the requested activity, Index, or the list
 * menu.
 */
package com.dradatro.framework;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.DataManager;
import com.dradatro.framework.base.DataUpdateService;
import com.dradatro.framework.base.ExitSystemManager;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.LoginSystemCallBack;
import com.dradatro.framework.base.SoftwareManager;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.pushnotification.bo.PushNotificationService;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.FileUtils;

import java.util.List;

/**
 * 欢迎界面，显示公司logo,背景等,同时进行自动升级检测和自动登录操作
 * 
 */
public class Launcher extends BaseActivity {

    private UserBO userbo = new UserBO(null);
    private String loginName;
    private String password;
    private String phoneNum;
    private String imeiId;
    private String imsiId;
    private String activityName;
    private LinearLayout loadingAnimate;
    private TextView tipView;
    /**
     * Keeps the incoming extras so gotoIndex can pass them to the target activity and
     * softwareUpdate can hand them to the upgrade.
     */
    private Bundle intentBundle;

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(GlobalInfo.getResourceId("sys_launcher", "layout"));

        tipView = (TextView) findViewById(GlobalInfo.getResourceId("tip", "id"));
        Bundle bundle = getBundle();
        UserVO userVO = null;
        if (bundle != null) {
            intentBundle = bundle;
            this.loginName = bundle.getString("loginName");
            this.password = bundle.getString("password");
            this.activityName = bundle.getString("dradatro.activityName");
            userVO = (UserVO) bundle.getSerializable("dradatro.userVO");
        }
        getUIComponent(GlobalInfo.isGrid());
        // A caller that already holds a logged-in user object skips the login step and only checks
        // versions.
        if (userVO != null) {
            systemUpdate(userVO.getVersion(getPackageName()));
        } else {
            // 判断是否显示自动登录标志
            if (GlobalInfo.isVisibleAutoLogin()) {
                // 如果传入login为空，则判断是否进行自动登录
                if (TextUtils.isEmpty(loginName)) {
                    // With an empty login name, auto-login is used only if the "sys_autoLogin"
                    // preference is on and at least one stored account exists; otherwise the Login
                    // screen opens.
                    Boolean isAuto = GlobalInfo.getBooleanSharedPre(
                            "sys_autoLogin", false);
                    if (isAuto) {
                        // The first stored account supplies both the login name and the password.
                        List<UserVO> uvList = userbo.getAll();
                        if (uvList != null && uvList.size() > 0) {
                            this.loginName = uvList.get(0).loginName;
                            this.password = uvList.get(0).password;
                        } else {
                            Intent intent = new Intent(this, Login.class);
                            startActivity(intent);
                            return;
                        }
                    } else {
                        Intent intent = new Intent(this, Login.class);
                        startActivity(intent);
                        return;
                    }
                }
            }
            // This also runs when auto-login display is turned off, with whatever login name and
            // password came in the bundle.
            new LoginAsyTask().execute();
        }
    }

    private void PushService() {
        PushNotificationService pushService = new PushNotificationService(
                Session.getSession());
        Boolean switcher = GlobalInfo.getBooleanSharedPre("sys_push_switch",
                false);
        pushService.alarmSwitch(switcher);
    }

    @Override
    public void onBackPressed() {
        new ExitSystemManager(this, GlobalInfo.getString("sys_exit_title"))
                .exitCallBack();
    }

    @Override
    public boolean isLoginFilte() {
        return false;
    }

    private void getUIComponent(Boolean isShow) {
        if (isShow) {
            // The loading animation exists only in the grid layout.
            this.loadingAnimate = (LinearLayout) findViewById(GlobalInfo.getResourceId("logo", "id"));
            this.loadingAnimate
                    .setBackgroundResource(GlobalInfo.getResourceId("sys_ani_loading", "anim"));
            Handler handler = new Handler();
            // The 50 ms delayed post starts the AnimationDrawable after onCreate returns, because
            // one started before its view is attached to a window may not run.
            handler.postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable animation = (AnimationDrawable) loadingAnimate
                            .getBackground();
                    animation.start();
                }
            }, 50l);
        }
    }

    /**
     * Logs in off the main thread. Progress text and the result come back on the UI thread through
     * onProgressUpdate and onPostExecute.
     */
    private class LoginAsyTask extends
            AsyncTask<String, String, BaseWsResponse> {

        @Override
        protected BaseWsResponse doInBackground(String... params) {
            publishProgress(getString(GlobalInfo.getResourceId("sys_logining", "string")));
            // A caller naming a target activity with a login name but no password is re-logged in
            // with the password of the locally stored account.
            if (!TextUtils.isEmpty(Launcher.this.activityName)
                    && TextUtils.isEmpty(password)
                    && !TextUtils.isEmpty(loginName)) {
                UserVO userVO = userbo.findByLoginName(loginName);
                if (userVO == null) {
                    BaseWsResponse response = new BaseWsResponse();
                    // No matching local account gives a response with only a fault text.
                    // onPostExecute shows that text as a login failure when the response holds no
                    // userVO.
                    response.setFaultDesc(getString(GlobalInfo.getResourceId("sys_login_noLocalAccount", "string")));
                    return response;
                }
                password = userVO.password;
            }
            BaseWsResponse response = userbo.login(loginName, password);
            return response;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            tipView.setText(values[0]);
        }

        /**
         * A null result is reported as an unknown error. A response without a "userVO" entry is
         * reported with its own fault description.
         */
        protected void onPostExecute(BaseWsResponse result) {
            tipView.setText("");
            if (result != null) {
                UserVO userVO = (UserVO) result.getHashMap().get("userVO");
                if (userVO != null) {
                    systemUpdate(userVO.getVersion(getPackageName()));
                } else {
                    loginFailt(GlobalInfo.getString("sys_login_fail")
                            + result.getFaultDesc());
                }
            } else {
                loginFailt(GlobalInfo.getString("sys_login_fail")
                        + GlobalInfo.getString("sys_unknown_error"));
            }
        }

    }

    /**
     * The error dialog's button opens the Login screen, and this activity is not finished.
     */
    private void loginFailt(String msg) {
        DialogUtil
                .displayError(
                        this,
                        msg, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Launcher.this,
                                        Login.class);
                                startActivity(intent);
                            }
                        });
    }

    /**
     * Routes to the destination after login and version checks. The Launcher finishes itself only
     * in the grid layout; in the list layout it stays on the back stack.
     */
    private void gotoIndex() {
        // activityName为空表示没有传值，判断是第一次登录还是重新登录
        if (!TextUtils.isEmpty(this.activityName)) {
            try {
                // activityName must be a fully qualified class name. If it cannot be loaded, the
                // code falls back to Index.
                Intent intent = new Intent(this, Class.forName(activityName));
                if (intentBundle != null) {
                    intent.putExtras(intentBundle);
                }
                startActivity(intent);
                Logger.debug("Launcher类，activityName不为空, 跳转到 "
                        + "activityName类");
            } catch (ClassNotFoundException e) {
                Intent intent = new Intent(this, Index.class);
                startActivity(intent);
            }
        } else {
            // The list layout enters its main menu through LoginSystemCallBack rather than by
            // starting Index.
            if (!GlobalInfo.isGrid()) {
                Logger.debug("Launcher类，选择列表布局, 跳转到列表布局");
                new LoginSystemCallBack(this).callBack();// 选择列表布局进入主菜单
            } else {
                Intent intent = new Intent(this, Index.class);
                startActivity(intent);
            }
        }
        if (GlobalInfo.isGrid()) {
            finish();
        }
    }

    /**
     * Upgrading is offered only when a remote version exists and is higher than the local one. For
     * example, local 5 with remote 6 goes to softwareUpdate, while local 6 with remote 6 continues
     * to the menu.
     */
    private void systemUpdate(Version version) {
        if (version == null || Session.localVersion >= version.version) {
            // Offline, no cleanup or data sync is done before going to the menu.
            if (!GlobalInfo.getNetWorkStatus()) {
                gotoIndex();
            } else {
                // 清理多余目录
                FileUtils.deleteDirByState("software");
                // 需要初始化时同步加载数据，否则由后台服务升级数据
                String isInitNum = GlobalInfo.getStringSharedPre(
                        "sys_is_init", "1");
                // "sys_is_init" defaults to "1" when missing, so the synchronous initial data load
                // runs only when the value is explicitly "0". In that case DataUpdateHandler later
                // calls gotoIndex. Otherwise data is refreshed by DataUpdateService while the menu
                // opens.
                if ("0".equals(isInitNum)) {
                    DataManager dataManager = new DataManager(
                            new DataUpdateHandler());
                    dataManager.initData();
                    // The value is set back to "1" right after initData is called, so the initial
                    // load is requested only once.
                    GlobalInfo.setStringSharedPre("sys_is_init", "1");
                } else {
                    // 后台服务方式进行数据升级
                    startService(new Intent(this, DataUpdateService.class));
                    gotoIndex();
                }
            }
        } else {
            // Reached when a remote version exists and is higher than the local one.
            Logger.debug("版本升级：Session.localVersion=" + Session.localVersion
                    + "    version.version=" + version.version);
            softwareUpdate(version);
        }
    }

    /**
     * Shows data-load progress in the tip text. An empty result means success and goes to the
     * menu; any other text is shown as a warning first.
     */
    private class DataUpdateHandler extends BaseTaskHandler<String, String> {

        @Override
        public void doProgressUpdate(String... values) {
            tipView.setText(values[0]);
        }

        @Override
        public void doPostExecute(String isSuccess) {
            if (TextUtils.isEmpty(isSuccess)) {
                gotoIndex();
            } else {
                DialogUtil.displayWarn(Launcher.this, isSuccess,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoIndex();
                            }
                        });
            }
        }
    }

    /**
     * An empty version description is replaced by the default upgrade prompt.
     */
    private void softwareUpdate(final Version version) {
        String desc = version.versionDesc;
        if (TextUtils.isEmpty(desc)) {
            desc = GlobalInfo.getString("sys_upgrade_immediately");
        }
        // Confirming upgrades through SoftwareManager and passes along the original extras.
        DialogUtil.displayResizeableQuestion(this,
                GlobalInfo.getString("sys_discover_newVersion"), desc, 200,
                GlobalInfo.getString("upgrade"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoftwareManager softwareManager = new SoftwareManager(
                                Launcher.this);
                        softwareManager.upgrade(intentBundle, version);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining is allowed only if the local version still meets
                        // compatibleVersion. With compatibleVersion 4, local version 3 exits the
                        // app, while local version 4 continues to the menu.
                        if (version.compatibleVersion > Session.localVersion) {
                            BaseActivity.exit();
                        } else {
                            gotoIndex();
                            finish();
                        }
                    }
                });

    }

}
