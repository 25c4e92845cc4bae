/*
 * Binds the open button and the signal-name text view of StationDevice_OpenDoorFragment to their
 * views in the door layout, and reset clears both.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;

/**
 * >>>>B类，由ButterKnife框架自动生成<<<<<br>
 *
 */
public class StationDevice_OpenDoorFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, StationDevice_OpenDoorFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doorkey_open_btn, "field 'opendoorBtn'");
    target.opendoorBtn = (Button) view;
    // The text view for the signal name is found by doorkey_opendoor_semaphoreId, and the button
    // is found by doorkey_open_btn.
    view = finder.findRequiredView(source, R.id.doorkey_opendoor_semaphoreId, "field 'semaphoreIdEdt'");
    target.semaphoreIdEdt = (TextView) view;
    
  }

  public static void reset(StationDevice_OpenDoorFragment target) {
    // Both fields are cleared, so neither keeps a view after reset.
    target.opendoorBtn = null;
    target.semaphoreIdEdt = null;
    
  }
}
