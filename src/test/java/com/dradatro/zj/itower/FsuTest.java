/*
 * Tests the FSU screens opened from the framework's server-menu grid, which appears with sys_grid
 * on. openIndex logs in through the framework login, clicks 取消 (cancel) and goes back from the
 * main screen to reach the grid. Each test then opens a grid entry by its text and walks list,
 * detail, menu and search screens. menu and rowButton pick entries by shown text, and results are
 * checked against host.show() and the records in StandInServer.data().
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.fsu.devicewatt.WattList;
import com.dradatro.zj.itower.fsu.fsulist.FsuBillListFragment;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DeviceSemaphoreList;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail.RelDeatailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Data;
import standin.StandInServer;

/** FSU screens reached through the framework's server-menu grid (sys_grid on). */
@RunWith(RobolectricTestRunner.class)
public class FsuTest {

    @Before
    public void freshData() {
        StandInServer.stop();
    }

    /** Framework login with the grid switch on; back from the app's main screen shows the server-menu grid. */
    static AppHost openIndex() {
        AppHost host = AppHost.launch("com.dradatro.framework.Login");
        // The switch is set after the login screen launches but before submit.
        GlobalInfo.setBooleanSharedPre("sys_grid", true);
        host.type("login$et_loginName", "zhangsan");
        host.type("login$et_passWord", "123456");
        host.click("login$btn_submit");
        host.waitIdle();
        // 取消 (cancel) is clicked after login, and back from the main screen then shows the grid.
        host.click("取消");
        host.back();
        host.waitIdle();
        return host;
    }

