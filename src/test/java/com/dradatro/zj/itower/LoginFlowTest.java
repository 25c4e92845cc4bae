/*
 * Logs in through the UI against the StandInServer and checks what follows: the main grid badges,
 * the user, menus and templates synced into the local database, failed and unreachable logins,
 * version upgrade prompts, and the framework Login path. Other test classes reuse the login
 * helper. After each test, restore undoes the service URL override and the raised version numbers
 * that some tests set.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradatro.framework.Index;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.iface.BaseWsResponse;
import com.dradatro.framework.iface.bo.InterfaceBO;
import com.dradatro.framework.menu.bo.MenuBO;
import com.dradatro.framework.system.Session;
import com.dradatro.framework.user.bo.UserBO;
import com.dradatro.framework.user.vo.UserVO;
import com.dradatro.zj.itower.login.LoginActivity;
import com.dradatro.zj.itower.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Login through the stand-in server to the main screen, on both of the app's login paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @After
    public void restore() {
        // One test points the service URL at an unreachable port and two tests raise the version
        // record, so both are put back. The null check covers a test where the server was never
        // started.
        GlobalInfo.setServiceURL(null);
        if (StandInServer.data() != null) {
            StandInServer.data().versions.get(0).set("version", 1).set("compatibleVersion", 1);
        }
    }

    /**
     * Fills the prefixed login fields, submits and waits for the network work. It returns on
     * whatever screen results, MainActivity on success and LoginActivity on failure.
     */
    static AppHost login(String name, String password) {
        AppHost host = AppHost.launch();
        host.type("login$et_loginName", name);
        host.type("login$et_passWord", password);
        host.click("login$btn_submit");
        host.waitIdle();
        return host;
    }

    @Test
    public void loginShowsMainGridWithServerCounts() {
        AppHost host = login("zhangsan", "123456");
        assertTrue(host.current() instanceof MainActivity);
        String screen = host.show();
        // The badge numbers 3, 5 and 2 come from the server's seeded counts.
        assertTrue(screen, screen.contains("\"在途\" | -  BadgeView  \"3\""));
        assertTrue(screen, screen.contains("\"故障单监控\" | -  BadgeView  \"5\""));
        assertTrue(screen, screen.contains("\"巡检单\" | -  BadgeView  \"2\""));
        // A successful login leaves the user, the menus and the interface templates in the local
        // database.
        assertEquals("zhangsan", new UserBO(null).findByLoginName("zhangsan").loginName);
        assertNotNull(new MenuBO().findByCode("IDM_BILL_FAULTBILL"));
        assertNotNull("templates synced by DataUpdateService", new InterfaceBO(null).get("GET_BILL_LIST"));
    }

    @Test
    public void wrongPasswordShowsFailureDialog() {
        AppHost host = login("zhangsan", "wrong");
        assertTrue(host.current() instanceof LoginActivity);
        assertTrue(host.show().contains("登陆失败!"));
        // A failed login stores no user, and getAll reports that as null rather than an empty
        // list.
        assertNull(new UserBO(null).getAll());
    }

    @Test
    public void unreachableServerFailsWithoutCrash() {
        AppHost host = AppHost.launch();
        host.type("login$et_loginName", "zhangsan");
        host.type("login$et_passWord", "123456");
        // Nothing listens on loopback port 1, so the connection fails. LoginActivity is started
        // directly with the same credential extras that the login screen passes.
        GlobalInfo.setServiceURL("http://127.0.0.1:1/itower/services/MobileService");
        host.started.clear();
        host.current().startActivity(new android.content.Intent(host.current(), LoginActivity.class)
                .putExtra("loginName", "zhangsan").putExtra("password", "123456"));
        host.pump();
        host.waitIdle();
        assertTrue(host.show().contains("登陆失败!"));
    }

    @Test
    public void newerServerVersionAsksToUpgradeAndRefusingForcedOneCloses() {
        StandInServer.start(58090);
        // Raising both version and compatibleVersion to 2 forces the upgrade, so cancelling leaves
        // neither the login screen nor the main screen current.
        StandInServer.data().versions.get(0).set("version", 2).set("compatibleVersion", 2);
        AppHost host = login("zhangsan", "123456");
        assertTrue(host.show().contains(GlobalInfo.getString("sys_discover_newVersion")));
        host.click("cancel_btn");
        assertFalse(host.current() instanceof LoginActivity);
        assertFalse(host.current() instanceof MainActivity);
    }

    @Test
    public void acceptedUpgradeDownloadsThePackageAndInstallsIt() {
        StandInServer.start(58090);
        // Only version is raised and compatibleVersion stays 1. Accepting with func_btn downloads
        // the package, and the last started intent installs a non-empty file.
        StandInServer.data().versions.get(0).set("version", 2);
        AppHost host = login("zhangsan", "123456");
        host.click("func_btn");
        host.waitIdle();
        android.content.Intent install = host.started.get(host.started.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void frameworkLoginReachesMainThroughLoginCallback() {
        AppHost host = AppHost.launch("com.dradatro.framework.Login");
        host.type("login$et_loginName", "lisi");
        host.type("login$et_passWord", "123456");
        host.click("login$btn_submit");
        host.waitIdle();
        assertTrue(host.current() instanceof MainActivity);
        assertEquals("lisi", Session.currUserVO.loginName);
    }

    @Test
    public void frameworkLoginOpensServerMenuGridWhenGridIsOn() {
        // The first launch sets up the app so that the sys_grid preference can be written before
        // the framework Login is launched.
        AppHost.launch();
        GlobalInfo.setBooleanSharedPre("sys_grid", true);
        AppHost host = AppHost.launch("com.dradatro.framework.Login");
        host.type("login$et_loginName", "zhangsan");
        host.type("login$et_passWord", "123456");
        host.click("login$btn_submit");
        host.waitIdle();
        boolean indexStarted = false;
        for (android.content.Intent intent : host.started) {
            // Index may be one of several started intents, so all of them are scanned.
            indexStarted |= Index.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(indexStarted);
    }

    @Test
    public void stackACompressedRoundTrip() {
        AppHost.launch();
        // With sys_compress on, UserBO.login does the round trip itself; no fault code and lisi's
        // userId U002 show that the response was read back.
        GlobalInfo.setBooleanSharedPre("sys_compress", true);
        BaseWsResponse response = new UserBO(null).login("lisi", "123456");
        assertNull(response.getFaultCode());
        assertEquals("U002", ((UserVO) response.getHashMap().get("userVO")).userId);
    }
}
