/*
 * Converts four-corner quadrilateral coordinates between a flat int array of x,y pairs and
 * TempPoint arrays. It maps them through 90-degree rotations of an image of size rawWidth by
 * rawHeight, optionally scales them, and copies or overwrites point arrays. The rotation mappings
 * also shift which input corner becomes output index 0. Most methods need four corners (eight
 * ints) and return null for null or shorter input.
 */
package com.obmeren.base.utils;

import com.obmeren.base.model.TempPoint;

public class PointUtils {

    /**
     * Pairs consecutive ints as (x, y): {1,2,3,4,5,6,7,8} gives (1,2),(3,4),(5,6),(7,8). Elements
     * past the eighth are ignored.
     */
    public static TempPoint[] intArrToPointArr(int[] array) {
        if (array != null && array.length >= 8) {
            return new TempPoint[]{
                new TempPoint(array[0], array[1]),
                new TempPoint(array[2], array[3]),
                new TempPoint(array[4], array[5]),
                new TempPoint(array[6], array[7])};
        }
        return null;
    }

    /**
     * 按旋转角度转换点坐标，并按比例缩放
     */
    public static TempPoint[] rotatePoints(int rotation, float ratio, int[] array, float rawWidth, float rawHeight) {
        if (array != null && array.length >= 8) {
            // Java's % keeps the sign, so 450 gives 90 and -90 stays -90, which is why negative
            // cases sit beside their positive equivalents. Anything not a multiple of 90, such as
            // 45, lands in default and is only scaled.
            int degree = rotation % 360;
            switch (degree) {
                case 0:
                case -360:
                default:
                    // Every coordinate is divided by ratio and then truncated to int; with ratio
                    // 2, (101, 50) becomes (50, 25).
                    return new TempPoint[]{
                        new TempPoint((int) (array[0] / ratio), (int) (array[1] / ratio)),
                        new TempPoint((int) (array[2] / ratio), (int) (array[3] / ratio)),
                        new TempPoint((int) (array[4] / ratio), (int) (array[5] / ratio)),
                        new TempPoint((int) (array[6] / ratio), (int) (array[7] / ratio))};
                case -90:
                case 270:
                    // For 270: new x is old y and new y is rawWidth minus old x, and the output
                    // starts from the second input corner. The subtraction happens before the
                    // division, so rawWidth must be in the same units as the array. With rawWidth
                    // 100 and ratio 1, input corner (10, 20) at array[2..3] becomes output point 0
                    // at (20, 90).
                    return new TempPoint[]{
                        new TempPoint((int) (array[3] / ratio), (int) ((rawWidth - array[2]) / ratio)),
                        new TempPoint((int) (array[5] / ratio), (int) ((rawWidth - array[4]) / ratio)),
                        new TempPoint((int) (array[7] / ratio), (int) ((rawWidth - array[6]) / ratio)),
                        new TempPoint((int) (array[1] / ratio), (int) ((rawWidth - array[0]) / ratio))};
                case -180:
                case 180:
                    // For 180 both axes are mirrored and the output starts from the third input
                    // corner. With rawWidth 100 and rawHeight 200, (30, 40) becomes (70, 160).
                    return new TempPoint[]{
                        new TempPoint((int) ((rawWidth - array[4]) / ratio), (int) ((rawHeight - array[5]) / ratio)),
                        new TempPoint((int) ((rawWidth - array[6]) / ratio), (int) ((rawHeight - array[7]) / ratio)),
                        new TempPoint((int) ((rawWidth - array[0]) / ratio), (int) ((rawHeight - array[1]) / ratio)),
                        new TempPoint((int) ((rawWidth - array[2]) / ratio), (int) ((rawHeight - array[3]) / ratio))};
                case -270:
                case 90:
                    // For 90: new x is rawHeight minus old y and new y is old x, starting from the
                    // fourth input corner. With rawHeight 200, (30, 40) becomes (160, 30).
                    return new TempPoint[]{
                        new TempPoint((int) ((rawHeight - array[7]) / ratio), (int) (array[6] / ratio)),
                        new TempPoint((int) ((rawHeight - array[1]) / ratio), (int) (array[0] / ratio)),
                        new TempPoint((int) ((rawHeight - array[3]) / ratio), (int) (array[2] / ratio)),
                        new TempPoint((int) ((rawHeight - array[5]) / ratio), (int) (array[4] / ratio))};
            }
        }
        return null;
    }

