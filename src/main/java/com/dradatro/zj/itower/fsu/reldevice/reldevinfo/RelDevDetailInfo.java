/*
 * Plain serializable holder for the detail record of one device, with every value, including
 * counts, capacities and coded flags, kept as a String behind a getter and setter pair.
 * RelDevDetailInfoAsynRequest builds an instance from the web service response map with
 * DataConvertUtils.map2VO and hands it to its callback. The class has no logic and needs no call
 * order: any property never set stays null. A subset of getters carries a @Display label. Nothing
 * here validates, parses or maps codes to text, so callers must read the coded values described
 * beside each field.
 */
package com.dradatro.zj.itower.fsu.reldevice.reldevinfo;

import com.dradatro.zj.itower.common.dataconvert.Display;

import java.io.Serializable;

/**
 * Every property is a String, so numeric inputs such as counts, capacities and prices arrive
 * unparsed: "12", "" and "abc" are all stored alike, and any arithmetic must parse and check them
 * first.
 */
public class RelDevDetailInfo implements Serializable {

    private String  id;
    private String  name;
    private String  code;
    /**
     * Both deviceid and devicecode are kept as separate values; nothing in this class keeps them
     * in step with each other.
     */
    private String  deviceid;
    private String  devicecode;
    /**
     * Device count as text; parse before comparing or summing, since "10" sorts before "9" as a
     * string.
     */
    private String  devcount;
    private String  areaid;
    private String  area_name;
    private String  roomid;
    private String  room_name;
    private String  model;
    private String  type;
    private String  factory;
    /**
     * Separate from the status field further down; the two are read and written through different
     * accessors and are never synchronised.
     */
    private String  deviceStatus;
    private String  uygur;
    /**
     * Free text with no date format enforced, so any parsing must cope with blank or malformed
     * values.
     */
    private String  startusetime;
    private String  nature;
    private String  remark;

    private String provinceid;      //省份id
    private String province_name;   //省份名

    private String cityid;          //市Id
    private String city_name;       //市名

    private String countyid;        //区id
    private String county_name;     //区名

    /**
     * Holds the raw code letter, not its meaning; nothing here translates it, and any later
     * comparison of such codes with equals is case-sensitive.
     */
    private String iscool;// 有无空调 是 否 Y 没有 S 风扇 T 无空调 无风扇

    private String distortion;// 存在设备变形 是 否 Y 存在设备变形

    private String isleakwater;// 机房漏水 是 否 Y 机房漏水

    /**
     * Same pattern as iscool: a single-letter code stored verbatim, null when not supplied.
     */
    private String autocut;// 是否有自动切换装置 是 否 Y 自动 C 手动 D

    /**
     * Free input box value stored exactly as typed, so it may be empty or non-numeric.
     */
    private String refricount;// 空调/风扇数量 是输入框

    private String power;// 标称功率 是输入框

    private String voltage;// 标称电压 是输入框

    private String capacity;// 标称容量 是输入框

    private String cellcount;// 蓄电池组数 是输入框

    /**
     * The 0 and 1 flags are character strings, not booleans; null means the value was never set.
     */
    private String leakfluid;// 漏液 否 0 无 1 有

    private String corrosion;// 腐蚀 否 0 无 1 有

    private String collapse;// 膨胀 否 0 无 1 有

    /**
     * Keeps only the method code, such as "3", never the method name; the comment's code list is
     * the reference for display.
     */
    private String testmethod;// 基站智能化优化测量方法 是选择框下拉 是 否 1-指标比较法 2-热点图查阅法 3-路测法 4-参数设置法 5-投诉法 都按编码匹配显示

    private String pbrand;// 蓄电池品牌 否 输入框

    private String pmodel;// 蓄电池型号 否 输入框

    /**
     * Y or N as text; any other value or null passes through unchanged.
     */
    private String abandonment;// 废弃机房 是 否 Y 是 N 否

