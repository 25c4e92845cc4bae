/*
 * Binds fault bill rows in the bill_normal_listview_item layout, showing the title, serial number,
 * station name, handler time and a status image. Views are looked up on every bind rather than
 * through a holder. A click on the whole row opens the detail-package BillDetailActivity with the
 * bill and the fault module marker, using request code 2. FaultBillListFragment reloads when a
 * launched screen returns result code 2.
 */
package com.dradatro.zj.itower.devfault.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.FormsUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.devfault.detail.viewPageDetail.BillDetailActivity;
import com.dradatro.zj.itower.devfault.vo.FaultListInfoVO;

import java.util.Map;

/**
 * @describe : 故障工单列表
 */
public class FaultInfoListAdapter_new extends BaseListViewAdapter<FaultListInfoVO> {

    public FaultInfoListAdapter_new(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FaultListInfoVO billVO = mList.get(position);

        // Only inflation is skipped on reuse; the child lookups below run for new and recycled
        // views alike.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bill_normal_listview_item, null);
        }
        TextView billTitle = (TextView) convertView.findViewById(R.id.bill_list_title);
        ImageButton button = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
        TextView billSn = (TextView) convertView.findViewById(R.id.bill_sn);
        TextView billStationName = (TextView) convertView.findViewById(R.id.bill_station_name);
        TextView billHandlerTime = (TextView) convertView.findViewById(R.id.bill_handlerTime);
        ImageView billStatus = (ImageView) convertView.findViewById(R.id.bill_status);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on each bind, so a recycled row opens the bill now
                // shown at this position.
                Intent enterIntent = new Intent(mContext, BillDetailActivity.class);
                enterIntent.putExtra("BILLVO", billVO);
                enterIntent.putExtra(ItowerConstants.BILL_MODULE, ItowerConstants.BILL_MODULE_FAULT);
                mContext.startActivityForResult(enterIntent, 2);
            }
        });

        billSn.setText(billVO.getBillSn());
        billTitle.setText(billVO.getBillTitle());
        billStationName.setText(billVO.getStationname());

        billHandlerTime.setText(billVO.getHandlertime());

        setStatusIcons(billStatus, billVO);

        return convertView;
    }

    /*
     * 设置状态icon
     * */
    private void setStatusIcons(ImageView img, FaultListInfoVO billVO) {
        // The map is rebuilt from the resource array on every bind; a status found in it gives the
        // drawable name.
        Map<String, String> iconMap = FormsUtils.array2map(R.array.arrays_faultbill_status_icon, "=");// 工单状态
        String iconName = null;
        if (!TextUtils.isEmpty(billVO.getBillStatus())) {
            iconName = iconMap.get(billVO.getBillStatus());
        }
        // An empty status, or one missing from the map, shows bill_status_support.
        if (iconName == null) {
            iconName = "bill_status_support"; // 如果没匹配上,取默认图标
        }

        int iconId = GlobalInfo.getResourceId(iconName, "drawable");
        // The background is set on every bind, so a recycled row does not keep the previous bill's
        // icon.
        img.setBackgroundResource(iconId);
    }

}
