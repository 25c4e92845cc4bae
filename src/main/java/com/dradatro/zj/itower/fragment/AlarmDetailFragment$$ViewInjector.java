/*
 * Looks up the view with id id_ulist in the source, failing if it is absent, and stores it as the
 * target's listView; reset clears that reference.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;
import com.ixdevia.uilistview.ui.UiListView;

public class AlarmDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlarmDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_ulist, "field 'listView'");
    target.listView = (UiListView) view;
  }

  public static void reset(AlarmDetailFragment target) {
    target.listView = null;
  }
}
