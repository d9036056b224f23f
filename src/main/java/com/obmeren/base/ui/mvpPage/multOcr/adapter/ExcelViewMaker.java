/*
 * Drives one result page of the multOcr list: an image in a PhotoView, an editable title, an
 * empty/error panel with retry, and, on demand, a TbsReaderView that renders the entity's
 * spreadsheet inside a container. The owner binds an entity with setImgDaoEntity, then toggles the
 * loading overlays through startOcr/finishOcr and dealImgLoading/dealImgFinish. The isShowAll flag
 * links showAll, hideAll and finishOcr, so a sheet requested before OCR ends is drawn when it
 * ends. The open-in-other-app action copies the shown sheet to a temp file once storage permission
 * is granted and hands it to an app chooser.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.photoview.PhotoView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.functions.Consumer;

import java.io.File;

public class ExcelViewMaker implements IViewMaker,View.OnClickListener {
    private TextView mTvOpenInOtherApp;
    private FrameLayout mContainer;
    private ImgDaoEntity mImgDaoEntity;
    private LinearLayout loadLayout;
    private LinearLayout dealLayout;
    private View mView;
    private PhotoView mPvImg;
    private TbsReaderView mTbsReaderView;
    private boolean isShowAll = false;
    /**
     * Set only by setShowContent and read by the open-in-other-app action as the file to copy.
     */
    private String mExcelPath;
    private LinearLayout ocrEmptyLayout;
    private TextView retryEmptyTv;
    private TextView tipEmptyTv;
    private LinearLayout mLayoutTitle;
    private TextView mTvTitle;
    /**
     * Position used to number the default title; -1 means no number is added.
     */
    private int index = -1;
    private RetryOcrBack mRetryOcrBack;

    /**
     * Views are looked up and listeners attached at construction, so the given view must already
     * contain every ocrmult_ and empty-panel id used by initView.
     */
    public ExcelViewMaker(View view, RetryOcrBack retryOcrBack, int index){
        mView = view;
        this.index = index;
        mRetryOcrBack = retryOcrBack;
        initView();
    }

    private void initView() {
        mPvImg = mView.findViewById(R.id.ocrmult_imgPv);
        mLayoutTitle  =mView.findViewById(R.id.ocrmult_titleLayout);
        mTvTitle =mView.findViewById(R.id.ocrmult_titleTv);
        mTvOpenInOtherApp =mView.findViewById(R.id.ocrmult_openinotherTv);
        mContainer = mView.findViewById(R.id.ocrmult_container);
        loadLayout = mView.findViewById(R.id.ocrmult_loadLl);
        dealLayout = mView.findViewById(R.id.ocrmult_dealImg);
        ocrEmptyLayout = mView.findViewById(R.id.ocrEmptyLayout);
        tipEmptyTv = mView.findViewById(R.id.tipEmptyTextView);
        retryEmptyTv = mView.findViewById(R.id.retryEmptyTextView);
        // The title, retry and open-in-other-app views all share the one onClick below, which
        // tells them apart by identity.
        mTvTitle.setOnClickListener(this);
        retryEmptyTv.setOnClickListener(this);
        mTvOpenInOtherApp.setOnClickListener(this);
    }

    @Override
    public void setImgDaoEntity(ImgDaoEntity imgDaoEntity) {
        mImgDaoEntity = imgDaoEntity;
        LogUtils.e("1111","excel："+imgDaoEntity.selectMode);
        String path = imgDaoEntity.getUsefulImg();
        // selectMode 0 shows the source image; any other mode shows the entity's useful
        // (processed) image.
        if (imgDaoEntity.selectMode==0) {
            path = imgDaoEntity.getSrcPath();
        }
        OcrMultImgLoader.loadGlide(System.currentTimeMillis(), path, mPvImg);
        String title = mImgDaoEntity.getName();
        // An entity without a name gets a generated one, e.g. index 2 yields imgs2Excel(3); the
        // name is written back to the entity but not persisted here, unlike a title edited through
        // the dialog.
        if (TextUtils.isEmpty(title)) {
            if (index>=0) {
                title = NameUtils.imgs2Excel(index + 1);
            }else{
                title = NameUtils.imgs2Excel();
            }
            mTvTitle.setText(title);
            mImgDaoEntity.setName(title);
        }else{
            mTvTitle.setText(title);
            mImgDaoEntity.setName(title);
        }
        // Error and no-content states show the empty panel with the entity's error message; any
        // other state hides it.
        if(mImgDaoEntity.getOcrStates() ==ImgDaoEntity.OCR_STATE_DETECTED_ERROR ){
            setEmptyInfo(true,mImgDaoEntity.getOcrTextYoutuErrMsg());
        }else if(mImgDaoEntity.getOcrStates()==ImgDaoEntity.OCR_STATE_DETECTED_NoCONTENT){
            setEmptyInfo(true,mImgDaoEntity.getOcrTextYoutuErrMsg());
        }else{
            setEmptyInfo(false,mImgDaoEntity.getOcrTextYoutuErrMsg());
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public ImgDaoEntity getImgDaoEntity() {
        return mImgDaoEntity;
    }

    @Override
    public void startOcr() {
        loadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Synchronized with showAll/hideAll so the isShowAll check and the render see one consistent
     * state.
     */
    @Override
    public synchronized void finishOcr() {
        loadLayout.setVisibility(View.GONE);
        // Only renders when showAll was called earlier and hideAll has not since cleared the flag.
        if (isShowAll) {
            setShowContent(mImgDaoEntity.getExcelPath());
        }
    }

    @Override
    public void excelVipTip() {

    }

    /**
     * True shows the image for comparison with the result; false hides it.
     */
    @Override
    public void setProofread(boolean isProofread) {
        if (isProofread) {
            mPvImg.setVisibility(View.VISIBLE);
        }else{
            mPvImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealImgLoading() {
        dealLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealImgFinish() {
        // Always reloads the useful image, even for entities bound in selectMode 0, because
        // processing has just produced it.
        dealLayout.setVisibility(View.GONE);
        OcrMultImgLoader.loadGlide(System.currentTimeMillis(), mImgDaoEntity.getUsefulImg(), mPvImg);
    }

    @Override
    public void ocrFail(String err) {

    }


    @Override
    public void setEmptyInfo(boolean isShow,String msg){
        LogUtils.e("dev-ocr", "setEmptyInfo ------ :" +msg);
        if (isShow){
            ocrEmptyLayout.setVisibility(View.VISIBLE);
            tipEmptyTv.setText(msg);
        }else{
            ocrEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public synchronized void hideAll() {
        isShowAll = false;
        TbsUtils.releaseTbsReaderView(mTbsReaderView);
        mTbsReaderView = null;
        mContainer.removeAllViews();
    }

    @Override
    public synchronized void showAll() {
        // The flag is set even when the file does not exist yet, so finishOcr can render it later.
        isShowAll = true;
        if (FileUtils.exists(mImgDaoEntity.getExcelPath())) {
            setShowContent(mImgDaoEntity.getExcelPath());
        }
    }

    /**
     * Builds a new reader sized to the full screen for the current activity, adds it to the
     * container, then opens the file in it; the init callbacks are left empty.
     */
    public synchronized void setShowContent(String path) {
        mExcelPath = path;
        mContainer.setVisibility(View.VISIBLE);
        mTbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity, SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {

                    }

                    @Override
                    public void onViewInitFinished(boolean b) {

                    }
                });
        mContainer.addView(mTbsReaderView);
        TbsUtils.openFile(mTbsReaderView, mExcelPath);
    }

    @Override
    public void destory() {

    }

    @Override
    public void onClick(View view) {
        if (mTvTitle ==  view) {
            // The input callback is empty; the positive button reads the edit text directly
            // instead.
            MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "标题", "点击输入标题")
                    .input("点击输入标题", mTvTitle.getText().toString(), new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    String newName = dialog.getInputEditText().getText().toString();
                    // An empty title is rejected with a toast and nothing changes; a non-empty one
                    // updates the label and the entity, then is saved through
                    // DaoDataOperateHelper.
                    if (TextUtils.isEmpty(newName)) {
                        ToastUtils.showNormal("标题不能为空");
                    } else {
                        mTvTitle.setText(newName);
                        mImgDaoEntity.setName(newName);
                        DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                    }
                }
            }).show();
        } else if (retryEmptyTv == view) {
            // Retry is delegated to the owner with this maker and its entity; without a callback
            // the tap does nothing.
            if (mRetryOcrBack != null) {
                mRetryOcrBack.retryOcr(this, mImgDaoEntity);
            }

        } else if (mTvOpenInOtherApp == view) {
            // The permission request needs a FragmentActivity; for any other current activity the
            // tap is ignored.
            if (SDAppLication.mCurrentActivity instanceof FragmentActivity) {
                PermissionCompat.INSTANCE.requestStorePermission((FragmentActivity) SDAppLication.mCurrentActivity, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            ToastUtils.showNormal(SDAppLication.mCurrentActivity.getString(R.string.permissionMiss));
                        } else {
                            // The copy goes to the temp folder under a name built from the current
                            // time, and any file already at that path is deleted first.
                            String newPath = FileUtils.getMinuteTempFile() + NameUtils.createXlsName(System.currentTimeMillis());
                            File file = new File(newPath);
                            if (file.exists()) {
                                FileUtils.deleteFile(newPath);
                            }
                            // The intent uses the path returned by copyFile, not newPath, with the
                            // Excel MIME type, and NEW_TASK is added because it is started from
                            // the current activity held in SDAppLication.
                            String path = FileUtils.copyFile(mExcelPath, newPath);
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            File fileTemp = new File(path);
                            Uri uri = Uri.fromFile(fileTemp);
                            viewIntent.setDataAndType(uri, "application/vnd.ms-excel");
                            Intent chooseIntent = Intent.createChooser(viewIntent, "打开...");
                            SDAppLication.mCurrentActivity.startActivity(chooseIntent);
                        }
                    }

                });
            }
        }
    }
}
