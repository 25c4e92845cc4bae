/*
 * Generic adapter that keeps rows in a list, inflates or reuses each row through ViewHolder with
 * the layout id given at construction, and lets the subclass bind data in convert; clear and
 * addItem change the list and refresh the view.
 */
package com.dradatro.zj.itower.common.baseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：按行布局生成行，由 convert 填充
 */
public abstract class CommonAdapter<M> extends BaseAdapter {

    protected Context mContext;
    protected List<M> mDatas = new ArrayList<M>();
    private final int itemLayoutId;

    public CommonAdapter(Context context, int itemLayoutId) {
        this.mContext = context;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolder holder, M item);

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addItem(List<M> items) {
        // items must not be null, because addAll throws on null, unlike ListBaseAdapter.addData,
        // which skips it.
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public M getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with the context given at construction, not the parent's.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, itemLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
