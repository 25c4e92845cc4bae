/*
 * Read-only view of one inspection-project record: each getter looks up one lower-case key in the
 * BaseModel data. The project list activity reads projectname, devname, objtype and isfinish to
 * build its rows. It then puts the whole object into an Intent extra for RecordActivity, so the
 * fixed serialVersionUID keeps its serialized form stable.
 */
package com.dradatro.zj.itower.xunjian.list.project;

import com.dradatro.zj.itower.model.base.BaseModel;

public class ProjectInfo extends BaseModel<ProjectInfo> {

    private static final long serialVersionUID = -4392046895754143333L;

    public String getid() {
        return this.getStr("id");
    }

    public String getisshidden() {
        return this.getStr("isshidden");
    }

    public String gettaskstatus() {
        return this.getStr("taskstatus");
    }

    public String gettaskid() {
        return this.getStr("taskid");
    }

    public String getstationname() {
        return this.getStr("stationname");
    }

    String request;

    public String getrequest() {
        return this.getStr("request");
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getprojectname() {
        return this.getStr("projectname");
    }

    public String getdate() {
        return this.getStr("date");
    }

    String city;

    public String getcity() {
        return this.getStr("city");
    }

    String province;

    /**
     * The key is the lower-case "province" even though the method name is capitalised. The same
     * holds for getSiteName ("sitename") and getsitecode ("sitecode").
     */
    public String getProvince() {
        return this.getStr("province");
    }

    public String getimagenames() {
        return this.getStr("imagenames");
    }

    String county;

    public String getcounty() {
        return this.getStr("county");
    }

    public String getendtime() {
        return this.getStr("endtime");
    }

    public String getremark() {
        return this.getStr("remark");
    }

    public String getbegintime() {
        return this.getStr("begintime");
    }

    /**
     * The list rows treat "Y" in any case as finished; every other value, including null, shows as
     * not finished.
     */
    public String getisfinish() {
        return this.getStr("isfinish");
    }

    public String getshiddensource() {
        return this.getStr("shiddensource");
    }

    String siteCode;

    public String getsitecode() {
        return this.getStr("sitecode");
    }

    /**
     * Returns the raw code. The list turns "1" to "4" into display labels and shows any other
     * value as it arrives.
     */
    public String getobjtype() {
        return this.getStr("objtype");
    }

    String devName;

    public String getdevname() {
        return this.getStr("devname");
    }

    public String getisstander() {
        return this.getStr("isstander");
    }

    String siteName;

    public String getSiteName() {
        return this.getStr("sitename");
    }

}
