/*
 * A GKImageView subclass that adds no behaviour; its three constructors only forward their
 * arguments to the parent.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obmeren.base.ui.view.GKImageView;

public class WrapContentImageView extends GKImageView {
    public WrapContentImageView(Context context) {
        super(context);
    }

    public WrapContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
