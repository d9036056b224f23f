/*
 * Produces compressed JPEG files for the app's images. A bitmap is first saved losslessly to a
 * temp file under CompressorTempDir, then the Compressor library re-encodes that file at QUALITY
 * into the destination folder. If that fails, the raw temp copy is copied to the destination
 * instead. compressJPG_destPath instead shrinks an existing JPEG to the configured picture size
 * through BitmapFactory sampling and BitmapUtils scaling. compressorQuality picks a quality for
 * writing an image that already exists.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;

import java.io.File;
import java.io.IOException;

import id.zelory.compressor.Compressor;

/**
 * Writes bitmaps and images as compressed JPEG files. A bitmap goes first to a temp file and then
 * through Compressor into the destination.
 */
public class CompressorUtils {

    /**
     * Folder for files on their way through the compressor; ends with a separator.
     */
    public static final String CompressorTempDir = FileUtils.Path_Temp;

    /**
     * JPEG quality used for every compressed file written here, and the default in
     * compressorQuality.
     */
    private static final int QUALITY = 90;

    /**
     * JPEG quality for writing an image back over or next to the file at path: the larger the
     * file, the lower the quality, so repeated edits do not make it grow. 90 for a missing or
     * small file.
     */
    public static int compressorQuality(String path) {
        if (path == null) {
            return QUALITY;
        }
        // File.length is 0 for a missing file, so a path with nothing behind it falls through to
        // 90.
        long kb = new File(path).length() / 1024;
        // The bounds are strictly greater than: exactly 1024 KB gives 90, 2048 KB gives 80 and
        // 4000 KB gives 70.
        if (kb > 3 * 1024) {
            return 70;
        } else if (kb > 1024) {
            return 80;
        }
        return QUALITY;
    }

    /**
     * Compresses the bitmap into destPath at its own size and returns destPath; the temp file is
     * removed afterwards. The bitmap is not recycled.
     */
    public static String compressor_bitmap2destFile_jpg(Context context, Bitmap bitmap, String destPath) {
        // nanoTime gives each call its own temp name, so calls do not write over each other's temp
        // file.
        String tempPath = CompressorTempDir + System.nanoTime() + "_temp.jpg";
        String path = compressor_bitmap2destFile_jpg(context, bitmap, destPath, tempPath);
        // Runs after both compression and the copy fallback, so the temp file never outlives the
        // call.
        FileUtils.deleteFile(tempPath);
        return path;
    }

    /**
     * As the three-argument form, with the caller's temp file, which the caller deletes.
     */
    public static String compressor_bitmap2destFile_jpg(Context context, Bitmap bitmap, String destPath, String tempPath) {
        // Saved at quality 100, so the only lossy step is Compressor's pass at QUALITY.
        FileUtils.saveImgBitmapToPath(bitmap, tempPath, 100);
        File dest = new File(destPath);
        // The longer side bounds both width and height, so the bitmap is never scaled down. For
        // example, 1200x800 gets a 1200x1200 bound and stays 1200x800.
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        try {
            // Compressor writes into dest's parent folder under dest's file name, which places the
            // result exactly at destPath.
            new Compressor(context)
                    .setMaxWidth(maxSide)
                    .setMaxHeight(maxSide)
                    .setQuality(QUALITY)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(dest.getParent())
                    .compressToFile(new File(tempPath), dest.getName());
        } catch (IOException e) {
            // The uncompressed temp copy is better than no file at all.
            e.printStackTrace();
            FileUtils.copyFile(tempPath, destPath);
        }
        // The absolute destination path is returned whether compression or the copy produced the
        // file.
        return dest.getAbsolutePath();
    }

    /**
     * The watermarked image keeps its full size, like any other bitmap written here.
     */
    public static String compressor_bitmap2destFile_jpg_water(Context context, Bitmap bitmap, String destPath) {
        return compressor_bitmap2destFile_jpg(context, bitmap, destPath);
    }

    /**
     * Gives the same result as the three-argument compressor_bitmap2destFile_jpg, with a temp file
     * of its own.
     */
    public static String compressToFileFromBitmap(Context context, Bitmap bitmap, String destPath) {
        return compressor_bitmap2destFile_jpg(context, bitmap, destPath);
    }

    /**
     * Scales the JPEG at srcPath down so its longer side fits the picture size chosen in the
     * settings and writes it to destPath, which it returns. The EXIF orientation is not applied:
     * the caller rotates the result itself. An image that cannot be decoded is copied unchanged.
     */
    public static String compressJPG_destPath(Context context, String srcPath, String destPath) {
        // The target picture size comes from the app configuration; only its longer side matters
        // here.
        GKConfigHolder.CustomSize size = GKConfigController.getInstance().getConfig().getPicSize();
        int maxSide = Math.max(size.getWidth(), size.getHeight());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Keeps doubling inSampleSize while the sampled long side stays at least maxSide. For
        // longSide 4000 and maxSide 1000: 2000 gives 2, 1000 gives 4, and 500 stops the loop, so
        // the decode is about 1000 px and the scaling step only shrinks.
        while (longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap sampled = BitmapFactory.decodeFile(srcPath, options);
        // Decoding failed, so the source bytes are copied unchanged and destPath is still
        // returned.
        if (sampled == null) {
            FileUtils.copyFile(srcPath, destPath);
            return destPath;
        }
        Bitmap scaled = BitmapUtils.getZoomImageMaxSize(sampled, maxSide, maxSide);
        // The sampled bitmap is freed as soon as the scaled copy exists, so two full bitmaps are
        // not kept alive together.
        BitmapUtils.destroyBitmap(sampled);
        // Returns the path reported by saveImgBitmapToPath, not destPath directly.
        String path = FileUtils.saveImgBitmapToPath(scaled, destPath, QUALITY);
        BitmapUtils.destroyBitmap(scaled);
        return path;
    }
}
