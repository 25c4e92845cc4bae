/*
 * Shows each ContactorInfo as a row with the contact's name and phone number, using the
 * contactor_listview_item layout.
 */
package com.dradatro.zj.itower.adapter;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.ContactorInfo;

/**
 * 联系人列表
 */
public class ContactorAdapter extends ListBaseAdapter<ContactorInfo> {

    @Override
    public int getListItemLayoutId() {
        return R.layout.contactor_listview_item;
    }

    /**
     * The position argument is not used; each row depends only on its item.
     */
    @Override
    public void convert(ViewHolder holder, ContactorInfo item, int positon) {
        holder.setText(R.id.contactor_name, item.getName());
        holder.setText(R.id.contactor_phone_txt, item.getTelNo());

    }
}
