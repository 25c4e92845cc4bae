/*
 * Login screen activity. On creation it loads the stored users through UserBO and prefills the
 * name and password fields from the first one. A drop-down button opens a popup list of those
 * users, and choosing one fills both fields. On submit it checks that both fields are non-empty.
 * It then starts the activity named by this activity's "loginHandler" manifest meta-data, or
 * Launcher when none is given, passing the credentials as extras and saving both checkbox states
 * to shared preferences first.
 */
package com.dradatro.framework;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.SysPreference;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;

import java.util.List;

/**
 * 登录界面 登录之前的各种验证实现
 * 
 */
public class Login extends BaseActivity implements OnClickListener {
	private ImageButton _btn_login = null;
	private View _selectUserView = null;
	private ImageButton _selectBnt = null;
	private EditText _et_loginName = null;
	private EditText _et_password = null;

	/**
	 * Created anew on each open of the user list and set back to null once a user is picked, so it
	 * is null while no popup is showing.
	 */
	private PopupWindow _pWin_selectLoginName = null;

	private UserBO _userBO = new UserBO(null);

	/**
	 * Loaded once in onCreate; the prefill, the popup height and the open guard all read this same
	 * list.
	 */
	private List<UserVO> userList = null;

	private ImageButton _sysSettingBtn = null;// 配置
	private ImageButton _netSettingBtn = null;// 网络设置
	private ImageButton _exitBtn = null;// 退出

	private CheckBox _isOffline = null; // 是否离线使用
	private CheckBox _isAutoLogin = null; // 是否自动登录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated apart from the content view and kept, so buildListView finds the list inside
		// this detached view and popupWin shows it as the popup's content.
		_selectUserView = this.getLayoutInflater().inflate(GlobalInfo.getResourceId("sys_login_popup_win", "layout"),
				null);
		this.userList = _userBO.getAll();
		setContentView(GlobalInfo.getResourceId("sys_login", "layout"));
		getUIComponent();
		setListener();

		// With no stored users, whether null or empty, both fields start blank.
		if (userList != null && !userList.isEmpty()) {
			_et_loginName.setText(userList.get(0).loginName);
			_et_password.setText(userList.get(0).password);
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it shows the same exit dialog as the exit
		// button.
		DialogUtil.displayExist(Login.this, null);
	}

	@Override
	public boolean isLoginFilte() {
		return false;
	}

	private void getUIComponent() {
		_btn_login = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_submit", "id"));
		_selectBnt = (ImageButton) findViewById(GlobalInfo.getResourceId("login$imgbtn_selectUser", "id"));
		_et_loginName = (EditText) findViewById(GlobalInfo.getResourceId("login$et_loginName", "id"));
		_et_password = (EditText) findViewById(GlobalInfo.getResourceId("login$et_passWord", "id"));

		_sysSettingBtn = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_sys_setting", "id"));
		_netSettingBtn = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_net_setting", "id"));
		_exitBtn = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_sys_exit", "id"));
		_isOffline = (CheckBox) findViewById(GlobalInfo.getResourceId("isOffline", "id"));
		_isAutoLogin = (CheckBox) findViewById(GlobalInfo.getResourceId("isAutoLogin", "id"));
		// A hidden offline box keeps its default unchecked state, and that state is still written
		// to "sys_online_mode" on submit; otherwise the box restores the saved value, true when
		// none is stored.
		if (GlobalInfo.onlyOnlineMode()) {
			_isOffline.setVisibility(View.GONE);
		} else {
			_isOffline.setChecked(GlobalInfo.getBooleanSharedPre("sys_online_mode", true));
		}

		// When shown, the box restores "sys_autoLogin", which defaults to false.
		if (!GlobalInfo.isVisibleAutoLogin()) {
			_isAutoLogin.setVisibility(View.GONE);
		} else {
			_isAutoLogin.setChecked(GlobalInfo.getBooleanSharedPre("sys_autoLogin", false));
		}

	}

	private void setListener() {
		_btn_login.setOnClickListener(this);
		_sysSettingBtn.setOnClickListener(this);
		_netSettingBtn.setOnClickListener(this);
		_exitBtn.setOnClickListener(this);
		_selectBnt.setOnClickListener(new SelUserClickList());

	}

	/**
	 * 输入验证 判断用户名和密码是否为空
	 * 
	 * @return true 验证通过,false 验证未通过
	 */
	private boolean validate() {
		boolean flag = true;
		// Trimming makes whitespace-only input count as empty, so "  " becomes "" and fails the
		// check.
		String _loginName = StringUtils.trimToEmpty(_et_loginName.getText().toString());
		String _pwd = StringUtils.trimToEmpty(_et_password.getText().toString());
		if (TextUtils.isEmpty(_loginName) || TextUtils.isEmpty(_pwd)) {
			Toast.makeText(this, GlobalInfo.getString("sys_login_denial"), Toast.LENGTH_LONG).show();
			flag = false;
		}
		return flag;
	};