    /**
     * Applies the same corner mappings as the int overload, but to TempPoint objects and without
     * scaling. Only the first four points are read.
     */
    public static TempPoint[] rotatePoints(TempPoint[] array, int rotation, float rawWidth, float rawHeight) {
        if (array != null && array.length >= 4) {
            int degree = rotation % 360;
            TempPoint point[] = new TempPoint[4];
            switch (degree) {
                case 0:
                case -360:
                default:
                    // Returns the caller's own array instance, so changes to the result also
                    // change the input.
                    return array;
                case -90:
                case 270:
                    point[0] = new TempPoint();
                    point[0].x = array[1].y;
                    // The float difference is truncated toward zero by the cast; for example,
                    // 100.0 minus 10 gives 90.
                    point[0].y = (int) (rawWidth - array[1].x);
                    point[1] = new TempPoint();
                    point[1].x = array[2].y;
                    point[1].y = (int) (rawWidth - array[2].x);
                    point[2] = new TempPoint();
                    point[2].x = array[3].y;
                    point[2].y = (int) (rawWidth - array[3].x);
                    point[3] = new TempPoint();
                    point[3].x = array[0].y;
                    point[3].y = (int) (rawWidth - array[0].x);
                    return point;
                case -180:
                case 180:
                    point[0] = new TempPoint();
                    point[0].x = (int) (rawWidth - array[2].x);
                    point[0].y = (int) (rawHeight - array[2].y);
                    point[1] = new TempPoint();
                    point[1].x = (int) (rawWidth - array[3].x);
                    point[1].y = (int) (rawHeight - array[3].y);
                    point[2] = new TempPoint();
                    point[2].x = (int) (rawWidth - array[0].x);
                    point[2].y = (int) (rawHeight - array[0].y);
                    point[3] = new TempPoint();
                    point[3].x = (int) (rawWidth - array[1].x);
                    point[3].y = (int) (rawHeight - array[1].y);
                    return point;
                case -270:
                case 90:
                    point[0] = new TempPoint();
                    point[0].x = (int) (rawHeight - array[3].y);
                    point[0].y = array[3].x;
                    point[1] = new TempPoint();
                    point[1].x = (int) (rawHeight - array[0].y);
                    point[1].y = array[0].x;
                    point[2] = new TempPoint();
                    point[2].x = (int) (rawHeight - array[1].y);
                    point[2].y = array[1].x;
                    point[3] = new TempPoint();
                    point[3].x = (int) (rawHeight - array[2].y);
                    point[3].y = array[2].x;
                    return point;
            }
        }
        return null;
    }

    /**
     * A null array is returned as is, and an empty array gives an empty result. Each element goes
     * through the TempPoint copy constructor, and whatever zoom(ratio) returns on that new object
     * is stored.
     */
    public static TempPoint[] zoomPoint(TempPoint[] points, float ratio) {
        if (points == null) {
            return points;
        }
        TempPoint[] newPoint = new TempPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            TempPoint tempPoint = new TempPoint(points[i]);
            newPoint[i] = tempPoint.zoom(ratio);
        }
        return newPoint;
    }

    /**
     * Null gives an empty string. Otherwise it reads indices 0 to 3, so the array needs at least
     * four points, and it produces text like "0:<p0>  1:<p1>  2:<p2>  3:<p3>".
     */
    public static String pointToString(TempPoint[] points) {
        if(points == null){
            return "";
        }
        return "0:" + points[0].toString() + "  " +
            "1:" + points[1].toString() + "  " +
            "2:" + points[2].toString() + "  " +
            "3:" + points[3].toString();
    }

    /**
     * Null or fewer than four points gives null. Longer arrays are copied in full, each element
     * through the copy constructor.
     */
    public static TempPoint[] copy(TempPoint[] orig) {
        if(orig == null){
            return null;
        }
        if(orig.length < 4){
            return null;
        }
        TempPoint[] copy = new TempPoint[orig.length];
        for (int i = 0; i < orig.length; i++) {
            copy[i] = new TempPoint(orig[i]);
        }
        return copy;
    }

    /**
     * Writes orig's coordinates into copy's existing TempPoint objects through set, so references
     * held to those objects see the new values. When either array is null or the lengths differ,
     * orig is returned unchanged; copy's elements must be non-null.
     */
    public static TempPoint[] simulate(TempPoint[] orig, TempPoint[] copy) {
        if(copy == null || orig == null || orig.length != copy.length){
            return orig;
        }
        for (int i = 0; i < orig.length; i++) {
            copy[i].set(orig[i].x, orig[i].y);
        }
        return copy;
    }
}
