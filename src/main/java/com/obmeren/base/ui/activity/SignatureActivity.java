/*
 * Lets the user lay signature stickers, freehand doodle, mosaic and text over the image held by an
 * ImgDaoEntity, then writes the result back to that entity and the database. The entity arrives
 * through the launch intent, and the opening panel is picked after layout from the start mode.
 * Each onResume reloads the saved signature list, where a tap drops a signature onto the IMGView
 * as a sticker and a long press deletes it. Sticker callbacks record which signature sticker is
 * selected, so the thickness seek bar can swap that sticker's image. Saving and watermark reset
 * run on worker threads that write image files, update the record and reload or close the screen.
 */
package com.obmeren.base.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.adapter.SignImgAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.CameraCommonActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.alnerix.imaging.IMGTextEditPopupWindow;
import me.alnerix.imaging.core.IMGMode;
import me.alnerix.imaging.core.IMGText;
import me.alnerix.imaging.core.sticker.IMGSticker;
import me.alnerix.imaging.core.sticker.IMGStickerPortrait;
import me.alnerix.imaging.view.IMGColorGroup;
import me.alnerix.imaging.view.IMGStickerImageView;
import me.alnerix.imaging.view.IMGView;

import org.greenrobot.eventbus.EventBus;

public class SignatureActivity extends BaseActivity implements View.OnClickListener
        , SignImgAdapter.SignImgClickListener, IMGTextEditPopupWindow.Callback, RadioGroup.OnCheckedChangeListener, IMGStickerPortrait.Callback {

    /**
     * Intent key for the serialized ImgDaoEntity; onCreate finishes at once when it is missing.
     */
    public static final String INTENT_IMGDAOENTITY = "intent_imgDaoEntity";
    /**
     * Intent key for the opening mode, read with TYPE_NONE as default; changeStatus sends
     * TYPE_NONE and any unknown value to the handwriting panel.
     */
    public static final String START_MODE = "start_mode";

    private View mViewMain;
    private RecyclerView mRvSign;
    private TextView mTvTitle, mTvSave, mTvCountTips;

    private SignImgAdapter mSignImgAdapter;
    private ImgDaoEntity mImgDaoEntity;

    /**
     * Signatures loaded from preferences under "SignList" on each onResume and handed to the
     * adapter; its positions are used directly for notifyItemRemoved, and null is tolerated by the
     * count text and the limit checks.
     */
    private List<LocalSignEntity> mSignList;


    private IMGView mIMGView;
    private Bitmap mBitmap;
    private String mImgPath;
    /**
     * Right-hand gap in pixels (10dp) that the item decoration adds after every signature
     * thumbnail.
     */
    private int mMarginRight;

    /**
     * Panel states: TYPE_NONE means no bottom panel is open, TYPE_HANDWRITE and TYPE_FROMIMG each
     * own a sliding panel, and TYPE_TEXT opens a popup instead of a panel.
     */
    public final static int TYPE_NONE = 1000, TYPE_HANDWRITE = 1001, TYPE_FROMIMG = 1002, TYPE_TEXT = 1003;
    /**
     * Which panel tranLayout treats as open; tapping the same panel's button again closes it and
     * resets this to TYPE_NONE.
     */
    private int mCurrentType = TYPE_NONE;

    private View mBtnBack, mBtnReset;

    //------BottomView
    private View mLayoutImg;
    private View mLayoutHandWrite;
    private View mBtnBottomBack;
    private OperateItemView mBtnBottomHandWrite;
    private OperateItemView mBtnBottomFromImg;
    private View mBtnBottomText;
    private View mBtnBottomSave;
    /**
     * Panel currently visible, or null; showLayout sets it and hideLayout clears it before its
     * fade starts, so a new panel can be tracked while the old one is still animating out.
     */
    private View mCurrentView;

    /**
     * Created on the first tap of the add button and shown again on later taps; dismissed and
     * destroyed in onDestroy.
     */
    private MidItemPopuWindow mAddSignWindow;
    private View mLayoutAdd;

    /**
     * Subscription to the album picker, disposed in onDestroy so its result is not delivered after
     * the screen is gone.
     */
    private Disposable mRxPickerDisposable;
    public static final int RESULT_CODE_SIGN = 1000;
    /**
     * Set just before leaving for the camera or for SignaturePicActivity; onResume then places a
     * new signature only when the stored list has grown, e.g. 3 before and 4 after places the
     * entry at index 0.
     */
    private boolean toAddSign;

    private IMGTextEditPopupWindow mTextPopupWindow;
    private IMGColorGroup mColorGroup;
    private View mBtnUndo;

    /**
     * Starts this screen with the record to sign and one of the TYPE_ constants as its opening
     * mode.
     */
    public static void launch(Activity activity, ImgDaoEntity mImgDaoEntity, int startMode) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra(INTENT_IMGDAOENTITY, mImgDaoEntity);
        intent.putExtra(START_MODE, startMode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the layout from resizing when the keyboard opens, for example while typing in the
        // text popup.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_signature);
        mImgDaoEntity = (ImgDaoEntity) getIntent().getSerializableExtra(INTENT_IMGDAOENTITY);
        if (mImgDaoEntity == null) {
            finish();
            return;
        }
        mMarginRight = Utils.dip2px(10);
        initView();

        // Posted to the decor view so the mode change runs after onCreate returns and the window
        // is attached, which the text popup's showAsDropDown and the panel animations need.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                changeStatus(getIntent().getIntExtra(START_MODE, TYPE_NONE));
            }
        });

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
        // A stored mask path means this image was signed before, so only then is the reset button
        // offered.
        if (!TextUtils.isEmpty(mImgDaoEntity.getSignMaskImgPath())) {
            mBtnReset.setVisibility(View.VISIBLE);
        } else {
            mBtnReset.setVisibility(View.GONE);
        }
        setImg();
    }

    /**
     * Reloads the displayed image from the record's getUsefulImg path; used at start, after a
     * reset and after the watermark is redrawn.
     */
    private void setImg() {
        mImgPath = mImgDaoEntity.getUsefulImg();
        initImg(mIMGView);
    }

    private View mLayoutSeekBar;
    private View mVSeekBarXi, mVSeekBarCu;
    private SeekBar mSbBar;

    private void initView() {
        mIMGView = (IMGView) findViewById(R.id.imgview_canvas);
        mViewMain = findViewById(R.id.layout_signatureact_main);
        mBtnBack = findViewById(R.id.iv_toptitle_text_back);
        mBtnBack.setOnClickListener(this);

        mTvTitle = (TextView) findViewById(R.id.tv_toptitle_text_title);
        mTvTitle.setText(getString(R.string.signature));
        mTvTitle.setOnClickListener(this);

        mTvSave = (TextView) findViewById(R.id.tv_toptitle_text_right);
        mTvSave.setText(getString(R.string.save));
        mTvSave.setOnClickListener(this);

        mLayoutAdd = findViewById(R.id.layout_signatureact_add);
        mLayoutAdd.setOnClickListener(this);
        mTvCountTips = (TextView) findViewById(R.id.tv_signatureact_counttips);
        mRvSign = (RecyclerView) findViewById(R.id.rv_signatureact_List);
        initRecyclerView(mRvSign);
        mLayoutSeekBar = findViewById(R.id.layout_signatureact_seekbar);
        mVSeekBarXi = findViewById(R.id.iv_signatureact_xi);
        mVSeekBarXi.setOnClickListener(this);
        mVSeekBarCu = findViewById(R.id.iv_signatureact_cu);
        mVSeekBarCu.setOnClickListener(this);

        mSbBar = (SeekBar) findViewById(R.id.sb_signatureact);
        // Progress is set to 50 while the default max is still 100, then setMax(10) lowers the
        // max, and ProgressBar pulls progress down to 10; the bar therefore always indexes
        // signature variants 0 to 10.
        mSbBar.setProgress(50);
        mSbBar.setMax(10);
        mSbBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only user drags swap the sticker image, so the programmatic setProgress in onShowing
            // does not decode a file again.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //系数
                if (fromUser) stickerChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Wires the bottom panel buttons; these must exist before the posted changeStatus runs.
        initBottomView();
        mColorGroup = (IMGColorGroup) findViewById(R.id.cg_colors);
        mColorGroup.setOnCheckedChangeListener(this);
        mBtnUndo = findViewById(R.id.btn_undo);
        mBtnUndo.setOnClickListener(this);
        mBtnReset = findViewById(R.id.tv_signatureact_reset);
        mBtnReset.setOnClickListener(this);
    }

    private void initBottomView() {
        mLayoutImg = findViewById(R.id.layout_signatureact_img);
        mLayoutHandWrite = findViewById(R.id.layout_signatureact_handwrite);
        mBtnBottomBack = findViewById(R.id.btn_signatureact_back);
        mBtnBottomBack.setOnClickListener(this);
        mBtnBottomHandWrite = (OperateItemView) findViewById(R.id.btn_signatureact_handwrite);
        mBtnBottomHandWrite.setOnClickListener(this);
        mBtnBottomFromImg = (OperateItemView) findViewById(R.id.btn_signatureact_fromimg);
        mBtnBottomFromImg.setOnClickListener(this);
        mBtnBottomText = findViewById(R.id.btn_signatureact_text);
        mBtnBottomText.setOnClickListener(this);
        mBtnBottomSave = findViewById(R.id.btn_signatureact_save);
        mBtnBottomSave.setOnClickListener(this);
    }

    /**
     * Decodes the variant file for the given progress and puts it into the selected sticker,
     * storing the progress on its LocalSignEntity so reselecting restores the bar; does nothing
     * when no signature sticker is selected.
     */
    private void stickerChange(int progress) {
        if (mIMGStickerImageView != null) {
            if (mLocalSignEntity != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(mLocalSignEntity.getSignUrl(progress));
                mIMGStickerImageView.getImageView().setImageBitmap(bitmap);
                mLocalSignEntity.setSelectProgress(progress);
            }
        }
    }

    private void initRecyclerView(RecyclerView mRvSign) {
        // Horizontal strip of signature thumbnails.
        mRvSign.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvSign.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets the same right gap, including the last one.
                outRect.right = mMarginRight;
            }
        });
        // Thumbnails are requested at 50dp square; this activity receives the adapter's tap and
        // long-press callbacks.
        mSignImgAdapter = new SignImgAdapter(Utils.dip2px(50), Utils.dip2px(50), this);
        mRvSign.setAdapter(mSignImgAdapter);
    }

    /**
     * Frees the previous bitmap before decoding the new path, so repeated reloads after a reset or
     * watermark do not keep old bitmaps alive, and registers this activity for sticker show,
     * dismiss and remove events.
     */
    private void initImg(IMGView mIMGView) {
        if (mBitmap != null) {
            BitmapUtils.destroyBitmap(mBitmap);
            mBitmap = null;
        }
        mBitmap = BitmapFactory.decodeFile(mImgPath);
        mIMGView.setImageBitmap(mBitmap);
        mIMGView.setCallback(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    //点击签名
    @Override
    public void clickSign(LocalSignEntity localSignEntity) {
        // Null entries are ignored; a tapped signature is placed using variant 5, the middle of
        // the 0 to 10 range.
        if (localSignEntity == null) return;
        addImgSticker(5, localSignEntity);
    }

    /**
     * Entity of the selected signature sticker, set by onShowing and cleared by onDismiss;
     * longClick also reuses it to hold the signature awaiting deletion.
     */
    private LocalSignEntity mLocalSignEntity;

    //删除
    @Override
    public boolean longClick(LocalSignEntity localSignEntity) {
        if (localSignEntity == null) return false;
        mLocalSignEntity = localSignEntity;
        // Asks for confirmation; on OK the signature is removed from the list and the adapter, the
        // shortened list is written back under "SignList", the entity's delete() is called, and
        // the count text is refreshed.
        MaterialDialogUtils.showBasicDialog(this, null, getString(R.string.delTheSign))
                .positiveText(getString(R.string.str_crop_ok))
                .negativeText(getString(R.string.cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Position is looked up in the list so the adapter removes the same row it
                        // shows.
                        int indexOf = mSignList.indexOf(mLocalSignEntity);
                        mSignList.remove(indexOf);
                        mSignImgAdapter.notifyItemRemoved(indexOf);
                        SharedPreferencesHelper.getInstance().putDataList("SignList", mSignList);
                        mLocalSignEntity.delete();
                        mLocalSignEntity = null;
                        mTvCountTips.setText(getString(R.string.signCountTips, mSignList == null ? 0 : mSignList.size()));
                    }
                }).show();
        // Returning true tells the adapter the long press was handled.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded every time the screen returns so signatures created in the camera or in
        // SignaturePicActivity show up.
        List<LocalSignEntity> localSignEntityList = SharedPreferencesHelper.getInstance().getLocalSignEntityList("SignList");
        if (toAddSign) {
            // Compares against the list from before this resume, so it runs before mSignList is
            // replaced below.
            if (mSignList != null && mSignList.size() < localSignEntityList.size()) {
                toAddSign = false;
                clickSign(localSignEntityList.get(0));
            }
        }
        mSignList = localSignEntityList;
        mSignImgAdapter.setSignList(mSignList);
        mTvCountTips.setText(getString(R.string.signCountTips, mSignList == null ? 0 : mSignList.size()));
        if (mSignList != null) {
            // Nine or more signatures dim the add button; onClick refuses further additions at the
            // same count.
            if (mSignList.size() >= 9) mLayoutAdd.setAlpha(0.6f);
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the front sticker's selection before deciding how to leave.
        if (mIMGView != null) mIMGView.frontStickerViewDismiss();
        // With stickers placed the user chooses between saving (saveResult, which closes the
        // screen) and leaving without saving; with none the normal back handling runs.
        if (mIMGView.hasSticker()) {
            MaterialDialogUtils.showBasicDialog(this, null, getString(R.string.save_this_change_tips))
                    .positiveText(getString(R.string.save))
                    .negativeText(getString(R.string.notSave))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            saveResult();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending album pick so its callback cannot launch screens after destruction.
        if (mRxPickerDisposable != null) {
            mRxPickerDisposable.dispose();
            mRxPickerDisposable = null;
        }
        if(mAddSignWindow!=null){
            mAddSignWindow.dismiss();
            mAddSignWindow.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Any button first clears the sticker selection, which also hides the seek bar through
        // onDismiss when a sticker was selected.
        if (mIMGView != null) mIMGView.frontStickerViewDismiss();
        int id = v.getId();
        // With a stored watermark text, reset redraws the signed image from the result image plus
        // that watermark on a worker thread; otherwise both signature files are deleted, their
        // paths emptied, the record updated and the plain image reloaded.
        if (id == R.id.tv_signatureact_reset) {
            if (!TextUtils.isEmpty(mImgDaoEntity.getWaterStr())) {
                addWaterMake(mImgDaoEntity.getWaterStr());
            } else {
                FileUtils.deleteFile(mImgDaoEntity.getSignImgPath());
                FileUtils.deleteFile(mImgDaoEntity.getSignMaskImgPath());
                mImgDaoEntity.setSignImgPath("");
                mImgDaoEntity.setSignMaskImgPath("");
                mImgDaoEntity.setUpdateDate(System.currentTimeMillis());
                DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                setImg();
            }
        } else if (id == R.id.iv_toptitle_text_back) {
            finish();
        } else if (id == R.id.tv_toptitle_text_right) {
            saveResult();
        } else if (id == R.id.iv_signatureact_xi) {
            // One step thinner, clamped at 0, e.g. progress 0 gives -1, kept at 0; the image is
            // swapped here because programmatic changes skip the listener.
            int cu = mSbBar.getProgress() - 1;
            cu = cu < 0 ? 0 : cu;
            mSbBar.setProgress(cu);
            stickerChange(mSbBar.getProgress());
        } else if (id == R.id.iv_signatureact_cu) {
            // One step thicker, clamped at 10, e.g. 10 gives 11, kept at 10.
            int xi = mSbBar.getProgress() + 1;
            xi = xi > 10 ? 10 : xi;
            mSbBar.setProgress(xi);
            stickerChange(mSbBar.getProgress());
        } else if (id == R.id.layout_signatureact_add) {
            // Same limit of nine that dims the add button in onResume.
            if (mSignList != null && mSignList.size() >= 9) {
                ToastUtils.showNormal(getString(R.string.signatureAddCountLimit));
                return;
            }
            if (mAddSignWindow == null) {
                mAddSignWindow = MidItemPopuWindow.showAtLocation(this, getString(R.string.signature),
                        new String[]{getString(R.string.scanWritePicAblum), getString(R.string.scanWritePicCamera)},
                        mViewMain, new MidItemPopuWindow.OperateBack() {
                            @Override
                            public void itemClick(MidItemPopuWindow midItemPopuWindow, String itemName) {
                                midItemPopuWindow.dismiss();
                                // Items are told apart by their localized labels, so they must
                                // match the strings passed when the popup was built.
                                if (!getString(R.string.handWrite).equals(itemName)) {
                                    if (getString(R.string.scanWritePicCamera).equals(itemName)) {
                                        //拍照签名
                                        toAddSign = true;
                                        // Flag is raised before leaving so the next onResume
                                        // checks for a new signature.
                                        CameraCommonActivity.launch(SignatureActivity.this);
                                    } else if (getString(R.string.scanWritePicAblum).equals(itemName)) {
                                        //相册签名
                                        mRxPickerDisposable = RxPicker.of().camera(false)
                                                .single(true)
                                                .start(SignatureActivity.this)
                                                .subscribe(new Consumer<List<ImageItem>>() {
                                                    @Override
                                                    public void accept(List<ImageItem> imageItems) throws Exception {
                                                        // The picker is opened in single mode, so only a
                                                        // one-item result is handled; other sizes are
                                                        // ignored.
                                                        if (imageItems.size() == 1) {
                                                            ImageItem imageItem = imageItems.get(0);
                                                            String originImg = imageItem.getPath();
                                                            int systemRotate = BitmapUtils.getSystemRotate(originImg);
                                                            // A nonzero rotation, e.g. 90, makes a rotated copy
                                                            // in the temp folder so the next screen receives an
                                                            // upright image; 0 or any multiple of 360 keeps the
                                                            // original path.
                                                            if (systemRotate % 360 != 0) {
                                                                //保存一张
                                                                originImg = FileUtils.getMinuteTempFile() + System.currentTimeMillis() + "sign_from_ablum.jpg";
                                                                Bitmap bitmap = BitmapFactory.decodeFile(imageItem.getPath());
                                                                Bitmap bitmap1 = BitmapRotateUtils.adjustBitmapRotation(bitmap, systemRotate);
                                                                FileUtils.saveImgBitmapToPath(bitmap1, originImg, CompressorUtils.compressorQuality(imageItem.getPath()));
                                                                BitmapUtils.destroyBitmap(bitmap);
                                                                BitmapUtils.destroyBitmap(bitmap1);
                                                            }
                                                            // The chosen or rotated image goes to
                                                            // SignaturePicActivity, and the flag makes the next
                                                            // onResume place the signature it creates.
                                                            SignaturePicActivity.launch(SignatureActivity.this, null, originImg);
                                                            toAddSign = true;
                                                        }
                                                    }
                                                });
                                    }
                                }
                            }

                            @Override
                            public void dismiss(MidItemPopuWindow midItemPopuWindow) {

                            }
                        });
            } else {
                // Reuses the popup built on the first tap, centred over the main layout.
                mAddSignWindow.showAtLocation(mViewMain, Gravity.CENTER, 0, 0);
            }
        } else if (id == R.id.btn_signatureact_back) {
            finish();
        } else if (id == R.id.btn_signatureact_handwrite) {
            changeStatus(TYPE_HANDWRITE);
        } else if (id == R.id.btn_signatureact_fromimg) {
            changeStatus(TYPE_FROMIMG);
        } else if (id == R.id.btn_signatureact_text) {
            changeStatus(TYPE_TEXT);
        } else if (id == R.id.btn_signatureact_save) {
            saveResult();
        } else if (id == R.id.btn_undo) {
            onUndoClick();
        }
    }


    /**
     * Text mode opens the text popup at the top of the main layout; other modes go to tranLayout,
     * which toggles the matching panel and sets mCurrentType itself, so only TYPE_TEXT is recorded
     * here.
     */
    private void changeStatus(int type) {
        switch (type) {
            case TYPE_TEXT:
                if (mTextPopupWindow == null) {
                    mTextPopupWindow = new IMGTextEditPopupWindow(SignatureActivity.this, this);
                }
                mTextPopupWindow.showAsDropDown(mViewMain, 0, 0, Gravity.TOP);
                break;
            case TYPE_FROMIMG:
                tranLayout(TYPE_FROMIMG, mLayoutImg);
                break;
            case TYPE_HANDWRITE:
                tranLayout(TYPE_HANDWRITE, mLayoutHandWrite);
                break;
            default:
                tranLayout(TYPE_HANDWRITE, mLayoutHandWrite);
                break;
        }
        if (type == TYPE_TEXT) mCurrentType = type;
    }

    /**
     * Without stickers there is nothing to write and the screen just closes; otherwise a loading
     * dialog is shown and the files are written on a worker thread.
     */
    private void saveResult() {
        if (!mIMGView.hasSticker()) {
            finish();
            return;
        }
        showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.loading), null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //保存bitmap到Signature位置
                Bitmap maskBitmap = mIMGView.saveBitmap(false);
                String saveSignMaskImgPath = mImgDaoEntity.getSignMaskImgPath();
                if (TextUtils.isEmpty(saveSignMaskImgPath)) {
                    saveSignMaskImgPath = FileUtils.saveSignBitmapToName(maskBitmap, System.currentTimeMillis() + "_sign", CompressorUtils.compressorQuality(""));
                } else {
                    FileUtils.savePngBitmapToPath(saveSignMaskImgPath, maskBitmap, CompressorUtils.compressorQuality(saveSignMaskImgPath));
                }
                mImgDaoEntity.setSignMaskImgPath(saveSignMaskImgPath);
                BitmapUtils.destroyBitmap(maskBitmap);

                // The saveBitmap(true) output is compressed to JPEG at the existing signed path,
                // or at FileUtils.Path plus the creation date plus "_sign.jpg" when none is set.
                Bitmap bitmap = mIMGView.saveBitmap(true);
                String oldSign = mImgDaoEntity.getSignImgPath();
                if (TextUtils.isEmpty(oldSign)) {
                    oldSign = FileUtils.Path + mImgDaoEntity.getCreateDate() + "_sign.jpg";
                }
                CompressorUtils.compressor_bitmap2destFile_jpg(SignatureActivity.this, bitmap, oldSign);
                mImgDaoEntity.setSignImgPath(oldSign);
                BitmapUtils.destroyBitmap(bitmap);
                mImgDaoEntity.setUpdateDate(System.currentTimeMillis());
                // The record is persisted before it is posted on EventBus, so subscribers receive
                // the new paths and update time.
                DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                SignatureActivity.this.hideDialogWithState();
                EventBus.getDefault().post(mImgDaoEntity);
                finish();
            }
        }).start();
    }


    /**
     * Sets the drawing mode first: handwriting toggles between DOODLE and NONE, and every other
     * type sets NONE. Then the panels toggle: tapping image while handwriting is open hides
     * handwriting and shows image; tapping handwriting again while it is open hides it and returns
     * to TYPE_NONE.
     */
    private void tranLayout(int targetType, View targetView) {
        switch (targetType) {
            case TYPE_NONE:
                mIMGView.setMode(IMGMode.NONE);
                break;
            case TYPE_HANDWRITE:
                if (mIMGView.getMode() != IMGMode.DOODLE) {
                    mIMGView.setMode(IMGMode.DOODLE);
                } else {
                    mIMGView.setMode(IMGMode.NONE);
                }
                break;
            case TYPE_FROMIMG:
                mIMGView.setMode(IMGMode.NONE);
                break;
            case TYPE_TEXT:
                mIMGView.setMode(IMGMode.NONE);
                break;
        }
        if (targetType != mCurrentType) {
            hideLayout(mCurrentView);
            showLayout(targetView);
            mCurrentType = targetType;
        } else {
            hideLayout(mCurrentView);
            mCurrentType = TYPE_NONE;
        }
    }

    /**
     * Resets the matching button's highlight, slides the panel down 50 while fading it out over
     * 150ms, and sets it GONE when the fade ends so it no longer takes touches.
     */
    private void hideLayout(final View view) {
        if (view == null) return;
        if (view == mLayoutImg) {
            mBtnBottomFromImg.setAnotherState(false);
        } else if (view == mLayoutHandWrite) {
            mBtnBottomHandWrite.setAnotherState(false);
        }
        mCurrentView = null;
        ViewAnimationUtils.translationY(view, 150, 0, 50);
        ViewAnimationUtils.alpha(view, 150, 1F, 0F, new ViewAnimationUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Highlights the matching button and slides the panel up from 50 while fading it in; it
     * becomes VISIBLE when the animation starts so the fade can be seen.
     */
    private void showLayout(final View view) {
        if (view == null) return;
        if (view == mLayoutImg) {
            mBtnBottomFromImg.setAnotherState(true);
        } else if (view == mLayoutHandWrite) {
            mBtnBottomHandWrite.setAnotherState(true);
        }
        mCurrentView = view;
        ViewAnimationUtils.translationY(view, 150, 50, 0);
        ViewAnimationUtils.alpha(view, 150, 0F, 1F, new ViewAnimationUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Chooses the variant file for the given progress and passes the entity along; onShowing later
     * casts the sticker's tag back to LocalSignEntity.
     */
    private void addImgSticker(int progress, LocalSignEntity mLocalSignEntity) {
        String signUrl = mLocalSignEntity.getSignUrl(progress);
        mIMGView.addStickerImage(signUrl, mLocalSignEntity);
    }

    /**
     * Called by the text popup; a null result adds nothing.
     */
    @Override
    public void onText(IMGText text) {
        if (text != null) {
            mIMGView.addStickerText(text);
        }
    }

    /**
     * A checked colour value of 0 switches the canvas to mosaic; any other colour switches to
     * doodle with that colour as the pen.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mIMGView == null || mColorGroup == null) return;
        if (mColorGroup.getCheckColor() == 0) {
            mIMGView.setMode(IMGMode.MOSAIC);
        } else {
            mIMGView.setMode(IMGMode.DOODLE);
            mIMGView.setPenColor(mColorGroup.getCheckColor());
        }
    }

    /**
     * Undo follows the current mode: in DOODLE it undoes a doodle stroke, or a mosaic stroke when
     * no doodle is left, and MOSAIC mirrors this; other modes undo nothing.
     */
    public void onUndoClick() {
        if (mIMGView == null || mColorGroup == null) return;
        IMGMode mode = mIMGView.getMode();
        if (mode == IMGMode.DOODLE) {
            if (mIMGView.isDoodleEmpty()) {
                mIMGView.undoMosaic();
            } else {
                mIMGView.undoDoodle();
            }
        } else if (mode == IMGMode.MOSAIC) {
            if (mIMGView.isMosaicEmpty()) {
                mIMGView.undoDoodle();
            } else {
                mIMGView.undoMosaic();
            }
        }

    }

    /**
     * Selected signature sticker, or null; stickerChange only acts while this and mLocalSignEntity
     * are both set.
     */
    private IMGStickerImageView mIMGStickerImageView;

    @Override
    public <V extends View & IMGSticker> void onDismiss(V view) {
        // Clears the selection so later seek bar moves no longer touch a sticker.
        mIMGStickerImageView = null;
        mLocalSignEntity = null;
        // The visibility change is posted with runOnUiThread so it runs on the main thread
        // whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutSeekBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public <V extends View & IMGSticker> void onShowing(V view) {
        // Only image stickers update the selection fields; other sticker views leave them
        // unchanged.
        if (view instanceof IMGStickerImageView) {
            mIMGStickerImageView = (IMGStickerImageView) view;
            mLocalSignEntity = (LocalSignEntity) view.getTag();
        }
        if (mIMGStickerImageView != null) {
            if (mLocalSignEntity != null) {
                // Restores the bar to the sticker's stored variant; because fromUser is false, the
                // listener does not decode the file again.
                mSbBar.setProgress(mLocalSignEntity.getSelectProgress());
                mLayoutSeekBar.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Text stickers and image stickers without a signature entity hide the bar.
        mLayoutSeekBar.setVisibility(View.GONE);
    }

    @Override
    public <V extends View & IMGSticker> boolean onRemove(V view) {
        // Hides the bar on the main thread when a sticker is removed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutSeekBar.setVisibility(View.GONE);
            }
        });
        return false;
    }

    /**
     * Rebuilds the signed image on a worker thread from the record's result image with the
     * watermark drawn on. The mask file is deleted and its path emptied, the new image is named
     * from the creation date plus "_sign", the watermark text is stored, the record is updated,
     * and the display reloads on the main thread.
     */
    private void addWaterMake(final String waterStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImgDaoEntity mImgEntity = mImgDaoEntity;
                mImgEntity.getUsefulImg();
                String resultPath = mImgEntity.getResultPath();
                FileUtils.deleteFile(mImgEntity.getSignMaskImgPath());
                mImgEntity.setSignMaskImgPath("");
                Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                Bitmap saveBitmap = WatermarkHelper.getInstance().bitmapPicWater(bitmap, waterStr, true);
                String resultStr = FileUtils.saveImgBitmapToName(saveBitmap, mImgEntity.getCreateDate() + "_sign", CompressorUtils.compressorQuality(resultPath));
                mImgEntity.setSignImgPath(resultStr);
                mImgEntity.setUpdateDate(System.currentTimeMillis());
                BitmapUtils.destroyBitmap(bitmap);
                BitmapUtils.destroyBitmap(saveBitmap);
                mImgEntity.setWaterStr(waterStr);
                DaoDataOperateHelper.getInstance().updateImg(mImgEntity);
                SignatureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setImg();
                    }
                });
            }
        }).start();
    }
}
