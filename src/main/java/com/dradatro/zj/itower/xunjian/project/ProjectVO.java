/*
 * Serializable value holder for one project: a name, a device name, an object type and a finish
 * flag, all strings that are set and read without checks.
 */
package com.dradatro.zj.itower.xunjian.project;

import java.io.Serializable;

/**
 * 巡检项目
 */
public class ProjectVO implements Serializable {

    /**
     * Set explicitly so Java serialization doesn't derive a version from the class shape and
     * reject instances after compatible edits.
     */
    private static final long serialVersionUID = 1L;

    private String projectName;
    private String devName;
    private String objType;
    private String isFinish;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }
}
