/*
 * Downloads the installer for a Version into the software directory on a background task and
 * reports through a BaseTaskHandler. The handler gets doPreExecute first, percent values while
 * bytes arrive, and an UpgradeInfo at the end. installApkPermision then hands a downloaded file to
 * the system installer.
 */
package com.dradatro.framework.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.dradatro.framework.base.BaseTaskHandler;
import com.dradatro.framework.base.ExceptionHandler;
import com.dradatro.framework.base.Version;
import com.dradatro.framework.iface.HttpCaller;
import com.dradatro.framework.log.Logger;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 下载新版本安装包：进度按百分比回调，结束时回调下载结果
 */
public class VersionManager {

    private Activity activity;
    private BaseTaskHandler<Integer, UpgradeInfo> handler;

    public VersionManager(Activity activity, BaseTaskHandler<Integer, UpgradeInfo> handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void upgrade(final Version version) {
        new AsyncTask<Void, Integer, UpgradeInfo>() {
            @Override
            protected void onPreExecute() {
                handler.doPreExecute();
            }

            @Override
            protected UpgradeInfo doInBackground(Void... params) {
                UpgradeInfo info = new UpgradeInfo();
                try {
                    HttpURLConnection connection = new HttpCaller(version.downloadUrl).download(version.downloadParameter);
                    try {
                        // Content length is -1 when the server sends none, and then no progress is
                        // published.
                        int total = connection.getContentLength();
                        // The name is the package plus the version, such as '<package>_5.apk'. An
                        // existing file of that name is overwritten, since the stream does not
                        // append.
                        File file = new File(FileUtils.createDirByState("software"),
                                activity.getPackageName() + "_" + version.version + ".apk");
                        InputStream in = connection.getInputStream();
                        try {
                            OutputStream out = new FileOutputStream(file);
                            try {
                                byte[] buffer = new byte[8192];
                                int count;
                                long done = 0;
                                while ((count = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, count);
                                    done += count;
                                    if (total > 0) {
                                        // done is a long, so done*100 cannot overflow for large
                                        // files: 4096 of 8192 bytes gives 50. The same percent may
                                        // be published several times.
                                        publishProgress((int) (done * 100 / total));
                                    }
                                }
                            } finally {
                                out.close();
                            }
                        } finally {
                            in.close();
                        }
                        // Success is marked only after both streams have closed without error. Any
                        // exception skips this and leaves the path null.
                        info.isSuccess = true;
                        info.downloadAPKFilePath = file.getAbsolutePath();
                    } finally {
                        // Disconnect runs whether the copy succeeded or threw.
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Logger.error(Logger.LOG_DOWNLOAD, e, "下载升级包失败！");
                    // The handler always gets an UpgradeInfo. On failure it carries this message,
                    // and isSuccess stays false.
                    info.errorMes = ExceptionHandler.getErrorMessage(e);
                }
                return info;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                handler.doProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(UpgradeInfo result) {
                handler.doPostExecute(result);
            }
        }.execute();
    }

    /* 调用系统安装界面安装下载的安装包 */
    public static void installApkPermision(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
