/*
 * Single-method callback that receives a Matrix through change.
 */
package me.alnerix.imaging;

import android.graphics.Matrix;

public interface PointChangeListener {
    void change(Matrix matrix);
}
