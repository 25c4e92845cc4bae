/*
 * Holds one flat record of optional text values: a few loose fault and contact fields, a block of
 * fields prefixed st_, a block prefixed ala_, and a long block of bill and step fields. Each
 * private field is read and written only through its own public getter and setter, which return or
 * overwrite it directly with no checks, conversion or side effects. Callers may therefore fill any
 * subset of fields in any order. Every field starts as null and stays null until its setter runs.
 * Several fields differ from others only by letter case or an underscore, and each one keeps its
 * own separate value.
 */
package com.dradatro.zj.itower.devfault.vo;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so default Java serialization writes and
 * restores every field, nulls included. No constructor is declared, so the implicit no-argument
 * constructor leaves all fields null. No equals, hashCode or toString is declared, so equals falls
 * back to identity: two instances holding identical values still compare unequal.
 */
public class FaultDetailInfoVO implements Serializable {

    /**
     * Held as a String rather than a boolean: whatever text the caller sets is returned unchanged,
     * and this class never interprets the value, so any meaning such as yes or no is up to the
     * code that reads it.
     */
    private String isAreaManager;

    private String faultType;
    private String faultInfo;
    private String contact;
    private String contactMode;
    private String businessType;
    /**
     * createopen and createtime here are separate fields from createOpen and createTime further
     * down, which have their own accessors. On a new instance, setCreateopen("a") followed by
     * getCreateOpen() therefore returns null, and changing one field never updates the other.
     */
    private String createopen;
    private String createtime;
    /**
     * nativeneid is spelled differently from nativenetId further down and has its own accessors; a
     * caller that fills one and reads the other gets null.
     */
    private String nativeneid;

    /**
     * Time values such as alarmbegintime and dispatchtime are plain Strings with no enforced
     * format, so sorting or comparing them depends entirely on the text the caller supplies.
     */
    private String faultsrc;
    private String alarmbegintime;
    private String dispatchtime;
    /**
     * dispatchopen and dispatchtime are kept apart from the camel-case dispatchOpen and
     * dispatchTime below; both pairs are serialized, and each pair is filled only by its own
     * setters.
     */
    private String dispatchopen;
    /**
     * lastdealtime and lastdealer likewise have camel-case counterparts, lastDealTime and
     * lastDealer, that are separate fields with separate accessors.
     */
    private String lastdealtime;
    private String lastdealer;
    /**
     * JavaBeans property names follow the accessor names, so getDistrict_id exposes a property
     * named district_id while getDistrictId exposes districtId; name-based bean mapping treats
     * them as two different properties.
     */
    private String district_id;

    /**
     * Fields from st_id through st_waittime share the st_ prefix and keep the underscore in their
     * accessor names, for example getSt_id and setSt_id. Any mapping by property name must
     * therefore use the exact underscored form, such as st_id, and not a camel-case variant like
     * stId.
     */
    private String st_id;

    private String st_name;

    private String st_code;

    private String st_type;

    private String st_provinceid;

    private String st_cityid;

    private String st_countyid;

    private String st_status;

    private String st_deliverdate;

    /**
     * Coordinates are stored as text: nothing here parses them into numbers, so an empty, null or
     * malformed value passes through unchanged, and any range check has to happen in the code that
     * reads it.
     */
    private String st_lon;

    private String st_lat;

    private String st_address;

    private String st_property_right;

    private String st_powersupplyway;

    /**
     * Values that read as counts or flags, such as st_backuppowernum and st_ifgenelec, are Strings
     * too; a caller doing arithmetic or a true/false test must parse them and handle null itself.
     */
    private String st_backuppowernum;

    private String st_ifgenelec;

    private String st_areaname;

    private String st_areamanager;

    private String st_manager_tele;

    private String st_maintenance_person;

    private String st_maintenance_tele;

    private String st_contact;

    private String st_contact_tele;

    private String st_maintenance_period;

    private String st_maintenance_factory;

    /**
     * st_ifexpire and st_expireddate are independent fields; nothing here keeps them consistent
     * with each other, so a caller that changes one must set the other too if both are meant to
     * agree.
     */
    private String st_ifexpire;

    private String st_expireddate;

    private String st_operators;

    private String st_operators_level;

    private String st_ifrelief;

    private String st_maintenance_personid;

    private String st_areaid;

    private String st_countyname;

    /**
     * st_waittime is text, so no unit or numeric range is implied by this class.
     */
    private String st_waittime;

