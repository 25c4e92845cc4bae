/*
 * Runs a service that copies this app's logcat output, filtered by the level preference, into a
 * file in the log directory. Each time it is started, it deletes log files older than the number
 * of days to keep. One background thread per service instance reads logcat until onDestroy kills
 * the process. The lock on this object keeps that kill from missing a process that is just being
 * started.
 */
package com.dradatro.framework.log;

import android.content.Intent;

import com.dradatro.framework.base.BaseService;
import com.dradatro.framework.base.GlobalInfo;
import com.dradatro.framework.util.DateUtils;
import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * 日志服务：按天把本应用的日志(logcat，按 sys_log_leval 级别)写入 log 目录，
 * 并删除超过 sys_log_day 天的日志文件
 */
public class LogService extends BaseService {

    private Process process;
    private Thread recorder;
    private boolean stopped;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        purge();
        // Only the first start command launches the recorder. The file takes the date of that
        // moment and is appended to for as long as the thread runs.
        if (recorder == null) {
            final File file = new File(FileUtils.createDirByState("log"), DateUtils.getDateString(new Date()) + ".log");
            recorder = new Thread() {
                @Override
                public void run() {
                    record(file);
                }
            };
            recorder.start();
        }
        return START_STICKY;
    }

    private void record(File file) {
        try {
            OutputStream out = new FileOutputStream(file, true);
            try {
                out.write(("日志服务启动 " + DateUtils.getCurrentDateTimeStr() + "\n").getBytes("UTF-8"));
                out.flush();
                String level = GlobalInfo.getStringSharedPre("sys_log_leval", "V");
                // '*:S' silences every other tag, so only lines tagged Logger.TAG at the chosen
                // level or above are written.
                Process p = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", Logger.TAG + ":" + level, "*:S"});
                // If onDestroy ran before the process was stored, the new process is killed at
                // once; otherwise onDestroy finds it here and kills it.
                synchronized (this) {
                    if (stopped) {
                        p.destroy();
                        return;
                    }
                    process = p;
                }
                InputStream in = p.getInputStream();
                byte[] buffer = new byte[4096];
                int count;
                // Killing the process ends its output, so read returns -1 and the loop ends. Each
                // chunk is flushed so the file stays current.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            android.util.Log.w(Logger.TAG, "日志记录不可用：" + e.getMessage());
        }
    }

    /* 删除超过保留天数的日志 */
    private void purge() {
        long days = Long.parseLong(GlobalInfo.getStringSharedPre("sys_log_day", "7"));
        // days is a long, so the product stays in long arithmetic: 7 days gives 604800000 ms
        // before now. A non-numeric preference makes parseLong throw.
        long limit = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000;
        for (File file : FileUtils.getFileList("log")) {
            if (file.lastModified() < limit) {
                file.delete();
            }
        }
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            stopped = true;
            if (process != null) {
                process.destroy();
                process = null;
            }
        }
        super.onDestroy();
    }
}
