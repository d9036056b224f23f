/*
 * Extends a Material Snackbar's own view: one helper inflates an extra layout into it, and the
 * other sets the text and click listener of a Button found inside it. When the button comes from
 * the added layout, SnackbarAddView has to run before SetAction.
 */
package com.obmeren.base.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static void SnackbarAddView(Snackbar snackbar,int layoutId,int gravity) {
        View snackbarview = snackbar.getView();
        // The cast throws ClassCastException if the Snackbar's view is not a SnackbarLayout.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarview;
        LayoutInflater mInflater = LayoutInflater.from(snackbarview.getContext());
        // Inflating with a null parent drops the layout's root layout parameters, which is why
        // explicit params are built below.
        View add_view = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The added view is always right-aligned; the gravity argument does not change this.
        p.gravity = Gravity.RIGHT;
        // The gravity argument is passed as the child index to addView; -1 appends after the
        // existing children.
        snackbarLayout.addView(add_view, gravity, p);
    }

    public static void SetAction(Snackbar snackbar,int viewid,String btnText,View.OnClickListener onClickListener) {
        View view = snackbar.getView();
        if (view != null) {
            ((Button) view.findViewById(viewid)).setText(btnText);
            view.findViewById(viewid).setOnClickListener(onClickListener);
        }
    }

}
