/*
 * Shows a message as a short Toast.
 */
package com.obmeren.base.view.picker.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能：短提示
 */
public class T {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
