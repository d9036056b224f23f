/*
 * Shows the recognition result for one stored image, with the image preview on top and a swappable
 * result fragment below, and either shows a saved result or runs recognition when the screen
 * opens. onCreate reads the entity, recognition type, mode and auto-share flag from the intent,
 * then either builds a fragment from saved data (showOcrResult) or posts gotoYoutuOcr, which
 * checks usage counts and VIP limits before startOcr passes the image path to an OcrRecognizer.
 * The recognizer reports back through the listener callbacks, which write the result onto
 * mImgDaoEntity and swap in a text, table, card or empty fragment through showFragment.
 * mOperateFragment is the shared state that copy, share, translate and save read. saveImgFinishAct
 * persists the entity according to the mode, and the overridden finish hands the entity back as
 * the activity result.
 */
package com.obmeren.base.refactor.ui.activity.ocrResult;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.RecentOcrHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.entity.EntityCreatorHelper;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.model.entity.YoutuItemEntity;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.ocr.OcrRecognizer;
import com.obmeren.base.netNew.ocr.OcrResultListener;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.netNew.utils.AddStarOnSuccessAndFaultListener;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.refactor.ui.mvpPage.translate.NewDocumentTranslateActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.activity.SplashAdContainerActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.activity.ocrResult.fragment.OcrYoutuCardFragment;
import com.obmeren.base.ui.activity.ocrResult.fragment.OcrYoutuEmptyFragment;
import com.obmeren.base.ui.activity.ocrResult.fragment.OcrYoutuExcelFragment;
import com.obmeren.base.ui.activity.ocrResult.fragment.OcrYoutuTextFragment;
import com.obmeren.base.ui.activity.ocrResult.fragment.OperateImpl;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleCameraActivity;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.checkView.NavigationCheckView;
import com.obmeren.base.view.loadPopupWindow.LoadPopupListener;
import com.obmeren.base.view.loadPopupWindow.LoadPopupWindow;
import com.obmeren.base.view.ocrWindow.OcrPopupWindow;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click handler, recognition listener, recognition popup callback and loading
 * popup callback, so the recognizer and both popups report straight back into this activity.
 */
public class NewOcrActivity extends BaseActivity implements View.OnClickListener, OcrResultListener, OcrPopupWindow.OcrPopupWindowBack, LoadPopupListener {

    /**
     * Intent extra key for the auto-share flag; when it is true, showFragment calls share() each
     * time a fragment is shown.
     */
    public static final String DATA_OPEN_SHARE = "data_open_share";

    /**
     * Intent extra key for the entity, also reused as the bundle key when an OcrYoutuExcelFragment
     * is shown.
     */
    public static final String IMGDAOENTITY = "imgdaoentity";

    /**
     * The mode decides whether onCreate runs recognition, whether saveImgFinishAct updates or
     * creates the entity, and which exit path onBackPressed takes.
     */
    public static final int MODE_JUSTSHOW = 0; //已经识别直接显示结果
    public static final int MODE_OCR_NOT_CREATE = 1;  //显示结果并直接修改原来的ImgDaoEntity
    public static final int MODE_OCR_CREATE = 2; //显示结果并创建新的ImgDaoEntity

    public static final String OCR_MODE = "ocrMode";
    /**
     * Result code that the overridden finish always sets, whichever path led to finishing.
     */
    public static final int ResultCode = 1000;
    /**
     * Result extra key under which finish returns mImgDaoEntity.
     */
    public static final String Resultdata = "resultData";
    /**
     * Intent extra key for the recognition type; its getType() value picks the layout, the
     * fragment and the limit checks.
     */
    public static final String YOUTUTYPE = "youtuType";


