/*
 * Builds display names and file names for items the app creates, most as a fixed label, a space
 * and TimeUtils.normalTimeName of the current time. The feature methods take an index that, when
 * zero or more, is appended after one more space; their no-argument overloads pass -1 so no index
 * appears. The path helpers strip directories and extensions, and checkedFileName numbers a name
 * until it no longer matches a file already in a directory. None of the methods keeps state, so
 * two calls in the same millisecond produce identical names.
 */
package com.obmeren.base.utils;

import android.text.TextUtils;

import com.obmeren.base.app.Constants;

import java.io.File;
import java.util.HashSet;

/**
 * 获取各种项目名称
 */
public class NameUtils {
    /**
     * 生成调图文件名称
     * 时间戳 + _src
     */
    public static String getSrcFileName() {
        // The raw millisecond count comes first, so at a time of 123 ms the name is "123_src";
        // getResultFileName below uses the same scheme with "_crop".
        return System.currentTimeMillis() + "_src";
    }


    /**
     * 拼图拼题项目
     *
     * @param timestamp
     */
    public static String jigsawProj(long timestamp) {
        // The timestamp is supplied by the caller rather than read from the clock, so the same
        // timestamp always yields the same project name.
        StringBuilder sb = new StringBuilder();
        sb.append("拼图拼题");
        sb.append(" ");
        sb.append(TimeUtils.normalTimeName(timestamp));
        return sb.toString();
    }


    /**
     * 生成裁剪矫正之后的文件名称
     * 时间戳 + _crop
     */
    public static String getResultFileName() {
        return System.currentTimeMillis() + "_crop";
    }

    /**
     * 新建一个单图项目名称
     * 1、 项目名称是 新建项目 + 时间
     * 用于新建项目名称
     */
    public static String createProjectName() {
        // Unlike shareDefaultName, this always reads the clock, so each call names the project
        // after the current moment.
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(Constants._NEW_PROJECT);
        builder.append(" ");
        builder.append(TimeUtils.normalTimeName(currentTimeMillis));
        return builder.toString();
    }


    /**
     * 分享的时候文件名
     *
     * @param name
     * @param timestamp
     */
    public static String shareDefaultName(String name, Long timestamp) {
        // A null or empty name is replaced by the Constants._NEW_PROJECT label plus the formatted
        // timestamp; any other name is returned unchanged.
        if (TextUtils.isEmpty(name)) {
            StringBuilder builder = new StringBuilder();
            builder.append(Constants._NEW_PROJECT);
            builder.append(" ");
            builder.append(TimeUtils.normalTimeName(timestamp));
            name = builder.toString();
        }

        return name;
    }


    /**
     * 用于文字识别ocr的
     *
     * @param text text
     */
    public static String nameFromString(String text) {

        // Only the first line is kept: with a "\n" separator, "ab\ncd" becomes "ab". An empty text
        // skips the search and returns "".
        String pre = text;
        if (!TextUtils.isEmpty(text)) {
            if (text.contains(System.getProperty("line.separator"))) {
                pre = text.substring(0, text.indexOf(System.getProperty("line.separator")));
            }
        }

        // This check runs on the first line only; a null text throws here.
        if (pre.length() > 30) {
            pre = pre.substring(0, 30);
        }
        return pre;
    }


    /**
     * StringBuilder.append writes a null String as the text "null", so tag(null) still yields a
     * name.
     */
    public static String tag(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(" ");
        sb.append(TimeUtils.normalTimeName(System.currentTimeMillis()));
        return sb.toString();
    }

    public static String textOcr(int index) {
        // A negative index leaves the suffix off; index 0 is still appended, so textOcr(0) ends in
        // " 0" and textOcr(2) ends in " 2".
        if (index < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("文字识别");
            sb.append(" ");
            sb.append(TimeUtils.normalTimeName(System.currentTimeMillis()));
            return sb.toString();
        } else {
            return "文字识别" + " " + TimeUtils.normalTimeName(System.currentTimeMillis()) + " " + index;
        }
    }

