/*
 * Read-only view of one inspection-task record: each getter looks up one key in the BaseModel data
 * with getStr, or getInt for finishCount. The task fragment reads taskname, date, projectcount,
 * taskstatus and taskid from it.
 */
package com.dradatro.zj.itower.xunjian.list;

import com.dradatro.zj.itower.model.base.BaseModel;

public class XunJianInfo extends BaseModel<XunJianInfo> {

    private static final long serialVersionUID = -8340564865185087275L;

    public String getstatus() {
        return this.getStr("status");
    }

    public String getinspectendtime() {
        return this.getStr("inspectendtime");
    }

    private String taskstatus;

    /**
     * The fragment compares this value with "Y", ignoring case, to pick the done or not-done
     * label.
     */
    public String gettaskstatus() {
        return this.getStr("taskstatus");
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }
    public String gettaskid() {
        return this.getStr("taskid");
    }
    public String getstationname() {
        return this.getStr("stationname");
    }
    public String getprojectcount() {
        return this.getStr("projectcount");
    }
    public String getishidden() {
        return this.getStr("ishidden");
    }
    public String getdate() {
        return this.getStr("date");
    }
    public String gettaskname() {
        return this.getStr("taskname");
    }
    /**
     * Read as an int, unlike every other field here, which is read as a string.
     */
    public int getfinishCount() {
        return this.getInt("finishCount");
    }
}
