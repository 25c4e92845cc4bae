/*
 * Work order record read by key from BaseModel storage. Most members are getters; a few setters
 * write status, status name, fault type, alarm confirmation, recovery, liability type and resource
 * subtype back into the same keys, so a value set is the value the matching getter returns next.
 * Codes such as task status and fault type stay strings with leading zeros.
 */
package com.dradatro.zj.itower.model;

import com.dradatro.zj.itower.model.base.BaseModel;

public class BillDetail extends BaseModel<BillDetail> {

    private String billStatus;

    public String getBusinesstype() {
        return getStr("businesstype");

    }

    /**
     * Keys are all lowercase, billid and taskid, although the method names are camel case; getStr
     * matches the exact key string.
     */
    public String getBillId() {
        return getStr("billid");
    }

    public String getTaskId() {
        return getStr("taskid");
    }

    public String getBillstatus() {
        return getStr("billstatus");
    }

    public String getIsareamanager() {
        return getStr("isareamanager");
    }

    //    网站用于显示
    public String getBilltitle() {
        return getStr("billtitle");
    }

    //    工单编号
    public String getBillsn() {
        return getStr("billsn");
    }

    /**
     * Writes the key billstatus, the same key getBillstatus reads.
     */
    public void setBillstatus(String billStatus) {

        set("billstatus", billStatus);
    }

    /**
     * Writes billstatusname, the key getbillstatusname reads, so a status code and its display
     * name can be updated as a pair.
     */
    public void setBillstatusName(String billStatusName) {

        set("billstatusname", billStatusName);
    }

    //    地区编码7位
    public String getDistrict_id() {
        // The district code is returned as a string, so a seven-digit code keeps any leading
        // zeros.
        return getStr("district_id");
    }

    public String getSt_areamanager() {
        return getStr("st_areamanager");
    }

    /**
     * 维护室外机房人员ID
     *
     * @return
     */
    public String getSt_maintenance_roompersonid() {
        return getStr("st_maintenance_roompersonid");
    }

    /**
     * 维护室外机房人员
     *
     * @return
     */
    public String getSt_maintenance_roomperson() {
        return getStr("st_maintenance_roomperson");
    }

    /**
     * 维护人员ID
     *
     * @return
     */
    public String getSt_maintenance_personid() {
        return getStr("st_maintenance_personid");
    }

    /**
     * 告警id分发时一个工单有多个告警
     */
    public String getAla_id() {
        // One key holds the alarm id even though a bill may carry several alarms when dispatched.
        return getStr("ala_id");
    }

    /**
     * 恢复时间
     */
    public String getRecovery_time() {
        return getStr("recovery_time");
    }

    /**
     * 任务状态
     * 01-新任务 02-处理中 03-办结（共有状态） 04-暂停中 05-暂停结束 07-到达现场 08-协助中05-协助结束
     *
     * @return
     */
    public String getTaskStatus() {
        // Unlike most keys here, taskStatus is camel case; values are two-digit strings such as
        // "01" or "07".
        return getStr("taskStatus");
    }

    /**
     * 故障信号分类01-电源，02-市电，03-空调，04-动环，05-环境，06-传输,07-安全
     * 00/空-----业务设备告综合警信号(维护业务设备)
     * 12------取电原告警（市电）---11
     * 13------蓄电池活化(电池组活化)---07
     * 32-------综合告警 取电原告警（空调）---11
     * 41-------综合告警 取电原告警（主设备停电）---11
     * 09------综合维护（机房维护）----B7
     * 39-------综合告警 取电原告警（主设备停电）--- 11
     * 14------蓄电池核容(普通维护)--07
     * 15-------蓄电池维护保养-----07
     * 21------维护转告警------11
     * 33------普通维护（外维设备源故障）-----1B
     * 42-------新装设备调测 --(普通维护)----07
     * 43-------未知 ？(普通维护)-----  11
     * 51------维护(FSU故障管理处理完结) 需要结束定位告警
     * 53------普通维护（市电巡检）----12
     * 54-------普通维护（空调巡检）----12
     * 55-------普通维护（水浸检查）----72
     * 56------普通维护(动环设备经过巡检确定相关故障信息或怀疑设备)---需要结束定位告警
     * 57两处，---维护 机房检查
     *
     * @return
     */
    public String getFaultType() {
        // Fault codes must be compared as strings: "00" and an empty value both mean business
        // equipment signals, while "0" matches neither.
        return getStr("faultType");
    }

    public void setFaultType(String faultType) {

        set("faultType", faultType);
    }

    /**
     * (1是非故障类工单不定位告警，取eomsm_bill_location表中有权限且是非取电原告警的数据，2是取电原告警)
     *
     * @return String类型
     */
    public String getSt_ifgenelec() {
        // Holds "1" or "2" as a string; callers compare it as text.
        return getStr("st_ifgenelec");
    }

    /**
     * (是否温度调节工单，如果分权达标是温度调节工单则显示)
     *
     * @return isTemperature
     */
    public String getisTemperature() {
        // Read by the method getisTemperature, with the key isTemperature.
        return getStr("isTemperature");
    }

    /**
     * 状态名称 getbillstatusname
     *
     * @return
     */
    public String getbillstatusname() {
        return getStr("billstatusname");
    }

    /**
     * 到达时间/处理中
     */
    public String getReplytime() {
        return getStr("replytime");
    }

    /**
     * 暂停结束时间
     *
     * @return
     */
    public String getSuspend_end_time() {
        return getStr("suspend_end_time");
    }

    /**
     * 是否已经确认
     *
     * @return
     */
    public String getAlaifconfirm() {
        // The getter name drops the underscore, but it reads the same key ala_ifconfirm that
        // setAla_ifconfirm writes.
        return getStr("ala_ifconfirm");
    }

    public void setAla_ifconfirm(String ala_ifconfirm) {

        set("ala_ifconfirm", ala_ifconfirm);
    }

    /**
     * 获取站址id
     *
     * @return
     */
    public String getSt_id() {
        return getStr("st_id");
    }

    /**
     * 是否恢复
     *
     * @return
     */
    public String getAlarm_isrecovery() {
        // Paired with setAla…isrecovery below through the key alarm_isrecovery.
        return getStr("alarm_isrecovery");
    }

    public void setAlarm_isrecovery(String alarm_isrecovery) {

        set("alarm_isrecovery", alarm_isrecovery);
    }

    /**
     * 责任类别：自维、外包...
     *
     * @return
     */
    public String getRev_liability_type() {
        return getStr("rev_liability_type");
    }

    public void setRev_liability_type(String rev_liability_type) {

        set("rev_liability_type", rev_liability_type);
    }

    /**
     * 资源子类：实际表征的设备类别
     *
     * @return
     */
    public String getAla_subobjtype() {
        return getStr("ala_subobjtype");
    }

    public void setAla_subobjtype(String ala_subobjtype) {

        set("ala_subobjtype", ala_subobjtype);
    }

    /**
     * Source of the alarm, read and written under the key ala_source.
     */
    public String getAla_source() {
        return getStr("ala_source");
    }

    public void setAla_source(String ala_source) {

        set("ala_source", ala_source);
    }

}
