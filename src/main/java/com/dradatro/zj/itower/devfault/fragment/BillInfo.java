/*
 * Wraps one bill record as a BaseModel and exposes its fields as Strings, each read by getStr
 * under a fixed lowercase key, mostly the getter's name after get. Besides the bill's own keys
 * there are groups of keys prefixed ala_, r_device_ and st_, and the prefixes are plain parts of
 * the key text. Only four keys, billstatus, ala_subobjtype, ala_origlevel and ala_alarmlevel, have
 * setters, and each writes through set under the same key its getter reads. Nothing here parses a
 * value, so times, counts and flags reach callers as raw strings.
 */
package com.dradatro.zj.itower.devfault.fragment;

import com.dradatro.zj.itower.model.base.BaseModel;

public class BillInfo extends BaseModel<BillInfo> {

    public String getSt_powersupplyway() {
        // Lookup is by the exact key string, so the key must match the record's field name
        // character for character, underscores and case included.
        return getStr("st_powersupplyway");
    }
    //工单警告时间
    public String getBillwarntime() {
        // Returned as text. A caller that needs a time must parse it, as with every time-like
        // getter in this class.
        return getStr("billwarntime");
    }

    public String getSt_contact() {
        // st_contact is a separate key from contact and contactmode further down, and each getter
        // reads only its own key.
        return getStr("st_contact");
    }

    public String getSt_expireddate() {
        return getStr("st_expireddate");
    }
    ///步骤整改时间
    public String getStepdeallinetime() {
        // stepdeallinetime and billdeallinetime are separate keys, and neither is derived from the
        // other here.
        return getStr("stepdeallinetime");
    }

    public String getAla_lastalarmtime() {
        return getStr("ala_lastalarmtime");
    }
    //反馈单位id
    public String getCreategroup() {
        // creategroup and createdept are two separate keys, both read as plain strings.
        return getStr("creategroup");
    }
    //工单要求完成时间
    public String getBilllimit() {
        // billlimit and billlimittacticid are read independently, and nothing here checks that
        // they agree.
        return getStr("billlimit");
    }

    public String getSt_ifgenelec() {
        // st_ifgenelec, like the other if-style keys such as st_ifexpire and ala_ifrecover, comes
        // back as text, so callers compare strings rather than booleans.
        return getStr("st_ifgenelec");
    }

    public String getAla_detailinfo() {
        return getStr("ala_detailinfo");
    }
    //创建内容
    public String getCreateinfo() {
        return getStr("createinfo");
    }
     //工单要求完成策略id
    public String getBilllimittacticid() {
        return getStr("billlimittacticid");
    }

    public String getSt_lat() {
        // st_lat stays text. No numeric check is made here, so converting it is left to callers.
        return getStr("st_lat");
    }

    public String getSt_room_uygur_contract() {
        return getStr("st_room_uygur_contract");
    }

    public String getBusinesstype() {
        // businesstype and businessid are two keys; getBusinessid further down reads the second.
        return getStr("businesstype");
    }

    public String getSt_deliverdate() {
        return getStr("st_deliverdate");
    }

    public String getSt_maintenance_roompersonid() {
        // The person id and the person name come from separate keys, this one and
        // st_maintenance_roomperson, so either can be read alone.
        return getStr("st_maintenance_roompersonid");
    }

    public String getStepwarntime() {
        return getStr("stepwarntime");
    }

    public String getAla_faultid() {
        // ala_faultid is a separate key from ala_id, which getAla_id reads further down.
        return getStr("ala_faultid");
    }

    public String getSt_provinceid() {
        return getStr("st_provinceid");
    }

    public String getSt_areamanager_phone() {
        return getStr("st_areamanager_phone");
    }

    public String getIsareamanager() {
        // isareamanager is read as text, like the other flag keys.
        return getStr("isareamanager");
    }

    public String getSt_standby_power_dictvalue() {
        // Each _dictvalue key sits beside a plain key with the same stem, here st_standby_power,
        // and each getter reads only the key it names.
        return getStr("st_standby_power_dictvalue");
    }

    public String getMonitoropengroup() {
        return getStr("monitoropengroup");
    }

    public String getAlarmbegintime() {
        return getStr("alarmbegintime");
    }

    public String getTaskid() {
        // taskid and instanceid are separate keys, read by getTaskid and getInstanceid.
        return getStr("taskid");
    }

    public String getSt_configoilmachine_dictvalue() {
        return getStr("st_configoilmachine_dictvalue");
    }

    public String getAla_extrainfo() {
        return getStr("ala_extrainfo");
    }

