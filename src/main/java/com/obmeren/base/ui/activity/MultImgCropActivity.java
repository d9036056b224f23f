/*
 * Lets the user adjust the crop corners and rotation of one image, then returns the edited image
 * entity to the caller. takeData reads the ImgDaoEntity from the launching intent, and initBitmap
 * decodes its source file. initBitmap then hands the bitmap and any saved four-corner points to
 * the CropImageView and replays the saved rotation after the first layout pass. The rotate buttons
 * animate the view in 90-degree steps and add to mRotationValue, while the select-type button
 * switches between the user's corners and no corners. OK writes the current corner points and
 * rotation into the same entity and sends it back through setResult.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.cropImageView.CropImageView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 多图模式裁剪页面
 */

public class MultImgCropActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {

    /**
     * Intent extra key under which the caller passes the entity to edit.
     */
    public  static final  String SrcImgDaoEntity = "SrcImgDaoEntity";

    /**
     * Key under which the edited entity is put into the result intent.
     */
    public  static final  String ResultImgDaoEntity = "ResultImgDaoEntity";

    private CropImageView mCIVcrop;

    private ImgDaoEntity mImgDaoEntity;

    private Bitmap mSrcBitmap;

    private Bitmap mResultBitmap;

    private MenuAlphaLinearLayout mLayoutBottomMenu;

    /**
     * Running rotation in degrees, seeded from the entity's saved rotation and changed by 90 per
     * tap. It is never wrapped, so it can go negative or past 360 and is stored that way.
     */
    private int mRotationValue = 0;

    /**
     * Passed to setResult instead of RESULT_OK, so the caller's onActivityResult must test for
     * this value.
     */
    public static final int ImgDaoEntityResultCode = 1000;

    private GKImageView mIvSelectRange;

    private TextView mTvSelectRange;

    /**
     * 0 while the crop view shows corner points. 1 after they were cleared with
     * setCropPoints(null), with the previous corners kept in mTranPoints.
     */
    private int isSelectType = 0;

    private TempPoint[] mTranPoints;

