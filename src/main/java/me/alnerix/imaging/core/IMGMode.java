/*
 * Selects how touches and strokes are handled by IMGImage.
 */
package me.alnerix.imaging.core;

/**
 * What a touch on the image does: nothing (stickers only), draw a doodle, paint mosaic, or drag
 * the crop window.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
