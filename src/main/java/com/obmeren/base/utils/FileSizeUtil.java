/*
 * Measures files and folders on disk. It formats a size as text with B, KB, MB or GB and two
 * decimals. It also decides whether an image file is big enough to be compressed again.
 */
package com.obmeren.base.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes for display and the size check before compressing an image.
 */
public class FileSizeUtil {

    /**
     * Images above this size are compressed again.
     */
    private static final long COMPRESS_LIMIT = 2 * 1024 * 1024;

    /**
     * Size of a file, or of everything under a folder, as text such as "512B", "1.50KB" or
     * "2.00MB"; "0B" for a missing path.
     */
    public static String getAutoFileOrFilesSize(String path) {
        if (path == null) {
            return formatSize(0);
        }
        return formatSize(getSize(new File(path)));
    }

    public static boolean needCompress(File file) {
        // A missing or null file never needs compressing, and a file of exactly 2 MB does not
        // either.
        return file != null && file.exists() && file.length() > COMPRESS_LIMIT;
    }

    /**
     * Adds up file lengths by recursing into folders. A missing path counts 0, and a folder whose
     * listing fails counts 0 for its contents.
     */
    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Examples: 512 gives "512B" and 1536 gives "1.50KB". DecimalFormat follows the default
        // locale, so some locales show a comma as the decimal separator.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
