/*
 * Holds one alarm record as a flat, mutable bean of String fields in four groups: the alarm's own
 * attributes, display fields, an r_-prefixed device block and an st_-prefixed site block. Nothing
 * is computed or checked here. Each setter stores its argument exactly as given, and each getter
 * returns the stored reference. A caller fills an instance field by field and reads it back later,
 * and any field that is never set stays null. None of the fields is static or transient, so Java
 * object serialization writes them all.
 */
package com.dradatro.zj.itower.alarm;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and bytes written by the
 * earlier shape then fail to deserialize with InvalidClassException. The class inherits equals and
 * hashCode from Object, so two instances with identical field values still compare as different
 * and hash separately in a set or map.
 */
public class AlarmDetailVO implements Serializable {

    /**
     * Identifiers are kept as raw text with no format enforced. Any comparison of ids must use
     * String.equals on the values, because the bean itself offers no equality by id.
     */
    private  String id ;
    private  String category ;
    private  String objtype ;
    private  String objid ;
    private  String objname;
    private  String subobjtype;
    private  String subobjid ;
    /**
     * origlevel and alarmlevel are independent fields. Nothing here derives one from the other, so
     * updating one leaves the other as it was.
     */
    private  String origlevel ;
    private  String alarmlevel ;
    private  String cause;

    private  String code ;
    private  String detailinfo ;
    private  String extrainfo ;
    /**
     * Time values are plain Strings and are never parsed, so their format is whatever the producer
     * supplied. Sorting them compares text, not time. For example, "9:00" sorts after "10:00"
     * because '9' is greater than '1', unless the format is zero-padded and fixed-width.
     */
    private  String inserttime ;

    private  String firstalarmtime ;
    private  String lastalarmtime ;
    /**
     * times is a count held as text. Doing arithmetic on it needs Integer.parseInt, which throws
     * NumberFormatException on null, on an empty string or on a value such as "3.0".
     */
    private  String times ;
    /**
     * The if-prefixed fields (ifconfirm, ifrecover, ifconvertfault, ifattention) are flags held as
     * text, and the class gives no meaning to their values. Any test against a literal must match
     * the stored string exactly, including case and surrounding spaces.
     */
    private  String ifconfirm ;
    private  String confirmtime;
    private  String areaid ;
    private  String confirmperson ;
    private  String alarmtype ;
    /**
     * The underscore stays in the accessor names. Under JavaBeans introspection, getUser_remark
     * therefore exposes a property named "user_remark", and renaming either the field or the
     * accessor changes the property name that name-based tools see.
     */
    private  String user_remark ;
    private  String ifrecover ;
    private  String ifconvertfault ;
    private  String faultid ;
    private  String ifattention ;

    //用于显示的名称
    private  String alarmname ;
    private  String source ;
    private  String serialno;
    private  String deviceName;
    private  String deviceType;
    /**
     * status here, r_device_status and st_status are three separate fields with no link between
     * them. Setting one does not update the others.
     */
    private  String status;
    /**
     * count is a number carried as text, like times. Parse it before comparing magnitudes, because
     * "10" sorts before "9" as a string.
     */
    private  String count;


    /**
     * In the r_device_ block, accessor names keep the prefix as typed. Introspection lowercases
     * the leading "R" of getR_device_id and yields the property "r_device_id", so field, getter
     * and setter names have to stay in step for property-based mapping to find the value.
     */
    private  String r_device_id ;//	设备编码
    private  String r_device_name ;//	设备名称
    /**
     * The device count is text. Parse it before doing arithmetic, and note that the code here does
     * not check that it is non-negative or numeric.
     */
    private  String r_device_devcount ;//	设备数量
    private  String r_device_roomid ;//	机房编码
    private  String r_device_room_name ;//	机房名称
    private  String r_device_model ;//	设备型号
    private  String r_device_type ;//	设备类型
    private  String r_device_factory ;//	生产厂家
    private  String r_device_status ;//	设备状态
    private  String r_device_uygur ;//	资源权属
    /**
     * The commissioning date is an unparsed String, like the alarm times above, so date
     * comparisons have to convert it first.
     */
    private  String r_device_startusetime ;//	投产日期
    private  String r_device_nature ;//	设备品种

    //站址信息相关字段
    private String st_id;// 站址id
    /**
     * This st_ block has the same field names and String types as the site block in AlarmInfoVO.
     * Copying between the two classes by property name therefore pairs these fields one to one,
     * unlike the alarm fields, whose names differ in case.
     */
    private String st_name;//站址名称
    private String st_code;//站址编码
    private String st_type;//站址类型
    private String st_provinceid;//省公司编码
    private String st_cityid;//地市编码
    private String st_areaid;//区域编码
    private String st_countyid;//区县编码
    private String st_countyname;//区县名称
    private String st_status;//站址状态
    private String st_deliverdate;//验收日期
    /**
     * Coordinates are text. Converting them with Double.parseDouble throws NullPointerException
     * when the field is unset and NumberFormatException on non-numeric text, so check for null
     * before parsing.
     */
    private String st_lon;//经度
    private String st_lat;//纬度
    private String st_address;//站址地址
    private String st_property_right;//产权性质
    private String st_powersupplyway;//供电方式
    /**
     * Like the other st_ fields, this one is an unvalidated String with no default, so it reads
     * null until set.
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
    /**
     * The wait time is text with no unit attached here. Whoever parses it must know the unit the
     * producer used.
     */
    private String st_waittime;//告警等待时间

    /**
     * Getters hand back the stored String itself. Because String is immutable, a caller cannot
     * change the bean through the returned value and must call the setter to change it.
     */
    public String getR_device_id() {
        return r_device_id;
    }

