/*
 * Binds a checkbox to the stored sys_push_switch flag. The box starts from the saved value and
 * defaults to unchecked. Each change saves the new value, then passes it to alarmSwitch on a new
 * PushNotificationService built from the current session.
 */
package com.dradatro.zj.itower.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.pushnotification.bo.PushNotificationService;
import com.dradatro.framework.system.Session;
import com.dradatro.zj.itower.base.BaseFragment;

/**
 * 推送设置：开关存入 sys_push_switch，并随之打开或关闭推送轮询（同系统设置）
 */
public class SettingsPushFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_push, container, false);
        CheckBox pushSwitch = (CheckBox) view.findViewById(R.id.setting_push_switch);
        // setChecked runs before the listener is attached, so showing the saved state neither
        // re-saves it nor toggles the alarm.
        pushSwitch.setChecked(GlobalInfo.getBooleanSharedPre("sys_push_switch", false));
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalInfo.setBooleanSharedPre("sys_push_switch", isChecked);
                new PushNotificationService(Session.getSession()).alarmSwitch(isChecked);
            }
        });
        return view;
    }
}
