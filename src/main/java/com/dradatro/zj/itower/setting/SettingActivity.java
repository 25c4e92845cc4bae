/*
 * The settings screen. It sets the top-bar title and back button, hides the logout row, and sends
 * clicks on the exit and change-password rows to onClick. Exit asks for confirmation before
 * calling DialogUtil.exit. Change password opens a dialog whose submit checks the three fields in
 * turn, shows a progress bar, and runs PwdChangeAsynRequest. The callback then hides the bar,
 * shows a toast, and dismisses the dialog only when the returned status is OK.
 */
package com.dradatro.zj.itower.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.view.SysDialogUtils;

public class SettingActivity extends BaseActivity  implements
        View.OnClickListener {
    String fsuId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tab_setting);
        initView(this);
    }

    private void initView(Activity view) {
      /*====================获取相关组件==================== */
        TextView tvTopTitle = (TextView) findViewById(R.id.tv_topBar_title);
        tvTopTitle.setText("铁塔运维");
        Button btnTopBack = (Button) findViewById(R.id.btn_topBar_back);
        btnTopBack.setVisibility(View.VISIBLE);
        btnTopBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        Intent intent = getIntent();
        fsuId=intent.getStringExtra("FSUID");
        TableLayout logOutTb = (TableLayout) view.findViewById(R.id.setting_logout_ly);
        // The logout row is hidden and gets no click listener here. Only the exit and
        // change-password rows are wired to onClick.
        logOutTb.setVisibility(View.GONE);

        TableLayout exit = (TableLayout) view.findViewById(R.id.setting_exit_tableLy);
        exit.setOnClickListener(this);

        TableLayout modityPw = (TableLayout) view.findViewById(R.id.setting_changpw_tableLy);
        modityPw.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_logout_ly:
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                DialogUtil.displayLogout(this,notificationManager);
                break;
            case R.id.setting_exit_tableLy:
                // Confirming calls DialogUtil.exit. The cancel handler does nothing itself.
                SysDialogUtils.displaySelectTip(this, "提示!", "是否退出程序!", new SysDialogUtils.MutipleDialogEvent() {
                    @Override
                    public void submit(Dialog dialog, View view) {
                        DialogUtil.exit(SettingActivity.this);
                    }

                    @Override
                    public void cancel(Dialog dialog, View view) {

                    }

                });
                break;
            case R.id.setting_changpw_tableLy:

                SysDialogUtils.createPwModifyDialog(this, "修改密码", new SysDialogUtils.MutipleDialogEvent() {
                    @Override
                      public void cancel(Dialog dialog, View view) {
                        if (dialog!= null) {
                          dialog.dismiss();
                        }
                      }
                      @Override
                      public void submit(final Dialog dialog, View view) {
                        // The views are looked up in the dialog's own layout, not the activity's,
                        // so they must exist in the layout that createPwModifyDialog inflates.
                        final ProgressBar refreshProgressBar = (ProgressBar) dialog.findViewById(R.id.modify_progress);
                        EditText oldpwText = (EditText) dialog.findViewById(R.id.setting_modity_pw_oldpw$editText);
                        EditText newPwText = (EditText) dialog.findViewById(R.id.setting_modity_newpw$editText);
                        EditText confirmPwText = (EditText) dialog.findViewById(R.id.setting_modity_confirmnewpw$editText);

                        String oldpw  = oldpwText.getText().toString();
                        String newpw = newPwText.getText().toString();
                        String newpwConfirm= confirmPwText.getText().toString();

                        // The checks run in order, and only the first failing one shows a toast.
                        // Each failure leaves the dialog open for correction. For example, an old
                        // password with new "a" and confirm "b" gives only the mismatch message.
                        if (TextUtils.isEmpty(oldpw)) {
                          Toast.makeText(getActivity(),"旧密码不能为空", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.isEmpty(newpw)) {
                            Toast.makeText(getActivity(), "新密码不能为空", Toast.LENGTH_SHORT).show();
                        }else if (TextUtils.isEmpty(newpwConfirm)) {
                            Toast.makeText(getActivity(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
                      }else if (!newpw.equals(newpwConfirm)) {
                          Toast.makeText(getActivity(), "新密码与确认密码不一致", Toast.LENGTH_SHORT).show();
                      }else {
                              // The progress bar is shown before the request starts, and both
                              // callbacks hide it again.
                              refreshProgressBar.setVisibility(View.VISIBLE);
                              PwdChangeAsynRequest changePwReq = new PwdChangeAsynRequest(getActivity(),
                              new IRequestCallBack(){
                                @Override
                                public void onSuccessful(Object object) {
                                  refreshProgressBar.setVisibility(View.INVISIBLE);
                                  if (object == null) {
                                      return;
                                  } else {
                                      BaseWsResponse resultResponse = (BaseWsResponse) object;
                                      // A null response or a missing result map ends without any
                                      // toast and leaves the dialog open.
                                      if (resultResponse.getHashMap()== null) {
                                          return;
                                      } else {
                                          String statue = (String) resultResponse.getHashMap().get("status");
                                          // The status is compared ignoring case. Any other value,
                                          // null included, is appended to the failure toast, and
                                          // the dialog stays open for a retry.
                                          if ("OK".equalsIgnoreCase(statue)) {
                                              Toast.makeText(getActivity(), "密码修改成功!", Toast.LENGTH_SHORT).show();
                                              if (dialog != null) {
                                                  dialog.dismiss();
                                              }
                                          }else {
                                              Toast.makeText(getActivity(), "密码修改失败"+statue+"!", Toast.LENGTH_SHORT).show();
                                          }
                                      }
                                  }
                                }
                      @Override
                                public void onFail(Object result) {
                            refreshProgressBar.setVisibility(View.INVISIBLE);
                            Toast.makeText(getActivity(), "密码修改失败,请重试!", Toast.LENGTH_SHORT).show();
                                                      }

                              });
                              // The order must match PwdChangeAsynRequest's key list: portType,
                              // then oldPassword, then newPassword.
                              changePwReq.execute(new String[]{ItowerConstants.ITOWER_PWDCHANGE,oldpw,newpw});

                              }
                      }
                      });
                break;

            case R.id.btn_topBar_back:
            finish();
            break;
            default:
                break;
        }
    }

    /**
     * Returns this activity, so the anonymous listeners can pass it as a Context without writing
     * SettingActivity.this.
     */
    private Activity getActivity() {
        return this;
    }

}
