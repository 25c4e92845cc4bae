/*
 * Login form that builds the launch intent for the actual login screen. onCreate loads all locally
 * saved users, prefills the fields from the first one, and wires the buttons to onClick, while the
 * arrow button opens a drop-down of saved users whose choice fills both fields. Submitting checks
 * that the trimmed name and password are not empty, chooses the target class from this activity's
 * loginHandler meta-data or falls back to Launcher, stores the auto-login and test-environment
 * choices, points the service and upload URLs at test or production, and starts the target with
 * the credentials and any notification parameter. The other buttons open system settings, wireless
 * settings or the exit dialog.
 */
package com.dradatro.zj.itower.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.Launcher;
import com.dradatro.framework.LoginNameSelectAdapter;
import com.dradatro.framework.base.BaseActivity;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.system.SysPreference;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.framework.util.DialogUtil;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.zj.itower.AppContext;
import com.dradatro.zj.itower.AppManager;

import java.util.List;

/**
 * 系统登陆时显示
 *
 */
public class SysLoginActivity extends BaseActivity implements View.OnClickListener {
    //基础组件（按钮，界面控件等）
    private ImageButton _btn_login = null;//登陆按钮
    /**
     * Inflated once in onCreate; each drop-down built later reuses it as its content.
     */
    private View _selectUserView = null; //用户列表界面
    private ImageButton _selectBnt = null;//选择用户信息框 按钮
    //下拉列表选择后的用户和密码
    private EditText _et_loginName = null;    //用户账号
    private EditText _et_password = null;  //用户密码
    /**
     * Static so other classes can read the test-environment choice; onDestroy clears it only when
     * it still belongs to this instance.
     */
    public static CheckBox _isTestEnv = null; //是否为测试环境
    /**
     * Created each time the drop-down opens and set back to null when a user is picked from it.
     */
    private PopupWindow _pWin_selectLoginName = null; //用户名下拉表
    private UserBO _userBO = new UserBO(null);//业务对象
    //用户名下拉列表值对象
    private List<UserVO> userList = null;
    private ImageButton _sysSettingBtn = null;//系统配置
    private ImageButton _netSettingBtn = null;//网络设置
    private ImageButton _exitBtn = null;//退出按钮
    private CheckBox _isAutoLogin = null;//是否自动登陆

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before setContentView and kept out of the layout; it only becomes visible as
        // popup content.
        _selectUserView = this.getLayoutInflater().inflate(
                GlobalInfo.getResourceId("sys_login_popup_win", "layout"), null);
        /* 获取本地用户信息 */
        userList = _userBO.getAll();
        // The layout must be set before getUIComponent, whose findViewById calls would otherwise
        // return null and fail in setListener.
        setContentView(R.layout.sys_login);
        this.getUIComponent();  //获取登录组件 和 离线演示checkbox
        setListener();  //设置按钮监听事件 包括: 登录、框类型、系统设置、网络设置、退出 、是否为测试环境
        AppManager.getAppManager().addActivity(this);  //APP管理 堆栈操作
        // Prefill uses the first user in getAll's order; with no saved users the fields stay
        // empty.
        if (userList != null && !userList.isEmpty()) {
            _et_loginName.setText(userList.get(0).loginName);
            _et_password.setText(userList.get(0).password);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks through the exit dialog instead of closing the screen.
        DialogUtil.displayExist(this, null);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may have replaced the static field already, so only a checkbox created
        // by this activity is dropped.
        if (_isTestEnv != null && _isTestEnv.getContext() == this) {
            _isTestEnv = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isLoginFilte() {
        return false;
    }


    /* 获取登录组件 */
    private void getUIComponent() {
        // Ids are looked up by name through GlobalInfo.getResourceId rather than R constants, and
        // onClick compares against the same names.
        _btn_login = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_submit", "id"));
        _selectBnt = (ImageButton) findViewById(GlobalInfo.getResourceId("login$imgbtn_selectUser", "id"));
        _et_loginName = (EditText) findViewById(GlobalInfo.getResourceId("login$et_loginName", "id"));
        _et_password = (EditText) findViewById(GlobalInfo.getResourceId("login$et_passWord", "id"));
        _sysSettingBtn = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_sys_setting", "id"));
        _netSettingBtn = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_net_setting", "id"));
        _exitBtn = (ImageButton) findViewById(GlobalInfo.getResourceId("login$btn_sys_exit", "id"));
        _isTestEnv = (CheckBox) findViewById(GlobalInfo.getResourceId("isTestEnv", "id"));
        _isAutoLogin = (CheckBox) findViewById(GlobalInfo.getResourceId("isAutoLogin", "id"));
        // The offline checkbox is always hidden here and is not read anywhere in this class.
        CheckBox _isOffline = (CheckBox) findViewById(GlobalInfo.getResourceId("isOffline", "id"));
        _isOffline.setVisibility(View.GONE);
        // When the auto-login option is shown, its state comes from the sys_autoLogin preference,
        // false by default; when hidden, onClick still saves its unchanged state.
        if (!GlobalInfo.isVisibleAutoLogin()) {
            _isAutoLogin.setVisibility(View.GONE);
        } else {
            _isAutoLogin.setChecked(GlobalInfo.getBooleanSharedPre("sys_autoLogin", false));
        }
        /* 设置默认的登录地址 */
        GlobalInfo.setServiceURL(GlobalInfo.getString("sys_ws_ip_real"));
    }

    /* 设置按钮监听事件 包括: 登录、框类型、系统设置、网络设置、退出 、是否为测试环境 */
    private void setListener() {
        // These five views share onClick, which tells them apart by id; the user-select button has
        // its own listener.
        _btn_login.setOnClickListener(this);
        _sysSettingBtn.setOnClickListener(this);
        _netSettingBtn.setOnClickListener(this);
        _exitBtn.setOnClickListener(this);
        _isTestEnv.setOnClickListener(this);
        _selectBnt.setOnClickListener(new SelUserClickList());
    }

    /* 登陆参数验证： 用户名和密码为空 */
    private boolean validate(){
        // Checks trimmed text, so a name of only spaces fails, but onClick sends the untrimmed
        // text: " bob " passes and is sent as " bob ".
        boolean flag = true;
        String _loginName = StringUtils.trimToEmpty(_et_loginName.getText().toString());
        String _pwd = StringUtils.trimToEmpty(_et_password.getText().toString());
        if (TextUtils.isEmpty(_loginName) || TextUtils.isEmpty(_pwd)) {
            Toast.makeText(this, GlobalInfo.getString("sys_login_denial"),
                    Toast.LENGTH_LONG).show();
            flag = false;
        }
        return flag;
    }

    /* 选择用户弹出框 */
    public PopupWindow getSelUserPopupWin() {
        // Returns the open drop-down, or null before the first one or after a user was picked.
        return _pWin_selectLoginName;
    }

    @Override
    public void onClick(View v) {
        // Each branch resolves the id by name again and compares it with the clicked view.
        if (v.getId() == GlobalInfo.getResourceId("login$btn_submit", "id")) { //登陆
            /* 登陆参数验证： 用户名和密码为空 */
            if (validate()) {
                try {
                    // Reads this activity's manifest meta-data; a lookup failure throws and is
                    // caught below.
                    ActivityInfo info = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
                    String loginHandlerClass = info.metaData != null ? info.metaData.getString("loginHandler") : null;
                    Intent intent = null;
                    // A loginHandler meta-data value names the class to start; without it the
                    // framework Launcher is used.
                    if (!TextUtils.isEmpty(loginHandlerClass)) {
                        intent = new Intent();
                        intent.setClassName(this, loginHandlerClass);
                    } else {
                        intent = new Intent(this, Launcher.class);
                    }
                    intent.putExtra("loginName", _et_loginName.getText().toString());//将登陆用户名传递到Template
                    intent.putExtra("password", _et_password.getText().toString());//将登陆密码传递到Template
                    // Forwards the notification parameter of the intent that opened this screen;
                    // it is null when there was none, and LoginModelImple turns that into an empty
                    // value.
                    intent.putExtra("openNotificationParameter", getIntent().getStringExtra("openNotificationParameter"));//推送通知带来的参数
                    // Both choices are saved before starting the target, so they persist even when
                    // startActivity fails.
                    GlobalInfo.setBooleanSharedPre("sys_autoLogin", _isAutoLogin.isChecked());
                    GlobalInfo.setBooleanSharedPre("setTestEnv", _isTestEnv.isChecked());
                    //根据选择地址，设置URL和项目照片的URL
                    if (_isTestEnv.isChecked()) { //测试环境
                        GlobalInfo.setServiceURL(GlobalInfo.getString("sys_ws_ip_test"));
                        AppContext.set("KEY_HTTP_PROJECT_UPLOAD", GlobalInfo.getString("sys_project_upload_test"));
                    } else { //正式环境
                        GlobalInfo.setServiceURL(GlobalInfo.getString("sys_ws_ip_real"));
                        AppContext.set("KEY_HTTP_PROJECT_UPLOAD", GlobalInfo.getString("sys_project_upload_real"));
                    }
                    // This screen is not finished here and stays below the started one.
                    this.startActivity(intent);
                } catch (Exception e) {
                    // Any failure, such as a bad handler class name, is logged and shown as a long
                    // toast with the exception text.
                    Log.e("login", "start login activity failed", e);
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                }
            }
        } else if (v.getId() == GlobalInfo.getResourceId("login$btn_sys_setting", "id")) { // 打开系统设置
            Intent intentSetting = new Intent(this, SysPreference.class);
            this.startActivity(intentSetting);
        } else if (v.getId() == GlobalInfo.getResourceId("login$btn_net_setting", "id")) {  //打开网络设置
            // Opens the system wireless settings screen.
            Intent intentNetSetting = new Intent(
                    Settings.ACTION_WIRELESS_SETTINGS);
            this.startActivity(intentNetSetting);
        } else if (v.getId() == GlobalInfo.getResourceId("login$btn_sys_exit", "id")) { //退出按钮
            // Same exit dialog as Back.
            DialogUtil.displayExist(this, null);
        } else if (v.getId() == GlobalInfo.getResourceId("isTestEnv", "id")) {  //是否测试环境
            //根据选择地址，设置URL和项目照片的URL
            if (_isTestEnv.isChecked()) { //测试环境
                GlobalInfo.setServiceURL(GlobalInfo.getString("sys_ws_ip_test"));
                AppContext.set("KEY_HTTP_PROJECT_UPLOAD", GlobalInfo.getString("sys_project_upload_test"));
            } else { //正式环境
                GlobalInfo.setServiceURL(GlobalInfo.getString("sys_ws_ip_real"));
                AppContext.set("KEY_HTTP_PROJECT_UPLOAD", GlobalInfo.getString("sys_project_upload_real"));
            }
        }
    }

    /**
     * 选择用户名列表
     *
     */
    private class SelUserClickList implements View.OnClickListener {

        /* 构建list视图 */
        private void buildListView() {
            //获取系统id 用户选择的账户列表
            ListView listView = (ListView) _selectUserView.findViewById(
                    GlobalInfo.getResourceId("login$userSel$lv_userList", "id"));

            //LoginNameSelectAdapter 赋予用户信息到界面
            LoginNameSelectAdapter adapter = new LoginNameSelectAdapter(SysLoginActivity.this);//用户信息选择框适配器

            // The adapter gets only the activity, not userList, and a new one is built on every
            // open.
            listView.setAdapter(adapter);   //列表赋予LoginNameSelectAdapter数据
            listView.setItemsCanFocus(false); //不聚焦
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//单选模式
            //列表项点击事件监听
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {// 点击事件
                    // The picked user's name and saved password fill the form, then the drop-down
                    // closes and its field is cleared so the next click builds a fresh one.
                    UserVO vo = (UserVO) parent.getItemAtPosition(position);//获取点击对象
                    _et_loginName.setText(vo.loginName); //设置用户账号
                    _et_password.setText(vo.password);//设置用户密码
                    if (_pWin_selectLoginName != null) {
                        _pWin_selectLoginName.dismiss();//关闭_pWin_selectLoginName界面
                        _pWin_selectLoginName = null;
                    }
                }

            });

        }

        /* 用户账号选择popwindow */
        private void popupWin() {
            // Rows are sized in pixels: 60 for a single user, 50 each for more, so 1 user gives a
            // height of 60 and 3 users give 150; the width is the name field's plus 10, shifted 10
            // left under it.
            int lvChild = 60;
            if (userList.size() > 1) {
                lvChild = 50;
            }
            //设置 用户账号弹出框的 高
            int pwHeight = lvChild * userList.size();
            //获取用户账号输入框
            View loginNameView = findViewById(GlobalInfo.getResourceId("login$et_loginName", "id"));
            //重置用户选择框信息
            _pWin_selectLoginName = new PopupWindow(_selectUserView,
                    loginNameView.getWidth() + 10, pwHeight);

            //设置点击任一点popwindow手动消失
            _pWin_selectLoginName.setFocusable(true);

            //设置popwindow背景和边框
            _pWin_selectLoginName.setBackgroundDrawable(getResources().getDrawable(GlobalInfo.getResourceId("sys_login_combo_bg", "drawable")));
            //弹出选择视图
            _pWin_selectLoginName.showAsDropDown(loginNameView, -10, 0);//显示
        }

        @Override
        public void onClick(View arg0) { //点击
            //若存在用户账号记录
            if (userList != null && !userList.isEmpty()) {
                // Only with saved users is the list rebuilt and the drop-down shown; otherwise the
                // click does nothing.
                buildListView();//构建list试图
                popupWin();//用户账号popwindow
            }
        }

    }

}
