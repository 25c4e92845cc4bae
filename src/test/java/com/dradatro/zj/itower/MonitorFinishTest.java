/*
 * Covers the monitored-bill list at grid cell 2 and the finished-bill list at grid cell 4 against
 * the seeded bills, with row counts taken through BillsTest.rows. The search helper opens the
 * search dialog with iv_add and filters by station code. Each test stops the server first, so it
 * starts from the seeded bills.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradatro.zj.itower.ui.BillDetailActivity;
import com.dradatro.zj.itower.ui.BillListView_FinishActivity;
import com.dradatro.zj.itower.ui.BillListView_MonitorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The monitored bills of the user's area and the finished bills, with their searches and details. */
@RunWith(RobolectricTestRunner.class)
public class MonitorFinishTest {

    @Before
    public void freshServer() {
        StandInServer.stop();
    }

    /**
     * Opens the search dialog from iv_add, filters by station code, and waits for the reload so
     * that callers can count rows straight away.
     */
    static void search(AppHost host, String stationCode) {
        host.click("iv_add");
        host.type("station_code", stationCode);
        host.click("doorkey_fsuid_searchBtn");
        host.waitIdle();
    }

    @Test
    public void monitorListShowsTheAreasOpenBillsAndSearchNarrowsIt() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 2);
        host.waitIdle();
        assertTrue(host.current() instanceof BillListView_MonitorActivity);
        assertEquals(5, BillsTest.rows(host));
        search(host, "33010600000002");
        // The station code keeps 2 of the area's 5 open bills.
        assertEquals(2, BillsTest.rows(host));
        host.item("listview", 0);
        host.waitIdle();
        host.click("iv_add");
        String actions = host.show();
        // The action menu of a monitored bill offers 催单 but not 回单.
        assertTrue(actions, actions.contains("\"催单\"") && !actions.contains("\"回单\""));
    }

    @Test
    public void finishedDetailShowsTheRevertAndNoActions() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 4);
        host.waitIdle();
        assertTrue(host.current() instanceof BillListView_FinishActivity);
        assertEquals(1, BillsTest.rows(host));
        host.item("listview", 0);
        host.waitIdle();
        assertTrue(host.current() instanceof BillDetailActivity);
        String detail = host.show();
        // A finished bill's detail shows the handling result and has no iv_add action button.
        assertTrue(detail, detail.contains("\"处理结果\"\nitemCount  TextView  \"疏通排水管\""));
        assertFalse(detail.contains("iv_add"));
        host.back();
        // Back returns to the finished list, where this station code matches none of the finished
        // bills.
        search(host, "33010200000001");
        assertEquals(0, BillsTest.rows(host));
    }
}