    public String getSt_property_right_dictvalue() {
        return getStr("st_property_right_dictvalue");
    }

    public String getDealcode() {
        return getStr("dealcode");
    }

    public String getCreatecause() {
        return getStr("createcause");
    }

    public String getBillovertimes() {
        // billovertimes, steplimittimes and the other count keys return strings, for example "3"
        // rather than 3, so arithmetic needs parsing first.
        return getStr("billovertimes");
    }

    public String getSt_maintenance_roomperson() {
        return getStr("st_maintenance_roomperson");
    }

    public String getSteplimittimes() {
        return getStr("steplimittimes");
    }

    public String getSt_address() {
        return getStr("st_address");
    }

    public String getSt_maintenance_period() {
        return getStr("st_maintenance_period");
    }

    public String getSt_ifexpire() {
        return getStr("st_ifexpire");
    }

    public String getBillassessduration() {
        return getStr("billassessduration");
    }

    public String getSt_id() {
        // st_id, st_code and st_deviceid are three distinct keys, and none falls back on another.
        return getStr("st_id");
    }

    public String getSt_areaid() {
        return getStr("st_areaid");
    }

    public String getAla_objtype() {
        return getStr("ala_objtype");
    }

    public String getSt_powersupplyway_dictvalue() {
        return getStr("st_powersupplyway_dictvalue");
    }

    public String getSt_scene() {
        return getStr("st_scene");
    }
    //告警级别
    public String getAla_alarmlevel() {
        // ala_alarmlevel is one of the four keys with a setter; setAla_alarmlevel at the end of
        // the class writes this same key.
        return getStr("ala_alarmlevel");
    }

    public String getStepearlywarntimes() {
        return getStr("stepearlywarntimes");
    }

    public String getR_device_uygur() {
        return getStr("r_device_uygur");
    }

    public String getVerifyopen() {
        return getStr("verifyopen");
    }

    public String getSt_operators() {
        return getStr("st_operators");
    }

    public String getSt_cell_security_dictvalue() {
        return getStr("st_cell_security_dictvalue");
    }

    public String getBilltitle() {
        // billtitle is read as stored; no trimming or default is applied here.
        return getStr("billtitle");
    }

    public String getSt_countyid() {
        return getStr("st_countyid");
    }

    public String getSt_cityid() {
        return getStr("st_cityid");
    }

    public String getAla_serialno() {
        return getStr("ala_serialno");
    }

    public String getFaultsrc() {
        return getStr("faultsrc");
    }

    public String getSt_itower_uygur_price() {
        return getStr("st_itower_uygur_price");
    }

    public String getAla_areaid() {
        return getStr("ala_areaid");
    }

    public String getAla_ifattention() {
        return getStr("ala_ifattention");
    }

    public String getBillassesslimit() {
        return getStr("billassesslimit");
    }

    public String getBillearlywarntimes() {
        return getStr("billearlywarntimes");
    }

    public String getSt_maintenance_factory() {
        return getStr("st_maintenance_factory");
    }

    public String getSubbillstatus() {
        // subbillstatus is a separate key from billstatus, and setBillstatus writes only
        // billstatus.
        return getStr("subbillstatus");
    }

    public String getR_device_startusetime() {
        return getStr("r_device_startusetime");
    }

    public String getBilldeallinetime() {
        return getStr("billdeallinetime");
    }

    public String getSt_room_uygur() {
        return getStr("st_room_uygur");
    }
    //工单列表id
    public String getBillid() {
        // billid, billsn and receptsn are three separate keys, each read only by its own getter.
        return getStr("billid");
    }

    public String getR_device_roomid() {
        return getStr("r_device_roomid");
    }

    public String getSt_itower_uygur_contract() {
        return getStr("st_itower_uygur_contract");
    }

    public String getSt_contact_tele() {
        return getStr("st_contact_tele");
    }

    public String getAla_ifconfirm() {
        return getStr("ala_ifconfirm");
    }

    public String getAla_objname() {
        return getStr("ala_objname");
    }

    public String getCreatetime() {
        return getStr("createtime");
    }

    public String getSt_room_uygur_company() {
        return getStr("st_room_uygur_company");
    }

    public String getSt_name() {
        return getStr("st_name");
    }

    public String getDispatchopen() {
        return getStr("dispatchopen");
    }

    public String getAla_cause() {
        return getStr("ala_cause");
    }

    public String getSt_type_dictvalue() {
        return getStr("st_type_dictvalue");
    }

    public String getAla_ifconvertfault() {
        return getStr("ala_ifconvertfault");
    }