    /**
     * Fields from ala_id through ala_times share the ala_ prefix and, like the st_ block, keep the
     * underscore in their accessor names, for example getAla_id.
     */
    private String ala_id;

    private String ala_subobjtype;

    private String ala_origlevel;

    private String ala_alarmlevel;

    private String ala_cause;

    private String ala_code;

    private String ala_detailinfo;

    private String ala_extrainfo;

    private String ala_inserttime;

    /**
     * Nothing checks that ala_firstalarmtime comes before ala_lastalarmtime, or that ala_times
     * matches any count of alarms; each value is stored exactly as given.
     */
    private String ala_firstalarmtime;

    private String ala_lastalarmtime;

    private String ala_times;

    /**
     * From dealDesc onward the fields use camel-case names, so their accessors follow the usual
     * getX and setX form, for example getBillId for billId.
     */
    private String dealDesc;

    private String billId;

    private String billSn;

    private String businessId;

    private String instanceId;

    private String billTitle;

    private String dealCode;

    private String specialtyId;

    private String nativenetId;

    private String regionId;

    private String bureauId;

    private String districtId;

    private String complaintSrc;

    private String receptSn;

    /**
     * createOpen and createTime are distinct from the lowercase createopen and createtime declared
     * earlier; both pairs are serialized, and callers must read the same pair they filled.
     */
    private String createOpen;

    private String createTime;

    private String createCause;

    private String createInfo;

    private String billLimitTacticId;

    /**
     * billLimit, billDuration, billAssessLimit and the other bill values that look numeric are
     * Strings, so null and non-numeric text are both valid states, and the caller does any
     * parsing.
     */
    private String billLimit;

    private String billDuration;

    private String billAssessLimit;

    private String billAssessDuration;

    /**
     * billIsOverTime is a String, not a boolean, and it is not derived from billOverTimes or any
     * time field; each is set on its own.
     */
    private String billIsOverTime;

    private String billOverTimes;

    private String billEarlyWarnTimes;

    private String billStatus;

    private String subBillStatus;

    private String monitorMode;

    private String monitorOpenGroup;

    private String monitorOpen;

    /**
     * dispatchTime and dispatchOpen are separate from the lowercase dispatchtime and dispatchopen
     * above; setting one pair leaves the other untouched.
     */
    private String dispatchTime;

    private String dispatchOpen;

    private String replyTime;

    private String revertTime;

    private String verifyOpen;

    private String verifyTime;

    private String stepLimitTimes;

    private String stepEarlyWarnTimes;

    private String stepEntryTime;

    private String stepLimitTacticId;

    private String stepWarnTime;

    /**
     * Accessor names copy the field spelling exactly, giving getStepDeallineTime here and
     * getBillDeallineTime below, so renaming a field also changes the bean property name seen by
     * any name-based mapping.
     */
    private String stepDeallineTime;

    private String suspendCurrentTime;

    private String billWarnTime;

    private String billDeallineTime;

    private String billLockTime;

    private String billLockUser;

    /**
     * lastDealTime and lastDealer are kept apart from lastdealtime and lastdealer declared near
     * the top; each has its own getter and setter.
     */
    private String lastDealTime;

    private String lastDealer;

    private String lastDealActionType;

    private String flowType;

    private String billBranchNum;

    private String createDept;

    private String createGroup;

    /**
     * createLinkInfo is the last field; any field added after it needs its own getter and setter
     * to be reachable, since every field is private.
     */
    private String createLinkInfo;

    /**
     * Each getter returns the stored reference unchanged, and each setter overwrites it, accepting
     * null. Neither validates, trims or copies the value.
     */
    public String getIsAreaManager() {
        return isAreaManager;
    }

