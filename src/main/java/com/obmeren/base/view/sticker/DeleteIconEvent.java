/*
 * Clears the selected sticker when its icon is tapped, which also hides every icon until a sticker
 * is set again.
 */
package com.obmeren.base.view.sticker;

/**
 * Removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView) {
        stickerView.removeCurrentSticker();
    }
}