    /**
     * Setters accept null or empty input without complaint and overwrite the previous value. A
     * null passed in later clears a field that was filled earlier.
     */
    public void setR_device_id(String r_device_id) {
        this.r_device_id = r_device_id;
    }

    public String getR_device_name() {
        return r_device_name;
    }

    public void setR_device_name(String r_device_name) {
        this.r_device_name = r_device_name;
    }

    public String getR_device_devcount() {
        return r_device_devcount;
    }

    public void setR_device_devcount(String r_device_devcount) {
        this.r_device_devcount = r_device_devcount;
    }

    public String getR_device_roomid() {
        return r_device_roomid;
    }

    public void setR_device_roomid(String r_device_roomid) {
        this.r_device_roomid = r_device_roomid;
    }

    public String getR_device_room_name() {
        return r_device_room_name;
    }

    public void setR_device_room_name(String r_device_room_name) {
        this.r_device_room_name = r_device_room_name;
    }

    public String getR_device_model() {
        return r_device_model;
    }

    public void setR_device_model(String r_device_model) {
        this.r_device_model = r_device_model;
    }

    public String getR_device_type() {
        return r_device_type;
    }

    public void setR_device_type(String r_device_type) {
        this.r_device_type = r_device_type;
    }

    public String getR_device_factory() {
        return r_device_factory;
    }

    public void setR_device_factory(String r_device_factory) {
        this.r_device_factory = r_device_factory;
    }

    public String getR_device_status() {
        return r_device_status;
    }

    public void setR_device_status(String r_device_status) {
        this.r_device_status = r_device_status;
    }

    public String getR_device_uygur() {
        return r_device_uygur;
    }

    public void setR_device_uygur(String r_device_uygur) {
        this.r_device_uygur = r_device_uygur;
    }

    public String getR_device_startusetime() {
        return r_device_startusetime;
    }

    public void setR_device_startusetime(String r_device_startusetime) {
        this.r_device_startusetime = r_device_startusetime;
    }

    public String getR_device_nature() {
        return r_device_nature;
    }

    public void setR_device_nature(String r_device_nature) {
        this.r_device_nature = r_device_nature;
    }

    /**
     * Returns the general status field, which is unrelated to r_device_status and st_status.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the id as stored. It is null until setId is called, so callers using it as a map key
     * must handle null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getObjtype() {
        return objtype;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getSubobjtype() {
        return subobjtype;
    }

    public void setSubobjtype(String subobjtype) {
        this.subobjtype = subobjtype;
    }

    public String getSubobjid() {
        return subobjid;
    }

    public void setSubobjid(String subobjid) {
        this.subobjid = subobjid;
    }

    public String getOriglevel() {
        return origlevel;
    }

    public void setOriglevel(String origlevel) {
        this.origlevel = origlevel;
    }

    public String getAlarmlevel() {
        return alarmlevel;
    }

    public void setAlarmlevel(String alarmlevel) {
        this.alarmlevel = alarmlevel;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetailinfo() {
        return detailinfo;
    }

    public void setDetailinfo(String detailinfo) {
        this.detailinfo = detailinfo;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public String getInserttime() {
        return inserttime;
    }

    public void setInserttime(String inserttime) {
        this.inserttime = inserttime;
    }

    /**
     * The lowercase "a" gives the property name "firstalarmtime", while AlarmInfoVO exposes
     * "firstAlarmTime". A by-name copy between the two classes leaves this field unpaired, and the
     * same holds for lastalarmtime, objid, subobjid, objname and alarmname.
     */
    public String getFirstalarmtime() {
        return firstalarmtime;
    }

    public void setFirstalarmtime(String firstalarmtime) {
        this.firstalarmtime = firstalarmtime;
    }

    public String getLastalarmtime() {
        return lastalarmtime;
    }

    public void setLastalarmtime(String lastalarmtime) {
        this.lastalarmtime = lastalarmtime;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getIfconfirm() {
        return ifconfirm;
    }

    public void setIfconfirm(String ifconfirm) {
        this.ifconfirm = ifconfirm;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getConfirmperson() {
        return confirmperson;
    }

    public void setConfirmperson(String confirmperson) {
        this.confirmperson = confirmperson;
    }

    public String getAlarmtype() {
        return alarmtype;
    }

    public void setAlarmtype(String alarmtype) {
        this.alarmtype = alarmtype;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public String getIfrecover() {
        return ifrecover;
    }

    public void setIfrecover(String ifrecover) {
        this.ifrecover = ifrecover;
    }

    public String getIfconvertfault() {
        return ifconvertfault;
    }

    public void setIfconvertfault(String ifconvertfault) {
        this.ifconvertfault = ifconvertfault;
    }

    public String getFaultid() {
        return faultid;
    }

    public void setFaultid(String faultid) {
        this.faultid = faultid;
    }

    public String getIfattention() {
        return ifattention;
    }

    public void setIfattention(String ifattention) {
        this.ifattention = ifattention;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * alarmname is the display name, kept separately from alarmtype and code. Setting one does not
     * fill the others.
     */
    public String getAlarmname() {
        return alarmname;
    }

    public void setAlarmname(String alarmname) {
        this.alarmname = alarmname;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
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
     * getSt_id yields the property "st_id", the same name AlarmInfoVO exposes, which is what lets
     * the site block line up between the two classes.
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

    /**
     * The accessors for st_areaid, st_countyname and st_waittime are declared after the rest of
     * the st_ block. Declaration order has no effect on bean properties or on serialization.
     */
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

    /**
     * Returns the wait time exactly as set, or null when it was never assigned. The value is not
     * interpreted here.
     */
    public String getSt_waittime() {
        return st_waittime;
    }

    public void setSt_waittime(String st_waittime) {
        this.st_waittime = st_waittime;
    }
}
