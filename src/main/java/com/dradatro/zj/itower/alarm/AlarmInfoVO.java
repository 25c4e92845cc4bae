/*
 * Carries a summary of one alarm as a flat, mutable bean of String fields. These cover the alarm's
 * ids, count and times, display names for the area, device and alarm, and the same st_-prefixed
 * site fields that AlarmDetailVO holds. Setters store values without checks and getters return
 * them, so an unset field reads as null. A fixed serialVersionUID keeps serialized forms readable
 * when compatible changes are made to the fields.
 */
package com.dradatro.zj.itower.alarm;

import java.io.Serializable;

public class AlarmInfoVO implements Serializable {

    /**
     * Pinning the id to 1L stops the runtime from deriving one from the class shape. Adding a
     * field stays compatible, and older bytes deserialize with the new field left null. Changing
     * an existing field's type still fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Alarm fields here are camelCase, such as objId, subObjId and firstAlarmTime. Only id, times,
     * alarmlevel, cause, deviceName and deviceType share exact names with AlarmDetailVO, so
     * name-based copying moves those six and the st_ block but not the rest.
     */
    private  String id;//	告警ID
    private  String subObjId;//	告警子设备对象ID
    private  String objId;//	告警主设备对象ID
    private  String objName;//	告警设备对象名称
    /**
     * The count is text, so arithmetic needs Integer.parseInt, which rejects null and empty values
     * with NumberFormatException.
     */
    private  String times;//	告警次数
    /**
     * Times are unparsed Strings. Ordering them as text matches time order only when the format is
     * fixed-width and zero-padded.
     */
    private  String firstAlarmTime;//	首次告警时间
    private  String lastAlarmTime;//	上次告警时间
    private  String alarmlevel;//	告警等级
    private  String cause;//	告警原因
    /**
     * areaName and st_areaname are separate fields, and nothing keeps them equal. Fill both if
     * both are read.
     */
    private  String areaName;//	所属地市
    private  String deviceName;//	设备名称
    private  String deviceType;//	设备类型
    /**
     * alarmName gives the property "alarmName", whereas AlarmDetailVO uses "alarmname". Mapping by
     * property name between the two classes needs an explicit rule for this field.
     */
    private  String alarmName;//	告警名称

    //站址信息相关字段
    private String st_id;// 站址id
    /**
     * The site fields below keep the same names and String types as the st_ block in
     * AlarmDetailVO.
     */
    private String st_name;//站址名称
    private String st_code;//站址编码
    private String st_type;//站址类型
    private String st_provinceid;//省公司编码
    private String st_cityid;//地市编码
    private String st_areaid;//区域编码
    private String st_countyid;//区县编码
    private String st_countyname;//区县名称
    private String st_address;//站址地址
    private String st_status;//站址状态
    private String st_deliverdate;//验收日期
    /**
     * Longitude and latitude are text. Double.parseDouble throws NullPointerException on an unset
     * field, so check for null before converting.
     */
    private String st_lon;//经度
    private String st_lat;//纬度
    private String st_property_right;//产权性质
    private String st_powersupplyway;//供电方式
    /**
     * Like every field in this class, this one is an unvalidated String with no initializer.
     */
    private String st_backuppowernum;
    private String st_ifgenelec;//是否安装发电机
    private String st_areaname;//所属区域名称
    private String st_areamanager;//区域负责人
    private String st_manager_tele;//负责人电话
    private String st_maintenance_person;//运维人员
    private String st_maintenance_tele;//运维人员电话
    private String st_contact;//业主联系人
    private String st_contact_tele;//业主联系人电话
    private String st_maintenance_period;//运维周期
    private String st_maintenance_factory;//运维厂家名称
    private String st_ifexpire;//是否到期
    private String st_expireddate;//到期时间
    private String st_operators;//租用运营商
    private String st_operators_level;//租用级别
    private String st_ifrelief;
    private String st_maintenance_personid;//运维人员编码
    private String st_waittime;//告警等待时间

    /**
     * The st_ accessors are declared out of field order. Declaration order does not affect bean
     * property names or the serialized form.
     */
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
     * Returns the alarm id as stored, or null before setId is called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSt_address() {
        return st_address;
    }

    public void setSt_address(String st_address) {
        this.st_address = st_address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * getObjId exposes the property "objId". Renaming the field or the accessor alters that name
     * for introspection-based tools.
     */
    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getSubObjId() {
        return subObjId;
    }

    public void setSubObjId(String subObjId) {
        this.subObjId = subObjId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Exposes "firstAlarmTime" in camelCase, unlike the lowercase name used for the matching value
     * in AlarmDetailVO.
     */
    public String getFirstAlarmTime() {
        return firstAlarmTime;
    }

    public void setFirstAlarmTime(String firstAlarmTime) {
        this.firstAlarmTime = firstAlarmTime;
    }

    public String getLastAlarmTime() {
        return lastAlarmTime;
    }

    public void setLastAlarmTime(String lastAlarmTime) {
        this.lastAlarmTime = lastAlarmTime;
    }

    public String getAlarmlevel() {
        return alarmlevel;
    }

    public void setAlarmlevel(String alarmlevel) {
        this.alarmlevel = alarmlevel;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Returns the cause text unchanged. cause is one of the six alarm fields whose name matches
     * AlarmDetailVO exactly.
     */
    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
