/*
 * Binds the three view fields of BillDetailActivity to views looked up by id in the given source,
 * and clears them again on reset.
 */
package com.dradatro.zj.itower.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

public class BillDetailActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails when the id is absent and names the quoted
     * field in its message.
     */
    public static void inject(ButterKnife.Finder finder, final com.dradatro.zj.itower.ui.BillDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_bottom, "field 'tabBottom'");
        target.tabBottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.itemViewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (EmptyLayout) view;
    }

    /**
     * Nulling the fields means the activity no longer holds its views after teardown.
     */
    public static void reset(com.dradatro.zj.itower.ui.BillDetailActivity target) {
        target.tabBottom = null;
        target.viewPager = null;
        target.mEmptyLayout = null;
    }
}
