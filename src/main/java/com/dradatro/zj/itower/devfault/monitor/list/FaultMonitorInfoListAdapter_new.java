/*
 * Adapter for the bill_normal_listview_item row. It shows title, serial number, station name,
 * handler time and one status image, and a tap anywhere on the row opens BillDetailActivity with
 * the bill and the monitor module marker. It keeps no holder: only the inflated view is reused,
 * and the child views are looked up again on every getView call.
 */
package com.dradatro.zj.itower.devfault.monitor.list;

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

public class FaultMonitorInfoListAdapter_new extends BaseListViewAdapter<FaultListInfoVO> {

    public FaultMonitorInfoListAdapter_new(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FaultListInfoVO billVO = (FaultListInfoVO) mList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bill_normal_listview_item, null);
        }
        TextView billTitle = (TextView) convertView.findViewById(R.id.bill_list_title);
        ImageButton button = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
        TextView billSn = (TextView) convertView.findViewById(R.id.bill_sn);
        TextView billStationName = (TextView) convertView.findViewById(R.id.bill_station_name);
        TextView billHandlerTime = (TextView) convertView.findViewById(R.id.bill_handlerTime);

        ImageView billStatus = (ImageView) convertView.findViewById(R.id.bill_status);

        // Reset on each bind so a recycled row opens the bill it now shows, not the one it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent enterIntent = new Intent(mContext, BillDetailActivity.class);
                enterIntent.putExtra("BILLVO", billVO);
                enterIntent.putExtra(ItowerConstants.BILL_MODULE, ItowerConstants.BILL_MODULE_MONITOR);
                // Request code 2; any result is delivered to the activity passed in as mContext.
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

    private void setStatusIcons(ImageView img, FaultListInfoVO billVO) {
        // Uses the status_icon array, a different one from the state_icon array read by
        // FaultMonitorInfoListAdapter.
        Map<String, String> iconMap = FormsUtils.array2map(R.array.arrays_faultbill_status_icon, "=");

        String iconName = null;
        if (!TextUtils.isEmpty(billVO.getBillStatus())) {
            iconName = iconMap.get(billVO.getBillStatus());
        }
        // An empty or unmapped status falls back to "bill_status_support". If the name resolves to
        // id 0, Android's setBackgroundResource(0) clears the background, so a recycled row does
        // not keep the old icon.
        if (iconName == null) {
            iconName = "bill_status_support";
        }
        int iconId = GlobalInfo.getResourceId(iconName, "drawable");
        img.setBackgroundResource(iconId);
    }
}
