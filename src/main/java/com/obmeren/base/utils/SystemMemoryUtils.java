/*
 * Produces human-readable memory sizes. Available memory comes from ActivityManager.MemoryInfo,
 * and total memory comes from parsing the first line of /proc/meminfo. Both methods are private
 * instance methods, so they are reachable only from inside this class.
 */
package com.obmeren.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 内存检测工具类
 */
public class SystemMemoryUtils {

    /**
     * 系统可用内存（实际内存）
     */

    private String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(context, mi.availMem);
    }

    /**
     * 获取总共的内存 真实内存
     */
    private String getTotalMemory(Context context) {
        String memInfoPath = "/proc/meminfo";
        long total_size = 0;
        try {
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            String firstLine = localBufferedReader.readLine();
            // A first line such as "MemTotal:   3898564 kB" splits into "MemTotal:", "3898564" and
            // "kB", so index 1 is the size in kB.
            String[] arrayOfString = firstLine.split("\\s+");
            for (String num : arrayOfString) {
                // Logs every token under the whole first line used as the tag.
                LogUtils.e(firstLine, num + "\t");
            }
            // The 1024L literal makes the multiplication long; 3898564 * 1024 is about 4.0e9,
            // which would overflow int.
            total_size = (Integer.valueOf(arrayOfString[1])).intValue() * 1024L;
            localBufferedReader.close();
        } catch (IOException e) {
        }
        // If reading fails, total_size stays 0 and is formatted as a zero size.
        return Formatter.formatFileSize(context, total_size);
    }


}
