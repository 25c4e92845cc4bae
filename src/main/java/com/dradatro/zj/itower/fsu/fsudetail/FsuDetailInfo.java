/*
 * Carries one FSU's detail record between the query service and the detail screen, as plain String
 * fields with a getter and setter each. The fields form two groups. One describes the unit itself:
 * identity, network addresses, registration, maintenance contacts and dimensions. The other has
 * the st_ prefix, and its own comments cover delivery date, property right, power supply, area
 * manager, maintenance and operators. FsuDetailInfoAsynRequest takes an instance from the
 * service's result map under "Result", and FsuDetailActivity shows it and passes it through an
 * Intent extra, which needs Serializable. No value is parsed or checked here, so blanks, nulls and
 * malformed numbers pass through unchanged.
 */
package com.dradatro.zj.itower.fsu.fsudetail;

import java.io.Serializable;

public class FsuDetailInfo implements Serializable {

    /**
     * Fixed so the serialized form stays stable across recompiles. Changing it makes Java reject
     * previously serialized instances with InvalidClassException, while adding or removing fields
     * under the same value is tolerated by default serialization.
     */
    private static final long serialVersionUID = 624399061132593159L;
    /**
     * Kept apart from fsuid below, and nothing in this class relates the two. The detail screen
     * requests by the fsuid of the FsuInfoVO it was given, not by either of these.
     */
    private String id;

    private String name;

    // fsuid
    private String fsuid;

    // 区域
    private String areaId;

    private String towerId;

    // 内部IP
    private String innerIp;

    private String prov_country;

    // 当前状态(在线/离线)
    private String registstatus;

    /**
     * A count held as text and never converted here. A value such as "8" stays the string "8", and
     * a non-numeric value is not rejected.
     */
    private String interfaceNum;

    // 经度
    private String lon;

    // 纬度
    private String lat;

    private String factoryName;

    // 编码
    private String code;

    // 设备品牌
    private String brand;

    // 维护人
    private String mainten_man;

    // 维护人联系方式
    private String mainten_tele;

    // 注册日期
    private String registtime;

    /**
     * Kept separate from ftp_user and ipsec_user; this class derives none of them from another.
     */
    private String userName;

    // FTP用户名
    private String ftp_user;

    private String ipsec_user;

    /**
     * An address held as plain text with no IP format checked, so an empty or malformed value is
     * stored unchanged.
     */
    private String ipsec_serverip;

    private String scip;

    private String type;

    /**
     * Held as text, with no unit or list of allowed values enforced here.
     */
    private String power;

    // 长
    private String length;

    // 宽
    private String width;

    // 高
    private String height;

    /**
     * Start of the st_ group. Its members are set and read the same way as the fields above but
     * are independent of them; for example, st_lon and st_lat are separate from lon and lat.
     */
    private String st_id;

    private String st_name;

    private String st_code;

    private String st_type;

    /**
     * Region identifiers held as text; this class does not resolve them to anything else.
     */
    private String st_provinceid;

    private String st_cityid;

    private String st_countyid;

    /**
     * Held exactly as returned. Unlike registstatus, the detail screen does not rewrite it into a
     * label.
     */
    private String st_status;

    /**
     * Kept as a string in whatever format the service returns; nothing here parses or compares it.
     */
    private String st_deliverdate;// 投入使用时间

    private String st_address;

    private String st_property_right;// 产权归属

    private String st_powersupplyway;// 供电方式(交流\直流)

    /**
     * Held as text even though the name suggests a number; no conversion happens here.
     */
    private String st_backuppowernum;// 后备电源

    /**
     * A yes/no answer held as a string. The accepted spellings are not defined in this class.
     */
    private String st_ifgenelec;// 是否支援油机供电

    private String st_areaname;// 专业区域名称(片区)

    private String st_areamanager;// 专业区域经理

    private String st_manager_tele;// 经理电话

    private String st_maintenance_person;// 维护人员

    private String st_maintenance_tele;// 维护人员电话

    /**
     * These coordinates are kept apart from lon and lat. Both pairs are strings, so any caller
     * needing numbers must parse them and cope with blank values.
     */
    private String st_lon;

    private String st_lat;

    /**
     * A period held as text, with no unit attached in this class.
     */
    private String st_maintenance_period;// 维护周期

    private String st_maintenance_factory;// 维护单位

    private String st_operators;// 所属运营商

    /**
     * Held as text; no unit or format is defined here.
     */
    private String st_waittime;

    /**
     * Stored apart from st_maintenance_person, and this class does not keep the two consistent.
     */
    private String st_maintenance_personid;
    
    private String st_areamanager_name; //专业区域经理名字

    /**
     * Accessors for the later-declared st_ fields come first. Java lets a method use a field
     * declared further down the class body, so this order has no effect.
     */
    public String getSt_maintenance_personid() {
        return st_maintenance_personid;
    }

    public String getSt_scene() {
        return st_scene;
    }

    public void setSt_scene(String st_scene) {
        this.st_scene = st_scene;
    }

