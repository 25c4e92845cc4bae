/*
 * Adapter that fills rel_listview_item rows with the device name, room name, device code,
 * indicator count, a ready-state icon and a type icon. The detail button opens RelDeatailActivity
 * with only the device attached. Rows are recycled through a ViewHolder stored in the row's tag,
 * and every field is rewritten on each bind so a reused row shows nothing of its previous item.
 */
package com.dradatro.zj.itower.fsu.reldevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail.RelDeatailActivity;

import java.util.List;
import java.util.Map;

public class RelDevBillListdapter_new extends BaseAdapter {
    private Activity activity;
    public Resources resource;
    private LayoutInflater inflater = null;

    List<RelDevInfoVO> list;

    public RelDevBillListdapter_new(Activity context, List<RelDevInfoVO> list, FsuInfoVO fsuInfoVO) {
        activity = context;
        this.list = list;
        resource = activity.getBaseContext().getResources();
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RelDevInfoVO billVO = list.get(position);

        ViewHolder holder = null;
        // Child views are looked up once per new row. A recycled row brings its ViewHolder in the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.rel_listview_item, null);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.fsu_status);
            holder.deviceName = (TextView) convertView.findViewById(R.id.fsu_dev_name);
            holder.readyState = (ImageView) convertView.findViewById(R.id.fsu_ready_state);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.fsu_bt_showdetail);
            holder.homeName = (TextView) convertView.findViewById(R.id.fsu_home_name);
            holder.devicecode = (TextView) convertView.findViewById(R.id.fsu_dev_id);
            holder.indicatorcount = (TextView) convertView.findViewById(R.id.fsu_indicatorcount);

            // 设置相应标签
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set again on each bind so the click opens the item now shown in this row, not the one
        // the recycled view held before.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Intent enterIntent = new Intent(RelDevBillListdapter_new.this.activity, RelDeatailActivity.class);
                enterIntent.putExtra("relDevInfoVO", billVO);
                RelDevBillListdapter_new.this.activity.startActivity(enterIntent);
            }
        });
        resource.getColorStateList(R.color.black);
        holder.deviceName.setText(billVO.getDeviceName());
        // These three texts come straight from the parsed reply; a null value leaves the TextView
        // empty.
        holder.homeName.setText(billVO.getRoomName());
        holder.devicecode.setText(billVO.getDevicecode());
        holder.indicatorcount.setText(billVO.getIndicatorCount());
        // Only the exact value "1" sets the ready icon; null or any other value clears the
        // background.
        String ready = billVO.getReady();
        if (ready != null && ready.equals("1")) {
            holder.readyState.setBackgroundResource(R.drawable.bill_fault_bill_revert);
        } else {
            // Resource id 0 removes the background. This matters because a recycled row may still
            // show the icon from a ready device.
            holder.readyState.setBackgroundResource(0);
        }

        // The type icon goes on statusImage as its background.
        setDeviceIconByType(holder.statusImage, billVO.getDeviceType());
        return convertView;
    }

    /**
     * Rebuilds the map from arrays_fsu_reldev_type with the "=" separator on every call. A type
     * with no mapped drawable name falls back to dev_gaoyapeidian.
     */
    private void setDeviceIconByType(ImageView statusImage, String devType) {
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType);
        if (drawableName != null) {
            statusImage.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
        } else {
            statusImage.setBackgroundResource(R.drawable.dev_gaoyapeidian);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so it is not stable when items are inserted or removed.
        return position;
    }
}
