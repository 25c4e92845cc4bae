/*
 * Binds each XunJianInfo inspection task to a row showing task name, date, project count and a
 * done or not-done status label. The one-argument setText on the holder is used to get the status
 * TextView so both its text and color can be set. Two private helpers pick an alarm-level icon and
 * a device-type icon for an ImageView.
 */
package com.dradatro.zj.itower.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.xunjian.list.XunJianInfo;

import java.util.Map;

/**
 * 未处理
 */
public class XunJian_UnfinishAdapter extends ListBaseAdapter<XunJianInfo> {

	@Override
	public int getListItemLayoutId() {
		return R.layout.xunjian_listview_item;
	}

	@Override
	public void convert(ViewHolder helper, XunJianInfo item, int position) {

		helper.setText(R.id.xunjian_name, item.gettaskname());

		helper.setText(R.id.xunjian_date_txt, item.getdate());
		helper.setText(R.id.xunjian_projectcount_txt, item.getprojectcount());
		// A status of Y, ignoring case, marks the task done with a fixed hex color; any other
		// value, null included, shows the gray unfinished label.
		if("Y".equalsIgnoreCase(item.gettaskstatus())){
			TextView task = helper.setText(R.id.xunjian_task_txt);
			task.setText("已完成");
			task.setTextColor(Color.parseColor("#6FC952"));
		}else {
			TextView task = helper.setText(R.id.xunjian_task_txt);
			task.setText("未完成");
			task.setTextColor(Color.GRAY);
		}

	}

	private void setStatusIcons(ImageView alarmImage, AlarmInfo alarmInfo) {
		// Levels 1 to 4 select the matching level drawable; any other level leaves the current
		// background unchanged.
		if ("1".equalsIgnoreCase(alarmInfo.getalarmlevel())) {
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_one);
		} else if ("2".equalsIgnoreCase(alarmInfo.getalarmlevel())) {
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_two);
		} else if ("3".equalsIgnoreCase(alarmInfo.getalarmlevel())) {
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_three);
		} else if ("4".equalsIgnoreCase(alarmInfo.getalarmlevel())) {
			alarmImage.setBackgroundResource(R.drawable.reldev_alarm_level_four);
		}
	}

	private void setDeviceIconByType(ImageView statusImage, String devType) {
		// The device type is looked up in a map built from the device-type string array split on
		// the equals sign; a matched drawable name is resolved to a resource id by name, and a
		// type with no entry falls back to the default device drawable.
		Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
		String drawableName = voMap.get(devType);
		if (drawableName != null) {
			statusImage.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
		} else {
			statusImage.setBackgroundResource(R.drawable.dev_gaoyapeidian);
		}
	}
}
