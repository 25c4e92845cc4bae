/*
 * Serializable holder for one dispatch record, with six string fields behind plain getter and
 * setter pairs and no validation, so dispatchTime and taskStatus stay in whatever text form they
 * arrive in.
 */
package com.dradatro.zj.itower.devfault.vo;

import java.io.Serializable;

/**
 * 工单派单记录
 */
public class FaultTaskListVO implements Serializable {

    /**
     * Keeping serialVersionUID fixed lets serialized copies survive compatible field additions.
     */
    private static final long serialVersionUID = 1L;

    private String taskId;
    private String businessId;
    private String taskSn;
    private String dealObjectId;
    private String taskStatus;
    private String dispatchTime;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getDealObjectId() {
        return dealObjectId;
    }

    public void setDealObjectId(String dealObjectId) {
        this.dealObjectId = dealObjectId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }
}
