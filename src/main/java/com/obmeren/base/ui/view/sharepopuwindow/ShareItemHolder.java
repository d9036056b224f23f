/*
 * Holds one share target: the package and activity class that receive the intent, plus a label and
 * icon for display. Equality uses only package and class name, so the same target resolved again
 * with a new icon or label counts as equal.
 */
package com.obmeren.base.ui.view.sharepopuwindow;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class ShareItemHolder implements Serializable {
    public String title;
    public String clsName;
    public String packageName;
    /**
     * Transient, so the icon is left out when the holder is serialized.
     */
    public transient Drawable drawable;

    public ShareItemHolder(String packageName, String title, String clsName, Drawable drawable) {
        this.title = title;
        this.clsName = clsName;
        this.packageName = packageName;
        this.drawable = drawable;
    }

    public ShareItemHolder() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (other instanceof ShareItemHolder) {
            ShareItemHolder otherShareItemHolder = (ShareItemHolder) other;
            return otherShareItemHolder.clsName.equals(this.clsName) && otherShareItemHolder.packageName.equals(this.packageName);
        }
        return false;
    }

}
