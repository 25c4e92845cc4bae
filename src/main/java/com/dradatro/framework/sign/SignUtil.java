/*
 * Loads a saved signature bitmap from a full path, and writes a bitmap as a PNG file into a
 * directory under the app file root.
 */
package com.dradatro.framework.sign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradatro.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 签名图片的读取与保存，保存在 SCREEN_SHOTS_LOCATION 目录
 */
public class SignUtil {

    /**
     * Subdirectory name for signature files; saveSign itself takes the directory as an argument.
     */
    public static String SCREEN_SHOTS_LOCATION = "sign";

    /* 已保存的签名，没有时为 null */
    public static Bitmap getSign(String fullPath) {
        return new File(fullPath).exists() ? BitmapFactory.decodeFile(fullPath) : null;
    }

    public static void saveSign(Bitmap bitmap, String fileName, String dir) throws Exception {
        // createDirByState makes the directory if it is missing, so the stream can be opened.
        FileOutputStream out = new FileOutputStream(new File(FileUtils.createDirByState(dir), fileName));
        try {
            // PNG is lossless, so quality 100 has no effect; finally closes the stream even when
            // compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
