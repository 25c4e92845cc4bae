/*
 * Checks the launch screen SysLoginActivity and its controls: the fresh local database, field
 * validation, prefilling from stored users, the test-environment switch, the settings and exit
 * buttons, and the framework Login screen. No server is involved, because a submit is only
 * inspected as the intent it starts. The user helper seeds local users before launch.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dradatro.framework.Launcher;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.bo.InterfaceBO;
import com.dradatro.framework.system.SysPreference;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.zj.itower.login.SysLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app starting on its login screen, and that screen's jobs. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    /**
     * Adds the user to the local database, where the login screen reads it. lastLoginTime decides
     * which stored user is prefilled: the later one, here U2.
     */
    private static UserVO user(String id, String loginName, String password, String lastLogin) {
        UserVO vo = new UserVO();
        vo.userId = id;
        vo.loginName = loginName;
        vo.password = password;
        vo.lastLoginTime = lastLogin;
        new UserBO(null).add(vo);
        return vo;
    }

    private static String text(AppHost host, String id) {
        return ((EditText) host.find(id)).getText().toString();
    }

    @Test
    public void startsOnLoginScreenWithItsDatabase() {
        AppHost host = AppHost.launch();
        assertTrue(host.current() instanceof SysLoginActivity);
        assertNotNull(new InterfaceBO(null).get("login"));
        assertNotNull(new InterfaceBO(null).get("interfaceItem"));
        // A fresh install has interface templates but no users, and getAll reports that as null.
        assertEquals(null, new UserBO(null).getAll());
    }

    @Test
    public void emptyFieldsAreDenied() {
        AppHost host = AppHost.launch();
        // Only the name is typed, so the missing password triggers the denial toast and no
        // activity starts.
        host.type("login$et_loginName", "zhangsan");
        host.click("login$btn_submit");
        assertEquals(GlobalInfo.getString("sys_login_denial"), ShadowToast.getTextOfLatestToast());
        assertTrue(host.started.isEmpty());
    }

    @Test
    public void storedUsersPrefillAndCanBePicked() {
        user("U1", "older", "p1", "2024-01-01 08:00:00");
        user("U2", "newer", "p2", "2024-02-01 08:00:00");
        AppHost host = AppHost.launch();
        assertEquals("newer", text(host, "login$et_loginName"));
        assertEquals("p2", text(host, "login$et_passWord"));
        host.click("login$imgbtn_selectUser");
        // In the user picker, row 1 holds the older user, and picking it refills both fields.
        host.item("login$userSel$lv_userList", 1);
        assertEquals("older", text(host, "login$et_loginName"));
        assertEquals("p1", text(host, "login$et_passWord"));
    }

    @Test
    public void testEnvironmentBoxSwitchesServiceUrls() {
        AppHost host = AppHost.launch();
        assertEquals(GlobalInfo.getString("sys_ws_ip_real"), GlobalInfo.getWsUrl());
        // The checkbox switches both the web service URL and the upload URL stored in AppContext,
        // and a second click switches them back.
        host.click("isTestEnv");
        assertEquals(GlobalInfo.getString("sys_ws_ip_test"), GlobalInfo.getWsUrl());
        assertEquals(GlobalInfo.getString("sys_project_upload_test"), AppContext.get("KEY_HTTP_PROJECT_UPLOAD", ""));
        host.click("isTestEnv");
        assertEquals(GlobalInfo.getString("sys_ws_ip_real"), GlobalInfo.getWsUrl());
        assertEquals(GlobalInfo.getString("sys_project_upload_real"), AppContext.get("KEY_HTTP_PROJECT_UPLOAD", ""));
    }

    @Test
    public void settingsOpenAndExitAsksFirst() {
        AppHost host = AppHost.launch();
        host.click("login$btn_sys_setting");
        assertTrue(host.current() instanceof SysPreference);
        host.back();
        host.click("login$btn_sys_exit");
        assertTrue(host.show().contains(GlobalInfo.getString("sys_exit_confirm")));
        // Cancelling the exit prompt keeps the login screen.
        host.click(GlobalInfo.getString("cancel"));
        assertTrue(host.current() instanceof SysLoginActivity);
    }

    @Test
    public void loginStartsTheManifestsLoginHandler() {
        AppHost host = AppHost.launch();
        host.type("login$et_loginName", "zhangsan");
        host.type("login$et_passWord", "123456");
        host.click("login$btn_submit");
        // The screen does no network work itself; it starts LoginActivity with the typed
        // credentials as extras.
        Intent intent = host.started.get(0);
        assertEquals("com.dradatro.zj.itower.login.LoginActivity", intent.getComponent().getClassName());
        assertEquals("zhangsan", intent.getStringExtra("loginName"));
        assertEquals("123456", intent.getStringExtra("password"));
    }

    @Test
    public void frameworkLoginValidatesAndStartsLauncher() {
        AppHost host = AppHost.launch("com.dradatro.framework.Login");
        // The framework Login screen denies empty fields, and once both are filled it starts
        // Launcher with the login name.
        host.click("login$btn_submit");
        assertEquals(GlobalInfo.getString("sys_login_denial"), ShadowToast.getTextOfLatestToast());
        host.type("login$et_loginName", "zhangsan");
        host.type("login$et_passWord", "123456");
        host.click("login$btn_submit");
        assertEquals(Launcher.class.getName(), host.started.get(0).getComponent().getClassName());
        assertEquals("zhangsan", host.started.get(0).getStringExtra("loginName"));
    }
}
