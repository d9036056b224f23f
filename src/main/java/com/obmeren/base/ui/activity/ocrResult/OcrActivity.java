/*
 * Shows the recognition result for one image record and, when opened in an OCR mode, first runs
 * recognition on it. onCreate reads the record, mode and recognition type from the intent. It then
 * either shows stored results at once or posts gotoYoutuOcr, which checks VIP and count limits
 * before startOcr hands the image to the recognizer. The recognizer callbacks write results onto
 * the shared mImgDaoEntity and swap in a text, table, card or empty fragment through showFragment.
 * mOperateFragment is the one current fragment that copy, share, translate, proofreading and
 * keyboard events act on. saveImgFinishAct persists the record by mode, and the overridden finish
 * returns it to the caller under Resultdata.
 */
package com.obmeren.base.ui.activity.ocrResult;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuFragment;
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
import com.obmeren.base.ui.mvpPage.translate.DocumentTranslateActivity;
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
import com.obmeren.base.view.loadPopupWindow.LoadPopupListener;
import com.obmeren.base.view.loadPopupWindow.LoadPopupWindow;
import com.obmeren.base.view.ocrWindow.OcrPopupWindow;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示Ocr识别结果，需要时先进行Ocr识别
 */
public class OcrActivity extends BaseActivity implements OnClickListener, OcrResultListener, OcrPopupWindow.OcrPopupWindowBack, LoadPopupListener {
    /**
     * Read from OCR_MODE. The mode decides whether onCreate runs recognition, and how
     * saveImgFinishAct and onBackPressed persist the record.
     */
    public static final int MODE_JUSTSHOW = 0;//仅仅用于查看
    public static final int MODE_OCR_NOT_CREATE = 1;//进行ocr识别，更新已有的img
    public static final int MODE_OCR_CREATE = 2;//进行ocr识别并创建

    /**
     * Passed to setResult by the overridden finish on every call, whatever the outcome.
     */
    public static final int ResultCode = 1000;//Activity回传值
    /**
     * Intent key for the Serializable record; onCreate finishes at once when it is absent. The
     * same string is reused as the bundle key that the Excel fragment receives.
     */
    public static final String IMGDAOENTITY = "imgdaoentity";//传入的对象
    public static final String Resultdata = "resultData";// 实体修改完返回的实体
    public static final String OCR_MODE = "ocrMode";//如果直接进行ocr识别，需要此值
    /**
     * Callers must supply this, because onCreate calls getType on it right after initView.
     */
    public static final String YOUTUTYPE = "youtuType";//需要此值
    /**
     * When true, showFragment opens the share menu after every fragment swap.
     */
    public static final String DATA_OPEN_SHARE = "data_open_share";// 打开分享

    /**
     * Tip beside the translate button, shown only while ocrIsOpenRecharge is true.
     */
    private GKImageView mGKtranslateVipTip;

    private RelativeLayout mToolbar;
    //titlebar
    private View photoLayout;
    private View backIv;
    private TextView titleTv;
    private View finishIv;
    private View checkIv;
    private View shareIv;

    private PhotoView mPhotoView;
    private View mVLine;
    /**
     * Filled in from a posted runnable, because getHeight returns 0 until the PhotoView has been
     * laid out.
     */
    private int mPvHeight;
    private FrameLayout mLayoutContainer;
    private TextView mTvTitle;
    private LinearLayout mTvCopy;
    private TextView mTvTranslate;
    private TextView mTvOpenTo;

    /**
     * The record every step reads and mutates: recognition callbacks store results in it,
     * saveImgFinishAct persists it and finish returns it.
     */
    private ImgDaoEntity mImgDaoEntity;//需要加载的img
    /**
     * Stays MODE_JUSTSHOW when the intent carries no OCR_MODE.
     */
    private int mShowMode = MODE_JUSTSHOW;//展示的模式
    private YoutuItemEntity mYoutuType;//原始的OcrType
    /**
     * Null until the first fragment is chosen, so the click handlers, back press and keyboard
     * listener all check it before use.
     */
    private OperateImpl mOperateFragment;
    private boolean mOpenShare = false;
    /**
     * onOperateStarEntityEvent only retries recognition while this is non-null.
     */
    private MaterialDialog mProgressMaterialDialog;
    /**
     * Built lazily by startOcr on the first run and reused for retries.
     */
    private OcrRecognizer mOcrRecognizer;
    private LoadPopupWindow mLoadPopupWindow;
    /**
     * Subscription to the RxBus retry message; it is disposed in onDestroy.
     */
    private Disposable mDisposable_refreshUser;
    /**
     * Analytics name chosen in onCreate, for example "NORMAL_OVERVAL_OcrActivity" when no workflow
     * item is set.
     */
    private String reportName;
    /**
     * Toggled by the check button; true means the photo pane is visible and the fragment is
     * proofreading.
     */
    private boolean isShowProofread = true;
    /**
     * Name the record had on entry. onBackPressed compares it with the title field to detect a
     * rename.
     */
    private String srcTitle = "";
    /**
     * Becomes "share_" only when reportName contains NORMAL_OVERVAL; otherwise null is passed to
     * the share menu.
     */
    private String payPrefix = null;

