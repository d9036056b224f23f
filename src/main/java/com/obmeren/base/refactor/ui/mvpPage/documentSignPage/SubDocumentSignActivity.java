/*
 * An activity that lets the user mark up one document image. It reads the image entity, or a
 * history entry, and a start mode that were stored in DataHolder by a launch method, then shows
 * the decoded bitmap in an IMGView. The bottom menu switches between doodling, placing signature
 * image stickers and adding text stickers. Save and share hand the IMGView and the current entity
 * to the presenter, and the DocumentSignView overrides give the presenter the entity, history,
 * title and signature list. While a signature sticker is selected, a seek bar swaps that sticker's
 * bitmap for the variant chosen by its progress value.
 */
package com.obmeren.base.refactor.ui.mvpPage.documentSignPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.activity.SignaturePicActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.SignCameraActivity;
import com.obmeren.base.ui.mvpPage.documentSignPage.DocumentSignPresenter;
import com.obmeren.base.ui.mvpPage.documentSignPage.DocumentSignView;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.sign.HandWriteColorSelectView;
import com.obmeren.base.view.sign.HandWriteImageSelectView;
import com.obmeren.base.view.sign.HandWriteSeekBar;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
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

public class SubDocumentSignActivity extends MvpBaseActivity<DocumentSignPresenter> implements DocumentSignView, HandWriteColorSelectView.HandWriteColorSelectListener, HandWriteImageSelectView.HandWriteImageSelectListener,
        IMGTextEditPopupWindow.Callback, IMGStickerPortrait.Callback, HandWriteSeekBar.HandWriteSeekBarListener {
    /**
     * DataHolder keys. The launch methods store values under them, and the getters and initData
     * read them back with getDataOnce, which consumes each entry.
     */
    public static final String IMGDAOENTITY_DATA = "imgdaoentity_data";
    public static final String IMGDAOENTITY_HISTORY = "historyentity_data";
    public static final String IMGDAOENTITY_MODE = "imgdaoentity_mode";
    /**
     * Editing modes held in mMode. NOTHING also means no tool panel is showing.
     */
    public static final int NOTHING = 0;
    public static final int HANDWRITE = 1;
    public static final int FROMIMG = 2;
    public static final int TEXT = 3;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.btn_signatureact_handwrite)
    LinearLayout handWriteView;
    @BindView(R.id.btn_signatureact_fromimg)
    LinearLayout fromimgView;
    @BindView(R.id.btn_signatureact_text)
    LinearLayout textView;
    @BindView(R.id.btn_signatureact_share)
    OperateItemView shareView;
    @BindView(R.id.btn_signatureact_save)
    OperateItemView saveView;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.icp_view)
    IMGView mIMGView;
    @BindView(R.id.icp_handwrite_color_selector)
    HandWriteColorSelectView handWriteColorSelectView;
    @BindView(R.id.icp_handwrite_image_selector)
    HandWriteImageSelectView handWriteImageSelectView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.bottom_menu_layout)
    LinearLayout bottomMenuLayout;
    @BindView(R.id.recovery_tv)
    TextView recoveryTv;
    @BindView(R.id.handseek_bar)
    HandWriteSeekBar handWriteSeekBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private MaterialDialog signAddMaterialDialog;
    private Disposable mRxPickerDisposable;
    private IMGTextEditPopupWindow mTextPopupWindow;
    /**
     * One of the mode constants. setMode resets it to NOTHING when the mode that is already active
     * is picked again.
     */
    private int mMode;
    private MaterialDialog mShareMaterialDialog;
    private FunctionHistoryEntity mFunctionHistoryEntity;
    private ImgDaoEntity mImgDaoEntity;
    /**
     * Bitmap now shown in mIMGView. setImgDaoEntity replaces it and recycles the old one.
     */
    private Bitmap mBitmap;
    private MaterialDialog loadMaterialDialog;//加载框
    /**
     * Selected image sticker and its signature entity, set by onShowing and cleared by onDismiss.
     * stickerChange does nothing unless both are non-null.
     */
    private IMGStickerImageView mIMGStickerImageView;
    private LocalSignEntity mLocalSignEntity;

    /**
     * The Intent carries no extras; the entity and mode travel through DataHolder, so both must be
     * set before the activity starts and are read back once.
     */
    public static void launch(Activity activity, int mode, ImgDaoEntity imgEntity) {
        Intent mIntent = new Intent(activity, SubDocumentSignActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY_DATA, imgEntity);
        DataHolder.getInstance().setData(IMGDAOENTITY_MODE, mode);
        activity.startActivity(mIntent);

    }


    /**
     * Used when only a history entry is known; getImgDaoEntity then looks the image up by the
     * history's getImgDaoEntityId.
     */
    public static void launch(Activity activity, int mode, FunctionHistoryEntity entity) {
        Intent mIntent = new Intent(activity, SubDocumentSignActivity.class);
        DataHolder.getInstance().setData(IMGDAOENTITY_HISTORY, entity);
        DataHolder.getInstance().setData(IMGDAOENTITY_MODE, mode);
        activity.startActivity(mIntent);

    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        handWriteColorSelectView.setHandWriteColorSelectListener(this);
        handWriteImageSelectView.setHandWriteImageSelectListener(this);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToFinish();

            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMManager.getInstance().onEvent("Basics", "SIG01-03");
                // Same save-and-quit action as the save button in onClick.
                thePresenter.saveResult(DocumentSignPresenter.ACTION_QUIT, mIMGView, mImgDaoEntity);
            }
        });
        recoveryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positive and negative buttons are swapped here: the positive button cancels and
                // the negative one clears. Clearing runs only when a sign image path is set: it
                // deletes the file, blanks the path, persists the entity and reloads it so the
                // image is shown again.
                MaterialDialogUtils.showBasicDialog(SubDocumentSignActivity.this, "提示", "执行恢复将会把涂抹、签名、批注等信息清除，确定要清除所有操作吗？")
                        .positiveText("取消").negativeText("清除").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (!TextUtils.isEmpty(getImgDaoEntity().getSignImgPath())) {//如果有签名则删除签名
                            FileUtils.deleteFile(getImgDaoEntity().getSignImgPath());
                            getImgDaoEntity().setSignImgPath("");
                            DaoDataOperateHelper.getInstance().updateImg(getImgDaoEntity());
                            checkReset();
                            setImgDaoEntity(getImgDaoEntity());
                        }
                    }
                }).show();


            }
        });
        // The seek bar starts at 50; onShowing later overwrites this with the selected sticker's
        // stored progress.
        handWriteSeekBar.setProgress(50);
        handWriteSeekBar.setHandWriteSeekBarListener(this);
    }



    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent recEvent) {
        // The refresh runs only when the event's entity equals the one being edited, so events
        // about other images leave the view untouched.
        if ("fliter".equals(recEvent.operateType)) {//滤镜结束
            if (recEvent.imgDaoEntity.equals(mImgDaoEntity)) {
                setImgDaoEntity(recEvent.imgDaoEntity);
            }
        }


    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWrapperChangeEvent(WrapperChangeEvent recEvent) {
        // Only REFRESH changes the view; any other event type is ignored.
        switch (recEvent.type) {
            case REFRESH:
                setImgDaoEntity(recEvent.wrapper.getImgDaoEntity());
                break;
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // Frees a bitmap left over from an earlier run before new data is loaded.
        if (mBitmap != null) {

            BitmapUtils.destroyBitmap(mBitmap);
            mBitmap = null;
        }
        // The history must be read first, because getImgDaoEntity falls back to a database lookup
        // by the history's image id.
        mFunctionHistoryEntity = getFunctionHistoryEntity();
        mImgDaoEntity = getImgDaoEntity();
        setImgDaoEntity(mImgDaoEntity);
        checkReset();
        // The start mode is applied after a 100 ms delay. Because getDataOnce consumes the entry,
        // a missing value falls back to NOTHING. For example, launching with HANDWRITE gives mode
        // 1 and opens the doodle panel.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //初始化模式
                Object modeData = DataHolder.getInstance().getDataOnce(SubDocumentSignActivity.IMGDAOENTITY_MODE);
                int mode = modeData == null ? NOTHING : (int) modeData;

                setMode(mode);
            }
        },100);



    }

    private void checkReset() {
    }

    /**
     * If the entity has a result, this hides the loading dialog and decodes getUsefulImg.
     * Otherwise it shows an indeterminate progress dialog, created once and then reused, until a
     * later call arrives with a finished entity.
     */
    private void setImgDaoEntity(ImgDaoEntity dao) {
        synchronized (SubDocumentSignActivity.class) {
        mImgDaoEntity = dao;

        if (mImgDaoEntity.hasResult()) {

            MaterialDialogUtils.hideDialog(loadMaterialDialog);
            // Decoding is posted to the view so that it runs after any pending layout, and the old
            // bitmap is recycled once the new one replaces it.
            mIMGView.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap newBitmap = BitmapFactory.decodeFile(mImgDaoEntity.getUsefulImg());
                    // A failed decode returns null and leaves the current bitmap and view
                    // unchanged.
                    if (newBitmap != null && !newBitmap.isRecycled()) {
                        Bitmap oldBitmap = mBitmap;
                        mBitmap = newBitmap;
                        mIMGView.setImageBitmap(mBitmap);
                        mIMGView.setCallback(SubDocumentSignActivity.this);
                        //如果之前有图创建了要删除掉
                        if (oldBitmap != null && oldBitmap != mBitmap) {
                            oldBitmap.recycle();
                        }
                    }
                }
            });
        }   else {
            if (loadMaterialDialog == null)
                loadMaterialDialog=MaterialDialogUtils.showIndeterminateProgressDialog(this,getString(R.string.loading),true).show();
            else
                loadMaterialDialog.show();
        }


    }}

    @Override
    protected int theContentView() {
        return R.layout.activity_sub_documentsign;
    }

    @Override
    protected DocumentSignPresenter createPresenter() {
        return new DocumentSignPresenter(this, getLifecycle());
    }

    @OnClick({R.id.btn_signatureact_handwrite, R.id.btn_signatureact_fromimg, R.id.btn_signatureact_text,R.id.btn_signatureact_share,R.id.btn_signatureact_save})
    void onClick(View v) {
        // The handwrite, fromimg and text buttons go through setMode, so tapping the active button
        // a second time closes its tool and returns to NOTHING.
        int id = v.getId();
        if (id == R.id.btn_signatureact_handwrite) {
            //手写
            setMode(HANDWRITE);
        } else if (id == R.id.btn_signatureact_fromimg) {
            //选取签名
            setMode(FROMIMG);
        } else if (id == R.id.btn_signatureact_text) {
            //批注
            setMode(TEXT);
        } else if (id == R.id.btn_signatureact_share) {
            //分享
            thePresenter.saveResult(DocumentSignPresenter.ACTION_SHARE, mIMGView, mImgDaoEntity);
        } else if (id == R.id.btn_signatureact_save) {
            //保存
            UMManager.getInstance().onEvent("Basics", "SIG01-03");
            thePresenter.saveResult(DocumentSignPresenter.ACTION_QUIT, mIMGView, mImgDaoEntity);
        }
    }

    @Override
    public void onBackPressed() {
        backToFinish();


    }

    public void backToFinish() {
        // Asks whether to save only when mIMGView reports a sticker; otherwise the activity
        // finishes at once. Choosing save uses the same ACTION_QUIT path as the save button.
        if (mIMGView != null && mIMGView.hasSticker()) {
            MaterialDialogUtils.showBasicDialog(this, "提示", "是否保存")
                    .positiveText("保存").negativeText("直接退出")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            thePresenter.saveResult(DocumentSignPresenter.ACTION_QUIT, mIMGView, mImgDaoEntity);
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    finish();
                }
            }).show();
        } else
            finish();
    }

    /**
     * 设置当前操作模式。
     *
     * @param mode
     */
    private void setMode(int mode) {
        // A repeat or NOTHING turns the tool off. For example, with mMode at HANDWRITE, a second
        // HANDWRITE hides both panels, sets the IMGView to NONE and sets mMode to NOTHING.
        if (mMode == mode || mode == NOTHING) {
            handWriteColorSelectView.setVisibility(View.GONE);
            handWriteImageSelectView.setVisibility(View.GONE);
            mIMGView.setMode(IMGMode.NONE);
            mMode = NOTHING;
            return;
        }
        mMode = mode;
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
        // The sticker seek bar is hidden on every mode change until onShowing shows it again.
        handWriteSeekBar.setVisibility(View.GONE);
    }

    /**
     * 开始涂鸦模式。
     */
    private void startHandWriteMode() {
        handWriteColorSelectView.setVisibility(View.VISIBLE);
        handWriteImageSelectView.setVisibility(View.GONE);
        // Only this mode puts the IMGView into DOODLE; mosaic is switched on from colorSelect.
        mIMGView.setMode(IMGMode.DOODLE);
    }

    /**
     * 开始选择签名模式。
     */
    private void startFromImgMode() {
        handWriteColorSelectView.setVisibility(View.GONE);
        handWriteImageSelectView.setVisibility(View.VISIBLE);
        mIMGView.setMode(IMGMode.NONE);
    }

    /**
     * 开始文字模式。
     */
    private void startTextMode() {
        // The popup is created once and then reused. Confirmed text comes back through onText.
        mIMGView.setMode(IMGMode.NONE);

        if (mTextPopupWindow == null) {
            mTextPopupWindow = new IMGTextEditPopupWindow(this, this);

        }
        mTextPopupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0, Gravity.TOP);
    }

    @Override
    public void onUndoClick() {
        // Undo only acts in DOODLE or MOSAIC mode; in any other mode the tap does nothing.
        if (mIMGView.getMode() == IMGMode.DOODLE) {
            mIMGView.undoDoodle();
        } else if (mIMGView.getMode() == IMGMode.MOSAIC) {
            mIMGView.undoMosaic();
        }
    }

    @Override
    public void colorSelect(boolean isMosaic, int color) {
        // Choosing mosaic changes the IMGView mode but leaves mMode at HANDWRITE; any other choice
        // only changes the pen colour.
        if (isMosaic) {
            mIMGView.setMode(IMGMode.MOSAIC);
        } else {
            mIMGView.setPenColor(color);
        }
    }

    @Override
    public void setSignData(String mUuid, List<LocalSignEntity> localSignEntityList) {

        handWriteImageSelectView.setSignData(mUuid, localSignEntityList);
    }

    @Override
    public void showAddSignWindow() {
        // The dialog is built once and shown again on later calls. Position 0 picks from the album
        // and position 1 opens the camera page.
        if (signAddMaterialDialog == null) {
            signAddMaterialDialog = MaterialDialogUtils
                    .showSingleListDialog(this, getString(R.string.signature),
                            getString(R.string.scanWritePicAblum), getString(R.string.scanWritePicCamera))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            //跳转签名添加 && 或者添加签名图片
                            switch (position) {
                                case 0:
                                    // Disposes the previous picker subscription, so only one album
                                    // result can be pending at a time.
                                    if (mRxPickerDisposable != null) {
                                        mRxPickerDisposable.dispose();
                                    }
                                    mRxPickerDisposable = RxPicker.of().camera(false).single(true).start(SubDocumentSignActivity.this)
                                            .subscribe(new Consumer<List<ImageItem>>() {
                                                @Override
                                                public void accept(List<ImageItem> imageItems) throws Exception {
                                                    // The picker runs in single mode, and the result is
                                                    // used only when exactly one image comes back.
                                                    if (imageItems.size() == 1) {
                                                        String path = imageItems.get(0).getPath();
                                                        int rotation = BitmapUtils.getSystemRotate(path);
                                                        // For example, an EXIF rotation of 90 gives 90 % 360
                                                        // != 0, so the image is decoded, rotated, written to
                                                        // a timestamped temp file, and that temp path is
                                                        // used instead. A rotation of 0 or 360 keeps the
                                                        // original path.
                                                        if (rotation % 360 != 0) {
                                                            String tempPath = FileUtils.getMinuteTempFile() + System.currentTimeMillis() + "sign_from_ablum.jpg";
                                                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                                                            Bitmap rotatedBitmap = BitmapRotateUtils.adjustBitmapRotation(bitmap, rotation);
                                                            FileUtils.saveImgBitmapToPath(rotatedBitmap, tempPath, CompressorUtils.compressorQuality(path));
                                                            BitmapUtils.destroyBitmap(bitmap);
                                                            BitmapUtils.destroyBitmap(rotatedBitmap);
                                                            path = tempPath;
                                                        }
                                                        SignaturePicActivity.launch(SubDocumentSignActivity.this, null, path);
                                                    }
                                                }
                                            });

                                    break;
                                case 1:
                                    // Camera capture of a signature goes to its own page.
                                    SignCameraActivity.launch(SubDocumentSignActivity.this);

                                    break;
                            }

                        }
                    }).build();
        }
        signAddMaterialDialog.show();
    }

    @Override
    public void toShare() {
        toShare("image/*", FileUtils.copyFile(mImgDaoEntity.getUsefulImg(), FileUtils.LocalPath_TEMP + File.separator + new File(mImgDaoEntity.getUsefulImg()).getName()));
    }


    @Override
    public FunctionHistoryEntity getFunctionHistoryEntity() {
        // Read from DataHolder only on first use and cached, since getDataOnce removes the entry.
        if (mFunctionHistoryEntity == null)
            mFunctionHistoryEntity = (FunctionHistoryEntity) DataHolder.getInstance().getDataOnce(IMGDAOENTITY_HISTORY);
        return mFunctionHistoryEntity;
    }

    @Override
    public ImgDaoEntity getImgDaoEntity() {

        // Lookup order is the DataHolder entry, then a database query by the history's image id,
        // then a new empty entity, so this never returns null.
        if (mImgDaoEntity == null) {
            mImgDaoEntity = (ImgDaoEntity) DataHolder.getInstance().getDataOnce(IMGDAOENTITY_DATA);
        }
        if (mImgDaoEntity == null && getFunctionHistoryEntity() != null)
            mImgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(getFunctionHistoryEntity().getImgDaoEntityId());
        if (mImgDaoEntity == null)
            mImgDaoEntity = new ImgDaoEntity();
        return mImgDaoEntity;
    }

    @Override
    public String getToolbarTitle() {

        return titleTv.getText().toString();
    }

    @Override
    public void clickSign(LocalSignEntity localSignEntity) {
        // A newly placed signature uses variant 5; the seek bar later changes the variant through
        // getSignUrl(progress).
        addImgSticker(5, localSignEntity);
    }

    @Override
    public boolean longClick(LocalSignEntity localSignEntity) {
        // Returns false for null. Otherwise it shows a confirmation, deletes through the presenter
        // only when the user confirms, and returns true so the long click is consumed.
        if (localSignEntity == null)
            return false;
        //添加删除功能，
        MaterialDialogUtils.showBasicDialog(this, null, getString(R.string.delTheSign))
                .positiveText(getString(R.string.str_crop_ok)).negativeText(getString(R.string.cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        thePresenter.delSign(localSignEntity);
                    }
                }).show();
        return true;
    }

    @Override
    public void addImgClick() {
        thePresenter.addSignImgClick();
    }

    private void addImgSticker(int mode, LocalSignEntity localSignEntity) {

        String path = localSignEntity.getSignUrl(mode);
        // The signature entity goes along with the sticker; onShowing expects an image sticker's
        // tag to be a LocalSignEntity.
        mIMGView.addStickerImage(path, localSignEntity);

    }

    @Override
    protected void onDestroy() {
        // Dismisses and drops the dialogs, picker subscription and popup before the activity is
        // torn down, and nulls mIMGView after removing its child views.
        if (null != signAddMaterialDialog) {
            signAddMaterialDialog.dismiss();
            signAddMaterialDialog = null;
        }
        if (null != mShareMaterialDialog) {
            mShareMaterialDialog.dismiss();
            mShareMaterialDialog = null;
        }
        if (mRxPickerDisposable != null) {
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

        if (null != text) {
            mIMGView.addStickerText(text);
        }
    }

    @Override
    public <V extends View & IMGSticker> void onDismiss(V v) {
        // Clearing both fields stops stickerChange from touching a sticker that is no longer
        // selected.
        mIMGStickerImageView = null;
        mLocalSignEntity = null;
        // Hiding is posted to the UI thread, so it works whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handWriteSeekBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public <V extends View & IMGSticker> void onShowing(V v) {
        // Only image stickers are tracked. For a text sticker the fields keep their current
        // values, which are normally null after onDismiss, so the seek bar stays hidden.
        if (v instanceof IMGStickerImageView) {
            mIMGStickerImageView = (IMGStickerImageView) v;
            mLocalSignEntity = (LocalSignEntity) v.getTag();
        }
        if (mIMGStickerImageView != null && mLocalSignEntity != null) {
            // Restores the progress last chosen for this signature, so the bar matches the variant
            // now shown.
            handWriteSeekBar.setProgress(mLocalSignEntity.getSelectProgress());
            handWriteSeekBar.setVisibility(View.VISIBLE);

        } else {
            handWriteSeekBar.setVisibility(View.GONE);

        }
    }

    @Override
    public <V extends View & IMGSticker> boolean onRemove(V v) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handWriteSeekBar.setVisibility(View.GONE);
            }
        });

        // Returns false after hiding the seek bar.
        return false;
    }


    @Override
    public void seekProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply. The setProgress in onShowing reaches here with fromUser false, so
        // it does not decode the image again.
        if (fromUser)
            stickerChange(progress);
    }

    private void stickerChange(int progress) {
        if (mIMGStickerImageView != null) {
            if (mLocalSignEntity != null) {
                // For example, dragging to 30 decodes the file from getSignUrl(30) into the
                // selected sticker's image view and stores 30 on the entity, so onShowing restores
                // 30 next time.
                String path = mLocalSignEntity.getSignUrl(progress);

                Bitmap bitmap = BitmapFactory.decodeFile(path);
                mIMGStickerImageView.getImageView().setImageBitmap(bitmap);
                mLocalSignEntity.setSelectProgress(progress);

            }

        }

    }
}
