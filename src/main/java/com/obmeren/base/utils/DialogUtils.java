/*
 * Creates and shows the shared bottom edit dialog in one call and gives the dialog back to the
 * caller.
 */
package com.obmeren.base.utils;

import android.content.Context;

import com.obmeren.base.ui.view.dialog.EditBottomDialog;

/**
 * Builds and shows the shared dialogs.
 */
public class DialogUtils {

    /**
     * Shows a bottom sheet with a text field prefilled with content; the buttons hand the text to
     * callBack, which closes the dialog.
     */
    public static EditBottomDialog showEditBottomDialog(Context context, String title, String leftBtnStr, String rightBtnStr,
                                                        String hintContent, String content, EditBottomDialog.CallBack callBack) {
        EditBottomDialog dialog = new EditBottomDialog(context, title, leftBtnStr, rightBtnStr, hintContent, content, callBack);
        // The dialog is already visible when it is returned, so the caller can keep it to dismiss
        // or update it.
        dialog.show();
        return dialog;
    }
}
