/*
 * Shows a waiting screen while LoginPresenter runs the login with LoginModelImple on the bundle
 * this activity received, and serves as the presenter's view. Progress text lands in the tip
 * label, and moveToIndex routes to the main screen or, when the session holds a notification
 * parameter, to a fault detail screen. An offered update opens a dialog: accepting downloads and
 * installs through VersionManager while a Timer blinks the dialog title, and declining either
 * closes the screen or continues to the index, depending on version compatibility. The timer
 * fields are shared between spark and onDestroy.
 */
package com.dradatro.zj.itower.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.DataUpdateService;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.login.ILoginView;
import com.dradatro.framework.login.LoginPresenter;
import com.dradatro.framework.login.UpgradeInfo;
import com.dradatro.framework.login.VersionManager;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.AppManager;
import com.dradatro.zj.itower.common.view.SysDialogUtils;
import com.dradatro.zj.itower.devfault.detail.FaultDetailActivity;
import com.dradatro.zj.itower.tool.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    /**
     * Created in onCreate with this activity as view and a new LoginModelImple as model, then used
     * once to start the login.
     */
    private LoginPresenter loginPresenter;
    private Activity mContext;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.sys_launcher);//登录提示等待界面
        // Label that onProgressUpdate writes each progress message into.
        tipView = (TextView) findViewById(R.id.tip);
        mContext = this;
        AppManager.getAppManager().addActivity(this);

        //获得传递参数
        Bundle bundle = this.getBundle();
        // The bundle comes from the inherited getBundle; LoginModelImple.loginAction reads
        // loginName, password, appAcctid, token and openNotificationParameter from it.
        loginPresenter = new LoginPresenter(this, new LoginModelImple());
        loginPresenter.login(bundle);
    }

    /**
     * Left empty so Back does nothing while the waiting screen is up.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean isLoginFilte() {
        return false;
    }

    /**
     * 跳转页面
     */
    @Override
    public void moveToIndex() {
        // LoginModelImple stores this attribute on every login, as an empty string when the bundle
        // had none, so empty here means a normal start.
        String param = (String) Session.getSession().getAttribute("openNotificationParameter");
        if (TextUtils.isEmpty(param)) {
            UIHelper.showMainActivity(mContext);
            LoginActivity.this.finish();
        } else {
            // Only a value with exactly two comma-separated parts yields a bill number: "B17,0930"
            // gives "B17", while "B17" or "B17,x,y" leave billSN empty and the detail screen still
            // opens with an empty BillSN.
            String billSN = "";
            if (param.contains(",")) {
                String[] billid_time = param.split(",");
                if (billid_time != null && billid_time.length == 2) {
                    billSN = billid_time[0];

                }
            }
            Intent intent = new Intent(this, FaultDetailActivity.class);
            // The NEW_TASK flag is set on the detail intent; in either branch the login screen
            // finishes right after starting the next screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("BillSN", billSN);
            startActivity(intent);
            LoginActivity.this.finish();
        }

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void publishProgress() {

    }

    @Override
    public void onProgressUpdate(String message) {
        // Called with each progress message; the new text replaces the previous one.
        tipView.setText(message);
    }

    @Override
    public void onPostExecute(BaseWsResponse response) {

    }

    @Override
    public void updateApp(final Version version) {
        String desc = version.versionDesc;
        // A missing or empty version description falls back to the localized
        // sys_upgrade_immediately text.
        if (TextUtils.isEmpty(desc)) {
            desc = GlobalInfo.getString("sys_upgrade_immediately");
        }
        // 提示升级的对话框
        SysDialogUtils.displaySelectTip(this, GlobalInfo.getString("sys_discover_newVersion"), desc, new SysDialogUtils.MutipleDialogEvent() {
            // Accepting creates a VersionManager whose task callbacks drive the dialog title and
            // the outcome, then starts the download of this version.
            @Override
            public void submit(final Dialog dialog, View v) {
                // 升级事件
                VersionManager vs = new VersionManager(LoginActivity.this,
                        new BaseTaskHandler<Integer, UpgradeInfo>() {
                            @Override
                            public void doPostExecute(UpgradeInfo result) {
                                super.doPostExecute(result);
                                // On success the downloaded APK path goes to installApkPermision;
                                // on failure a long toast shows download_fail plus the error text.
                                // Both branches end with the activity finished.
                                if (result.isSuccess) {
                                    VersionManager.installApkPermision(LoginActivity.this, result.downloadAPKFilePath);
                                    LoginActivity.this.finish();
                                } else {
                                    Toast.makeText(LoginActivity.this, LoginActivity.this.getString(R.string.download_fail) + "  " + result.errorMes, Toast.LENGTH_LONG).show();
                                }
                                LoginActivity.this.finish();
                            }


                            @Override
                            public void doPreExecute() {
                                super.doPreExecute();
                                // Before the download starts, the open dialog's title is found in
                                // its window, changed to an in-progress text and made to blink.
                                TextView title = (TextView) dialog.getWindow().findViewById(R.id.title);
                                title.setText("正在升级中...");
                                spark(title);
                            }

                            @Override
                            public void doProgressUpdate(Integer... values) {
                                super.doProgressUpdate(values);
                            }
                        });
                vs.upgrade(version);
            }

            @Override
            public void cancel(Dialog dialog, View v) {
                // Declining is allowed only when the local version is at least the compatible
                // version: compatible 5 with local 4 closes the login screen, while compatible 4
                // with local 4 starts DataUpdateService and continues through moveToIndex.
                if (version.compatibleVersion > Session.localVersion) {
                    LoginActivity.this.finish();
                } else {
                    LoginActivity.this.startService(new Intent(Session.getSession()
                            .getApplicationContext(), DataUpdateService.class));
                    LoginActivity.this.moveToIndex();
                }
            }
        });


    }

    @Override
    public void onFailure(String msg) {
        // Any login failure shows a one-button dialog; pressing it closes this activity through
        // AppManager.
        SysDialogUtils.showSingleDialog(this, "登陆失败!", new SysDialogUtils.SingleDialogEvent() {
            @Override
            public void onClick(Dialog dialog, View v) {
                AppManager.getAppManager().finishActivity(mContext);
            }
        });

    }


    @Override
    public void onSuccess(String msg) {
        // Success closes every activity recorded by AppManager; onCreate added this one to that
        // record.
        AppManager.getAppManager().finishAllActivity();
    }


    /**
     * Created by spark and cancelled in onDestroy.
     */
    private Timer timer;
    private TimerTask taskcc;
    /**
     * Blink phase: 0 means the next tick hides the text, 1 means it shows it again.
     */
    private int clo = 0;

    /**
     * Each tick posts to the UI thread and flips the text color between 0, a fully transparent
     * ARGB value, and the dialog_titie color, so the title blinks.
     */
    public void spark(final TextView login_textView) {
        timer = new Timer();
        taskcc = new TimerTask() { // 创建timertask
            @Override
            public void run() {
                runOnUiThread(new Runnable() { // runOnUiThread方法将Runnable加入UI线程队列中
                    @Override
                    public void run() {
                        if (clo == 0) {
                            //不可见
                            clo = 1;
                            login_textView.setTextColor(0);
                        } else { //可见
                            clo = 0;
                            login_textView.setTextColor(getResources().getColor(R.color.dialog_titie));
                        }

                    }
                });
            }
        };
        // First tick after 1 ms, then every 360 ms, so the title is hidden and shown in turn about
        // every third of a second.
        timer.schedule(taskcc, 1, 360);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are cancelled and cleared so no further ticks post color changes for a destroyed
        // activity and the timer's thread stops.
        if (taskcc != null) {
            taskcc.cancel();
            taskcc = null;
        }
        if (timer != null) {
            timer.cancel();

            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the statistics service sees the period this
        // screen is visible.
        StatService.onResume(this); //百度移动统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this); //百度移动统计
    }
}