    public String getAla_inserttime() {
        return getStr("ala_inserttime");
    }

    public String getFlowtype() {
        return getStr("flowtype");
    }

    public String getSt_cell_security() {
        return getStr("st_cell_security");
    }

    public String getSt_room_uygur_price() {
        return getStr("st_room_uygur_price");
    }

    public String getAla_subobjid() {
        return getStr("ala_subobjid");
    }

    public String getAla_firstalarmtime() {
        return getStr("ala_firstalarmtime");
    }

    public String getR_device_nature() {
        return getStr("r_device_nature");
    }

    public String getBillduration() {
        return getStr("billduration");
    }

    public String getR_device_type() {
        return getStr("r_device_type");
    }

    public String getSt_status_dictvalue() {
        return getStr("st_status_dictvalue");
    }

    public String getReceptsn() {
        return getStr("receptsn");
    }

    public String getFaultinfo() {
        return getStr("faultinfo");
    }

    public String getAla_category() {
        return getStr("ala_category");
    }

    public String getAla_user_remark() {
        return getStr("ala_user_remark");
    }

    public String getSt_countyname() {
        return getStr("st_countyname");
    }

    public String getReplytime() {
        return getStr("replytime");
    }

    public String getAla_times() {
        return getStr("ala_times");
    }

    public String getR_device_model() {
        return getStr("r_device_model");
    }

    public String getSt_type() {
        return getStr("st_type");
    }

    public String getSt_itower_uygur() {
        return getStr("st_itower_uygur");
    }

    public String getSt_deviceid() {
        return getStr("st_deviceid");
    }

    public String getDealdesc() {
        return getStr("dealdesc");
    }

    public String getR_device_id() {
        return getStr("r_device_id");
    }

    public String getSt_maintenance_tele() {
        return getStr("st_maintenance_tele");
    }

    public String getSt_operators_level() {
        return getStr("st_operators_level");
    }

    public String getSt_areaname() {
        return getStr("st_areaname");
    }

    public String getSt_scene_dictvalue() {
        return getStr("st_scene_dictvalue");
    }

    public String getDistrictid() {
        // districtid and district_id are different spellings and therefore different keys;
        // getDistrictid and getDistrict_id each read only their own.
        return getStr("districtid");
    }

    public String getSt_status() {
        return getStr("st_status");
    }

    public String getAla_code() {
        return getStr("ala_code");
    }

    public String getBillisovertime() {
        return getStr("billisovertime");
    }

    public String getMonitoropen() {
        return getStr("monitoropen");
    }

    public String getAla_alarmname() {
        return getStr("ala_alarmname");
    }

    public String getAla_stationid() {
        return getStr("ala_stationid");
    }

    public String getBillsn() {
        return getStr("billsn");
    }
    //专业类型id
    public String getSpecialtyid() {
        return getStr("specialtyid");
    }

    public String getContact() {
        return getStr("contact");
    }

    public String getLastdealactiontype() {
        return getStr("lastdealactiontype");
    }

    public String getSt_standby_power() {
        return getStr("st_standby_power");
    }

    public String getSt_backuppowernum() {
        return getStr("st_backuppowernum");
    }

    public String getSt_configoilmachine() {
        return getStr("st_configoilmachine");
    }
    public String getSt_itower_uygur_company() {
        return getStr("st_itower_uygur_company");
    }
    //经度
    public String getSt_lon() {
        // st_lon pairs with st_lat read by getSt_lat. st_baidux and st_baiduy below are separate
        // keys, so the two pairs are read independently.
        return getStr("st_lon");
    }

    public String getSt_baidux() {
        return getStr("st_baidux");
    }

    public String getBureauid() {
        return getStr("bureauid");
    }

    /**
     * One of the four setters. It writes through set under billstatus, the same key getBillstatus
     * below reads.
     */
    public void setBillstatus(String billstatus) {
        set("billstatus", billstatus);
    }

    public String getBillstatus() {
        // Reads the billstatus key, the same one setBillstatus writes.
        return getStr("billstatus");
    }

    public String getSt_baiduy() {
        return getStr("st_baiduy");
    }

    public String getSt_maintenance_person() {
        return getStr("st_maintenance_person");
    }
    //业务类型id
    public String getBusinessid() {
        // Read apart from businesstype; neither value is checked against the other.
        return getStr("businessid");
    }

    public String getSt_backuppowernum_dictvalue() {
        return getStr("st_backuppowernum_dictvalue");
    }
   //告警子类型
    public String getAla_subobjtype() {
        return getStr("ala_subobjtype");
    }

