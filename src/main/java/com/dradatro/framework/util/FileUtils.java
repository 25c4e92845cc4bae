/*
 * Resolves paths under a dradatro folder, in the app's external files directory when storage is
 * mounted, or else in internal files. Helpers build, create, list and recursively delete entries
 * there.
 */
package com.dradatro.framework.util;

import android.os.Environment;

import com.dradatro.framework.system.Session;

import java.io.File;
import java.io.IOException;

/**
 * 应用文件目录：存储卡可用时在存储卡的dradatro目录下，否则在应用私有目录下
 */
public class FileUtils {

    private static File getRoot() {
        // getExternalFilesDir can still return null, and then internal storage is used.
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Session.getSession().getExternalFilesDir(null) : null;
        if (base == null) {
            base = Session.getSession().getFilesDir();
        }
        return new File(base, "dradatro");
    }

    public static String getFilePath(String relativePath) {
        return new File(getRoot(), relativePath).getAbsolutePath();
    }

    public static File createDirByState(String dir) {
        File file = new File(getRoot(), dir);
        // The mkdirs result is ignored; an existing directory is fine.
        file.mkdirs();
        return file;
    }

    public static File createFileByState(String dir, String name) throws IOException {
        File file = new File(createDirByState(dir), name);
        // createNewFile leaves an existing file untouched.
        file.createNewFile();
        return file;
    }

    public static void deleteDirByState(String dir) {
        delete(new File(getRoot(), dir));
    }

    /**
     * Children are deleted before their directory, since a directory that is not empty cannot be
     * deleted.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static File[] getFileList(String dir) {
        File[] files = createDirByState(dir).listFiles();
        // Never returns null; an unreadable directory gives an empty array.
        return files == null ? new File[0] : files;
    }
}
