/*
 * Lets the user review the images in the builder list from WorkflowController. The user pages
 * through them in a ViewPager and, for each image, can rotate it, switch between full-image and
 * region cropping, delete it, or switch into crop editing. The isCard launch extra picks the card
 * bottom bars and redirects the select-type and edit-bar fields to their card views, so one set of
 * click branches drives either layout. A rotation runs on a two-thread pool. The worker rewrites
 * the compressed image file in its rotated form, maps the crop points through the same rotation,
 * and stores both in fields. It then messages mHandler, which puts them into the current crop view
 * on the main thread. onDestroy shuts the pool down, drops pending messages and nulls the views
 * and the adapter.
 */
package com.obmeren.base.ui.mvpPage.multImgEdit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.view.CanStopViewPager;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.TopTitleBackView;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PointUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.cropImageView.CropImageView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.internal.CancelAdapt;

public class MultImgBuilderEditActivity extends BaseActivity implements View.OnClickListener, CropImageView.SelectRectChangeListener, CancelAdapt {

    /**
     * Message codes for mHandler. HANDLER_ROTATE_FINISH is sent when a rotation begins and sets
     * the menu layout's touchable flag to false. HANDLER_ROTATE_START is sent once the rotation is
     * done; it sets the flag back to true and applies the new bitmap and points.
     * HANDLER_ROTATE_START is also passed as the state to the loading dialog.
     */
    public static final int HANDLER_ROTATE_START = 1000;
    public static final int HANDLER_ROTATE_FINISH = 1001;

    /**
     * Boolean extra key. Only launchFromCard sets it to true; a missing extra reads as false in
     * onCreate.
     */
    public static final String INTENT_DATA_ISCARD = "isCard";

    private boolean isCard = false;

    private TopTitleBackView mTtbvTitle;
    private CanStopViewPager mVpImg;
    private TextView mTvPageNum;

    private MultImgBuilderEditAdapter mAdapter;

    /**
     * One builder per pager page. The adapter is given this same list object, so a removal here
     * followed by notifyDataSetChanged updates the pager.
     */
    private List<ImgDaoBuilder> mImageBuilderList;
    private GKImageView mIvSelectType;
    private View mVToAdjust;
    private View mVToAdjust_card,mVSelectType_card,mVAdjust_card;
    private TextView mTvSelectType;
    private TextView mTvSelectType_card;
    private View mBtnRotateRight;
    private View mBtnRotateLeft;
    private View mBtnSelectAll;
    private View mBtnDel;
    private View mBtnOk_card;
    private View mBtnOk;
    private View mBtnFinish_card;
    private GKImageView mIvSelectType_card;
    private MenuAlphaLinearLayout mMenuLayout;
    /**
     * Auto-trim setting from GKConfigController, read once in initData. A value of 0 makes the
     * select-type buttons show a toast instead of toggling.
     */
    private int mSelectMode;
    private View mBtnToAdjust;


    private View mBtnToEdit_card;

