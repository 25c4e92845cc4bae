/*
 * Binds the signal performance layout's views to the fragment's fields by id and casting, and
 * reset sets the same five fields back to null.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

public class SignalPerformanceFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field; the quoted text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final SignalPerformanceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'mStationName'");
    target.mStationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signal_performance_value, "field 'mPerformanceName'");
    target.mPerformanceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_signal_name, "field 'mSignalName'");
    target.mSignalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'mdeviceName'");
    target.mdeviceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (EmptyLayout) view;
  }

  public static void reset(SignalPerformanceFragment target) {
    target.mStationName = null;
    target.mPerformanceName = null;
    target.mSignalName = null;
    target.mdeviceName = null;
    target.mErrorLayout = null;
  }
}
