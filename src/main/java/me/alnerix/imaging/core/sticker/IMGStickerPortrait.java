/*
 * Declares a sticker's select, deselect and remove operations and the callbacks told of them; the
 * boolean results report whether the state changed or, for remove, whether a callback removed it.
 */
package me.alnerix.imaging.core.sticker;

import android.view.View;

/**
 * A sticker's selection life: shown (selected, with its frame and handles), dismissed, removed.
 */
public interface IMGStickerPortrait {

    boolean show();

    boolean dismiss();

    boolean remove();

    boolean isShowing();

    void registerCallback(Callback callback);

    interface Callback {

        <V extends View & IMGSticker> void onDismiss(V stickerView);

        <V extends View & IMGSticker> void onShowing(V stickerView);

        /**
         * @return true when the callee removed the sticker itself
         */
        <V extends View & IMGSticker> boolean onRemove(V stickerView);
    }
}
