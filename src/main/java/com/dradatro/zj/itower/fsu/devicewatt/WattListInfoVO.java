/*
 * A serializable row for the electricity list, holding the id, the device, the reader, the reading
 * date, the meter number, the current, the quantity and the device name, all as text. WattList's
 * adapter reads only the device name and the reading date.
 */
package com.dradatro.zj.itower.fsu.devicewatt;

import java.io.Serializable;

public class WattListInfoVO implements Serializable {
    /**
     * Every value is stored as text, so the date, current and quantity are shown or parsed by
     * callers as they arrive.
     */
    private String id;
    private String deviceId;
    private String reading_manager_id;
    private String reading_date;
    private String meter_number;
    private String electric_current;
    private String dm_electric;
    private String deviceName;
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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
}
