/*
 * Table of pages shown under a custom title: each constant pairs a numeric value, a string
 * resource id for the title and the fragment or activity class to open. getPageByValue maps a
 * number back to a constant by scanning values() in declaration order. The setters change fields
 * on the shared constants, so a change is seen by every user of that constant for the rest of the
 * process.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.fragment.AboutOSCFragment;
import com.dradatro.zj.itower.fragment.AlarmListFragment;
import com.dradatro.zj.itower.fragment.Alarm_SearchFragment;
import com.dradatro.zj.itower.fragment.BillDetailStepDetailFragment;
import com.dradatro.zj.itower.fragment.BillList_FaultFragment;
import com.dradatro.zj.itower.fragment.BillList_FinishFragment;
import com.dradatro.zj.itower.fragment.BillList_MonitorFragment;
import com.dradatro.zj.itower.fragment.Bill_SearchFragment;
import com.dradatro.zj.itower.fragment.BulleDetailFragment;
import com.dradatro.zj.itower.fragment.BulleListFragment;
import com.dradatro.zj.itower.fragment.ContactorFragment;
import com.dradatro.zj.itower.fragment.Finish_SearchFragment;
import com.dradatro.zj.itower.fragment.Monitor_SearchFragment;
import com.dradatro.zj.itower.fragment.MyInformationFragmentDetail;
import com.dradatro.zj.itower.xunjian.record.activity.RecordActivity;
import com.dradatro.zj.itower.fragment.SendBillDetailFragment;
import com.dradatro.zj.itower.fragment.SendBillStation_SearchFragment;
import com.dradatro.zj.itower.setting.SettingFragment;
import com.dradatro.zj.itower.fragment.SettingsNotificationFragment;
import com.dradatro.zj.itower.fragment.SettingsPushFragment;
import com.dradatro.zj.itower.fragment.SignalPerformanceFragment;
import com.dradatro.zj.itower.fragment.StationDevice_OpenDoorFragment;
import com.dradatro.zj.itower.fragment.StationListFragment;
import com.dradatro.zj.itower.fragment.Station_SearchFragment;
import com.dradatro.zj.itower.fragment.XunJian_ProjectFragment;
import com.dradatro.zj.itower.fragment.XunJian_SearchFragment;
import com.dradatro.zj.itower.login.SysLoginActivity;

/**
 * 自定义Title页面
 * <p/>
 */
public enum SimpleBackPage {

    /**
     * LOGIN and LOGIN_TEST both use title 0, which is no resource id, and both open the activity
     * SysLoginActivity instead of a fragment.
     */
    LOGIN(0, 0, SysLoginActivity.class),

    SETTING_PUSH(1, R.string.lyn_setting, SettingsPushFragment.class),

    USER_DETAIL(2, R.string.title_sys_userdetail, MyInformationFragmentDetail.class),

    SETTING_NOTIFICATION(3, R.string.title_setting_notification, SettingsNotificationFragment.class),

    SETTING(4, R.string.title_setting, SettingFragment.class),

    ABOUT_OSC(5, R.string.title_about_osc, AboutOSCFragment.class),

    BULLE_LIST(6, R.string.title_bulle_list, BulleListFragment.class),

    CONTACTOR(7, R.string.contactor_info, ContactorFragment.class),

    BULLE_DETAIL(8, R.string.title_bulle_detail, BulleDetailFragment.class),

    BILL_LIST_FAULT(9, R.string.title_bill_list_fault, BillList_FaultFragment.class),

    ALARM_LIST(10, R.string.fsu_tab_alarm_bill, AlarmListFragment.class),

    STATION_LIST(11, R.string.title_station_list, StationListFragment.class),

    PROJECT_LIST(12, R.string.xunjian_project_detail, XunJian_ProjectFragment.class),

    /**
     * Five search pages share R.string.title_search, so the title alone does not tell them apart.
     */
    XUNJIAN_SERACH(13, R.string.title_search, XunJian_SearchFragment.class),

    /**
     * Opens an activity, RecordActivity, instead of a fragment.
     */
    XUNJIAN_RECORD(14, R.string.title_xunjian_project_record, RecordActivity.class),

    BILL_LIST_MONITOR(15, R.string.title_bill_list_monitor, BillList_MonitorFragment.class),

    BILL_LIST_FINISH(16, R.string.title_bill_list_finish, BillList_FinishFragment.class),

    ALARM_SERACH(17, R.string.title_search, Alarm_SearchFragment.class),

    STATION_SERACH(18, R.string.title_search, Station_SearchFragment.class),

    BILL_SERACH(19, R.string.title_search, Bill_SearchFragment.class),

    FINISH_SERACH(20, R.string.title_search, Finish_SearchFragment.class),

    MONITOR_SERACH(21, R.string.title_search, Monitor_SearchFragment.class),
    
    BILL_STEP_DETAIL(22, R.string.title_bill_step_detail, BillDetailStepDetailFragment.class),
    
    STATION_DEVICE_DOOR(23, R.string.title_station_device_door, StationDevice_OpenDoorFragment.class),

    SEND_BILL(24, R.string.title_station_seach, SendBillStation_SearchFragment.class),

	SIGNAL_PERFORMANCE(25, R.string.title_signal_performance, SignalPerformanceFragment.class),

    SENDBILL_DETAIL(26, R.string.title_send_bill, SendBillDetailFragment.class),

	/**
	 * Value 100 breaks the 0 to 26 run; lookup still works because getPageByValue matches exact
	 * values.
	 */
	LOGIN_TEST(100, 0, SysLoginActivity.class);

    /**
     * Key used by getPageByValue; it should be unique across constants for the lookup to be
     * unambiguous.
     */
    private int value;

    private int title;

    private Class<?> clz;

    private SimpleBackPage(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Changes the title for every later use of this constant, not for a single page instance.
     */
    public void setTitle(int title) {
        this.title = title;
    }

    public Class<?> getClz() {
        return clz;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changing a value changes lookups: setting BULLE_LIST's value to 7 makes getPageByValue(7)
     * return BULLE_LIST, since it is declared before CONTACTOR, and getPageByValue(6) return null.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * The first constant whose value matches is returned; an unknown number such as 27 or -1
     * returns null, which callers must handle.
     */
    public static SimpleBackPage getPageByValue(int val) {

        for (SimpleBackPage page : values()) {
            if (page.getValue() == val)
                return page;
        }
        return null;
    }
}
