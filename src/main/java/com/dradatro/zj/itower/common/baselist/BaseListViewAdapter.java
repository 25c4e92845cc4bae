/*
 * Abstract BaseAdapter over the list mList; subclasses only supply getView. The helpers build and
 * update key/value rows. creatLayout makes a horizontal row tagged typeName, holding TextViews
 * tagged "title"+typeName and "value"+typeName. setLayoutData and setLayoutTextViewValueColor
 * later find those views by tag to change text and colors. createImageView builds either a text
 * badge or an icon. Only remove notifies the list; after the add and clean methods the caller must
 * call notifyDataSetChanged.
 */
package com.dradatro.zj.itower.common.baselist;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.bj.itower.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    /*
     * 上下文
     */
    public Activity mContext;
    /*
     * list数据
     */
    public ArrayList<T> mList = new ArrayList<T>();
    public LayoutInflater mInflater;
    public Resources resource;
    /**
     * Color resource ids used by setLayoutData; creatLayout uses black and gray directly instead.
     */
    public int titleColorRes;
    private int valueColorRes;

    public BaseListViewAdapter(Activity context) {
        this.mInflater = LayoutInflater.from(context);
        mContext = context;
        // Resources come from the activity's base context.
        resource = (Resources) mContext.getBaseContext().getResources();
        titleColorRes = R.color.black;
        valueColorRes = R.color.gray;
    }

    /**
     * Removes the first element equal to the argument and redraws at once, unlike the other
     * mutators.
     */
    public void remove(Object object) {
        mList.remove(object);
        this.notifyDataSetChanged();
    }

    /**
     * Appends without notifying; callers such as BaseListViewActivity.completeRefresh do that
     * afterwards.
     */
    public void addAllData(List<T> mList_Items) {
        this.mList.addAll(mList_Items);
    }

    public void addData(T obj) {
        this.mList.add(obj);
    }

    /**
     * Does not notify; BaseListViewActivity.setListAdapter calls it on an adapter that is being
     * replaced.
     */
    public void cleanData() {
        mList.clear();

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Item ids are just positions, so they change when rows are removed.
        return arg0;
    }

    /**
     * @abstract 重写此方法为视图提供数据内容
     */
    @Override
    public abstract View getView(int index, View view, ViewGroup group);

    /**
     * @abstract 图标
     */
    public View createImageView(String text, int imageResource) {
        final View view;
        // Non-empty text gives a TextView with white 12sp text over an optional background, where
        // a resource of 0 means no background. Null or empty text gives an ImageView instead.
        if (!TextUtils.isEmpty(text)) {
            final LinearLayout.LayoutParams tLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tLayoutParams.setMargins(0, 0, 0, 0);
            final TextView myTextView = new TextView(mContext);
            view = myTextView;
            myTextView.setLayoutParams(tLayoutParams);
            if (imageResource != 0) {
                myTextView.setBackgroundResource(imageResource);
            }
            myTextView.setTextColor(Color.WHITE);
            myTextView.setTextSize(12);
            myTextView.setText(text);
        } else {
            View statusView = new ImageView(mContext);
            view = statusView;
            ((ImageView) statusView).setImageResource(imageResource);
            ((ImageView) statusView).setPadding(3, 0, 3, 0);
        }
        return view;
    }

    public LinearLayout creatLayout(String typeName, String name, String content) {

        LinearLayout myLinearLayout = new LinearLayout(mContext);
        // The tags let setLayoutData find these views later. findViewWithTag returns the first
        // match, so each typeName must be unique within the view it searches.
        myLinearLayout.setTag(typeName);
        myLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        myLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // One params object is shared by both TextViews.
        final LinearLayout.LayoutParams tLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        tLayoutParams.setMargins(0, 0, 0, 0);

        final TextView myTextView_name = new TextView(mContext);
        myTextView_name.setLayoutParams(tLayoutParams);
        myTextView_name.setPadding(20, 2, 0, 2);
        myTextView_name.setTextSize(14);
        myTextView_name.setTag("title" + typeName);

        ColorStateList csl = resource.getColorStateList(R.color.black);
        if (csl != null) {
            myTextView_name.setTextColor(csl);
        }

        myTextView_name.setText(parseTitle(name));

        myLinearLayout.addView(myTextView_name);

        final TextView myTextView_content = new TextView(mContext);
        myTextView_content.setLayoutParams(tLayoutParams);
        myTextView_content.setPadding(3, 2, 3, 2);

        myTextView_content.setTextSize(14);
        csl = resource.getColorStateList(R.color.gray);
        if (csl != null) {
            myTextView_content.setTextColor(csl);
        }

        myTextView_content.setText(content);
        myTextView_content.setTag("value" + typeName);

        myLinearLayout.addView(myTextView_content);
        return myLinearLayout;
    }

    private String parseTitle(String title) {
        // For example, "是否完成" becomes "完成:", and null becomes an empty string.
        return title != null ? title.replace("是否", "") + ":" : "";
    }

    public void setLayoutData(View view, String typeName, String name,
                              String content) {
        LinearLayout myLinearLayout = (LinearLayout) view
                .findViewWithTag(typeName);
        // Returns silently when no row with this typeName was built, for example one never made by
        // creatLayout.
        if (myLinearLayout == null)
            return;
        TextView myTextView_name = (TextView) view.findViewWithTag("title"
                + typeName);
        // Only a colon is appended here; parseTitle is not applied, so "是否" is kept.
        myTextView_name.setText(name + ":");

        // Reads titleColorRes and valueColorRes, so subclasses that change these fields recolor
        // rows updated here.
        ColorStateList csl = resource.getColorStateList(titleColorRes);

        myTextView_name.setTextColor(csl);

        TextView myTextView_content = (TextView) view.findViewWithTag("value"
                + typeName);
        myTextView_content.setText(content);

        csl = resource.getColorStateList(valueColorRes);
        myTextView_content.setTextColor(csl);
        // Rows can be hidden in a layout and revealed only once data is filled in.
        myLinearLayout.setVisibility(View.VISIBLE);
    }

    public void setLayoutTextViewValueColor(View view, String typeName,
                                            int drawColor) {
        LinearLayout myLinearLayout = (LinearLayout) view
                .findViewWithTag(typeName);
        if (myLinearLayout == null)
            return;
        TextView myTextView_content = (TextView) view.findViewWithTag("value"
                + typeName);
        // drawColor must be a color resource id, not an ARGB value, because it goes to
        // getColorStateList.
        ColorStateList csl = resource.getColorStateList(drawColor);
        myTextView_content.setTextColor(csl);
    }
}
