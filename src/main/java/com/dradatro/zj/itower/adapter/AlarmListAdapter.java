/*
 * Binds AlarmInfo records to alarm list rows, using the layout returned by getListItemLayoutId.
 * convert, the per-row hook overridden from ListBaseAdapter, fills seven text fields from the item
 * and then sets two icons. One icon is chosen from the alarm level; the other is looked up from
 * the device type in a string-array resource.
 */
package com.dradatro.zj.itower.adapter;

import android.widget.ImageView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.alarm.list.AlarmInfo;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;

import java.util.Map;

/**
 * 告警列表
 */
public class AlarmListAdapter extends ListBaseAdapter<AlarmInfo> {

    @Override
    public int getListItemLayoutId() {
        return R.layout.alarm_listview_item;
    }

    @Override
    public void convert(ViewHolder holder, AlarmInfo item, int position) {

        holder.setText(R.id.st_name, item.getst_name());
        holder.setText(R.id.area_name_txt, item.getareaName());
        holder.setText(R.id.reldevice_name_txt, item.getdeviceName());
        holder.setText(R.id.firsttime_txt, item.getfirstAlarmTime());
        holder.setText(R.id.lasttime_txt, item.getlastAlarmTime());
        holder.setText(R.id.times_txt, item.gettimes());
        holder.setText(R.id.alarm_cause_txt, item.getcause());

        // Despite its name, setImageView returns the row's ImageView. The alarm_state view gets
        // the level icon, and fsu_alarm_status gets the device-type icon.
        ImageView alarmStatus = holder.setImageView(R.id.alarm_state);
        ImageView statusImage = holder.setImageView(R.id.fsu_alarm_status);
        setStatusIcons(alarmStatus, item);
        setDeviceIconByType(statusImage, item.getdeviceType());
    }

    /**
     * Levels "1" to "4" each map to an icon. Comparing from the literal side makes a null level
     * safe. Any other value clears the view's background.
     */
    private void setStatusIcons(ImageView statusImage, AlarmInfo item) {
        if ("1".equalsIgnoreCase(item.getalarmlevel())) {
            statusImage.setBackgroundResource(R.drawable.reldev_alarm_level_one);
        } else if ("2".equalsIgnoreCase(item.getalarmlevel())) {
            statusImage.setBackgroundResource(R.drawable.reldev_alarm_level_two);
        } else if ("3".equalsIgnoreCase(item.getalarmlevel())) {
            statusImage.setBackgroundResource(R.drawable.reldev_alarm_level_three);
        } else if ("4".equalsIgnoreCase(item.getalarmlevel())) {
            statusImage.setBackgroundResource(R.drawable.reldev_alarm_level_four);
        } else {
            statusImage.setBackgroundResource(0);
        }
    }

    /**
     * The type-to-drawable map is rebuilt from R.array.arrays_fsu_reldev_type, split on "=", each
     * time a row binds. The mapped drawable name is then resolved to a resource id by name through
     * GlobalInfo.
     */
    private void setDeviceIconByType(ImageView statusImage, String devType) {
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType);
        // A type with no entry in the map gets the default icon rather than an empty background,
        // unlike the level icon in setStatusIcons.
        if (drawableName != null) {
            int iconId = GlobalInfo.getResourceId(drawableName, "drawable");
            statusImage.setBackgroundResource(iconId);
        } else {
            // 默认图片
            statusImage.setBackgroundResource(R.drawable.dev_gaoyapeidian);
        }
    }
}