    public void setIsAreaManager(String isAreaManager) {
        this.isAreaManager = isAreaManager;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getFaultInfo() {
        return faultInfo;
    }

    public void setFaultInfo(String faultInfo) {
        this.faultInfo = faultInfo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMode() {
        return contactMode;
    }

    public void setContactMode(String contactMode) {
        this.contactMode = contactMode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Reads the lowercase createopen field; getCreateOpen further down reads a different field.
     */
    public String getCreateopen() {
        return createopen;
    }

    public void setCreateopen(String createopen) {
        this.createopen = createopen;
    }

    /**
     * Reads createtime, not createTime; the two are never synchronized with each other.
     */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Returns nativeneid only; the differently spelled nativenetId is exposed by getNativenetId.
     */
    public String getNativeneid() {
        return nativeneid;
    }

    public void setNativeneid(String nativeneid) {
        this.nativeneid = nativeneid;
    }

    public String getFaultsrc() {
        return faultsrc;
    }

    public void setFaultsrc(String faultsrc) {
        this.faultsrc = faultsrc;
    }

    public String getAlarmbegintime() {
        return alarmbegintime;
    }

    public void setAlarmbegintime(String alarmbegintime) {
        this.alarmbegintime = alarmbegintime;
    }

    /**
     * Reads the lowercase dispatchtime, which is independent of the value returned by
     * getDispatchTime.
     */
    public String getDispatchtime() {
        return dispatchtime;
    }

    public void setDispatchtime(String dispatchtime) {
        this.dispatchtime = dispatchtime;
    }

    public String getDispatchopen() {
        return dispatchopen;
    }

    public void setDispatchopen(String dispatchopen) {
        this.dispatchopen = dispatchopen;
    }

    /**
     * Reads the lowercase lastdealtime field, independent of the one returned by getLastDealTime.
     */
    public String getLastdealtime() {
        return lastdealtime;
    }

    public void setLastdealtime(String lastdealtime) {
        this.lastdealtime = lastdealtime;
    }

    public String getLastdealer() {
        return lastdealer;
    }

    public void setLastdealer(String lastdealer) {
        this.lastdealer = lastdealer;
    }

    /**
     * The underscore in the method name makes the bean property district_id, distinct from
     * districtId.
     */
    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    /**
     * Underscored accessor such as this one, whose bean property name is st_id exactly as spelled.
     */
    public String getSt_id() {
        return st_id;
    }

    public void setSt_id(String st_id) {
        this.st_id = st_id;
    }

    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public String getSt_type() {
        return st_type;
    }

    public void setSt_type(String st_type) {
        this.st_type = st_type;
    }

    public String getSt_provinceid() {
        return st_provinceid;
    }

    public void setSt_provinceid(String st_provinceid) {
        this.st_provinceid = st_provinceid;
    }

    public String getSt_cityid() {
        return st_cityid;
    }

    public void setSt_cityid(String st_cityid) {
        this.st_cityid = st_cityid;
    }

    public String getSt_countyid() {
        return st_countyid;
    }

    public void setSt_countyid(String st_countyid) {
        this.st_countyid = st_countyid;
    }

    public String getSt_status() {
        return st_status;
    }

    public void setSt_status(String st_status) {
        this.st_status = st_status;
    }

    public String getSt_deliverdate() {
        return st_deliverdate;
    }

    public void setSt_deliverdate(String st_deliverdate) {
        this.st_deliverdate = st_deliverdate;
    }

    public String getSt_lon() {
        return st_lon;
    }

    public void setSt_lon(String st_lon) {
        this.st_lon = st_lon;
    }

    public String getSt_lat() {
        return st_lat;
    }

    public void setSt_lat(String st_lat) {
        this.st_lat = st_lat;
    }

    public String getSt_address() {
        return st_address;
    }

    public void setSt_address(String st_address) {
        this.st_address = st_address;
    }

    public String getSt_property_right() {
        return st_property_right;
    }

    public void setSt_property_right(String st_property_right) {
        this.st_property_right = st_property_right;
    }

    public String getSt_powersupplyway() {
        return st_powersupplyway;
    }

    public void setSt_powersupplyway(String st_powersupplyway) {
        this.st_powersupplyway = st_powersupplyway;
    }

    public String getSt_backuppowernum() {
        return st_backuppowernum;
    }

    public void setSt_backuppowernum(String st_backuppowernum) {
        this.st_backuppowernum = st_backuppowernum;
    }

    public String getSt_ifgenelec() {
        return st_ifgenelec;
    }

    public void setSt_ifgenelec(String st_ifgenelec) {
        this.st_ifgenelec = st_ifgenelec;
    }

    public String getSt_areaname() {
        return st_areaname;
    }

    public void setSt_areaname(String st_areaname) {
        this.st_areaname = st_areaname;
    }

    public String getSt_areamanager() {
        return st_areamanager;
    }

    public void setSt_areamanager(String st_areamanager) {
        this.st_areamanager = st_areamanager;
    }

    public String getSt_manager_tele() {
        return st_manager_tele;
    }

    public void setSt_manager_tele(String st_manager_tele) {
        this.st_manager_tele = st_manager_tele;
    }

    public String getSt_maintenance_person() {
        return st_maintenance_person;
    }

    public void setSt_maintenance_person(String st_maintenance_person) {
        this.st_maintenance_person = st_maintenance_person;
    }

    public String getSt_maintenance_tele() {
        return st_maintenance_tele;
    }

    public void setSt_maintenance_tele(String st_maintenance_tele) {
        this.st_maintenance_tele = st_maintenance_tele;
    }

    public String getSt_contact() {
        return st_contact;
    }

    public void setSt_contact(String st_contact) {
        this.st_contact = st_contact;
    }

    public String getSt_contact_tele() {
        return st_contact_tele;
    }

    public void setSt_contact_tele(String st_contact_tele) {
        this.st_contact_tele = st_contact_tele;
    }

    public String getSt_maintenance_period() {
        return st_maintenance_period;
    }

    public void setSt_maintenance_period(String st_maintenance_period) {
        this.st_maintenance_period = st_maintenance_period;
    }

    public String getSt_maintenance_factory() {
        return st_maintenance_factory;
    }

    public void setSt_maintenance_factory(String st_maintenance_factory) {
        this.st_maintenance_factory = st_maintenance_factory;
    }

    public String getSt_ifexpire() {
        return st_ifexpire;
    }

    public void setSt_ifexpire(String st_ifexpire) {
        this.st_ifexpire = st_ifexpire;
    }

    public String getSt_expireddate() {
        return st_expireddate;
    }

    public void setSt_expireddate(String st_expireddate) {
        this.st_expireddate = st_expireddate;
    }

    public String getSt_operators() {
        return st_operators;
    }

    public void setSt_operators(String st_operators) {
        this.st_operators = st_operators;
    }

    public String getSt_operators_level() {
        return st_operators_level;
    }

    public void setSt_operators_level(String st_operators_level) {
        this.st_operators_level = st_operators_level;
    }

    public String getSt_ifrelief() {
        return st_ifrelief;
    }

    public void setSt_ifrelief(String st_ifrelief) {
        this.st_ifrelief = st_ifrelief;
    }

    public String getSt_maintenance_personid() {
        return st_maintenance_personid;
    }

    public void setSt_maintenance_personid(String st_maintenance_personid) {
        this.st_maintenance_personid = st_maintenance_personid;
    }

    public String getSt_areaid() {
        return st_areaid;
    }

    public void setSt_areaid(String st_areaid) {
        this.st_areaid = st_areaid;
    }

    public String getSt_countyname() {
        return st_countyname;
    }

    public void setSt_countyname(String st_countyname) {
        this.st_countyname = st_countyname;
    }

    public String getSt_waittime() {
        return st_waittime;
    }

    public void setSt_waittime(String st_waittime) {
        this.st_waittime = st_waittime;
    }

    /**
     * First accessor of the ala_ block; its bean property name is ala_id exactly as spelled.
     */
    public String getAla_id() {
        return ala_id;
    }

    public void setAla_id(String ala_id) {
        this.ala_id = ala_id;
    }

    public String getAla_subobjtype() {
        return ala_subobjtype;
    }

    public void setAla_subobjtype(String ala_subobjtype) {
        this.ala_subobjtype = ala_subobjtype;
    }

    public String getAla_origlevel() {
        return ala_origlevel;
    }

    public void setAla_origlevel(String ala_origlevel) {
        this.ala_origlevel = ala_origlevel;
    }

    public String getAla_alarmlevel() {
        return ala_alarmlevel;
    }

    public void setAla_alarmlevel(String ala_alarmlevel) {
        this.ala_alarmlevel = ala_alarmlevel;
    }

    public String getAla_cause() {
        return ala_cause;
    }

    public void setAla_cause(String ala_cause) {
        this.ala_cause = ala_cause;
    }

    public String getAla_code() {
        return ala_code;
    }

    public void setAla_code(String ala_code) {
        this.ala_code = ala_code;
    }

    public String getAla_detailinfo() {
        return ala_detailinfo;
    }

    public void setAla_detailinfo(String ala_detailinfo) {
        this.ala_detailinfo = ala_detailinfo;
    }

    public String getAla_extrainfo() {
        return ala_extrainfo;
    }

    public void setAla_extrainfo(String ala_extrainfo) {
        this.ala_extrainfo = ala_extrainfo;
    }

    public String getAla_inserttime() {
        return ala_inserttime;
    }

    public void setAla_inserttime(String ala_inserttime) {
        this.ala_inserttime = ala_inserttime;
    }

    public String getAla_firstalarmtime() {
        return ala_firstalarmtime;
    }

    public void setAla_firstalarmtime(String ala_firstalarmtime) {
        this.ala_firstalarmtime = ala_firstalarmtime;
    }

    public String getAla_lastalarmtime() {
        return ala_lastalarmtime;
    }

    public void setAla_lastalarmtime(String ala_lastalarmtime) {
        this.ala_lastalarmtime = ala_lastalarmtime;
    }

    public String getAla_times() {
        return ala_times;
    }

    public void setAla_times(String ala_times) {
        this.ala_times = ala_times;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillSn() {
        return billSn;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getBillTitle() {
        return billTitle;
    }

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    /**
     * Returns nativenetId, which is distinct from nativeneid returned by getNativeneid.
     */
    public String getNativenetId() {
        return nativenetId;
    }

    public void setNativenetId(String nativenetId) {
        this.nativenetId = nativenetId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getBureauId() {
        return bureauId;
    }

    public void setBureauId(String bureauId) {
        this.bureauId = bureauId;
    }

    /**
     * Returns districtId, the camel-case field; getDistrict_id reads a different one.
     */
    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getComplaintSrc() {
        return complaintSrc;
    }

    public void setComplaintSrc(String complaintSrc) {
        this.complaintSrc = complaintSrc;
    }

    public String getReceptSn() {
        return receptSn;
    }

    public void setReceptSn(String receptSn) {
        this.receptSn = receptSn;
    }

    /**
     * Returns the camel-case createOpen. For example, after only setCreateopen("a") on a new
     * instance, this still returns null.
     */
    public String getCreateOpen() {
        return createOpen;
    }

    public void setCreateOpen(String createOpen) {
        this.createOpen = createOpen;
    }

    /**
     * Returns createTime, independent of the lowercase createtime returned by getCreatetime.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateCause() {
        return createCause;
    }

    public void setCreateCause(String createCause) {
        this.createCause = createCause;
    }

    public String getCreateInfo() {
        return createInfo;
    }

    public void setCreateInfo(String createInfo) {
        this.createInfo = createInfo;
    }

    public String getBillLimitTacticId() {
        return billLimitTacticId;
    }

    public void setBillLimitTacticId(String billLimitTacticId) {
        this.billLimitTacticId = billLimitTacticId;
    }

    public String getBillLimit() {
        return billLimit;
    }

    public void setBillLimit(String billLimit) {
        this.billLimit = billLimit;
    }

    public String getBillDuration() {
        return billDuration;
    }

    public void setBillDuration(String billDuration) {
        this.billDuration = billDuration;
    }

    public String getBillAssessLimit() {
        return billAssessLimit;
    }

    public void setBillAssessLimit(String billAssessLimit) {
        this.billAssessLimit = billAssessLimit;
    }

    public String getBillAssessDuration() {
        return billAssessDuration;
    }

    public void setBillAssessDuration(String billAssessDuration) {
        this.billAssessDuration = billAssessDuration;
    }

    public String getBillIsOverTime() {
        return billIsOverTime;
    }

    public void setBillIsOverTime(String billIsOverTime) {
        this.billIsOverTime = billIsOverTime;
    }

    public String getBillOverTimes() {
        return billOverTimes;
    }

    public void setBillOverTimes(String billOverTimes) {
        this.billOverTimes = billOverTimes;
    }

    public String getBillEarlyWarnTimes() {
        return billEarlyWarnTimes;
    }

    public void setBillEarlyWarnTimes(String billEarlyWarnTimes) {
        this.billEarlyWarnTimes = billEarlyWarnTimes;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getSubBillStatus() {
        return subBillStatus;
    }

    public void setSubBillStatus(String subBillStatus) {
        this.subBillStatus = subBillStatus;
    }

    public String getMonitorMode() {
        return monitorMode;
    }

    public void setMonitorMode(String monitorMode) {
        this.monitorMode = monitorMode;
    }

    public String getMonitorOpenGroup() {
        return monitorOpenGroup;
    }

    public void setMonitorOpenGroup(String monitorOpenGroup) {
        this.monitorOpenGroup = monitorOpenGroup;
    }

    public String getMonitorOpen() {
        return monitorOpen;
    }

    public void setMonitorOpen(String monitorOpen) {
        this.monitorOpen = monitorOpen;
    }

    /**
     * Returns the camel-case dispatchTime; setDispatchtime does not affect it.
     */
    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    /**
     * Returns dispatchOpen, independent of the lowercase dispatchopen.
     */
    public String getDispatchOpen() {
        return dispatchOpen;
    }

    public void setDispatchOpen(String dispatchOpen) {
        this.dispatchOpen = dispatchOpen;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getRevertTime() {
        return revertTime;
    }

    public void setRevertTime(String revertTime) {
        this.revertTime = revertTime;
    }

    public String getVerifyOpen() {
        return verifyOpen;
    }

    public void setVerifyOpen(String verifyOpen) {
        this.verifyOpen = verifyOpen;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getStepLimitTimes() {
        return stepLimitTimes;
    }

    public void setStepLimitTimes(String stepLimitTimes) {
        this.stepLimitTimes = stepLimitTimes;
    }

    public String getStepEarlyWarnTimes() {
        return stepEarlyWarnTimes;
    }

    public void setStepEarlyWarnTimes(String stepEarlyWarnTimes) {
        this.stepEarlyWarnTimes = stepEarlyWarnTimes;
    }

    public String getStepEntryTime() {
        return stepEntryTime;
    }

    public void setStepEntryTime(String stepEntryTime) {
        this.stepEntryTime = stepEntryTime;
    }

    public String getStepLimitTacticId() {
        return stepLimitTacticId;
    }

    public void setStepLimitTacticId(String stepLimitTacticId) {
        this.stepLimitTacticId = stepLimitTacticId;
    }

    public String getStepWarnTime() {
        return stepWarnTime;
    }

    public void setStepWarnTime(String stepWarnTime) {
        this.stepWarnTime = stepWarnTime;
    }

    public String getStepDeallineTime() {
        return stepDeallineTime;
    }

    public void setStepDeallineTime(String stepDeallineTime) {
        this.stepDeallineTime = stepDeallineTime;
    }

    public String getSuspendCurrentTime() {
        return suspendCurrentTime;
    }

    public void setSuspendCurrentTime(String suspendCurrentTime) {
        this.suspendCurrentTime = suspendCurrentTime;
    }

    public String getBillWarnTime() {
        return billWarnTime;
    }

    public void setBillWarnTime(String billWarnTime) {
        this.billWarnTime = billWarnTime;
    }

    public String getBillDeallineTime() {
        return billDeallineTime;
    }

    public void setBillDeallineTime(String billDeallineTime) {
        this.billDeallineTime = billDeallineTime;
    }

    public String getBillLockTime() {
        return billLockTime;
    }

    public void setBillLockTime(String billLockTime) {
        this.billLockTime = billLockTime;
    }

    public String getBillLockUser() {
        return billLockUser;
    }

    public void setBillLockUser(String billLockUser) {
        this.billLockUser = billLockUser;
    }

    /**
     * Returns lastDealTime, which setLastdealtime never touches.
     */
    public String getLastDealTime() {
        return lastDealTime;
    }

    public void setLastDealTime(String lastDealTime) {
        this.lastDealTime = lastDealTime;
    }

    /**
     * Returns lastDealer, independent of lastdealer returned by getLastdealer.
     */
    public String getLastDealer() {
        return lastDealer;
    }

    public void setLastDealer(String lastDealer) {
        this.lastDealer = lastDealer;
    }

    public String getLastDealActionType() {
        return lastDealActionType;
    }

    public void setLastDealActionType(String lastDealActionType) {
        this.lastDealActionType = lastDealActionType;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getBillBranchNum() {
        return billBranchNum;
    }

    public void setBillBranchNum(String billBranchNum) {
        this.billBranchNum = billBranchNum;
    }

    public String getCreateDept() {
        return createDept;
    }

    public void setCreateDept(String createDept) {
        this.createDept = createDept;
    }

    public String getCreateGroup() {
        return createGroup;
    }

    public void setCreateGroup(String createGroup) {
        this.createGroup = createGroup;
    }

    public String getCreateLinkInfo() {
        return createLinkInfo;
    }

    /**
     * Like every setter here, stores the given reference as is, overwriting any earlier value,
     * including with null.
     */
    public void setCreateLinkInfo(String createLinkInfo) {
        this.createLinkInfo = createLinkInfo;
    }
}
