/*
 * Serializable inspection task record with four string fields: id, name, date and status. Being
 * Serializable lets it travel in Intent extras and Bundles.
 */
package com.dradatro.zj.itower.xunjian;

import java.io.Serializable;

/**
 * 巡检任务
 */
public class XjTaskListVO implements Serializable {

    /**
     * Fixed version id, so serialized copies still read back while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String taskId;
    private String taskName;
    /**
     * Kept as text exactly as received; it is never parsed here.
     */
    private String date;
    private String taskstatus;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }
}
