/*
 * Renders FinishVO rows using bill_normal_listview_item, showing the serial number, title, station
 * name, handler time and a status icon. Each bind copies the id, serial number and status into a
 * FaultListInfoVO. A click anywhere on the row passes that object to BillDetailActivity as BILLVO,
 * with the module flag set to the finished module. No view holder is used, so the child views are
 * looked up again on every bind.
 */
package com.dradatro.zj.itower.finish;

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

public class FinishListAdapter_new extends BaseListViewAdapter<FinishVO> {

	public FinishListAdapter_new(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FinishVO finishVO = mList.get(position);

		// A new object is made for each bind and captured by the click listener, so a recycled
		// view opens the item it currently shows.
		final FaultListInfoVO billVO = new FaultListInfoVO();
		billVO.setBillId(finishVO.getId());
		billVO.setBillSn(finishVO.getBillsn());
		billVO.setBillStatus(finishVO.getBillstatus());

		// A new layout is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bill_normal_listview_item,
					null);
		}

		TextView billTitle = (TextView) convertView
				.findViewById(R.id.bill_list_title);
		ImageButton button = (ImageButton) convertView
				.findViewById(R.id.bill_bt_showdetail);
		TextView billSn = (TextView) convertView.findViewById(R.id.bill_sn);
		TextView billStationName = (TextView) convertView
				.findViewById(R.id.bill_station_name);
		TextView billHandlerTime = (TextView) convertView
				.findViewById(R.id.bill_handlerTime);
		ImageView billStatus = (ImageView) convertView
				.findViewById(R.id.bill_status);

		// The listener is set on the whole row and replaced on each bind, so the row itself opens
		// the detail screen.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Intent enterIntent = new Intent(mContext,
						BillDetailActivity.class);
				enterIntent.putExtra("BILLVO", billVO);
				enterIntent.putExtra(ItowerConstants.BILL_MODULE,
						ItowerConstants.BILL_MODULE_FINISH);
				mContext.startActivity(enterIntent);
			}
		});

		billSn.setText(finishVO.getBillsn());

		billTitle.setText(finishVO.getBilltitle());
		billStationName.setText(finishVO.getStationname());
		billHandlerTime.setText(finishVO.getHandlertime());

		setStatusIcons(billStatus, finishVO);

		return convertView;
	}

	/**
	 * 设置工单属性的显示图标
	 * 
	 * @param img
	 * @param finishVO
	 */
	private void setStatusIcons(ImageView img, FinishVO finishVO) {
		// The array is parsed on every call into a map from status string to drawable name, split
		// on "=".
		Map<String, String> iconMap = FormsUtils.array2map(
				R.array.arrays_faultbill_status_icon, "=");

		String iconName = null;
		// A null or empty status skips the lookup; both that case and a status missing from the
		// map fall back to bill_status_support.
		if (!TextUtils.isEmpty(finishVO.getBillstatus())) {
			iconName = iconMap.get(finishVO.getBillstatus());
		}

		if (iconName == null) {
			iconName = "bill_status_support";
		}

		// Turns the drawable name into its resource id at run time, so the array can name icons as
		// plain strings.
		int iconId = GlobalInfo.getResourceId(iconName, "drawable");
		img.setBackgroundResource(iconId);
	}

}
