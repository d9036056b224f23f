/*
 * Holds custom permission name strings for this package as compile-time constants for code.
 */
package com.obmeren.discount;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.obmeren.discount.permission.MIPUSH_RECEIVE";
        public static final String TT_PANGOLIN = "com.obmeren.discount.openadsdk.permission.TT_PANGOLIN";
    }
}
