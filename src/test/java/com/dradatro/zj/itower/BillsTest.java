/*
 * Checks the fault bill list reached from the home grid, its station-code search and the two
 * detail screens, reading row counts from the list adapter and text from host.show().
 * BillActionsTest reuses openFaultList and rows. Every test starts with StandInServer stopped.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dradatro.zj.itower.devfault.detail.FaultDetailActivity;
import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FaultActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Fault bills: the list of the user's open bills, its search, and a bill's detail screens. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Before
    public void freshServer() {
        StandInServer.stop();
    }

    /**
     * Entry 3 of the home grid opens the fault list for the logged-in user.
     */
    static AppHost openFaultList() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 3);
        host.waitIdle();
        return host;
    }

    static int rows(AppHost host) {
        // The id names a PullToRefreshListView; the row count comes from the adapter of the
        // ListView it wraps.
        ListView list = ((PullToRefreshListView) host.find("listview")).getRefreshableView();
        return list.getAdapter().getCount();
    }

    @Test
    public void faultListShowsTheUsersOpenBills() {
        AppHost host = openFaultList();
        assertTrue(host.current() instanceof BillListView_FaultActivity);
        assertEquals(3, rows(host));
        assertTrue(host.show().contains("FB-20250611-0002"));
    }

    @Test
    public void searchByStationCodeNarrowsTheList() {
        AppHost host = openFaultList();
        host.click("iv_add");
        host.type("station_code", "3301");
        host.click("doorkey_fsuid_searchBtn");
        // A partial code is refused with 站址编码必须为14位 (code must be 14 digits) before any search
        // runs; the full 14-digit code then leaves one row.
        assertEquals("站址编码必须为14位", ShadowToast.getTextOfLatestToast());
        host.type("station_code", "33010600000002");
        host.click("doorkey_fsuid_searchBtn");
        host.waitIdle();
        assertTrue(host.current() instanceof BillListView_FaultActivity);
        assertEquals(1, rows(host));
        assertTrue(host.show().contains("西湖文三路站"));
    }

    @Test
    public void detailShowsFieldsStationAlarmAndSteps() {
        AppHost host = openFaultList();
        host.item("listview", 0);
        host.waitIdle();
        assertTrue(host.current() instanceof BillDetailActivity);
        String detail = host.show();
        // show() prints field values in quotes, so including the quotes makes these exact-value
        // matches rather than substring hits.
        assertTrue(detail, detail.contains("\"西湖文三路站电池组总电压低\""));
        assertTrue(detail, detail.contains("\"33010600000002\""));
        assertTrue(detail, detail.contains("\"A002\""));
        assertTrue(detail, detail.contains("tab_title  TextView  \"处理过程\""));
        // The 处理过程 (process) tab must hold at least one step row, found by its
        // fault_step_content_id view.
        host.click("处理过程");
        host.waitIdle();
        assertTrue(host.show().contains("fault_step_content_id"));
    }

    @Test
    public void pushNotificationOpensFaultDetailByBillSn() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // FaultDetailActivity is keyed by the BillSN extra, while BillDetailActivity below takes
        // billSn.
        host.current().startActivity(new Intent(host.current(), FaultDetailActivity.class).putExtra("BillSN", "FB-20250610-0001"));
        host.pump();
        host.waitIdle();
        assertTrue(host.current() instanceof FaultDetailActivity);
        assertTrue(host.show().contains("\"上城清波门站交流输入停电\""));
    }

    @Test
    public void unknownBillShowsErrorStateNotACrash() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.current().startActivity(new Intent(host.current(), BillDetailActivity.class).putExtra("billSn", "NO-SUCH-BILL"));
        host.pump();
        host.waitIdle();
        assertTrue(host.current() instanceof BillDetailActivity);
        // An unknown billSn leaves the screen open with a failure toast and without field labels
        // such as 工单流水号 (bill serial number).
        assertEquals("获取工单详情失败", ShadowToast.getTextOfLatestToast());
        assertFalse(host.show().contains("工单流水号"));
    }
}
