/*
 * Binds ProjectVO items to rows of bill_listview_item. The project name goes into the title, and
 * three labelled lines (device, object type, status) sit in the common layout. Those three child
 * views are added once, when a row view is created, and are found again by their tags "tag0" to
 * "tag2" on every bind. Recycled rows reuse the holder stored as the view's tag. A row click opens
 * RecordActivity for a result under XUNJIAN_PROJECT_TO_RECORD_CODE, which ProjectListActivity
 * watches for so it can reload.
 */
package com.dradatro.zj.itower.xunjian.project;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ItowerConstants;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.xunjian.record.activity.RecordActivity;

/**
 * 
 * 巡检项目列表数据适配器
 * 
 */
public class ProjectListAdapter extends BaseListViewAdapter<ProjectVO> {

    public ProjectListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProjectVO billVO = mList.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_listview_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            holder.interfaceNum = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
            // This looks up the same view that holder.telPhone holds. The icon background is set
            // only when the view is created, because it is the same for every row.
            TextView telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            telPhone.setBackgroundResource(R.drawable.bill_fsu_list_icon);
            // Creates the children tagged "tag0", "tag1" and "tag2" that setShowData fills. Adding
            // a fourth value needs this bound raised to 4 and a matching "tag3" in setShowData.
            for (int i = 0; i < 3; i++) {
                holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is attached again on every bind, so a recycled row opens its current billVO
        // and not the item it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                Intent enterIntent = new Intent(mContext, RecordActivity.class);
                // The key is "ProjectVO", unlike the "projectInfo" key used by the other project
                // list.
                enterIntent.putExtra("ProjectVO", billVO);

                // The constructor takes an Activity so this call is possible; the result goes to
                // that activity's onActivityResult.
                mContext.startActivityForResult(enterIntent,
                        ItowerConstants.XUNJIAN_PROJECT_TO_RECORD_CODE);
            }
        });
        ColorStateList csl = resource.getColorStateList(titleColorRes);
        holder.name.setTextColor(csl);
        holder.name.setText(billVO.getProjectName());

        setShowData(holder, billVO);
        return convertView;

    }

    private void setShowData(ViewHolder holder, ProjectVO billVO) {
        
        // Same code-to-label mapping as the other list: "1" to "4" get labels, and other values
        // are shown unchanged.
        String objType = billVO.getObjType();
        if ("1".equals(objType)) {
            objType = "铁塔";
        } else if ("2".equals(objType)) {
            objType = "动力环境";
        } else if ("3".equals(objType)) {
            objType = "室分系统";
        } else if ("4".equals(objType)) {
            objType = "机房";
        }
        // Defaults to grey 未完成; only "Y" in any case switches to green 已完成.
        int color = R.color.grey;
        String strFinish = "未完成";
        if (billVO.getIsFinish() != null && "Y".equalsIgnoreCase(billVO.getIsFinish())) {
            strFinish = "已完成";
            color = R.color.green;
        }
        setLayoutData(holder.billLayoutCommon, "tag" + 0, "巡检设备", billVO.getDevName()); 
        setLayoutData(holder.billLayoutCommon, "tag" + 1, "巡检对象类型",  objType);
        setLayoutData(holder.billLayoutCommon, "tag" + 2, "任务状态", strFinish);

        // Only the status line ("tag2") is coloured, using the colour resource id chosen above.
        setLayoutTextViewValueColor(holder.billLayoutCommon, "tag" + 2, color);
    }

    private final class ViewHolder {
        // 项目名称
        public TextView name;

        public TextView registstatus;

        // 详细信息按钮
        public ImageButton showDetailsBtn;

        public TextView interfaceNum;

        public TextView telPhone;

        // 主要信息布局
        public LinearLayout billLayoutCommon;

    }

}
