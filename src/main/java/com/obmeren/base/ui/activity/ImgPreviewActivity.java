/*
 * Shows a swipeable pager of scanned images and runs per-image actions from a toolbar and a bottom
 * menu: rotate, watermark and sign edits, OCR, share, crop, print, save to album and remarks.
 * Images come either from a project reloaded from the database or from a list parked in DataHolder
 * by the static launchers, and getImgList picks the source. Bitmap work for rotation and
 * watermarks runs on a three-thread pool; workers report back through mHandler messages, which
 * refresh the adapter's current page and close the loading dialog that runToThreadPool or
 * rotateImage opened. Most actions first pass canOperate, which requires the current image to
 * exist and be marked finished; onImgDaoEntityChangeEvent sets that mark. RxBus subscriptions
 * rename the current image and refresh the pager, and onDestroy releases popups, the pool, the
 * handler, the subscriptions and the adapter before the base class.
 */
package com.obmeren.base.ui.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuFragment;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.JigsawTypeHolder;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.model.EventBusEntity.DelImageDaoEntity;
import com.obmeren.base.model.entity.YoutuItemEntity;
import com.obmeren.base.refactor.ui.activity.NewExcelOcrActivity;
import com.obmeren.base.refactor.ui.activity.ocrResult.CardOcrActivity;
import com.obmeren.base.refactor.ui.activity.ocrResult.NewOcrActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.activity.sharePreview.SharePreviewAcvtity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.entity.ImgDaoOperateEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.DocumentSignOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.documentSignPage.DocumentSignActivity;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.view.CustomPopWindow;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.ui.view.OcrTypePopuWindow;
import com.obmeren.base.ui.view.dialog.EditBottomDialog;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.DialogUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.ImagePreviewView.adapter.ImagePageAdapter;
import com.obmeren.base.view.photoview.OnScaleChangedListener;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.toolbar.MyTopToolBar;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片预览Activity
 */
