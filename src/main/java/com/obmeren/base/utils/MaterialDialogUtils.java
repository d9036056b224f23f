/*
 * Builds MaterialDialog dialogs for the app: most methods return a preconfigured
 * MaterialDialog.Builder for the caller to extend and show, while showThemed and showCustomDialog
 * build and show the dialog themselves. Every method first resolves a usable Activity through
 * isLiving, falling back to SDAppLication.mCurrentActivity when the given one is null, finishing
 * or destroyed. The returned builders share the themeColor button colours and differ in title,
 * content, buttons and list mode. A dialog obtained by calling show() on a returned builder can be
 * closed later through hideDialog, which tolerates null and swallows dismissal errors.
 */
package com.obmeren.base.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;

import java.util.List;

/**
 * 描述:   MaterialDialogUtils
 * <p>
 * 主要用于显示大部分相关的dialog
 */
public class MaterialDialogUtils {

    public MaterialDialogUtils() {
    }

    /**
     * 有主题的dialog
     *
     * @param mActivty activity
     * @param title    标题
     * @param content  内容
     */
    public void showThemed(Activity mActivty, String title, String content) {
        // The caller's Activity is used only when isLiving accepts it; otherwise the dialog
        // attaches to the activity held in SDAppLication.mCurrentActivity, so a call made after
        // the caller has started finishing still gets an attached activity.
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;

        // The dialog is shown immediately and the reference stays local, so the caller cannot
        // dismiss it; with autoDismiss(true) either button closes it.
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText("agree")
                .negativeText("disagree")
                .positiveColorRes(R.color.white)
                .negativeColorRes(R.color.white)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.white)
                .contentColorRes(android.R.color.white)
                .backgroundColorRes(R.color.material_blue_grey_800)
                .dividerColorRes(R.color.white)
                .btnSelector(R.drawable.md_selector, DialogAction.POSITIVE)
                .positiveColor(Color.WHITE)
                .negativeColorAttr(android.R.attr.textColorSecondaryInverse)
                .theme(Theme.DARK)
                .autoDismiss(true)
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .show();
    }


    /**
     * Returns the builder unshown; the caller must call show() and keep the resulting dialog in
     * order to close it later with hideDialog. progress(true, 0) selects indeterminate mode, and
     * the horizontal flag picks a bar instead of a spinner.
     */
    public static MaterialDialog.Builder showIndeterminateProgressDialog(Activity mActivty, String message, boolean horizontal) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;

        return new MaterialDialog.Builder(activity)
                .title(message)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .progress(true, 0)
                .progressIndeterminateStyle(horizontal)
                .canceledOnTouchOutside(false)
                .backgroundColorRes(R.color.white)
                .keyListener(new DialogInterface.OnKeyListener() {
                                 // Returning false never consumes a key event, so keys such as
                                 // back are left to the dialog's default handling; only touching
                                 // outside is blocked from closing it.
                                 @Override
                                 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                     event.getAction();
                                     return false;
                                 }
                             }
                );
    }


    /**
     * Title-only variant with 确定 and 取消 buttons; no button callbacks are set, so the caller
     * attaches onPositive or onNegative before showing.
     */
    public static MaterialDialog.Builder showBasicDialog(Activity mActivty, String title) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .title(title)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .positiveText("确定")
                .negativeText("取消");
    }

    /**
     * Sets the title and theme button colours but no button text, so the dialog has no buttons
     * until the caller adds them.
     */
    public static MaterialDialog.Builder showBasicDialogNoTitle(Activity mActivty, String title) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .title(title)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor);
    }

    /**
     * Same as showBasicDialogNoTitle except that the negative button uses the grey text colour
     * instead of themeColor.
     */
    public static MaterialDialog.Builder showBasicDialogGrayNoTitle(Activity mActivty, String title) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .title(title)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.text_grey_color)
                .neutralColorRes(R.color.themeColor);
    }

    /**
     * Only the 确定 button gets text, so the dialog has a single button; the negative colour applies
     * only if the caller later adds negative text.
     */
    public static MaterialDialog.Builder showBasicDialogNoCancel(Activity mActivty, String title, String content) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .title(title)
                .content(content)
                .positiveText("确定");
    }

    /**
     * Overload of the title-only showBasicDialog that also sets body content, with the same 确定 and
     * 取消 buttons.
     */
    public static MaterialDialog.Builder showBasicDialog(Activity mActivty, String title, String content) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .title(title)
                .content(content)
                .positiveText("确定")
                .negativeText("取消");
    }

    /**
     * Title and content with theme colours but no button text, leaving the button set entirely to
     * the caller.
     */
    public static MaterialDialog.Builder showBasicTitleDialog(Activity mActivty, String title, String content) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .title(title)
                .content(content);
    }

    /**
     * Confirmation variant whose positive button reads 复制 instead of 确定, paired with 取消.
     */
    public static MaterialDialog.Builder showBasicDialogPositive(Activity mActivty, String title, String content) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .title(title)
                .content(content)
                .positiveText("复制")
                .negativeText("取消");
    }

    /**
     * List dialog from an array with no buttons; the caller adds an items callback to react to a
     * tap.
     */
    public static MaterialDialog.Builder showSelectDialog(Activity mActivty, String title, String[] items) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)

                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .items(items);

        // TextUtils.isEmpty is true for both null and "", so in either case no title is set and
        // the dialog shows only the list.
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder;
    }

    /**
     * Same as the array overload but for a List, and it adds a 取消 negative button.
     */
    public static MaterialDialog.Builder showSelectDialog(Activity mActivty, String title, List items) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .items(items)
                .negativeText("取消");

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder;
    }

    /**
     * Unlike showSelectDialog, the title is set unconditionally, and an items callback is already
     * attached along with a 取消 button.
     */
    public static MaterialDialog.Builder showBasicListDialog(Activity mActivty, String title, List items) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .title(title)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    }
                })
                .negativeText("取消");

        return builder;
    }


    /**
     * Radio-list dialog with a 选择 button; itemsCallbackSingleChoice(1, ...) preselects the second
     * item (index 1), not the first.
     */
    public static MaterialDialog.Builder showSingleListDialog(Activity mActivty, String title, List items) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(1, new MaterialDialog.ListCallbackSingleChoice() {
                    // Returning true accepts the selected item when the callback is invoked.
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        return true;
                    }
                })
                .positiveText("选择");

        return builder;
    }


    /**
     * Varargs overload of showSingleListDialog; it also preselects index 1 but sets no button
     * text, so no button is shown unless the caller adds one.
     */
    public static MaterialDialog.Builder showSingleListDialog(Activity mActivty, String title, String... items) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        return true;
                    }
                });

        return builder;
    }


    /**
     * Sets no colours, and alwaysCallSingleChoiceCallback makes the callback run on every tap
     * instead of only when the positive button is pressed.
     */
    public static MaterialDialog.Builder showSingleSelectListDialog(Activity mActivty, String title, List items) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(title)
                .items(items)
                .itemsCallbackSingleChoice(1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        return true;
                    }
                })
                .alwaysCallSingleChoiceCallback();

        return builder;
    }


    /**
     * Checkbox-list dialog that starts with no item checked (empty index array) and disables no
     * items. Because autoDismiss(false) is set, none of the buttons closes it, including the
     * choose button and "clear"; the caller must dismiss it, typically from its own onPositive
     * handler.
     */
    public static MaterialDialog.Builder showMultiListDialog(Activity mActivty, String title, List items) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .title(title)
                .items(items)
                .itemsCallbackMultiChoice(new Integer[]{}, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Called on every check/uncheck because of alwaysCallMultiChoiceCallback();
                        // returning true allows the change
                        return true;
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Uncheck everything
                        dialog.clearSelectedIndices();
                    }
                })
                .alwaysCallMultiChoiceCallback()
                .positiveText(R.string.md_choose_label)
                .autoDismiss(false)
                .neutralText("clear")
                .itemsDisabledIndices();

        return builder;
    }


    /**
     * The dialog is built and shown immediately, but it is not returned to the caller.
     */
    public static void showCustomDialog(Activity mActivty, String title, int resource) {
        // customView(resource, true) inflates the layout inside a scrollable wrapper. Since the
        // dialog is never handed back, hideDialog cannot be used on it; it closes through its
        // buttons.
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .title(title)
                .customView(resource, true)
                .positiveText("确定")
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }


    /**
     * The input type combines plain text with the person-name variation and word capitalisation.
     * The input(...) call passes true for allowing empty input, so 确定 stays enabled even when the
     * field is cleared.
     */
    public static MaterialDialog.Builder showInputDialog(Activity mActivty, String title, String content) {
        Activity activity = (isLiving(mActivty)) ? mActivty : SDAppLication.mCurrentActivity;
        return new MaterialDialog.Builder(activity)
                .positiveColorRes(R.color.themeColor)
                .negativeColorRes(R.color.themeColor)
                .neutralColorRes(R.color.themeColor)
                .title(title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                )
                .positiveText("确定")
                .negativeText("取消")
                .input("hint", "prefill", true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                });
    }


    /**
     * Accepts null, and any exception thrown by dismiss is caught and ignored, so a failed
     * dismissal never reaches the caller.
     */
    public static void hideDialog(MaterialDialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }

    }


    /**
     * check activity is not finishing or destroyed
     *
     * @return true 还存在, false 不存在
     */
    private static boolean isLiving(Activity activity) {
        // The null check must come first, because the later calls dereference the activity.
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing()) {
            return false;
        }

        // Reached only for a non-null activity that is not finishing; it is then usable only if
        // not yet destroyed.
        return !activity.isDestroyed();
    }

}
