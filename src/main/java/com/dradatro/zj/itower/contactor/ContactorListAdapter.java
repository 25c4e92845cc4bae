/*
 * Binds each ContactorVO to a reused list row that shows the name, a phone row and a button that
 * dials the number. Rows are inflated once and their child views are cached in a ViewHolder stored
 * as the row's tag. Every later call only rebinds the data.
 */
package com.dradatro.zj.itower.contactor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;
import com.dradatro.framework.util.StringUtils;
import com.dradatro.zj.itower.common.baselist.BaseListViewAdapter;

public class ContactorListAdapter extends BaseListViewAdapter<ContactorVO> {

    public ContactorListAdapter(Activity context) {
        super(context);
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactorVO contactorVO = mList.get(position);
        
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.bill_listview_item, null);
            // 标题名称
            holder.name = (TextView) convertView.findViewById(R.id.bill_tv_mainSn);
            // 明细按钮
            holder.showDetailsBtn = (ImageButton) convertView.findViewById(R.id.bill_bt_showdetail);
            // Set only when the row is created, because every contact row uses the same call icon.
            holder.showDetailsBtn.setImageResource(R.drawable.title_call_icon);
            // 左侧图片
            holder.header = (TextView) convertView.findViewById(R.id.bill_tv_billOpt);
            holder.header.setBackgroundResource(R.drawable.contactor);

            holder.billLayoutCommon = (LinearLayout) convertView.findViewById(R.id.bill_ly_common);
            holder.billLayoutOther = (LinearLayout) convertView.findViewById(R.id.bill_ly_other);
            holder.billLayoutItem = (LinearLayout) convertView.findViewById(R.id.bill_ly_item_layout);

            // do common array list
            for (int i = 0; i < 1; i++) {
                // Adds one row tagged tag0 to the common area; setShowData looks up that tag to
                // fill in the phone number on each bind.
                holder.billLayoutCommon.addView(creatLayout("tag" + i, null, null));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reassigned on every bind because a recycled row may now show a different contact, and
        // the listener must dial the one captured here.
        holder.showDetailsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                String telno = StringUtils.trimToEmpty(contactorVO.getTelno());
                // A blank or null number trims to empty and does nothing; ACTION_CALL dials
                // directly, and Android requires the CALL_PHONE permission for it.
                if (!"".equals(telno)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telno));
                    mContext.startActivity(intent);
                }
            }

        });
        
        // Built from the inherited titleColorRes, so the name's color can follow the row's state.
        final ColorStateList csl = resource.getColorStateList(titleColorRes);
        holder.name.setTextColor(csl);
        holder.name.setText(contactorVO.getName());
        
        setShowData(holder, contactorVO);
        
        return convertView;
    }
    
    // 针对每一个标签数据进行拆分后赋值进去
    private void setShowData(ViewHolder holder, ContactorVO contactorVO) {
        // common node
        setLayoutData(holder.billLayoutCommon, "tag0", "电话", contactorVO.getTelno());
    }

    private final class ViewHolder {
        public TextView id;
        public TextView name;
        public TextView telno;
        public TextView header;
        public ImageButton showDetailsBtn;
        public LinearLayout billLayoutCommon; // 准备做成灵活配置的布局 (添加多个普通的textView)
        public LinearLayout billLayoutOther; // 其他布局
        public LinearLayout billLayoutItem; // 存放 commonItem otherItem
    }
    
}
