/*
 * Builds two confirmation dialogs for a folder on the index page: one renames it and one deletes
 * it along with its documents. Each method returns the shown MaterialDialog, or returns null and
 * shows nothing when no folder is given. Both write through the DaoDataOperateHelper singleton and
 * then call IndexMaterialDialogListener.updata so the caller can reload. Delete also posts a
 * refresh event on RxBus.
 */
package com.obmeren.base.ui.mvpPage.indexPage.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.utils.RxBus;

public class IndexHelper {
    /**
     * The input is prefilled with the current title. The input callback is empty, so the typed
     * text is read from the edit field only when the positive button is pressed.
     */
    public static MaterialDialog floderRename(Activity activity, final FloderDaoEntity selectFloder, final IndexMaterialDialogListener indexMaterialDialogListener) {
        if (selectFloder == null) {
            return null;
        }
        return MaterialDialogUtils.showInputDialog(activity,
                "重命名文件夹",
                "文件夹名不能相同").input(selectFloder.getTitle(), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
            }
        }).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                String inputStr = dialog.getInputEditText().getText().toString();
                // Empty input shows a toast and nothing is saved.
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.str_basemainlist_floderNameNotEmpty));
                } else {
                    // The duplicate check is scoped to the parent folder: it is looked up by the
                    // selected folder's parent id and passed to hasSameNameFloder with the trimmed
                    // name. On a match, a toast is shown and the method returns without saving or
                    // dismissing the dialog.
                    FloderDaoEntity allparentFloder = DaoDataOperateHelper.getInstance().querryFloderByID(selectFloder.getParentFloderId());

                    if (DaoDataOperateHelper.getInstance().hasSameNameFloder(allparentFloder, inputStr.trim())) {
                        ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.str_basemainlist_floderNameHaved));
                        return;
                    }
                    // Saving sets the new title and the current time in milliseconds as the update
                    // date, persists the folder, notifies the listener, and then dismisses the
                    // dialog explicitly.
                    long updateTime = System.currentTimeMillis();
                    if (selectFloder != null) {
                        selectFloder.setTitle(inputStr);
                        selectFloder.setUpdateDate(updateTime);
                        DaoDataOperateHelper.getInstance().updateFloder(selectFloder);
                        if (indexMaterialDialogListener != null) {
                            indexMaterialDialogListener.updata();
                        }
                    }
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * The confirmation text includes the folder's title, and only the positive "delete" button has
     * a handler.
     */
    public static MaterialDialog floderDel(Activity activity, final FloderDaoEntity selectFloder, final IndexMaterialDialogListener indexMaterialDialogListener) {
        if (selectFloder == null) {
            return null;
        }
        return MaterialDialogUtils.showBasicDialog(activity,
                "提示",
                "确定删除文件夹 " + selectFloder.getTitle() + " 以及此文件夹下的文档吗？")
                .positiveText("删除")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Order after deletion: the folder is removed through the DAO helper, the
                        // caller's listener refreshes its own list, and "Refresh_UserSpace" is
                        // posted on RxBus for any other subscribers.
                        DaoDataOperateHelper.getInstance().delFloder(selectFloder, true);
                        if (indexMaterialDialogListener != null) {
                            indexMaterialDialogListener.updata();
                        }
                        RxBus.singleton().post("Refresh_UserSpace");
                    }
                })
                .show();
    }

    /**
     * Called after a rename or delete has been written, so the caller can reload its data.
     */
    public interface IndexMaterialDialogListener {
        void updata();
    }
}
