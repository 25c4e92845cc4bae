/*
 * Connects the TextView fields of FsuTagFragment to views found by resource id, and later drops
 * those references again. inject asks the Finder for each id in the source, casts the result to
 * TextView and assigns it to the matching field. reset sets the same 36 fields back to null. The
 * source must already hold the inflated layout when inject runs, which FsuTagFragment arranges by
 * calling ButterKnife.inject(this, view) right after setContentView.
 */
package com.dradatro.zj.itower.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dradatro.bj.itower.R;

/**
 * ButterKnife finds this class by reflection from the target's class name plus the $$ViewInjector
 * suffix, so the class and package names have to stay in step with FsuTagFragment.
 */
public class FsuTagFragment$$ViewInjector {
  /**
   * Source is an Object because the Finder decides how to search it: for example, through
   * findViewById on a View or on an Activity. For each field there is a pair of lines: a required
   * lookup, then a cast. findRequiredView throws an IllegalStateException when the id is not in
   * the source, and the quoted text is the field description it puts in that message. If the view
   * at an id is not a TextView, the cast throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.dradatro.zj.itower.fragment.FsuTagFragment target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to be
    // cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.st_areamanager_name_txt, "field 'mSt_areamanager_name'");
    target.mSt_areamanager_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_manager_tele_txt, "field 'mSt_manager_tele'");
    target.mSt_manager_tele = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_address_txt, "field 'mSt_address'");
    target.mSt_address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_expireddate_txt, "field 'mSt_expireddate'");
    target.mSt_expireddate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_ifexpire_txt, "field 'mSt_ifexpire'");
    target.mSt_ifexpire = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_backuppowernum_txt, "field 'mSt_backuppowernum'");
    target.mSt_backuppowernum = (android.widget.TextView) view;
    // Both mSt_maintenance_tele1 and mSt_maintenance_tele carry the st_maintenance_tele_txt id, so
    // a single lookup serves them both. After this, the two fields refer to the same TextView
    // instance.
    view = finder.findRequiredView(source, R.id.st_maintenance_tele_txt, "field 'mSt_maintenance_tele1' and field 'mSt_maintenance_tele'");
    target.mSt_maintenance_tele1 = (android.widget.TextView) view;
    target.mSt_maintenance_tele = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_areaname_txt, "field 'mSt_areaname'");
    target.mSt_areaname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_contact_txt, "field 'mSt_contact'");
    target.mSt_contact = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_operators_txt, "field 'mSt_operators'");
    target.mSt_operators = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_ifrelief_txt, "field 'mSt_ifrelief'");
    target.mSt_ifrelief = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_maintenance_roomperson_txt, "field 'mSt_maintenance_roomperson'");
    target.mSt_maintenance_roomperson = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_property_right_txt, "field 'mSt_property_right'");
    target.mSt_property_right = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_contact_tele_txt, "field 'mSt_contact_tele'");
    target.mSt_contact_tele = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_provinceid_txt, "field 'mSt_provinceid'");
    target.mSt_provinceid = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_type_txt, "field 'mSt_type'");
    target.mSt_type = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_maintenance_person_txt, "field 'mSt_maintenance_person'");
    target.mSt_maintenance_person = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_ifgenelec_txt, "field 'mSt_ifgenelec'");
    target.mSt_ifgenelec = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_operators_level_txt, "field 'mSt_operators_level'");
    target.mSt_operators_level = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_standby_power_txt, "field 'mSt_standby_power'");
    target.mSt_standby_power = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_countyid_txt, "field 'mSt_countyid'");
    target.mSt_countyid = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_lat_txt, "field 'mSt_lat'");
    target.mSt_lat = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_cell_security_txt, "field 'mSt_cell_security'");
    target.mSt_cell_security = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_cityid_txt, "field 'mSt_cityid'");
    target.mSt_cityid = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_night_shift_txt, "field 'mSt_night_shift'");
    target.mSt_night_shift = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_powersupplyway_txt, "field 'mSt_powersupplyway'");
    target.mSt_powersupplyway = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_status_txt, "field 'mSt_status'");
    target.mSt_status = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_id_txt, "field 'mSt_id'");
    target.mSt_id = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_deliverdate_txt, "field 'mSt_deliverdate'");
    target.mSt_deliverdate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_maintenance_factory_txt, "field 'mSt_maintenance_factory'");
    target.mSt_maintenance_factory = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_scene_txt, "field 'mSt_scene'");
    target.mSt_scene = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_configoilmachine_txt, "field 'mst_configoilmachine'");
    target.mst_configoilmachine = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_name_txt, "field 'mSt_name'");
    target.mSt_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_lon_txt, "field 'mSt_lon'");
    target.mSt_lon = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.st_waittime_txt, "field 'mSt_waittime'");
    // This is the last of the 36 assignments, and the lookups follow the order listed here, not
    // the order of the field declarations. If a required lookup fails partway through, the fields
    // before it are already set and the fields after it stay null.
    target.mSt_waittime = (android.widget.TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigns, including both names that share the
   * maintenance-tele view. This releases the target's hold on the view hierarchy. Any setText on
   * these fields after reset throws a NullPointerException until inject runs again.
   */
  public static void reset(com.dradatro.zj.itower.fragment.FsuTagFragment target) {
    target.mSt_areamanager_name = null;
    target.mSt_manager_tele = null;
    target.mSt_address = null;
    target.mSt_expireddate = null;
    target.mSt_ifexpire = null;
    target.mSt_backuppowernum = null;
    // Each of the two fields that alias one view is cleared on its own, because clearing one does
    // not clear the other.
    target.mSt_maintenance_tele1 = null;
    target.mSt_maintenance_tele = null;
    target.mSt_areaname = null;
    target.mSt_contact = null;
    target.mSt_operators = null;
    target.mSt_ifrelief = null;
    target.mSt_maintenance_roomperson = null;
    target.mSt_property_right = null;
    target.mSt_contact_tele = null;
    target.mSt_provinceid = null;
    target.mSt_type = null;
    target.mSt_maintenance_person = null;
    target.mSt_ifgenelec = null;
    target.mSt_operators_level = null;
    target.mSt_standby_power = null;
    target.mSt_countyid = null;
    target.mSt_lat = null;
    target.mSt_cell_security = null;
    target.mSt_cityid = null;
    target.mSt_night_shift = null;
    target.mSt_powersupplyway = null;
    target.mSt_status = null;
    target.mSt_id = null;
    target.mSt_deliverdate = null;
    target.mSt_maintenance_factory = null;
    target.mSt_scene = null;
    target.mst_configoilmachine = null;
    target.mSt_name = null;
    target.mSt_lon = null;
    target.mSt_waittime = null;
  }
}