    /**
     * Writes ala_subobjtype, the key getAla_subobjtype reads just above.
     */
    public void setAla_subobjtype(String ala_subobjtype) {
        set("ala_subobjtype", ala_subobjtype);
    }

    public String getSteplimittacticid() {
        return getStr("steplimittacticid");
    }

    public String getInstanceid() {
        return getStr("instanceid");
    }

    public String getR_device_status() {
        return getStr("r_device_status");
    }

    public String getAla_confirmtime() {
        return getStr("ala_confirmtime");
    }

    public String getContactmode() {
        return getStr("contactmode");
    }

    public String getVerifytime() {
        return getStr("verifytime");
    }

    public String getAla_origlevel() {
        // getAla_origlevel and setAla_origlevel below share the ala_origlevel key, which is
        // separate from ala_alarmlevel.
        return getStr("ala_origlevel");
    }
    //原告警级别
    public void setAla_origlevel(String ala_origlevel) {
        set("ala_origlevel", ala_origlevel);
    }

    public String getStepentrytime() {
        return getStr("stepentrytime");
    }

    public String getSt_areamanager() {
        return getStr("st_areamanager");
    }

    public String getAla_id() {
        return getStr("ala_id");
    }

    public String getSt_code() {
        return getStr("st_code");
    }

    public String getReverttime() {
        return getStr("reverttime");
    }

    public String getSt_manager_tele() {
        return getStr("st_manager_tele");
    }

    public String getSt_ifrelief() {
        return getStr("st_ifrelief");
    }

    public String getR_device_factory() {
        return getStr("r_device_factory");
    }
    //告警类型
    public String getAla_alarmtype() {
        // ala_alarmtype, ala_category and ala_subobjtype are three separate keys, each read only
        // by its own getter.
        return getStr("ala_alarmtype");
    }

    public String getR_device_devcount() {
        return getStr("r_device_devcount");
    }

    public String getMonitormode() {
        return getStr("monitormode");
    }

    public String getSuspendcurrenttime() {
        return getStr("suspendcurrenttime");
    }

    public String getR_device_name() {
        return getStr("r_device_name");
    }
    //地市id
    public String getRegionid() {
        return getStr("regionid");
    }

    public String getLastdealtime() {
        return getStr("lastdealtime");
    }

    public String getAla_source() {
        return getStr("ala_source");
    }

    public String getCreatedept() {
        return getStr("createdept");
    }

    public String getSt_maintenance_personid() {
        return getStr("st_maintenance_personid");
    }
    //派发时间
    public String getDispatchtime() {
        // dispatchtime is read apart from createtime, replytime and verifytime, and nothing here
        // orders or compares them.
        return getStr("dispatchtime");
    }

    public String getR_device_room_name() {
        return getStr("r_device_room_name");
    }

    public String getComplaintsrc() {
        return getStr("complaintsrc");
    }

    public String getLastdealer() {
        return getStr("lastdealer");
    }

    public String getNativenetid() {
        return getStr("nativenetid");
    }

    public String getDeviceid() {
        return getStr("deviceid");
    }

    public String getCreateopen() {
        return getStr("createopen");
    }

    public String getAla_ifrecover() {
        return getStr("ala_ifrecover");
    }

    public String getFaulttype() {
        return getStr("faulttype");
    }

    public String getSt_areamanager_name() {
        return getStr("st_areamanager_name");
    }

    public String getSt_night_shift() {
        return getStr("st_night_shift");
    }

    public String getSt_waittime() {
        return getStr("st_waittime");
    }

    public String getBillbranchnum() {
        return getStr("billbranchnum");
    }

    public String getAla_confirmperson() {
        return getStr("ala_confirmperson");
    }

    public String getAla_objid() {
        return getStr("ala_objid");
    }
    //工单锁定时间
    public String getBilllocktime() {
        // billlocktime and billlockuser are read separately, so nothing here ensures that both are
        // present.
        return getStr("billlocktime");
    }

    public String getDistrict_id() {
        // Reads district_id with the underscore, not the districtid key read by getDistrictid.
        return getStr("district_id");
    }
    //locktime对应人
    public String getBilllockuser() {
        return getStr("billlockuser");
    }

    public String getSt_property_right() {
        return getStr("st_property_right");
    }

    public String getCreatelinkinfo() {
        return getStr("createlinkinfo");
    }

    /**
     * The last of the four setters. It writes ala_alarmlevel, the key getAla_alarmlevel reads.
     */
    public void setAla_alarmlevel(String ala_alarmlevel) {
        set("ala_alarmlevel", ala_alarmlevel);
    }

}
