/*
 * Renders each FinishVO as a bill_listview_item row showing the serial number, an archive icon
 * when the status is ARCHIVE, and labelled lines for the title and the FSU name. A newly inflated
 * row stores its looked-up views in a ViewHolder tag, so a recycled row skips the lookups and does
 * not add its two generated child layouts again. The detail button opens FinishDetailActivity with
 * the BillSN and BILLID extras of that row's item.
 */
package com.dradatro.zj.itower.finish;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;

public class FinishListAdapter extends BaseListViewAdapter<FinishVO> {

	public FinishListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The item is read before the view check because both the click listener and the data
		// binding below need it for every row, recycled or new.
		final FinishVO finishVO = mList.get(position);

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_listview_item, null);

			holder.tv_billSn = (TextView) convertView
					.findViewById(R.id.bill_tv_mainSn);
			holder.showDetailsBtn = (ImageButton) convertView
					.findViewById(R.id.bill_bt_showdetail);

			holder.header = (TextView) convertView
					.findViewById(R.id.bill_tv_billOpt);
			// Set once when the row is inflated; recycled rows keep this background.
			holder.header.setBackgroundResource(R.drawable.contactor);

			holder.billLayoutStatus = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_state_list);
			holder.billLayoutCommon = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_common);
			holder.billLayoutOther = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_other);
			holder.billLayoutItem = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_item_layout);

			// Two child rows tagged "tag0" and "tag1" are created once per inflated view;
			// setShowData later fills them by those tags.
			for (int i = 0; i < 2; i++) {
				holder.billLayoutCommon.addView(creatLayout("tag" + i, null,
						null));
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The listener is replaced on every bind so that it captures this position's finishVO, not
		// the item the recycled view first showed.
		holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				Intent enterIntent = new Intent(mContext,
						FinishDetailActivity.class);
				enterIntent
						.putExtra("BillSN", finishVO.getBillsn());
				enterIntent.putExtra("BILLID", finishVO.getId());
				mContext.startActivity(enterIntent);
			}
		});

		// Colour state list from the titleColorRes resource, applied on each bind.
		ColorStateList csl = resource.getColorStateList(titleColorRes);
		holder.tv_billSn.setTextColor(csl);
		holder.tv_billSn.setText(finishVO.getBillsn());

		setStatusIcons(holder, finishVO);
		setShowData(holder, finishVO);
		return convertView;
	}

	/**
	 * 设置工单属性的显示图标
	 * 
	 * @param holder
	 * @param dto
	 */
	private void setStatusIcons(ViewHolder holder, FinishVO dto) {
		// A recycled row may still hold the archive icon from an earlier item, so the icons are
		// cleared before the check.
		holder.billLayoutStatus.removeAllViews();
		// Matched case-insensitively; any other status leaves the icon area empty.
		if ("ARCHIVE".equalsIgnoreCase(dto.getBillstatus())) {
			holder.billLayoutStatus.addView(createImageView("",
					R.drawable.app_billproc_archive));
		}
	}

	/**
	 * 页面要显示的数据
	 * 
	 * @param holder
	 * @param finishVO
	 */
	private void setShowData(ViewHolder holder, FinishVO finishVO) {
		setLayoutData(holder.billLayoutCommon, "tag0", "工单内容",
				finishVO.getBilltitle());
		setLayoutData(holder.billLayoutCommon, "tag1", "FSU名称",
				finishVO.getFsuname());

	}

	/**
	 * Holds the views found at inflation so that later binds of a recycled row can reuse them.
	 */
	private final class ViewHolder {
		public LinearLayout billLayoutStatus;
		public LinearLayout billLayoutCommon;
		public LinearLayout billLayoutOther;
		public LinearLayout billLayoutItem;
		public TextView tv_billSn;
		public TextView header;
		public ImageButton showDetailsBtn;
	}

}
