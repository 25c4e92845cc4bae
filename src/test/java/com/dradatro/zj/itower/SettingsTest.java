/*
 * Robolectric tests that drive the app through an AppHost by view ids and visible text: changing
 * the password on the settings tab, logging out, opening a person's detail page from a fault bill,
 * and following a push notification through login to the bill it names. A test starts from a
 * logged-in host, from BillsTest.openFaultList or from a bare launch. It acts through click, type
 * and item, and mostly waits with waitIdle before checking. It then checks the latest toast, the
 * current activity or the screen text returned by show(). changePassword is shared by two tests
 * and leaves all checking to them.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradatro.framework.Login;
import com.dradatro.zj.itower.devfault.detail.FaultDetailActivity;
import com.dradatro.zj.itower.login.LoginActivity;
import com.dradatro.zj.itower.ui.MainActivity;
import com.dradatro.zj.itower.ui.SimpleBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Settings (password change, logout), the user detail page and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshData() {
        // Runs before every test. Several tests log in with password 123456 although one test
        // changes it to 654321, so they rely on this call to undo what an earlier test changed.
        StandInServer.stop();
    }

    /**
     * Types the new password into both the new and the confirm field, so the two always match
     * here. The test that needs a mismatch retypes the confirm field afterwards.
     */
    static void changePassword(AppHost host, String old, String newPw) {
        host.click("main_tab_setting");
        host.click("setting_changpw_tableLy");
        host.type("setting_modity_pw_oldpw$editText", old);
        host.type("setting_modity_newpw$editText", newPw);
        host.type("setting_modity_confirmnewpw$editText", newPw);
        host.click("func_btn");
        host.waitIdle();
    }

    @Test
    public void changedPasswordLogsInAndOldOneNoLonger() {
        changePassword(LoginFlowTest.login("zhangsan", "123456"), "123456", "654321");
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginFlowTest.login("zhangsan", "654321").current() instanceof MainActivity);
        // The old password must now leave the host on LoginActivity, which shows the server no
        // longer accepts it.
        assertTrue(LoginFlowTest.login("zhangsan", "123456").current() instanceof LoginActivity);
    }

    @Test
    public void wrongOldPasswordOrConfirmIsRefusedAndOldStillLogsIn() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        changePassword(host, "111111", "654321");
        assertEquals("密码修改失败ERROR!", ShadowToast.getTextOfLatestToast());
        // After a refused change the form stays open, so its fields can be retyped without
        // navigating back to it.
        assertTrue(host.show().contains("setting_modity_newpw$editText"));
        // Only the confirmation is retyped. The new-password field still holds 654321 from
        // changePassword, so 6543 makes the two differ.
        host.type("setting_modity_confirmnewpw$editText", "6543");
        host.click("func_btn");
        assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        host.click("cancel_btn");
        assertTrue(LoginFlowTest.login("zhangsan", "123456").current() instanceof MainActivity);
    }

    @Test
    public void logoutFromSettingsTabReturnsToLogin() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.click("main_tab_setting");
        host.click("setting_logout_ly");
        assertTrue(host.show().contains("确定要注销用户 zhangsan 吗？"));
        host.click("pos_btn");
        host.waitIdle();
        // The check is against the framework's Login type rather than LoginActivity, so any
        // activity extending Login passes.
        assertTrue(host.current() instanceof Login);
    }

    @Test
    public void stationManagerOpensUserDetail() {
        AppHost host = BillsTest.openFaultList();
        host.item("listview", 0);
        host.waitIdle();
        host.click("区域经理");
        host.waitIdle();
        assertTrue(host.current() instanceof SimpleBackActivity);
        String page = host.show();
        assertTrue(page, page.contains("\"人员详情\"") && page.contains("\"13800000005\"") && page.contains("\"浙江省.杭州市.西湖区\""));
    }

    @Test
    public void pushMessageOpensTheBillAfterLogin() {
        AppHost host = AppHost.launch();
        // The message carries the bill number and a time, separated by a comma. Before login it
        // only yields a notification, and the login that follows must land on that bill's
        // FaultDetailActivity instead of MainActivity.
        host.push("FB-20250610-0001,2025-06-10 09:00:00");
        assertTrue(host.takeOutput().contains("通知: 故障工单 FB-20250610-0001"));
        host.type("login$et_loginName", "zhangsan");
        host.type("login$et_passWord", "123456");
        host.click("login$btn_submit");
        host.waitIdle();
        assertTrue(host.current() instanceof FaultDetailActivity);
        assertTrue(host.show().contains("\"上城清波门站交流输入停电\""));
    }
}
