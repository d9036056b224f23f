/*
 * Lets the user place signatures over one document image. The entity's usefulImg is shown in an
 * ImageView inside a ZoomLayout that is resized to the image's aspect ratio. A StickerView above
 * it carries a delete icon and a resize icon. A horizontal strip lists saved signatures read from
 * SharedPreferences under "SignList" and reloads on every onResume, so signatures drawn in
 * SignatureBoardActivity appear on return. Zoom and pan gestures are accepted only while no
 * sticker is selected, and the add button opens a popup of three sources, where only handwriting
 * launches another screen.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.adapter.SignImgAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.ZoomLayout;
import com.obmeren.base.view.sticker.BitmapStickerIcon;
import com.obmeren.base.view.sticker.DeleteIconEvent;
import com.obmeren.base.view.sticker.StickerView;
import com.obmeren.base.view.sticker.ZoomIconEvent;

import java.util.Arrays;
import java.util.List;

public class SignatureActivityZoom extends BaseActivity implements View.OnClickListener, SignImgAdapter.SignImgClickListener {

    /**
     * Intent extra key for the entity whose image is signed.
     */
    public static final String INTENT_IMGDAOENTITY = "intent_imgDaoEntity";

    /**
     * Evaluates to 1000.
     */
    public static final int RESULT_CODE_SIGN = 1 * 1000;

    private ImgDaoEntity mImgDaoEntity;

    private View mViewMain;

    private View mBtnBack;

    private TextView mTvTitle;

    private TextView mTvSave;

    private TextView mTvAdd;

    private ZoomLayout mZoomLayout;

    private StickerView mStickerView;

    private RecyclerView mRvSign;

    private MidItemPopuWindow mAddSignWindow;

    private List<LocalSignEntity> mSignList;

    private SignImgAdapter mSignImgAdapter;

    /**
     * 10 dp in pixels, used as the gap to the right of each signature thumbnail.
     */
    private int mMarginRight;

    private ImageView mIvSrcImg;

    /**
     * Path from getUsefulImg. It feeds both the bounds decode in initZoomLayout and the Glide
     * load.
     */
    private String mImgPath;

    private String mSelectPath;

    public static void launch(Activity from, ImgDaoEntity imgDaoEntity) {
        Intent intent = new Intent(from, SignatureActivityZoom.class);
        intent.putExtra(INTENT_IMGDAOENTITY, imgDaoEntity);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_zoom);
        ImgDaoEntity intent_imgDaoEntity = (ImgDaoEntity) getIntent().getSerializableExtra(INTENT_IMGDAOENTITY);
        // A missing entity closes the screen, and the return keeps initView from running on null
        // state.
        if (intent_imgDaoEntity == null) {
            finish();
            return;
        } else {
            this.mImgDaoEntity = intent_imgDaoEntity;
        }
        mImgPath = mImgDaoEntity.getUsefulImg();
        // Set before initView so the item decoration has the gap value when the list lays out.
        mMarginRight = Utils.dip2px(10);
        initView();
    }

    /**
     * mImgPath must already be set, because initZoomLayout and initImg both read it.
     */
    private void initView() {
        mZoomLayout = findViewById(R.id.zl_signatureact_container);
        initZoomLayout(mZoomLayout);
        mStickerView = findViewById(R.id.sv_signatureact_sticker);
        initStickerView(mStickerView);
        mIvSrcImg = findViewById(R.id.iv_signatureact_img);
        initImg(mIvSrcImg);
        mViewMain = findViewById(R.id.layout_signatureact_main);
        mBtnBack = findViewById(R.id.iv_toptitle_text_back);
        mBtnBack.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_toptitle_text_title);
        mTvTitle.setText(getString(R.string.signature));
        mTvTitle.setOnClickListener(this);
        mTvSave = findViewById(R.id.tv_toptitle_text_right);
        mTvSave.setText(getString(R.string.save));
        mTvSave.setOnClickListener(this);
        mTvAdd = findViewById(R.id.layout_signatureact_add);
        mTvAdd.setOnClickListener(this);
        mRvSign = findViewById(R.id.rv_signatureact_List);
        initRecyclerView(mRvSign);
    }

    private void initRecyclerView(RecyclerView rvSign) {
        rvSign.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvSign.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = mMarginRight;
            }
        });
        // Each signature thumbnail is requested at 70x70 dp.
        mSignImgAdapter = new SignImgAdapter(Utils.dip2px(70), Utils.dip2px(70), this);
        rvSign.setAdapter(mSignImgAdapter);
    }

    private void initZoomLayout(final ZoomLayout zoomLayout) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels. The
        // posted runnable reads them later.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mImgPath, options);
        // Posting defers the sizing until the ZoomLayout has been laid out and has a real width
        // and height.
        zoomLayout.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = zoomLayout.getWidth();
                int viewHeigth = zoomLayout.getHeight();
                float resultViewWidth = viewWidth;
                float resultViewHeight = viewHeigth;
                float src = options.outWidth * 1.0f / options.outHeight;
                float dest = viewWidth * 1.0f / viewHeigth;
                // Fits the image inside the view. For a 3000x4000 image in a 1080x1500 view, src
                // 0.75 > dest 0.72, so the box becomes 1080 wide by 1080/0.75 = 1440 high.
                if (src > dest) {
                    resultViewHeight = viewWidth / src;
                } else {
                    resultViewWidth = viewHeigth * src;
                }
                // The cast requires the ZoomLayout's parent to be a RelativeLayout, and
                // CENTER_IN_PARENT centres the resized box.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zoomLayout.getLayoutParams();
                if (params == null) {
                    params = new RelativeLayout.LayoutParams((int) resultViewWidth, (int) resultViewHeight);
                } else {
                    params.width = (int) resultViewWidth;
                    params.height = (int) resultViewHeight;
                }
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                zoomLayout.setLayoutParams(params);
            }
        });
        zoomLayout.setCanOperateThinker(new ZoomLayout.CanOperateThinker() {
            @Override
            public boolean canOperate() {
                // While a sticker is selected, the ZoomLayout refuses the gesture so the sticker
                // can be moved or scaled instead.
                return mStickerView.getCurrentSticker() == null;
            }
        });
        // These callbacks only log the scale and focus point.
        zoomLayout.setListner(new ZoomLayout.ZoomViewListener() {
            @Override
            public void onZoomStarted(float scale, float focusX, float focusY) {
                LogUtils.e("kkmin", "onZoomStarted  zoom:" + scale + "   zoomx:" + focusX + "   zoomy:" + focusY);
            }

            @Override
            public void onZooming(float scale, float focusX, float focusY) {
                LogUtils.e("kkmin", "onZooming   zoom:" + scale + "   zoomx:" + focusX + "   zoomy:" + focusY);
            }

            @Override
            public void onZoomEnded(float scale, float focusX, float focusY) {
                LogUtils.e("kkmin", "onZoomStarted  zoom:" + scale + "   zoomx:" + focusX + "   zoomy:" + focusY);
            }
        });
    }

    private void initImg(ImageView ivSrcImg) {
        // Keying the Glide signature on the update date makes an edited file at the same path load
        // again, and the memory cache is skipped as well.
        RequestOptions options = new RequestOptions().signature(new ObjectKey(mImgDaoEntity.getUpdateDate())).fitCenter().skipMemoryCache(true);
        Glide.with(this).load(mImgPath).apply(options).into(ivSrcImg);
    }

    private void initStickerView(StickerView stickerView) {
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        Bitmap deleteBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.sign_delete);
        Drawable deleteDrawable = new BitmapDrawable(getResources(), deleteBmp);
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(deleteDrawable, 1);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Bitmap zoomBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.sign_size);
        Drawable zoomDrawable = new BitmapDrawable(getResources(), zoomBmp);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(zoomDrawable, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        // Only these two icons are shown on a selected sticker.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on each resume, so a signature saved on the board screen shows up
        // when the user comes back.
        mSignList = SharedPreferencesHelper.getInstance().getLocalSignEntityList("SignList");
        mSignImgAdapter.setSignList(mSignList);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed and released before the activity goes away.
        if (mAddSignWindow != null) {
            mAddSignWindow.dismiss();
            mAddSignWindow.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_toptitle_text_back) {
            finish();
        } else if (viewId == R.id.tv_toptitle_text_right) {
            save();
        } else if (viewId == R.id.layout_signatureact_add) {
            // The popup is built once and reused; later taps only show it again centred over
            // mViewMain.
            if (mAddSignWindow == null) {
                mAddSignWindow = MidItemPopuWindow.showAtLocation(this, getString(R.string.share), new String[]{getString(R.string.scanWritePicAblum), getString(R.string.scanWritePicCamera), getString(R.string.handWrite)}, mViewMain, new MidItemPopuWindow.OperateBack() {
                    @Override
                    public void itemClick(MidItemPopuWindow popuWindow, String itemText) {
                        popuWindow.dismiss();
                        // The chosen item is identified by comparing its text with the same string
                        // resources used to build the popup.
                        if (getString(R.string.handWrite).equals(itemText)) {
                            SignatureBoardActivity.launch(SignatureActivityZoom.this);
                        } else if (getString(R.string.scanWritePicCamera).equals(itemText)) {

                        } else if (getString(R.string.scanWritePicAblum).equals(itemText)) {

                        }
                    }

                    @Override
                    public void dismiss(MidItemPopuWindow popuWindow) {

                    }
                });
            } else {
                mAddSignWindow.showAtLocation(mViewMain, Gravity.CENTER, 0, 0);
            }
        }
    }

    private void save() {

    }

    @Override
    public void clickSign(LocalSignEntity localSignEntity) {

    }

    @Override
    public boolean longClick(LocalSignEntity localSignEntity) {
        return true;
    }
}
