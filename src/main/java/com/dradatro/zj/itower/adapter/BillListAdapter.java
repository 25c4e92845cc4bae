/*
 * Binds FaultListInfo bills to list rows. Title, serial number, station name and handler time are
 * copied as text. The alarm line is worded and coloured from the active alarm count, and a status
 * icon is looked up by bill status from a string-array resource.
 */
package com.dradatro.zj.itower.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.devfault.list.FaultListInfo;

import java.util.Map;

public class BillListAdapter extends ListBaseAdapter<FaultListInfo> {

    @Override
    public int getListItemLayoutId() {
        return R.layout.bill_normal_listview_item;
    }

    @Override
    public void convert(ViewHolder holder, FaultListInfo item, int position) {
        holder.setText(R.id.bill_list_title, item.getBillTitle());
        holder.setText(R.id.bill_sn, item.getBillSn());
        holder.setText(R.id.bill_station_name, item.getStationName());

        TextView textView = holder.setText(R.id.bill_alarm);
        // Only a count of exactly 0 shows the green cleared message; any other count, including a
        // negative one, shows the red not-cleared message.
        if (item.getAlarmActiveCount() == 0) {
            textView.setText("告警已消除");
            textView.setTextColor(Color.parseColor("#6FC952"));
        } else {
            textView.setText("告警未消除");
            textView.setTextColor(Color.parseColor("#E81929"));
        }

        holder.setText(R.id.bill_handlerTime, item.getHandlerTime());

        ImageView statusImage = holder.setImageView(R.id.bill_status);
        setStatusIcons(statusImage, item);
    }

    /**
     * An empty or null status skips the map lookup. Any status with no mapped name then falls back
     * to bill_status_support before the drawable id is resolved by name.
     */
    private void setStatusIcons(ImageView statusImage, FaultListInfo item) {
        Map<String, String> iconMap = FormsUtils.array2map(R.array.arrays_faultbill_status_icon, "=");
        String drawableName = null;
        if (!TextUtils.isEmpty(item.getBillStatus())) {
            drawableName = iconMap.get(item.getBillStatus());
        }
        if (drawableName == null) {
            drawableName = "bill_status_support";
        }
        int iconId = GlobalInfo.getResourceId(drawableName, "drawable");
        statusImage.setBackgroundResource(iconId);
    }

}