    public String getSt_standby_power() {
        return st_standby_power;
    }

    public void setSt_standby_power(String st_standby_power) {
        this.st_standby_power = st_standby_power;
    }

    public String getSt_configoilmachine() {
        return st_configoilmachine;
    }

    public void setSt_configoilmachine(String st_configoilmachine) {
        this.st_configoilmachine = st_configoilmachine;
    }

    public String getSt_cell_security() {
        return st_cell_security;
    }

    public void setSt_cell_security(String st_cell_security) {
        this.st_cell_security = st_cell_security;
    }

    public String getSt_night_shift() {
        return st_night_shift;
    }

    public void setSt_night_shift(String st_night_shift) {
        this.st_night_shift = st_night_shift;
    }

    public void setSt_maintenance_personid(String st_maintenance_personid) {
        this.st_maintenance_personid = st_maintenance_personid;
    }

    public String getSt_areamanager_name() {
        return st_areamanager_name;
    }

    public void setSt_areamanager_name(String st_areamanager_name) {
        this.st_areamanager_name = st_areamanager_name;
    }

    /**
     * Parallel to st_maintenance_personid and st_maintenance_person, but stored in separate fields
     * that are set independently.
     */
    public String getSt_maintenance_roompersonid() {
        return st_maintenance_roompersonid;
    }

    public void setSt_maintenance_roompersonid(String st_maintenance_roompersonid) {
        this.st_maintenance_roompersonid = st_maintenance_roompersonid;
    }

    public String getSt_maintenance_roomperson() {
        return st_maintenance_roomperson;
    }

    public void setSt_maintenance_roomperson(String st_maintenance_roomperson) {
        this.st_maintenance_roomperson = st_maintenance_roomperson;
    }

    /**
     * Declared after the methods that use them; their getters and setters appear above.
     */
    private String st_scene;

    private String st_standby_power;

    private String st_cell_security;

    private String st_configoilmachine;

    private String st_night_shift;

    private String st_maintenance_roomperson;

    private String st_maintenance_roompersonid;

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

    public String getSt_operators() {
        return st_operators;
    }

    public void setSt_operators(String st_operators) {
        this.st_operators = st_operators;
    }

    public String getSt_waittime() {
        return st_waittime;
    }

    public void setSt_waittime(String st_waittime) {
        this.st_waittime = st_waittime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the service's value. FsuDetailActivity keeps using FsuInfoVO.getFsuid() for its
     * alarm screen, so this copy is not what drives later screens.
     */
    public String getFsuid() {
        return fsuid;
    }

    public void setFsuid(String fsuid) {
        this.fsuid = fsuid;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    public String getInnerIp() {
        return innerIp;
    }

    public void setInnerIp(String innerIp) {
        this.innerIp = innerIp;
    }

    public String getProv_country() {
        return prov_country;
    }

    public void setProv_country(String prov_country) {
        this.prov_country = prov_country;
    }

    /**
     * Returns the last value set. After FsuDetailActivity.showInfo this is a display label rather
     * than the service's raw code; for example, a raw "0" is read back as "离线".
     */
    public String getRegiststatus() {
        return registstatus;
    }

    /**
     * Called by FsuDetailActivity.showInfo to overwrite the raw value in place, so the service's
     * code is lost once the screen has rendered.
     */
    public void setRegiststatus(String registstatus) {
        this.registstatus = registstatus;
    }

    /**
     * Returned as the raw string. A caller expecting a number must parse it, and blank or null
     * values come back unchanged.
     */
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    /**
     * Backed by a field declared at the end of the class, together with description.
     */
    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMainten_man() {
        return mainten_man;
    }

    public void setMainten_man(String mainten_man) {
        this.mainten_man = mainten_man;
    }

    public String getMainten_tele() {
        return mainten_tele;
    }

    public void setMainten_tele(String mainten_tele) {
        this.mainten_tele = mainten_tele;
    }

    public String getRegisttime() {
        return registtime;
    }

    public void setRegisttime(String registtime) {
        this.registtime = registtime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFtp_user() {
        return ftp_user;
    }

    public void setFtp_user(String ftp_user) {
        this.ftp_user = ftp_user;
    }

    public String getIpsec_user() {
        return ipsec_user;
    }

    public void setIpsec_user(String ipsec_user) {
        this.ipsec_user = ipsec_user;
    }

    public String getIpsec_serverip() {
        return ipsec_serverip;
    }

    public void setIpsec_serverip(String ipsec_serverip) {
        this.ipsec_serverip = ipsec_serverip;
    }

    public String getScip() {
        return scip;
    }

    public void setScip(String scip) {
        this.scip = scip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Dimensions are strings with no unit stored here; a value such as "1.2" is returned exactly
     * as set.
     */
    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getInterfaceNum() {
        return interfaceNum;
    }

    public void setInterfaceNum(String interfaceNum) {
        this.interfaceNum = interfaceNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    // FSU分类编码
    private String catalog;

    // 描述
    private String description;
}
