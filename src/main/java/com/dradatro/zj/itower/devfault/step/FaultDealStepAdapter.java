/*
 * Renders each BillStepListVO of a bill's process as one row: the escaped step text with its end
 * time on a second line, plus a connector image. Tapping a row's text opens
 * FaultStepDetailActivity with that VO. The constructor keeps the caller's list reference rather
 * than a copy, so clearData empties the caller's list as well.
 */
package com.dradatro.zj.itower.devfault.step;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.devfault.vo.BillStepListVO;
import com.dradatro.zj.itower.tool.XmlTool;

import java.util.List;

/**
 * 故障流程适配器
 *
 */
public class FaultDealStepAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    /**
     * Reassigned on every getView call; it is only valid for the row being bound at that moment.
     */
    private ViewHolder holder;

    List<BillStepListVO> list;


    public FaultDealStepAdapter(Activity mContext, List<BillStepListVO> list) {
        activity = mContext;
        this.list = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clearData() {
        list.clear();
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int i) {
        return list.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder as its tag, so inflation and findViewById
        // happen only for new rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fault_deal_step_item, null);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.fault_step_content_id);
            holder.line_img = (ImageView) convertView.findViewById(R.id.fault_step_line_imv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillStepListVO stepListVO = list.get(position);
        String dealInfo=XmlTool.escape(stepListVO.getDeal_info());
        // The escaped text is compared with this literal; when they match, the row shows the fixed
        // "系统自动派发" text instead.
        if (dealInfo.equals("派单给：<null>。")){
        	dealInfo="系统自动派发";
        }
        holder.titleTextView.setText(dealInfo + "\n" + stepListVO.getOperate_end_time());
        
        //最后一个节点图片去掉
        if(position == list.size() -1){
        	// GONE rather than INVISIBLE, so the last row takes up no space for the image.
        	holder.line_img.setVisibility(View.GONE);
        } else {
        	// Needed because a recycled row may previously have been the last one with its image
        	// hidden.
        	holder.line_img.setVisibility(View.VISIBLE);
        }
        
        // The listener is replaced on each bind so that it captures the current position. The VO
        // goes in as a Serializable extra under "ARLARM_VO", the key FaultStepDetailActivity
        // reads.
        holder.titleTextView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(activity, FaultStepDetailActivity.class);
                intent.putExtra("ARLARM_VO", list.get(position));
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public TextView titleTextView;
        public ImageView line_img;
    }

}
