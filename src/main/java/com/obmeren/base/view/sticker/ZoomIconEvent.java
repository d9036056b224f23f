/*
 * Each tap scales the selected sticker by 1.25, subject to the view's constrained check.
 */
package com.obmeren.base.view.sticker;

/**
 * Zoom handle: each tap enlarges the selected sticker by a quarter.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView) {
        stickerView.zoomCurrentSticker(1.25f);
    }
}