    /**
     * Opens the editor with the plain bottom bars, because the isCard extra is absent and defaults
     * to false.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MultImgBuilderEditActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the editor with the card bottom bars shown and the card views used for select-type and
     * edit-bar changes.
     */
    public static void launchFromCard(Activity activity) {
        Intent intent = new Intent(activity, MultImgBuilderEditActivity.class);
        intent.putExtra(INTENT_DATA_ISCARD, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multimgedit);
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.view_multimgedit_topview).statusBarDarkFont(false).init();
        // isCard is read before initView, because initView picks which views the shared fields
        // point at based on it.
        isCard = getIntent().getBooleanExtra(INTENT_DATA_ISCARD, false);
        initView();
        // initData must follow initView: initViewPager uses mVpImg and mTvPageNum, which initView
        // looks up.
        initData();
    }

    private void initData() {
        mSelectMode = GKConfigController.getInstance().getConfig().getAutoTrim();
        // Pages are built from whatever list this returns. The deletes in onClick remove items
        // from this list directly.
        mImageBuilderList = WorkflowController.getInstance().getImgDaoBuilderList();
        initViewPager(mVpImg);
    }

    private void initView() {
        mTtbvTitle = findViewById(R.id.ttbv_multimgedit_top);
        mTtbvTitle.setBackViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVpImg = findViewById(R.id.vp_multimgedit_crop);
        mTvPageNum = findViewById(R.id.tv_multimgedit_imgnum);

        mVToAdjust_card = findViewById(R.id.layout_multimgedit_bottom_toAdjust_isCard);
        mBtnToEdit_card = findViewById(R.id.layout_multimgedit_bottom_menu_edit_isCard);
        // Both card buttons and all plain buttons route to onClick, which tells them apart by view
        // id.
        mBtnToEdit_card.setOnClickListener(this);
        mBtnFinish_card = findViewById(R.id.layout_multimgedit_bottom_menu_finish_isCard);
        mBtnFinish_card.setOnClickListener(this);
        mMenuLayout =findViewById(R.id.layout_multimgedit_bottom_adjust);
        mVAdjust_card = findViewById(R.id.layout_multimgedit_bottom_adjust_isCard);
        mVSelectType_card = findViewById(R.id.layout_multimgedit_bottom_menu_selectType_isCard);
        mVSelectType_card.setOnClickListener(this);
        mIvSelectType_card = findViewById(R.id.iv_multimgedit_bottom_menu_selectType_isCard);
        mTvSelectType_card = findViewById(R.id.tv_multimgedit_bottom_menu_selectType_isCard);
        mBtnOk_card = findViewById(R.id.layout_multimgedit_bottom_menu_ok_isCard);
        mBtnOk_card.setOnClickListener(this);
        mBtnRotateRight = findViewById(R.id.layout_multimgedit_bottom_menu_rotateRight);
        mBtnRotateRight.setOnClickListener(this);
        mBtnRotateLeft =  findViewById(R.id.layout_multimgedit_bottom_menu_rotateLeft);
        mBtnRotateLeft.setOnClickListener(this);
        mBtnSelectAll =  findViewById(R.id.layout_multimgedit_bottom_menu_selectType);
        mBtnSelectAll.setOnClickListener(this);
        mIvSelectType =  findViewById(R.id.iv_multimgedit_bottom_menu_selectType);
        mTvSelectType =  findViewById(R.id.tv_multimgedit_bottom_menu_selectType);
        mBtnDel =  findViewById(R.id.layout_multimgedit_bottom_menu_del);
        mBtnDel.setOnClickListener(this);
        mBtnOk =  findViewById(R.id.layout_multimgedit_bottom_menu_ok);
        mBtnOk.setOnClickListener(this);
        mBtnToAdjust =  findViewById(R.id.layout_multimgedit_bottom_menu_toAdjust);
        mBtnToAdjust.setOnClickListener(this);
        mVToAdjust = findViewById(R.id.layout_multimgedit_bottom_toAdjust);



        if (isCard) {
            mVToAdjust_card.setVisibility(View.VISIBLE);
            mVAdjust_card.setVisibility(View.VISIBLE);
            // The card bars cover the plain ones, so the handlers below show and hide the card
            // edit bar and label the card select-type button instead.
            mVToAdjust = mVToAdjust_card;
            mIvSelectType = mIvSelectType_card;
            mTvSelectType = mTvSelectType_card;
        } else {
            // Without card mode the card bars are hidden, and the plain bars and select-type views
            // stay as the layout defines them.
            mVToAdjust_card.setVisibility(View.GONE);
            mVAdjust_card.setVisibility(View.GONE);

        }

    }

    /**
     *  初始化图片的ViewPager
     */
    private void initViewPager(ViewPager viewPager) {
        // The adapter gets the same list reference and this activity as its selection listener, so
        // dragging a crop region calls selectRectChange.
        mAdapter = new MultImgBuilderEditAdapter();
        mAdapter.setList(mImageBuilderList);
        mAdapter.setSelectRectChangeListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 of 3 images shows "1/3".
                mTvPageNum.setText((position + 1) + "/" + mImageBuilderList.size());
                // The button offers the opposite of the page's current state. A page whose builder
                // is select-all shows the select-part icon and label; otherwise it shows
                // select-all.
                if (mImageBuilderList.get(position).isSelectAll()) {
                    mIvSelectType.setImageResource(R.mipmap.ic_selectpart);
                    mTvSelectType.setText(R.string.str_crop_selectType_select);
                } else {
                    mIvSelectType.setImageResource(R.mipmap.ic_selectall);
                    mTvSelectType.setText(R.string.str_crop_selectType_all);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(mAdapter);
        viewPager.setPageMargin(Utils.dip2px(20.0F));
        // Opens on the last image. With 4 images this selects item 3, and the counter is set
        // directly to "4/4" to match.
        viewPager.setCurrentItem(mImageBuilderList.size() - 1);
        mTvPageNum.setText(mImageBuilderList.size() + "/" + mImageBuilderList.size());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onClick(View v) {
        // Card and plain versions of the same action share a branch, so they behave the same.
        int id = v.getId();
        if (id == R.id.layout_multimgedit_bottom_menu_rotateRight) {
            // Right rotation passes +90 and left passes -90. RotateRunnable normalizes -90 to 270
            // before using it.
            rotateImg(90);
        } else if (id == R.id.layout_multimgedit_bottom_menu_rotateLeft) {
            rotateImg(-90);
        } else if (id == R.id.layout_multimgedit_bottom_menu_selectType || id == R.id.layout_multimgedit_bottom_menu_selectType_isCard) {
            // 0 表示未开启自动裁切
            if(mSelectMode == 0){
                ToastUtils.showNormal(getString(R.string.selectAll_nosupport));
            }else{
                // Switching to partial selection puts the builder's stored points back on the crop
                // view. Switching to select-all hands the crop view null points. The icon and
                // label change to offer the reverse action next time.
                if (mAdapter.getCurrentBuilder().isSelectAll()) {
                    mIvSelectType.setImageResource(R.mipmap.ic_selectall);
                    mTvSelectType.setText(R.string.str_crop_selectType_all);
                    mAdapter.getCurrentBuilder().setSelectAll(false);
                    mAdapter.getCurrentCropImageView().setCropPoints(mAdapter.getCurrentBuilder().getPoints());
                } else {
                    mIvSelectType.setImageResource(R.mipmap.ic_selectpart);
                    mTvSelectType.setText(R.string.str_crop_selectType_select);
                    mAdapter.getCurrentBuilder().setSelectAll(true);
                    mAdapter.getCurrentCropImageView().setCropPoints(null);
                }
            }
        } else if (id == R.id.layout_multimgedit_bottom_menu_del) {
            // Removes the current page's builder from the shared list, then refreshes the pager.
            mImageBuilderList.remove(mAdapter.getCurrentBuilder());
            mAdapter.notifyDataSetChanged();
            // When the last image is deleted, the editor closes.
            if (mImageBuilderList.size() <= 0) {
                finish();
            } else {
                // Otherwise the counter is rebuilt from the pager's current item after the
                // refresh. For example, it shows "2/3" if item 1 is current and 3 images remain.
                mTvPageNum.setText((mVpImg.getCurrentItem() + 1) + "/" + mImageBuilderList.size());
            }
        } else if (id == R.id.layout_multimgedit_bottom_menu_ok || id == R.id.layout_multimgedit_bottom_menu_ok_isCard) {
            // OK leaves edit mode: it shows the edit bar again, makes the current crop view
            // read-only, shows the counter and unlocks paging. This reverses the branch below.
            mVToAdjust.setVisibility(View.VISIBLE);
            mAdapter.setCurrentCropImageViewEditable(false);
            mTvPageNum.setVisibility(View.VISIBLE);
            mVpImg.setNoScroll(false);
        } else if (id == R.id.layout_multimgedit_bottom_menu_toAdjust || id == R.id.layout_multimgedit_bottom_menu_edit_isCard) {
            // Entering edit mode hides the edit bar and counter, makes the current crop view
            // editable and locks the pager on the current image until OK is pressed.
            mVToAdjust.setVisibility(View.GONE);
            mAdapter.setCurrentCropImageViewEditable(true);
            mTvPageNum.setVisibility(View.GONE);
            mVpImg.setNoScroll(true);
        } else if (id == R.id.layout_multimgedit_bottom_menu_finish_isCard) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the last rotation result and calls shutdownNow on the pool, which interrupts a
        // running rotation task.
        BitmapUtils.destroyBitmap(mResultBitmap);
        if(mFixedThreadPool != null){
            mFixedThreadPool.shutdownNow();
            mFixedThreadPool = null;
        }
        if (mVpImg != null) {
            // The listener calls take null here. ViewNullUtils then receives every view field,
            // with mVpImg and the title view handled inside their null checks.
            mVpImg.addOnPageChangeListener(null);
            ViewNullUtils.nullView(mVpImg);
        }
        if (mTtbvTitle != null) {
            mTtbvTitle.setBackViewListener(null);
            mTtbvTitle.setRightViewListener(null);
            ViewNullUtils.nullView(mTtbvTitle);
        }
        ViewNullUtils.nullView(mBtnOk);
        ViewNullUtils.nullView(mBtnToAdjust);
        ViewNullUtils.nullView(mVToAdjust);
        ViewNullUtils.nullView(mVToAdjust_card);
        ViewNullUtils.nullView(mBtnToEdit_card);
        ViewNullUtils.nullView(mBtnFinish_card);
        ViewNullUtils.nullView(mVAdjust_card);
        ViewNullUtils.nullView(mVSelectType_card);
        ViewNullUtils.nullView(mBtnOk_card);
        ViewNullUtils.nullView(mIvSelectType_card);
        ViewNullUtils.nullView(mTvSelectType_card);
        ViewNullUtils.nullView(mIvSelectType);
        ViewNullUtils.nullView(mTvSelectType);
        ViewNullUtils.nullView(mBtnRotateRight);
        ViewNullUtils.nullView(mBtnRotateLeft);
        ViewNullUtils.nullView(mBtnSelectAll);
        ViewNullUtils.nullView(mTvPageNum);
        ViewNullUtils.nullView(mBtnDel);
        ViewNullUtils.nullView(mVpImg);
        // Clearing mAdapter and mHandler makes a RotateRunnable that has not yet started return
        // straight away, since it checks both fields first.
        if (mAdapter != null) {
            mAdapter.setSelectRectChangeListener(null);
            mAdapter = null;
        }
        if (mHandler != null) {
            // Passing null removes every pending message and callback, so a queued
            // HANDLER_ROTATE_START is not applied after the views are cleared.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Called by a crop view through the adapter. When isSelect is true, the builder is marked as a
     * partial selection and the button offers select-part. When it is false, the builder becomes
     * select-all and the button offers select-all.
     */
    @Override
    public void selectRectChange(CropImageView cropImageView, boolean isSelect) {
        if (isSelect) {
            mIvSelectType.setImageResource(R.mipmap.ic_selectpart);
            mTvSelectType.setText(R.string.str_crop_selectType_select);
            mAdapter.getCurrentBuilder().setSelectAll(false);
        } else {
            mIvSelectType.setImageResource(R.mipmap.ic_selectall);
            mTvSelectType.setText(R.string.str_crop_selectType_all);
            mAdapter.getCurrentBuilder().setSelectAll(true);
        }
    }

    /**
     * 旋转图片
     */
    private void rotateImg(int rotateOrientation) {
        // Any multiple of 360, such as 0, 360 or -720, would leave the image as it is, so no task
        // is queued.
        if (rotateOrientation % 360 == 0) {
            return;
        }
        // The two-thread pool is created on the first rotation and reused until onDestroy shuts it
        // down.
        if (mFixedThreadPool == null) {
            mFixedThreadPool = Executors.newFixedThreadPool(2);
        }
        mFixedThreadPool.execute(new RotateRunnable(rotateOrientation));
    }

    private ExecutorService mFixedThreadPool = null;

    /**
     * Written by the rotation worker and read by mHandler on the main thread. mResultBitmap is
     * also freed in onDestroy.
     */
    private TempPoint[] mResultPoints;
    private Bitmap mResultBitmap;
    /**
     * Built with the no-argument constructor while the activity object is being created, so it
     * binds to the main thread's looper and handleMessage can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_ROTATE_START) {
                // The menu layout's touchable flag goes back to true once the rotation's results
                // are applied. The FINISH branch sets it to false when a rotation begins.
                if (mMenuLayout != null) {
                    mMenuLayout.setTouchable(true);
                }
                if (mAdapter != null) {
                    // The crop view's old bitmap is freed only after the new one replaces it.
                    Bitmap old = mAdapter.getCurrentCropImageView().getBitmap();
                    mAdapter.getCurrentCropImageView().setCropPoints(mResultPoints);
                    mAdapter.getCurrentCropImageView().setImageBitmap(mResultBitmap);
                    // The old bitmap is freed only if it is not the object just set. Otherwise the
                    // crop view would be left showing a freed bitmap.
                    if (old != mResultBitmap) {
                        BitmapUtils.destroyBitmap(old);
                    }
                }
            } else if (msg.what == HANDLER_ROTATE_FINISH) {
                if (mMenuLayout != null) {
                    mMenuLayout.setTouchable(false);
                }
            }
        }
    };
    private class RotateRunnable implements Runnable {
        int rotate;

        public RotateRunnable(int rotate) {
            this.rotate = rotate;
        }
        @Override
        public void run() {
            // Takes local copies, because onDestroy may null the fields while this task is
            // running. A task that starts after onDestroy returns at once.
            Handler handler = mHandler;
            MultImgBuilderEditAdapter adapter = mAdapter;
            if (handler == null || adapter == null) {
                return;
            }
            // Sets the menu layout's touchable flag to false and shows the loading dialog before
            // any file work begins.
            handler.sendEmptyMessage(HANDLER_ROTATE_FINISH);
            showDialogWithState(HANDLER_ROTATE_START, getString(R.string.loading), null);
            CropImageView cropImageView = adapter.getCurrentCropImageView();
            ImgDaoBuilder imgDaoBuilder = adapter.getCurrentBuilder();
            BitmapFactory.Options op = new BitmapFactory.Options();
            // A bounds-only decode reads the file's width and height without loading pixels. These
            // pre-rotation sizes are what the crop points are mapped against.
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgDaoBuilder.getImgSrcCompressPath(), op);
            int width = op.outWidth;
            int height = op.outHeight;
            TempPoint[] points = cropImageView.getCropPoints();
            // Normalizes the angle into the range 0 to 359: -90 gives (-90 + 360) % 360 = 270, and
            // 90 stays 90.
            rotate = (rotate % 360 + 360) % 360;
            points = PointUtils.rotatePoints(points, rotate, width, height);
            // Decodes the full image and rotates it, then overwrites the same compressed path at
            // the quality CompressorUtils picks for that file. Both temporary bitmaps are then
            // freed.
            Bitmap bm = BitmapFactory.decodeFile(imgDaoBuilder.getImgSrcCompressPath());
            Bitmap rotated = BitmapRotateUtils.adjustBitmapRotation(bm, rotate);
            FileUtils.saveImgBitmapToPath(rotated, imgDaoBuilder.getImgSrcCompressPath(), CompressorUtils.compressorQuality(imgDaoBuilder.getImgSrcCompressPath()));
            BitmapUtils.destroyBitmap(bm);
            BitmapUtils.destroyBitmap(rotated);
            // Decodes the image again from the rewritten file, so the displayed bitmap matches
            // what is saved.
            bm = BitmapFactory.decodeFile(imgDaoBuilder.getImgSrcCompressPath());
            // The results are stored before the message is sent, so the handler reads the new
            // points and bitmap when it processes HANDLER_ROTATE_START.
            mResultPoints = points;
            mResultBitmap = bm;
            hideDialogWithState();
            handler.sendEmptyMessage(HANDLER_ROTATE_START);
        }
    }
}
