/*
 * Caches a list row's child views. get() inflates a new row and tags it with its holder, or
 * returns the holder already tagged on a recycled row. getView finds each id once and then serves
 * it from a SparseArray; the setText and setImageView helpers are typed lookups on top of it.
 */
package com.dradatro.zj.itower.common.baseAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表行的控件缓存：按 id 查找一次，之后复用
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is how get() finds the holder again when the row is recycled.
        convertView.setTag(this);
    }

    /* 复用已有的行，否则新建 */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled view without a ViewHolder tag is not reused; a new row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong widget type fails at the caller with
        // ClassCastException.
        return (T) view;
    }

    public TextView setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return view;
    }

    /**
     * Only returns the TextView; unlike the two-argument form, it changes nothing.
     */
    public TextView setText(int viewId) {
        return getView(viewId);
    }

    public ImageView setImageView(int viewId) {
        return getView(viewId);
    }
}
