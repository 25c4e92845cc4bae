/*
 * Stores Serializable objects as private files in the app's internal storage, reads them back and
 * deletes them. saveObject writes a whole object graph to a named file, and readObject restores
 * it, returning null when the file is absent or cannot be read. isExistDataCache guards both
 * removal and reading. isCacheDataFailure judges staleness from the file's last-modified time,
 * against a window that is shorter on Wi-Fi than on any other network type.
 */
package com.dradatro.zj.itower.cache;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dradatro.zj.itower.tool.TDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 数据缓存管理类
 * 
 */
public class CacheManager {

    /** 缓存策略，wifi环境下缓存 60s失效 单位是毫秒 */
    private static long wifi_cache_time = 60 * 1000;

    /** 缓存策略，其他环境下缓存 120s失效 单位是毫秒 */
    private static long other_cache_time = 120 * 1000;

    /**
     * 保存对象
     * 
     * @param ser
     * @param file
     * @return true 保存成功,false 保存失败
     */
    public static boolean saveObject(Context context, Serializable ser, String file) {

        // The flag turns true only after the write and flush both finish, so any exception thrown
        // earlier leaves the result false.
        boolean isSuccess = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // 将序列化的对象传入输出文件流中
            fos = context.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Each close sits in its own try, so failing to close one stream, or never having
            // opened it, does not stop the other from closing.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    /**
     * 删除缓存对象
     * 
     * @param context
     * @param file
     * @return true 删除成功,false 删除失败
     */
    public static boolean removeObject(Context context, String file) {

        // A cache that is already absent counts as removed, so the method returns true. A null
        // context also takes this path, because isExistDataCache reports false for it.
        boolean isSuccess = true;
        // 判断缓存是否存在
        if (!isExistDataCache(context, file))
            return isSuccess;

        File cacheFile = context.getFileStreamPath(file);
        isSuccess = cacheFile.delete();

        return isSuccess;
    }

    /**
     * 读取对象
     * 
     * @param file
     * @return 缓存对象，读取失败时为null
     */
    public static Serializable readObject(Context context, String file) {

        // Null is the single result for a missing file, a missing context and a failed read, so
        // callers cannot tell these cases apart.
        Serializable object = null;
        // 判断缓存是否存在
        if (!isExistDataCache(context, file))
            return object;

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = context.openFileInput(file);
            ois = new ObjectInputStream(fis);
            object = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {

        } catch (Exception e) {

            e.printStackTrace();

            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File cacheFile = context.getFileStreamPath(file);
                cacheFile.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return object;
    }

    public static boolean isExistDataCache(Context context, String cachefile) {

        boolean exist = false;
        // With a null context the method reports that no cache exists instead of looking anything
        // up.
        if (context != null) {

            File data = context.getFileStreamPath(cachefile);
            if (data.exists())
                exist = true;
        }

        return exist;
    }

    /***
     * 判断缓存数据是否已失效
     * 
     * @param context
     * @param cachefile
     * @return true 缓存已超时
     */
    public static boolean isCacheDataFailure(Context context, String cachefile) {

        // A missing file counts as not expired and returns false, so this check alone does not
        // show that a cache exists.
        boolean failure = false;

        File data = context.getFileStreamPath(cachefile);
        if (data.exists()) {

            /** 计算缓存时长 */
            long existTime = System.currentTimeMillis() - data.lastModified();

            // For example, a file written 90000 ms ago has expired on Wi-Fi (90000 > 60000) but is
            // still fresh on any other network (90000 ≤ 120000).
            if (TDevice.getNetworkType() == ConnectivityManager.TYPE_WIFI) {

                failure = existTime > wifi_cache_time ? true : false;
            } else {

                failure = existTime > other_cache_time ? true : false;
            }

        }

        return failure;
    }

}
