/*
 * Public static final values, so the code using them compiles them in; the ratios are width over
 * height as floats.
 */
package com.obmeren.base.app;

/**
 * Fixed values shared by the base module.
 */
public class Constants {

    /**
     * Prefix of the default name of a new project, followed by its creation time.
     */
    public static final String _NEW_PROJECT = "新建项目";

    /**
     * Name of the tag that stands for "no filter" in the tag bar.
     */
    public static final String TAG_ALL_TAG = "全部";

    /**
     * Width / height of the frame drawn over the camera for a card: a driving licence is 88 x 60
     * mm, a business licence is a portrait A3 sheet (297 x 420 mm).
     */
    public static final float RATE_DriverLicense = 88f / 60f;
    /**
     * 297 / 420 is about 0.707, a frame taller than wide, against about 1.467 for the driving
     * licence.
     */
    public static final float RATE_Bizlicense = 297f / 420f;
}