    /**
     * Follows the same index rule as textOcr, with the 高精度识别 label.
     */
    public static String highOcr(int index) {
        if (index < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("高精度识别");
            sb.append(" ");
            sb.append(TimeUtils.normalTimeName(System.currentTimeMillis()));
            return sb.toString();
        } else {
            return "高精度识别" + " " + TimeUtils.normalTimeName(System.currentTimeMillis()) + " " + index;
        }

    }


    /**
     * Delegates with -1 so the name carries no index suffix.
     */
    public static String imgs2Excel() {
        return imgs2Excel(-1);
    }


    public static String imgs2Excel(int index) {
        if (index < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Excel文档");
            sb.append(" ");
            sb.append(TimeUtils.normalTimeName(System.currentTimeMillis()));
            return sb.toString();
        } else {
            return "Excel文档" + " " + TimeUtils.normalTimeName(System.currentTimeMillis()) + " " + index;
        }
    }


    public static String puzzle() {
        return "题集" + " " + TimeUtils.normalTimeName(System.currentTimeMillis());
    }

    /**
     * Any negative index gives the same result as the no-argument puzzle().
     */
    public static String puzzle(int index) {
        if (index < 0) {
            return "题集" + " " + TimeUtils.normalTimeName(System.currentTimeMillis());
        } else {
            return "题集" + " " + TimeUtils.normalTimeName(System.currentTimeMillis()) + " " + index;
        }
    }

    public static String typeset() {
        return "文件排版" + " " + TimeUtils.normalTimeName(System.currentTimeMillis());
    }


    /**
     * 翻译
     *
     * @return str
     */
    public static String translate() {
        return "翻译" + " " + TimeUtils.normalTimeName(System.currentTimeMillis());
    }


    // 文件签名
    public static String imgSign() {
        return "文件签名" + " " + TimeUtils.normalTimeName(System.currentTimeMillis());
    }


    /**
     * 图片合成长图
     */
    public static String imgs2Long() {
        return imgs2Long(-1);
    }


    /**
     * Same index rule as imgs2Pdf, with the 拼长图 label; the no-argument overload above passes -1.
     */
    public static String imgs2Long(int index) {
        if (index < 0) {
            return "拼长图" + " " + TimeUtils.normalTimeName(System.currentTimeMillis());
        } else {
            return "拼长图" + " " + TimeUtils.normalTimeName(System.currentTimeMillis()) + " " + index;
        }
    }


    public static String imgs2Pdf() {
        return imgs2Pdf(-1);
    }

    /**
     * Same negative-index rule as imgs2Excel, with the PDF文档 label.
     */
    public static String imgs2Pdf(int index) {
        if (index < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("PDF文档");
            sb.append(" ");
            sb.append(TimeUtils.normalTimeName(System.currentTimeMillis()));
            return sb.toString();
        } else {
            return "PDF文档" + " " + TimeUtils.normalTimeName(System.currentTimeMillis()) + " " + index;
        }
    }


    public static String imgs2Card(int type) {
        return imgs2Card(-1, type);
    }


    /**
     * Maps type codes 1, 3, 4, 5, 6, 14 and 30 to their labels, and any other code to 证件. Every
     * label except the type-1 label ends in a space, so the time follows that label with no space.
     * The initial assignment is always overwritten by the switch.
     */
    public static String imgs2Card(int index, int type) {

        String name = "证件 ";
        switch (type) {
            case 1:
                name = "身份证扫描";
                break;
            case 3:
                name = "驾驶证 ";
                break;
            case 4:
                name = "营业执照 ";
                break;
            case 5:
                name = "户口本 ";
                break;
            case 6:
                name = "护照 ";
                break;
            case 14:
                name = "银行卡 ";
                break;
            case 30:
                name = "行驶证 ";
                break;
            default:
                name = "证件 ";
                break;

        }
        if (index < 0) {

            return name + TimeUtils.normalTimeName(System.currentTimeMillis());
        } else {
            return name + TimeUtils.normalTimeName(System.currentTimeMillis()) + " " + index;
        }
    }


