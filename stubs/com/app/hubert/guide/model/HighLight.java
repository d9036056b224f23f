// Stand-in for NewbieGuide's HighLight (com.app.hubert.guide.model), which no registry serves:
// one view to light up on a guide page, its shape, and the guide layout placed beside it.
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {

    /**
     * The library also offers RECTANGLE and OVAL shapes, which this stub lacks.
     */
    public enum Shape {
        CIRCLE, ROUND_RECTANGLE
    }

    public final View view;
    public final Shape shape;
    /** Corner radius of a ROUND_RECTANGLE, in pixels. */
    public final int round;
    public final RelativeGuide relativeGuide;

    HighLight(View view, Shape shape, int round, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }
}
