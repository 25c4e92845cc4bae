/*
 * Builds the settings tab and handles its three rows: change password, log out and exit. The
 * fragment itself is the click listener for all three rows, and onClick dispatches on the view id.
 * Change password opens a dialog. Its submit step checks the three fields in order, shows a
 * progress bar and sends the old and new passwords in an asynchronous request. Both request
 * callbacks hide the progress bar and return early if the fragment has lost its activity.
 * Otherwise they report the result with a toast, and the dialog is dismissed only when the
 * response status is OK. Log out and exit both get the system NotificationManager and pass it to a
 * DialogUtil call.
 */
package com.dradatro.zj.itower.setting;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.IRequestCallBack;
import com.dradatro.zj.itower.common.Utils;
import com.dradatro.zj.itower.common.view.SysDialogUtils;

public class SettingFragment extends Fragment implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself. initView runs before the view is returned, so the click listeners are
		// in place before the page is shown.
		View pageView = inflater.inflate(R.layout.home_tab_setting, container, false);
		initView(pageView);
		return pageView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView(View view) {
		((TextView) view.findViewById(R.id.tv_topBar_title)).setText("铁塔运维");

		Button btn = (Button) view.findViewById(R.id.btn_topBar_back);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		// All three rows use this fragment as their listener, so any new row also needs a matching
		// case in onClick.
		TableLayout logout = (TableLayout) view.findViewById(R.id.setting_logout_ly);
		logout.setOnClickListener(this);

		TableLayout exit = (TableLayout) view.findViewById(R.id.setting_exit_tableLy);
		exit.setOnClickListener(this);

		TableLayout modityPw = (TableLayout) view.findViewById(R.id.setting_changpw_tableLy);
		modityPw.setOnClickListener(this);

		Utils.getVersionName();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_changpw_tableLy:
			// Submit never dismisses the dialog on its own. It stays open after a validation toast
			// or a failed request, so the user can correct the input and submit again.
			SysDialogUtils.createPwModifyDialog(getActivity(), "修改密码", new SysDialogUtils.MutipleDialogEvent() {

				@Override
				public void submit(final Dialog dialog, View view) {

					// 修改密码
					final ProgressBar refreshProgressBar = (ProgressBar) dialog.findViewById(R.id.modify_progress);
					// These fields are looked up in the dialog's view, not the fragment's, because
					// the inputs live in the dialog layout.
					final EditText oldpwText = (EditText) dialog.findViewById(R.id.setting_modity_pw_oldpw$editText);
					final EditText newPwText = (EditText) dialog.findViewById(R.id.setting_modity_newpw$editText);
					final EditText confirmPwText = (EditText) dialog
							.findViewById(R.id.setting_modity_confirmnewpw$editText);

					String oldpw = oldpwText.getText().toString();
					String newpw = newPwText.getText().toString();
					String newpwConfirm = confirmPwText.getText().toString();

					// The checks run in order and only the first failing one shows a toast. For
					// example, with a filled old password, new "a" and confirm "b", the mismatch
					// toast shows and no request is sent. A value made only of spaces is not
					// empty, so it passes.
					if (TextUtils.isEmpty(oldpw)) {
						Toast.makeText(getActivity(), "旧密码不能为空", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(newpw)) {
						Toast.makeText(getActivity(), "新密码不能为空", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(newpwConfirm)) {
						Toast.makeText(getActivity(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
					} else if (!newpw.equals(newpwConfirm)) {
						Toast.makeText(getActivity(), "新密码与确认密码不一致", Toast.LENGTH_SHORT).show();
					} else {
						// The progress bar is shown here, and each callback hides it again before
						// anything else, even when the fragment has been detached.
						refreshProgressBar.setVisibility(View.VISIBLE);
						// 请求后台
						PwdChangeAsynRequest changePwReq = new PwdChangeAsynRequest(getActivity(),
								new IRequestCallBack() {

									@Override
									public void onSuccessful(Object result) {
										refreshProgressBar.setVisibility(View.INVISIBLE);
										// getActivity() is null once the fragment is detached, and
										// the toasts below need it as their context, so the
										// callback stops here.
										if (getActivity() == null) {
											return;
										}
										// A null result or a null hash map shows no message at
										// all, and the dialog stays open.
										if (result != null) {
											BaseWsResponse resultResponse = (BaseWsResponse) result;
											if (resultResponse.getHashMap() != null) {
												String statue = (String) resultResponse.getHashMap().get("status");
												// The literal is the receiver, so a missing status
												// gives no exception. It goes to the else branch,
												// and "null" appears in the failure message.
												if ("OK".equalsIgnoreCase(statue)) {
													Toast.makeText(getActivity(),"密码修改成功!",Toast.LENGTH_SHORT).show();
													if (dialog != null) {
														dialog.dismiss();
													}
												}else{
													Toast.makeText(getActivity(),"密码修改失败"+statue+"!",Toast.LENGTH_SHORT).show();
												}
											}
										}
									}

									@Override
									public void onFail(Object result) {
										refreshProgressBar.setVisibility(View.INVISIBLE);
										if (getActivity() == null) {
											return;
										}
										Toast.makeText(getActivity(), "密码修改失败,请重试!", Toast.LENGTH_SHORT).show();
									}
								});
						// Only the action constant and the old and new passwords are sent. The
						// confirmation field is used for the local check only.
						changePwReq.execute(ItowerConstants.ITOWER_PWDCHANGE, oldpw,newpw);
					}
				}

				@Override
				public void cancel(Dialog dialog, View view) {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			break;
		case R.id.setting_logout_ly:
			// 退出登陆
			NotificationManager logout = (NotificationManager) getActivity().getSystemService(
					Context.NOTIFICATION_SERVICE);
			DialogUtil.displayLogout(getActivity(), logout);
			break;
		case R.id.setting_exit_tableLy:
			NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(
					Context.NOTIFICATION_SERVICE);
			DialogUtil.displayExist(getActivity(), mNotificationManager);
			break;
		default:
			break;
		}
	}

}
