/*
 * Holds a mutable integer point; float inputs and scaling are cut to int by truncation toward
 * zero.
 */
package com.obmeren.base.model;

/**
 * 裁剪框的一个整数坐标点，按 {"x":..,"y":..} 存入数据库
 */
public class TempPoint {
    public int x;
    public int y;

    public TempPoint() {
    }

    public TempPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public TempPoint(float x, float y) {
        // Casts truncate toward zero, so (1.9f, -1.9f) becomes (1, -1).
        this((int) x, (int) y);
    }

    public TempPoint(TempPoint src) {
        this(src.x, src.y);
    }

    /**
     * 按比例缩放后的新点
     */
    public TempPoint(TempPoint src, float ratio) {
        this(src.x * ratio, src.y * ratio);
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void translate(int dx, int dy) {
        x += dx;
        y += dy;
    }

    /**
     * 就地缩放，返回自身
     */
    public TempPoint zoom(float ratio) {
        // Truncates after each call, so steps compound: x = 7, then zoom(0.5f) gives 3, then
        // zoom(2f) gives 6, not 7.
        x = (int) (x * ratio);
        y = (int) (y * ratio);
        return this;
    }

    @Override
    public String toString() {
        return "TempPoint(" + x + ", " + y + ")";
    }
}