    /**
     * Duration, counts and capacity below are all unparsed input-box text, with no unit stored
     * alongside them.
     */
    private String durationtime;// 电池放电时长 是输入框

    private String dccount;// 蓄电池台数 是 输入框

    private String dccapa;// 一台蓄蓄电池容量 是输入框

    private String fardevcount;// 远供数量 是 输入框

    private String brand;// 品牌 是下拉选择

    /**
     * Used and idle counts are independent strings; nothing here checks that they add up to
     * portcount or any total.
     */
    private String usecount;// 使用 是 输入框

    private String notusecount;// 空闲 是 输入框

    /**
     * Total capacity is stored as given, not computed from other fields.
     */
    private String all_capacity;// 总容量 输入框

    private String portcount;// 端 口总数 输入框

    private String outportcount;// 输出端口数 输入框

    /**
     * Y or N as text, like abandonment.
     */
    private String reserinter;// 是否预留接口 是 否 Y 是 N 否

    //自有字段
    private String starmode;// 动力起电方式，如何起电 是 输入框

    /**
     * Fields from here to low_long are described as device-specific; they stay null for records
     * that do not supply them.
     */
    private String refrimode;// 空调/风扇组数 是 输入框

    private String battery_model;// 油机：电池型号 是 输入框

    private String battery_count;// 油机：电池只数 是 输入框

    private String battery_capacity;// 油机：电池容量 是 输入框

    private String fuelcap;// 油机：油箱容量 是 输入框

    private String elec_count;// 油机：自动电停/浮起次数 是 输入框

    private String elec_time;// 油机：自动电停/浮充时间 是 输入框

    /**
     * Power cabinet values, all free text; the high and low variants that follow are set
     * independently, with no cross-check between them.
     */
    private String intr_mode; // 电源柜：输入方式 是 输入框

    private String fixed_capacity;// 电源柜：固定容量 是 输入框

    private String switch_capacity;// 电源柜：转供容量 是 输入框

    private String cable_model;// 电源柜：交流电缆型号 是 输入框

    private String high_lay;// 电源柜：高铺 是 输入框

    private String low_lay;// 电源柜：低铺 是 输入框

    private String high_long;// 电源柜：交流电缆长度高压 是 输入框

    private String low_long;// 电源柜：交流电缆长度低压 是 输入框

    //共通字段
    private String bare_wire;// 配套： 裸线 是 输入框

    private String reinforcement;// 配套： 布放钢丸钢绞线 是 输入框

    private String chopsblue;// 配套：铁塔架设火星槽 是 输入框

    //配套信息
    private String power_supply;// 供电区域 是输入框名称 是 输入框

    private String supply_mode;// 供电方式 是输入框

    private String payment;// 交流电量1缴费方式 是输入框

    private String high_payment;// 交流电量高压（10KV）缴费 是 输入框

    private String unit;// 功率人工代维签约单位 是输入框 否 输入框

    private String contactperson;// 联系人 是输入框 否 输入框

    /**
     * Phone numbers are kept as strings, so leading zeros and separators survive unchanged.
     */
    private String contacttele;// 手机号码 是 输入框 否 输入框

    private String telephone;// 固定电话 是 输入框 否 输入框

    private String contract;// 合同编码 是 输入框 否 输入框

    /**
     * Price held as text, so no rounding or decimal conversion happens in this class.
     */
    private String unit_price;// 单价 是 输入框 否 输入框

    private String electricity;// 代维协议电量 是 输入框 否 输入框

    /**
     * The configuration status fields below have no documented codes; they are stored as received.
     */
    private String resipos;// 是否预留交流进线位置

    private String lampstatus;// 应急灯配置状态

    private String anti_radar;// 防雷配置状态

    private String module;// 电源模块配置状态

    private String monitor_display;// 监控单元显示屏配置状态

    private String monitor_model;// 监控单元型号

    private String hight_rect;//主设备：整流模块内阻-高频整流模块

