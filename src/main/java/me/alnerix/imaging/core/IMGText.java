/*
 * Pairs a sticker text with its colour; isEmpty is true for a null or zero-length text.
 */
package me.alnerix.imaging.core;

import android.text.TextUtils;

/**
 * Text of a text sticker and its colour.
 */
public class IMGText {

    private String text;

    private int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
