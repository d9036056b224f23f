/*
 * Hosts a document-signing screen: it loads one image entity, shows it in an IMGView, and lets the
 * user add hand-drawn strokes, saved signature images or text as stickers before saving or sharing
 * through the presenter. Launchers pass the entity or a history record, plus a mode, through the
 * DataHolder singleton, and initData reads them back, then applies the mode after a short delay.
 * setImgDaoEntity waits for the entity to have a result, showing a progress dialog until an event
 * delivers one. The toolbar buttons drive setMode, which toggles the colour or signature panels,
 * while sticker callbacks track the selected signature sticker so the seek bar can swap its image
 * size.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.history.FunctionHistoryEntityDaoHelper;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.SubBottomShareMenuFragment;
import com.obmeren.base.ui.activity.SignaturePicActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.SignCameraActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.sign.HandWriteColorSelectView;
import com.obmeren.base.view.sign.HandWriteImageSelectView;
import com.obmeren.base.view.sign.HandWriteSeekBar;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.IMGTextEditPopupWindow;
import me.alnerix.imaging.core.IMGMode;
import me.alnerix.imaging.core.IMGText;
import me.alnerix.imaging.core.sticker.IMGSticker;
import me.alnerix.imaging.core.sticker.IMGStickerPortrait;
import me.alnerix.imaging.view.IMGStickerImageView;
import me.alnerix.imaging.view.IMGView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：     签名-页面
 */
