/*
 * A serializable record of one electricity reading for a device under an FSU. It holds the reader,
 * the date, the meter number, current and quantity, the differences against other references, and
 * flags for error and validity. Every value is kept as text with a plain getter and setter.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import java.io.Serializable;

/**
 * Serializable lets a whole record travel in an Intent extra as one object.
 */
public class WattDetailInfoVO implements Serializable {
    private String id;//日电量ID
    private String fsuId;//fsu标识
    private String deviceId;//设备标识
    private String reading_manager_id;//抄表人员
    private String reading_date;//抄表日期
    private String meter_number;//电表编号
    /**
     * The current, the quantity and the four difference fields are kept unparsed as text, so any
     * arithmetic or formatting falls to the caller.
     */
    private String electric_current;//电流
    private String dm_electric;//电量
    private String diff_sametime_electrictity;//同时段 电量差
    private String diff_theory_electricity;//理论 电量差
    private String diff_refer_station_electricity;//相关基站 电量差
    private String diff_pes_electricity;//对比人员说明 电量差
    /**
     * These flag and error fields are stored as text and never checked here, so any value,
     * including null, is accepted.
     */
    private String is_reading_error;//是否错误
    private String is_valid;//数据是否有效
    private String error_type;//错误类型
    private String error_message;//修改说明
    /**
     * The accessors do no validation or conversion; a setter stores exactly the reference it is
     * given.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getFsuId() {
        return fsuId;
    }
    public void setFsuId(String fsuId) {
        this.fsuId = fsuId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getReading_manager_id() {
        return reading_manager_id;
    }
    public void setReading_manager_id(String reading_manager_id) {
        this.reading_manager_id = reading_manager_id;
    }
    public String getReading_date() {
        return reading_date;
    }
    public void setReading_date(String reading_date) {
        this.reading_date = reading_date;
    }
    public String getMeter_number() {
        return meter_number;
    }
    public void setMeter_number(String meter_number) {
        this.meter_number = meter_number;
    }
    public String getElectric_current() {
        return electric_current;
    }
    public void setElectric_current(String electric_current) {
        this.electric_current = electric_current;
    }
    public String getDm_electric() {
        return dm_electric;
    }
    public void setDm_electric(String dm_electric) {
        this.dm_electric = dm_electric;
    }
    public String getDiff_sametime_electrictity() {
        return diff_sametime_electrictity;
    }
    public void setDiff_sametime_electrictity(String diff_sametime_electrictity) {
        this.diff_sametime_electrictity = diff_sametime_electrictity;
    }
    public String getDiff_theory_electricity() {
        return diff_theory_electricity;
    }
    public void setDiff_theory_electricity(String diff_theory_electricity) {
        this.diff_theory_electricity = diff_theory_electricity;
    }
    public String getDiff_refer_station_electricity() {
        return diff_refer_station_electricity;
    }
    public void setDiff_refer_station_electricity(String diff_refer_station_electricity) {
        this.diff_refer_station_electricity = diff_refer_station_electricity;
    }
    public String getDiff_pes_electricity() {
        return diff_pes_electricity;
    }
    public void setDiff_pes_electricity(String diff_pes_electricity) {
        this.diff_pes_electricity = diff_pes_electricity;
    }
    public String getIs_reading_error() {
        return is_reading_error;
    }
    public void setIs_reading_error(String is_reading_error) {
        this.is_reading_error = is_reading_error;
    }
    public String getIs_valid() {
        return is_valid;
    }
    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }
    public String getError_type() {
        return error_type;
    }
    public void setError_type(String error_type) {
        this.error_type = error_type;
    }
    public String getError_message() {
        return error_message;
    }
    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    
}