    private String ordinary_rect;//主设备：整流模块内阻-普通整流模块

    private String rect_model;//主设备：整流模块型号

    /**
     * Device state code, for example 02 or 03 as noted; distinct from deviceStatus, which has its
     * own accessors.
     */
    private String status;//设备状态 02(激活),  03(激活修改中)

    private String subtype;//设备子类型

    public String  getId(){
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Label given to the name getter; the id accessors above have none.
     */
    @Display(name = "名称")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    @Display(name = "编码")
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    @Display(name = "设备ID")
    public String getDeviceid() {
        return deviceid;
    }
    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
    @Display(name = "设备code")
    public String getDevicecode() {
        return devicecode;
    }
    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }
    @Display(name = "设备数")
    public String getDevcount() {
        return devcount;
    }
    public void setDevcount(String devcount) {
        this.devcount = devcount;
    }
    @Display(name = "站址ID")
    public String getAreaid() {
        return areaid;
    }
    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
    @Display(name = "站址名")
    public String getArea_name() {
        return area_name;
    }
    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
    public String  getRoomid(){
        return roomid;
    }
    public void  setRoomid(String roomid){
        this.roomid = roomid;
    }

    @Display(name = "机房名")
    public String getRoom_name() {
        return room_name;
    }
    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
    @Display(name = "型号")
    public String getModel() {
        return model;
    }
    public void setModel(String model) {
        this.model = model;
    }
    @Display(name = "类型")
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    @Display(name = "厂家")
    public String getFactory() {
        return factory;
    }
    public void setFactory(String factory) {
        this.factory = factory;
    }

    /**
     * Returns deviceStatus, not status; getStatus further down reads the other field.
     */
    public String getDeviceStatus() {
        return this.deviceStatus;
    }

    /**
     * The parameter is named status, but the value goes to deviceStatus and leaves the status
     * field untouched.
     */
    public void setDeviceStatus(String status) {
        this.deviceStatus = status;
    }

