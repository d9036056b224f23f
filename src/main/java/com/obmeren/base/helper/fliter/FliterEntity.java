/*
 * Pairs a filter mode code with its display label; toString returns the label, so list views that
 * use toString show the name.
 */
package com.obmeren.base.helper.fliter;

public class FliterEntity {
    public int fliterMode;
    public String fliterName;

    public FliterEntity(int mode, String name) {
        this.fliterMode = mode;
        this.fliterName = name;
    }

    @Override
    public String toString() {
        return fliterName;
    }
}
