/*
 * Holds one stroke's path, colour and width and draws it with a paint supplied by the caller,
 * which it reconfigures on each call.
 */
package me.alnerix.imaging.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One doodle or mosaic stroke, in image (bitmap pixel) coordinates.
 */
public class IMGPath {

    public static final float BASE_DOODLE_WIDTH = 10f;

    public static final float BASE_MOSAIC_WIDTH = 72f;

    private final Path path;

    private final int color;

    private final float width;

    public IMGPath(Path path, int color, float width) {
        this.path = path;
        this.color = color;
        this.width = width;
    }

    /**
     * Strokes the path in its own colour and width.
     */
    public void onDrawDoodle(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }

    /**
     * Strokes the path as a mask; the mosaic bitmap is laid over it afterwards.
     */
    public void onDrawMosaic(Canvas canvas, Paint paint) {
        // The colour is left as the caller set it; under the SRC_IN mask only the stroke's alpha
        // matters.
        paint.setStrokeWidth(width);
        canvas.drawPath(path, paint);
    }
}
