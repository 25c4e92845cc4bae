/*
 * Reads FSU site details from the key-value storage of BaseModel. Each getter returns the string
 * held under the key of its own name; for example, getst_lon reads "st_lon".
 */
package com.dradatro.zj.itower.fsu.fsulist;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * Declares no fields. Every getter goes through getStr, so these key strings must match the keys
 * the model was filled with.
 */
public class FsuDetailInfo extends BaseModel<FsuDetailInfo> {

    /**
     * Identity of the site: id, name, code and type.
     */
    public String getst_id() {
        return getStr("st_id");
    }

    public String getst_name() {
        return getStr("st_name");
    }

    public String getst_code() {
        return getStr("st_code");
    }

    public String getst_type() {
        return getStr("st_type");
    }

    /**
     * Location codes for province, city and county, all returned as text.
     */
    public String getst_provinceid() {
        return getStr("st_provinceid");
    }

    public String getst_cityid() {
        return getStr("st_cityid");
    }

    public String getst_countyid() {
        return getStr("st_countyid");
    }

    public String getst_status() {
        return getStr("st_status");
    }

    /**
     * Dates come back as the stored strings. Any parsing or format check is left to the caller.
     */
    public String getst_deliverdate() {
        return getStr("st_deliverdate");
    }

    public String getst_address() {
        return getStr("st_address");
    }

    public String getst_expireddate() {
        return getStr("st_expireddate");
    }

    /**
     * These values are returned as stored strings, with no conversion to other types.
     */
    public String getst_ifrelief() {
        return getStr("st_ifrelief");
    }

    public String getst_ifexpire() {
        return getStr("st_ifexpire");
    }

    public String getst_property_right() {
        return getStr("st_property_right");
    }

    public String getst_powersupplyway() {
        return getStr("st_powersupplyway");
    }

    /**
     * Contact details, returned exactly as the model holds them.
     */
    public String getst_contact() {
        return getStr("st_contact");
    }

    public String getst_contact_tele() {
        return getStr("st_contact_tele");
    }

    public String getst_maintenance_factory() {
        return getStr("st_maintenance_factory");
    }

    public String getst_backuppowernum() {
        return getStr("st_backuppowernum");
    }

    public String getst_ifgenelec() {
        return getStr("st_ifgenelec");
    }

    public String getst_areaname() {
        return getStr("st_areaname");
    }

    /**
     * The area manager and the maintenance staff each have a name getter and a separate phone
     * getter.
     */
    public String getst_areamanager() {
        return getStr("st_areamanager");
    }

    public String getst_manager_tele() {
        return getStr("st_manager_tele");
    }

    public String getst_maintenance_person() {
        return getStr("st_maintenance_person");
    }

    public String getst_maintenance_tele() {
        return getStr("st_maintenance_tele");
    }

    public String getst_maintenance_personid() {
        return getStr("st_maintenance_personid");
    }

    /**
     * Longitude and latitude are strings, so a caller that maps the site must parse them to
     * numbers first.
     */
    public String getst_lon() {
        return getStr("st_lon");
    }

    public String getst_lat() {
        return getStr("st_lat");
    }

    public String getst_maintenance_period() {
        return getStr("st_maintenance_period");
    }

    /**
     * The operator fields and the wait time are also read without conversion.
     */
    public String getst_operators() {
        return getStr("st_operators");
    }

    public String getst_operators_level() {
        return getStr("st_operators_level");
    }

    public String getst_waittime() {
        return getStr("st_waittime");
    }

    public String getst_areamanager_name() {
        return getStr("st_areamanager_name");
    }

    public String getst_maintenance_roompersonid() {
        return getStr("st_maintenance_roompersonid");
    }

    public String getst_maintenance_roomperson() {
        return getStr("st_maintenance_roomperson");
    }

    public String getst_scene() {
        return getStr("st_scene");
    }

    public String getst_standby_power() {
        return getStr("st_standby_power");
    }

    public String getst_configoilmachine() {
        return getStr("st_configoilmachine");
    }

    public String getst_cell_security() {
        return getStr("st_cell_security");
    }

    public String getst_night_shift() {
        return getStr("st_night_shift");
    }
}
