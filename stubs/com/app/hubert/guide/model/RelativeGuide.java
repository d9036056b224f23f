// Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide.model), which no registry serves:
// a layout shown next to a highlight, on the side given by a Gravity constant, padding pixels away.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