    /**
     * Fragment variant: the result goes to the fragment's onActivityResult under registerCode. The
     * record and type travel as Serializable extras.
     */
    public static void launchOcrActivityWithResult(Fragment fragment, Activity context, int registerCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode, boolean openShare) {
        Intent intent = new Intent(context, OcrActivity.class);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(OCR_MODE, mode);
        intent.putExtra(YOUTUTYPE, youtuItemEntity);
        intent.putExtra(DATA_OPEN_SHARE, openShare);
        fragment.startActivityForResult(intent, registerCode);
    }

    /**
     * Same as the full fragment variant, with openShare false.
     */
    public static void launchOcrActivityWithResult(Fragment fragment, Activity context, int registerCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode) {
        launchOcrActivityWithResult(fragment,context, registerCode, imgDaoEntity, youtuItemEntity, mode,false);
    }

    /**
     * Activity variant: the result is delivered to context under registerCode.
     */
    public static void launchOcrActivityWithResult(Activity context, int registerCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode, boolean openShare) {
        Intent intent = new Intent(context, OcrActivity.class);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(OCR_MODE, mode);
        intent.putExtra(YOUTUTYPE, youtuItemEntity);
        intent.putExtra(DATA_OPEN_SHARE, openShare);
        context.startActivityForResult(intent, registerCode);
    }

    /**
     * Same as the full Activity variant, with openShare false.
     */
    public static void launchOcrActivityWithResult(Activity context, int registerCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode) {
        launchOcrActivityWithResult(context, registerCode, imgDaoEntity, youtuItemEntity, mode, false);
    }

    //防止弹出键盘时图片随之上移
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before setContentView so the first layout already uses resize mode. The content area
        // then shrinks when the keyboard opens, which the global layout listener reports as a
        // keyboard state change.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr);

        {   //处理intent
            Intent intent = getIntent();
            mImgDaoEntity = (ImgDaoEntity) intent.getSerializableExtra(IMGDAOENTITY);
            mYoutuType = (YoutuItemEntity) intent.getSerializableExtra(YOUTUTYPE);
            // A missing mode falls back to view-only, so no recognition runs.
            mShowMode = intent.getIntExtra(OCR_MODE, MODE_JUSTSHOW);
            mOpenShare = intent.getBooleanExtra(DATA_OPEN_SHARE, false);
            // Returning right after finish keeps the view setup from dereferencing a null record;
            // the caller then receives a null Resultdata.
            if (mImgDaoEntity == null) {
                ToastUtils.showNormal(getString(R.string.dataErr_tryAgain));
                finish();
                return;
            }
        }

        {//指定埋点
            // The workflow item, if any, chooses the analytics prefix. An item whose typeStr is
            // "X" yields "X_OcrActivity".
            if (WorkflowController.getInstance().getAppItem() != null) {
                AppItem appItem = WorkflowController.getInstance().getAppItem();
                // The sign and PDF-preview items share the TAKE_AND_SCAN prefix instead of their
                // own typeStr.
                if (appItem == AppItemCreator.DOCUMENT_SIGN || appItem == AppItemCreator.IMG_PDF_PREVIEW) {
                    reportName = "TAKE_AND_SCAN" + "_" + "OcrActivity";
                } else {
                    reportName = WorkflowController.getInstance().getAppItem().typeStr + "_" + "OcrActivity";
                }
            } else
                reportName = "NORMAL_OVERVAL" + "_" + "OcrActivity";
        }
        //曝光
        EventClickReportUtil.getInstance().report(reportName, "expose");
        // share() repeats this same check before opening the menu.
        if (reportName.contains("NORMAL_OVERVAL")) {
            payPrefix = "share_";
        }
        // initView has to run before the visibility switch below, since it assigns mTvCopy,
        // mTvTranslate and mTvOpenTo. It also reads the record and type, so the intent is handled
        // first.
        initView();
        // Type 13 swaps copy and translate for the open-to button. onClick acts on that button
        // only when the table fragment is shown.
        if (mYoutuType.getType() == 13) {
            mTvCopy.setVisibility(View.GONE);
            mTvTranslate.setVisibility(View.GONE);
            mTvOpenTo.setVisibility(View.VISIBLE);
        } else {
            mTvCopy.setVisibility(View.VISIBLE);
            mTvTranslate.setVisibility(View.VISIBLE);
            mTvOpenTo.setVisibility(View.GONE);
        }
        {//设置标题
            // srcTitle stays "" when the record has no name.
            if (!TextUtils.isEmpty(mImgDaoEntity.getName())) {
                srcTitle = "" + mImgDaoEntity.getName();
            }
        }

