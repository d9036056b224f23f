/*
 * An image view that, when auto-sizing is on, resizes itself once to the largest size that keeps
 * the drawable's aspect ratio inside its parent's measured bounds. The resize happens on the first
 * draw that has a drawable: it rewrites the layout params, and a flag stops it from repeating. The
 * view also carries caller-supplied values (a data object, a center point, and a width and height
 * setting) that it only stores.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.GKImageView;

public class SizeImageView extends GKImageView {
    private Object data;

    private float[] centerPoint;

    /**
     * Read from the autoSize attribute with a default of true; the boolean constructor sets it
     * directly instead.
     */
    private boolean mAutoSize;
    /**
     * Set after the first resize and never cleared in this class, so later drawable changes keep
     * the first size.
     */
    private boolean hasMeasureSelf = false;
    private int settingWidth = 0;
    private int settingHeight = 0;

    public SizeImageView(Context context) {
        this(context, null);
    }

    public SizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SizeImageView, defStyleAttr, 0);
        mAutoSize = a.getBoolean(R.styleable.SizeImageView_autoSize, true);
        a.recycle();
    }

    public SizeImageView(Context context, boolean autoSize) {
        super(context);
        mAutoSize = autoSize;
    }

    public int getSettingWidth() {
        return settingWidth;
    }

    public void setSettingWidth(int settingWidth) {
        this.settingWidth = settingWidth;
    }

    public int getSettingHeight() {
        return settingHeight;
    }

    public void setSettingHeight(int settingHeight) {
        this.settingHeight = settingHeight;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public float[] getCenterPoint() {
        return centerPoint;
    }

    public void setCenterPoint(float[] centerPoint) {
        this.centerPoint = centerPoint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mAutoSize) {
            return;
        }
        // Without a drawable there is no aspect ratio yet, so the resize waits for a later draw.
        if (getDrawable() == null || hasMeasureSelf) {
            return;
        }

        // fit the drawable's aspect ratio inside the parent, once
        ViewGroup parentV = (ViewGroup) getParent();
        int parentWidth = parentV.getMeasuredWidth();
        int parentHeight = parentV.getMeasuredHeight();
        int realImgWidth = getDrawable().getBounds().width();
        int realImageHeight = getDrawable().getBounds().height();

        // Example: a 1000x500 parent gives a ratio of 2.0 and a 400x400 drawable gives 1.0, so the
        // height branch sets 500x500. An 800x200 drawable gives 4.0, so the width branch sets
        // 1000x250.
        float parentRatio = parentWidth * 1f / parentHeight;
        float drawableRatio = (realImgWidth * 1f) / (realImageHeight * 1f);

        ViewGroup.LayoutParams lpLayoutParams = getLayoutParams();
        if (parentRatio > drawableRatio) {
            lpLayoutParams.height = parentHeight;
            lpLayoutParams.width = (int) (parentHeight * drawableRatio);
        } else {
            lpLayoutParams.width = parentWidth;
            lpLayoutParams.height = (int) (parentWidth / drawableRatio);
        }
        setLayoutParams(lpLayoutParams);
        // setLayoutParams requests a new layout and redraw, so without this flag onDraw would
        // resize again on every pass.
        hasMeasureSelf = true;
    }
}
