/*
 * Binds StationDevice records to device rows. Name, room, device code and indicator count are
 * shown as text. A device-type icon is looked up from the same string-array resource
 * AlarmListAdapter uses, and a ready marker is shown only for ready devices.
 */
package com.dradatro.zj.itower.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.StationDevice;

import java.util.Map;

public class StationDeviceAdapter extends ListBaseAdapter<StationDevice> {

    @Override
    public void convert(ViewHolder holder, StationDevice item, int position) {
        // A null item or holder leaves the row's views untouched.
        if (item == null || holder == null)
            return;
        holder.setText(R.id.fsu_dev_name, item.getname());
        holder.setText(R.id.fsu_home_name, item.getroomName());
        holder.setText(R.id.fsu_dev_id, item.getdeviceCode());
        // The int count is turned into a String before being set as text.
        holder.setText(R.id.fsu_indicatorcount, String.valueOf(item.getindicatorCount()));

        // The ready marker is hidden before the check so that a reused row view does not keep the
        // marker from a previous item. Only getready() == 1 shows it again.
        ImageView ready = holder.setImageView(R.id.fsu_ready_state);
        ready.setVisibility(View.GONE);
        ImageView statusImage = holder.setImageView(R.id.fsu_status);
        setDeviceIconByType(statusImage, item.getdeviceType());
        if (item.getready() == 1) {
            ready.setBackgroundResource(R.drawable.bill_fault_bill_revert);
            ready.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getListItemLayoutId() {
        return R.layout.rel_listview_item;
    }

    private void setDeviceIconByType(ImageView statusImage, String devType) {
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType);
        if (drawableName != null) {
            int iconId = GlobalInfo.getResourceId(drawableName, "drawable");
            statusImage.setBackgroundResource(iconId);
        } else {
            // 默认图片
            statusImage.setBackgroundResource(R.drawable.dev_gaoyapeidian);
        }
    }

}
