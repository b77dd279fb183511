/*
 * Reports free storage and memory: free space on the internal data partition and on external
 * storage comes from StatFs available-block counts times block size, in megabytes, while available
 * and total RAM come from ActivityManager.MemoryInfo, in bytes. All methods are static, keep no
 * state and read fresh values on each call. External storage gives -1 when it is not mounted.
 */
package com.velvoto.titan.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 1. 初始化内存对象
 * 2. 两种获取内存空间的方法：
 * <p/>
 * （1）通过ActivityManager的getMemoryInfo()这种获取的是系统的内存
 * <p/>
 * （2）通过Environment（）该方法所获得的只是手机的内存
 */
public class MemeryManagerUtils {
    // 获取手机内部内存的可用空间大小，单位：M
    @SuppressLint("NewApi")
    public static float getPhoneMemeryAvailableSpace() {

        File path = Environment.getDataDirectory();
        StatFs stats = new StatFs(path.getPath());
        long phoneTotalBlocks = 0;

        long phoneAvailableBlocks = 0;

        // The long getters exist from API 18; older levels have only the int ones.
        // phoneTotalBlocks receives the block size in bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            phoneAvailableBlocks = stats.getAvailableBlocksLong();
            phoneTotalBlocks = stats.getBlockSizeLong();
        } else {
            phoneAvailableBlocks = stats.getAvailableBlocks();
            phoneTotalBlocks = stats.getBlockSize();
        }
        float phoneAvailable = 0;
        // Example: 250000 free blocks of 4096 bytes make 1024000000 bytes, and dividing by 1048576
        // gives about 976.6 M; the float conversion before the division keeps the fraction.
        phoneAvailable = phoneAvailableBlocks * phoneTotalBlocks * 1.0f / (1024 * 1024);
        return phoneAvailable;
    }

    /**
     * 获取手机的  可用的物理内存空间数 真正
     */
    public static long getPhoneMemeryAvailableSpace(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        // availMem is in bytes, unlike the megabyte results of the storage methods.
        long availaliable = outInfo.availMem;
        return availaliable;
    }

    /**
     * 获取手机的  最大的物理内存空间数 真正
     */

    @SuppressLint("NewApi")
    public static long getPhoneMemeryTotalSpace(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        // totalMem is total RAM in bytes and was added in API 16.
        long availaliable = outInfo.totalMem;
        return availaliable;
    }

    /**
     * 获取sd内存的空间大小
     */
    @SuppressLint("NewApi")
    public static float getSdMemeryAvailableSpace() {
        // -1 marks unmounted external storage, so callers can tell it apart from zero free space.
        float ava = -1;
        // 判断sd卡是否存在
        boolean sdcardExit = Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
        if (sdcardExit) {
            // 获取sd卡根目录
            File sdCardDir = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(sdCardDir.getPath());
            // 获取sd卡block大小

            long sdTotalBlockSize = 0;

            // 获取sd卡可用block数量
            long sdAvilableBlockSize = 0;

            // This check is strictly greater than API 18, so on API 18 itself the int getters are
            // used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                sdTotalBlockSize = statFs.getBlockSizeLong();
                sdAvilableBlockSize = statFs.getAvailableBlocksLong();
            } else {

                sdTotalBlockSize = statFs.getBlockSize();
                sdAvilableBlockSize = statFs.getAvailableBlocks();
            }


            // 计算Sd卡可用大小
            float availSdSize = sdTotalBlockSize * sdAvilableBlockSize * 1.0f / (1024 * 1024);
            ava = availSdSize;
        }
        return ava;
    }

    public static int getSdMemerySpace() {

        int abc = 0;

        return abc;
    }

}
