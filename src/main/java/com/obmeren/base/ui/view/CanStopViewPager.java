/*
 * Adds no behaviour of its own to NoScrollViewPager; both constructors only pass through, so the
 * class can be created from code or from a layout.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obmeren.base.view.NoScrollViewPager;

/**
 * ViewPager whose paging can be stopped, so drags reach the views inside the current page; the
 * same pager as NoScrollViewPager, under the name the multi-image editor uses.
 */
public class CanStopViewPager extends NoScrollViewPager {

    public CanStopViewPager(Context context) {
        super(context);
    }

    public CanStopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
