/*
 * List adapter for fault task rows, using the shared bill_listview_item layout. getView inflates a
 * row once and caches its child views in a ViewHolder stored as the view's tag. At inflation it
 * also adds four tagged template rows to the common area. On each bind it sets the title colour
 * and the task serial. The rows come from mList, which callers fill through addAllData.
 */
package com.dradatro.zj.itower.devfault.tasklist;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;
import com.dradatro.zj.itower.common.view.MultiLineView;
import com.dradatro.zj.itower.devfault.vo.FaultTaskListVO;
import com.dradatro.zj.itower.fsu.fsulist.FsuInfoVO;

public class FaultTaskListAdapter extends BaseListViewAdapter<FaultTaskListVO> {

    public FaultTaskListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaultTaskListVO billVO = (FaultTaskListVO) mList.get(position);
        ViewHolder holder = null;
        // Only a fresh inflation creates the holder and the template rows; a recycled convertView
        // reuses both from its tag, so the four rows are never added twice.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_listview_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            holder.interfaceNum = (TextView) convertView.findViewById(R.id.bill_tv_endTime);
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            holder.telPhone = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            holder.billLayoutStatus = (LinearLayout) convertView.findViewById(R.id.bill_ly_state_list);
            holder.billLayoutBtns = (MultiLineView) convertView.findViewById(R.id.bill_layout_btns);
            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
            holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
            holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);

            for (int i = 0; i < 4; i++) {// 设置模板
                holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The colour state list is resolved from the base class's titleColorRes on every bind.
        ColorStateList csl = resource.getColorStateList(titleColorRes);
        holder.name.setTextColor(csl);
        holder.name.setText(billVO.getTaskSn());

        return convertView;
    }

    /**
     * Removes the existing icons before adding one, so a recycled row shows a single icon. A
     * registration status of "0" maps to the offline drawable; anything else, null included, maps
     * to the online one.
     */
    private void setStatusIcons(ViewHolder holder, FsuInfoVO billVO) {
        holder.billLayoutStatus.removeAllViews();
        if ("0".equalsIgnoreCase(billVO.getRegiststatus())) {
            holder.billLayoutStatus.addView(createImageView("", R.drawable.fsu_offline));
        } else {
            holder.billLayoutStatus.addView(createImageView("", R.drawable.fsu_online));
        }
    }

    /**
     * Fills the four template rows, found by their tags tag0 to tag3, with the device model, the
     * brand, the person in charge and the maintenance phone of an FsuInfoVO.
     */
    private void setShowData(ViewHolder holder, FsuInfoVO billVO) {
        setLayoutData(holder.billLayoutCommon, "tag0", "设备型号", billVO.getCatalog());
        setLayoutData(holder.billLayoutCommon, "tag1", "设备品牌", billVO.getBrand());
        setLayoutData(holder.billLayoutCommon, "tag2", "负责人", billVO.getMaintenMan());
        setLayoutData(holder.billLayoutCommon, "tag3", "维护电话", billVO.getMaintenTele());
    }

    /**
     * Per-row view cache; it is kept as the inflated view's tag and read back for recycled rows.
     */
    private final class ViewHolder {
        public TextView name;
        public TextView interfaceNum;
        public TextView telPhone, registstatus;
        public ImageButton showDetailsBtn;
        public LinearLayout billLayoutStatus;
        public LinearLayout billLayoutOther;
        public LinearLayout billLayoutCommon;
        public LinearLayout billLayoutItem;
        public MultiLineView billLayoutBtns;
    }

}
