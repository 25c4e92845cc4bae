/*
 * Settings screen built from the "sys_setting" resource. getUIComponent looks up six preferences
 * and setListener registers this activity on each of them, so onCreate must call them in that
 * order. onPreferenceChange dispatches on the key. The server address updates its summary and the
 * service URL in GlobalInfo. The log switch, retention and level are copied into GlobalInfo shared
 * preferences and start or restart the log service. The push switch and rate are also stored
 * there, and the switch turns the push alarm on or off.
 */
package com.dradatro.framework.system;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.log.LogUtil;
import com.dradatro.framework.pushnotification.bo.PushNotificationService;

public class SysPreference extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	private PreferenceManager _manager = null;

	private EditTextPreference _sys_ws_ip = null;

	private CheckBoxPreference _sys_log_switch = null;

	private ListPreference _sys_log_day;

	private ListPreference _sys_log_leval;
	
	private CheckBoxPreference _sys_push_switch = null;
	
	private ListPreference _sys_push_rate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(GlobalInfo.getResourceId("sys_setting",
				"layout"));
		_manager = getPreferenceManager();
		getUIComponent();
		setListener();
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		String key = preference.getKey();
		// Only this key is compared case-sensitively; the others use equalsIgnoreCase.
		if (key.equals("sys_ws_ip")) {
			String ip = (String) newValue;
			// A blank entry such as "  " trims to "", so the summary goes back to the resource
			// string and the service URL is left unchanged.
			if (ip.trim().equals("")) {
				preference.setSummary(GlobalInfo.getResourceId("sys_ws_ip",
						"string"));
			} else {
				preference.setSummary(newValue.toString());
				GlobalInfo.setServiceURL(newValue.toString());
			}
		} else if (key.equals("sys_log_switch")) {
			// 日志开关
			if (Boolean.valueOf(newValue.equals(Boolean.valueOf(true)))) {
				GlobalInfo.setBooleanSharedPre("sys_log_switch", true);
			} else if (Boolean.valueOf(newValue.equals(Boolean.valueOf(false)))) {
				GlobalInfo.setBooleanSharedPre("sys_log_switch", false);
			}
			// Called after the flag is written, so it sees the new value.
			LogUtil.ifStartLogService();
		} else if (key.equalsIgnoreCase("sys_log_day")) {
			// 日志保留时间
			GlobalInfo.setStringSharedPre("sys_log_day", newValue.toString());
			// The log service is restarted only while logging is on; an unset switch counts as on.
			if (GlobalInfo.getBooleanSharedPre("sys_log_switch", true)) {
				LogUtil.restartLogService();
			}
		} else if (key.equalsIgnoreCase("sys_log_leval")) {
			// 日志级别
			GlobalInfo.setStringSharedPre("sys_log_leval", newValue.toString());
			if (GlobalInfo.getBooleanSharedPre("sys_log_switch", true)) {
				LogUtil.restartLogService();
			}
		}else if(key.equalsIgnoreCase("sys_push_switch")){
			// 推送开关
			if (Boolean.valueOf(newValue.equals(Boolean.valueOf(true)))) {
				GlobalInfo.setBooleanSharedPre("sys_push_switch", true);
				// Each toggle builds a new PushNotificationService on the Application instance and
				// passes the new state to alarmSwitch.
				PushService(true);
			} else if (Boolean.valueOf(newValue.equals(Boolean.valueOf(false)))) {
				GlobalInfo.setBooleanSharedPre("sys_push_switch", false);
				PushService(false);
			}
			
		}else if(key.equalsIgnoreCase("sys_pushrate")){
			// 推送时长
			GlobalInfo.setStringSharedPre("sys_pushrate", newValue.toString());
		}
		// Returning true accepts every change, so the preference framework also saves the new
		// value.
		return true;
	}

	private void getUIComponent() {
		_sys_ws_ip = (EditTextPreference) _manager.findPreference("sys_ws_ip");
		_sys_log_switch = (CheckBoxPreference) _manager
				.findPreference("sys_log_switch");
		_sys_log_day = (ListPreference) _manager.findPreference("sys_log_day");
		_sys_log_leval = (ListPreference) _manager
				.findPreference("sys_log_leval");
		
		// The two push preferences are looked up before the push screen can be removed, so
		// setListener can still register them.
		_sys_push_switch = (CheckBoxPreference) findPreference("sys_push_switch");
		_sys_push_rate = (ListPreference) findPreference("sys_pushrate");
		// When push is hidden, its whole sub-screen is removed from the root screen.
		if(!GlobalInfo.isShowPush()){
			getPreferenceScreen().removePreference((PreferenceScreen) findPreference("sys_push$PreferenceScreen"));
		}
	}

	private void setListener() {
		_sys_ws_ip.setOnPreferenceChangeListener(this);
		_sys_log_switch.setOnPreferenceChangeListener(this);
		_sys_log_day.setOnPreferenceChangeListener(this);
		_sys_log_leval.setOnPreferenceChangeListener(this);
		_sys_push_switch.setOnPreferenceChangeListener(this);
		_sys_push_rate.setOnPreferenceChangeListener(this);
	}
	
	//push service
	private void PushService(Boolean swicther){
		PushNotificationService pushService = new PushNotificationService(
				Session.getSession());
		pushService.alarmSwitch(swicther);
	}
}
