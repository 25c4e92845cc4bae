/*
 * Serializable device entry that extends RelDeviceInfo and adds nine string fields with plain
 * accessors. It overrides getdeviceCode and getdeviceType to return its own devicecode and
 * deviceType. Code that reads a RelDeviceInfo, such as the deviceInfo argument of
 * UIHelper.showPerformance, therefore gets this entry's values.
 */
package com.dradatro.zj.itower.fsu.reldevice;

import com.dradatro.zj.itower.station.reldevice.RelDeviceInfo;

import java.io.Serializable;

/**
 * FSU 关联设备（设备详情按 RelDeviceInfo 读取）
 */
public class RelDevInfoVO extends RelDeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String deviceId;
    private String deviceName;
    private String deviceType;
    private String roomId;
    private String roomName;
    private String ready;
    private String devicecode;
    /**
     * indicatorCount is text and must be parsed before it is used as a number.
     */
    private String indicatorCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public String getDevicecode() {
        return devicecode;
    }

    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }

    public String getIndicatorCount() {
        return indicatorCount;
    }

    public void setIndicatorCount(String indicatorCount) {
        this.indicatorCount = indicatorCount;
    }

    /**
     * Maps the lower-case devicecode field onto the parent's getdeviceCode, so setDevicecode
     * changes what both getDevicecode and getdeviceCode return.
     */
    @Override
    public String getdeviceCode() {
        return devicecode;
    }

    /**
     * Returns the same field as getDeviceType. The two getters differ only in capitalisation and
     * cannot disagree.
     */
    @Override
    public String getdeviceType() {
        return deviceType;
    }
}
