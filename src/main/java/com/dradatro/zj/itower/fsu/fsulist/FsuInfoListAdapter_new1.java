/*
 * Binds each FsuInfoVO to an fsu_normal_listview_item row showing the device name, station name,
 * catalog and a status image, looking up child views again on every bind. The details button
 * starts FsuBillDetailActivity for a result with request code 2. It passes the item, its station
 * id, and a Station built from the id, lon and lat.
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

public class FsuInfoListAdapter_new1 extends BaseListViewAdapter<FsuInfoVO> {

    public FsuInfoListAdapter_new1(Activity context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener captures this position's item.
        final FsuInfoVO model = mList.get(position);
        if (convertView == null) {

            // New rows are inflated only when no view is offered for reuse.
            convertView = mInflater.inflate(R.layout.fsu_normal_listview_item, null);

        }

        ImageView statusImage = (ImageView) convertView.findViewById(R.id.fsu_status);
        TextView devName = (TextView) convertView.findViewById(R.id.fsu_dev_name);
        ImageButton showDetailsBtn = (ImageButton) convertView.findViewById(R.id.fsu_bt_showdetail);
        TextView homeName = (TextView) convertView.findViewById(R.id.fsu_home_name);
        TextView devId = (TextView) convertView.findViewById(R.id.fsu_dev_id);
        // Replaced on each bind so a recycled row opens the current item.
        showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent enterIntent = new Intent(FsuInfoListAdapter_new1.this.mContext, FsuBillDetailActivity.class);
                enterIntent.putExtra("FSUINFOVO",model);
                // FsuBillDetailActivity reads the station id and station (its map position) under "id" and "item"
                enterIntent.putExtra("id", model.getSt_id());
                enterIntent.putExtra("item", new Station().set("st_id", model.getSt_id())
                        .set("baiduX", model.getLon()).set("baiduY", model.getLat()));
                // The result returns to the constructor's activity under request code 2.
                FsuInfoListAdapter_new1.this.mContext.startActivityForResult(enterIntent,2);
            }
        });

        resource.getColorStateList(titleColorRes);
        devName.setText(model.getName());
        homeName.setText(model.getSt_name());
        // This row shows the catalog value in the view laid out for the device id.
        devId.setText(model.getCatalog());

        String register = model.getRegiststatus();
        // Exact match only; for null or any other value the background is cleared.
        if(register !=null && register.equals("在线")){
            statusImage.setBackgroundResource(R.drawable.fsu_online);
        } else {
            statusImage.setBackgroundResource(0);
        }
        return convertView;
    }
}