	public PopupWindow getSelUserPopupWin() {
		return this._pWin_selectLoginName;
	}

	// 点选各种按钮的事件处理
	@Override
	public void onClick(View v) {

		// Each branch resolves an id by name and compares it with the clicked view; clicks from
		// any other view fall through and do nothing.
		if (v.getId() == GlobalInfo.getResourceId("login$btn_submit", "id")) {
			if (validate()) {
				try {
					// GET_META_DATA is needed for metaData to be filled; without a non-empty
					// "loginHandler" string the Launcher activity is started instead.
					ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(),
							PackageManager.GET_META_DATA);
					String loginHandlerClass = info.metaData != null ? info.metaData.getString("loginHandler") : null;
					Intent intent;
					if (!TextUtils.isEmpty(loginHandlerClass)) {
						intent = new Intent();
						intent.setClassName(this, loginHandlerClass);
					} else {
						intent = new Intent(this, Launcher.class);
					}
					// The untrimmed field text is sent, not the trimmed values that validate()
					// checked.
					intent.putExtra("loginName", _et_loginName.getText().toString());
					intent.putExtra("password", _et_password.getText().toString());
					// Both preferences are written before startActivity, so they stay saved even
					// if the start then throws.
					GlobalInfo.setBooleanSharedPre("sys_online_mode", _isOffline.isChecked());
					GlobalInfo.setBooleanSharedPre("sys_autoLogin", _isAutoLogin.isChecked());
					startActivity(intent);
				} catch (Exception e) {
					Log.e("login", "start login activity failed", e);
					Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
				}
			}
		} else if (v.getId() == GlobalInfo.getResourceId("login$btn_sys_setting", "id")) {
			Intent intentSetting = new Intent(this, SysPreference.class);
			startActivity(intentSetting);
		} else if (v.getId() == GlobalInfo.getResourceId("login$btn_net_setting", "id")) {
			Intent intentNetSetting = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			startActivity(intentNetSetting);
		} else if (v.getId() == GlobalInfo.getResourceId("login$btn_sys_exit", "id")) {
			DialogUtil.displayExist(this, null);
		}
	}

	// 下拉弹出列表的点击监听
	private class SelUserClickList implements OnClickListener {

		// 选择用户弹出window中显示数据
		private void buildListView() {
			ListView listView = (ListView) _selectUserView.findViewById(GlobalInfo.getResourceId(
					"login$userSel$lv_userList", "id"));
			// A fresh adapter is built on every open.
			LoginNameSelectAdapter adapter = new LoginNameSelectAdapter(Login.this);
			listView.setAdapter(adapter);
			listView.setItemsCanFocus(false);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The item is cast to UserVO; picking it fills both fields and closes and
					// forgets the popup.
					UserVO vo = (UserVO) parent.getItemAtPosition(position);

					_et_loginName.setText(vo.loginName);
					_et_password.setText(vo.password);
					if (_pWin_selectLoginName != null) {
						_pWin_selectLoginName.dismiss();
						_pWin_selectLoginName = null;
					}
				}
			});

		}

		private void popupWin() {

			// Height is one row per user: 60 px for a single user and 50 px per row otherwise, so
			// 3 users give 150 px.
			int itemHeight = 60;
			if (Login.this.userList.size() > 1) {
				itemHeight = 50;
			}
			int winHeight = itemHeight * Login.this.userList.size();
			final View login = findViewById(GlobalInfo.getResourceId("login$et_loginName", "id"));
			// The popup is 10 px wider than the name field, and the -10 x offset below shifts it
			// left, so its right edge lines up with the field's right edge.
			Login.this._pWin_selectLoginName = new PopupWindow(_selectUserView, login.getWidth() + 10, winHeight);
			_pWin_selectLoginName.setFocusable(true);

			_pWin_selectLoginName.setBackgroundDrawable(getResources().getDrawable(
					GlobalInfo.getResourceId("sys_login_combo_bg", "drawable")));

			_pWin_selectLoginName.showAsDropDown(login, -10, 0);
		}

		// 功能：单击用户选择按钮后出现的选择项列表，在单击选择项列表中的某项后在列表区域回显,同时将该用户的密码回显在密码框。
		@Override
		public void onClick(View v) {
			// With no stored users, no list is built and no popup opens.
			if (userList != null && !userList.isEmpty()) {
				buildListView();
				popupWin();
			}

		}

	}
}