    /**
     * The activity argument serves only as the Intent context; the fragment starts the activity,
     * so the result is delivered to the fragment.
     */
    public static void launchOcrActivityWithResult(Fragment fragment, Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuType, int ocrMode, boolean openShare) {
        Intent intent = new Intent(activity, NewOcrActivity.class);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(OCR_MODE, ocrMode);
        intent.putExtra(YOUTUTYPE, youtuType);
        intent.putExtra(DATA_OPEN_SHARE, openShare);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment overload above, with auto-share turned off.
     */
    public static void launchOcrActivityWithResult(Fragment fragment, Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuType, int ocrMode) {
        launchOcrActivityWithResult(fragment, activity, requestCode, imgDaoEntity, youtuType, ocrMode, false);
    }

    /**
     * Activity-started variant; the result comes back to the given activity's onActivityResult.
     */
    public static void launchOcrActivityWithResult(Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuType, int ocrMode, boolean openShare) {
        Intent intent = new Intent(activity, NewOcrActivity.class);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(OCR_MODE, ocrMode);
        intent.putExtra(YOUTUTYPE, youtuType);
        intent.putExtra(DATA_OPEN_SHARE, openShare);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the activity overload above, with auto-share turned off.
     */
    public static void launchOcrActivityWithResult(Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuType, int ocrMode) {
        launchOcrActivityWithResult(activity, requestCode, imgDaoEntity, youtuType, ocrMode, false);
    }

    private RelativeLayout photoLayout;
    private PhotoView mPhotoView;
    private ImageView checkIv;
    private LinearLayout checkTv;

    /**
     * Height of the preview, read after its first layout pass in initView, because getHeight
     * returns 0 before layout.
     */
    private int mPvHeight;
    private View mVLine;

    private FrameLayout mLayoutContainer;

    /**
     * Fragment currently shown in the result container. It is null until one is chosen, and
     * onClick and share stop early while it is null.
     */
    private OperateImpl mOperateFragment;
    private ImgDaoEntity mImgDaoEntity;

    private RelativeLayout mTvTranslate;
    private GKImageView mGKtranslateVipTip;

    private MaterialDialog mProgressMaterialDialog;
    private LoadPopupWindow mLoadPopupWindow;

    /**
     * One of the three MODE_ values read from the intent; it defaults to showing the saved result.
     */
    private int mShowMode = MODE_JUSTSHOW;
    private boolean mOpenShare = false;
    /**
     * True while the image preview is visible; the check button flips it together with the
     * preview's visibility and icon.
     */
    private boolean isShowProofread = true;
    /**
     * Entity name when the screen opened (empty if it had none); onBackPressed compares it with
     * the current title to detect a rename.
     */
    private String srcTitle = "";
    /**
     * Prefix passed to the purchase screen when it is opened from a recognition limit.
     */
    private String ocrpayPrefix = "ocr_";
    /**
     * While true, gotoYoutuOcr skips the VIP-only type check; it is cleared right before
     * recognition starts.
     */
    private boolean jumpVipLimit;

    private TextView mTvTitle;
    private NavigationCheckView mTvOpenTo;
    private LinearLayout mTvCopy;


    private RelativeLayout mToolbar;
    private ImageView backIv;
    private TextView titleTv;
    private TextView retryTv;
    private View loadingLayout;
    private ImageView gifIv;

    /**
     * Recognition type from the intent; its numeric type selects the table layout (13), the
     * counted high-precision path (16) or the card types listed in isCardType.
     */
    private YoutuItemEntity mYoutuType;
    /**
     * Built lazily on the first startOcr and reused for retries, so the listener and settings are
     * configured once.
     */
    private OcrRecognizer mOcrRecognizer;

    /**
     * Event-report tag chosen in onCreate from the current workflow item; it is also passed to the
     * share menu and the purchase screen.
     */
    private String reportName;

    /**
     * RxBus subscription that restarts recognition on request; it is disposed in onDestroy.
     */
    private Disposable mDisposable_refreshUser;
    private LinearLayout shareTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resizing the window for the soft keyboard makes keyboard changes show up as layout
        // passes, which the listener in setListenerToRootView relies on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ocr);
        Intent intent = getIntent();
        // The entity is required by almost every method, so a missing extra ends the screen at
        // once with a toast.
        mImgDaoEntity = (ImgDaoEntity) intent.getSerializableExtra(IMGDAOENTITY);
        mYoutuType = (YoutuItemEntity) intent.getSerializableExtra(YOUTUTYPE);
        mShowMode = intent.getIntExtra(OCR_MODE, MODE_JUSTSHOW);
        mOpenShare = intent.getBooleanExtra(DATA_OPEN_SHARE, false);
        if (mImgDaoEntity == null) {
            ToastUtils.showNormal(getString(R.string.dataErr_tryAgain));
            finish();
            // Returning right after finish keeps the rest of onCreate from touching the null
            // entity.
            return;
        }

        // Example: a workflow item whose typeStr is "X" gives the tag "X_NewOcrActivity". The PDF
        // preview and signing items share the take-and-scan tag, and having no item gives the
        // normal tag.
        if (WorkflowController.getInstance().getAppItem() != null) {
            AppItem appItem = WorkflowController.getInstance().getAppItem();
            if (appItem == AppItemCreator.IMG_PDF_PREVIEW || appItem == AppItemCreator.DOCUMENT_SIGN) {
                reportName = "TAKE_AND_SCAN_NewOcrActivity";
            } else {
                reportName = appItem.typeStr + "_NewOcrActivity";
            }
        } else {
            reportName = "NORMAL_OVERVAL_NewOcrActivity";
        }

        EventClickReportUtil.getInstance().report(reportName, "expose");
        initView();
        // Table results (type 13) can only be opened in another app, so copy and translate are
        // hidden; every other type gets copy and translate instead.
        if (mYoutuType.getType() == 13) { //表格
            mTvCopy.setVisibility(View.GONE);
            mTvTranslate.setVisibility(View.GONE);
            mTvOpenTo.setVisibility(View.VISIBLE);
        } else {
            mTvCopy.setVisibility(View.VISIBLE);
            mTvTranslate.setVisibility(View.VISIBLE);
            mTvOpenTo.setVisibility(View.GONE);
        }

        // srcTitle stays empty when the entity has no name, so any title typed later counts as a
        // rename on back.
        if (!TextUtils.isEmpty(mImgDaoEntity.getName())) {
            srcTitle = srcTitle + mImgDaoEntity.getName();
        }
        // Saved results are shown at once. The other modes post recognition to the decor view so
        // that it runs after the first layout pass instead of inside onCreate.
        if (mShowMode == MODE_JUSTSHOW) { //已经识别，直接显示结果
            showOcrResult();
        } else {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    gotoYoutuOcr();
                }
            });
        }
        // Any sender that posts the string "ocr_youtu_retry" on the RxBus re-runs recognition
        // here, on the main thread; other strings are ignored.
        mDisposable_refreshUser = RxBus.singleton().toObservable(String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (s.equals("ocr_youtu_retry")) {
                            gotoYoutuOcr();
                        }
                    }
                });

        // Set after initView has bound mTvTitle; showOcrResult may already have replaced it with
        // the entity name, which is the same value here.
        mTvTitle.setText(srcTitle);
        setListenerToRootView();
        // The loading popup reports a cancel through onLoadPopupCancle, which stops the
        // recognizer.
        mLoadPopupWindow = LoadPopupWindow.create(this);
        mLoadPopupWindow.setLoadPopupListener(this);
    }

    /**
     * 监听软键盘
     */
    private void setListenerToRootView() {

        final View rootView = getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isKeyboardShown = SoftKeyboardUtils.isKeyboardShown(rootView);
                if (mOperateFragment != null) {
                    mOperateFragment.softKeyboardStatus(isKeyboardShown);
                }
            }
        });
    }

    /**
     * Rebuilds the result view from data already on the entity. Table types need an existing Excel
     * file. Card types try, in order, a non-empty card list, then text, then an Excel file. Other
     * types need non-empty text. A failed check falls back to the empty fragment.
     */
    private void showOcrResult() {
        if (mImgDaoEntity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Cleared first so that a fragment from an earlier result can never be reused.
        mOperateFragment = null;
        mTvTitle.setText(mImgDaoEntity.getName());
        if (mYoutuType.getType() == 13) { //表格
            //ImgDaoEntity 里面获取：excel文件地址；
            if (FileUtils.exists(mImgDaoEntity.getExcelPath())) {
                bundle.putSerializable(IMGDAOENTITY, mImgDaoEntity);
                mOperateFragment = new OcrYoutuExcelFragment();
            } else {
                mOperateFragment = new OcrYoutuEmptyFragment();
            }
        } else if (isCardType()) {
            if (mImgDaoEntity.getCardItemList() != null && mImgDaoEntity.getCardItemList().size() > 0) { //名片证件等
                mOperateFragment = new OcrYoutuCardFragment();
                // Bundle keys are case-sensitive: the card fragment gets the literal
                // "imgdaoEntity", which is not the same key as IMGDAOENTITY ("imgdaoentity").
                bundle.putSerializable("imgdaoEntity", mImgDaoEntity);
            } else if (!TextUtils.isEmpty(mImgDaoEntity.getOcrTextYoutu())) { //文字识别
                mOperateFragment = new OcrYoutuTextFragment();
                bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
            } else if (FileUtils.exists(mImgDaoEntity.getExcelPath())) {//excel识别
                bundle.putSerializable(IMGDAOENTITY, mImgDaoEntity);
                mOperateFragment = new OcrYoutuExcelFragment();
            } else {
                mOperateFragment = new OcrYoutuEmptyFragment();
            }
        } else {
            if (!TextUtils.isEmpty(mImgDaoEntity.getOcrTextYoutu())) { //文字识别
                mOperateFragment = new OcrYoutuTextFragment();
                bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
            } else {
                mOperateFragment = new OcrYoutuEmptyFragment();
            }
        }
        if (mOperateFragment == null) {
            return;
        }
        showFragment(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperateStarEntityEvent(OperateStarEntity operateStarEntity) {
        if (mProgressMaterialDialog != null) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            gotoYoutuOcr();
        }
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        if (mProgressMaterialDialog != null) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            mProgressMaterialDialog = null;
        }
        if (mLoadPopupWindow != null) {
            mLoadPopupWindow.destory();
            mLoadPopupWindow = null;
        }

        if (mDisposable_refreshUser != null) {
            mDisposable_refreshUser.dispose();
            mDisposable_refreshUser = null;
        }
    }


    /**
     * Binds the views and wires the buttons. The toolbar title falls back to a fixed text when
     * there is no type. The preview is loaded, and a one-time guide highlight is set up on the
     * check icon.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        backIv = findViewById(R.id.ocrmult_back_iv);
        titleTv = findViewById(R.id.ocrmult_title_tv);
        retryTv = findViewById(R.id.ocrmult_openothet_tv);
        loadingLayout = findViewById(R.id.ocrmult_loadLl);
        gifIv = findViewById(R.id.load_gif_iv);
        if (mYoutuType != null) {
            titleTv.setText(mYoutuType.getTitle());
        } else {
            titleTv.setText("识别结果");
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In show mode this button re-runs recognition. In the other modes it acts as "done": it
        // tells the camera page to close and then saves and finishes. loadView sets the matching
        // label.
        retryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowMode == MODE_JUSTSHOW) {
                    UMManager.getInstance().onEvent("wenzishibieye", "重试");
                    gotoYoutuOcr();
                } else {
                    // 关闭相机页
                    RxBus.singleton().post("Close_Camera_Activity");
                    saveImgFinishAct();
                }
            }
        });
        ImmersionBar.with(this).statusBarView(R.id.statusView).statusBarColor(R.color.transparent).statusBarDarkFont(true).init();

        mVLine = findViewById(R.id.v_ocr_line);
        mPhotoView = findViewById(R.id.pv_ocr_preview);
        // Posted so that it runs after layout, when the view has a real height.
        mPhotoView.post(new Runnable() {
            @Override
            public void run() {
                mPvHeight = mPhotoView.getHeight();
            }
        });

        // The current time acts as the Glide signature so that the same path is never served from
        // cache. The preview shows getResultPath, while startOcr sends getOcrResultPath.
        loadGlide(System.currentTimeMillis(), mImgDaoEntity.getResultPath(), mPhotoView);

        mLayoutContainer = findViewById(R.id.layout_ocr_result);

        mTvTitle = findViewById(R.id.tv_ocr_name);
        mTvTitle.setOnClickListener(this);

        mTvCopy = findViewById(R.id.tv_ocr_copy);
        mTvCopy.setOnClickListener(this);

        mTvOpenTo = findViewById(R.id.tv_ocr_opento);
        mTvOpenTo.setOnClickListener(this);

        mTvTranslate = findViewById(R.id.tv_ocr_translate);
        mTvTranslate.setOnClickListener(this);

        checkTv = findViewById(R.id.tv_ocr_check);
        checkTv.setOnClickListener(this);
        checkIv = findViewById(R.id.ocrmult_check_iv);
        shareTv = findViewById(R.id.tv_ocr_share);
        shareTv.setOnClickListener(this);
        photoLayout = findViewById(R.id.rl_ocr_photo);
        photoLayout.setOnClickListener(this);

        mGKtranslateVipTip = findViewById(R.id.tv_ocr_translate_vip_tip);
        // The VIP tip on the translate button follows the same recharge switch that onClick uses
        // to decide whether translation needs VIP.
        if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
            mGKtranslateVipTip.setVisibility(View.VISIBLE);
        } else {
            mGKtranslateVipTip.setVisibility(View.GONE);
        }
        loadView();

        // Posted so that the icon has its on-screen bounds before the guide library draws a
        // circular highlight around it. The fixed label lets the library track whether this guide
        // has already been shown.
        checkIv.post(new Runnable() {
            @Override
            public void run() {
                NewbieGuide
                        .with(NewOcrActivity.this)
                        .setLabel("NewOcrActivity")
                        .alwaysShow(false)
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .addHighLight(checkIv, HighLight.Shape.CIRCLE, Utils.dip2px(8f),
                                                new RelativeGuide(R.layout.view_guide_txtocr, Gravity.BOTTOM, 10))
                        )
                        .show();
            }
        });
    }

    /**
     * Keeps the retry button's label in line with its click behaviour: "重试" re-runs recognition in
     * show mode, and "完成" saves and leaves in the other modes.
     */
    private void loadView() {
        if (mToolbar == null || mToolbar == null) {
            return;
        }
        if (mShowMode == MODE_JUSTSHOW) {
            retryTv.setText("重试");
        } else {
            retryTv.setText("完成");
        }
    }

    /**
     * Opens the share menu from the activity that is current at the moment. Table results share a
     * fresh copy of the Excel file, with menu type 2. Other results share the recognised text,
     * with type 5. shareFromType is "share_" only when no workflow item is active.
     */
    private void share() {
        if (mOperateFragment == null) {
            ToastUtils.showNormal("无内容");
            return;
        }
        // This log line reads getAppOverseer().getAppItem().type only when an app item is present.
        if (WorkflowController.getInstance().getAppItem() != null) {
            LogUtils.e("1111", "ocr:" + WorkflowController.getInstance().getAppOverseer().getAppItem().type);
        }
        String shareFromType = null;
        if (WorkflowController.getInstance().getAppItem() == null) {
            shareFromType = "share_";
        }

        ArrayList<ImgDaoEntity> projs = new ArrayList<>();
        projs.add(mImgDaoEntity);

        ArrayList<String> imgs = new ArrayList<>();

        int type = mImgDaoEntity.getCardType();
        if (mYoutuType.getType() == 13) { //表格
            // The temporary name is built from the current time in the minute temp folder; a
            // leftover file at that path is deleted first so that the copy starts fresh.
            String exportFile = FileUtils.getMinuteTempFile() + NameUtils.createXlsName(System.currentTimeMillis());
            File file = new File(exportFile);
            if (file.exists()) {
                FileUtils.deleteFile(exportFile);
            }
            exportFile = FileUtils.copyFile(mImgDaoEntity.getExcelPath(), exportFile);
            ArrayList<String> als = new ArrayList<>();
            als.add(exportFile);
            // The name comes from the planned path, not from the path that copyFile returned.
            String name = file.getName();
            FileBottomShareMenuFragment.showMenu(
                    (FragmentActivity) SDAppLication.mCurrentActivity,
                    name,
                    null,
                    null,
                    als,
                    2,
                    reportName,
                    shareFromType,
                    "",
                    null);
        } else {
            imgs.add(mImgDaoEntity.getOcrTextYoutu());
            FileBottomShareMenuFragment.showMenuImg(
                    (FragmentActivity) SDAppLication.mCurrentActivity,
                    mImgDaoEntity.getName(),
                    null,
                    mImgDaoEntity.getOcrTextYoutu(),
                    imgs,
                    5,
                    false,
                    reportName,
                    shareFromType,
                    "",
                    null);
        }
    }

    /**
     * Copies edits back to the entity, saves it according to the mode, and then closes this screen
     * and the image-operate and camera screens behind it. Only a text fragment's content is
     * written back; other fragments leave the text unchanged. An empty title leaves the old name
     * in place.
     */
    private void saveImgFinishAct() {
        if (mOperateFragment != null && mOperateFragment instanceof OcrYoutuTextFragment) {
            mImgDaoEntity.setOcrTextYoutu(mOperateFragment.getContent());
        }

        if (!TextUtils.isEmpty(mTvTitle.getText().toString())) {
            mImgDaoEntity.setName(mTvTitle.getText().toString());
        }

        switch (mShowMode) {
            case MODE_JUSTSHOW:
                // Entities without a database id are not written in show mode or in not-create
                // mode, but finish still returns them.
                if (mImgDaoEntity.getId() != null) {
                    DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                }
                break;
            case MODE_OCR_NOT_CREATE:
                if (mImgDaoEntity.getId() != null) {
                    DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                    RecentOcrHelper.addToRecentOcr(mImgDaoEntity);
                }
                break;
            case MODE_OCR_CREATE:
                // In create mode the entity is stamped with the recognition type, marked finished
                // and put under the main-folder project before it is inserted.
                mImgDaoEntity.setCardType(mYoutuType.getType());
                mImgDaoEntity.setLastOcrType(mYoutuType.getType());
                mImgDaoEntity.setIsFinished(true);
                mImgDaoEntity.setParentProjId(EntityCreatorHelper.creatorProjInMainFloder().getId());
                // Replaced with the entity that createImg returns, so the project page, the recent
                // list, the album copy and finish's result all use the stored record.
                mImgDaoEntity = DaoDataOperateHelper.getInstance().createImg(mImgDaoEntity);
                ProjectActivity.startProjectActivity(this, mImgDaoEntity.getParentProjId(), false);
                RecentOcrHelper.addToRecentOcr(mImgDaoEntity);
                // Saving to the album happens only when the config value is 1; the toast appends
                // whatever saveToAblum returns.
                if (GKConfigController.getInstance().getConfig().getSaveToAblum() == 1) {
                    ToastUtils.showNormal(getString(R.string.savedToAuto) + FileUtils.saveToAblum(this, mImgDaoEntity));
                }
                break;
        }

        // finish runs first so that the result holds the saved entity; the other screens are
        // closed afterwards through the RxBus message and the activity manager.
        finish();
        //关闭上个Activity
        RxBus.singleton().post("Close_ImgOcrOperate_Activity");

        GKActivityManager.getInstance().closeActivity(FunctionImgOperateActivity.class);
        GKActivityManager.getInstance().closeActivity(SingleCameraActivity.class);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(Resultdata, mImgDaoEntity);
        setResult(ResultCode, intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {

        if (mOperateFragment != null) {
            switch (mShowMode) {
                case MODE_JUSTSHOW:
                    if (mOperateFragment != null) {
                        if (mOperateFragment.isContentChange() || !srcTitle.equals(mTvTitle.getText().toString())) { //内容改变/名字改变
                            MaterialDialogUtils.showBasicDialog(NewOcrActivity.this, "是否保存当前内容")
                                    .positiveText("保存修改")
                                    .negativeText("取消")
                                    .neutralText("直接退出")
                                    .onAny(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            if (which == DialogAction.POSITIVE) {
                                                saveImgFinishAct();
                                            } else if (which == DialogAction.NEGATIVE) {
                                                dialog.dismiss();
                                            } else if (which == DialogAction.NEUTRAL) {
                                                // Calls the base finish directly, so the overridden
                                                // finish is skipped and no result intent is set.
                                                NewOcrActivity.super.finish();
                                            }
                                        }
                                    })
                                    .show();
                            return;
                        } else {
                            saveImgFinishAct();
                        }
                    }
                    break;
                case MODE_OCR_NOT_CREATE:
                    UMManager.getInstance().onEvent("wenzishibieye", "返回");
                    saveImgFinishAct();
                    break;
                case MODE_OCR_CREATE:
                    super.onBackPressed();
                    break;
            }

        } else {
            finish();
        }

    }

    /*
             加载图片
     */
    private void loadGlide(long time, String imagePath, PhotoView src) {
        if (TextUtils.isEmpty(imagePath)) return;
        if (src == null) return;

        BitmapFactory.Options opts = new BitmapFactory.Options();// 获取缩放比例
        // Bounds-only decoding fills in outWidth and outHeight without loading any pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);

        int rawWidth = opts.outWidth;
        int rawHeight = opts.outHeight;

        int sc = 0;
        int oh = 0;
        int ow = 0;
        // sc is the longer side divided by 500 with integer division. For example, 3000x2000 gives
        // 6, which falls to the 2500 box; 1200x900 gives 2, an 800 box; 400x300 gives 0, the raw
        // size.
        if (rawWidth > rawHeight) {
            sc = rawWidth / 500;
        } else {
            sc = rawHeight / 500;
        }

        switch (sc) {
            case 0:
                // 小图保持原始尺寸
                oh = rawHeight;
                ow = rawWidth;
                break;
            case 1:
                oh = 500;
                ow = 500;
                break;
            case 2:
                oh = 800;
                ow = 800;
                break;
            case 3:
                oh = 1000;
                ow = 1000;
                break;
            case 4:
                oh = 1500;
                ow = 1500;
                break;
            case 5:
                oh = 2000;
                ow = 2000;
                break;
            default:
                oh = 2500;
                ow = 2500;
                break;
        }

        // The box is square, so fitCenter keeps the aspect ratio inside it. For example, a
        // 1200x900 image in the 800 box is drawn at about 800x600.
        RequestOptions options = new RequestOptions()
                .override(ow, oh)
                .signature(new ObjectKey(time))
                .skipMemoryCache(true)
                .dontAnimate()
                .fitCenter();

        Glide.with(this)
                .load(imagePath)
                .apply(options)
                .into(src);
    }

    /**
     * Gatekeeper before recognition. Type 16 is counted against the cloud count, and a count of 0
     * or less only offers a purchase and leaves the current fragment. Other VIP-only types are
     * blocked for non-VIP users unless the entity is first or the skip flag is set. Non-16 types
     * are then blocked when canOcr() returns 0, unless the entity is first.
     */
    private void gotoYoutuOcr() {
        if (mYoutuType.getType() == 16) { //高精度识别，按次数计
            if (UserInfoController.getInstance().getAvailableUserInfo().getCloud_count() <= 0) {
                MaterialDialogUtils.showBasicDialog(this, "提示", "抱歉，已经没有更多高精度识别的次数了。")
                        .negativeText("取消")
                        .neutralText("购买更多次数")
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                GetVipWindowActivity.launchActivity(NewOcrActivity.this, "BaseGetOrRenewVipActivity_type_count", reportName, ocrpayPrefix);
                            }
                        })
                        .show();
                return;
            }
        } else {
            if (!jumpVipLimit && mYoutuType.isVipLimit() && !mImgDaoEntity.isFirst && !UserInfoController.getInstance().isVip()) {
                // Both blocked paths show the purchase dialog and also replace the result area
                // with an empty fragment that carries the reason.
                checkVipLimit(false);
                showNoFragment(getString(R.string.vip_limit_use));
                return;
            }
        }

        if (UserInfoController.getInstance().canOcr() == 0 && !mImgDaoEntity.isFirst && mYoutuType.getType() != 16) {
            checkVipLimit(true);
            showNoFragment(getString(R.string.noSurplusOcrTimes));
            return;
        }
        jumpVipLimit = false;

        startOcr();
    }

    /**
     * The recognizer's own ad and loading window are turned off because this activity shows its
     * own loading layout from the startOcr(int) callback.
     */
    private void startOcr() {
        if (mOcrRecognizer == null) {
            mOcrRecognizer = OcrRecognizer.Builder.create(this)
                    .setShowAd(false)
                    .setShowLoadWindow(false)
                    .setOcrResultListener(this)
                    .build();
        }
        mOcrRecognizer.ocr(1, mYoutuType.getType(), mImgDaoEntity.getOcrResultPath());
    }

    /**
     * Shows the purchase dialog. The button title defaults to a fixed text and is replaced by the
     * purchase tip from the active config when there is one. When ads are enabled, a second button
     * lets a logged-in user watch an ad for this one recognition; a logged-out user is sent to
     * login instead.
     */
    private void checkVipLimit(boolean countLimit) {
        String title = "超实惠";
        String content;
        ActivityConfigEntity activeconfEntity = UserInfoController.getInstance().activeconf();
        if (activeconfEntity != null && activeconfEntity.getData() != null) {
            title = activeconfEntity.getData().getPurchasetips();
        }

        if (countLimit) {
            content = "已没有多余的识别次数，您可以通过成为会员获得此特权。";
        } else {
            content = mYoutuType.getTitle() + " 是会员特权，您可以通过成为会员获得此特权。";
        }

        if (UserInfoController.getInstance().isOcrAdShow()) {
            MaterialDialogUtils.showBasicDialog(this, "提示", content)
                    .positiveText("开通VIP会员" + "(" + title + ")")
                    .negativeText("看广告获取本次权益")
                    .neutralText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    GetVipWindowActivity.launchActivity(NewOcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, ocrpayPrefix);
                                    break;

                                case NEGATIVE:
                                    if (!UserInfoController.getInstance().isTokenLogin()) {
                                        ToastUtils.showNormal("请登录");
                                        LoginActivity.startLoginActivity(NewOcrActivity.this);
                                    } else {
                                        SplashAdContainerActivity.launch(NewOcrActivity.this, SplashAdContainerActivity.AdMode.MULT_OCR);
                                        UserInfoController.getInstance().operateStar("adverWithoutStar", new AddStarOnSuccessAndFaultListener() {
                                            @Override
                                            public void addStarFinish(OperateStarEntity entity) {
                                                if (entity != null && !TextUtils.isEmpty(entity.getTip())) {
                                                    ToastUtils.showNormal(entity.getTip());
                                                }
                                                // startOcr is called directly, so the limit checks
                                                // in gotoYoutuOcr are not repeated after the ad
                                                // reward.
                                                startOcr();
                                            }
                                        });
                                    }
                                    break;
                            }
                        }
                    }).show();
        } else {
            MaterialDialogUtils.showBasicDialog(this, "提示", content)
                    .positiveText("开通VIP会员" + "(" + title + ")")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    GetVipWindowActivity.launchActivity(NewOcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, ocrpayPrefix);
                                    break;
                            }

                        }
                    }).show();
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (mOperateFragment == null) {
            return;
        }
        if (id == R.id.tv_ocr_name) {//标题
            MaterialDialogUtils.showBasicDialog(this, "重命名", "为文件创建新的名字")
                    .input("请输入文件名", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    })
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // An empty name is rejected with a toast, and the old title stays. The
                            // new title is written to the entity only when saveImgFinishAct runs.
                            if (TextUtils.isEmpty(dialog.getInputEditText().getText().toString())) {
                                ToastUtils.showNormal("文件名不能为空");
                                return;
                            }
                            mTvTitle.setText(dialog.getInputEditText().getText());
                        }
                    })
                    .show();
        } else if (id == R.id.tv_ocr_copy) {//复制文本
            UMManager.getInstance().onEvent("wenzishibieye", "复制");
            if (mOperateFragment.isEmpty()) {
                ToastUtils.showNormal("内容为空");
                return;
            }
            // A second tap within 500 ms is ignored, so the clipboard is written only once.
            if (ClickSpeedUtils.isFastDoubleClick(500)) {
                return;
            }
            EventClickReportUtil.getInstance().report(reportName, "copy");
            // Copying is allowed for VIP users and, for others, only while isVipFunction() is
            // false; otherwise the purchase screen opens.
            if (UserInfoController.getInstance().isVip()) {
                ClipData clip = ClipData.newPlainText("text", mOperateFragment.getContent());
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clip);
                ToastUtils.showNormal("已复制到剪切板");
            } else {
                if (!UserInfoController.getInstance().isVipFunction()) {
                    ClipData clip = ClipData.newPlainText("text", mOperateFragment.getContent());
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(clip);
                    ToastUtils.showNormal("已复制到剪切板");
                } else {
                    ToastUtils.showNormal("该功能仅会员可用");
                    GetVipWindowActivity.launchActivity(this, "BaseGetOrRenewVipActivity_type_times", reportName, "");
                }
            }
        } else if (id == R.id.tv_ocr_opento) {//打开文件
            if (mOperateFragment.isEmpty()) {
                ToastUtils.showNormal("内容为空");
            } else {
                // Only the Excel fragment can be opened in another app; for other fragments the
                // button does nothing.
                if (mOperateFragment instanceof OcrYoutuExcelFragment) {
                    ((OcrYoutuExcelFragment) mOperateFragment).openToOtherApp();
                }
            }
        } else if (id == R.id.tv_ocr_check) {   //校对
            EventClickReportUtil.getInstance().report(reportName, "check");
            // Hiding the preview gives the result area the full screen, and the icon switches to
            // show the current state.
            if (isShowProofread) {
                isShowProofread = false;
                photoLayout.setVisibility(View.GONE);
                checkIv.setImageResource(R.mipmap.ic_txtocr_bottpm_point);
            } else {
                isShowProofread = true;
                photoLayout.setVisibility(View.VISIBLE);
                checkIv.setImageResource(R.mipmap.ic_txtocr_toppoint);
            }
        } else if (id == R.id.tv_ocr_share) {   //分享
            UMManager.getInstance().onEvent("wenzishibieye", "分享");
            if (mOperateFragment.isEmpty()) {
                ToastUtils.showNormal("内容为空");
                return;
            }
            if (mOperateFragment == null) {
                return;
            }
            EventClickReportUtil.getInstance().report(reportName, "share");
            // Sharing writes a temp file, so storage permission is requested first; a refusal
            // only shows a toast.
            PermissionCompat.INSTANCE.requestStorePermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        share();
                    } else {
                        ToastUtils.showNormal(getString(R.string.permissionMiss));
                    }
                }
            });

        } else if (id == R.id.tv_ocr_translate) {   //翻译
            UMManager.getInstance().onEvent("wenzishibieye", "翻译");
            if (mOperateFragment.isEmpty()) {
                ToastUtils.showNormal("内容为空");
                return;
            } else {
                EventClickReportUtil.getInstance().report(reportName, "translate");
                LogUtils.e("1111", "TaskVipShowControlUtil.isShowVip():" + TaskVipShowControlUtil.isShowVip() + " UserInfoController.getInstance().ocrIsOpenRecharge():" + UserInfoController.getInstance().ocrIsOpenRecharge());
                // Translation opens for VIP users, or for anyone when recharge is off and
                // isShowVip() is true; otherwise the VIP detail page opens and the global task
                // count is reset to 0.
                if (UserInfoController.getInstance().isVip()) { //如果有会员
                    NewDocumentTranslateActivity.launch(NewOcrActivity.this, mTvTitle.getText().toString(), mImgDaoEntity);
                } else if (!UserInfoController.getInstance().ocrIsOpenRecharge() && TaskVipShowControlUtil.isShowVip()) {
                    NewDocumentTranslateActivity.launch(NewOcrActivity.this, mTvTitle.getText().toString(), mImgDaoEntity);
                } else {
                    VipManager.INSTANCE.showVipDetail(VipPageType.NewOcrActivity);
                    SDAppLication.taskCount = 0;
                }

            }
        }

    }


    /**
     * Shows a tip in the empty fragment without changing the entity's recognition state, unlike
     * showEmptyFragment, which sets it to 2.
     */
    private void showNoFragment(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("data_tips", tips);
        mOperateFragment = new OcrYoutuEmptyFragment();
        showFragment(bundle);
    }


    /**
     * Swaps the current fragment into the result container. commitAllowingStateLoss avoids the
     * exception a normal commit throws once state has been saved, for example when a recognition
     * callback arrives while the screen is in the background. With auto-share on, share() runs
     * after every swap, empty fragments included.
     */
    private void showFragment(Bundle bundle) {
        if (mOperateFragment == null) {
            mOperateFragment = new OcrYoutuEmptyFragment();
        }
        FragmentManager fragmentManag = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManag.beginTransaction();
        Fragment fragment = mOperateFragment.getFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.layout_ocr_result, fragment);
        transaction.commitAllowingStateLoss();
        if (mOpenShare) {//自动弹出分享框
            share();
        }
    }


    /**
     * Card-style types are 1 to 6, 10, 11, 12 and 14; the table type 13 and the high-precision
     * type 16 are not among them.
     */
    public boolean isCardType() {
        switch (mYoutuType.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
            case 11:
            case 12:
            case 14:
                return true;
        }
        return false;
    }


    @Override
    public void startOcr(int ocrType) {
        loadingLayout.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(R.drawable.loading)
                .into(gifIv);
    }

    @Override
    public void ocrTextSuccess(int ocrType, final boolean isEmpty, String textResult) {
        loadingLayout.setVisibility(View.GONE);
        UMManager.getInstance().onEvent("wenzishibieye", titleTv.getText().toString() + ":识别成功");
        if (isEmpty) {//内容为空
            showEmptyFragment(getString(R.string.ocrNoContent));
        } else {
            mImgDaoEntity.setOcrStates(1);
            mImgDaoEntity.setOcrTextYoutu(textResult);
            mImgDaoEntity.setCardType(0);
            mImgDaoEntity.setLastOcrType(0);
            Bundle bundle = new Bundle();
            mOperateFragment = new OcrYoutuTextFragment();
            bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
            showFragment(bundle);
            if (TextUtils.isEmpty(mTvTitle.getText().toString())) {
                mTvTitle.setText(NameUtils.nameFromString(textResult));
            }
        }
    }

    @Override
    public void ocrTableSuccess(int ocrType, boolean isEmpty, String excelPath) {
        loadingLayout.setVisibility(View.GONE);
        UMManager.getInstance().onEvent("wenzishibieye", titleTv.getText().toString() + ":识别成功");
        if (isEmpty) {//内容为空
            showEmptyFragment("未检测到内容");
        } else {
            mImgDaoEntity.setCardType(mYoutuType.getType());
            mImgDaoEntity.setLastOcrType(mYoutuType.getType());
            mImgDaoEntity.setOcrStates(1);
            mImgDaoEntity.setExcelPath(excelPath);
            if (TextUtils.isEmpty(mImgDaoEntity.getName())) {
                mImgDaoEntity.setName(NameUtils.imgs2Excel());
            }
            Bundle bundle = new Bundle();
            mOperateFragment = new OcrYoutuExcelFragment();
            bundle.putSerializable(IMGDAOENTITY, mImgDaoEntity);
            showFragment(bundle);
        }
    }

    @Override
    public void ocrCardSuccess(int ocrType, final boolean isEmpty, List<OcrCardItemEntity> objects) {
        loadingLayout.setVisibility(View.GONE);
        UMManager.getInstance().onEvent("wenzishibieye", titleTv.getText().toString() + ":识别成功");
        if (isEmpty) {//内容为空
            showEmptyFragment("未检测到内容");
        } else {
            mImgDaoEntity.setCardItemList(new ArrayList<>(objects));
            mImgDaoEntity.setCardType(mYoutuType.getType());
            mImgDaoEntity.setLastOcrType(mYoutuType.getType());
            mImgDaoEntity.setOcrStates(1);
            mOperateFragment = new OcrYoutuCardFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgdaoEntity", mImgDaoEntity);
            showFragment(bundle);
            if (objects.size() > 0) {
                OcrCardItemEntity itemItemEntity = objects.get(0);
                mTvTitle.setText(itemItemEntity.getItem() + ":" + itemItemEntity.getItemstring());
            }
        }
    }

    /**
     * State 3 marks a failure; it is set after showEmptyFragment, which sets 2, so 3 is the value
     * that stays on the entity.
     */
    @Override
    public void ocrFail(int ocrType, final String msg, int errorCode) {
        loadingLayout.setVisibility(View.GONE);
        UMManager.getInstance().onEvent("wenzishibieye", titleTv.getText().toString() + ":识别失败");
        // The fragment swap and the state change are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmptyFragment(msg);
                mImgDaoEntity.setOcrStates(3);
            }
        });
    }

    @Override
    public void finishOcr(int ocrType, boolean isCancle) {
        loadingLayout.setVisibility(View.GONE);
        if (isCancle) {
            showNoFragment("取消识别");
        }
    }

    /**
     * Marks the entity with recognition state 2 and shows the given tip in the empty fragment.
     */
    private void showEmptyFragment(String data) {
        mImgDaoEntity.setOcrStates(2);
        Bundle bundle = new Bundle();
        mOperateFragment = new OcrYoutuEmptyFragment();
        bundle.putString("data_tips", data);
        showFragment(bundle);
    }

    @Override
    public void ocrPopupWindowCancle() {
        if (mOcrRecognizer != null) mOcrRecognizer.cancleOcr();
    }

    @Override
    public void onLoadPopupCancle() {
        mOcrRecognizer.cancleOcr();
    }
}
