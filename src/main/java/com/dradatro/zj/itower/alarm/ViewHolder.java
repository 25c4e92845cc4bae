/*
 * Field-only holder that bundles the views of one alarm row, such as its text labels, a details
 * button and the layout sections, so they can be passed around as one object.
 */
package com.dradatro.zj.itower.alarm;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.zj.itower.common.view.MultiLineView;

final class ViewHolder {
	public TextView objNameTv;
	public TextView areaNameTv;
	public TextView alarmlevelTv;
	public TextView firstAlarmTimeTv;
	public TextView lastAlarmTimeTv;
	
	public ImageButton showDetailsBtn;
	
	public MultiLineView billLayoutBtns;
	public LinearLayout billLayoutItem;
	public LinearLayout billLayoutCommon;
	public LinearLayout billLayoutStatus;
	public LinearLayout billLayoutOther;
	public TextView telPhone;
}
