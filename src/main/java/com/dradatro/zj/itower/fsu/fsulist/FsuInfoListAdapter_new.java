/*
 * Binds each FsuInfoVO to an fsu_listview_item row showing station name, city, type, area manager,
 * maintenance person, station code and a status image. No view holder is used, so every bind,
 * recycled or not, looks the child views up again. The details button starts FsuBillDetailActivity
 * for a result with request code 2. It passes the whole item plus the station id and a Station
 * carrying the id and the item's lon and lat as baiduX and baiduY.
 */
package com.dradatro.zj.itower.fsu.fsulist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.fsu.fsudetail.viewPagerDetail.FsuBillDetailActivity;
import com.dradatro.zj.itower.model.Station;

public class FsuInfoListAdapter_new extends BaseListViewAdapter<FsuInfoVO> {

    public FsuInfoListAdapter_new(Activity context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener can capture the item for this position.
        final FsuInfoVO model = mList.get(position);
        if (convertView == null) {

            // Inflated only when there is no view to reuse; otherwise the old row is rebound in
            // place.
            convertView = mInflater.inflate(R.layout.fsu_listview_item, null);

        }
        TextView titleView = (TextView) convertView.findViewById(R.id.fsu_list_title);
        ImageButton showDetailsBtn = (ImageButton) convertView.findViewById(R.id.fsu_bt_showdetail);
        ImageView statusBtn = (ImageView) convertView.findViewById(R.id.fsu_device_status);
        TextView stCodeView = (TextView) convertView.findViewById(R.id.fsu_list_st_code);
        TextView cityView = (TextView) convertView.findViewById(R.id.fsu_cityId);
        TextView typeView = (TextView) convertView.findViewById(R.id.fsu_list_st_type);
        TextView areaManagerView = (TextView) convertView.findViewById(R.id.fsu_list_st_areamanager_name);
        TextView maintainView = (TextView) convertView.findViewById(R.id.fsu_list_st_maintenance_person_names);
        // Set again on every bind so a recycled row opens the item now at this position.
        showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent enterIntent = new Intent(FsuInfoListAdapter_new.this.mContext, FsuBillDetailActivity.class);
                enterIntent.putExtra("FSUINFOVO",model);
                // FsuBillDetailActivity reads the station id and station (its map position) under "id" and "item"
                enterIntent.putExtra("id", model.getSt_id());
                enterIntent.putExtra("item", new Station().set("st_id", model.getSt_id())
                        .set("baiduX", model.getLon()).set("baiduY", model.getLat()));
                // The result comes back to the activity given to the constructor under request
                // code 2.
                FsuInfoListAdapter_new.this.mContext.startActivityForResult(enterIntent,2);
            }
        });

        resource.getColorStateList(titleColorRes);
        titleView.setText(model.getSt_name());
        // The city id is shown as received, not turned into a name.
        cityView.setText(model.getSt_cityid());
        typeView.setText(model.getSt_type());
        areaManagerView.setText(model.getSt_areamanager_name());
        maintainView.setText(model.getMaintenMan());
        stCodeView.setText(model.getSt_code());
        //根据注册状态设置图片
        String register = model.getRegiststatus();
        // Only the exact text "在线" sets the online image; for null or any other value the
        // background is cleared, as the layout has none.
        if(register !=null && register.equals("在线")){
            statusBtn.setBackgroundResource(R.drawable.fsu_online);
        } else {
            statusBtn.setBackgroundResource(0);
        }
        return convertView;
    }
}
