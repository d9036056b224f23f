/*
 * Action StickerView runs when the finger lifts inside an icon.
 */
package com.obmeren.base.view.sticker;

/**
 * What a sticker icon does when it is tapped.
 */
public interface StickerIconEvent {
    void onActionUp(StickerView stickerView);
}
