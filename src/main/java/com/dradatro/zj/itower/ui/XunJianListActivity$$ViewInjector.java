/*
 * Binds the four view fields of XunJianListActivity to the views found under their resource ids in
 * the given source, and clears them again. The inject method casts each found view to its field's
 * type, so a layout view of another type throws a cast exception. The string names the field in
 * ButterKnife's error when the view is missing. The reset method nulls the same four fields.
 */
package com.dradatro.zj.itower.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;

public class XunJianListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dradatro.zj.itower.ui.XunJianListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemViewPager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.navibar, "field 'navibar'");
    target.navibar = (android.widget.LinearLayout) view;
  }

  public static void reset(com.dradatro.zj.itower.ui.XunJianListActivity target) {
    target.viewPager = null;
    target.btnBack = null;
    target.btnSearch = null;
    target.navibar = null;
  }
}