    /** Clicks an entry of the detail screen's right menu by its name. */
    static void menu(AppHost host, String name) {
        // Each lv_set item is compared to name with equals, so the entries must be those strings;
        // an absent name fails the test with that name as the message.
        Adapter adapter = ((ListView) host.find("lv_set")).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i))) {
                host.item("lv_set", i);
                host.waitIdle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Clicks the view named id in the list row that shows text. */
    static void rowButton(AppHost host, String text, String id) {
        View row = host.find(text);
        // Climbs from the view showing the text to the row whose parent is the AdapterView, so the
        // id is then found inside that row only, which matters when every row has a view with the
        // same id.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        row.findViewById(row.getResources().getIdentifier(id, "id", host.current().getPackageName())).performClick();
        host.waitIdle();
    }

    static void open(AppHost host, String click) {
        host.click(click);
        host.waitIdle();
    }

    @Test
    public void fsuListOpensFromServerMenuOnlineFirst() {
        AppHost host = openIndex();
        open(host, "FSU列表");
        assertTrue(host.current() instanceof FsuBillListFragment);
        String screen = host.show();
        // Online first: the first station's name must appear after position 0 and before the
        // second station's name.
        assertTrue(screen, screen.indexOf("上城清波门站") > 0
                && screen.indexOf("上城清波门站") < screen.indexOf("西湖文三路站"));
        assertTrue(screen, screen.contains("fsu_list_st_maintenance_person_names  TextView  \"王五\""));
    }

    @Test
    public void pullUpAddsTheNextPageToTheFsuList() {
        StandInServer.start(58090);
        List<Data.Rec> fsus = StandInServer.data().fsus;
        // Pads the FSU records with copies of the first one up to 25; with three records the
        // copies get ids FSU103 to FSU124.
        for (int i = fsus.size(); i < 25; i++) {
            Data.Rec rec = new Data.Rec();
            rec.putAll(fsus.get(0));
            fsus.add(rec.set("id", "FSU" + (100 + i)));
        }
        AppHost host = openIndex();
        open(host, "FSU列表");
        PullToRefreshListView list = (PullToRefreshListView) host.find("fsu_pushRefreshList");
        ((FsuBillListFragment) host.current()).pullUpRefresh(list);
        host.waitIdle();
        assertEquals(25, list.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void searchByStateListsOfflineFsus() {
        // The same state search runs on each of the three FSU list screens, each from a fresh
        // login; state position 2 must leave only the offline station.
        for (String list : new String[] {"FSU列表", "FSU查询", "FSU分页"}) {
            AppHost host = openIndex();
            open(host, list);
            open(host, "btn_topBar_funcR");
            host.item("fsu_search_state_spinner", 2);
            open(host, "doorkey_fsuid_searchBtn");
            String screen = host.show();
            assertTrue(list + screen, screen.contains("西湖文三路站") && !screen.contains("上城清波门站"));
        }
    }

    @Test
    public void fsuListDetailTabsAndDeviceSignals() {
        AppHost host = openIndex();
        open(host, "FSU列表");
        open(host, "fsu_bt_showdetail");
        String screen = host.show();
        assertTrue(screen, screen.contains("浙江通服") && screen.contains("fsu_dev_id  TextView  \"D0102\""));
        // The detail's tabs are opened by their titles: alarms first, then devices, where the
        // door-access device opens RelDeatailActivity with its signals.
        open(host, "告警列表");
        assertTrue(host.show().contains("alarm_cause_txt  TextView  \"门磁异常打开\""));
        open(host, "设备列表");
        open(host, "智能门禁");
        assertTrue(host.current() instanceof RelDeatailActivity);
        assertTrue(host.show().contains("semaphore_name  TextView  \"门磁状态\""));
        host.back();
        // After going back, the map tab and the map view are clicked; show() renders the marker
        // position and info window as text.
        host.click("地图");
        host.click("bmapView");
        assertTrue(host.show().contains("bmapView  MapView  \"标记 120.1621,30.2456 | 信息窗 品牌简称:华为"));
    }

    @Test
    public void fsuDetailDevicesAndSignals() {
        AppHost host = openIndex();
        open(host, "FSU故障");
        open(host, "bill_bt_showdetail");
        assertTrue(host.show().contains("杭州市上城区清波街12号"));
        menu(host, "设备");
        assertTrue(host.show().contains("智能门禁"));
        open(host, "bill_bt_showdetail");
        assertTrue(host.show().contains("ZXDU68"));
        menu(host, "信号列表");
        assertTrue(host.current() instanceof DeviceSemaphoreList);
        assertTrue(host.show().contains("直流输出电压"));
    }

    @Test
    public void uploadedMeterReadingIsListed() {
        AppHost host = openIndex();
        open(host, "FSU故障");
        open(host, "bill_bt_showdetail");
        menu(host, "上传电表值");
        open(host, "bill_bt_showdetail");
        open(host, "fsu_fsuid_searchBtn");
        // An empty value is refused with 请输入值! (enter a value) before anything is sent.
        assertEquals("请输入值!", ShadowToast.getTextOfLatestToast());
        host.type("fsu_watt_value", "16000.5");
        open(host, "fsu_fsuid_searchBtn");
        assertEquals("上传成功OK", ShadowToast.getTextOfLatestToast());
        List<Data.Rec> readings = StandInServer.data().meterReadings;
        // The newest reading is taken as the last entry of meterReadings.
        Data.Rec stored = readings.get(readings.size() - 1);
        assertEquals("16000.5", stored.s("dm_electric"));
        // Four backs return from the upload screen to the grid, where the 电表读数 (meter readings)
        // entry opens WattList.
        for (int i = 0; i < 4; i++) {
            host.back();
        }
        open(host, "电表读数");
        assertTrue(host.current() instanceof WattList);
        String screen = host.show();
        // The row labelled [1] must show the device name and the stored reading's reading_date,
        // and a row labelled [3] must also be present.
        assertTrue(screen, screen.contains("[1] bill_tv_mainSn  TextView  \"开关电源\" | bill_tv_billOpt  TextView"
                + " | bill_tv_endTime  TextView  \"" + stored.s("reading_date") + "\""));
        assertTrue(screen, screen.contains("[3] "));
    }

    @Test
    public void doorSignalOpensTheDoor() {
        AppHost host = openIndex();
        open(host, "FSU故障");
        open(host, "bill_bt_showdetail");
        menu(host, "设备");
        // Clicks the detail button on the 智能门禁 (smart door access) row of the device list.
        rowButton(host, "智能门禁", "bill_bt_showdetail");
        menu(host, "信号列表");
        open(host, "btn_topBar_funcR");
        open(host, "doorkey_open_btn");
        open(host, "确定");
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        // After the open is confirmed the button text must read 设备按钮 again.
        assertEquals("设备按钮", ((TextView) host.find("doorkey_open_btn")).getText().toString());
        // The door signal is found by device code and signal id, and its doorStatus must be 1
        // after the open.
        Data.Rec door = Data.where(Data.where(StandInServer.data().signals, "devicecode", "D0102"), "semaphoreid", "0417201001").get(0);
        assertEquals("1", door.s("doorStatus"));
    }
}
