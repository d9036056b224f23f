package com.obmeren.base.view.photoview;

/**
 * Told on every step of a zoom gesture.
 */
public interface OnScaleChangedListener {

    /**
     * scaleFactor is this step's change (above 1 zooms in); focusX and focusY are the gesture's focus
     * in view pixels.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
