/*
 * Lists the processing steps of a fault bill, one row per BillStepInfo. Each row shows the escaped
 * deal text with its end time on a second line, and a connector line is drawn between consecutive
 * steps.
 */
package com.dradatro.zj.itower.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.BillStepInfo;
import com.dradatro.zj.itower.tool.XmlTool;

/**
 * 故障工单处理步骤
 */
public class BillStepAdapter extends ListBaseAdapter<BillStepInfo> {

    @Override
    public int getListItemLayoutId() {
        return R.layout.fault_deal_step_item;
    }

    /**
     * Only delegates to ListBaseAdapter; the annotation silences the lint warning about inflating
     * with a null parent.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    public void convert(ViewHolder holder, BillStepInfo item, int position) {
        String str = XmlTool.escape(item.getDeal_info());
        // The check is an exact match on the escaped text, so only deal info that escapes to
        // precisely this dispatch-to-<null> sentence is replaced with the automatic-dispatch
        // label.
        if (str.equals("派单给：" + "<null>。"))
            str = "系统自动派发";

        holder.setText(R.id.fault_step_content_id, str + "\n" + item.getOperate_end_time());
        ImageView iV = holder.setImageView(R.id.fault_step_line_imv);
        // The connector line is hidden only for the last row, and shown again for every other row.
        if (position == getCount() - 1)
            iV.setVisibility(View.GONE);
        else
            iV.setVisibility(View.VISIBLE);
    }
}
