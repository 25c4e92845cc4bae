/*
 * Binds each FsuInfoVO in the base adapter's list to a recycled bill_listview_item row. Each row
 * shows name and city text, an online or offline icon, four label/value rows, and a details button
 * that opens FsuDetailActivity with the item. Child views are looked up once per newly inflated
 * row and cached in a ViewHolder stored as the view's tag. The four value rows are created under
 * tags tag0 to tag3, and setShowData later fills them through setLayoutData by those same tags, so
 * the loop count and the tag names must stay in step.
 */
package com.dradatro.zj.itower.fsu.fsulist;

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
import com.dradatro.zj.itower.fsu.fsudetail.FsuDetailActivity;

/**
 * fsu列表适配器
 */
public class FsuInfoListAdapter extends BaseListViewAdapter<FsuInfoVO> {

    public FsuInfoListAdapter(Activity context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Read before the recycling check and kept final so the click listener below can capture
        // the item for this position.
        final FsuInfoVO billVO = mList.get(position);
        if ( convertView == null ) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_listview_item, null);

            //获取控件实例
            holder.name = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            holder.interfaceNum = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);

            holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
            holder.billLayoutBtns = (MultiLineView) convertView.findViewById(R.id.bill_layout_btns);
            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
            holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
            holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);

            ((TextView) convertView.findViewById(R.id.bill_tv_billOpt)).setBackgroundResource(R.drawable.bill_fsu_list_icon);

            //动态初始化4个条目
            for (int i = 0; i < 4; i++) {
                // "tag" + i gives tag0, tag1, tag2 and tag3, the exact tags setShowData looks up.
                holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind, so a recycled row opens the item now at this
        // position rather than the one it was first built for.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				Intent enterIntent = new Intent(FsuInfoListAdapter.this.mContext, FsuDetailActivity.class);
                enterIntent.putExtra("FSUINFOVO", billVO);
                FsuInfoListAdapter.this.mContext.startActivity(enterIntent);
			}

        });

        // resource and titleColorRes come from the base adapter; the color is reapplied on each
        // bind, including for recycled rows.
        ColorStateList csl = resource.getColorStateList(titleColorRes);
        holder.name.setTextColor(csl);
        holder.name.setText(billVO.getSt_name());
        holder.interfaceNum.setText(billVO.getSt_cityid());
        setStatusIcons(holder, billVO);
        setShowData(holder, billVO);
        return convertView;
    }

    /** 根据注册状态设置在线/离线图标
    *
    * @param holder
    * @param billVO
    */
   private void setStatusIcons(ViewHolder holder, FsuInfoVO billVO) {
       // Clearing first matters on recycled rows, which would otherwise collect one more icon each
       // time they are bound.
       holder.billLayoutStatus.removeAllViews();

       // Only "0", compared ignoring case, shows the offline icon; every other value, including
       // null, shows the online icon.
       if("0".equalsIgnoreCase(billVO.getRegiststatus())){
    	   holder.billLayoutStatus.addView(createImageView("", R.drawable.fsu_offline));
       }else{
    	   holder.billLayoutStatus.addView(createImageView("", R.drawable.fsu_online));
       }

   }

    /**
     * 显示详细信息.
     * @param holder
     * @param billVO
     */
    private void setShowData(ViewHolder holder, FsuInfoVO billVO) {

        // 公共数据
        setLayoutData(holder.billLayoutCommon, "tag0", "站址编码",
                billVO.getSt_code());
        // Each call writes a label and value into the row that has the given tag inside
        // billLayoutCommon.
        setLayoutData(holder.billLayoutCommon, "tag1", "站址类型",
        		billVO.getSt_type());
        setLayoutData(holder.billLayoutCommon, "tag2", "区域经理", billVO
                .getSt_areamanager_name());
        setLayoutData(holder.billLayoutCommon, "tag3", "包站人",
        		billVO.getContractMan());
    }

    /**
     * Holds the child views found once per inflated row so later binds skip the findViewById
     * lookups.
     */
    private final class ViewHolder{

        public TextView name;
        public TextView interfaceNum;
        public TextView registstatus;
        public TextView telPhone;
        public ImageButton showDetailsBtn;

        public  MultiLineView billLayoutBtns;
        public  LinearLayout billLayoutCommon;
        public  LinearLayout billLayoutOther;
        public  LinearLayout billLayoutStatus;
        public  LinearLayout billLayoutItem;
    }

}