        //展示结果
        if (mShowMode == MODE_JUSTSHOW) {
            // View-only mode shows whatever results the record already holds, with no recognition.
            showOcrResult();
        } else {//拿到窗口后进行Ocr
            // Posting defers recognition until onCreate has finished. By then mLoadPopupWindow,
            // created at the end of onCreate, exists for the startOcr(int) callback to show.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    gotoYoutuOcr();
                }
            });
        }
        {//重新Ocr消息监测
            // The bus delivers every String posted, and only "ocr_youtu_retry" triggers a retry.
            // Results are observed on the main thread because gotoYoutuOcr shows dialogs and
            // commits fragments.
            mDisposable_refreshUser = RxBus.singleton().toObservable(String.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String recycler) throws Exception {
                            if (recycler.equals("ocr_youtu_retry")) {
                                EventClickReportUtil.getInstance().report(reportName, "nodate_reocr");
                                gotoYoutuOcr();
                            }
                        }
                    });
        }

        // This overwrites the name showOcrResult may have set. With an empty name the field stays
        // "", so ocrTextSuccess can later fill it from the recognized text.
        mTvTitle.setText(srcTitle);

        //处理键盘高度的变化
        setListenerToRootView();

        {
            // The load popup is created last. The recognizer callbacks show and dismiss it, and
            // its cancel action reaches onLoadPopupCancle.
            mLoadPopupWindow = LoadPopupWindow.create(this);
            mLoadPopupWindow.setLoadPopupListener(this);
        }
    }

    //键盘显示状态变化时通知Fragment
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout pass, so the fragment may get the same status
                // many times. mOperateFragment is read when the listener fires, so a newly swapped
                // fragment receives later changes.
                boolean status = SoftKeyboardUtils.isKeyboardShown(rootView);
                if (mOperateFragment != null)
                    mOperateFragment.softKeyboardStatus(status);
            }
        });
    }

    //展示ocr结果，由多种Fragment负责
    private void showOcrResult() {
        if (mImgDaoEntity == null)
            return;
        Bundle bundle = new Bundle();
        mOperateFragment = null;
        mTvTitle.setText(mImgDaoEntity.getName());
        // The first stored result present wins: card items, then text, then an existing Excel
        // file, else the empty fragment. A record holding both card items and text shows only the
        // cards.
        if (mImgDaoEntity.getCardItemList() != null && mImgDaoEntity.getCardItemList().size() > 0) {
            mOperateFragment = new OcrYoutuCardFragment();
            // Each fragment reads its own key. The card fragment gets "imgdaoEntity" with a
            // capital E, while the Excel branch uses "imgdaoentity".
            bundle.putSerializable("imgdaoEntity", mImgDaoEntity);
        } else if (!TextUtils.isEmpty(mImgDaoEntity.getOcrTextYoutu())) {
            mOperateFragment = new OcrYoutuTextFragment();
            bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
        } else if (FileUtils.exists(mImgDaoEntity.getExcelPath())) {
            bundle.putSerializable("imgdaoentity", mImgDaoEntity);
            mOperateFragment = new OcrYoutuExcelFragment();
        } else {
            mOperateFragment = new OcrYoutuEmptyFragment();
        }
        if (mOperateFragment == null)
            return;
        showFragment(bundle);
    }

    /**
     * EventBus handler run on the main thread. It hides the progress dialog and retries
     * recognition only when that dialog is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperateStarEntityEvent(OperateStarEntity entity) {
        if (mProgressMaterialDialog != null) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            gotoYoutuOcr();
        }
    }

    @Override
    protected synchronized void onDestroy() {
        // Popup and subscription are released after the superclass teardown. Disposing the
        // subscription stops later retry messages from reaching this destroyed activity.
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
     * Binds the title bar and result views and wires their click handlers, then loads the preview
     * image. It reads mYoutuType and mImgDaoEntity, so it has to run after the intent is read.
     */
    private void initView() {
        mToolbar = (RelativeLayout) findViewById(R.id.toolbar);
        backIv = findViewById(R.id.ocr_back_iv);
        titleTv = (TextView) findViewById(R.id.ocr_title_tv);
        finishIv = findViewById(R.id.ocr_topright_tv);
        checkIv = findViewById(R.id.ocrmult_checkTv);
        shareIv = findViewById(R.id.ocrmult_shareTv);
        photoLayout = findViewById(R.id.ocr_photo_layout);
        // With no type, a fixed "recognition result" title is shown instead.
        if (mYoutuType != null) {
            titleTv.setText(mYoutuType.getTitle());
        } else {
            titleTv.setText("识别结果");
        }
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                OcrActivity.this.onBackPressed();
            }
        });
        // The close message is posted before saving, so the camera screen can close regardless of
        // the save outcome.
        finishIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.singleton().post("Close_Camera_Activity");
                saveImgFinishAct();
            }
        });
        // Hiding the photo pane stops proofreading in the fragment, and showing it starts
        // proofreading again. The toggle still flips when no fragment exists yet.
        checkIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventClickReportUtil.getInstance().report(reportName, "check");
                if (isShowProofread) {
                    isShowProofread = false;
                    photoLayout.setVisibility(View.GONE);
                    if (mOperateFragment != null) {
                        mOperateFragment.stopProofread();
                    }
                } else {
                    isShowProofread = true;
                    photoLayout.setVisibility(View.VISIBLE);
                    if (mOperateFragment != null) {
                        mOperateFragment.startProofread();
                    }
                }
            }
        });

        shareIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOperateFragment == null) {
                    return;
                }
                EventClickReportUtil.getInstance().report(reportName, "share");
                // Sharing runs only after storage permission is granted; a denial shows a toast
                // instead.
                PermissionCompat.INSTANCE.requestStorePermission(OcrActivity.this, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            share();
                        } else {
                            ToastUtils.showNormal(getString(R.string.permissionMiss));
                        }
                    }
                });
            }
        });
        // Transparent status bar with dark icons; the statusView placeholder reserves the bar's
        // height in the layout.
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        mVLine = findViewById(R.id.v_ocr_line);
        mPhotoView = (PhotoView) findViewById(R.id.pv_ocr_preview);
        // Posted so the height is read after the first layout pass.
        mPhotoView.post(new Runnable() {
            @Override
            public void run() {
                mPvHeight = mPhotoView.getHeight();
            }
        });
        // The current time as signature, together with skipMemoryCache, keeps Glide from reusing
        // an earlier decode of the same path. A file rewritten in place therefore shows its new
        // content.
        loadGlide(System.currentTimeMillis(), mImgDaoEntity.getResultPath(), mPhotoView);

        mLayoutContainer = (FrameLayout) findViewById(R.id.layout_ocr_result);
        mTvTitle = (TextView) findViewById(R.id.tv_ocr_name);
        mTvTitle.setOnClickListener(this);
        mTvCopy = (LinearLayout) findViewById(R.id.tv_ocr_copy);
        mTvCopy.setOnClickListener(this);
        mTvOpenTo = (TextView) findViewById(R.id.tv_ocr_opento);
        mTvOpenTo.setOnClickListener(this);
        mTvTranslate = (TextView) findViewById(R.id.tv_ocr_translate);
        mTvTranslate.setOnClickListener(this);
        mGKtranslateVipTip = findViewById(R.id.tv_ocr_translate_vip_tip);
        // The tip appears only while recharge is open.
        if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
            mGKtranslateVipTip.setVisibility(View.VISIBLE);
        } else {
            mGKtranslateVipTip.setVisibility(View.GONE);
        }


        loadView();
    }

    private void loadView() {
    }

    /**
     * Shares the single current record through the bottom share menu; it does nothing but show a
     * toast until a fragment exists.
     */
    private void share() {
        if (mOperateFragment == null) {
            ToastUtils.showNormal("无内容");
            return;
        }
        ArrayList<ImgDaoEntity> imgList = new ArrayList<>();
        imgList.add(mImgDaoEntity);
        if (reportName.contains("NORMAL_OVERVAL")) {
            payPrefix = "share_";
        }
        BottomShareMenuFragment.showMenu(this, mImgDaoEntity.getName(), imgList, null, reportName, null, payPrefix, null);
    }

    private void saveImgFinishAct() {//保存至数据库并返回
        // Only the text fragment's edited content is copied back into the record; card and table
        // fragments are not read here.
        if (mOperateFragment != null && mOperateFragment instanceof OcrYoutuTextFragment) {
            mImgDaoEntity.setOcrTextYoutu(mOperateFragment.getContent());
        }
        // The title field becomes the record's name, including any rename made through the dialog.
        mImgDaoEntity.setName(mTvTitle.getText().toString());
        switch (mShowMode) {
            case MODE_JUSTSHOW:
                // In view-only mode, only a record that already has a database id is updated. One
                // without an id is just returned to the caller.
                if (mImgDaoEntity.getId() != null)//存在，则更新
                    DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                break;
            case MODE_OCR_NOT_CREATE:
                // Updated and added to the recent list, but only for records that already have an
                // id.
                if (mImgDaoEntity.getId() != null) {
                    DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                    RecentOcrHelper.addToRecentOcr(mImgDaoEntity);
                }
                break;
            case MODE_OCR_CREATE:
                // A new record is stamped with the current type, marked finished and placed under
                // the main-folder project. mImgDaoEntity is replaced by the object createImg
                // returns, so finish hands the stored record back.
                mImgDaoEntity.setCardType(mYoutuType.getType());
                mImgDaoEntity.setLastOcrType(mYoutuType.getType());
                mImgDaoEntity.setIsFinished(true);
                mImgDaoEntity.setParentProjId(EntityCreatorHelper.creatorProjInMainFloder().getId());
                mImgDaoEntity = DaoDataOperateHelper.getInstance().createImg(mImgDaoEntity);
                {
                    // Opens the parent project and adds the new record to the recent list before
                    // this screen closes.
                    ProjectActivity.startProjectActivity(this, mImgDaoEntity.getParentProjId(), false);
                    RecentOcrHelper.addToRecentOcr(mImgDaoEntity);
                }
                // Saves to the album only when the config flag equals 1, and appends the returned
                // message to the toast.
                if (GKConfigController.getInstance().getConfig().getSaveToAblum() == 1) {
                    String resultMsg = FileUtils.saveToAblum(this, mImgDaoEntity);
                    ToastUtils.showNormal(getString(R.string.savedToAuto) + resultMsg);
                }
                break;
        }

        // The result is set by finish before the close messages go out to the screens that opened
        // this one.
        this.finish();
        RxBus.singleton().post("Close_ImgOcrOperate_Activity");
        // Closes the image-operate and camera screens by class so the user does not return to
        // them.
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
        // With no fragment yet, for example while recognition is pending, back simply finishes.
        if (mOperateFragment != null) {
            switch (mShowMode) {
                case MODE_JUSTSHOW:
                    if (mOperateFragment != null) {
                        // Leaves without asking only when the fragment reports no change and the
                        // title still equals srcTitle.
                        if (!mOperateFragment.isContentChange() && srcTitle.equals(mTvTitle.getText().toString())) {
                            finish();
                        } else {
                            // "Save" saves and leaves, "Cancel" closes the dialog and stays, and
                            // "Exit directly" finishes without saving or setting a result.
                            MaterialDialogUtils.showBasicDialog(this, "是否保存当前内容")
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
                                                OcrActivity.super.finish();
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }
                    break;
                case MODE_OCR_NOT_CREATE:
                    // Re-recognizing an existing record always saves it on back.
                    saveImgFinishAct();
                    break;
                case MODE_OCR_CREATE:
                    // A new record goes through the default back handling, so it is not written to
                    // the database.
                    super.onBackPressed();
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Loads the image at imagePath into the preview, capping Glide's decode size by the file's
     * longest side. It returns without loading when the path is empty or the view is null.
     */
    private void loadGlide(long signature, String imagePath, PhotoView imageView) {
        if (TextUtils.isEmpty(imagePath))
            return;
        if (imageView == null)
            return;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // The longest side in 500-pixel steps picks the cap. A 1200x900 image gives 1200/500 = 2,
        // so the cap is 800x800. 300x200 gives 0 and keeps its own size, and 3100 gives 6, which
        // falls to the default of 2500.
        switch (Math.max(width, height) / 500) {
            case 0:
                break;
            case 1:
                width = 500;
                height = 500;
                break;
            case 2:
                width = 800;
                height = 800;
                break;
            case 3:
                width = 1000;
                height = 1000;
                break;
            case 4:
                width = 1500;
                height = 1500;
                break;
            case 5:
                width = 2000;
                height = 2000;
                break;
            default:
                width = 2500;
                height = 2500;
        }
        // The cap is a square box and fitCenter keeps the aspect ratio, so the 1200x900 example
        // decodes at 800x600.
        RequestOptions requestOptions = new RequestOptions()
                .override(width, height)
                .signature(new ObjectKey(signature))
                .skipMemoryCache(true)
                .dontAnimate()
                .fitCenter();
        Glide.with(this).load(imagePath)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * When true, gotoYoutuOcr skips the VIP-type check once; it is cleared before every
     * recognition.
     */
    private boolean jumpVipLimit;

    /**
     * Gates recognition. Types other than 16 check VIP-only types and the remaining OCR count,
     * showing a prompt plus an empty placeholder when blocked. Type 16 requires a positive cloud
     * count instead. startOcr runs only when no gate returns first.
     */
    private void gotoYoutuOcr() {
        if (mYoutuType.getType() != 16) {
            // Records flagged isFirst skip both the VIP check and the count check.
            if (!jumpVipLimit && mYoutuType.isVipLimit() && !mImgDaoEntity.isFirst && !UserInfoController.getInstance().isVip()) {
                checkVipLimit(false);
                showNoFragment(getString(R.string.vip_limit_use));
                return;
            }
            // A count of 0 blocks recognition, and checkVipLimit(true) picks the
            // no-remaining-count message.
            if (UserInfoController.getInstance().canOcr() == 0 && !mImgDaoEntity.isFirst && mYoutuType.getType() != 16) {
                checkVipLimit(true);
                showNoFragment(getString(R.string.noSurplusOcrTimes));
                return;
            }
        }else{
            // A cloud count of 0 or below shows a purchase dialog and returns without a
            // placeholder, so the current pane stays as it was.
            if(UserInfoController.getInstance().getAvailableUserInfo().getCloud_count()<=0){
                MaterialDialogUtils.showBasicDialog(this, "提示", "抱歉，已经没有更多高精度识别的次数了。")
                        .negativeText("取消")
                        .neutralText("购买更多次数")
                        .onNeutral((dialog, which) -> {
                            GetVipWindowActivity.launchActivity(this, "BaseGetOrRenewVipActivity_type_count", reportName, "ocr_");
                        })
                        .show();
                return;
            }
        }


        // Cleared here so a skip granted once does not carry over to the next attempt.
        jumpVipLimit = false;
        startOcr();
    }

    /**
     * Builds the recognizer once, with ads and its own load window turned off, because this
     * activity shows mLoadPopupWindow in the startOcr(int) callback. It then recognizes the
     * record's OCR result path with the current type.
     */
    private void startOcr() {
        if (mOcrRecognizer == null)
            mOcrRecognizer = OcrRecognizer.Builder
                    .create(this)
                    .setShowAd(false)
                    .setShowLoadWindow(false)
                    .setOcrResultListener(this)
                    .build();
        mOcrRecognizer.ocr(1, mYoutuType.getType(), mImgDaoEntity.getOcrResultPath());
    }

    /**
     * Shows the VIP prompt, where noCount picks the no-remaining-count text over the VIP-privilege
     * text. When ad rewards are on, the dialog also offers watching an ad; that option needs login
     * and then runs startOcr after the star operation reports back.
     */
    private void checkVipLimit(boolean noCount) {
        String purchase;
        // The purchase tip comes from the active config, with a fixed fallback when none is
        // loaded.
        ActivityConfigEntity activityEntity = UserInfoController.getInstance().activeconf();
        if (activityEntity != null && activityEntity.getData() != null) {
            purchase = activityEntity.getData().getPurchasetips();
        } else {
            purchase = "超实惠";
        }
        String content = noCount ? "已没有多余的识别次数，您可以通过成为会员获得此特权。" : mYoutuType.getTitle() + " 是会员特权，您可以通过成为会员获得此特权。";
        if (UserInfoController.getInstance().isOcrAdShow()) {
            MaterialDialogUtils.showBasicDialog(this, "提示", content)
                    .positiveText("开通VIP会员(" + purchase + ")")
                    .negativeText("看广告获取本次权益")
                    .neutralText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    GetVipWindowActivity.launchActivity(OcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, null);
                                    break;
                                case NEGATIVE:

                                    if (!UserInfoController.getInstance().isTokenLogin()) {
                                        ToastUtils.showNormal("请登录");
                                        LoginActivity.startLoginActivity(OcrActivity.this);
                                        return;
                                    }

                                    // Launching the ad and requesting the star operation happen
                                    // together. startOcr is called directly, bypassing
                                    // gotoYoutuOcr's gates, so the ad grants this one recognition.
                                    SplashAdContainerActivity.launch(OcrActivity.this, SplashAdContainerActivity.AdMode.MULT_OCR);
                                    //去广告获得星星
                                    UserInfoController.getInstance().operateStar("adverWithoutStar", new AddStarOnSuccessAndFaultListener() {
                                        @Override
                                        public void addStarFinish(OperateStarEntity entity) {
                                            // The tip is shown only when the returned entity has
                                            // one; recognition starts either way.
                                            if (entity != null && !TextUtils.isEmpty(entity.getTip()))
                                                ToastUtils.showNormal(entity.getTip());
                                            startOcr();
                                        }
                                    });
                                    break;
                                case NEUTRAL:
                                    break;
                            }
                        }
                    })
                    .show();
        } else {
            // Without ad rewards the dialog offers only the VIP purchase button.
            MaterialDialogUtils.showBasicDialog(this, "提示", content)
                    .positiveText("开通VIP会员(" + purchase + ")")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    GetVipWindowActivity.launchActivity(OcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, null);
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        if (mOperateFragment == null) {
            return;
        }
        if (mOperateFragment.isEmpty()) {
            ToastUtils.showNormal("内容为空");
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_ocr_copy) {
            // Ignores a second tap within 500 ms.
            if (ClickSpeedUtils.isFastDoubleClick(500))
                return;
            EventClickReportUtil.getInstance().report(reportName, "copy");
            // Copying is allowed for VIP users, or for anyone while the VIP-function gate is off;
            // otherwise the purchase screen opens.
            if (UserInfoController.getInstance().isVip()) {
                ClipData clipData = ClipData.newPlainText("text", mOperateFragment.getContent());
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showNormal("已复制到剪切板");
            } else if (!UserInfoController.getInstance().isVipFunction()) {
                ClipData clipData = ClipData.newPlainText("text", mOperateFragment.getContent());
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showNormal("已复制到剪切板");
            } else {
                ToastUtils.showNormal("该功能仅会员可用");
                GetVipWindowActivity.launchActivity(OcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, null);
            }
        } else if (id == R.id.tv_ocr_opento) {
            // Open-to acts only when the current fragment is the table fragment.
            if (mOperateFragment instanceof OcrYoutuExcelFragment) {
                ((OcrYoutuExcelFragment) mOperateFragment).openToOtherApp();
            }
        } else if (id == R.id.tv_ocr_translate) {
            LogUtils.e("1111", "TaskVipShowControlUtil.isShowVip():" + TaskVipShowControlUtil.isShowVip() + " UserInfoController.getInstance().ocrIsOpenRecharge():" + UserInfoController.getInstance().ocrIsOpenRecharge());
            EventClickReportUtil.getInstance().report(reportName, "translate");
            // Translation opens for VIP users, or for non-VIP users while recharge is off and
            // isShowVip is true. Otherwise the VIP page opens and taskCount is reset to 0.
            if (UserInfoController.getInstance().isVip()) {
                DocumentTranslateActivity.launch(this, mTvTitle.getText().toString(), mImgDaoEntity);
            } else {
                if (!UserInfoController.getInstance().ocrIsOpenRecharge() && TaskVipShowControlUtil.isShowVip()) {
                    DocumentTranslateActivity.launch(this, mTvTitle.getText().toString(), mImgDaoEntity);
                } else {
                    //打开会员中心
                    VipManager.INSTANCE.showVipDetail(VipPageType.OcrActivity);
                    SDAppLication.taskCount = 0;
                }
            }
        } else if (id == R.id.tv_ocr_name) {
            EventClickReportUtil.getInstance().report(reportName, "write_title");
            // The input value is read only when "OK" is pressed. An empty name shows a toast and
            // leaves the title unchanged; the new name is saved only later by saveImgFinishAct.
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
                            if (TextUtils.isEmpty(dialog.getInputEditText().getText().toString())) {
                                ToastUtils.showNormal("文件名不能为空");
                                return;
                            }
                            mTvTitle.setText(dialog.getInputEditText().getText());
                        }
                    })
                    .show();
        }
    }


    /**
     * Swaps in the empty fragment with tips, without touching the record's OCR state, unlike
     * showEmptyFragment.
     */
    private void showNoFragment(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("data_tips", tips);
        mOperateFragment = new OcrYoutuEmptyFragment();
        showFragment(bundle);
    }

    /**
     * Commits mOperateFragment into layout_ocr_result with bundle as its arguments, falling back
     * to the empty fragment when none is set. commitAllowingStateLoss lets callbacks that arrive
     * after state saving still swap the pane. With openShare set, the share menu follows every
     * swap, empty results included.
     */
    private void showFragment(Bundle bundle) {
        if (mOperateFragment == null)
            mOperateFragment = new OcrYoutuEmptyFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = mOperateFragment.getFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.layout_ocr_result, fragment);
        fragmentTransaction.commitAllowingStateLoss();
        if (mOpenShare) {
            share();
        }
    }

    /**
     * True only for types 1 to 6, 10, 11, 12 and 14; any other value, 13 and 16 included, returns
     * false.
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
            default:
                return false;
        }
    }

    @Override
    public void startOcr(int ocrMode) {
        mLoadPopupWindow.show();
        mLoadPopupWindow.setProgressTitle("正在识别...");
    }

    @Override
    public void ocrTextSuccess(int ocrMode, boolean isEmpty, String text) {
        if (isEmpty) {
            showEmptyFragment(getString(R.string.ocrNoContent));
        } else {
            mImgDaoEntity.setOcrStates(1);
            mImgDaoEntity.setOcrTextYoutu(text);
            mImgDaoEntity.setCardType(0);
            mImgDaoEntity.setLastOcrType(0);

            Bundle bundle = new Bundle();
            mOperateFragment = new OcrYoutuTextFragment();
            bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
            showFragment(bundle);

            if (TextUtils.isEmpty(mTvTitle.getText().toString())) {
                mTvTitle.setText(NameUtils.nameFromString(text));
            }
        }
    }

    @Override
    public void ocrTableSuccess(int ocrMode, boolean isEmpty, String excelPath) {
        if (isEmpty) {
            showEmptyFragment("未检测到内容");
        } else {
            mImgDaoEntity.setCardType(mYoutuType.getType());
            mImgDaoEntity.setLastOcrType(mYoutuType.getType());
            mImgDaoEntity.setOcrStates(1);
            mImgDaoEntity.setExcelPath(excelPath);

            Bundle bundle = new Bundle();
            mOperateFragment = new OcrYoutuExcelFragment();
            // IMGDAOENTITY holds the same string as the literal key in showOcrResult, so both
            // routes give the Excel fragment the record under one key.
            bundle.putSerializable(IMGDAOENTITY, mImgDaoEntity);
            showFragment(bundle);
        }
    }

    @Override
    public void ocrCardSuccess(int ocrMode, boolean isEmpty, List<OcrCardItemEntity> items) {
        if (isEmpty) {
            showEmptyFragment("未检测到内容");
        } else {
            mImgDaoEntity.setCardItemList(new ArrayList<>(items));
            mImgDaoEntity.setCardType(mYoutuType.getType());
            mImgDaoEntity.setLastOcrType(mYoutuType.getType());
            mImgDaoEntity.setOcrStates(1);

            mOperateFragment = new OcrYoutuCardFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgdaoEntity", mImgDaoEntity);
            showFragment(bundle);

            if (items.size() > 0) {
                OcrCardItemEntity cardItem = items.get(0);
                mTvTitle.setText(cardItem.getItem() + ":" + cardItem.getItemstring());
            }
        }

    }

    @Override
    public void ocrFail(int ocrMode, final String msg, int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showEmptyFragment(msg);
                mImgDaoEntity.setOcrStates(3);
            }
        });
    }

    @Override
    public void finishOcr(int ocrMode, boolean isCancel) {
        if (isCancel) {
            showNoFragment("取消识别");
        }
        mLoadPopupWindow.dismiss();
    }


    /**
     * Marks the record as state 2 and shows the empty fragment with msg as its tips.
     */
    private void showEmptyFragment(String msg) {
        mImgDaoEntity.setOcrStates(2);
        Bundle bundle = new Bundle();
        mOperateFragment = new OcrYoutuEmptyFragment();
        bundle.putString("data_tips", msg);
        showFragment(bundle);
    }

    @Override
    public void ocrPopupWindowCancle() {
        if (mOcrRecognizer != null) {
            mOcrRecognizer.cancleOcr();
        }
    }

    @Override
    public void onLoadPopupCancle() {
        mOcrRecognizer.cancleOcr();
    }
}
