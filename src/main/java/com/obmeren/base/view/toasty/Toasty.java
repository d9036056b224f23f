/*
 * Static factory for toasts; normal only creates the Toast, so the caller still has to call show
 * on it.
 */
package com.obmeren.base.view.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts. A normal toast is the plain system toast with the given text.
 */
public class Toasty {

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
