/*
 * Row model for the fault bill list. Its getters read values stored in BaseModel under fixed keys,
 * using getStr for text and getInt for the alarm count.
 */
package com.dradatro.zj.itower.devfault.list;

import com.dradatro.zj.itower.model.base.BaseModel;

public class FaultListInfo extends BaseModel<FaultListInfo> {

    /**
     * Fixes the serialization id; instances are put into an Intent as an extra in
     * FaultListActivity.onItemClick.
     */
    private static final long serialVersionUID = -8099031158015470759L;
    private String billstatus;

    public FaultListInfo() {
    }

    public String getBillId() {
        return getStr("billid");
    }

    public String getBillSn() {
        return getStr("billsn");
    }

    public String getBillTitle() {
        return getStr("billtitle");
    }

    public String getDealCode() {
        return getStr("dealcode");
    }

    public String getSpecialtyId() {
        return getStr("specialtyid");
    }

    public String getRegionId() {
        return getStr("regionid");
    }

    public String getCreateTime() {
        return getStr("createtime");
    }

    public String getCreateInfo() {
        return getStr("createinfo");
    }

    public String getBillStatus() {
        return getStr("billstatus");
    }

    public void setBillStatus(String billStatus) {
        this.billstatus = billStatus;

    }

    public String gettaskId() {
        return getStr("taskid");
    }

    public String getFsuName() {
        return getStr("fsuname");
    }

    public String getOrgName() {
        return getStr("orgname");
    }

    /**
     * Reads the mixed-case key billIsovertime, whereas the other text getters use all-lowercase
     * keys.
     */
    public String getBillIsOverTime() {
        return getStr("billIsovertime");
    }


    public String getStationId() {
        return getStr("stationid");
    }

    public String getStationName() {
        return getStr("stationname");
    }

    public String getRevert_time() {
        return getStr("revert_time");
    }

    public String getHandlerTime() {
        return getStr("handlertime");
    }

    public String getBusinessType() {
        return getStr("businesstype");
    }

    /**
     * Read with getInt under the key alarmActiveCount; it is the only numeric field in this model.
     */
    public int getAlarmActiveCount() {
        return getInt("alarmActiveCount");
    }

}
