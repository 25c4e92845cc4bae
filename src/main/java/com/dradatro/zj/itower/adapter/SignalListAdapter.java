/*
 * Shows each DevSemaphoreInfo as a semaphore row, with its name, type, status and measured value
 * as text.
 */
package com.dradatro.zj.itower.adapter;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.fsu.reldevice.devsemaphore.DevSemaphoreInfo;

public class SignalListAdapter extends ListBaseAdapter<DevSemaphoreInfo> {

    @Override
    public void convert(ViewHolder holder, DevSemaphoreInfo item, int position) {
        holder.setText(R.id.semaphore_name, item.getsemaphoreName());
        holder.setText(R.id.semaphoreType_txt, item.getsemaphoreType());
        holder.setText(R.id.semaphoreStatus_txt, item.getsemaphoreStatus());
        holder.setText(R.id.measuredVal_txt, item.getmeasuredVal());

        // Every row gets the same drawable; the status appears only as text, not in the image.
        holder.setImageView(R.id.semaphore_status).setBackgroundResource(R.drawable.list_dev_semaphore_icon);
    }

    @Override
    public int getListItemLayoutId() {
        return R.layout.semaphore_listview_item;
    }

}