    @Display(name = "代维公司")
    public String getUygur() {
        return uygur;
    }
    public void setUygur(String uygur) {
        this.uygur = uygur;
    }
    @Display(name = "开始使用时间")
    public String getStartusetime() {
        return startusetime;
    }
    public void setStartusetime(String startusetime) {
        this.startusetime = startusetime;
    }
    @Display(name = "资产编码")
    public String getNature() {
        return nature;
    }
    public void setNature(String nature) {
        this.nature = nature;
    }
    @Display(name = "备注")
    public String getRemark() {
        return remark;
    }
    @Display(name = "备注")
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    @Display(name = "省名")
    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    @Display(name = "市名")
    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCountyid() {
        return countyid;
    }

    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }

    @Display(name = "区名")
    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public String getIscool() {
        return iscool;
    }

    public void setIscool(String iscool) {
        this.iscool = iscool;
    }

    public String getDistortion() {
        return distortion;
    }

    public void setDistortion(String distortion) {
        this.distortion = distortion;
    }

    public String getIsleakwater() {
        return isleakwater;
    }

    public void setIsleakwater(String isleakwater) {
        this.isleakwater = isleakwater;
    }

    public String getAutocut() {
        return autocut;
    }

    public void setAutocut(String autocut) {
        this.autocut = autocut;
    }

    public String getRefricount() {
        return refricount;
    }

    public void setRefricount(String refricount) {
        this.refricount = refricount;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCellcount() {
        return cellcount;
    }

    public void setCellcount(String cellcount) {
        this.cellcount = cellcount;
    }

    public String getLeakfluid() {
        return leakfluid;
    }

    public void setLeakfluid(String leakfluid) {
        this.leakfluid = leakfluid;
    }

    public String getCorrosion() {
        return corrosion;
    }

    public void setCorrosion(String corrosion) {
        this.corrosion = corrosion;
    }

    public String getCollapse() {
        return collapse;
    }

    public void setCollapse(String collapse) {
        this.collapse = collapse;
    }

    public String getTestmethod() {
        return testmethod;
    }

    public void setTestmethod(String testmethod) {
        this.testmethod = testmethod;
    }

    public String getPbrand() {
        return pbrand;
    }

    public void setPbrand(String pbrand) {
        this.pbrand = pbrand;
    }

    public String getPmodel() {
        return pmodel;
    }

    public void setPmodel(String pmodel) {
        this.pmodel = pmodel;
    }

    public String getAbandonment() {
        return abandonment;
    }

    public void setAbandonment(String abandonment) {
        this.abandonment = abandonment;
    }

    public String getDurationtime() {
        return durationtime;
    }

    public void setDurationtime(String durationtime) {
        this.durationtime = durationtime;
    }

    public String getDccount() {
        return dccount;
    }

    public void setDccount(String dccount) {
        this.dccount = dccount;
    }

    public String getDccapa() {
        return dccapa;
    }

    public void setDccapa(String dccapa) {
        this.dccapa = dccapa;
    }

    public String getFardevcount() {
        return fardevcount;
    }

    public void setFardevcount(String fardevcount) {
        this.fardevcount = fardevcount;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUsecount() {
        return usecount;
    }

    public void setUsecount(String usecount) {
        this.usecount = usecount;
    }

    public String getNotusecount() {
        return notusecount;
    }

    public void setNotusecount(String notusecount) {
        this.notusecount = notusecount;
    }

    public String getAll_capacity() {
        return all_capacity;
    }

    public void setAll_capacity(String all_capacity) {
        this.all_capacity = all_capacity;
    }

    public String getPortcount() {
        return portcount;
    }

    public void setPortcount(String portcount) {
        this.portcount = portcount;
    }

    public String getOutportcount() {
        return outportcount;
    }

    public void setOutportcount(String outportcount) {
        this.outportcount = outportcount;
    }

    public String getReserinter() {
        return reserinter;
    }

    public void setReserinter(String reserinter) {
        this.reserinter = reserinter;
    }

    /**
     * Accessors for right, a field declared just after this pair rather than with the other
     * fields; Java allows members to be used before their declaration.
     */
    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    private String right;
    /**
     * 动力设备子类型
     */
    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * Reads status, not deviceStatus; the two are independent values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * 自有字段start
     */
    public String getStarmode() {
        return starmode;
    }

    public void setStarmode(String starmode) {
        this.starmode = starmode;
    }

    public String getRefrimode() {
        return refrimode;
    }

    public void setRefrimode(String refrimode) {
        this.refrimode = refrimode;
    }

    /**
     * The battery accessors here are separate from cellcount, pbrand and pmodel above; each pair
     * reads and writes only its own field.
     */
    public String getBattery_model() {
        return battery_model;
    }

    public void setBattery_model(String battery_model) {
        this.battery_model = battery_model;
    }

    public String getBattery_count() {
        return battery_count;
    }

    public void setBattery_count(String battery_count) {
        this.battery_count = battery_count;
    }

    public String getBattery_capacity() {
        return battery_capacity;
    }

    public void setBattery_capacity(String battery_capacity) {
        this.battery_capacity = battery_capacity;
    }

    public String getFuelcap() {
        return fuelcap;
    }

    public void setFuelcap(String fuelcap) {
        this.fuelcap = fuelcap;
    }

    public String getElec_count() {
        return elec_count;
    }

    public void setElec_count(String elec_count) {
        this.elec_count = elec_count;
    }

    public String getElec_time() {
        return elec_time;
    }

    public void setElec_time(String elec_time) {
        this.elec_time = elec_time;
    }

    /**
     * Power cabinet accessors from here to setLow_long follow the same plain pattern with no
     * validation.
     */
    public String getIntr_mode() {
        return intr_mode;
    }

    public void setIntr_mode(String intr_mode) {
        this.intr_mode = intr_mode;
    }

    public String getFixed_capacity() {
        return fixed_capacity;
    }

    public void setFixed_capacity(String fixed_capacity) {
        this.fixed_capacity = fixed_capacity;
    }

    public String getSwitch_capacity() {
        return switch_capacity;
    }

    public void setSwitch_capacity(String switch_capacity) {
        this.switch_capacity = switch_capacity;
    }

    public String getCable_model() {
        return cable_model;
    }

    public void setCable_model(String cable_model) {
        this.cable_model = cable_model;
    }

    public String getHigh_lay() {
        return high_lay;
    }

    public void setHigh_lay(String high_lay) {
        this.high_lay = high_lay;
    }

    public String getLow_lay() {
        return low_lay;
    }

    public void setLow_lay(String low_lay) {
        this.low_lay = low_lay;
    }

    /**
     * The high and low variants are separate fields; setting one never affects the other.
     */
    public String getHigh_long() {
        return high_long;
    }

    public void setHigh_long(String high_long) {
        this.high_long = high_long;
    }

    public String getLow_long() {
        return low_long;
    }

    public void setLow_long(String low_long) {
        this.low_long = low_long;
    }
    /**
     * 自有字段end
     */
    /**
     * 共通字段+配套字段start
     */
    public String getBare_wire() {
        return bare_wire;
    }

    public void setBare_wire(String bare_wire) {
        this.bare_wire = bare_wire;
    }

    public String getReinforcement() {
        return reinforcement;
    }

    public void setReinforcement(String reinforcement) {
        this.reinforcement = reinforcement;
    }

    public String getChopsblue() {
        return chopsblue;
    }

    public void setChopsblue(String chopsblue) {
        this.chopsblue = chopsblue;
    }

    public String getPower_supply() {
        return power_supply;
    }

    public void setPower_supply(String power_supply) {
        this.power_supply = power_supply;
    }

    public String getSupply_mode() {
        return supply_mode;
    }

    public void setSupply_mode(String supply_mode) {
        this.supply_mode = supply_mode;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getHigh_payment() {
        return high_payment;
    }

    public void setHigh_payment(String high_payment) {
        this.high_payment = high_payment;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getContactperson() {
        return contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public String getContacttele() {
        return contacttele;
    }

    public void setContacttele(String contacttele) {
        this.contacttele = contacttele;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }
    /**
     * 共通字段+配套字段end
     */

    public String getResipos() {
        return resipos;
    }

    public void setResipos(String resipos) {
        this.resipos = resipos;
    }

    public String getLampstatus() {
        return lampstatus;
    }

    public void setLampstatus(String lampstatus) {
        this.lampstatus = lampstatus;
    }

    public String getAnti_radar() {
        return anti_radar;
    }

    public void setAnti_radar(String anti_radar) {
        this.anti_radar = anti_radar;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMonitor_display() {
        return monitor_display;
    }

    public void setMonitor_display(String monitor_display) {
        this.monitor_display = monitor_display;
    }

    public String getMonitor_model() {
        return monitor_model;
    }

    public void setMonitor_model(String monitor_model) {
        this.monitor_model = monitor_model;
    }

    /**
     * Accessor spelling matches the field name exactly; renaming one without the other may break
     * code that pairs names by spelling.
     */
    public String getHight_rect() {
        return hight_rect;
    }

    public void setHight_rect(String hight_rect) {
        this.hight_rect = hight_rect;
    }

    public String getOrdinary_rect() {
        return ordinary_rect;
    }

    public void setOrdinary_rect(String ordinary_rect) {
        this.ordinary_rect = ordinary_rect;
    }

    public String getRect_model() {
        return rect_model;
    }

    /**
     * Like every setter here, stores the reference as given with no trimming or check, so passing
     * null clears the value.
     */
    public void setRect_model(String rect_model) {
        this.rect_model = rect_model;
    }

}
