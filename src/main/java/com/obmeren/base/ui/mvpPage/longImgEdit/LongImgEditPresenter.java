/*
 * Drives the long-image screen. It builds the model from the entity the view supplies, then
 * answers each button with an action on the stored image. Display and share use the watermarked
 * file when the entity has a non-empty watermark path; print, save and OCR use the original path.
 * Watermarking toggles between deleting the stored copy and asking for text, and the view's
 * showWatermark finishes the creation. Entity changes are written through
 * FunctionHistoryEntityDaoHelper so the stored record keeps step.
 */
package com.obmeren.base.ui.mvpPage.longImgEdit;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.history.FunctionHistoryEntityDaoHelper;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.ocrImg.OcrImgActivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.PrintUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LongImgEditPresenter extends MvpBaseActPresenter<LongImgEditView> {

    /**
     * Package-visible so the activity's watermark task can read and replace the entity.
     */
    LongImgEditModel mModel;

    public LongImgEditPresenter(LongImgEditView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        // getData reads the activity's intent, so the model starts with whatever entity was passed
        // to launch.
        mModel = new LongImgEditModel(view.getData());
    }

    public void initData() {
        theView.showTitle(mModel.getTitle());
        // TextUtils.isEmpty treats both null and "" as having no watermark, so the "" written by
        // waterMark shows the original.
        if(TextUtils.isEmpty(mModel.getEntity().getWatermarkPath())){
            theView.showImg(false,mModel.getImgPath());
        }else {
            theView.showImg(true,mModel.getEntity().getWatermarkPath());
        }

    }

    public void edit() {

    }

    public void print() {
        // Prints the original image, without any watermark.
        PrintUtils.printImgs(theView.getActivity(), false, mModel.getImgPath());
    }

    public void saveToAblum() {
        // Saving waits for the storage permission result. On grant, the original image is saved to
        // the album under the toolbar title, and the returned name is toasted.
        PermissionCompat.INSTANCE.requestStorePermission(((FragmentActivity) theView.getActivity()), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    String title = FileUtils.saveToAblum(theView.getActivity(), mModel.getImgPath(), theView.getToolbarTitle());
                    ToastUtils.showNormal("保存到 " + title);
                } else {
                    ToastUtils.showNormal("缺少必要权限，无法保存");
                }
            }
        });
    }

    public void share() {
        PermissionCompat.INSTANCE.requestStorePermission(((FragmentActivity) theView.getActivity()), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    String path = mModel.getImgPath();
                    // When a watermark exists, sharing sends the watermarked file instead of the
                    // original.
                    if(!TextUtils.isEmpty(mModel.getEntity().getWatermarkPath())){
                        path = mModel.getEntity().getWatermarkPath();
                    }
                    String title = mModel.getTitle();
                    // The file is copied, keeping its name, into the folder from
                    // getMinuteTempFile, and only that copy is handed to the share menu.
                    String shareName = FileUtils.copyFile(path,FileUtils.getMinuteTempFile()+"/"+new File(path).getName());
                    List<String> pathList = new ArrayList<>();
                    pathList.add(shareName);
                    LogUtils.e("AAAA","share_SHOWWATER:"+shareName);
                    FileBottomShareMenuFragment.showMenu((FragmentActivity) theView.getActivity(), title, null, null, (ArrayList) pathList, 7,"IMGS_2_LONGIMG_LongImgEditActivity",null,null,null);

                } else {
                    ToastUtils.showNormal("缺少必要权限，无法分享");
                }
            }
        });
    }

    public void ocr() {
        // When isShowVip is false, the task counter is reset and the VIP page opens instead of
        // OCR.
        if (!TaskVipShowControlUtil.isShowVip()) {
            SDAppLication.taskCount = 0;
            VipManager.INSTANCE.showVipDetail(VipPageType.LongImgEditPresenter);
        } else {
            OcrImgActivity.launchForResult(theView.getActivity(), theView.getToolbarTitle(), mModel.getImgPath(), new OcrImgActivity.OcrImgListener() {
                @Override
                public void ocrImgBack(String title, String text) {
                    // The OCR result renames the record and stores its text, and both are
                    // persisted at once.
                    mModel.getEntity().setTitle(title);
                    mModel.getEntity().setOcrText(text);
                    FunctionHistoryEntityDaoHelper.getInstance().updateFunctionHistoryEntityDao(mModel.getEntity());
                }
            });
        }
    }

    public void waterMark() {
        String WatermarkPath = mModel.getEntity().getWatermarkPath();
        // With an existing watermark, this branch deletes the file, clears the path to "" and
        // persists, then shows the original again; the next tap takes the other branch.
        if (!TextUtils.isEmpty(WatermarkPath)) {
            FileUtils.deleteFile(WatermarkPath);
            mModel.getEntity().setWatermarkPath("");
            FunctionHistoryEntityDaoHelper.getInstance().updateFunctionHistoryEntityDao(mModel.getEntity());
            theView.showImg(false,mModel.getImgPath());
        } else {
            MaterialDialogUtils.showInputDialog(theView.getActivity(), SDAppLication.getAppContext().getString(R.string.addWaterMark), "")
                    .input(SDAppLication.getAppContext().getString(R.string.inputWaterMark), "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    String name = dialog.getInputEditText().getText().toString();
                    // Empty text returns before dismiss, so the dialog stays open for another try.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.watermark_empty_err));
                        return;
                    }
                    dialog.dismiss();
                    // showWatermark creates the watermarked file and persists its path.
                    theView.showWatermark(name);
                }
            }).show();
        }
    }

    public void tumo() {

    }

    public void sign() {

    }
}