    /**
     * 文件名称获取 取消后缀
     *
     * @param path path
     */
    public static String getFileNameNoSuffix(String path) {

        // Null and empty paths both return "" before any index arithmetic runs.
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        int startOffset = 0;
        int start = path.lastIndexOf("/") + 1;
        // For "/x/photo.jpg", start is 3. A path ending in "/" makes start equal to the length, so
        // startOffset stays 0 and the whole path is kept.
        if (start >= 0 && start < path.length()) {
            startOffset = start;
        }

        int endOffset = path.length();
        // Without a dot in the file name, as in "a.b/c", the name runs to the end.
        int end = path.lastIndexOf(".");
        // For "/x/photo.jpg", end is 8, so the result is "photo"; a dot before the last slash is
        // ignored.
        if (end >= startOffset && end < path.length()) {
            endOffset = end;
        }
        return path.substring(startOffset, endOffset);

    }

    /**
     * Keeps at most the first 16 characters; shorter text is returned whole, and null becomes "".
     */
    public static String max16(String text) {
        if (text == null) {
            return "";
        }
        int endIndex = text.length() <= 16 ? text.length() : 16;
        return text.substring(0, endIndex);
    }


    /**
     * Returns dest unchanged when path does not exist; otherwise it returns dest or a numbered
     * variant that matches no regular file in that directory.
     */
    public static String checkedFileName(String path, String dest) {
        File file = new File(path);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles returns null when path is not a directory or cannot be read; dest is then
            // used as given.
            if (files == null) {
                return dest;
            }

            HashSet<String> set = new HashSet<>();

            for (File f : files) {
                // Only regular files are collected, so a subdirectory with the same name does not
                // force a number.
                if (f.isFile()) {
                    set.add(f.getName());
                }
            }

            String candidate = dest;
            // Index 1 tries dest itself, and later indices always start from the original dest
            // rather than the previous candidate. Each candidate differs from the others and the
            // set is finite, so the loop ends after at most set size plus one tries: with a.xlsx
            // and a(2).xlsx present, the result is a(3).xlsx.
            for (int index = 1; ; index++) {
                if (index != 1) {
                    // The index goes before the last dot, so "a.b.xlsx" becomes "a.b(2).xlsx";
                    // a name without a dot gets it at the end.
                    int dot = dest.lastIndexOf('.');
                    candidate = dot < 0 ? dest + "(" + index + ")"
                            : dest.substring(0, dot) + "(" + index + ")" + dest.substring(dot);
                }

                if (!set.contains(candidate)) {
                    dest = candidate;
                    break;
                }
            }
        }

        return dest;
    }


    /**
     * The name is the TimeUtils.stampToStr_yMdHms2 text of the timestamp plus ".xlsx"; no
     * duplicate check is made here, so passing the result through checkedFileName is what prevents
     * a clash.
     */
    public static String createXlsName(long timestamp) {
        StringBuilder sb = new StringBuilder();
        sb.append(TimeUtils.stampToStr_yMdHms2(timestamp));
        sb.append(".xlsx");
        return sb.toString();
    }


    public static String getFileName(String path) {


        int startOffset = 0;
        // Unlike getFileNameNoSuffix, there is no +1, so the slash stays in the result:
        // "/x/photo.jpg" gives "/photo". Without a slash the name starts at 0, so "photo.jpg"
        // gives "photo".
        int start = path.lastIndexOf("/");
        if (start >= 0) {
            startOffset = start;
        }

        // With no dot in the file name, as in "a.b/c", the end stays at the start and the substring
        // is empty, so the current time is used.
        int endOffset = startOffset;
        int endIndex = path.lastIndexOf(".");
        if (endIndex > startOffset) {
            endOffset = endIndex;
        }
        String substring = path.substring(startOffset, endOffset);
        // Also reached for a path such as ".jpg", whose dot sits at index 0 and so is not beyond
        // startOffset; the result then falls back to the current millisecond count.
        if (TextUtils.isEmpty(substring)) {
            substring = "" + TimeUtils.getCurrentTimeMillis();
        }
        return substring;

    }

    /**
     * Removes every character that the regex class \W matches, leaving only word characters; a
     * null str throws.
     */
    public static String punctuationRemove(String str) {
        return str.replaceAll("\\W", "");
    }
}
