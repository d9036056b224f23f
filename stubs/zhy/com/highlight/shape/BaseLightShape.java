// Stand-in for the HighLight library's BaseLightShape (zhy.com.highlight.shape), which no registry
// serves: a shape first adjusts the highlight's rectangle, then draws the lit area (opaque pixels)
// into the light bitmap, which HighLight cuts out of the mask.
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class BaseLightShape implements HighLight.LightShape {
    protected float dx;
    protected float dy;

    /**
     * Sole constructor here, so dx and dy stay 0; the library's class also accepts them as
     * arguments.
     */
    public BaseLightShape() {
    }

    @Override
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        resetRectF4Shape(viewPosInfo.rectF, dx, dy);
        drawShape(bitmap, viewPosInfo);
    }

    protected abstract void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy);

    protected abstract void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo);
}