public class DocumentSignActivity extends
        MvpBaseActivity<DocumentSignPresenter> implements DocumentSignView,
        HandWriteColorSelectView.HandWriteColorSelectListener, HandWriteImageSelectView.HandWriteImageSelectListener,
        IMGTextEditPopupWindow.Callback, IMGStickerPortrait.Callback, HandWriteSeekBar.HandWriteSeekBarListener {
    /**
     * DataHolder keys for the entity, history record and mode, plus the Intent extra key for the
     * entry type; the writes in launch and the reads in getImgDaoEntity, getFunctionHistoryEntity
     * and initData must use the same key.
     */
    public static final String IMGDAOENTITY_DATA = "imgdaoentity_data";
    public static final String IMGDAOENTITY_HISTORY = "historyentity_data";
    public static final String IMGDAOENTITY_MODE = "imgdaoentity_mode";
    public static final String IMGDAOENTITY_ENTERTYPE = "imgdaoentity_entertype";
    /**
     * Opens the screen for a fresh entity: entity and mode travel through DataHolder, and only the
     * entry type goes in the Intent, where a value above 0 later hides the share button.
     */
    public static void launch(Activity activity, int mode, ImgDaoEntity mImgDaoEntity, int type) {
        Intent intent = new Intent(activity, DocumentSignActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY_DATA, mImgDaoEntity);
        DataHolder.getInstance().setData(IMGDAOENTITY_MODE, mode);
        intent.putExtra(IMGDAOENTITY_ENTERTYPE, type);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen from a history record; no entry type is put in the Intent, so initView
     * reads the default 0 and the share button stays visible.
     */
    public static void launch(Activity activity, int mode, FunctionHistoryEntity mFunctionHistoryEntity) {
        Intent intent = new Intent(activity, DocumentSignActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY_HISTORY, mFunctionHistoryEntity);
        DataHolder.getInstance().setData(IMGDAOENTITY_MODE, mode);
        activity.startActivity(intent);
    }

    @BindView(R2.id.handwriteView)
    HandWriteColorSelectView handWriteColorSelectView;
    @BindView(R2.id.fromimageView)
    HandWriteImageSelectView handWriteImageSelectView;
    @BindView(R2.id.HandWriteSeekBar)
    HandWriteSeekBar handWriteSeekBar;
    @BindView(R2.id.iv_signatureact_back)
    ImageView backIv;
    @BindView(R2.id.sign_title_tv)
    TextView titleTv;
    @BindView(R2.id.sign_finish_tv)
    TextView saveTv;
    @BindView(R2.id.mIMGView)
    IMGView mIMGView;
    @BindView(R2.id.btn_signatureact_handwrite)
    LinearLayout handWriteView;
    @BindView(R2.id.btn_signatureact_fromimg)
    LinearLayout fromimgView;
    @BindView(R2.id.btn_signatureact_text)
    LinearLayout textView;
    @BindView(R2.id.btn_signatureact_share)
    LinearLayout shareView;
    @BindView(R2.id.signatureact_save_view)
    OperateItemView saveView;
    @BindView(R2.id.bottomMenuLayout)
    LinearLayout bottomMenuLayout;
    /**
     * Subscription to the album picker; it is disposed before a new pick starts and in onDestroy,
     * so at most one pick is pending.
     */
    private Disposable mRxPickerDisposable;
    private MaterialDialog mShareMaterialDialog;//底部保存分享
    private FunctionHistoryEntity mFunctionHistoryEntity;
    private ImgDaoEntity mImgDaoEntity;
    /**
     * Entry type from the Intent; 0 keeps sharing available, any positive value hides it.
     */
    private int type = 0;
    private String reportName;
    /**
     * Currently selected image sticker; it is set in onShowing, cleared in onDismiss and read by
     * stickerChange.
     */
    private IMGStickerImageView mIMGStickerImageView;
    /**
     * Bitmap currently shown in mIMGView; the old one is recycled only after its replacement has
     * been set on the view.
     */
    private Bitmap mBitmap;

    @Override
    protected void initView() {
        super.initView();
        // Makes the status bar transparent with dark icons, using the statusView placeholder for
        // spacing.
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        EventClickReportUtil.getInstance().report("DOCUMENT_SIGN_DocumentSignActivity", "expose");
        handWriteColorSelectView.setHandWriteColorSelectListener(this);
        handWriteImageSelectView.setHandWriteImageSelectListener(this);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFinish();
            }
        });
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens a rename dialog prefilled with the current title; the
                // input callback is left empty because the text is read from the edit field when
                // the positive button is pressed.
                MaterialDialogUtils.showInputDialog(DocumentSignActivity.this, getString(R.string.rename), "修改文档名")
                        .input(titleTv.getText().toString(), titleTv.getText().toString(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                String inputName = dialog.getInputEditText().getText().toString();
                                // An empty name is rejected with a toast and the title is left
                                // unchanged.
                                if (TextUtils.isEmpty(inputName)) {
                                    ToastUtils.showNormal("名字不能为空");
                                    return;
                                }
                                titleTv.setText(inputName);
                                // Only a history record is persisted; for a fresh entity the new
                                // name lives only in titleTv, which getToolbarTitle returns.
                                if (mFunctionHistoryEntity != null) {
                                    mFunctionHistoryEntity.setTitle(inputName);
                                    FunctionHistoryEntityDaoHelper.getInstance().updateFunctionHistoryEntityDao(mFunctionHistoryEntity);
                                }
                            }
                        }).show();
            }
        });
        // getFunctionHistoryEntity also loads the record from DataHolder, so the title comes from
        // history when the screen was opened through the history launcher; otherwise NameUtils
        // generates one.
        if (getFunctionHistoryEntity() != null) {
            titleTv.setText(getFunctionHistoryEntity().getTitle());
        } else {
            titleTv.setText(NameUtils.imgSign());
        }
        // The seek bar starts at 50 and stays hidden until an image sticker is selected.
        handWriteSeekBar.setProgress(50);
        handWriteSeekBar.setHandWriteSeekBarListener(this);

        // getIntExtra falls back to 0, so when the extra is missing the share button stays
        // visible.
        if (getIntent() != null){
            type = getIntent().getIntExtra(IMGDAOENTITY_ENTERTYPE, 0);
        }
        if (type>0){
            shareView.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent event) {
        // Only events whose operateType is "fliter" and whose entity equals the one being edited
        // replace the current entity; all others are ignored.
        if (event.operateType == "fliter") {
            if (event.imgDaoEntity.equals(mImgDaoEntity)) {
                setImgDaoEntity(event.imgDaoEntity);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWrapperChangeEvent(WrapperChangeEvent event) {
        // Only REFRESH events are handled, and they reload the entity held by the wrapper.
        switch (event.type) {
            case REFRESH:
                setImgDaoEntity(event.wrapper.getImgDaoEntity());
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化一下mBitmap
        if (null != mBitmap) {
            BitmapUtils.destroyBitmap(mBitmap);
            mBitmap = null;
        }
        // The history record must be fetched before getImgDaoEntity, which falls back to the
        // record's image id when DataHolder holds no entity.
        mFunctionHistoryEntity = getFunctionHistoryEntity();
        mImgDaoEntity = getImgDaoEntity();
        setImgDaoEntity(mImgDaoEntity);
        Window mWindow = getWindow();
        View decorView = mWindow.getDecorView();
        // The mode is applied 100 ms after the decor view is posted to; a missing or non-Integer
        // value becomes NOTHING, and setMode treats NOTHING as turning every tool off.
        decorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Object modeData = DataHolder.getInstance().getDataOnce(IMGDAOENTITY_MODE);
                int theMode = modeData instanceof Integer ? (Integer) modeData : NOTHING;
                setMode(theMode);
            }
        }, 100);
    }

    /**
     * Progress dialog shown while the entity has no result yet; it is created once and reused on
     * later calls.
     */
    private MaterialDialog loadMaterialDialog;

    /**
     * Stores the entity and either shows its image or waits. With a result, it hides the progress
     * dialog and posts a decode of getUsefulImg to the view's queue; without one, it shows the
     * progress dialog. A later event carrying the result calls this method again.
     */
    private void setImgDaoEntity(ImgDaoEntity pImgDaoEntity) {
        synchronized (DocumentSignActivity.class) {
            mImgDaoEntity = pImgDaoEntity;
            if (pImgDaoEntity.hasResult()) {
                MaterialDialogUtils.hideDialog(loadMaterialDialog);
                mIMGView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted task reads the field, not the parameter, so it decodes
                        // whichever entity is current when it runs.
                        Bitmap newBitmap = BitmapFactory.decodeFile(mImgDaoEntity.getUsefulImg());
                        // A failed decode keeps the previous bitmap on screen.
                        if (null != newBitmap && !newBitmap.isRecycled()) {
                            Bitmap oldBitmap = mBitmap;
                            mBitmap = newBitmap;
                            mIMGView.setImageBitmap(mBitmap);
                            mIMGView.setCallback(DocumentSignActivity.this);
                            // The old bitmap is recycled only after the view has switched to the
                            // new one, and never when both references point to the same object.
                            if (null != oldBitmap && oldBitmap != mBitmap) {
                                oldBitmap.recycle();
                            }
                        }
                    }
                });

            } else {
                if (null == loadMaterialDialog) {
                    loadMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(DocumentSignActivity.this, getString(R.string.loading), true).show();
                } else {
                    loadMaterialDialog.show();
                }
            }
        }
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_documentsign;
    }

    /**
     * Tool modes used by setMode and by the launch mode argument; NOTHING means no tool is active.
     */
    public static final int NOTHING = 0;
    public static final int HANDWRITE = 1;
    public static final int FROMIMG = 2;
    public static final int TEXT = 3;
    private int mMode;

    @Override
    protected DocumentSignPresenter createPresenter() {
        return new DocumentSignPresenter(this, getLifecycle());
    }

    @OnClick({R2.id.btn_signatureact_handwrite, R2.id.btn_signatureact_fromimg
            , R2.id.btn_signatureact_text, R2.id.btn_signatureact_share
            , R2.id.sign_finish_tv
    })
    void onClick(View view) {
        // The draw, signature and text buttons switch tools through setMode; share and finish both
        // call the presenter's saveResult and differ only in the action constant.
        int id = view.getId();
        if (id == R.id.btn_signatureact_handwrite) {
            EventClickReportUtil.getInstance().report("DOCUMENT_SIGN_DocumentSignActivity", "daub");
            setMode(HANDWRITE);
        } else if (id == R.id.btn_signatureact_fromimg) {
            EventClickReportUtil.getInstance().report("DOCUMENT_SIGN_DocumentSignActivity", "sign");
            setMode(FROMIMG);
        } else if (id == R.id.btn_signatureact_text) {
            EventClickReportUtil.getInstance().report("DOCUMENT_SIGN_DocumentSignActivity", "comment");
            setMode(TEXT);
        } else if (id == R.id.btn_signatureact_share) {
            EventClickReportUtil.getInstance().report("DOCUMENT_SIGN_DocumentSignActivity", "share");
            thePresenter.saveResult(DocumentSignPresenter.ACTION_SHARE, mIMGView, mImgDaoEntity);
        } else if (id == R.id.sign_finish_tv) {
            EventClickReportUtil.getInstance().report("DOCUMENT_SIGN_DocumentSignActivity", "save");
            UMManager.getInstance().onEvent("Basics", "SIG01-03");
            thePresenter.saveResult(DocumentSignPresenter.ACTION_QUIT, mIMGView, mImgDaoEntity);
        }

    }

    @Override
    public void onBackPressed() {
        backToFinish();
    }

    /**
     * Asks whether to save only when the view holds stickers. Saving calls saveResult with
     * ACTION_QUIT, "exit directly" finishes without saving, and with no stickers the screen
     * finishes at once.
     */
    public void backToFinish(){
        if (null != mIMGView && mIMGView.hasSticker()) {//判断用户有没有做出过编辑在决定是否要保存一次
            MaterialDialogUtils.showBasicDialog(DocumentSignActivity.this, "提示", "是否保存")
                    .positiveText("保存")
                    .negativeText("直接退出")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            thePresenter.saveResult(DocumentSignPresenter.ACTION_QUIT, mIMGView, mImgDaoEntity);
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    DocumentSignActivity.this.finish();
                }
            }).show();
        } else {
            DocumentSignActivity.this.finish();
        }
    }

    /**
     * Toggles tools. Choosing a new, non-NOTHING mode starts it and hides the seek bar. Choosing
     * the active mode again, or NOTHING, hides both panels, sets the view to IMGMode.NONE and
     * resets mMode. For example, pressing draw twice starts DOODLE, then returns to NOTHING.
     */
    private void setMode(int theMode) {
        //更新seekBar的可显示性
        if (mMode != theMode && theMode != NOTHING) {
            mMode = theMode;
            switch (mMode) {
                case HANDWRITE:
                    startHandWriteMode();
                    break;
                case FROMIMG:
                    startFromImgMode();
                    break;
                case TEXT:
                    startTextMode();
                    break;
            }
            handWriteSeekBar.setVisibility(View.GONE);
        } else {
            handWriteColorSelectView.setVisibility(View.GONE);
            handWriteImageSelectView.setVisibility(View.GONE);
            mIMGView.setMode(IMGMode.NONE);
            mMode = NOTHING;
        }
    }

    /**
     * Drawing mode shows the colour panel and lets touches draw on the image.
     */
    private void startHandWriteMode() {
        handWriteColorSelectView.setVisibility(View.VISIBLE);
        handWriteImageSelectView.setVisibility(View.GONE);
        mIMGView.setMode(IMGMode.DOODLE);
    }

    /**
     * Signature mode shows the saved-signature panel and sets the view to NONE, so touches do not
     * draw.
     */
    private void startFromImgMode() {
        handWriteColorSelectView.setVisibility(View.GONE);
        handWriteImageSelectView.setVisibility(View.VISIBLE);
        mIMGView.setMode(IMGMode.NONE);
    }

    private IMGTextEditPopupWindow mTextPopupWindow;

    /**
     * The text popup is created once and reused, then shown anchored at the top of the decor view;
     * the entered text comes back through onText.
     */
    private void startTextMode() {
        mIMGView.setMode(IMGMode.NONE);
        if (null == mTextPopupWindow) {
            mTextPopupWindow = new IMGTextEditPopupWindow(this, this);
        }
        mTextPopupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0, Gravity.TOP);
    }

    @Override
    public void onUndoClick() {
        // Undo applies only in DOODLE or MOSAIC mode; in other modes it does nothing.
        if (mIMGView.getMode() == IMGMode.DOODLE) {
            mIMGView.undoDoodle();
        } else if (mIMGView.getMode() == IMGMode.MOSAIC) {
            mIMGView.undoMosaic();
        }
    }

    @Override
    public void colorSelect(boolean isMosaicColor, int pos) {
        // The mosaic entry switches the view to MOSAIC; any other entry passes pos straight to
        // setPenColor.
        if (isMosaicColor) {
            mIMGView.setMode(IMGMode.MOSAIC);
        } else {
            mIMGView.setPenColor(pos);
        }
    }

    @Override
    public void setSignData(String theType, List<LocalSignEntity> signList) {
        handWriteImageSelectView.setSignData(theType, signList);
    }

    private MaterialDialog signAddMaterialDialog;

    @Override
    public void showAddSignWindow() {
        // The add-signature dialog is built once with two entries, album and camera, and shown
        // again on later calls.
        if (null == signAddMaterialDialog) {
            signAddMaterialDialog = MaterialDialogUtils.showSingleListDialog(this,
                    getString(R.string.signature), getString(R.string.scanWritePicAblum),
                    getString(R.string.scanWritePicCamera))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            switch (position) {
                                case 0:
                                    if (null != mRxPickerDisposable) {
                                        mRxPickerDisposable.dispose();
                                    }
                                    mRxPickerDisposable = RxPicker.of().camera(false).single(true).start(DocumentSignActivity.this)
                                            .subscribe(new Consumer<List<ImageItem>>() {
                                                @Override
                                                public void accept(List<ImageItem> imgPaths) throws Exception {
                                                    // Only a single picked image is handled; an empty
                                                    // result is ignored.
                                                    if (imgPaths.size() == 1) {
                                                        String usefulImagePath = imgPaths.get(0).getPath();
                                                        int rotate = BitmapUtils.getSystemRotate(usefulImagePath);
                                                        // When the image's rotation is not a multiple of
                                                        // 360, a rotated copy is written to a timestamped
                                                        // temp JPEG and used instead. For example, a
                                                        // rotation of 90 gives a rotated copy, while 0 or
                                                        // 360 keeps the original path.
                                                        if (rotate % 360 != 0) {
                                                            String fileUrl = FileUtils.getMinuteTempFile() + System.currentTimeMillis() + "sign_from_ablum" + ".jpg";
                                                            Bitmap bitmap = BitmapFactory.decodeFile(usefulImagePath);
                                                            Bitmap bitmapRotate = BitmapRotateUtils.adjustBitmapRotation(bitmap, rotate);
                                                            int quality = CompressorUtils.compressorQuality(usefulImagePath);
                                                            FileUtils.saveImgBitmapToPath(bitmapRotate, fileUrl, quality);
                                                            // Both the decoded and the rotated bitmaps are
                                                            // released once the file has been written.
                                                            BitmapUtils.destroyBitmap(bitmap);
                                                            BitmapUtils.destroyBitmap(bitmapRotate);
                                                            usefulImagePath = fileUrl;
                                                        }
                                                        // The upright image path is handed to
                                                        // SignaturePicActivity with a null first argument.
                                                        SignaturePicActivity.launch(DocumentSignActivity.this, null, usefulImagePath);
                                                    }
                                                }
                                            });
                                    break;
                                case 1:
                                    // The second entry captures a signature with the camera
                                    // instead of the album.
                                    SignCameraActivity.launch(DocumentSignActivity.this);
                                    break;
                            }
                        }
                    }).build();
        }
        signAddMaterialDialog.show();
    }

    @Override
    public void toShare() {
        FileUtils.copyFile(mImgDaoEntity.getUsefulImg(),
                FileUtils.LocalPath_TEMP + File.separator + new File(mImgDaoEntity.getUsefulImg()).getName());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ImgDaoEntity> theList = new ArrayList<>();
                theList.add(mImgDaoEntity);
                SubBottomShareMenuFragment.showMenu((FragmentActivity) SDAppLication.mCurrentActivity,
                        mImgDaoEntity.getName(), theList, null, "DOCUMENT_SIGN_DocumentSignActivity", null, null, null);
            }
        });
    }

    @Override
    public FunctionHistoryEntity getFunctionHistoryEntity() {
        if (null == mFunctionHistoryEntity) {
            mFunctionHistoryEntity = (FunctionHistoryEntity) DataHolder.getInstance().getDataOnce(IMGDAOENTITY_HISTORY);
        }
        return mFunctionHistoryEntity;
    }

    @Override
    public ImgDaoEntity getImgDaoEntity() {
        if (null == mImgDaoEntity) {
            mImgDaoEntity = (ImgDaoEntity) DataHolder.getInstance().getDataOnce(IMGDAOENTITY_DATA);
        }
        if (null == mImgDaoEntity && getFunctionHistoryEntity() != null) {
            mImgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(getFunctionHistoryEntity().getImgDaoEntityId());
        }
        if (null == mImgDaoEntity) {
            mImgDaoEntity = new ImgDaoEntity();
        }
        return mImgDaoEntity;
    }

    @Override
    public String getToolbarTitle() {
        return titleTv.getText().toString();
    }

    @Override
    public void clickSign(LocalSignEntity clickEntity) {
        addImgSticker(5, clickEntity);
    }

    @Override
    public boolean longClick(LocalSignEntity clickEntity) {
        // Returns false for a null entry; otherwise it asks for confirmation, lets the presenter
        // delete the signature on OK, and returns true.
        if (null == clickEntity) {
            return false;
        }
        MaterialDialogUtils.showBasicDialog(DocumentSignActivity.this, null, getString(R.string.delTheSign))
                .positiveText(getString(R.string.str_crop_ok))
                .negativeText(getString(R.string.cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        thePresenter.delSign(clickEntity);
                    }
                }).show();
        return true;
    }

    @Override
    public void addImgClick() {
        thePresenter.addSignImgClick();
    }

    /**
     * The entity is passed along with the URL; onShowing later reads each image sticker's tag as a
     * LocalSignEntity.
     */
    private void addImgSticker(int size, LocalSignEntity path) {
        String imgUrl = path.getSignUrl(size);
        mIMGView.addStickerImage(imgUrl,path);
    }

    @Override
    protected void onDestroy() {

        // Dismisses the dialogs and popup, disposes the picker subscription and empties the
        // editing view before super.onDestroy, so nothing outlives the activity.
        if (null != signAddMaterialDialog) {
            signAddMaterialDialog.dismiss();
            signAddMaterialDialog = null;
        }

        if (null != mShareMaterialDialog) {
            mShareMaterialDialog.dismiss();
            mShareMaterialDialog = null;
        }

        if (null != mRxPickerDisposable) {
            mRxPickerDisposable.dispose();
            mRxPickerDisposable = null;
        }

        if (null != mIMGView) {
            mIMGView.removeAllViews();
            mIMGView = null;
        }

        if (null != mTextPopupWindow) {
            mTextPopupWindow.dismiss();
            mTextPopupWindow = null;
        }

        super.onDestroy();
    }

    @Override
    public void onText(IMGText text) {
        // A null result from the text popup adds nothing.
        if (null != text) mIMGView.addStickerText(text);
    }

    @Override
    public <V extends View & IMGSticker> void onDismiss(V v) {
        // Clearing the selection makes stickerChange a no-op until another image sticker is shown;
        // the seek bar is hidden on the UI thread.
        mIMGStickerImageView = null;
        mLocalSignEntity = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handWriteSeekBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public <V extends View & IMGSticker> void onShowing(V v) {
        // Only image stickers update the selection; the seek bar is shown, restored to that
        // signature's stored progress, when both a sticker and its entity are known.
        if (v instanceof IMGStickerImageView) {
            mIMGStickerImageView = (IMGStickerImageView) v;
            mLocalSignEntity = (LocalSignEntity) mIMGStickerImageView.getTag();
        }
        if (null == mIMGStickerImageView || null == mLocalSignEntity) {//不存在mIMGStickerImageView或者mLocalSignEntity的情况不让更换颜色
            handWriteSeekBar.setVisibility(View.GONE);
        } else {
            handWriteSeekBar.setProgress(mLocalSignEntity.getSelectProgress());
            handWriteSeekBar.setVisibility(View.VISIBLE);
        }
    }


    private LocalSignEntity mLocalSignEntity;

    @Override
    public <V extends View & IMGSticker> boolean onRemove(V v) {
        // Hides the seek bar on the UI thread and returns false.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handWriteSeekBar.setVisibility(View.GONE);
            }
        });
        return false;
    }

    @Override
    public void seekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags resize the sticker, so setProgress calls in onShowing do not reload the
        // bitmap.
        if (fromUser) {
            stickerChange(progress);
        }
    }


    /**
     * Decodes the file getSignUrl returns for the slider value, sets it on the sticker's image
     * view, and saves the value on the entity. For example, dragging to 70 loads getSignUrl(70)
     * and stores 70, so reselecting the sticker restores the slider to 70.
     */
    private void stickerChange(int size) {
        if (null != mIMGStickerImageView && null != mLocalSignEntity) {
            Bitmap bitmap = BitmapFactory.decodeFile(mLocalSignEntity.getSignUrl(size));
            mIMGStickerImageView.getImageView().setImageBitmap(bitmap);
            mLocalSignEntity.setSelectProgress(size);
        }
    }
}
