/*
 * Adapter that shows related devices as bill_listview_item rows, each with the device name and a
 * type icon. The row's detail button opens RelDeatailActivity, passing both the device and the FSU
 * it belongs to. getView reuses recycled rows through a ViewHolder1 kept in each row's tag, and
 * setDeviceIconByType picks the icon drawable from the device type. The list passed in is stored
 * as is, so later changes to it show up in getCount and getView.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;
import com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail.RelDeatailActivity;

import java.util.List;
import java.util.Map;

public class RelDevBillListdapter extends BaseAdapter {
    private Activity activity;
    public Resources resource;
    private LayoutInflater inflater = null;

    List<RelDevInfoVO> list;
    /**
     * Sent with every detail intent so the detail screen knows which FSU the device belongs to.
     */
    private FsuInfoVO fsuInfoVO;

    public RelDevBillListdapter(Activity context, List<RelDevInfoVO> list, FsuInfoVO fsuInfoVO) {
        activity = context;
        this.fsuInfoVO = fsuInfoVO;
        this.list = list;
        resource = activity.getBaseContext().getResources();
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RelDevInfoVO billVO = list.get(position);

        ViewHolder1 holder = null;
        // Only a new row is inflated and has its child views looked up. A recycled row already
        // carries its holder in the tag, so that tag must be a ViewHolder1.
        if (convertView == null) {
            holder = new ViewHolder1();
            convertView = inflater.inflate(R.layout.bill_listview_item, null);
            holder.deviceName = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            holder.deviceType = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
            holder.billLayoutBtns = (MultiLineView) convertView.findViewById(R.id.bill_layout_btns);

            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
            holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
            holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder1) convertView.getTag();
        }
        // The listener is replaced on every bind because a recycled button may still point at the
        // item of an earlier position. billVO is the item for this position.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Intent enterIntent = new Intent(RelDevBillListdapter.this.activity, RelDeatailActivity.class);
                enterIntent.putExtra("relDevInfoVO", billVO);
                enterIntent.putExtra("fsuInfoVO", fsuInfoVO);
                RelDevBillListdapter.this.activity.startActivity(enterIntent);
            }
        });
        resource.getColorStateList(R.color.black);
        holder.deviceName.setText(billVO.getDeviceName());
        // The type icon is drawn as the background of the telPhone text view.
        setDeviceIconByType(holder.telPhone, billVO.getDeviceType());
        return convertView;
    }
    

    /**
     * Rebuilds the type-to-drawable-name map from arrays_fsu_reldev_type, using the "=" separator,
     * on every call. The drawable name is resolved to a resource id at run time. A type with no
     * mapped name falls back to dev_gaoyapeidian, so every row gets some icon.
     */
    private void setDeviceIconByType(TextView tv, String devType) {
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType);
        if (drawableName != null) {
            tv.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
        } else {
            tv.setBackgroundResource(R.drawable.dev_gaoyapeidian);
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
        // The row id is simply the position, so ids do not follow an item when the list changes.
        return position;
    }
}
