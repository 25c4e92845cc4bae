/*
 * List adapter for announcements: each row uses announcement_listview_item, and convert copies
 * title, publisher, publish time and summary into its four text views through the ViewHolder.
 */
package com.dradatro.zj.itower.adapter;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.base.ListBaseAdapter;
import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;
import com.dradatro.zj.itower.model.AnnouncementListInfo;

/**
 * 公告列表行：标题、发布人、发布时间、摘要
 */
public class AnnouncementListAdapter extends ListBaseAdapter<AnnouncementListInfo> {

    @Override
    public int getListItemLayoutId() {
        // This layout must contain the four ids that convert fills.
        return R.layout.announcement_listview_item;
    }

    @Override
    public void convert(ViewHolder holder, AnnouncementListInfo item, int position) {
        holder.setText(R.id.announcement_title, item.getTitle());
        holder.setText(R.id.announcement_publisher, item.getPublisherName());
        holder.setText(R.id.announcement_time, item.getPublishTime());
        holder.setText(R.id.announcement_summary, item.getSummary());
    }
}
