/*
 * Binds thirteen widget fields of SendBillDetailFragment to views in an inflated layout, and
 * clears them again. inject looks up each id through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on the target. reset sets every one of those fields back to
 * null. inject must run before the fragment touches any widget, and reset belongs after its view
 * is gone so the fragment stops holding it.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;

public class SendBillDetailFragment$$ViewInjector {
  /**
   * source is the view or activity being searched. findRequiredView throws an error naming the
   * quoted field when an id is absent, so a layout lacking any of these ids stops injection
   * partway.
   */
  public static void inject(ButterKnife.Finder finder, final com.dradatro.zj.itower.fragment.SendBillDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_declarePerson, "field 'mDeclarePerson'");
    target.mDeclarePerson = (EditText) view;
    view = finder.findRequiredView(source, R.id.nosignal_radioBtn, "field 'mNosignal'");
    target.mNosignal = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tv_faultDesc, "field 'mFaultDesc'");
    target.mFaultDesc = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mContact'");
    target.mContact = (EditText) view;
    view = finder.findRequiredView(source, R.id.submitId, "field 'mSubmit'");
    target.mSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_contactTele, "field 'mContactTele'");
    target.mContactTele = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_billTitle, "field 'mbBillTitle'");
    target.mbBillTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_station, "field 'mStationName'");
    target.mStationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_declareTelepho, "field 'mdeclareTelepho'");
    target.mdeclareTelepho = (EditText) view;
    view = finder.findRequiredView(source, R.id.radioGroup_faultType, "field 'mFaultType'");
    target.mFaultType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'mCustomerName'");
    target.mCustomerName = (EditText) view;
    view = finder.findRequiredView(source, R.id.generelec_radioBtn, "field 'mgGenerelec'");
    target.mgGenerelec = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.other_radioBtn, "field 'mOther'");
    target.mOther = (RadioButton) view;
  }

  /**
   * Nulls exactly the set of fields inject assigns, so adding a binding means editing both
   * methods.
   */
  public static void reset(com.dradatro.zj.itower.fragment.SendBillDetailFragment target) {
    target.mDeclarePerson = null;
    target.mNosignal = null;
    target.mFaultDesc = null;
    target.mContact = null;
    target.mSubmit = null;
    target.mContactTele = null;
    target.mbBillTitle = null;
    target.mStationName = null;
    target.mdeclareTelepho = null;
    target.mFaultType = null;
    target.mCustomerName = null;
    target.mgGenerelec = null;
    target.mOther = null;
  }
}
