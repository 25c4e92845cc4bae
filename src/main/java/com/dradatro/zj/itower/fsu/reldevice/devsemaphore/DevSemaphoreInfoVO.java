/*
 * Holds one signal of a device as plain strings. The list parser creates one for each semaphore
 * element and fills it field by field, and the list screen's adapter reads it to fill a row. The
 * settings button builds one with a fixed id and name and passes it to the door screen as an
 * Intent extra, which needs it to be Serializable.
 */
package com.dradatro.zj.itower.fsu.reldevice.devsemaphore;

import java.io.Serializable;

/**
 * 标题：信号参数类
 */
public class DevSemaphoreInfoVO implements Serializable {

    /**
     * Every field stays null until its setter runs, and the parser sets only the fields whose tags
     * appear in the response, so a missing tag leaves that field null.
     */
    private String id;
    private String semaphoreId;
    private String semaphoreName;
    private String semaphoreType;
    private String semaphoreStatus;
    private String measuredVal;

    /*************************get、set方法***********************************/

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSemaphoreId() {
        return semaphoreId;
    }

    public void setSemaphoreId(String semaphoreId) {
        this.semaphoreId = semaphoreId;
    }

    public String getSemaphoreName() {
        return semaphoreName;
    }

    public void setSemaphoreName(String semaphoreName) {
        this.semaphoreName = semaphoreName;
    }

    public String getSemaphoreType() {
        return semaphoreType;
    }

    public void setSemaphoreType(String semaphoreType) {
        this.semaphoreType = semaphoreType;
    }

    public String getSemaphoreStatus() {
        return semaphoreStatus;
    }

    public void setSemaphoreStatus(String semaphoreStatus) {
        this.semaphoreStatus = semaphoreStatus;
    }

    public String getMeasuredVal() {
        return measuredVal;
    }

    public void setMeasuredVal(String measuredVal) {
        this.measuredVal = measuredVal;
    }



}