    {
        // One slot per corner; the array is replaced by the crop view's own array on the first
        // toggle.
        mTranPoints = new TempPoint[4];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multimg_crop);
        // takeData must run before initView, because initBitmap reads mImgDaoEntity and returns
        // early when it is still null.
        takeData(getIntent());
        initView();
    }

    /**
     * The result reaches onActivityResult of from with ImgDaoEntityResultCode and the entity under
     * ResultImgDaoEntity.
     */
    public  static void startMultImgCropActivityForResult(Activity from, int RequestCode, ImgDaoEntity imgDaoEntity){
        Intent intent = new Intent();
        intent.setClass(from, MultImgCropActivity.class);
        intent.putExtra(SrcImgDaoEntity, imgDaoEntity);
        from.startActivityForResult(intent, RequestCode);
        from.overridePendingTransition(R.anim.activity_enter_empty_anim, R.anim.activity_out_empty_anim);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_enter_empty_anim, R.anim.activity_out_empty_anim);
    }

    private void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        CommonToolBar commonToolBar = (CommonToolBar) findViewById(R.id.toolbar);
        commonToolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int position) {
                if (position == CommonToolBar.BACK){
                    finish();
                }
            }
        });
        mLayoutBottomMenu = findViewById(R.id.layout_multimgcrop_bottom_menu);
        findViewById(R.id.layout_multimgcrop_bottom_menu_rotate_right).setOnClickListener(this);
        findViewById(R.id.layout_multimgcrop_bottom_menu_rotate_left).setOnClickListener(this);
        findViewById(R.id.layout_multimgcrop_bottom_menu_selectType).setOnClickListener(this);
        findViewById(R.id.layout_multimgcrop_bottom_menu_ok).setOnClickListener(this);
        mIvSelectRange = findViewById(R.id.iv_multimgcrop_bottom_menu_selectType);
        mTvSelectRange = findViewById(R.id.tv_multimgcrop_bottom_menu_selectType);
        mCIVcrop = (CropImageView) findViewById(R.id.civ_multimgcrop_crop);
        // The bottom menu ignores touches while the crop view reports a drag in progress, so
        // rotate or OK cannot fire mid-drag.
        mCIVcrop.setDrawStateListener(new CropImageView.DrawStateListener() {
            @Override
            public void drawStart() {
                mLayoutBottomMenu.setTouchable(false);
            }

            @Override
            public void drawEnd() {
                mLayoutBottomMenu.setTouchable(true);
            }
        });
        initBitmap();
    }

    private void initBitmap() {
        // Without an entity nothing is decoded and the crop view stays empty.
        if (mImgDaoEntity == null) {
            return;
        }
        mRotationValue = mImgDaoEntity.getRotation();
        //先获取原图
        mSrcBitmap = BitmapFactory.decodeFile(mImgDaoEntity.getSrcPath());
        TempPoint[] points = mImgDaoEntity.getPoints();
        // Null or empty points hand null to the crop view, and exactly four are used as given. Any
        // other count skips setImageToCrop entirely.
        if (points == null || points.length == 0){
            mCIVcrop.setImageToCrop(mSrcBitmap, null);
        }else if (points.length == 4){
            mCIVcrop.setImageToCrop(mSrcBitmap, points);
        }
        // The saved rotation needs measured width and height, so it waits for the first global
        // layout. The listener removes itself so it runs once.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mImgDaoEntity.getRotation() != 0){
                    ViewAnimationUtils.rotation(mCIVcrop,0,0,mImgDaoEntity.getRotation());
                    // Odd multiples of 90 (90, 270, -90) also get an instant scale of
                    // width/height. For example, a 1080x1620 view rotated 90 degrees scales to
                    // about 0.67.
                    if ((mImgDaoEntity.getRotation() / 90) % 2 !=0){
                        ViewAnimationUtils.scale(mCIVcrop,0,1, mCIVcrop.getWidth() *1.0f / mCIVcrop.getHeight());
                    }
                }
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void takeData(Intent intent){
        if (intent == null){
            return;
        }
        mImgDaoEntity = (ImgDaoEntity) intent.getSerializableExtra(SrcImgDaoEntity);
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_multimgcrop_bottom_menu_rotate_right){
            // The scale factor is computed from the current view and image sizes before the 300 ms
            // rotation from the current angle to angle+90 starts.
            float scaleDeg = ViewAnimationUtils.scaleDeg(mCIVcrop.getWidth(), mCIVcrop.getHeight(), mCIVcrop.getActWidth(), mCIVcrop.getActHeight());
            ViewAnimationUtils.rotation(mCIVcrop,300,mRotationValue, mRotationValue + 90);
            // The target angle's parity picks the scale direction. From 0, the target 90 gives
            // 90/90 = 1, which is odd, so the view shrinks from 1 to scaleDeg; at 180 it grows
            // back to 1.
            if (((mRotationValue + 90) / 90) % 2 == 0){
                ViewAnimationUtils.scale(mCIVcrop,300,scaleDeg, 1.0f);
            }else {
                ViewAnimationUtils.scale(mCIVcrop,300,1,scaleDeg);
            }
            mRotationValue += 90;
        }else if (viewId == R.id.layout_multimgcrop_bottom_menu_rotate_left){
            float scaleDeg = ViewAnimationUtils.scaleDeg(mCIVcrop.getWidth(), mCIVcrop.getHeight(), mCIVcrop.getActWidth(), mCIVcrop.getActHeight());
            ViewAnimationUtils.rotation(mCIVcrop,300,mRotationValue, mRotationValue - 90);
            // Java keeps the sign in %, so from 0 the target -90 gives -1 % 2 = -1. That is not 0,
            // so the view shrinks just as it does for +90.
            if (((mRotationValue - 90) / 90) % 2 == 0){
                ViewAnimationUtils.scale(mCIVcrop,300,scaleDeg, 1.0f);
            }else {
                ViewAnimationUtils.scale(mCIVcrop,300,1,scaleDeg);
            }
            mRotationValue -= 90;
        }else if (viewId == R.id.layout_multimgcrop_bottom_menu_selectType){
            if (isSelectType == 0){
                // The current corners are saved before clearing, so the next toggle can restore
                // them.
                mTranPoints = mCIVcrop.getCropPoints();
                mCIVcrop.setCropPoints(null);
                isSelectType = 1;
                mIvSelectRange.setImageResource(R.mipmap.ic_selectpart);
                mTvSelectRange.setText(R.string.str_crop_selectType_select);
            }else if (isSelectType == 1){

                mCIVcrop.setCropPoints(mTranPoints);
                isSelectType = 0;
                mIvSelectRange.setImageResource(R.mipmap.ic_selectall);
                mTvSelectRange.setText(R.string.str_crop_selectType_all);
            }
        }else if (viewId == R.id.layout_multimgcrop_bottom_menu_ok){
            // The rotation is tested modulo 360, so 360 or -720 count as no rotation here.
            if (mResultBitmap != null && mRotationValue % 360 != 0){
                showDialogWithState(LoadingSuccessFailedDialog.Loading,getString(R.string.loading),null);
                mResultBitmap = BitmapRotateUtils.adjustBitmapRotation(mResultBitmap, mRotationValue);
            }
            // The entity receives the crop view's current points and the unreduced angle, e.g. 450
            // after five right taps from 0.
            TempPoint[] cropPoints = mCIVcrop.getCropPoints();
            mImgDaoEntity.setPoints(cropPoints);
            mImgDaoEntity.setRotation(mRotationValue);
            finishWithResult();
            hideDialogWithState();
        }
    }


    /**
     * The result intent carries the entity itself, not a bitmap.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(ResultImgDaoEntity, mImgDaoEntity);
        setResult(ImgDaoEntityResultCode, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
