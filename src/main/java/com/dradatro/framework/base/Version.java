/*
 * Serializable holder of app version data; when SoftwareManager installs another app it fills only
 * the download fields, leaving version and compatibleVersion at 0.
 */
package com.dradatro.framework.base;

import java.io.Serializable;

/**
 * 应用版本信息，按包名关联到用户
 */
public class Version implements Serializable {

    private static final long serialVersionUID = 1L;

    public String packageName;
    public int version;
    public int compatibleVersion;
    public String versionDesc;
    public String downloadUrl;
    public String downloadParameter;
}
