/*
 * Robolectric tests that log in through LoginFlowTest, drive the alarm screens with AppHost, and
 * check both the printed views and the StandInServer data. The helpers open the alarm list from
 * the home grid, walk the dispatch steps from an alarm's detail, and read an alarm's faultid,
 * which the dispatch tests compare to tell whether a bill was made.
 */
package com.dradatro.zj.itower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dradatro.zj.itower.alarm.AlarmBillList;
import com.dradatro.zj.itower.alarm.dispatch.AlarmDispatchActivity;
import com.dradatro.zj.itower.ui.AlarmDetailActivity;
import com.dradatro.zj.itower.ui.AlarmListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Data;
import standin.StandInServer;

/** Alarms: the list of the grid's 告警列表 cell, its search, an alarm's detail and its dispatch into a bill. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    @Before
    public void freshServer() {
        StandInServer.stop();
    }

    static AppHost openAlarmList() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // Position 5 of home_gridview opens AlarmListActivity, as
        // alarmListShowsTheUnitsActiveAlarms asserts.
        host.item("home_gridview", 5);
        host.waitIdle();
        return host;
    }

    /** From an alarm's detail: "+", 派单, then confirm for the first station user offered. */
    static void dispatch(AppHost host) {
        host.click("iv_add");
        host.click("派单");
        host.waitIdle();
        assertTrue(host.current() instanceof AlarmDispatchActivity);
        host.click("ev_confirm");
        host.waitIdle();
    }

    static String faultid(String alarmId) {
        // Finds the alarm record with the matching id and reads its faultid; the dispatch tests
        // take a non-empty value as the new bill's number.
        return Data.find(StandInServer.data().alarms, "id", alarmId).s("faultid");
    }

    @Test
    public void alarmListShowsTheUnitsActiveAlarms() {
        AppHost host = openAlarmList();
        assertTrue(host.current() instanceof AlarmListActivity);
        // BillsTest.rows counts the list's rows; three are expected for this user.
        assertEquals(3, BillsTest.rows(host));
        String list = host.show();
        assertTrue(list, list.contains("负载过大") && list.contains("电池舱通风不良") && list.contains("门磁异常打开"));
    }

    @Test
    public void levelSearchNarrowsTheList() {
        AppHost host = openAlarmList();
        host.click("iv_add");
        host.waitIdle();
        host.click("fsu_search_state_spinner");
        // Picks the level from the spinner by its item text, then searches; only one alarm is
        // expected to match.
        host.click("三级告警");
        host.click("doorkey_fsuid_searchBtn");
        host.waitIdle();
        assertTrue(host.current() instanceof AlarmListActivity);
        assertEquals(1, BillsTest.rows(host));
        assertTrue(host.show().contains("门磁异常打开"));
    }

    @Test
    public void alarmDetailOpens() {
        AppHost host = openAlarmList();
        host.item("listview", 0);
        host.waitIdle();
        assertTrue(host.current() instanceof AlarmDetailActivity);
        String detail = host.show();
        // show() prints texts in quotes, so quoting them here requires the whole text to match
        // rather than a part of a longer one.
        assertTrue(detail, detail.contains("\"直流输出电压过低告警\"") && detail.contains("\"四级告警\""));
    }

    @Test
    public void dispatchCreatesABillTheFaultListShows() {
        AppHost host = openAlarmList();
        host.item("listview", 2);
        host.waitIdle();
        dispatch(host);
        // After the dispatch, the alarm's faultid holds the new bill's number, which the detail
        // screen then shows.
        String billSn = faultid("A003");
        assertTrue(billSn.length() > 0);
        assertTrue(host.current() instanceof AlarmDetailActivity);
        assertTrue(host.show().contains("\"" + billSn + "\""));
        host.back();
        // Two backs return through the alarm list to the home grid, whose position 3 should list
        // the new bill.
        host.back();
        host.item("home_gridview", 3);
        host.waitIdle();
        assertTrue(host.show().contains(billSn));
    }

    @Test
    public void dispatchingTheSameAlarmTwiceIsRefused() {
        AppHost host = openAlarmList();
        host.item("listview", 2);
        host.waitIdle();
        dispatch(host);
        String billSn = faultid("A003");
        // The bill count and faultid are taken before the second attempt, to show it changes
        // neither.
        int bills = StandInServer.data().bills.size();
        dispatch(host);
        // A refused dispatch leaves the app on the dispatch screen with this toast.
        assertEquals("获取FSU设备详情状态码不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof AlarmDispatchActivity);
        assertEquals(billSn, faultid("A003"));
        assertEquals(bills, StandInServer.data().bills.size());
    }

    @Test
    public void aLevelFourAlarmOnceDispatchedOffersNoFurtherDispatch() {
        AppHost host = openAlarmList();
        host.item("listview", 0);
        host.waitIdle();
        dispatch(host);
        assertTrue(faultid("A009").length() > 0);
        // Once dispatched, the detail screen hides its "+" button.
        assertEquals(View.GONE, host.current().findViewById(com.dradatro.bj.itower.R.id.iv_add).getVisibility());
    }

    @Test
    public void fsuAlarmListDetailMenuDispatchesTheAlarm() {
        AppHost host = LoginFlowTest.login("zhangsan", "123456");
        // Starts AlarmBillList directly with an FSUID extra; pump() then moves the started
        // activity onto AppHost's stack.
        host.current().startActivity(new Intent(host.current(), AlarmBillList.class).putExtra("FSUID", "FSU001"));
        host.pump();
        host.waitIdle();
        assertTrue(host.show().contains("门磁异常打开"));
        host.find("bill_bt_showdetail").performClick();
        host.pump();
        host.waitIdle();
        // This is a different AlarmDetailActivity class from the one the alarm list opens, hence
        // the full name.
        assertTrue(host.current() instanceof com.dradatro.zj.itower.alarm.AlarmDetailActivity);
        host.click("派单");
        host.waitIdle();
        host.click("ev_confirm");
        host.waitIdle();
        assertTrue(faultid("A009").length() > 0);
    }
}
