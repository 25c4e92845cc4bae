/*
 * Binds each inspection ProjectInfo to a project row: project name, device name, the object type
 * turned into a label, and a done or not-done task label colored by the finish flag.
 */
package com.dradatro.zj.itower.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.xunjian.list.project.ProjectInfo;

public class XunJian_ProjectAdapter extends ListBaseAdapter<ProjectInfo> {

	@Override
	public int getListItemLayoutId() {
		return R.layout.xunjian_project_listview_item;
	}

	@Override
	public void convert(ViewHolder helper, ProjectInfo item, int position) {
		helper.setText(R.id.xj_project_name, item.getprojectname());
		helper.setText(R.id.xunjian_device_txt, item.getdevname());
		String obj = item.getobjtype();
		// Object type codes 1 to 4 are replaced by their labels; any other value is shown
		// unchanged.
		if ("1".equals(obj))
			obj = "铁塔";
		else if ("2".equals(obj))
			obj = "动力环境";
		else if ("3".equals(obj))
			obj = "室分系统";
		else if ("4".equals(obj))
			obj = "机房";

		helper.setText(R.id.xj_projrct_obj_txt, obj);
		// Only a finish flag of Y, ignoring case, counts as done; anything else, null included,
		// shows the gray not-done label.
		if("Y".equalsIgnoreCase(item.getisfinish())){
			TextView task = helper.setText(R.id.xj_project_task_txt);
			task.setText("已完成");
			task.setTextColor(Color.parseColor("#6FC952"));
		}else {
			TextView task = helper.setText(R.id.xj_project_task_txt);
			task.setText("未完成");
			task.setTextColor(Color.GRAY);
		}

	}
}
