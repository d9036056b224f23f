/*
 * Operations for reading a sticker view's centre, pivot, rotation and scale, and for adjusting
 * scale and stretch.
 */
package me.alnerix.imaging.core;

public interface IMGStickerAdjustView {
    float[] getCenter();

    void setRotation(float rotation);

    float getRotation();

    float getPivotX();

    float getPivotY();

    float getScale();

    /**
     * 增加拉扯长度
     */
    void addFlex(float addX, float addY);

    void addScale(float scale);

}
