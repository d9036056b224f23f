/*
 * FrameLayout for sticker views that turns off child clipping, so a child can draw beyond its own
 * bounds. Its addView and onLayout overrides only delegate to FrameLayout.
 */
package me.alnerix.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class IMGStickerViewContainer extends
		FrameLayout {
	/**
	 * Both shorter constructors chain to the three-argument one, so clipping is off however the
	 * view is created.
	 */
	public IMGStickerViewContainer(Context context) {
		this(context, null);
	}

	public IMGStickerViewContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IMGStickerViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setClipChildren(false);
	}

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
