/*
 * Serializable holder for one row of a fault work-order list, with twelve string fields, each
 * behind a plain getter and setter pair with no parsing, checks or defaults. Every value,
 * including createTime, handlertime and the billIsOverTime flag, is kept as the raw string it was
 * given, so any date or yes/no meaning has to be worked out by the caller.
 */
package com.dradatro.zj.itower.devfault.vo;

import java.io.Serializable;

/**
 * 故障工单列表项
 */
public class FaultListInfoVO implements Serializable {

    /**
     * A fixed serialVersionUID lets copies serialized before a compatible field change still
     * deserialize; changing it makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String billId;
    private String billSn;
    private String billTitle;
    private String dealCode;
    private String specialtyId;
    private String regionId;
    private String createTime;
    /**
     * billStatus and billIsOverTime hold whatever codes they are given; nothing here limits their
     * values.
     */
    private String billStatus;
    private String billIsOverTime;
    /**
     * The lower-case spelling of handlertime, stationid and stationname carries into their
     * accessors (getHandlertime, getStationid), so code that matches properties by name must use
     * that spelling.
     */
    private String handlertime;
    private String stationid;
    private String stationname;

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

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillIsOverTime() {
        return billIsOverTime;
    }

    public void setBillIsOverTime(String billIsOverTime) {
        this.billIsOverTime = billIsOverTime;
    }

    public String getHandlertime() {
        return handlertime;
    }

    public void setHandlertime(String handlertime) {
        this.handlertime = handlertime;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }
}
