/*
 * Downloads an APK through VersionManager and, on success, asks the system to install the saved
 * file; on failure it shows a long toast with the "download_fail" text followed by the error. App
 * upgrade and installing another app share this path, and the latter builds a Version with only
 * the download URL, parameter and package name.
 */
package com.dradatro.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dradatro.framework.login.UpgradeInfo;
import com.dradatro.framework.login.VersionManager;

/**
 * 软件升级与外部应用安装：下载安装包后调用系统安装
 */
public class SoftwareManager {

    private Activity activity;

    public SoftwareManager(Activity activity) {
        this.activity = activity;
    }

    public void upgrade(Bundle intentBundle, Version version) {
        download(version);
    }

    public void installOtherApk(String downloadUrl, String parameter, String appName) {
        Version version = new Version();
        version.downloadUrl = downloadUrl;
        version.downloadParameter = parameter;
        version.packageName = appName;
        download(version);
    }

    private void download(Version version) {
        new VersionManager(activity, new BaseTaskHandler<Integer, UpgradeInfo>() {
            @Override
            public void doPostExecute(UpgradeInfo result) {
                // Runs when the download task finishes; downloadAPKFilePath is the file handed to
                // the installer.
                if (result.isSuccess) {
                    VersionManager.installApkPermision(activity, result.downloadAPKFilePath);
                } else {
                    Toast.makeText(activity, GlobalInfo.getString("download_fail") + result.errorMes, Toast.LENGTH_LONG).show();
                }
            }
        }).upgrade(version);
    }
}
