/*
 * Formats millisecond timestamps into date strings and builds history captions from them. Every
 * formatter creates a new SimpleDateFormat, which uses the default locale and time zone, so no
 * formatter instance is shared between threads. DateDifference counts whole days between a stored
 * timestamp and now.
 */
package com.obmeren.base.utils;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static long getCurrentTimeMillis() {
        long stamp = System.currentTimeMillis();
        return  stamp;
    }


    /**
     * 时间戳转换成格式化的字符串"MMdd HHmmss"
     * time-时间戳，单位毫秒
     */

    public static String normalTimeName(long time){
        // Month and day, a space, then the time with no separators, with hours on the 24-hour
        // clock.
        String format = "MMdd HHmmss";
        return new SimpleDateFormat(format).format(new Date(time));

    }


    /**
     * 时间戳转换成格式化的字符串,时间格式为yyyy-MM-dd
     */
    public static String stampToStr_yMd(long time){
        String format = "yyyy-MM-dd";
        return new SimpleDateFormat(format).format(new Date(time));

    }

    /**
     * 时间戳转换成格式化的字符串,时间格式为yyyy-MM-dd HH:mm
     */
    public static String stampToStr_yMdHm(long time){
        String format = "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(format).format(new Date(time));

    }

    /**
     * 时间戳转换成格式化的字符串,时间格式为yyyy-MM-dd HH:mm:ss
     */
    public static String stampToStr_yMdHms(long time){
        String format = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 时间戳转换成格式化的字符串,时间格式为yyyy-MM-dd HH_mm_ss,可用于文件名
     */
    public static String stampToStr_yMdHms2(long time){
        // Underscores replace colons so the result can be used in a file name.
        String format = "yyyy-MM-dd HH_mm_ss";
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 时间戳转换成格式化的字符串,时间格式为yyyy-MM-dd HH:mm:ss
     */
    public static String stampToStr_yMdHmsS(long time){
        // Uses the same pattern as stampToStr_yMdHms, so no milliseconds appear in the text.
        String format = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(format).format(new Date(time));
    }

    public static String stampToStr_yMdHmsS2(long time){
        String format = "yyyy-MM-dd HH_mm_ss";
        return new SimpleDateFormat(format).format(new Date(time));
    }

    public static String stampToStr_Second_toShare(long time){
        String str = TimeUtils.stampToStr_yMdHms2(time);
        return str;
    }

    /**
     * 历史记录的时间和来源文案
     */
    public static String historyTimeFormat(FunctionHistoryEntity appItem) {
        // Joins the full date-time of the entry's update time with the title that
        // AppItemCreator.fliterAppItem finds for its source, separated by two spaces and 来自.
        String format = "";
        String dateStr = "";
        long time  = appItem.getUpdateDate();
        dateStr = TimeUtils.stampToStr_yMdHms(time);
        format = dateStr + "  来自" + AppItemCreator.fliterAppItem(appItem.getFrom()).title;
        return format;
    }


    /**
     * dateTime must hold a millisecond timestamp as decimal text; null or empty gives 0, and other
     * text makes Long.parseLong throw. The gap is divided by 86,400,000 and truncated before abs,
     * so a time 1.5 days ago or 1.5 days ahead both give 1.
     */
    public static int DateDifference(String dateTime){
        int dateDifferenceInt = 0;
        if (dateTime!=null & !"".equals(dateTime)) {
            dateDifferenceInt  = (int) Math.abs((System.currentTimeMillis() - Long.parseLong(dateTime)) / (1000 * 60 * 60 * 24));
        }
        return dateDifferenceInt;
    }

}
