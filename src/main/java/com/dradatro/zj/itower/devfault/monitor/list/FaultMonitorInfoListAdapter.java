/*
 * Adapter that draws each bill as a row with its serial number, status icons and labelled data
 * rows. A detail button opens FaultMonitorDetailActivity for that bill. A ViewHolder stored as the
 * view's tag means inflation and the creation of the three data rows happen once per recycled
 * view. Every getView call rebinds the listener, text and icons, because a recycled row may last
 * have shown a different bill.
 */
package com.dradatro.zj.itower.devfault.monitor.list;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.devfault.monitor.detail.FaultMonitorDetailActivity;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;

import java.util.Map;

public class FaultMonitorInfoListAdapter extends BaseListViewAdapter<FaultListInfoVO> {

    public FaultMonitorInfoListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // mList, mInflater, mContext, resource and titleColorRes come from BaseListViewAdapter.
        final FaultListInfoVO billVO = (FaultListInfoVO) mList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_listview_item, null);
            holder.billSn = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);

            TextView billStatus = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            billStatus.setBackgroundResource(R.drawable.bill_fault_list_icon);
            // 预先创建3个数据行
            for (int i = 0; i < 3; i++) {
                holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set again on every call so the listener captures the bill now shown; otherwise a
        // recycled row would open the bill it showed before.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent enterIntent = new Intent(mContext, FaultMonitorDetailActivity.class);
                enterIntent.putExtra("BILLVO", billVO);
                // Request code 2; the result goes back to the activity passed in as mContext.
                mContext.startActivityForResult(enterIntent, 2);

            }
        });

        holder.billSn.setText(billVO.getBillSn());
        ColorStateList csl;
        csl = resource.getColorStateList(titleColorRes);
        holder.billSn.setTextColor(csl);
        setStatusIcons(holder, billVO);
        // 3代表填写几个数据
        setShowData(holder, billVO, 3);
        return convertView;
    }

    // tag0：工单内容；tag1：名称
    private void setShowData(ViewHolder holder, FaultListInfoVO billVO, int num) {
        for (int i = 0; i < num; i++) {
            if (i == 0)
                setLayoutData(holder.billLayoutCommon, "tag" + i, "工单内容", billVO.getBillTitle());
            if (i == 1)
                setLayoutData(holder.billLayoutCommon, "tag" + i, "名称", billVO.getDealCode());
        }
    }

    private void setStatusIcons(ViewHolder holder, FaultListInfoVO billVO) {
        // Cleared first because a recycled row still holds the previous bill's icons, which would
        // otherwise pile up.
        holder.billLayoutStatus.removeAllViews();
        // Turns the status-to-drawable-name entries, split on "=", into a map. It is rebuilt on
        // every row bind.
        Map<String, String> iconMap = FormsUtils.array2map(R.array.arrays_faultbill_state_icon, "=");

        String iconName = null;
        if (!TextUtils.isEmpty(billVO.getBillStatus())) {
            iconName = iconMap.get(billVO.getBillStatus());
        }
        // A missing status or an unmapped one falls back to the default deal icon.
        if (iconName == null) {
            iconName = "bill_fault_bill_deal";
        }
        int iconId = GlobalInfo.getResourceId(iconName, "drawable");
        // A zero id means the name did not resolve, so no status icon is added.
        if (iconId != 0)
            holder.billLayoutStatus.addView(createImageView("", iconId));

        // 判断是否需要添加超时图标
        if ("Y".equalsIgnoreCase(billVO.getBillIsOverTime())) {
            holder.billLayoutStatus.addView(createImageView("", R.drawable.bill_timeout));
        }
    }

    private final class ViewHolder {
        public TextView billSn;
        public ImageButton showDetailsBtn;
        public LinearLayout billLayoutCommon;
        public LinearLayout billLayoutStatus;
    }
}