public class ImgPreviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ImgPreviewActivity";
    /**
     * Used both as the state tag for showDialogWithState and as a handler message that only closes
     * that dialog.
     */
    public static final int RESULT_CODE = 1000;
    public static final int REQUEST_OCR = 1001;
    public static final int SHARE_LOCAL_QQ = 1002;
    public static final int SHARE_LOCAL_WX = 1003;
    public static final int SHARE_LOCAL_EMAIL = 1004;
    /**
     * Handled the same way as RESULT_CODE: it only closes the loading dialog.
     */
    public static final int MSG_Rorate = 1005;
    public static final String INTENT_IMG_ARRAY_INDEX = "pathArray_index";//传入的选中的照片的index
    public static final String INTENT_SHOW_REMAKE = "show_remake";//是否显示备注
    public static final String INTENT_SELECT_IMGPROJ = "select_imgproj";//当前预览的图片项目
    public static final String INTENT_SELECT_INDEX = "select_index";//当前预览的照片所在的index
    /**
     * DataHolder key under which the list-based launcher parks the image list, because that list
     * is not put into the Intent. getImgList reads it back only when no project extra is present.
     */
    public static final String LISTDATA = "ImgPreviewActivity_listdata";

    /**
     * 图片预览界面
     *
     * @param context           context
     * @param transitionView    动画view
     * @param showImgDaoEntity  选中的图片
     * @param mImgProjDaoEntity 图片所在项目，为空时按图片查询
     * @param showRemake        是否显示备注
     */
    public static void startImgPreviewActivity(Activity context, View transitionView,
                                               ImgDaoEntity showImgDaoEntity, ImgProjDaoEntity mImgProjDaoEntity, boolean showRemake) {
        // With no project passed in, the project is looked up by the image's parent id. It can
        // still come back null, and then the preview opens at index 0.
        if (mImgProjDaoEntity == null) {
            mImgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(showImgDaoEntity.getParentProjId());
        }
        int index = 0;
        if (mImgProjDaoEntity != null) {
            // The project's image list holds ids, so the position comes from the image id. For
            // example, an id at position 3 gives index 3, while a missing id gives -1 and index
            // stays 0.
            int imgIndex = mImgProjDaoEntity.getImgList().indexOf(showImgDaoEntity.getId());
            if (imgIndex >= 0 && (imgIndex < mImgProjDaoEntity.getImgList().size())) {
                index = imgIndex;
            }
        }
        startImgPreviewActivity(context, transitionView, index, mImgProjDaoEntity, showRemake);

    }

    /**
     * 图片预览界面，按项目加载图片
     */
    public static void startImgPreviewActivity(Activity context,
                                               View transitionView,
                                               int index,
                                               ImgProjDaoEntity mImgProjDaoEntity, boolean showRemake) {
        Intent mIntent = new Intent(context, ImgPreviewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(INTENT_SELECT_INDEX, index);
        // Only the project itself travels in the bundle; the activity reloads its images from the
        // database with it in getImgList and again in onResume.
        mBundle.putSerializable(INTENT_SELECT_IMGPROJ, mImgProjDaoEntity);
        // Stored as a Serializable Boolean and read back in onCreate with getBooleanExtra, which
        // still returns it as a boolean.
        mBundle.putSerializable(INTENT_SHOW_REMAKE, showRemake);
        mIntent.putExtras(mBundle);
        // The shared-element transition is used only on Lollipop and later and only when a source
        // view is given. The name "vp_imgpreact_crop" must match a transitionName in the started
        // layout for the two views to pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitionView != null) {
            context.startActivity(mIntent,
                    ActivityOptions.makeSceneTransitionAnimation(context, transitionView, "vp_imgpreact_crop").toBundle());
        } else {
            context.startActivity(mIntent);
        }
    }

    /**
     * Single-image shortcut: it wraps the image in a one-item list and opens it at index 0 with no
     * transition and no remark dialog.
     */
    public static void startImgPreviewActivity(Activity context,
                                               ImgDaoEntity imgDaoEntity) {
        List<ImgDaoEntity> imgDaoEntities = new ArrayList<>();
        imgDaoEntities.add(imgDaoEntity);
        startImgPreviewActivity(context, null, 0, imgDaoEntities, false);
    }

    /**
     * 图片预览界面，按图片列表加载
     */
    public static void startImgPreviewActivity(Activity context,
                                               View transitionView,
                                               int index,
                                               List<ImgDaoEntity> imgDaoEntityList, boolean showRemake) {
        Intent mIntent = new Intent(context, ImgPreviewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(INTENT_SELECT_INDEX, index);
        mBundle.putSerializable(INTENT_SHOW_REMAKE, showRemake);
        // The list goes through the process-wide DataHolder slot, so a later launch with another
        // list overwrites it before an earlier one is read.
        DataHolder.getInstance().setData(LISTDATA, imgDaoEntityList);
        mIntent.putExtras(mBundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitionView != null) {
            context.startActivity(mIntent,
                    ActivityOptions.makeSceneTransitionAnimation(context, transitionView, "vp_imgpreact_crop").toBundle());
        } else {
            context.startActivity(mIntent);
        }
    }


    /**
     * Handler message codes; they continue after 1000–1005 so every value that mHandler switches
     * on stays distinct.
     */
    public static final int HANDLER_HIDE_ANIMIMG = 1006;
    public static final int HANDLER_SHOW_VIEWPAGER = 1007;
    public static final int HANDLER_HIDE_PAGENUM = 1008;
    public static final int HANDLER_REFRESH_PHOTOVIEW = 1009;
    public static final int HANDLER_TOAST_invalid_del = 1010;
    public static final int HANDLER_TOAST_longclick_toEdit = 1011;
    public static final int HANDLER_refreshCurrent = 1012;

    private View mContentView;
    /**
     * Backing list for the pager. The adapter gets it in its constructor and again through
     * setData, onResume refills it in place, and onDestroy sets it to null.
     */
    private ArrayList<ImgDaoEntity> mImagePathItems;

    private View mTopView;
    private MyTopToolBar mToolbar;
    private ViewPager mVpImgs;

    private View mMaskView;

    private View mVRotateLeft, mVRotateRight, mVSignature, mVOcr, mVShare, mVMore, mCropView;

    private View mLayoutBottomMenu;

    private CustomPopWindow mMoreBottomPopWindow, mEditBottomPopWindow;
    /**
     * Fixed pool of three threads created in onCreate for rotation and watermark work. shutdownNow
     * in onDestroy interrupts whatever is still running.
     */
    private ExecutorService mExecutorService;

    private MidItemPopuWindow mSharePopupWindow;
    private MidItemPopuWindow mRevisePopupWindow;

    private OcrTypePopuWindow mOcrPopupWindow;

    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private TextView mTvWaterMark;
    private TextView mImgNum;
    private ImagePageAdapter mAdapter;
    /**
     * Bitmaps held here are released one by one in onDestroy.
     */
    private List<Bitmap> mTranBitmap = new ArrayList<>();
    /**
     * Page to open first, taken from INTENT_SELECT_INDEX.
     */
    private int mCurrentPosition = 0;
    private String mSharePath;

    private Disposable mDisposable_refreshData;
    private Disposable mDisposable_titleChange;
    private ImgProjDaoEntity mImgProjDaoEntity;

    /**
     * 打开时是否显示备注
     */
    private boolean mShowRemake;
    private Toast mToast;
    private boolean isTabletDevice = false;

    /**
     * Built when the activity is constructed, so it is bound to the main thread; pool tasks send
     * messages here so that view updates run on that thread. onDestroy sets it to null, and
     * workers check it before sending.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT_CODE:
                    hideDialogWithState();
                    break;
                case MSG_Rorate:
                    hideDialogWithState();
                    break;
                case REQUEST_OCR:
                    // Opens the loading dialog tagged RESULT_CODE, so a later RESULT_CODE message
                    // closes it.
                    showDialogWithState(RESULT_CODE, getString(R.string.loading), null);
                    break;
                case HANDLER_HIDE_ANIMIMG:
                    //隐藏动画imageview
                    mIvJumpAnim.setVisibility(View.GONE);
                    break;
                case HANDLER_SHOW_VIEWPAGER:
                    //显示viewpager
                    mVpImgs.setVisibility(View.VISIBLE);
                    break;
                case HANDLER_REFRESH_PHOTOVIEW:
                    // Sent after a rotation so the visible PhotoView redraws from the rewritten
                    // file.
                    mAdapter.refeshCurrentPhotoView();
                    break;
                case HANDLER_TOAST_invalid_del:
                    showToast(getString(R.string.invalid_del));
                    break;
                case HANDLER_TOAST_longclick_toEdit:
                    showToast(getString(R.string.longclick_toEdit));
                    break;
                // Sent when a runToThreadPool task or removeWatermark finishes: it reloads the
                // current entity and its view, then closes the loading dialog that the work
                // opened.
                case HANDLER_refreshCurrent:
                    if (mAdapter != null) {
                        mAdapter.refeshCurrentItemData();
                        mAdapter.refeshCurrentPhotoView();
                    }
                    hideDialogWithState();
                    break;
            }
        }
    };


    /**
     * One Toast is reused and only its text changes, so rapid messages replace each other instead
     * of queueing. It sits 50 dp above the bottom edge.
     */
    private void showToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.BOTTOM, 0, Utils.dip2px(50));
        }

        mToast.setText(msg);
        mToast.show();
    }

    /**
     * Prefix for analytics events, chosen once in onCreate from the current workflow item.
     */
    private String reportName;
    /**
     * Whether the toolbar and bottom menu are showing; onImageSingleTap compares against it and
     * flips it.
     */
    boolean isOnImageTopShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明和间距处理
        setContentView(R.layout.activity_img_preview2);
        // Transparent status bar with dark icons; the statusView in the layout takes the status
        // bar's height so content starts below it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        mTopView = findViewById(R.id.view_imgpreact_top);
        // Without an Intent nothing else is initialised, so the adapter and views stay null for
        // the rest of the lifecycle.
        if (getIntent() == null) {
            return;
        }
        reportName = "ImgPreviewActivity";
        // TAKE_AND_SCAN and CARD_SCAN use their own typeStr as prefix; every other item, and no
        // item at all, gives the "NORMAL_OVERVAL_" name that share() later checks.
        if (WorkflowController.getInstance().getAppItem() != null) {
            if (WorkflowController.getInstance().getAppItem() == AppItemCreator.TAKE_AND_SCAN || WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_SCAN) {
                reportName = WorkflowController.getInstance().getAppItem().typeStr + "_ImgPreviewActivity";
            } else {
                reportName = "NORMAL_OVERVAL_ImgPreviewActivity";
            }
        } else {
            reportName = "NORMAL_OVERVAL_ImgPreviewActivity";
        }
        EventClickReportUtil.getInstance().report(reportName, "expose");
        if (mImagePathItems == null) {
            mImagePathItems = new ArrayList<>();
        }
        // getImgList also sets mImgProjDaoEntity, so it has to run before the empty check below
        // (which may delete that project) and before initView reads the project's title.
        mImagePathItems.addAll(getImgList());
        mShowRemake = getIntent().getBooleanExtra(INTENT_SHOW_REMAKE, false);
        mCurrentPosition = getIntent().getIntExtra(INTENT_SELECT_INDEX, 0);
        //1、初始化线程池
        mExecutorService = Executors.newFixedThreadPool(3);
        //2、图片列表为空，则提示并退出
        if (mImagePathItems.size() <= 0) {
            if (mImgProjDaoEntity != null) {
                DaoDataOperateHelper.getInstance().delImgProj(mImgProjDaoEntity);
            }
            ToastUtils.showNormal(getString(R.string.document_empty_err));
            finish();
            return;
        }
        //3、初始化控件
        initView();

        // The page counter is pointless for a single image and is hidden.
        if (mImagePathItems == null || mImagePathItems.size() <= 1) {
            mImgNum.setVisibility(View.GONE);
        }


        //4、加载预览图片
        mAdapter.setData(mImagePathItems);
        // Jumps to the requested page without scrolling. The counter is one-based: index 2 of 5
        // images shows "3/5".
        mVpImgs.setCurrentItem(mCurrentPosition, false);
        mImgNum.setText((mCurrentPosition + 1) + "/" + mAdapter.getCount());

        // A TitleChange posted on RxBus renames the current image in memory and in the toolbar
        // only; empty titles are ignored and nothing is written to the database here.
        mDisposable_titleChange = RxBus.singleton().toObservable(TitleChange.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TitleChange>() {
                    @Override
                    public void accept(TitleChange msg) throws Exception {
                        if (!TextUtils.isEmpty(msg.title)) {
                            mImagePathItems.get(mVpImgs.getCurrentItem()).setName(msg.title);
                            mToolbar.setTitle(msg.title);
                        }
                    }
                });

        // This runs after initView, so the image's own name (or the empty-name hint) replaces any
        // project title set there.
        if (TextUtils.isEmpty(mImagePathItems.get(mVpImgs.getCurrentItem()).getName())) {
            mToolbar.setHintTitle(getString(R.string.img_emptyName));
        } else {
            mToolbar.setTitle(mImagePathItems.get(mVpImgs.getCurrentItem()).getName());
        }

        mIvJumpAnim = (GKImageView) findViewById(R.id.iv_imgpreact_anim);
        // Any ImgDaoEntity posted on RxBus redraws the whole pager on the main thread.
        mDisposable_refreshData = RxBus.singleton().toObservable(ImgDaoEntity.class).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ImgDaoEntity>() {
                    @Override
                    public void accept(ImgDaoEntity o) throws Exception {
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // When the launcher asked for it, the remark editor opens for the starting image right
        // away.
        if (mShowRemake) {
            showRemake(mImagePathItems.get(mCurrentPosition));
        }
    }

    /**
     * Binds views, builds the pager and adapter first, then wires the toolbar and the bottom menu;
     * every bottom menu item is routed to onClick.
     */
    private void initView() {
        mContentView = findViewById(R.id.layout_imgpreact_main);
        mVpImgs = (ViewPager) findViewById(R.id.vp_imgpreact_crop);
        mImgNum = (TextView) findViewById(R.id.tv_imgpreact_imgnum);
        initViewPager(mVpImgs);

        mMaskView = findViewById(R.id.layout_imgpreact_mask);

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setCommonToolBarListener(new MyTopToolBar.MyTopToolBarListener() {
            @Override
            public void commonToolBarClick(int type) {
                switch (type) {
                    case MyTopToolBar.BACK:
                        // Back from the toolbar calls finish directly, so the title-saving logic
                        // in onBackPressed does not run on this path.
                        finish();
                        break;
                    case MyTopToolBar.PRINT://打印
                        UMManager.getInstance().onEvent("DTL2", "DTL2-09");
                        EventClickReportUtil.getInstance().report(reportName, "more_print");
                        if (!canOperate()) {
                            return;
                        }
                        if (mMoreBottomPopWindow != null) {
                            mMoreBottomPopWindow.dissmiss();
                        }
                        ArrayList<ImgDaoEntity> selectImgDaoEntities = new ArrayList<>();
                        selectImgDaoEntities.add(mImagePathItems.get(mVpImgs.getCurrentItem()));
                        SharePreviewAcvtity.launch(ImgPreviewActivity.this, 0, "image/*", selectImgDaoEntities);
                        break;
                    case MyTopToolBar.TITLE://重命名
                        UMManager.getInstance().onEvent("DTL2", "DTL2-01");
                        EventClickReportUtil.getInstance().report(reportName, "rename");
                        // The rename dialog is prefilled with the current toolbar title. Empty
                        // input is rejected with a toast; otherwise the toolbar, the entity and
                        // the database row are updated together.
                        MaterialDialog.Builder dialog = MaterialDialogUtils.showInputDialog(ImgPreviewActivity.this, getString(R.string.rename), "重命名图片")
                                .input(mToolbar.getTitle(), "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {

                                    }
                                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        String text = dialog.getInputEditText().getText().toString();
                                        if (TextUtils.isEmpty(text)) {
                                            ToastUtils.showNormal("名字不能为空");
                                            return;
                                        }
                                        ImgDaoEntity imgDaoEntity = mImagePathItems.get(mVpImgs.getCurrentItem());
                                        if (TextUtils.isEmpty(text)) {
                                            mToolbar.setHintTitle(getString(R.string.img_emptyName));
                                        } else {
                                            mToolbar.setTitle(text);
                                        }
                                        imgDaoEntity.setName(text);
                                        DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
                                    }
                                });
                        dialog.show();
                        break;
                }
            }
        });
        //设置标题和页序号
        if (mImgProjDaoEntity != null && !TextUtils.isEmpty(mImgProjDaoEntity.getTitle())) {
            // A project title is shown first, but onCreate replaces it with the current image's
            // name right after.
            mToolbar.setTitle(mImgProjDaoEntity.getTitle());
        }
        // Initial index label; onPageSelected rewrites it as "-" followed by the one-based page
        // number whenever the page changes.
        mToolbar.setIndex("-" + mCurrentPosition);

        mLayoutBottomMenu = findViewById(R.id.layout_imgpreact_bottom_menu);

        //底部菜单监听
        mVRotateRight = findViewById(R.id.layout_imgpreact_bottom_menu_rotateRight);
        mVRotateRight.setOnClickListener(this);
        mVRotateLeft = findViewById(R.id.layout_imgpreact_bottom_menu_rotateLeft);
        mVRotateLeft.setOnClickListener(this);
        mVSignature = findViewById(R.id.layout_imgpreact_bottom_menu_signature);
        mVSignature.setOnClickListener(this);
        mVOcr = findViewById(R.id.layout_imgpreact_bottom_menu_orc);
        mVOcr.setOnClickListener(this);
        mVShare = findViewById(R.id.layout_imgpreact_bottom_menu_share);
        mVShare.setOnClickListener(this);
        mCropView = findViewById(R.id.layout_imgpreact_bottom_menu_crop);
        mCropView.setOnClickListener(this);
        mVMore = findViewById(R.id.layout_imgpreact_bottom_menu_more);
        mVMore.setOnClickListener(this);
    }

    /**
     * In project mode the images are reloaded from the database on every resume, so changes made
     * by screens started from here (crop, sign, OCR) show up on return. List mode keeps its
     * in-memory list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mImgProjDaoEntity != null) {
            List<ImgDaoEntity> imgDaoEntities = DaoDataOperateHelper.getInstance().getProjImg(mImgProjDaoEntity);
            mImagePathItems.clear();
            mImagePathItems.addAll(imgDaoEntities);
            mAdapter.setData(mImagePathItems);
        }
    }

    /**
     * Blocks a second rotation while one is queued or running; it is set on the main thread and
     * cleared on the worker thread.
     */
    private boolean isRotating = false;

    //底部菜单监听回调事件

    private void rotateRight() {
        UMManager.getInstance().onEvent("DTL2", "DTL2-03");
        if (!canOperate()) {
            return;
        }
        if (!isRotating) {
            // A +90 rotation; the left button passes -90 to the same method.
            rotateImage(90);
        }
    }


    /**
     * Clears the watermark text, then takes one of two paths. With no sign mask, the sign image
     * file is deleted and its path cleared, so the result image shows again. With a mask, the sign
     * image is rebuilt as the result image with only the mask drawn over it, dropping the text.
     */
    private void removeWatermark(ImgDaoEntity imgDaoEntity) {
        imgDaoEntity.setWaterStr("");
        if (TextUtils.isEmpty(imgDaoEntity.getSignMaskImgPath())) {
            FileUtils.deleteFile(imgDaoEntity.getSignImgPath());
            imgDaoEntity.setSignImgPath("");
            imgDaoEntity.setUpdateDate(System.currentTimeMillis());
            DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
            mHandler.sendEmptyMessage(HANDLER_refreshCurrent);
            return;
        }
        runToThreadPool(new Runnable() {
            @Override
            public void run() {
                // Decoded bitmaps are immutable by default, so a mutable copy is made for the
                // Canvas and the decoded original is freed at once.
                Bitmap bitmapPic = BitmapFactory.decodeFile(imgDaoEntity.getResultPath());
                //新生成的水印图
                Bitmap bitmap_saveFile = bitmapPic.copy(bitmapPic.getConfig(), true);
                //释放资源
                BitmapUtils.destroyBitmap(bitmapPic);
                Canvas canvas = new Canvas(bitmap_saveFile);
                // Turns on anti-aliasing and bitmap filtering for everything the canvas draws, so
                // the scaled mask keeps smooth edges.
                PaintFlagsDrawFilter pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                canvas.setDrawFilter(pfdf);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                //水印图
                Bitmap bitmapFile = BitmapFactory.decodeFile(imgDaoEntity.getSignMaskImgPath());
                // A null source rect with a full-size destination stretches the whole mask to the
                // result image's size, whatever size the mask has.
                canvas.drawBitmap(bitmapFile, null, new RectF(0, 0, bitmap_saveFile.getWidth(), bitmap_saveFile.getHeight()), paint);
                //释放资源
                BitmapUtils.destroyBitmap(bitmapFile);
                // The rebuilt image is written over the existing sign file, and the path the
                // compressor returns is stored back.
                String path = CompressorUtils.compressor_bitmap2destFile_jpg(ImgPreviewActivity.this, bitmap_saveFile, imgDaoEntity.getSignImgPath());
                imgDaoEntity.setUpdateDate(System.currentTimeMillis());
                imgDaoEntity.setSignImgPath(path);
                DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
                BitmapUtils.destroyBitmap(bitmap_saveFile);
                // Reads the field once so the null check and the send use the same reference even
                // if onDestroy clears mHandler in between.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(HANDLER_refreshCurrent);
                }
            }
        });

    }

    /**
     * Asks for watermark text; empty text is rejected with a toast and the dialog stays open.
     */
    private void addWaterMark() {
        if (!canOperate()) {
            return;
        }
        MaterialDialog.Builder dialog = MaterialDialogUtils.showInputDialog(this, getString(R.string.addWaterMark), "为您的照片添加文字水印")
                .input(getString(R.string.inputWaterMark), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String text = dialog.getInputEditText().getText().toString();
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.showNormal(getString(R.string.watermark_empty_err));
                            return;
                        } else {
                            dialog.dismiss();
                            showDialogWithState(RESULT_CODE, getString(R.string.loading), null);
                            // addWaterMake only queues another pool task through runToThreadPool,
                            // so the final refresh and dialog close come from the
                            // HANDLER_refreshCurrent message sent by that inner task.
                            mExecutorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    addWaterMake(true, text);
                                    hideDialogWithState();
                                }
                            });
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Shares only the current image; shareType is "share_" for the NORMAL_OVERVAL_ report names
     * and null otherwise.
     */
    private void share() {
        UMManager.getInstance().onEvent("DTL2", "DTL2-06");
        if (!canOperate()) {
            return;
        }
        List<ImgDaoEntity> imgDaoEntityList = new ArrayList<>();
        imgDaoEntityList.add(mImagePathItems.get(mVpImgs.getCurrentItem()));
        String shareType = null;
        if (reportName.contains("NORMAL_OVERVAL_")) {
            shareType = "share_";
        }
        BottomShareMenuFragment.showMenu(ImgPreviewActivity.this, mImagePathItems.get(mVpImgs.getCurrentItem()).getName(),
                new ArrayList<>(imgDaoEntityList), null, reportName, null, shareType, 2, null);
    }

    private void ocr() {
        UMManager.getInstance().onEvent("DTL2", "DTL2-05");
        TaskVipShowControlUtil.isShowvip();
        // The chosen image is kept in a field because the popup callbacks and showOcr read it
        // later, possibly after the user has swiped to another page.
        mTranOcrImgDaoEntity = mImagePathItems.get(mVpImgs.getCurrentItem());
        List<String> popu = new ArrayList<>();
        popu.add("识别为名片");
        popu.add("识别为发票");
        popu.add("识别excel");
        popu.add("文字识别");
        // "View last result" is offered only when the image already has an OCR result.
        if (mTranOcrImgDaoEntity.hasOcr()) {
            popu.add("查看上一次识别结果");
        }
        String[] popuStr = new String[popu.size()];
        popu.toArray(popuStr);
        popu.clear();
        popu.add("证件-营业执照");
        popu.add("证件-身份证");
        popu.add("手写英文");
        popu.add("手写中文");
        popu.add("识别为名片");
        popu.add("识别为发票");
        popu.add("识别excel");
        popu.add("文字识别");
        if (mTranOcrImgDaoEntity.hasOcr()) {
            popu.add("查看上一次识别结果");
        }
        popuStr = new String[popu.size()];
        popu.toArray(popuStr);
        // The popup is built once; later calls replace its items, since the "view last result"
        // entry depends on the image, and show it centred again.
        if (mOcrPopupWindow == null) {
            mOcrPopupWindow = OcrTypePopuWindow.showAtLocation(ImgPreviewActivity.this, getString(R.string.ocr), popuStr, mContentView, new OcrTypePopuWindow.OperateBack() {
                @Override
                public void itemClick(OcrTypePopuWindow desString, String item) {
                    LogUtils.e("2222", "item:" + item);

                    // Reopens the last result using the stored OCR type, in mode 0.
                    if ("查看上一次识别结果".equals(item)) {
                        int lastOcrType = mTranOcrImgDaoEntity.getLastOcrType();
                        showOcr(lastOcrType, 0);
                        desString.dismiss();
                        EventClickReportUtil.getInstance().report(reportName, "ocr_ocrresult");
                    } else {
                        LogUtils.e("2222", "item:" + item);
                        // Long menu labels are reduced to keywords, and labels not listed here are
                        // used as they are. Every Youtu entity whose display title (with the
                        // "（VIP）" suffix for VIP items) contains the keyword then gets showOcr in
                        // mode 1, so a keyword that matches several titles opens several screens.
                        if ("识别excel".contains(item)) {
                            item = "表格识别";
                        } else if ("识别为发票".contains(item)) {
                            item = "发票";
                        } else if ("识别为名片".contains(item)) {
                            item = "名片";
                        } else if ("证件-身份证".contains(item)) {
                            item = "身份证";
                        } else if ("证件-营业执照".contains(item)) {
                            item = "营业执照";
                        }
                        LogUtils.e("2222", "item:" + item);
                        List<YoutuItemEntity> itemEntities = YoutuController.getInstance().itemEntities;

                        List<String> ocrItemList = new ArrayList<>();
                        for (int i = 0; i < itemEntities.size(); i++) {
                            ocrItemList.add(itemEntities.get(i).getTitle() + (itemEntities.get(i).isVipLimit() ? "（VIP）" : ""));
                        }
                        for (int i = 0; i < ocrItemList.size(); i++) {
                            if (ocrItemList.get(i).contains(item)) {
                                showOcr(itemEntities.get(i).getType(), 1);
                                String event = itemEntities.get(i).getReportEventStr();
                                EventClickReportUtil.getInstance().report(reportName, event);
                            }
                        }
                    }
                    // Dismissed after either branch, so a selection always closes the popup.
                    mOcrPopupWindow.dismiss();
                }

                @Override
                public void showMore(boolean show) {

                }

                @Override
                public void dismiss(OcrTypePopuWindow desString) {

                }
            });
        } else {
            mOcrPopupWindow.setItems(popuStr);
            mOcrPopupWindow.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }

    }


    /**
     * Lists every Youtu OCR type with a VIP suffix where limited; the picked text is matched by
     * exact equality against the same built list to find its entity.
     */
    private void showMoreYoutu() {
        List<YoutuItemEntity> itemEntities = YoutuController.getInstance().itemEntities;
        List<String> ocrItemList = new ArrayList<>();
        for (int i = 0; i < itemEntities.size(); i++) {
            ocrItemList.add(itemEntities.get(i).getTitle() + (itemEntities.get(i).isVipLimit() ? "（VIP）" : ""));
        }
        MaterialDialog.Builder dialog = MaterialDialogUtils.showBasicListDialog(ImgPreviewActivity.this, getString(R.string.ocr), ocrItemList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        for (int i = 0; i < ocrItemList.size(); i++) {
                            if (ocrItemList.get(i).equals(text)) {
                                showOcr(itemEntities.get(i).getType(), 1);
                                String event = itemEntities.get(i).getReportEventStr();
                                EventClickReportUtil.getInstance().report(reportName, event);
                            }
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Image the OCR screens act on; set in ocr() when the menu opens.
     */
    private ImgDaoEntity mTranOcrImgDaoEntity;

    /**
     * Routes by OCR type id: 7–12 and 16 go to NewOcrActivity, 13 to NewExcelOcrActivity, 1–6 and
     * 14 and 30 to CardOcrActivity, and any other id to NewOcrActivity. All use request code 0.
     * Because && binds tighter than ||, 16 is accepted on its own.
     */
    private void showOcr(final int id, int ocrmodeSelect) {
        if (id >= 7 && id <= 12 || id == 16) {//内部
            NewOcrActivity.launchOcrActivityWithResult(this, 0, mTranOcrImgDaoEntity, YoutuController.getInstance().getMainItemEntity(id), ocrmodeSelect);
        } else if (id == 13) {
            // Type 13 needs a logged-in user. Closing the login screen checks login again and
            // opens the Excel OCR only when it succeeded; backing out just closes the login
            // screen.
            if (!UserInfoController.getInstance().isUserLogin()) {
                LoginActivity.launch(SDAppLication.mCurrentActivity, new LoginActivity.LoginBackInterface() {
                    @Override
                    public void closeActivity(Activity activity) {
                        if (UserInfoController.getInstance().isUserLogin()) {
                            NewExcelOcrActivity.launchOcrActivityWithResult(ImgPreviewActivity.this, 0, mTranOcrImgDaoEntity, YoutuController.getInstance().getMainItemEntity(id), ocrmodeSelect);
                        }
                        activity.finish();
                    }

                    @Override
                    public void onBack(Activity activity, int reqCode) {
                        activity.finish();
                    }
                });
                return;
            }
            NewExcelOcrActivity.launchOcrActivityWithResult(this, 0, mTranOcrImgDaoEntity, YoutuController.getInstance().getMainItemEntity(id), ocrmodeSelect);
        } else if (id >= 1 && id <= 6) {
            CardOcrActivity.launchOcrActivityWithResult(this, 0, mTranOcrImgDaoEntity, YoutuController.getInstance().getMainItemEntity(id), ocrmodeSelect);
        } else if (id == 14 || id == 30) {
            CardOcrActivity.launchOcrActivityWithResult(this, 0, mTranOcrImgDaoEntity, YoutuController.getInstance().getMainItemEntity(id), ocrmodeSelect);
        } else {
            NewOcrActivity.launchOcrActivityWithResult(this, 0, mTranOcrImgDaoEntity, YoutuController.getInstance().getMainItemEntity(id), ocrmodeSelect);
        }
    }

    /**
     * Copies the current image to the album and shows the saved location that saveToAblum returns
     * in the toast.
     */
    private void save() {
        UMManager.getInstance().onEvent("DTL2", "DTL2-08");
        if (!canOperate()) {
            return;
        }
        ImgDaoEntity imgDaoEntity = mImagePathItems.get(mVpImgs.getCurrentItem());
        ToastUtils.showNormal(getString(R.string.savedTo) + FileUtils.saveToAblum(this, imgDaoEntity));
    }

    /**
     * One handler serves the bottom menu, the pager, and the items of both popups, which register
     * this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.layout_imgpreedit_watermark) {
            EventClickReportUtil.getInstance().report(reportName, "edit_addwater");
            // Acts as a toggle: it removes the watermark when text is set and the sign file
            // exists, and adds one otherwise. The edit popup uses the same test for its label, so
            // the label matches the action.
            if (!TextUtils.isEmpty(mAdapter.getCurrentImgDaoEntity().getWaterStr()) && FileUtils.exists(mAdapter.getCurrentImgDaoEntity().getSignImgPath())) {
                removeWatermark(mAdapter.getCurrentImgDaoEntity());
            } else {
                addWaterMark();
            }
            if (mEditBottomPopWindow != null) {
                mEditBottomPopWindow.dissmiss();
            }

        } else if (i == R.id.layout_imgpreedit_tumo) {
            EventClickReportUtil.getInstance().report(reportName, "edit_daub");
            // The doodle, annotate and signature items all open the document sign flow for the
            // current image and differ only in the DocumentSignActivity mode.
            DocumentSignOverseer.toDocumentSign(DocumentSignActivity.HANDWRITE, mAdapter.getCurrentImgDaoEntity());
            if (mEditBottomPopWindow != null) {
                mEditBottomPopWindow.dissmiss();
            }
        } else if (i == R.id.layout_imgpreedit_pizhu) {
            EventClickReportUtil.getInstance().report(reportName, "edit_annotate");
            DocumentSignOverseer.toDocumentSign(DocumentSignActivity.TEXT, mAdapter.getCurrentImgDaoEntity());
            if (mEditBottomPopWindow != null) {
                mEditBottomPopWindow.dissmiss();
            }
        } else if (i == R.id.layout_imgpreedit_sign) {
            EventClickReportUtil.getInstance().report(reportName, "edit_autograph");
            DocumentSignOverseer.toDocumentSign(DocumentSignActivity.FROMIMG, mAdapter.getCurrentImgDaoEntity());
            if (mEditBottomPopWindow != null) {
                mEditBottomPopWindow.dissmiss();
            }
        } else if (i == R.id.vp_imgpreact_crop) {
            // A tap on the pager shows or hides the bars.
            onImageSingleTap(!isOnImageTopShow);
        } else if (i == R.id.layout_imgpreact_bottom_menu_rotateRight) {
            if (canOperate()) {
                rotateRight();
                EventClickReportUtil.getInstance().report(reportName, "right_rotate");
            }

        } else if (i == R.id.layout_imgpreact_bottom_menu_rotateLeft) {
            if (!canOperate()) {
                return;
            }
            // Same guard as rotateRight: no new rotation starts while isRotating is set.
            if (!isRotating) {
                rotateImage(-90);
            }

        } else if (i == R.id.layout_imgpreact_bottom_menu_signature) {
            if (canOperate()) {
                showEditPopupWindow(v);
                EventClickReportUtil.getInstance().report(reportName, "edit");
            }

        } else if (i == R.id.layout_imgpreact_bottom_menu_orc) {
            if (canOperate()) {
                ocr();
                EventClickReportUtil.getInstance().report(reportName, "ocr");
            }
        } else if (i == R.id.layout_imgpreact_bottom_menu_share) {
            if (canOperate()) {
                share();
                EventClickReportUtil.getInstance().report(reportName, "share");
            }

        } else if (i == R.id.layout_imgpreact_bottom_menu_more) {
            // No canOperate check here; each item inside the more popup checks for itself.
            showBottomMore(v);
            EventClickReportUtil.getInstance().report(reportName, "more");
        } else if (i == R.id.layout_imgpremore_save) {
            if (canOperate()) {
                if (mMoreBottomPopWindow != null) {
                    mMoreBottomPopWindow.dissmiss();
                }
                save();
            }
            // Reported even when canOperate refuses the save.
            EventClickReportUtil.getInstance().report(reportName, "more_save2album");
        } else if (i == R.id.layout_imgpremore_print) {
            UMManager.getInstance().onEvent("DTL2", "DTL2-09");
            EventClickReportUtil.getInstance().report(reportName, "more_print");
            if (!canOperate()) {
                return;
            }
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            ArrayList<ImgDaoEntity> selectImgDaoEntities = new ArrayList<>();
            selectImgDaoEntities.add(mImagePathItems.get(mVpImgs.getCurrentItem()));
            SharePreviewAcvtity.launch(ImgPreviewActivity.this, 0, "image/*", selectImgDaoEntities);
        } else if (i == R.id.layout_imgpremore_remake) {
            EventClickReportUtil.getInstance().report(reportName, "more_remark");
            if (canOperate()) {
                if (mMoreBottomPopWindow != null) {
                    mMoreBottomPopWindow.dissmiss();
                }
                showRemake(mImagePathItems.get(mVpImgs.getCurrentItem()));//备注
            }

        } else if (i == R.id.layout_imgpreact_bottom_menu_crop) {
            // Opens the crop and filter screen for the current image; this path does not check
            // canOperate.
            UMManager.getInstance().onEvent("DTL2", "DTL2-02");
            FunctionOperateActivity.launch(ImgPreviewActivity.this, mImagePathItems.get(mVpImgs.getCurrentItem()),
                    true, false);
            EventClickReportUtil.getInstance().report(reportName, "trimfilter");

        }
    }

    /**
     * 显示编辑window（水印、涂抹、批注、签名）
     */
    private void showEditPopupWindow(View anchor) {
        UMManager.getInstance().onEvent("DTL2", "DTL2-04");
        if (mEditBottomPopWindow == null) {
            mEditBottomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(R.layout.layout_imgpre_bottom_edit)
                    .setFocusable(true)
                    .setShadow(false)
                    .setViewListener(new CustomPopWindow.ViewListener() {
                        @Override
                        public void viewHandler(View layoutView) {
                            layoutView.findViewById(R.id.layout_imgpreedit_watermark).setOnClickListener(ImgPreviewActivity.this);
                            layoutView.findViewById(R.id.layout_imgpreedit_tumo).setOnClickListener(ImgPreviewActivity.this);
                            layoutView.findViewById(R.id.layout_imgpreedit_pizhu).setOnClickListener(ImgPreviewActivity.this);
                            layoutView.findViewById(R.id.layout_imgpreedit_sign).setOnClickListener(ImgPreviewActivity.this);
                            mTvWaterMark = layoutView.findViewById(R.id.tv_imgpreedit_watermark);
                        }
                    })
                    .setOutsideTouchable(true)
                    .setShowStateListener(new CustomPopWindow.ShowStateListener() {
                        @Override
                        public void show() {
                            ImgDaoEntity imgDaoEntity = mImagePathItems.get(mVpImgs.getCurrentItem());
                            if (!TextUtils.isEmpty(imgDaoEntity.getWaterStr()) && FileUtils.exists(imgDaoEntity.getSignImgPath())) {
                                mTvWaterMark.setText(getString(R.string.removeWatermark));
                            } else {
                                mTvWaterMark.setText(getString(R.string.addWaterMark));
                            }
                        }

                        @Override
                        public void hide() {

                        }
                    })
                    .create();
            mEditBottomPopWindow.showAsDropDown(this,
                    anchor, 0, -(mEditBottomPopWindow.getHeight() + 20));
        } else {
            mEditBottomPopWindow.showAsDropDown(this,
                    anchor, 0, -(mEditBottomPopWindow.getHeight() + 20));

        }

    }

    /**
     * Built once and reused; it is offset one anchor width to the right and placed above the
     * anchor in the same way as the edit popup.
     */
    private void showBottomMore(View anchor) {
        if (mMoreBottomPopWindow == null) {
            mMoreBottomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(R.layout.layout_imgpre_bottom_more)
                    .setFocusable(true)
                    .setShadow(false)
                    .setViewListener(new CustomPopWindow.ViewListener() {
                        @Override
                        public void viewHandler(View layoutView) {
                            layoutView.findViewById(R.id.layout_imgpremore_save).setOnClickListener(ImgPreviewActivity.this);
                            layoutView.findViewById(R.id.layout_imgpremore_pdfview).setOnClickListener(ImgPreviewActivity.this);
                            layoutView.findViewById(R.id.layout_imgpremore_print).setOnClickListener(ImgPreviewActivity.this);
                            layoutView.findViewById(R.id.layout_imgpremore_remake).setOnClickListener(ImgPreviewActivity.this);
                        }
                    })
                    .setOutsideTouchable(true)
                    .setShowStateListener(new CustomPopWindow.ShowStateListener() {
                        @Override
                        public void show() {

                        }

                        @Override
                        public void hide() {

                        }
                    })
                    .create();
            mMoreBottomPopWindow.showAsDropDown(this, anchor, anchor.getWidth(), -(mMoreBottomPopWindow.getHeight() + 20));

        } else {
            mMoreBottomPopWindow.showAsDropDown(this, anchor, anchor.getWidth(), -(mMoreBottomPopWindow.getHeight() + 20));

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * Current page's view captured by rotateImage; the rotation runs only when it is non-null.
     */
    PhotoView photoViewShow;

    //在线程池中旋转当前图片并保存，完成后刷新当前图片
    private void rotateImage(final int rotate) {
        showDialogWithState(RESULT_CODE, getString(R.string.rotating), null);
        isRotating = true;
        photoViewShow = mAdapter.getCurrentPhotoView();
        if (photoViewShow != null) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    saveCurrentImg(rotate);
                    isRotating = false;
                    hideDialogWithState();
                    if (mAdapter != null) {
                        EventBus.getDefault().post(mAdapter.getCurrentImgDaoEntity());
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(HANDLER_REFRESH_PHOTOVIEW);
                    }
                }
            });
        }
    }


    /**
     * Rotates the current image's files by the given degrees and persists them. A value of 0 or
     * any multiple of 360 returns without touching anything, so 360 and -720 are skipped while 450
     * proceeds because 450 % 360 is 90.
     */
    private void saveCurrentImg(final int rotate) {
        final int currentItem = mVpImgs.getCurrentItem();
        final ImgDaoEntity imgEntity = mImagePathItems.get(currentItem);
        if (rotate == 0) {
            return;
        }
        if (rotate % 360 == 0) {//整数圈不处理
            return;
        }
        // When a sign image exists, it is rotated here and the result image is rotated right after
        // it on the same thread, so both stay aligned before the database update below.
        if (FileUtils.exists(imgEntity.getSignImgPath())) {
            Bitmap bitmap = BitmapFactory.decodeFile(imgEntity.getSignImgPath());
            Bitmap bitmap_rotated = (BitmapRotateUtils.adjustBitmapRotation(bitmap, rotate));

            // The rotated bitmap overwrites the same file, with a quality derived from that file;
            // the returned path is stored back.
            String path = FileUtils.saveImgBitmapToPath(bitmap_rotated, imgEntity.getSignImgPath(),
                    CompressorUtils.compressorQuality(imgEntity.getSignImgPath()));

            imgEntity.setSignImgPath(path);

            BitmapUtils.destroyBitmap(bitmap);
            BitmapUtils.destroyBitmap(bitmap_rotated);
            new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgEntity.getResultPath());
                    Bitmap bitmap_rotated = (BitmapRotateUtils.adjustBitmapRotation(bitmap, rotate));
                    // Same overwrite for the result image; calling run() directly keeps this on
                    // the current thread.
                    String path = FileUtils.saveImgBitmapToPath(bitmap_rotated, imgEntity.getResultPath(),
                            CompressorUtils.compressorQuality(imgEntity.getResultPath()));
                    imgEntity.setResultPath(path);

                    BitmapUtils.destroyBitmap(bitmap);
                    BitmapUtils.destroyBitmap(bitmap_rotated);
                }
            }.run();
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(imgEntity.getResultPath());
            Bitmap bitmap_rotated = (BitmapRotateUtils.adjustBitmapRotation(bitmap, rotate));
            String path = FileUtils.saveImgBitmapToPath(bitmap_rotated, imgEntity.getResultPath(),
                    CompressorUtils.compressorQuality(imgEntity.getResultPath()));
            imgEntity.setResultPath(path);
            BitmapUtils.destroyBitmap(bitmap);
            BitmapUtils.destroyBitmap(bitmap_rotated);
        }

        // Written once after all files are rotated, then a REFRESH operation for this entity goes
        // out on RxBus.
        DaoDataOperateHelper.getInstance().updateImg(imgEntity);
        RxBus.singleton().post(new ImgDaoOperateEntity(imgEntity, ImgDaoOperateEntity.REFRESH));
    }

    /**
     * Only entities in this pager's list (found with indexOf, so equals decides) are marked
     * finished, which lets canOperate pass for them, and then get their page redrawn.
     */
    @Override
    public void onImgDaoEntityChangeEvent(ImgDaoEntity imgDaoEntity) {
        super.onImgDaoEntityChangeEvent(imgDaoEntity);
        if (imgDaoEntity == null) {
            return;
        }
        if (mImagePathItems == null || mImagePathItems.indexOf(imgDaoEntity) < 0) {
            return;
        }
        imgDaoEntity.setIsFinished(true);
        if (mAdapter != null) {
            mAdapter.notifyShowViewDataSetChanged(imgDaoEntity);
        }
    }

    @Override
    public void onBackPressed() {
        // Before leaving, the toolbar title is compared trimmed to the stored name and written to
        // the database only when it is non-empty and different.
        String paramName = mToolbar.getTitle();
        ImgDaoEntity currentImg = mImagePathItems.get(mVpImgs.getCurrentItem());
        if (currentImg != null && paramName != null) {
            paramName = paramName.trim();
            if (!TextUtils.isEmpty(paramName) && !paramName.equals(currentImg.getName())) {
                currentImg.setUpdateDate(System.currentTimeMillis());
                currentImg.setName(mToolbar.getTitle());
                DaoDataOperateHelper.getInstance().updateImg(currentImg);
            }
        }
        // With 0 this returns before changing anything.
        saveCurrentImg(0);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Popups, the pool and the handler are torn down before the views. shutdownNow interrupts
     * running tasks, and once mHandler is null, background tasks still running skip their post to
     * it.
     */
    @Override
    protected void onDestroy() {
        ViewNullUtils.nullView(mContentView);
        ViewNullUtils.nullView(mContentView);
        if (mMoreBottomPopWindow != null) {
            mMoreBottomPopWindow.dissmiss();
            mMoreBottomPopWindow.onDestroy();
            mMoreBottomPopWindow = null;
        }
        if (mExecutorService != null) {
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;

        }

        if (mSharePopupWindow != null) {
            mSharePopupWindow.dismiss();
            mSharePopupWindow.onDestroy();
            mSharePopupWindow = null;
        }

        if (mRevisePopupWindow != null) {
            mRevisePopupWindow.dismiss();
            mRevisePopupWindow.onDestroy();
            mRevisePopupWindow = null;
        }
        if (mOcrPopupWindow != null) {
            mOcrPopupWindow.dismiss();
            mOcrPopupWindow = null;
        }

        // Subscriptions are disposed so later RxBus events do not reach fields that are about to
        // be cleared.
        if (mDisposable_refreshData != null && !mDisposable_refreshData.isDisposed()) {
            mDisposable_refreshData.dispose();
            mDisposable_refreshData = null;
        }
        if (mDisposable_titleChange != null && !mDisposable_titleChange.isDisposed()) {
            mDisposable_titleChange.dispose();
            mDisposable_titleChange = null;
        }
        ViewNullUtils.nullView(mContentView);
        ViewNullUtils.nullView(mImgNum);
        ViewNullUtils.nullView(mVRotateLeft);
        ViewNullUtils.nullView(mVRotateRight);

        ViewNullUtils.nullView(mVOcr);
        ViewNullUtils.nullView(mVSignature);
        ViewNullUtils.nullView(mVShare);

        // Listeners are cleared before the adapter is destroyed, so late scale or tap callbacks
        // have nothing to call back into.
        if (mAdapter != null) {
            mAdapter.setOnScaleChangedListener(null);
            mAdapter.setPhotoViewClickListener(null);
            mAdapter.onDestroy();
            mAdapter = null;
        }
        if (mVpImgs != null) {
            mVpImgs.setAdapter(null);
            mVpImgs.setOnClickListener(null);
            mOnPageChangeListener = null;
            mVpImgs.addOnPageChangeListener(null);
            mVpImgs = null;
        }
        ViewNullUtils.nullView(mVpImgs);
        mImagePathItems = null;
        mImgProjDaoEntity = null;

        mTopView = null;
        ViewNullUtils.nullView(mLayoutBottomMenu);

        // Releases every bitmap collected in mTranBitmap.
        if (mTranBitmap != null) {
            for (Bitmap currentBitmap : mTranBitmap) {

                BitmapUtils.destroyBitmap(currentBitmap);
            }
        }

        super.onDestroy();

    }

    @Override
    public void onImgDaoEntityDelEvent(DelImageDaoEntity delImgEntity) {
        // Removes the deleted image from the adapter; mAdapter is not null-checked here, so this
        // relies on the event arriving while the adapter exists.
        super.onImgDaoEntityDelEvent(delImgEntity);
        mAdapter.delImgDaoEntity(delImgEntity.getImgDaoEntity());

    }


    private void initViewPager(ViewPager vpImgs) {
        //1、创建ViewPagerAdapter
        mAdapter = new ImagePageAdapter(ImgPreviewActivity.this, mImagePathItems, ImagePageAdapter.SHOW_RESULT);
        mAdapter.setOnScaleChangedListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                // A scale within 0.05 of 1 shows the bars; otherwise zooming in hides them. For
                // example, scale 1.03 shows them; scale 1.5 with factor 1.1 hides them; scale 1.5
                // with factor 0.9 leaves them as they are.
                if (mAdapter.getCurrentPhotoView().getScale() - 1 < 0.05) {
                    onImageSingleTap(true);
                } else if (scaleFactor > 1) {
                    onImageSingleTap(false);
                }
            }
        });
        mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTap(View view, float v, float v1) {
                // A photo tap flips the bars; onPhotoSingleTap is left empty, so only OnPhotoTap
                // reacts.
                onImageSingleTap(!isOnImageTopShow);

            }

            @Override
            public void onPhotoSingleTap(View view, float x, float y) {

            }
        });
        vpImgs.setOnClickListener(this);
        //2、添加ViewPager切换监听
        if (mOnPageChangeListener == null) {
            // The listener is created once and kept in a field so onDestroy can drop it.
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The range check protects against a position outside the list while it is
                    // being reloaded; an empty or missing name shows the hint.
                    if (mImagePathItems != null && position < mImagePathItems.size() && position >= 0) {
                        if (mImagePathItems.get(position) != null && !TextUtils.isEmpty(mImagePathItems.get(position).getName())) {
                            mToolbar.setTitle(mImagePathItems.get(position).getName());
                        } else {
                            mToolbar.setHintTitle(getString(R.string.img_emptyName));
                        }
                    }

                    mToolbar.setIndex("-" + (position + 1));
                    if (mImgNum != null && mAdapter != null) {
                        // The counter is one-based and padded with spaces, for example " 3/5 " on
                        // the third of five pages.
                        mImgNum.setText(" " + (position + 1) + "/" + (mAdapter.getCount()) + " ");
                    }
                    EventClickReportUtil.getInstance().report(reportName, "scalechange");
                }
            };
        }
        vpImgs.addOnPageChangeListener(mOnPageChangeListener);
        vpImgs.setAdapter(mAdapter);
        //3、设置页间距
        vpImgs.setPageMargin(Utils.dip2px(20));
    }

    /**
     * 切换顶部和底部栏的显示
     */
    public void onImageSingleTap(boolean showTopLayout) {
        // Does nothing when the requested state is already showing, so repeated taps or scale
        // events do not restart the animations.
        if (isOnImageTopShow == showTopLayout) {
            return;
        }
        isOnImageTopShow = showTopLayout;
        if (!showTopLayout) {
            // Hiding moves the toolbar toward -200 and the bottom menu toward +200; showing takes
            // both back to 0.
            ViewAnimationUtils.translationY(mToolbar, 200, 0, -200);
            if (mLayoutBottomMenu != null) {
                ViewAnimationUtils.translationY(mLayoutBottomMenu, 200, 0, 200, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (mTopView != null) {
                            // The top view is hidden when the hide animation starts, and shown
                            // when the show animation ends. Each listener reads the flag at that
                            // moment, so a quick toggle in between follows the latest state.
                            if (!isOnImageTopShow) {
                                mTopView.setVisibility(View.GONE);
                            } else {
                                mTopView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }

        } else {
            ViewAnimationUtils.translationY(mToolbar, 200, -200, 0);
            if (mLayoutBottomMenu != null) {
                ViewAnimationUtils.translationY(mLayoutBottomMenu, 200, 200, 0, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationStart(animation);
                        if (mTopView != null) {
                            if (isOnImageTopShow) {
                                mTopView.setVisibility(View.VISIBLE);
                            } else {
                                mTopView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

        }

    }


    /**
     * Opens the loading dialog, runs the task on the pool, then sends HANDLER_refreshCurrent,
     * which redraws the current page and closes the dialog. Every task passed here ends with that
     * same refresh.
     */
    private void runToThreadPool(final Runnable runnable) {
        showDialogWithState(RESULT_CODE, getString(R.string.loading), null);
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(HANDLER_refreshCurrent);
                }
            }
        });
    }

    /**
     * Draws the text watermark through WatermarkHelper onto a base image and saves the result as
     * the sign image. With needSave true, the one value passed in the shown calls, the base is
     * getUsefulImg; false would use the result image and drop the sign mask first.
     */
    private void addWaterMake(boolean needSave, String str) {
        runToThreadPool(new Runnable() {
            @Override
            public void run() {
                // The image is read from the pager when the task runs, not when the dialog was
                // confirmed.
                ImgDaoEntity imgDaoEntity = mImagePathItems.get(mVpImgs.getCurrentItem());
                boolean removeTuya = true;
                String imgPath = imgDaoEntity.getUsefulImg();
                if (!needSave) {
                    imgPath = imgDaoEntity.getResultPath();
                    FileUtils.deleteFile(imgDaoEntity.getSignMaskImgPath());
                    imgDaoEntity.setSignMaskImgPath("");
                }
                Bitmap mBitmapPreView = BitmapFactory.decodeFile(imgPath);
                Bitmap mBitmap_mark = WatermarkHelper.getInstance().bitmapPicWater(mBitmapPreView, str, removeTuya);
                // The file name is built from the image's creation date plus "_sign", so each
                // image keeps one watermark file; a createDate of 42 gives "42_sign".
                String path = FileUtils.saveImgBitmapToName(mBitmap_mark, imgDaoEntity.getCreateDate() + "_sign",
                        CompressorUtils.compressorQuality(imgPath));

                imgDaoEntity.setSignImgPath(path);
                imgDaoEntity.setUpdateDate(System.currentTimeMillis());
                //释放资源
                BitmapUtils.destroyBitmap(mBitmapPreView);
                BitmapUtils.destroyBitmap(mBitmap_mark);
                // waterStr is set only after the file is written; together with the file's
                // existence it drives the add/remove toggle.
                imgDaoEntity.setWaterStr(str);

                DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
            }
        });
    }

    /**
     * 当前图片存在且已处理完成时才可操作
     *
     * @return 可操作为true
     */
    private boolean canOperate() {
        // An index outside the list or a null entry fails silently; only an image that is not
        // finished shows the "operating" toast.
        int currentItem = mVpImgs.getCurrentItem();
        if (currentItem < 0 || currentItem >= mImagePathItems.size()) {
            return false;
        }
        if (mImagePathItems.get(mVpImgs.getCurrentItem()) == null) {
            return false;
        }
        if (!mImagePathItems.get(mVpImgs.getCurrentItem()).getIsFinished()) {
            ToastUtils.showNormal(getString(R.string.operating));
            return false;
        }


        return true;
    }

    /**
     * 获得系统剩余内存
     */
    private String getAvailMemory() {// 获取android当前可用内存大小
        // Reads the system's free memory and formats the byte count for display, for example as
        // "1.20 GB".
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return Formatter.formatFileSize(this, mi.availMem);
    }

    /**
     * Image whose remark dialog is open; the save callback writes the remark to it.
     */
    ImgDaoEntity showRemakeImgDaoEntity = null;

    private void showRemake(ImgDaoEntity imgEntity) {
        UMManager.getInstance().onEvent("DTL2", "DTL2-07");
        if (imgEntity == null) {
            return;
        }
        showRemakeImgDaoEntity = imgEntity;
        // Opens a bottom edit dialog prefilled with the image's current remark. Cancel only
        // dismisses; save sets the new text and writes the pager's current item to the database.
        DialogUtils.showEditBottomDialog(this, getString(R.string.str_basemainlist_remake),
                getString(R.string.cancle), getString(R.string.save), getString(R.string.remakeTips), showRemakeImgDaoEntity.getRemake(), new EditBottomDialog.CallBack() {
                    @Override
                    public void leftClick(Dialog dialog, String text) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClick(Dialog dialog, String text) {
                        dialog.dismiss();
                        if (showRemakeImgDaoEntity != null) {
                            showRemakeImgDaoEntity.setRemake(text);
                            DaoDataOperateHelper.getInstance().updateImg(mImagePathItems.get(mVpImgs.getCurrentItem()));
                        }
                    }
                });


    }

    private GKImageView mIvJumpAnim;


    /**
     * Builds an OCR label from the jigsaw type's title plus the "identification" string, or ""
     * when JigsawHelper has no type for the id.
     */
    private String getCardOcrItem(int id) {
        JigsawTypeHolder jigsawTypeHolder = JigsawHelper.getType(id);
        if (jigsawTypeHolder == null) {
            return "";
        }
        return jigsawTypeHolder.getTitle() + getString(R.string.identification);
    }


    /**
     * Also sets mImgProjDaoEntity from the Intent. With a project, images come from the database;
     * otherwise the list comes from the DataHolder slot under LISTDATA. A missing list gives an
     * empty one, never null.
     */
    private List<ImgDaoEntity> getImgList() {
        mImgProjDaoEntity = (ImgProjDaoEntity) getIntent().getSerializableExtra(INTENT_SELECT_IMGPROJ);
        List<ImgDaoEntity> imgDaoEntityList = null;
        if (mImgProjDaoEntity != null) {
            imgDaoEntityList = DaoDataOperateHelper.getInstance().getProjImg(mImgProjDaoEntity);
        } else {
            imgDaoEntityList = (List<ImgDaoEntity>) DataHolder.getInstance().getData(LISTDATA);
        }
        return imgDaoEntityList == null ? new ArrayList<>() : imgDaoEntityList;
    }


    /**
     * RxBus event carrying a new title for the current image; the onCreate subscription applies it
     * to the toolbar and the entity.
     */
    public static class TitleChange {
        String title;

        public TitleChange(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "TitleChange{" +
                    "title='" + title + '\'' +
                    '}';
        }
    }
}
