/*
 * Packs files or whole directory trees into a ZipOutputStream that the caller opens and closes,
 * and unpacks a zip file into a target directory. zip recurses depth-first and names each entry by
 * a path that grows from the caller's base path. upZipFile walks every entry and uses
 * ensureInsideDir to check that both the raw name and its GB2312 reading resolve under the
 * destination. It then creates directories or copies file bytes to the path built by
 * getRealFileName. upZipFile opens and closes its own ZipFile.
 */
package com.obmeren.base.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipOutputStreamUtils {

    public static final String TAG = "ZipOutputStreamUtils";

    // 压缩文件
    public static void zip(ZipOutputStream out, String basePath, File file) throws IOException {
        LogUtils.e(TAG , "zip -- 需要压缩的地址是目录:" + file.getAbsolutePath());

        if (!file.isDirectory()) {
            // 压缩文件
            LogUtils.e(TAG, "需要压缩的地址是文件");
            // The entry must be opened on the stream before any of the file's bytes are written,
            // because written data belongs to the current entry.
            ZipEntry entry = new ZipEntry(basePath);
            out.putNextEntry(entry);
            LogUtils.e(TAG, "文件名: " + basePath);
            int count;
            byte data[] = new byte[1024];
            FileInputStream fi = new FileInputStream(file);

            LogUtils.e(TAG, "文件路径: " + file);
            while ((count = fi.read(data)) != -1) {
                out.write(data, 0, count);
            }
            out.flush();
            fi.close();
        } else {
            // 压缩目录
            LogUtils.e(TAG, "需要压缩的地址是目录");
            File[] files = file.listFiles();
            LogUtils.e(TAG, "目录名: " + basePath);
            for (File value : files) {
                // A subdirectory gets a trailing "/" so that its children are named under it:
                // basePath "x/" and child directory "sub" give the new prefix "x/sub/".
                zip(out, basePath + value.getName() + (value.isDirectory() ? "/" : ""), value);
                LogUtils.e(TAG, "目录: " + basePath + value.getName());
            }
        }
    }

    /**
     *
     * @param zipFile 压缩包的文件
     * @param destPath 解压文件到
     * @throws IOException
     */
    public static void upZipFile(File zipFile, String destPath) throws IOException {
        // Creates the destination and any missing parents before any entry is written.
        File outFile = new File(destPath);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        Log.d("ZipOutputStreamUtils", "folderPath  = " + destPath);
        Log.d("ZipOutputStreamUtils", "zipFile  = " + zipFile.getAbsolutePath());

        ZipFile zfile = new ZipFile(zipFile);
        Log.d("ZipOutputStreamUtils", "2  = " + zfile.getName());
        Enumeration<? extends ZipEntry> zList = zfile.entries();
        Log.d("ZipOutputStreamUtils", "2  = " + zfile.size());
        ZipEntry ze = null;
        byte[] buf = new byte[1024];
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            // Checks both the name as stored and its GB2312 reading, because later steps build
            // paths from the reinterpreted form. If either one resolves outside destPath, the
            // whole extraction stops with an IOException.
            ensureInsideDir(destPath, ze.getName());
            ensureInsideDir(destPath, new String(ze.getName().getBytes("8859_1"), "GB2312"));
            if (ze.isDirectory()) {
                Log.d("ZipOutputStreamUtils", "ze.getName() = " + ze.getName());

                String dirstr = destPath + ze.getName();
                // Turns the joined path's characters into ISO-8859-1 bytes and reads those bytes
                // back as GB2312, so a name stored as GB2312 bytes but read as Latin-1 comes out
                // as intended.
                dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                Log.d("ZipOutputStreamUtils", "str = " + dirstr);
                File f = new File(dirstr);
                f.mkdir();
                continue;
            }
            Log.d("ZipOutputStreamUtils", "ze.getName() 3= " + ze.getName());

            File realFileName = getRealFileName(destPath, ze.getName());
            Log.d("ZipOutputStreamUtils", "realFile= " + realFileName.getAbsolutePath());

            // The target's parent directories already exist here, because getRealFileName creates
            // them.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(realFileName));
            InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
            int readLen = 0;
            // Copies in 1024-byte chunks. readLen is the count actually read, so a short final
            // chunk is written without leftover bytes from the previous read.
            while ((readLen = is.read(buf, 0, 1024)) != -1) {
                os.write(buf, 0, readLen);
            }
            is.close();
            os.close();
        }
        zfile.close();
    }

    /**
     * Resolves both paths canonically, so ".." segments and symbolic links are followed before the
     * comparison. The target passes if it equals the base or starts with the base plus a
     * separator. The separator keeps "/data/out2/x" from passing for base "/data/out". An entry
     * that fails throws IOException.
     */
    private static void ensureInsideDir(String destPath, String entryName) throws IOException {
        File base = new File(destPath).getCanonicalFile();
        String basePath = base.getPath();
        String target = new File(base, entryName).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!target.equals(basePath) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
    }

    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     *
     * @param baseDir      指定根目录
     * @param absFileName  相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        // Splits the name on "/" and rebuilds it under baseDir one segment at a time, reading each
        // segment as GB2312, then creates the parent directories. For "a/b/c.txt" it creates a and
        // a/b and returns baseDir/a/b/c.txt. A name with no "/" is joined to baseDir as it is,
        // with no reinterpretation and no directory creation.
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                ret = new File(ret, substr);

            }
            Log.d("ZipOutputStreamUtils", "1ret = " + ret);
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
                Log.d("ZipOutputStreamUtils", "substr = " + substr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            Log.d("ZipOutputStreamUtils", "2ret = " + ret);
            return ret;
        }
        return new File(baseDir, absFileName);
    }
}
