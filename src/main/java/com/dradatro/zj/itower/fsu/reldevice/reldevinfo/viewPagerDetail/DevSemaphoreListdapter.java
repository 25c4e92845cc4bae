/*
 * Adapter that shows DevSemaphoreInfoVO entries as rows of the bill_listview_item layout, using
 * the holder pattern. A new row view gets its child views cached in a ViewHolder and gains three
 * tagged sub-layouts. Every bind fills the name and the three sub-layouts with the entry's type,
 * status and measured value. mList, mInflater, resource, titleColorRes, creatLayout and
 * setLayoutData come from BaseListViewAdapter.
 */
package com.dradatro.zj.itower.fsu.reldevice.reldevinfo.viewPagerDetail;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfoVO;

class DevSemaphoreListdapter extends BaseListViewAdapter<DevSemaphoreInfoVO> {

    public DevSemaphoreListdapter(Activity context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final DevSemaphoreInfoVO billVO = mList.get(position);
        ViewHolder holder;
        // Views are looked up and sub-layouts added only when no recycled view is passed in. A
        // recycled view brings its holder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_listview_item, null);
            holder.semaphoreName = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            holder.semaphoreType = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
            holder.billLayoutBtns = (MultiLineView) convertView.findViewById(R.id.bill_layout_btns);
            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
            holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
            holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);

            // This is the same view stored as telPhone. Its icon background is set only once, when
            // the row view is created.
            TextView rt = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            rt.setBackgroundResource(R.drawable.list_dev_semaphore_icon);
            // Creates the sub-layouts tagged tag0 to tag2. setLayoutData later finds them by these
            // tags, so the count here must match the three calls below.
            for (int i = 0; i < 3; i++) {
                LinearLayout mLayout = creatLayout("tag" + i, null, null);
                holder.billLayoutCommon.addView(mLayout);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility and text colour are set on every bind, so a recycled view never keeps state
        // from an earlier row.
        holder.showDetailsBtn.setVisibility(View.INVISIBLE);
        holder.semaphoreName.setText(billVO.getSemaphoreName());
        ColorStateList csl = resource.getColorStateList(titleColorRes);
        holder.semaphoreName.setTextColor(csl);
        setLayoutData(holder.billLayoutCommon, "tag0", "信号指标类型", billVO.getSemaphoreType());
        setLayoutData(holder.billLayoutCommon, "tag1", "信号指标状态", billVO.getSemaphoreStatus());
        setLayoutData(holder.billLayoutCommon, "tag2", "信号指标值", billVO.getMeasuredVal());

        return convertView;
    }

}
