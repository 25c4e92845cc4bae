/*
 * Binds each task row to a recycled list item. The title shows the task name, two label rows in
 * the common layout show the date and the normalised task status, and tapping the row opens
 * ProjectListActivity for that task's ID. getView builds or reuses the item view through
 * ViewHolder. setShowData then fills the tagged rows and rewrites the status held in the row's
 * object.
 */
package com.dradatro.zj.itower.xunjian;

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
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.xunjian.project.ProjectListActivity;

public class XjTaskListAdapter extends BaseListViewAdapter<XjTaskListVO> {

	public XjTaskListAdapter(Activity context) {
		super(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final XjTaskListVO billVO = (XjTaskListVO) mList.get(position);
		ViewHolder holder = null;
		// A fresh item view gets its holder and its two label rows, tagged tag0 and tag1, only
		// once. Recycled views take these from the view's tag, so the rows are never added twice.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.bill_listview_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.bill_tv_mainSn);
			holder.interfaceNum = (TextView) convertView
					.findViewById(R.id.bill_tv_endTime);
			holder.showDetailsBtn = (ImageButton) convertView
					.findViewById(R.id.bill_bt_showdetail);
			holder.telPhone = (TextView) convertView
					.findViewById(R.id.bill_tv_billOpt);
			holder.billLayoutStatus = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_state_list);
			holder.billLayoutBtns = (MultiLineView) convertView
					.findViewById(R.id.bill_layout_btns);
			holder.billLayoutCommon = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_common);
			holder.billLayoutOther = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_other);
			holder.billLayoutItem = (LinearLayout) convertView
					.findViewById(R.id.bill_ly_item_layout);
			((TextView) convertView.findViewById(R.id.bill_tv_billOpt))
					.setBackgroundResource(R.drawable.bill_fsu_list_icon);

			for (int i = 0; i < 2; i++) {
				holder.billLayoutCommon.addView((View) creatLayout("tag" + i,
						null, null));
			}
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		// The listener is set on every bind, not only on inflate, because a recycled view must
		// open the task at its current position, which billVO captures.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// 详情
				Intent enterIntent = new Intent(mContext, ProjectListActivity.class);
				enterIntent.putExtra("taskID", billVO.getTaskId());
				mContext.startActivity(enterIntent);
			}
		});
		/**
		 * 设置名字样式
		 */
		ColorStateList csl = resource.getColorStateList(titleColorRes);
		holder.name.setTextColor(csl);
		holder.name.setText(billVO.getTaskName());
		setShowData(holder, billVO);
		return convertView;
	}

	private void setShowData(ViewHolder holder, XjTaskListVO billVO) {
		// Row tag0 carries the task's date.
		setLayoutData(holder.billLayoutCommon, "tag0", "\u65e5\u671f", billVO.getDate());
		int textColor;
		// the status is rewritten to its display text, so a row shown again sees that text
		if ("Y".equalsIgnoreCase(billVO.getTaskstatus())
				|| "\u5df2\u5b8c\u6210".equals(billVO.getTaskstatus())) {
			billVO.setTaskstatus("\u5df2\u5b8c\u6210");
			textColor = R.color.green;
		}else {
			// Any other value becomes the other display text in grey. This includes null, since
			// both checks return false for it.
			billVO.setTaskstatus("\u672a\u5b8c\u6210");
			textColor = R.color.grey;
		}
		//任务状态
		setLayoutData(holder.billLayoutCommon, "tag1",
				"\u4efb\u52a1\u72b6\u6001",
				billVO.getTaskstatus());
		// The colour is applied after the text on the same tag1 row, using the resource chosen
		// above.
		setLayoutTextViewValueColor(holder.billLayoutCommon, "tag1",
				textColor);
	}

	/**
	 * Caches an item's child views and is stored as the item's tag, so recycled rows skip the
	 * findViewById lookups.
	 */
	private final class ViewHolder {
		public TextView name;
		public TextView interfaceNum;
		public ImageButton showDetailsBtn;
		public TextView telPhone;
		public TextView registstatus;

		public LinearLayout billLayoutStatus;
		public MultiLineView billLayoutBtns;
		public LinearLayout billLayoutCommon;
		public LinearLayout billLayoutOther;
		public LinearLayout billLayoutItem;
	}

}
