/*
 * VersionManager.upgrade fills this: isSuccess and the file path are set only when the download
 * finishes, and errorMes only on failure.
 */
package com.dradatro.framework.login;

/**
 * 升级包下载结果
 */
public class UpgradeInfo {

    public boolean isSuccess;
    public String downloadAPKFilePath;
    public String errorMes;
}
