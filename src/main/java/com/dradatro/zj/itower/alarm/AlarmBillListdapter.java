/*
 * Binds AlarmInfoVO items from the superclass's mList to rows of the bill_listview_item layout,
 * reusing recycled rows through a ViewHolder kept in each row's tag. Each row shows the station
 * name and area, five labelled detail rows, an alarm level icon and a device type icon. Its detail
 * button opens AlarmDetailActivity with the whole item.
 */
package com.dradatro.zj.itower.alarm;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.tool.XmlTool;

import java.util.Map;

public class AlarmBillListdapter extends BaseListViewAdapter<AlarmInfoVO> {

    public AlarmBillListdapter(Activity context) {

        super(context);
    }

    @Override
    public View getView(int position, View mConvertView, ViewGroup parent) {
        final AlarmInfoVO billVO = mList.get(position);

        final ViewHolder holder;
        // Inflation and view lookup happen only for a new row; a recycled row brings its holder
        // back through getTag.
        if (mConvertView == null) {
            holder = new ViewHolder();
            mConvertView = mInflater.inflate(R.layout.bill_listview_item,
                    null);
            holder.objNameTv = (TextView) mConvertView
            .findViewById(R.id.bill_tv_mainSn);
            holder.areaNameTv = (TextView) mConvertView
            .findViewById(R.id.bill_tv_endTime);
            holder.showDetailsBtn = (ImageButton) mConvertView
            .findViewById(R.id.bill_bt_showdetail);
            holder.telPhone = (TextView) mConvertView
            .findViewById(R.id.bill_tv_billOpt); // 设备类型图标
            holder.billLayoutStatus = (LinearLayout) mConvertView
            .findViewById(R.id.bill_ly_state_list);
            holder.billLayoutBtns = (MultiLineView) mConvertView
            .findViewById(R.id.bill_layout_btns);
            holder.billLayoutCommon = (LinearLayout) mConvertView
            .findViewById(R.id.bill_ly_common);
            holder.billLayoutOther = (LinearLayout) mConvertView
            .findViewById(R.id.bill_ly_other);
            holder.billLayoutItem = (LinearLayout) mConvertView
            .findViewById(R.id.bill_ly_item_layout);
            holder.telPhone.setBackgroundResource(R.drawable.alarm_list_dev01);
            // 默认只显示5项内容
            for (int i = 0; i < 5; i++) {
                // The five rows are created once per inflated view. Their tags "tag0" to "tag4"
                // are the keys setLayoutData uses below, so both must change together.
                View layout = creatLayout("tag" + i, null, null);
                holder.billLayoutCommon.addView(layout);
            }

            mConvertView.setTag(holder);
        } else {
            holder = (ViewHolder) mConvertView.getTag();
        }

        // Re-set on every bind because the listener captures this position's billVO; a recycled
        // row would otherwise open the item it showed before.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent enterIntent = new Intent(mContext,
                        AlarmDetailActivity.class);
                // The whole item is passed under "ARLARM_VO", so AlarmInfoVO must be storable as
                // an intent extra.
                enterIntent.putExtra("ARLARM_VO", billVO);
                mContext.startActivity(enterIntent);
            }

        });

        ColorStateList csl = resource.getColorStateList(titleColorRes);

        holder.objNameTv.setTextColor(csl);
        holder.objNameTv.setText(XmlTool.escape(billVO.getSt_name()));
        holder.areaNameTv.setText(billVO.getAreaName());
        setLayoutData(holder.billLayoutCommon, "tag0", "设备名", billVO.getDeviceName());
        setLayoutData(holder.billLayoutCommon, "tag1", "首次告警时间", billVO.getFirstAlarmTime());
        setLayoutData(holder.billLayoutCommon, "tag2", "末次告警时间", billVO.getLastAlarmTime());
        setLayoutData(holder.billLayoutCommon, "tag3", "告警次数", billVO.getTimes());
        setLayoutData(holder.billLayoutCommon, "tag4", "告警内容", billVO.getCause());

        setStatusIcons(holder, billVO);
        // Overwrites the alarm_list_dev01 placeholder set at inflation.
        setDeviceIconByType(holder, billVO.getDeviceType());
        return mConvertView;
    }

    private void setStatusIcons(ViewHolder holder, AlarmInfoVO billVO) {
        // Cleared first because a recycled row keeps the previous item's icon. Only levels "1" to
        // "4" add an icon; any other value, or null, leaves it empty.
        holder.billLayoutStatus.removeAllViews();
        if ("1".equalsIgnoreCase(billVO.getAlarmlevel())) {
            holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_one));
        }
        else if ("2".equalsIgnoreCase(billVO.getAlarmlevel())) {
            holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_two));
        }
        else if ("3".equalsIgnoreCase(billVO.getAlarmlevel())) {
            holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_three));
        }
        else if ("4".equalsIgnoreCase(billVO.getAlarmlevel())) {
            holder.billLayoutStatus.addView(createImageView("", R.drawable.reldev_alarm_level_four));
        }
    }

    private void setDeviceIconByType(ViewHolder holder, final String devType) {

        // Splits each entry of arrays_fsu_reldev_type on "=" into device type and drawable name. A
        // found name is resolved to a drawable id by name; an unmapped type falls back to
        // dev_gaoyapeidian.
        Map<String, String> voMap = FormsUtils.array2map(R.array.arrays_fsu_reldev_type, "=");
        String drawableName = voMap.get(devType);
        if (drawableName != null) {
            holder.telPhone.setBackgroundResource(GlobalInfo.getResourceId(drawableName, "drawable"));
        } else {
            holder.telPhone.setBackgroundResource(R.drawable.dev_gaoyapeidian);
        }
    }
}
