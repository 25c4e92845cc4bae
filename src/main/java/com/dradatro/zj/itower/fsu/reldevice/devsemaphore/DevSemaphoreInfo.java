/*
 * Read-only view of one signal record kept in the base model. Each getter returns the string
 * stored under a fixed lowercase key, for example "semaphoreid" for the signal id or "measuredval"
 * for the measured value.
 */
package com.dradatro.zj.itower.fsu.reldevice.devsemaphore;

import com.dradatro.zj.itower.model.base.BaseModel;

/**
 * title:设备信号量的model类
 */
public class DevSemaphoreInfo extends BaseModel<DevSemaphoreInfo> {

    private static final long serialVersionUID = 7683908332244442141L;

    /**
     * The keys are all lowercase, unlike the mixed-case field names of DevSemaphoreInfoVO, so the
     * two classes cannot share key strings.
     */
    public String getid() {
        return getStr("id");
    }

    public String getsemaphoreId() {
        return getStr("semaphoreid");
    }

    public String getsemaphoreName() {
        return getStr("semaphorename");
    }

    public String getsemaphoreType() {
        return getStr("semaphoretype");
    }

    public String getsemaphoreStatus() {
        return getStr("semaphorestatus");
    }

    public String getmeasuredVal() {
        return getStr("measuredval");
    }

}
