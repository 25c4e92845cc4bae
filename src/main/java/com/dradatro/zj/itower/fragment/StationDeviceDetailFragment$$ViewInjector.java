/*
 * Binds the list view that StationDeviceDetailFragment declares to the view with id id_ulist in
 * its layout, and clears that binding again in reset.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;
import com.ixdevia.uilistview.ui.UiListView;

/**
 * >>>>B类，由ButterKnife框架自动生成<<<<<br>
 *
 */
public class StationDeviceDetailFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, StationDeviceDetailFragment target, Object source) {
    View view;
    // findRequiredView looks up id_ulist in the given source, and the quoted field text names the
    // field it is meant for.
    view = finder.findRequiredView(source, R.id.id_ulist, "field 'listView'");
    target.listView = (UiListView) view;
    
  }

  public static void reset(StationDeviceDetailFragment target) {
    // Leaves the fragment holding no reference to the old list view.
    target.listView = null;
    
  }
}
