package me.alnerix.imaging.core.sticker;

import android.graphics.Canvas;

/**
 * A sticker view placed on the image.
 */
public interface IMGSticker extends IMGStickerPortrait {

    /**
     * Draws the sticker's content (without frame or handles) in its own coordinates, for saving.
     */
    void onSticker(Canvas canvas);
}
