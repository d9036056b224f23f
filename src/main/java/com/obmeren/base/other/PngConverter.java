/*
 * Decodes a PNG, paints it onto a same-size ARGB_8888 bitmap filled with white, and writes that
 * bitmap as a quality-100 JPEG, falling back to the input path on failure.
 */
package com.obmeren.base.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a PNG again as a JPEG, for the steps that take JPEG input only.
 */
public class PngConverter {

    /**
     * Transparent parts become white, as JPEG has no alpha. Returns the JPEG's path, or the PNG's
     * own path when it can't be read or written, so the caller goes on with the original.
     */
    public static String convertToJpg(String pngPath, String jpgPath) {
        Bitmap png = BitmapFactory.decodeFile(pngPath);
        if (png == null) {
            return pngPath;
        }
        Bitmap jpg = Bitmap.createBitmap(png.getWidth(), png.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(jpg);
        // Order matters: the white fill comes first and the PNG is drawn over it, so transparent
        // pixels blend onto white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(png, 0, 0, null);
        // The source is no longer needed once drawn, so it is recycled here; the finally block
        // recycles the copy on both the success path and the IOException path.
        png.recycle();
        try (FileOutputStream out = new FileOutputStream(jpgPath)) {
            jpg.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return jpgPath;
        } catch (IOException e) {
            e.printStackTrace();
            return pngPath;
        } finally {
            jpg.recycle();
        }
    }
}
