/*
 * Robolectric tests for the station screens. The station list is reached from the home grid item
 * at position 6 and the map from position 7. openStation logs in and opens one row of the station
 * list, and openDevice builds on it by opening station 0 and then a device by its visible name.
 * Most tests start from these helpers, and checks read the activity type, texts found by id, the
 * latest toast and the dump from show(), whose lines pair an id, a widget class and a quoted text.
 * Two tests open screens directly: the door dialog through UIHelper and FsuTagFragment through an
 * Intent.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dradatro.zj.itower.fragment.FsuTagFragment;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;
import com.dradatro.zj.itower.map.ItowerManagerInMap;
import com.dradatro.zj.itower.tool.UIHelper;
import com.dradatro.zj.itower.ui.StationDetailActivity;
import com.dradatro.zj.itower.ui.StationDeviceDetailActivity;
import com.dradatro.zj.itower.ui.StationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Stations from the grid: list and search, detail tabs, devices, signals, the door and the map. */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    /**
     * Runs before every test so each one starts from the server state the tests expect, not one
     * changed by an earlier test, such as the door signal set by doorOpensAfterConfirm.
     */
    @Before
    public void freshData() {
        StandInServer.stop();
    }

    /**
     * position is a zero-based row of the unfiltered station list, which
     * stationListAndSearchNarrowsIt shows holds two rows, so 0 and 1 are the only valid values.
     */
    static AppHost openStation(int position) {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 6);
        host.waitIdle();
        host.item("listview", position);
        host.waitIdle();
        return host;
    }

    /**
     * name is the device's visible text on the station detail screen. If no device screen opens,
     * the assertion fails with the screen dump as its message, which shows the names that were
     * there.
     */
    static AppHost openDevice(String name) {
        AppHost host = openStation(0);
        host.click(name);
        host.waitIdle();
        assertTrue(host.show(), host.current() instanceof StationDeviceDetailActivity);
        return host;
    }

    /**
     * Calls waitIdle over and over until the wall-clock time has passed. For example, seconds = 6
     * sets end to 6000 ms after the call, however many passes that takes, giving repeating work
     * such as the performance poll time to run.
     */
    static void waitSeconds(AppHost host, long seconds) {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            host.waitIdle();
        }
    }

    @Test
    public void stationListAndSearchNarrowsIt() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 6);
        host.waitIdle();
        assertTrue(host.current() instanceof StationListActivity);
        // Two rows before the search and one after it: the keyword 文三 must match only 西湖文三路站.
        assertEquals(2, BillsTest.rows(host));
        host.click("iv_add");
        host.waitIdle();
        host.type("station_name", "文三");
        host.click("doorkey_fsuid_searchBtn");
        host.waitIdle();
        assertTrue(host.current() instanceof StationListActivity);
        assertEquals(1, BillsTest.rows(host));
        assertTrue(host.show().contains("\"西湖文三路站\""));
    }

    @Test
    public void stationDetailShowsDetailsDevicesAlarmsAndMap() {
        AppHost host = openStation(0);
        assertTrue(host.current() instanceof StationDetailActivity);
        String screen = host.show();
        assertTrue(screen, screen.contains("\"杭州市上城区清波街12号\""));
        // The dump puts id, widget class and text on one line separated by two spaces. This
        // matches D0102 only inside the fsu_dev_id view, not anywhere on the screen.
        assertTrue(screen, screen.contains("fsu_dev_id  TextView  \"D0102\""));
        assertTrue(screen, screen.contains("\"门磁异常打开\""));
        host.click("地图");
        // A click with no touch point taps the map's centre, which is where this test expects the
        // station marker to sit, so its info window opens.
        host.click("bmapView");
        assertTrue(host.show().contains("信息窗 站址名字:上城清波门站 站址地址:杭州市上城区清波街12号"));
    }

    @Test
    public void deviceShowsItsSignals() {
        String screen = openDevice("开关电源").show();
        assertTrue(screen, screen.contains("\"ZXDU68\""));
        assertTrue(screen, screen.contains("semaphore_name  TextView  \"直流输出电压\""));
        assertTrue(screen, screen.contains("semaphore_name  TextView  \"负载总电流\""));
    }

    @Test
    public void performanceShowsServerValuesAndStopsPollingWhenClosed() {
        AppHost host = openDevice("开关电源");
        host.click("直流输出电压");
        host.waitIdle();
        TextView value = (TextView) host.find("tv_signal_performance_value");
        String first = value.getText().toString();
        // A delta of 1.1 accepts a first reading from 52.4 to 54.6, because the value differs from
        // poll to poll.
        assertEquals(53.5, Double.parseDouble(first), 1.1);
        waitSeconds(host, 6);
        String second = value.getText().toString();
        // Six seconds must bring at least one new value. The same wait after back() must leave the
        // detached TextView showing second, so no poll ran once the screen closed.
        assertNotEquals(first, second);
        host.back();
        waitSeconds(host, 6);
        assertEquals(second, value.getText().toString());
    }

    @Test
    public void doorOpensAfterConfirm() {
        AppHost host = openDevice("智能门禁");
        host.click("iv_add");
        host.click("doorkey_open_btn");
        assertTrue(host.show().contains("机房门禁即将打开,请确认!"));
        host.click("pos_btn");
        host.waitIdle();
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        // After a successful open the button reads 设备按钮. A refused open, in the next test, leaves
        // it reading 打开 instead.
        assertEquals("设备按钮", ((TextView) host.find("doorkey_open_btn")).getText().toString());
        host.back();
        host.click("门磁状态");
        host.waitIdle();
        // The door-contact signal now reads 1.0, so the open command changed the server's signal
        // data and not just the dialog.
        assertEquals("1.0", ((TextView) host.find("tv_signal_performance_value")).getText().toString());
        host.back();
    }

    @Test
    public void openingTheDoorOfAnUnknownDeviceIsRefused() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        DevSemaphoreInfoVO door = new DevSemaphoreInfoVO();
        door.setSemaphoreId("0417201001");
        door.setSemaphoreName("机房门禁");
        // Opens the door dialog directly for device D9999, which the server's data lacks, with
        // pump() letting the dialog show before its buttons are clicked.
        UIHelper.showOpenDoor(host.current(), door, "D9999", "FSU001");
        host.pump();
        host.click("doorkey_open_btn");
        host.click("pos_btn");
        host.waitIdle();
        assertEquals("服务器返回状态失败：ERROR", ShadowToast.getTextOfLatestToast());
        assertEquals("打开", ((TextView) host.find("doorkey_open_btn")).getText().toString());
    }

    @Test
    public void fsuTagShowsTheStationWhereStarted() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // FsuTagFragment is started with an Intent like an activity, carrying the station id ST001
        // under the extra key id.
        host.current().startActivity(new Intent(host.current(), FsuTagFragment.class).putExtra("id", "ST001"));
        host.pump();
        host.waitIdle();
        String screen = host.show();
        assertTrue(screen, screen.contains("st_provinceid_txt  TextView  \"330000\""));
        assertTrue(screen, screen.contains("st_lon_txt  TextView  \"120.1621\""));
    }

    @Test
    public void mapScreenShowsTheStations() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        host.item("home_gridview", 7);
        host.waitIdle();
        assertTrue(host.current() instanceof ItowerManagerInMap);
        // The map's content description lists each marker as latitude,longitude in z-index order,
        // joined by "; " after the word 标记.
        assertTrue(host.show().contains("bmapView  MapView  \"标记 30.2512,120.1686; 30.2846,120.1407\""));
        host.click("bmapView");
        assertTrue(host.show().contains("信息窗 站址名字:上城清波门站"));
    }
}
