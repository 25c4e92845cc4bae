/*
 * Vertical LinearLayout that collects BasicItem rows and, on commit(), inflates one container
 * holding a row view per item, each styled by its position (single, top, middle or bottom). XML
 * attributes read in the constructor apply to every row. Rows added, or clickability changed,
 * after commit() appear only on the next commit(), which rebuilds all views. Clicks go to one
 * optional ClickListener.
 */
package com.ixdevia.uilistview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevia.uilistview.R;
import com.ixdevia.uilistview.model.BasicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouped list of rows (title, subtitle, value, chevron) in a rounded container; rows are
 * added, then built by commit().
 */
public class UiListView extends LinearLayout {

    /** Row clicks: onClick(index) is optional, onClick(index, tagName) required. */
    public abstract static class ClickListener {
        /**
         * Called first on each click, before the tag-name variant; it does nothing unless
         * overridden.
         */
        public void onClick(int index) {
        }

        public abstract void onClick(int index, String tagName);
    }

    private List<BasicItem> items = new ArrayList<BasicItem>();
    private ClickListener clickListener;
    private boolean alignCenter;
    private boolean textBold;
    private boolean showChevron = true;
    private boolean singleItem;
    private boolean rowsClickable = true;

    public UiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Unset attributes default to false, except showChevron, which defaults to true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIListView);
        alignCenter = a.getBoolean(R.styleable.UIListView_alignCenter, false);
        textBold = a.getBoolean(R.styleable.UIListView_textBold, false);
        showChevron = a.getBoolean(R.styleable.UIListView_showChevron, true);
        singleItem = a.getBoolean(R.styleable.UIListView_singleItem, false);
        a.recycle();
    }

    public void addBasicItem(BasicItem item) {
        items.add(item);
    }

    public void addBasicItem(String title, String subtitle, String value) {
        items.add(new BasicItem(title, subtitle, value));
    }

    public void addBasicItem(String title, int color) {
        BasicItem item = new BasicItem(title, null, null);
        item.setColor(color);
        items.add(item);
    }

    /**
     * Drops both the models and the built views, so the list is empty at once without a commit().
     */
    public void clear() {
        items.clear();
        removeAllViews();
    }

    /** false keeps every row from reacting to clicks. */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        rowsClickable = clickable;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /** Builds the rows added so far. */
    public void commit() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this view as parent only to get layout params (attach false); it is added
        // last, once every row is in place.
        View container = inflater.inflate(R.layout.list_container, this, false);
        ViewGroup rows = (ViewGroup) container.findViewById(R.id.viewsContainer);
        for (int i = 0; i < items.size(); i++) {
            rows.addView(buildRow(inflater, rows, i));
        }
        addView(container);
    }

    private View buildRow(LayoutInflater inflater, ViewGroup parent, final int index) {
        int layout;
        // A lone item, or the singleItem attribute, gives every row the single style; e.g. with
        // three items, index 0 is top, 1 is middle and 2 is bottom.
        if (items.size() == 1 || singleItem) {
            layout = R.layout.list_item_single;
        } else if (index == 0) {
            layout = R.layout.list_item_top;
        } else if (index == items.size() - 1) {
            layout = R.layout.list_item_bottom;
        } else {
            layout = R.layout.list_item_middle;
        }
        final BasicItem item = items.get(index);
        View row = inflater.inflate(layout, parent, false);
        TextView title = (TextView) row.findViewById(R.id.title);
        title.setText(item.getTitle());
        if (textBold) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (alignCenter) {
            ((LinearLayout) row.findViewById(R.id.textContainer)).setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        }
        TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
        // A null or empty subtitle keeps the visibility set in the layout; only a non-empty one is
        // made visible.
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            subtitle.setText(item.getSubtitle());
            subtitle.setVisibility(VISIBLE);
        }
        TextView value = (TextView) row.findViewById(R.id.itemCount);
        value.setText(item.getRightText());
        // Colour 0 means none; e.g. addBasicItem(title, color) leaves rightText null, so the
        // colour goes to the title as well as to the empty value view.
        if (item.getColor() != 0) {
            value.setTextColor(item.getColor());
            if (item.getRightText() == null) {
                title.setTextColor(item.getColor());
            }
        }
        // The chevron shows only when both the list-wide attribute and the item allow it.
        row.findViewById(R.id.chevron).setVisibility(showChevron && item.isShowChevron() ? VISIBLE : GONE);
        View clickArea = row.findViewById(R.id.itemContainer);
        // Rows that aren't clickable get no listener at all, so taps on them do nothing.
        if (item.isClickable() && rowsClickable) {
            clickArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after commit() still
                    // works; with none set, clicks are ignored.
                    if (clickListener != null) {
                        clickListener.onClick(index);
                        clickListener.onClick(index, item.getTagName());
                    }
                }
            });
        }
        return row;
    }
}
