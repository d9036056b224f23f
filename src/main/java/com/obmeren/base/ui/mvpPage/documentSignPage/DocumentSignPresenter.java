/*
 * Drives the document signing screen by keeping the saved signature list in step with the view and
 * saving the edited page. On each resume it reloads the list through DocumentSignModel and hands
 * the view a count message plus the list. Deleting a signature refreshes the view the same way.
 * saveResult writes the mask and signed images on a background thread, updates the image record
 * and the function history, then shares or closes the screen. It also posts events so other
 * screens can refresh.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.controller.AppHistoryController;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event.SubChangeType;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.ToastUtils;

import java.util.List;

import me.alnerix.imaging.view.IMGView;

import org.greenrobot.eventbus.EventBus;

public class DocumentSignPresenter extends MvpBaseActPresenter<DocumentSignView> {
    /**
     * saveResult compares only against ACTION_SHARE. Any other value, including ACTION_QUIT,
     * finishes the activity.
     */
    public static final int ACTION_QUIT = 2;
    public static final int ACTION_SHARE = 1;
    private DocumentSignModel mModel;
    /**
     * Null until a history record exists. The first successful save creates the record, and later
     * saves only update its title.
     */
    private FunctionHistoryEntity mFunctionHistoryEntity;

    public DocumentSignPresenter(DocumentSignView documentSignView, Lifecycle lifecycle) {
        super(documentSignView, lifecycle);
        this.mModel = new DocumentSignModel();
        // Taken from the view at construction, so the view must already be able to supply its
        // history entity, or null, at that point.
        this.mFunctionHistoryEntity = this.theView.getFunctionHistoryEntity();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<LocalSignEntity> signList = this.mModel.getSignList();
        // A null list is reported as a count of 0, and the list itself is still passed on as null.
        this.theView.setSignData(SDAppLication.getAppContext()
                .getString(R.string.signCountTips, Integer.valueOf(signList == null ? 0 : signList.size())), signList);
    }

    public void delSign(LocalSignEntity localSignEntity) {
        List<LocalSignEntity> signList = this.mModel.delSign(localSignEntity);
        this.theView.setSignData(SDAppLication.getAppContext()
                .getString(R.string.signCountTips, Integer.valueOf(signList == null ? 0 : signList.size())), signList);
    }

    public void addSignImgClick() {
        // Checks the list cached by the last onResume or delSign, not a fresh read from
        // preferences.
        if (this.mModel.isSignFull()) {
            ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.signatureAddCountLimit));
        } else {
            this.theView.showAddSignWindow();
        }
    }

    public void saveResult(final int action, final IMGView imgView, final ImgDaoEntity imgDaoEntity) {
        showDialogWithState(LoadingSuccessFailedDialog.Loading, this.theView.getActivity().getString(R.string.loading), null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The image buffer is saved to the current project before rendering, so the page
                // record is up to date when the sign images are written.
                WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(true, WorkflowController.getInstance().getAppOverseer().getOperateImgProj());
                Bitmap maskBitmap = imgView.saveBitmap(false);
                String signMaskImgPath = imgDaoEntity.getSignMaskImgPath();
                // Reuses the existing mask path when there is one, so repeated saves overwrite the
                // same PNG. Otherwise it creates a new name from the current time plus "_sign".
                if (TextUtils.isEmpty(signMaskImgPath)) {
                    signMaskImgPath = FileUtils.saveSignBitmapToName(maskBitmap, System.currentTimeMillis() + "_sign", CompressorUtils.compressorQuality(""));
                } else {
                    FileUtils.savePngBitmapToPath(signMaskImgPath, maskBitmap, CompressorUtils.compressorQuality(signMaskImgPath));
                }
                imgDaoEntity.setSignMaskImgPath(signMaskImgPath);
                // Each bitmap is released as soon as it is written, so the mask and the signed
                // render are never held in memory together.
                BitmapUtils.destroyBitmap(maskBitmap);
                Bitmap signBitmap = imgView.saveBitmap(true);
                String signImgPath = imgDaoEntity.getSignImgPath();
                if (TextUtils.isEmpty(signImgPath)) {
                    // A first save builds the JPEG path from the record's creation date. With a
                    // createDate of 42 it becomes FileUtils.Path + "42_sign.jpg".
                    signImgPath = FileUtils.Path + imgDaoEntity.getCreateDate() + "_sign.jpg";
                }
                CompressorUtils.compressor_bitmap2destFile_jpg(DocumentSignPresenter.this.theView.getActivity(), signBitmap, signImgPath);
                imgDaoEntity.setSignImgPath(signImgPath);
                BitmapUtils.destroyBitmap(signBitmap);
                imgDaoEntity.setUpdateDate(System.currentTimeMillis());
                // The update date is stamped before the database write, so the stored record and
                // the posted entity carry the same time.
                DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
                DocumentSignPresenter.this.hideDialogWithState();
                EventBus.getDefault().post(imgDaoEntity);
                if (DocumentSignPresenter.this.mFunctionHistoryEntity == null) {
                    // A history record is created only when the image has a database id; otherwise
                    // no history is added on this save.
                    if (imgDaoEntity != null && imgDaoEntity.getId() != null) {
                        DocumentSignPresenter.this.mFunctionHistoryEntity = FunctionHistoryEntity.createWithImgDaoEntityId(DocumentSignPresenter.this.theView.getToolbarTitle(), imgDaoEntity.getId().longValue(), WorkflowController.getInstance().getSourceItem().typeStr, imgDaoEntity);
                        AppHistoryController.getInstance().addToAppHistoryList(DocumentSignPresenter.this.mFunctionHistoryEntity);
                    }
                } else {
                    DocumentSignPresenter.this.mFunctionHistoryEntity.setTitle(DocumentSignPresenter.this.theView.getToolbarTitle());
                    AppHistoryController.getInstance().updateAppHistory(DocumentSignPresenter.this.mFunctionHistoryEntity);
                }
                // Navigation happens before the refresh event is posted, so listeners get the
                // WrapperChangeEvent after the screen has started sharing or closing.
                if (action == ACTION_SHARE) {
                    DocumentSignPresenter.this.theView.toShare();
                } else {
                    DocumentSignPresenter.this.theView.getActivity().finish();
                }
                EventBus.getDefault().post(WrapperChangeEvent.create(SubChangeType.REFRESH, ImgDaoEntityWrapper.create(imgDaoEntity)));
            }
        }).start();
    }
}
