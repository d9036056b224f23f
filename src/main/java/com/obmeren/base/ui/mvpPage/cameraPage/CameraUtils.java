/*
 * Cuts a ratio-defined rectangle out of an image file. It reads only the image's width and height,
 * maps the rectangle to four corner points in pixels, and passes them to
 * ScanOperateHelper.pathClip with the same path as source and target. The path is returned either
 * way; with a null rectangle nothing is clipped.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.graphics.BitmapFactory;

import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.view.MaskView;

public class CameraUtils {

    public static String puzzleClip(String path, int rotate, MaskView.RectRatio puzzlePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight are filled without loading any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        if (puzzlePath != null) {
            MaskView.RectRatio rectRatio = puzzlePath;
            // Any rotate that is not a multiple of 360 gets this mapping; for example left 0.1,
            // top 0.2, right 0.5, bottom 0.6 becomes left 0.2, top 0.5, right 0.6, bottom 0.9.
            if (rotate % 360 != 0) {
                // 旋转之后坐标系发生了变化，需要将原始比例旋转90度
                rectRatio = new MaskView.RectRatio();
                rectRatio.leftRatio = puzzlePath.topRatio;
                rectRatio.topRatio = 1 - puzzlePath.rightRatio;
                rectRatio.rightRatio = puzzlePath.bottomRatio;
                rectRatio.bottomRatio = 1 - puzzlePath.leftRatio;
            }

            TempPoint[] puzzleTempPoints = new TempPoint[4];
            // Corners run top-left, top-right, bottom-right, bottom-left; on a 1000x800 image a
            // left ratio of 0.2 and a top ratio of 0.5 put the first point at (200, 400).
            puzzleTempPoints[0] = new TempPoint(rectRatio.leftRatio * options.outWidth, rectRatio.topRatio * options.outHeight);
            puzzleTempPoints[1] = new TempPoint(rectRatio.rightRatio * options.outWidth, rectRatio.topRatio * options.outHeight);
            puzzleTempPoints[2] = new TempPoint(rectRatio.rightRatio * options.outWidth, rectRatio.bottomRatio * options.outHeight);
            puzzleTempPoints[3] = new TempPoint(rectRatio.leftRatio * options.outWidth, rectRatio.bottomRatio * options.outHeight);
            ScanOperateHelper.getInstance().pathClip(path, puzzleTempPoints, path);
        }
        return path;
    }
}
