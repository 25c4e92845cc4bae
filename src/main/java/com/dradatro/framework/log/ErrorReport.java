/*
 * Shows a small error-report dialog for a crash record handed in through the "errorLog" intent
 * extra. Pressing report splits the record with Logger.getLogInfo and sends its fields to the
 * "reportError" web service. Either button then closes the screen. finish is overridden so that
 * closing either resets the crash flag that UEHandler stores in preferences or, when no flag is
 * set, returns the user to the app according to login state.
 */
package com.dradatro.framework.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.framework.Index;
import com.dradatro.framework.Login;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.base.LoginSystemCallBack;
import com.dradatro.framework.base.TemplateData;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.BaseWsResponseParser;
import com.dradatro.framework.iface.WsCaller;
import com.dradatro.framework.system.Session;

import java.io.File;

public class ErrorReport extends Activity {
    private Button btnCancel;
    private Button btnReport;
    private BtnListener btnListener;

    String path = "dradatro" + File.separator + "log";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(GlobalInfo.getResourceId("sys_log_report", "layout"));
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Shrinks the window to 90% of the display width and 30% of its height so the activity
        // looks like a dialog; on a 1080x1920 display it becomes 972x576.
        p.height = (int) (d.getHeight() * 0.3);
        p.width = (int) (d.getWidth() * 0.9);
        getWindow().setAttributes(p);

        // Views and texts are looked up by resource name at runtime, so the layout must define
        // these ids or the calls below fail on null.
        TextView ErrorMes = (TextView) findViewById(GlobalInfo.getResourceId("ErrorContent", "id"));
        TextView ErrorTitle = (TextView) findViewById(GlobalInfo.getResourceId("ErrorTitle", "id"));
        ErrorMes.setText(GlobalInfo.getResourceId("sys_error_reportConfrim", "string"));
        ErrorTitle.setText(GlobalInfo.getResourceId("sys_error_title", "string"));

        // One listener serves both buttons and tells them apart by comparing view references.
        btnListener = new BtnListener();
        btnReport = (Button) findViewById(GlobalInfo.getResourceId("btnREPORT", "id"));
        btnCancel = (Button) findViewById(GlobalInfo.getResourceId("btnCANCEL", "id"));
        btnReport.setOnClickListener(btnListener);
        btnCancel.setOnClickListener(btnListener);
    }

    /**
     * 关闭/取消用户异常提示框
     */
    @Override
    public void finish() {
        // When the crash flag is set, the flag and the saved error text are reset to their
        // defaults and no navigation happens.
        if (GlobalInfo.getBooleanSharedPre("sys_report_error", false)) {
            GlobalInfo.setBooleanSharedPre("sys_report_error", false);
            GlobalInfo.setStringSharedPre("sys_last_error", "");
        } else {
            this.gotoOtherActivity();
        }

        // super.finish runs in both branches, after any new activity has been started.
        super.finish();
    }

    private void gotoOtherActivity() {
        // A logged-in user is logged in again through LoginSystemCallBack in non-grid mode, or
        // taken to Index in grid mode.
        if (Session.currUserVO != null) {
            if (!GlobalInfo.isGrid()) {
                // 切换到后台登录界面，登录
                new LoginSystemCallBack(this).callBack();
            } else {//切换到首页
                Intent i = new Intent(ErrorReport.this, Index.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing Index instance
                // instead of stacking a new one on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

        } else {
            // Without a user, the activity stack is cleared through BaseActivity.clear(false)
            // before Login is opened.
            BaseActivity.clear(false);
            Intent i = new Intent(ErrorReport.this, Login.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    class BtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == btnReport) {
                try {
                    Bundle bundle = getIntent().getExtras();
                    // Without extras nothing is sent and the button stays enabled, but the screen
                    // still closes below.
                    if (bundle != null) {
                        final String errorLog = bundle.getString("errorLog");

                        TemplateData templateData = new TemplateData();
                        // The record must split into at least ten fields in the order Logger
                        // writes them, and the last field keeps the record's trailing newline. A
                        // shorter record throws ArrayIndexOutOfBoundsException, which the catch
                        // below logs.
                        String[] error = Logger.getLogInfo(errorLog);
                        templateData.putString("threadId", error[0]);
                        templateData.putString("logTime", error[1]);
                        templateData.putString("logType", error[2]);
                        templateData.putString("isException", error[3]);
                        templateData.putString("logMsg", error[4]);
                        templateData.putString("exception", error[5]);
                        templateData.putString("phoneModle", error[6]);
                        templateData.putString("sysVersion", error[7]);
                        templateData.putString("loginName", error[8]);
                        templateData.putString("userName", error[9]);
                        templateData.putString("clientType", "ANDROID");
                        // The caller name is the current login name, or "System" when nobody is
                        // logged in, matching what Logger writes into the record.
                        new WsCaller<BaseWsResponse>(
                                templateData, Session.currUserVO == null ? "System" : Session.currUserVO.loginName,
                                new BaseWsResponseParser(new BaseWsResponse())).invoke("reportError");

                        // Disabling the button blocks a second report before the activity
                        // finishes.
                        btnReport.setEnabled(false);
                    }
                } catch (Exception e) {
                    // Any failure while reading or sending is only logged; the dialog is closed
                    // either way.
                    Logger.error(Logger.LOG_SYSTEM_ERROR, e, "提交异常报告出错!");
                }
                ErrorReport.this.finish();
            } else if (v == btnCancel) {
                ErrorReport.this.finish();
            }
        }
    }

}
