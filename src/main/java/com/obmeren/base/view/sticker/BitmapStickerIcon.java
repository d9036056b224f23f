/*
 * Pairs a drawable with its corner and tap action; StickerView reads these package-private fields
 * to place and hit-test the icon.
 */
package com.obmeren.base.view.sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the selected sticker (0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom) and the event it runs when tapped.
 */
public class BitmapStickerIcon {

    final Drawable drawable;

    final int gravity;

    /**
     * Null means tapping the icon does nothing.
     */
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
