/*
 * Sets SDPATH, the photo directory path with a trailing separator, as soon as the class loads, and
 * writes bitmaps to files as JPEG at quality 90, logging I/O errors instead of throwing them.
 */
package com.dradatro.zj.itower.common.util;

import android.graphics.Bitmap;

import com.dradatro.framework.system.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片目录 SDPATH 与图片保存
 */
public class FileUtils {

    public static String SDPATH = "";

    static {
        initSdPath();
    }

    public static void initSdPath() {
        File dir = new File(com.dradatro.framework.util.FileUtils.getFilePath("photo"));
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        SDPATH = dir.getAbsolutePath() + File.separator;
    }

    public static void saveImg(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            android.util.Log.e(Session.class.getSimpleName(), "保存图片失败", e);
        }
    }
}
