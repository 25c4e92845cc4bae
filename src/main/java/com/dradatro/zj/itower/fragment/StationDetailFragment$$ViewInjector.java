/*
 * Binds the required list view with id id_ulist to the station detail fragment's listView field;
 * reset clears that field to null.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;
import com.ixdevia.uilistview.ui.UiListView;

public class StationDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StationDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_ulist, "field 'listView'");
    target.listView = (UiListView) view;
  }

  public static void reset(StationDetailFragment target) {
    target.listView = null;
  }
}
