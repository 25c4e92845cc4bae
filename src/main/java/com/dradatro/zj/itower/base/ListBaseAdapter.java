/*
 * Holds the rows of a paged list and draws each one through ViewHolder with the subclass's row
 * layout, leaving convert to fill in the views; addData appends, clear empties, and both tell the
 * list to redraw.
 */
package com.dradatro.zj.itower.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradatro.zj.itower.common.baseAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的适配器：保存已加载的数据，行由 convert 填充
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected List<T> mDatas = new ArrayList<T>();

    public abstract int getListItemLayoutId();

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Returns the live list, not a copy; BaseListFragment reads it to check for duplicates.
     */
    public List<T> getData() {
        return mDatas;
    }

    public void addData(List<T> data) {
        // A null page adds nothing, but the change is still notified.
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null instead of throwing, so convert must accept a null
        // item.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, getListItemLayoutId());
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
