/*
 * Organisation record that extends BaseVO and holds four string fields. getID reports orgid as the
 * record's identity. toContVals copies all four fields into a ContentValues keyed by their field
 * names.
 */
package com.dradatro.zj.itower.fsu.search.vo;

import android.content.ContentValues;

import com.dradatro.framework.base.BaseVO;

/**
 * 组织机构(省、市、区县)，存于 MOP_CL_FSU_ORG
 */
public class SearchOrgVO extends BaseVO {

    private static final long serialVersionUID = 1L;

    private String orgid;
    private String orgname;
    private String parentorgid;
    private String objecttypeid;

    /**
     * Records with the same orgid report the same identity here, whatever their other fields hold.
     */
    @Override
    public String getID() {
        return orgid;
    }

    @Override
    protected ContentValues toContVals() {
        // Null fields are still put, as null values, so the ContentValues always holds all four
        // keys.
        ContentValues values = new ContentValues();
        values.put("orgid", orgid);
        values.put("orgname", orgname);
        values.put("parentorgid", parentorgid);
        values.put("objecttypeid", objecttypeid);
        return values;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getParentorgid() {
        return parentorgid;
    }

    public void setParentorgid(String parentorgid) {
        this.parentorgid = parentorgid;
    }

    public String getObjecttypeid() {
        return objecttypeid;
    }

    public void setObjecttypeid(String objecttypeid) {
        this.objecttypeid = objecttypeid;
    }
}
