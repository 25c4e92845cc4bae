/*
 * Binds fault bill rows in the bill_listview_item layout, using a ViewHolder so that recycled rows
 * skip view lookups and keep the child layouts already built for them. For each position, getView
 * rebinds the detail button, the serial number, the status icons and two labelled text rows. The
 * detail button opens FaultDetailActivity with the bill, using request code 2. The two text rows,
 * tagged tag0 and tag1, are created once per inflated view and later filled through setLayoutData
 * using the same tags.
 */
package com.dradatro.zj.itower.devfault.list;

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
import com.dradatro.zj.itower.devfault.detail.FaultDetailActivity;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;

import java.util.Map;

/**
 * 故障工单列表
 */
public class FaultInfoListAdapter extends BaseListViewAdapter<FaultListInfoVO> {

    public FaultInfoListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FaultListInfoVO billVO = mList.get(position);
        ViewHolder holder;
        // Only a newly inflated view gets the fixed background and the two tagged rows; a recycled
        // view already has them, and adding them again would duplicate the rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_listview_item, null);
            holder.billSn = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);

            TextView billOpt = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            billOpt.setBackgroundResource(R.drawable.bill_fault_list_icon);

            for (int i = 0; i < 2; i++) {
                holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 标题下面的详情按钮
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is created on each bind and captures this position's billVO; a
                // recycled view would otherwise open the bill it showed before.
                Intent enterIntent = new Intent(mContext, FaultDetailActivity.class);
                enterIntent.putExtra("BILLVO", billVO);
                mContext.startActivityForResult(enterIntent, 2);
            }
        });

        // 设置名称部分
        holder.billSn.setText(billVO.getBillSn());
        // The title colour comes from the base class's titleColorRes, so every row uses the same
        // colour state list.
        ColorStateList csl = resource.getColorStateList(titleColorRes);
        holder.billSn.setTextColor(csl);
        // 设置状态图标
        setStatusIcons(holder, billVO);
        // 设置字段信息
        setShowData(holder, billVO, 3);

        return convertView;
    }

    private void setStatusIcons(ViewHolder holder, FaultListInfoVO billVO) {
        // Removes the icons a recycled view kept from its previous bill before this bill's icons
        // are added.
        holder.billLayoutStatus.removeAllViews();
        // 工单状态
        Map<String, String> iconMap = FormsUtils.array2map(R.array.arrays_faultbill_state_icon, "=");
        String iconName = null;
        // An empty status, or one missing from the map, falls back to bill_fault_bill_deal.
        if (!TextUtils.isEmpty(billVO.getBillStatus())) {
            iconName = iconMap.get(billVO.getBillStatus());
        }
        if (iconName == null) {
            iconName = "bill_fault_bill_deal"; // 如果没匹配上,取默认图标
        }

        int iconId = GlobalInfo.getResourceId(iconName, "drawable");
        // A name that resolves to no drawable gives 0, and in that case no status image is added.
        if (iconId != 0) {
            holder.billLayoutStatus.addView(createImageView("", iconId));
        }

        // 超时
        if ("Y".equalsIgnoreCase(billVO.getBillIsOverTime())) {
            // The timeout icon is added only when the overtime flag equals Y, ignoring case.
            holder.billLayoutStatus.addView(createImageView("", R.drawable.bill_timeout));
        }
    }

    private void setShowData(ViewHolder holder, FaultListInfoVO billVO, int row) {
        // With row 3 from getView, i runs 0, 1, 2: 0 fills tag0 with the title, 1 fills tag1 with
        // the deal code, and 2 matches neither branch.
        for (int i = 0; i < row; i++) {
            if (i == 0) {
                setLayoutData(holder.billLayoutCommon, "tag" + i, "工单内容", billVO.getBillTitle());
            }
            if (i == 1) {
                setLayoutData(holder.billLayoutCommon, "tag" + i, "名称", billVO.getDealCode());
            }
        }

    }

    private final class ViewHolder {
        public TextView billSn;
        public ImageButton showDetailsBtn;
        public LinearLayout billLayoutStatus;
        public LinearLayout billLayoutCommon;
    }

}
