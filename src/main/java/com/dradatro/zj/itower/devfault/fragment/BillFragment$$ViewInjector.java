/*
 * Fills BillFragment's six view fields with views looked up by id in a source, and clears them
 * again. ButterKnife.inject, called from BillFragment.initView, runs inject, and reset undoes it.
 */
package com.dradatro.zj.itower.devfault.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;
import com.dradatro.zj.itower.ui.empty.EmptyLayout;

public class BillFragment$$ViewInjector {
  /**
   * findRequiredView fails at once, naming the quoted field, when a layout lacks one of these ids,
   * so no field is left null. Each cast also fails if the view found has a different class.
   */
  public static void inject(ButterKnife.Finder finder, final BillFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.billid_txt, "field 'mBillId'");
    target.mBillId = (TextView) view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (EmptyLayout) view;
    view = finder.findRequiredView(source, R.id.bill_status_txt, "field 'mBillStatus'");
    target.mBillStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.business_type_txt, "field 'mBillType'");
    target.mBillType = (TextView) view;
    view = finder.findRequiredView(source, R.id.dispatchtime_txt, "field 'mDispatchtime'");
    target.mDispatchtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.billtitle_txt, "field 'mBilltitle'");
    target.mBilltitle = (TextView) view;
  }

  /**
   * After this, all six fields stay null until inject runs again.
   */
  public static void reset(BillFragment target) {
    target.mBillId = null;
    target.mErrorLayout = null;
    target.mBillStatus = null;
    target.mBillType = null;
    target.mDispatchtime = null;
    target.mBilltitle = null;
  }
}
