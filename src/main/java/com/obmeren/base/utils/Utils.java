/*
 * Collects device and file helpers: screen and status bar sizes, grid item width, conversions
 * between dp, sp and pixels, EXIF rotation, file copying and navigation bar detection. The
 * conversion helpers read display metrics from the application context on each call; the others
 * take a context or activity from the caller. Most failures are caught and turned into default
 * results.
 */
package com.obmeren.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obmeren.base.app.SDAppLication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /**
     * Resource entry name that the navigation bar background view is matched against.
     */
    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * get statusHeight
     */
    public static int getStatusHeight(Context context) {
        // Reads the status_bar_height dimension id from com.android.internal.R$dimen by reflection
        // and resolves it in pixels; any failure leaves -1.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 设置activity中图片的宽度
     */
    public static int getImageItemWidth(Activity activity) {
        // Uses at least three columns with 2dp gaps between them. A 1080px-wide screen at 480dpi
        // gives 2 columns, raised to 3. At density 3.0 each gap is 6px, so each item is (1080 -
        // 12) / 3 = 356px.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int densityDpi = activity.getResources().getDisplayMetrics().densityDpi;
        int column = screenWidth / densityDpi;
        if (column < 3) {
            column = 3;
        }
        return (screenWidth - (int) (activity.getResources().getDisplayMetrics().density * 2) * (column - 1)) / column;
    }

    /**
     * 得到屏幕的分辨率
     */
    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }


    /**
     * 读取图片的旋转角度
     * 参数是图片绝对路径
     */
    public static int getBitmapDegree(String path) {
        // Only the three pure rotation tags map to 90, 180 or 270; normal, flipped or transposed
        // orientations, a missing tag and unreadable files all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    degree = 270;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 文件存在时复制到目标路径
     * @return：是否复制成功
     */
    public static boolean copyFile(File src,String strMetadataIntent){
        // Copies src to the path strMetadataIntent in 1 KB chunks, replacing any file there.
        // Returns false when src is missing or when any exception occurs, and the exception is
        // swallowed.
        boolean isExist = false;

        try {
            if (src.exists()) { //文件存在

                InputStream inStream = new FileInputStream(src); //读入原文件
                FileOutputStream fs = new FileOutputStream(strMetadataIntent);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
                fs.flush();
                fs.close();
                inStream.close();
                isExist = true;
            }
        } catch (Exception e) { }

        return isExist;
    }

    public static int dip2px(float dpValue) {

        float scale = SDAppLication.getAppContext().getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5, so 28px.
        return (int) (dpValue * scale + 0.5f);

    }


    public static int px2dip(float pxValue) {

        float scale = SDAppLication.getAppContext().getResources().getDisplayMetrics().density;

        return (int) (pxValue / scale + 0.5f);

    }


    public static int px2sp(float pxValue) {

        // scaledDensity includes the user's font scale, so sp results change with the system font
        // size.
        final float scale = SDAppLication.getAppContext().getResources().getDisplayMetrics().scaledDensity;

        return (int) (pxValue / scale + 0.5f);

    }


    public static int sp2px(float spValue) {

        final float scaledDensity = SDAppLication.getAppContext().getResources().getDisplayMetrics().scaledDensity;

        return (int) (spValue * scaledDensity + 0.5f);

    }


    public static int[] getScreenSize(Context context) {

        int[] size = new int[2];

        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display d = w.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();

        d.getMetrics(metrics);

        // These metrics values can leave out the system bars. The version branches below overwrite
        // them with the full display size where available and keep them if the reflective call
        // fails.
        int widthPixels = metrics.widthPixels;

        int heightPixels = metrics.heightPixels;

        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                widthPixels = (Integer) Display.class.getMethod("getRawWidth").invoke(d);
                heightPixels = (Integer) Display.class.getMethod("getRawHeight").invoke(d);
            } catch (Exception ignored) {
            }

        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception ignored) {
            }

        // Index 0 holds the width and index 1 the height, both in pixels.
        size[0] = widthPixels;

        size[1] = heightPixels;

        return size;

    }

    /**
     *通过子View的资源 id 来获取资源名
     *判断当前app界面是否有navigationBarBackground
     */
    public static boolean isNavigationBarExist (Activity activity){

        // Checks only the direct children of the decor view and skips those without an id. Returns
        // true as soon as one id resolves to the entry name navigationBarBackground, otherwise
        // false.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();

        if (vp != null) {

            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();

                if (vp.getChildAt(i).getId() == View.NO_ID){
                    continue;
                }

                //获取到颜色条的id
                String resourceEntryName = activity.getResources().getResourceEntryName(vp.getChildAt(i).getId());
                if (NAVIGATION.equals(resourceEntryName)) {
                    return true;
                }
            }

        }
        return false;
    }
}
