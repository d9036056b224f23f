/*
 * Prompts the user to log in with a two-button dialog built on the given activity; only the
 * positive button runs app code, and it starts LoginActivity.
 */
package com.obmeren.base.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;

public class LoginDialogUtils {

    public static void toLogin(Activity activity){



        MaterialDialogUtils.showBasicDialog(activity, activity.getString(R.string.prompt), activity.getString(R.string.limit_need_login))
                .positiveText(R.string.login)
                .negativeText(R.string.zanbu)
               .onPositive(new MaterialDialog.SingleButtonCallback() {
                   @Override
                   public void onClick(MaterialDialog dialog, DialogAction which) {
                       // Starts login from SDAppLication.mCurrentActivity rather than the activity
                       // passed in, so it uses whatever that field holds when the button is
                       // tapped.
                       LoginActivity.startLoginActivity(SDAppLication.mCurrentActivity);
                   }
               })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Empty handler, so the negative button runs no app code.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
               .show();

    }
}
