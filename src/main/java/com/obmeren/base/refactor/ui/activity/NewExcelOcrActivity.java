/*
 * Shows the result of recognizing text, card fields or a table from a stored image, and can either
 * display a stored result or run a new recognition when opened. Callers start it for a result with
 * an ImgDaoEntity, a YoutuItemEntity type and a mode. onCreate reads these, then either builds the
 * result fragment from stored fields or posts gotoYoutuOcr, which checks login, counts and
 * membership before OcrRecognizer runs. The OcrResultListener callbacks update the entity and swap
 * in a text, table, card or empty fragment held in mOperateFragment, which copy, share, translate
 * and back then read. saveImgFinishAct writes the entity to the database according to the mode,
 * and the overridden finish hands the entity back to the caller.
 */
package com.obmeren.base.refactor.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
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
import com.obmeren.base.ui.mvpPage.cameraPage.SingleCameraActivity;
import com.obmeren.base.ui.mvpPage.drawAd.NewDrawAdActivity;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.dialog.ExcelCommAdTipDialog;
import com.obmeren.base.ui.view.dialog.ExcelVipTipDialog;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.checkView.NavigationCheckView;
import com.obmeren.base.view.loadPopupWindow.LoadPopupListener;
import com.obmeren.base.view.loadPopupWindow.LoadPopupWindow;
import com.obmeren.base.view.ocrWindow.OcrPopupWindow;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the title and bottom actions, as the listener for recognition
 * callbacks, and as the listener for two cancel hooks that both lead to cancelling the recognizer.
 */
public class NewExcelOcrActivity extends BaseActivity implements View.OnClickListener, OcrResultListener, OcrPopupWindow.OcrPopupWindowBack, LoadPopupListener {
    /**
     * Intent and Bundle key for the ImgDaoEntity. The table fragment also receives the entity
     * under this key.
     */
    public static final String IMGDAOENTITY = "imgdaoentity";
    public static final String OCR_MODE = "ocrMode";
    /**
     * Intent key for the YoutuItemEntity whose getType() selects the recognition kind and the
     * fragment shown.
     */
    public static final String YOUTUTYPE = "youtuType";
    /**
     * Key under which finish puts the current entity in the result intent.
     */
    public static final String Resultdata = "resultData";
    /**
     * Result code passed to setResult by the overridden finish, whatever the mode.
     */
    public static final int ResultCode = 1000;
    public static final int MODE_JUSTSHOW = 0;//只展示数据
    public static final int MODE_OCR_NOT_CREATE = 1;//识别，不新建文件
    public static final int MODE_OCR_CREATE = 2;//识别、新建文件
    public static final String MODE_JUST_SHOW = "mode_just_show";
    /**
     * Intent key for a flag. When it is true, showFragment opens the share menu after every
     * fragment swap.
     */
    public static final String DATA_OPEN_SHARE = "data_open_share";

    /**
     * 启动OCR结果
     */
    public static void launchOcrActivityWithResult(Fragment context, Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode, boolean open) {
        // The Intent is built from the activity, but startActivityForResult is called on the
        // fragment, so the fragment receives the result.
        Intent intent = new Intent(activity, NewExcelOcrActivity.class);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(OCR_MODE, mode);
        intent.putExtra(YOUTUTYPE, youtuItemEntity);
        intent.putExtra(DATA_OPEN_SHARE, open);
        context.startActivityForResult(intent, requestCode);
    }

    public static void launchOcrActivityWithResult(Fragment context, Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode) {
        // Same as the fragment launcher, with auto-share turned off.
        launchOcrActivityWithResult(context, activity, requestCode, imgDaoEntity, youtuItemEntity, mode, false);
    }

    public static void launchOcrActivityWithResult(Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode, boolean open) {
        // The activity both builds the Intent and receives the result under requestCode.
        Intent intent = new Intent(activity, NewExcelOcrActivity.class);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        intent.putExtra(OCR_MODE, mode);
        intent.putExtra(YOUTUTYPE, youtuItemEntity);
        intent.putExtra(DATA_OPEN_SHARE, open);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchOcrActivityWithResult(Activity activity, int requestCode, ImgDaoEntity imgDaoEntity, YoutuItemEntity youtuItemEntity, int mode) {
        // Same as the activity launcher, with auto-share turned off.
        launchOcrActivityWithResult(activity, requestCode, imgDaoEntity, youtuItemEntity, mode, false);
    }

    /**
     * 显示文件名的TextView
     */
    private TextView mTvTitle;
    /**
     * 显示图片的PhotoView
     */
    private PhotoView mPhotoView;
    /**
     * Filled in once, after the PhotoView's first layout pass; before that, getHeight returns 0.
     */
    private int mPvHeight;
    private TextView mTitleTv;
    private ImageView backIv;
    private TextView openOther;

    private FrameLayout mLayoutContainer;
    private LoadPopupWindow mLoadPopupWindow;
    private ImgDaoEntity mImgDaoEntity;
    /**
     * The single current result page. It is replaced on every showFragment path. While it is null,
     * onClick ignores every click and onBackPressed only finishes.
     */
    private OperateImpl mOperateFragment;//当前操作Fragment
    private YoutuItemEntity mYoutuType;//当前OcrType
    private View mVLine;
    private NavigationCheckView mTvCopy;
    private NavigationCheckView mTvTranslate;
    private LinearLayout mTvOpenTo;

    /**
     * Holds one of the three MODE constants. It decides whether onCreate shows stored data or runs
     * recognition, what the top-right button says, and how saveImgFinishAct persists the entity.
     */
    private int mShowMode = MODE_JUSTSHOW;
    private OcrRecognizer mOcrRecognizer;
    /**
     * RxBus string subscription made in onCreate. onDestroy disposes of it so retry events stop
     * reaching a destroyed page.
     */
    private Disposable mDisposable_refreshUser;
    private GKImageView mGKtranslateVipTip;
    /**
     * While true, gotoYoutuOcr skips the membership-only check. It is reset to false just before
     * each recognition starts.
     */
    private boolean jumpVipLimit;
    /**
     * While this is non-null, an OperateStarEntity event hides the dialog and reruns recognition.
     */
    private MaterialDialog mProgressMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The resize mode lets the window shrink when the keyboard opens, so the global layout
        // listener sees the change and passes it to the fragment.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_excel_ocr);

        Intent intent = getIntent();
        // The extras are read before any view work because initView loads the preview from the
        // entity's paths.
        mImgDaoEntity = (ImgDaoEntity) intent.getSerializableExtra(IMGDAOENTITY);
        mYoutuType = (YoutuItemEntity) intent.getSerializableExtra(YOUTUTYPE);
        mShowMode = intent.getIntExtra(OCR_MODE, MODE_JUSTSHOW);
        mOpenShare = intent.getBooleanExtra(DATA_OPEN_SHARE, false);
        // Without an entity nothing can be shown. The page shows a toast and returns before any
        // view is bound, and finish puts a null entity in the result.
        if (mImgDaoEntity == null) {
            ToastUtils.showNormal(getString(R.string.dataErr_tryAgain));
            finish();
            return;
        }
        // Set before initView because the click handlers and dialogs pass reportName to reporting
        // and purchase launches.
        reportName = "OCR_EXCEL_NewExcelOcrActivity";
        EventClickReportUtil.getInstance().report(reportName, "expose");
        initView();

        // For type 13, copy and translate are hidden and the tv_ocr_retry view is shown; clicking
        // that view reruns recognition. Every other type shows copy and translate instead.
        if (mYoutuType.getType() == 13) {
            mTvCopy.setVisibility(View.GONE);
            mTvTranslate.setVisibility(View.GONE);
            mTvOpenTo.setVisibility(View.VISIBLE);
        } else {
            mTvCopy.setVisibility(View.VISIBLE);
            mTvTranslate.setVisibility(View.VISIBLE);
            mTvOpenTo.setVisibility(View.GONE);
        }
        // srcTitle keeps the name as it was on entry. onBackPressed compares it with the title to
        // spot a rename. An empty name leaves srcTitle as "".
        if (!TextUtils.isEmpty(mImgDaoEntity.getName())) {
            srcTitle = mImgDaoEntity.getName() + "";
        }
        // Just-show mode builds the page from stored fields. The other modes post gotoYoutuOcr to
        // the decor view, so it runs after onCreate has returned; by then mLoadPopupWindow,
        // created further down, exists for the startOcr(int) callback to show.
        if (mShowMode == MODE_JUSTSHOW) {
            showOcrResult();
        } else {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    gotoYoutuOcr();
                }
            });
        }
        // Results are observed on the main thread. Only the string "ocr_youtu_retry" has an
        // effect, and it reruns the full gated recognition path; other strings are ignored.
        mDisposable_refreshUser = RxBus.singleton().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("ocr_youtu_retry")) {
                    gotoYoutuOcr();
                }
            }
        });
        // Overwrites the title that showOcrResult may have set, using the entry name or "".
        mTvTitle.setText(srcTitle);
        setListenerToRootView();
        // The popup's cancel is routed to onLoadPopupCancle, which cancels the running
        // recognition.
        mLoadPopupWindow = LoadPopupWindow.create(this);
        mLoadPopupWindow.setLoadPopupListener(this);

    }

    /**
     * On every global layout pass of the decor view, tells the current fragment whether the soft
     * keyboard is showing. Before a fragment exists, the result is dropped.
     */
    private void setListenerToRootView() {
        final View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boolean keyboardShown = SoftKeyboardUtils.isKeyboardShown(rootView);
                    if (mOperateFragment != null) {
                        mOperateFragment.softKeyboardStatus(keyboardShown);
                    }
                }
            });
    }

    //展示Ocr的结果
    private void showOcrResult() {
        // Picks the fragment from the type and the stored data. Type 13 gets the table page if the
        // Excel file exists, otherwise the empty page. Card types try the card list, then the
        // text, then the Excel file, then empty. All other types get text or empty. For example,
        // type 2 with an empty card list but stored text gets the text page.
        if (mImgDaoEntity == null) return;
        Bundle bundle = new Bundle();
        mOperateFragment = null;
        mTvTitle.setText(mImgDaoEntity.getName());
        if (mYoutuType.getType() == 13) {
            if (FileUtils.exists(mImgDaoEntity.getExcelPath())) {
                bundle.putSerializable(IMGDAOENTITY, mImgDaoEntity);
                mOperateFragment = new OcrYoutuExcelFragment();
            } else {
                mOperateFragment = new OcrYoutuEmptyFragment();
            }
        } else {
            if (isCardType()) {
                if (mImgDaoEntity.getCardItemList() != null && mImgDaoEntity.getCardItemList().size() > 0) {
                    mOperateFragment = new OcrYoutuCardFragment();
                    // This key differs from IMGDAOENTITY only in letter case; Bundle treats them
                    // as two separate keys.
                    bundle.putSerializable("imgdaoEntity", mImgDaoEntity);
                } else if (!TextUtils.isEmpty(mImgDaoEntity.getOcrTextYoutu())) {
                    mOperateFragment = new OcrYoutuTextFragment();
                    bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
                } else if (FileUtils.exists(mImgDaoEntity.getExcelPath())) {
                    bundle.putSerializable(IMGDAOENTITY, mImgDaoEntity);
                    mOperateFragment = new OcrYoutuExcelFragment();
                } else {
                    mOperateFragment = new OcrYoutuEmptyFragment();
                }
            } else {
                if (!TextUtils.isEmpty(mImgDaoEntity.getOcrTextYoutu())) {
                    mOperateFragment = new OcrYoutuTextFragment();
                    bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
                } else {
                    mOperateFragment = new OcrYoutuEmptyFragment();
                }
            }
        }
        if (null == mOperateFragment) return;
        showFragment(bundle);
    }

    /**
     * EventBus delivers this on the main thread. It acts only while the progress dialog is set,
     * then restarts the gated recognition path.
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

    private RelativeLayout photoLayout;

    private ImageView checkIv;

    private LinearLayout checkTv;

    private View lineView;
    /**
     * 分享
     */
    private LinearLayout shareTv;

    /**
     * Binds views and wires listeners. mImgDaoEntity must already be set because the preview is
     * loaded from its getResultPath here.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mTitleTv = findViewById(R.id.ocr_title_tv);
        backIv = findViewById(R.id.ocr_back_iv);
        openOther = findViewById(R.id.ocr_otherapp_tv);
        lineView = findViewById(R.id.line_view);
        // Falls back to a fixed title when no type was passed.
        if (mYoutuType != null) {
            mTitleTv.setText(mYoutuType.getTitle());
        } else {
            mTitleTv.setText("识别结果");
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In just-show mode the button acts only when the table page is current. Members, and
        // non-members while isVipFunction is false, open the table in another app; otherwise a
        // toast and the purchase page follow. In the other modes it closes the camera page through
        // RxBus, then saves and leaves.
        openOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowMode == MODE_JUSTSHOW) {
                    if (mOperateFragment instanceof OcrYoutuExcelFragment) {
                        if (UserInfoController.getInstance().isVip()) {
                            ((OcrYoutuExcelFragment) mOperateFragment).openToOtherApp();
                        } else {
                            if (!UserInfoController.getInstance().isVipFunction()) {
                                ((OcrYoutuExcelFragment) mOperateFragment).openToOtherApp();
                            } else {
                                ToastUtils.showNormal("该功能仅会员可用");
                                GetVipWindowActivity.launchActivity(NewExcelOcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, payPrefix);
                            }
                        }
                    }
                } else {
                    RxBus.singleton().post("Close_Camera_Activity");
                    saveImgFinishAct();
                }
            }
        });
        mVLine = findViewById(R.id.v_ocr_line);
        mPhotoView = (PhotoView) findViewById(R.id.pv_ocr_preview);
        // The height is read in a posted runnable because the view has not been measured yet
        // during onCreate.
        mPhotoView.post(new Runnable() {
            @Override
            public void run() {
                mPvHeight = mPhotoView.getHeight();
            }
        });
        // The current time is used as the Glide signature, so an image rewritten at the same path
        // is not served from an older cache entry.
        loadGlide(System.currentTimeMillis(), mImgDaoEntity.getResultPath(), mPhotoView);

        mLayoutContainer = (FrameLayout) findViewById(R.id.layout_ocr_result);


        /**
         * 显示名称布局
         */
        mTvTitle = findViewById(R.id.tv_ocr_name);
        // The title and the bottom actions below all share this activity's onClick, which branches
        // on the view id.
        mTvTitle.setOnClickListener(this);

        /*复制*/
        mTvCopy = findViewById(R.id.tv_ocr_copy);
        mTvCopy.setOnClickListener(this);

        /*重新识别*/
        mTvOpenTo = findViewById(R.id.tv_ocr_retry);
        mTvOpenTo.setOnClickListener(this);
        /*翻译*/
        mTvTranslate = findViewById(R.id.tv_ocr_translate);
        mTvTranslate.setOnClickListener(this);

        /*对照*/
        checkTv = findViewById(R.id.tv_ocr_check);
        checkTv.setOnClickListener(this);
        checkIv = findViewById(R.id.ocr_check_iv);

        /*分享*/
        shareTv = findViewById(R.id.tv_ocr_share);
        shareTv.setOnClickListener(this);

        /*图片部分*/
        photoLayout = (RelativeLayout) findViewById(R.id.rl_ocr_photo);
        photoLayout.setOnClickListener(this);

        mGKtranslateVipTip = (GKImageView) findViewById(R.id.tv_ocr_translate_vip_tip);
        // The small tip icon on the translate action is shown only while ocrIsOpenRecharge returns
        // true.
        if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
            mGKtranslateVipTip.setVisibility(View.VISIBLE);
        } else {
            mGKtranslateVipTip.setVisibility(View.GONE);
        }

        // Must run after mToolbar and openOther are bound, or the null check in loadView stops it.
        loadView();
    }

    private RelativeLayout mToolbar;

    /**
     * 根据模式设置右上角按钮文字
     */
    private void loadView() {
        // The label depends only on mShowMode: just-show offers opening in another app, and the
        // recognition modes offer finishing.
        if (mToolbar == null) return;
        if (mToolbar != null) {
            if (mShowMode == MODE_JUSTSHOW) {
                openOther.setText("其他应用打开");
            } else {
                openOther.setText("完成");
            }
        }
    }

    /**
     * Read from DATA_OPEN_SHARE in onCreate and checked by showFragment after each swap.
     */
    private boolean mOpenShare = false;
    /**
     * Passed unchanged to the purchase page and the share menu, together with reportName.
     */
    private String payPrefix;
    private String sharePrefix;
    private String reportName;

    /**
     * Type 13 shares a copy of the Excel file made in a temporary folder, named by
     * NameUtils.createXlsName from the current time. Other types share the recognized text. Both
     * menus are opened on SDAppLication.mCurrentActivity cast to FragmentActivity, so it must be a
     * FragmentActivity when this runs.
     */
    private void share() {
        if (mOperateFragment == null) {
            ToastUtils.showNormal("无内容");
            return;
        }
        LogUtils.e("1111", "ocr:" + WorkflowController.getInstance().getAppOverseer().getAppItem().type);
        List<ImgDaoEntity> data = new ArrayList<>();
        data.add(mImgDaoEntity);
        if (mYoutuType.getType() == 13) {
            String savePathTmp = FileUtils.getMinuteTempFile() + NameUtils.createXlsName(System.currentTimeMillis());
            File savePathFile = new File(savePathTmp);
            // Removes any file already at the temporary path so that the copy starts fresh.
            if (savePathFile.exists()) FileUtils.deleteFile(savePathTmp);
            String excelTmpPath = FileUtils.copyFile(mImgDaoEntity.getExcelPath(), savePathTmp);
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(excelTmpPath);
            // The share menu shows the temporary file's name, not the stored entity's name.
            String fileName = savePathFile.getName();
            FileBottomShareMenuFragment.showMenu((FragmentActivity) SDAppLication.mCurrentActivity, fileName, null, null, urlList, 2, reportName, sharePrefix, payPrefix, null);
        } else {
            ArrayList<String> urlList = new ArrayList<>();
            // The recognized text is passed both as the content argument and as the single list
            // element.
            urlList.add(mImgDaoEntity.getOcrTextYoutu());
            FileBottomShareMenuFragment.showMenuImg((FragmentActivity) SDAppLication.mCurrentActivity, mImgDaoEntity.getName(), null, mImgDaoEntity.getOcrTextYoutu(), urlList, 5, false, reportName, sharePrefix, payPrefix, null);
        }
    }

    /**
     * 保存mImgDaoEntity并结束NewExcelOcrActivity
     */
    private void saveImgFinishAct() {
        // Takes edits back from the page, persists the entity by mode, then leaves and closes the
        // pages that led here. Edited text is taken only from the text page, and the title
        // replaces the name only when it is non-empty.
        if (null != mOperateFragment && mOperateFragment instanceof OcrYoutuTextFragment) {
            mImgDaoEntity.setOcrTextYoutu(mOperateFragment.getContent());
        }
        if (!TextUtils.isEmpty(mTvTitle.getText().toString())) {
            mImgDaoEntity.setName(mTvTitle.getText().toString());
        }
        switch (mShowMode) {
            case MODE_JUSTSHOW://只展示时只更新结果
                // An entity without an id has no database row, so nothing is written in this case.
                if (mImgDaoEntity.getId() != null)
                    DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                break;
            case MODE_OCR_CREATE://识别后新建文件
                // Marks the entity finished with the chosen type and files it under the
                // main-folder project before the row is created.
                mImgDaoEntity.setCardType(mYoutuType.getType());
                mImgDaoEntity.setLastOcrType(mYoutuType.getType());
                mImgDaoEntity.setIsFinished(true);
                mImgDaoEntity.setParentProjId(EntityCreatorHelper.creatorProjInMainFloder().getId());
                // Reassigned to the created entity so that the project page, the recent list and
                // the result intent all use it.
                mImgDaoEntity = DaoDataOperateHelper.getInstance().createImg(mImgDaoEntity);
                ProjectActivity.startProjectActivity(NewExcelOcrActivity.this, mImgDaoEntity.getParentProjId(), false);
                RecentOcrHelper.addToRecentOcr(mImgDaoEntity);

                // Only when the config value is 1 is the image saved to the album; the toast
                // appends the value returned by saveToAblum.
                if (GKConfigController.getInstance().getConfig().getSaveToAblum() == 1) {
                    ToastUtils.showNormal(getString(R.string.savedToAuto) + FileUtils.saveToAblum(NewExcelOcrActivity.this, mImgDaoEntity));
                }
                break;
            case MODE_OCR_NOT_CREATE://只保存数据
                // Without an id there is no row to update, so the recent list is left alone as
                // well.
                if (mImgDaoEntity.getId() != null) {
                    DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
                    RecentOcrHelper.addToRecentOcr(mImgDaoEntity);
                }
                break;
        }
        // finish runs first, setting the result; the close events posted after it then close the
        // operation-type and camera pages.
        finish();
        RxBus.singleton().post("Close_ImgOcrOperate_Activity");//关闭ocr操作类型页面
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
                    if (null != mOperateFragment) {
                        if (mOperateFragment.isContentChange() || (!srcTitle.equals(mTvTitle.getText().toString()))) {
                            // The positive button saves and leaves, and the neutral button leaves
                            // without saving. No negative text is set, so the NEGATIVE branch only
                            // dismisses the dialog.
                            MaterialDialogUtils.showBasicDialog(NewExcelOcrActivity.this, "是否保存当前内容").positiveText("保存修改").neutralText("直接退出").onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which == DialogAction.POSITIVE) {//保存
                                        saveImgFinishAct();
                                    } else if (which == DialogAction.NEGATIVE) {
                                        dialog.dismiss();
                                    } else if (which == DialogAction.NEUTRAL) {
                                        NewExcelOcrActivity.super.finish();
                                    }
                                }
                            }).show();
                        } else {
                            saveImgFinishAct();
                        }
                    }
                    break;
                case MODE_OCR_NOT_CREATE:
                    saveImgFinishAct();
                    break;
                case MODE_OCR_CREATE:
                    super.onBackPressed();//新建模式返回直接返回
                    break;
            }
        } else {
            finish();
        }
    }

    //加载图片
    private void loadGlide(long signature, String path, PhotoView photoView) {
        if (TextUtils.isEmpty(path)) {
            return;
        } else if (null == photoView) {
            return;
        }
        int newWidthInt, newheightInt;
        int scale;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        scale = Math.max(width, height) / 500;//缩小倍数

        switch (scale) {
            case 1:
                newWidthInt = 500;
                newheightInt = 500;
                break;
            case 2:
                newWidthInt = 800;
                newheightInt = 800;
                break;
            case 3:
                newWidthInt = 1000;
                newheightInt = 1000;
                break;
            case 4:
                newWidthInt = 1500;
                newheightInt = 1500;
                break;
            case 5:
                newWidthInt = 2000;
                newheightInt = 2000;
                break;
            case 0:
                newWidthInt = width;
                newheightInt = height;
                break;
            default:
                newWidthInt = 2500;
                newheightInt = 2500;
                break;
        }

        // override caps the decode size while fitCenter keeps the aspect ratio. skipMemoryCache
        // and the time signature make each call load the file anew.
        RequestOptions requestOptions = new RequestOptions().override(newWidthInt, newheightInt).signature(new ObjectKey(signature)).skipMemoryCache(true).dontAnimate().fitCenter();
        Glide.with(this).load(path).apply(requestOptions).into(photoView);
    }

    /**
     * Gates recognition before startOcr. Type 13 needs a logged-in user, otherwise the login page
     * opens. Type 16 needs a cloud count above zero, otherwise a purchase dialog appears. Other
     * types stop for non-members when the type is membership-only, unless the entity isFirst or
     * jumpVipLimit is set.
     */
    private void gotoYoutuOcr() {
        if (mYoutuType.getType() == 13 && !UserInfoController.getInstance().isUserLogin()) {
            LoginActivity.startLoginActivity(NewExcelOcrActivity.this);
            return;
        } else if (mYoutuType.getType() == 16) {
            if (UserInfoController.getInstance().getAvailableUserInfo().getCloud_count() <= 0) {
                MaterialDialogUtils.showBasicDialog(NewExcelOcrActivity.this, "提示", "抱歉，已经没有更多高精度识别的次数了。")
                        .negativeText("取消").neutralText("购买更多次数")
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                GetVipWindowActivity.launchActivity(NewExcelOcrActivity.this, "BaseGetOrRenewVipActivity_type_count", reportName, payPrefix);
                            }
                        }).show();
                return;
            }
        } else {
            if (!jumpVipLimit && mYoutuType.isVipLimit() && !mImgDaoEntity.isFirst && !UserInfoController.getInstance().isVip()) {
                checkVipLimit(false);
                showNoFragment(getString(R.string.vip_limit_use));
                return;
            }
        }

        // The count check then applies to all types except 16. For example, a logged-in type 13
        // user with canOcr() at 0 and isFirst false gets the out-of-count dialog and an empty
        // page.
        if (UserInfoController.getInstance().canOcr() == 0 && !mImgDaoEntity.isFirst && mYoutuType.getType() != 16) {
            checkVipLimit(true);
            showNoFragment(getString(R.string.noSurplusOcrTimes));
            return;
        }
        jumpVipLimit = false;
        startOcr();
    }

    /**
     * Builds one recognizer on first use and reuses it for retries. Its own ad and load window are
     * turned off because this page shows LoadPopupWindow in the startOcr(int) callback. It
     * recognizes getOcrResultPath, not the previewed getResultPath, with request code 1.
     */
    private void startOcr() {
        if (null == mOcrRecognizer) {
            mOcrRecognizer = OcrRecognizer.Builder.create(this).setShowAd(false).setShowLoadWindow(false).setOcrResultListener(this).build();
        }
        mOcrRecognizer.ocr(1, mYoutuType.getType(), mImgDaoEntity.getOcrResultPath());
    }

    /**
     * Shows the membership dialog. unlockLimit picks the out-of-count message over the
     * membership-only message. The purchase tip comes from the active config when present,
     * otherwise a fixed text. When ads are enabled, an ad button is added alongside the VIP and
     * cancel buttons.
     */
    private void checkVipLimit(final boolean unlockLimit) {
        ActivityConfigEntity config = UserInfoController.getInstance().activeconf();
        String vipTips;
        if (config != null && config.getData() != null) {
            vipTips = config.getData().getPurchasetips();
        } else {
            vipTips = "超实惠";
        }

        String msgStr = unlockLimit ? "已没有多余的识别次数，您可以通过成为会员获得此特权。" : mYoutuType.getTitle() + " 是会员特权，您可以通过成为会员获得此特权。";
        if (UserInfoController.getInstance().isOcrAdShow()) {
            MaterialDialogUtils.showBasicDialog(NewExcelOcrActivity.this, "提示", msgStr)
                    .positiveText("开通VIP会员(" + vipTips + ")").negativeText("看广告获取本次权益").neutralText("取消")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    GetVipWindowActivity.launchActivity(NewExcelOcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, payPrefix);
                                    break;
                                case NEGATIVE://观看广告
                                    // Watching an ad requires a token login; without it the login
                                    // page opens and recognition does not start.
                                    if (!UserInfoController.getInstance().isTokenLogin()) {
                                        ToastUtils.showNormal("请登录");
                                        LoginActivity.startLoginActivity(NewExcelOcrActivity.this);
                                        return;
                                    }

                                    // Starts the ad and the star request together. The callback
                                    // starts recognition directly through startOcr, bypassing the
                                    // gates in gotoYoutuOcr, even when starEntity is null.
                                    SplashAdContainerActivity.launch(NewExcelOcrActivity.this, SplashAdContainerActivity.AdMode.MULT_OCR);
                                    UserInfoController.getInstance().operateStar("adverWithoutStar", new AddStarOnSuccessAndFaultListener() {
                                        @Override
                                        public void addStarFinish(OperateStarEntity starEntity) {
                                            if (starEntity == null || TextUtils.isEmpty(starEntity.getTip())) {

                                            } else {
                                                ToastUtils.showNormal(starEntity.getTip());
                                            }
                                            startOcr();
                                        }
                                    });
                                    break;
                            }
                        }
                    }).show();
        } else {
            MaterialDialogUtils.showBasicDialog(NewExcelOcrActivity.this, "提示", msgStr)
                    .positiveText("开通VIP会员(" + vipTips + ")")
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    GetVipWindowActivity.launchActivity(NewExcelOcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, payPrefix);
                                    break;
                            }
                        }
                    }).show();
        }

    }

    /**
     * 进入页面时的文件名
     */
    private String srcTitle = "";

    @Override
    public void onClick(View v) {
        if (mOperateFragment == null) return;
        int id = v.getId();
        if (id == R.id.tv_ocr_copy) {//复制
            if (mOperateFragment.isEmpty()) {
                ToastUtils.showNormal("内容为空");
                return;
            }
            // The debounce comes after the empty check, so a fast second tap on empty content
            // still shows the toast. The clipboard is filled for members, and for non-members
            // while isVipFunction is false.
            if (ClickSpeedUtils.isFastDoubleClick(500)) return;
            if (UserInfoController.getInstance().isVip()) {
                ClipData clip = ClipData.newPlainText("text", mOperateFragment.getContent());
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showNormal("已复制到剪切板");
            } else {
                if (!UserInfoController.getInstance().isVipFunction()) {
                    ClipData clip = ClipData.newPlainText("text", mOperateFragment.getContent());
                    ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showNormal("已复制到剪切板");
                } else {
                    ToastUtils.showNormal("该功能仅会员可用");
                    GetVipWindowActivity.launchActivity(NewExcelOcrActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, payPrefix);
                }
            }
        } else if (id == R.id.tv_ocr_retry) {
            // Retry goes through gotoYoutuOcr, so the same login, count and membership checks
            // apply again.
            EventClickReportUtil.getInstance().report(reportName, "ocr");
            gotoYoutuOcr();
        } else if (id == R.id.tv_ocr_translate) {//翻译
            if (mOperateFragment.isEmpty()) {
                ToastUtils.showNormal("内容为空");
                return;
            }
            LogUtils.e("1111", "TaskVipShowControlUtil.isShowVip():" + TaskVipShowControlUtil.isShowVip() + " UserInfoController.getInstance().ocrIsOpenRecharge():" + UserInfoController.getInstance().ocrIsOpenRecharge());
            // Members, and non-members while recharge is closed and
            // TaskVipShowControlUtil.isShowVip() is true, open translation with the current title.
            // Everyone else gets the membership page, and SDAppLication.taskCount is reset to 0.
            if (UserInfoController.getInstance().isVip()) {
                NewDocumentTranslateActivity.launch(NewExcelOcrActivity.this, mTvTitle.getText().toString(), mImgDaoEntity);
            } else {
                if (!UserInfoController.getInstance().ocrIsOpenRecharge() && TaskVipShowControlUtil.isShowVip()) {
                    //不显示会员
                    NewDocumentTranslateActivity.launch(NewExcelOcrActivity.this, mTvTitle.getText().toString(), mImgDaoEntity);
                } else {
                    VipManager.INSTANCE.showVipDetail(VipPageType.NewExcelOcrActivity);
                    SDAppLication.taskCount = 0;
                }
            }
        } else if (id == R.id.tv_ocr_name) {//重命名
            // Renaming changes only the title view. The new name reaches the entity later, when
            // saveImgFinishAct copies a non-empty title into it.
            MaterialDialogUtils.showBasicDialog(NewExcelOcrActivity.this, "重命名", "为文件创建新的名字").input("请输入文件名", "", new MaterialDialog.InputCallback() {
                @Override
                public void onInput(MaterialDialog dialog, CharSequence input) {
                }
            }).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    if (TextUtils.isEmpty(dialog.getInputEditText().getText().toString())) {
                        ToastUtils.showNormal("文件名不能为空");
                        return;
                    }
                    mTvTitle.setText(dialog.getInputEditText().getText());
                }
            }).show();
        } else if (id == R.id.tv_ocr_check) {//比对
            EventClickReportUtil.getInstance().report(reportName, "check");
            // Toggles the original-image panel, its divider and the check icon together, tracked
            // by isShowProofread.
            if (isShowProofread) {
                isShowProofread = false;
                photoLayout.setVisibility(View.GONE);
                checkIv.setImageResource(R.mipmap.ic_excel_check_normal);
                lineView.setVisibility(View.GONE);
            } else {
                isShowProofread = true;
                photoLayout.setVisibility(View.VISIBLE);
                checkIv.setImageResource(R.mipmap.ic_excel_hascheck_normal);
                lineView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_ocr_share) {//分享
            if (null == mOperateFragment) return;
            if (mOperateFragment.isEmpty()) {
                ToastUtils.showNormal("内容为空");
                return;
            }
            EventClickReportUtil.getInstance().report(reportName, "share");
            // Sharing needs storage permission. When it is denied, a toast appears and the page
            // finishes, returning the entity without saving it.
            PermissionCompat.INSTANCE.requestStorePermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        share();
                    } else {
                        ToastUtils.showNormal(getString(R.string.permissionMiss));
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 无结果时，当前操作   置空并展示提示
     */
    private void showNoFragment(String tip) {
        // Unlike showEmptyFragment, this leaves the entity's OCR state unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("data_tips", tip);
        mOperateFragment = new OcrYoutuEmptyFragment();
        showFragment(bundle);
    }

    /**
     * commitAllowingStateLoss lets the swap happen even when a recognition callback arrives after
     * the state has been saved. When mOpenShare is set, the share menu follows every swap,
     * including swaps to the empty page.
     */
    private void showFragment(Bundle bundle) {
        if (null == mOperateFragment) mOperateFragment = new OcrYoutuEmptyFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = mOperateFragment.getFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.layout_ocr_result, fragment);
        transaction.commitAllowingStateLoss();
        if (mOpenShare) {
            share();
        }
    }

    /**
     * Tracks whether the comparison panel is showing; it is flipped only by the check action.
     */
    private boolean isShowProofread = true;//是否显示对照

    /**
     * The listed type values choose the card-first order in showOcrResult. Type 13 is handled
     * before this check, and every other value falls to the text path.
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

    /**
     * Start ocr.
     *
     * @param requestCode the request code 标记是多个Ocr中的那个
     */
    @Override
    public void startOcr(int requestCode) {
        // Called by the recognizer when work begins. This is the only place in this class that
        // shows the load popup.
        mLoadPopupWindow.show();
        mLoadPopupWindow.setProgressTitle("正在识别...");
    }

    /**
     * The Youtu return  文本 回调.
     *
     * @param requestCode the request code 标记是多个Ocr中的那个
     * @param isEmpty     the is empty 判断结果是否为空
     * @param result      the result 返回识别的结果
     */
    @Override
    public void ocrTextSuccess(int requestCode, boolean isEmpty, String result) {
        // A text result sets state 1 and resets the card type and last type to 0, whatever type
        // was chosen. The title is filled from the text only when it is still empty.
        if (isEmpty) {
            showEmptyFragment(getString(R.string.ocrNoContent));
        } else {
            mImgDaoEntity.setOcrStates(1);
            mImgDaoEntity.setOcrTextYoutu(result);
            mImgDaoEntity.setCardType(0);
            mImgDaoEntity.setLastOcrType(0);
            Bundle bundle = new Bundle();
            mOperateFragment = new OcrYoutuTextFragment();
            bundle.putSerializable("OcrYoutuTextFragment_text", mImgDaoEntity.getOcrTextYoutu());
            showFragment(bundle);
            if (TextUtils.isEmpty(mTvTitle.getText().toString()))
                mTvTitle.setText(NameUtils.nameFromString(result));
        }
    }

    /**
     * The Youtu return  表格 回调.
     *
     * @param requestCode the request code 标记是多个Ocr中的那个
     * @param isEmpty     the is empty 判断结果是否为空
     * @param filePath    the file path 返回Excel的路径
     */
    @Override
    public void ocrTableSuccess(int requestCode, boolean isEmpty, String filePath) {
        // Stores the Excel path and the chosen type. A default name is given only to unnamed
        // entities, and the title view is left unchanged.
        if (isEmpty) {
            showEmptyFragment("未检测到内容");
        } else {
            mImgDaoEntity.setCardType(mYoutuType.getType());
            mImgDaoEntity.setLastOcrType(mYoutuType.getType());
            mImgDaoEntity.setOcrStates(1);
            mImgDaoEntity.setExcelPath(filePath);
            if (TextUtils.isEmpty(mImgDaoEntity.getName()))
                mImgDaoEntity.setName(NameUtils.imgs2Excel());
            Bundle bundle = new Bundle();
            mOperateFragment = new OcrYoutuExcelFragment();
            bundle.putSerializable(IMGDAOENTITY, mImgDaoEntity);
            showFragment(bundle);
        }
    }

    /**
     * 卡片识别的回调
     *
     * @param requestCode             the request code 标记是多个Ocr中的那个
     * @param isEmpty                 the is empty 判断结果是否为空
     * @param ocrCardItemEntityBeanArr the ocr card item entity bean arr 卡片识别的Key和Value的集合
     */
    @Override
    public void ocrCardSuccess(int requestCode, boolean isEmpty, List<OcrCardItemEntity> ocrCardItemEntityBeanArr) {
        // The list is copied so the entity keeps its own list apart from the callback's. A
        // non-empty result also titles the page from the first item, for example "Name" and "X"
        // give "Name:X".
        if (isEmpty) {
            showEmptyFragment("未检测到内容");
        } else {
            mImgDaoEntity.setCardItemList(new ArrayList<>(ocrCardItemEntityBeanArr));
            mImgDaoEntity.setCardType(mYoutuType.getType());
            mImgDaoEntity.setLastOcrType(mYoutuType.getType());
            mImgDaoEntity.setOcrStates(1);
            mOperateFragment = new OcrYoutuCardFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgdaoEntity", mImgDaoEntity);
            showFragment(bundle);
            if (ocrCardItemEntityBeanArr.size() > 0) {
                OcrCardItemEntity item = ocrCardItemEntityBeanArr.get(0);
                mTvTitle.setText(item.getItem() + ":" + item.getItemstring());
            }
        }
    }


    /**
     * 识别失败的回调.
     *
     * @param requestCode the request code 标记是多个Ocr中的那个
     * @param msg         the msg 失败信息
     * @param stateCode   失败状态码
     */
    @Override
    public void ocrFail(int requestCode, String msg, int stateCode) {
        // The body is posted to the UI thread because it changes views and fragments. Code 31372
        // opens the ad-or-VIP dialog, 404 opens the VIP ad dialog, and any other code shows only
        // the empty page with msg. showEmptyFragment then sets the state to 2, replacing the 3 set
        // just before.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mImgDaoEntity.setOcrStates(3);
                if (stateCode == 31372) {
                    ocrfailTip();
                } else if (stateCode == 404) {
                    vipOcrFailTip();
                }
                showEmptyFragment(msg);
            }
        });
    }

    /**
     * 识别失败提示（会员或广告）
     */
    private void ocrfailTip() {
        // The dialog is attached to SDAppLication.mCurrentActivity, not this instance. Its VIP
        // button opens membership details, and its ad button opens the draw-ad page.
        final ExcelCommAdTipDialog excelCommAdTipDialog = new ExcelCommAdTipDialog(SDAppLication.mCurrentActivity, 0);
        excelCommAdTipDialog.show();
        excelCommAdTipDialog.setExcelUseInterface(new ExcelCommAdTipDialog.ExcelAdInterface() {
            @Override
            public void vipBtn() {
                VipManager.INSTANCE.showVipDetail(VipPageType.other, "图片转表格");
                EventClickReportUtil.getInstance().report(reportName, "exceldialog_" + "free_vip");
            }

            @Override
            public void adBtn() {
                NewDrawAdActivity.launch(SDAppLication.mCurrentActivity);
            }

        });
    }

    /**
     * vip 识别失败调用（广告）
     */
    private void vipOcrFailTip() {
        // Reports the exposure, then offers continuing through the draw-ad page; that choice is
        // reported too.
        EventClickReportUtil.getInstance().report(reportName, "exceldialog_vip_expose");
        final ExcelVipTipDialog excelUseDialog = new ExcelVipTipDialog(SDAppLication.mCurrentActivity, 0);
        excelUseDialog.show();
        excelUseDialog.setExcelUseInterface(new ExcelVipTipDialog.ExcelUseInterface() {
            @Override
            public void continueUse() {
                EventClickReportUtil.getInstance().report(reportName, "exceldialog_vip_ad");
                NewDrawAdActivity.launch(SDAppLication.mCurrentActivity);
            }
        });
    }

    /**
     * 当所有请求完成或取消
     *
     * @param requestCode 多个Ocr调度是取消请求（数字标记）
     * @param isCancel    是否被取消
     */
    @Override
    public void finishOcr(int requestCode, boolean isCancel) {
        // A cancelled run shows a tip page without changing the OCR state. The load popup is
        // dismissed whether or not the run was cancelled.
        if (isCancel)
            showNoFragment("取消识别");
        mLoadPopupWindow.dismiss();
    }

    /**
     * Show empty fragment.
     *
     * @param msg the msg
     */
    private void showEmptyFragment(String msg) {
        // State 2 is stored with the empty result, and the message is passed to the page under
        // "data_tips".
        mImgDaoEntity.setOcrStates(2);

        Bundle bundle = new Bundle();
        mOperateFragment = new OcrYoutuEmptyFragment();
        bundle.putString("data_tips", msg);
        showFragment(bundle);
    }

    @Override
    public void ocrPopupWindowCancle() {
        if (mOcrRecognizer != null) mOcrRecognizer.cancleOcr();
    }

    /**
     * 加载弹窗取消时取消识别
     */
    @Override
    public void onLoadPopupCancle() {
        mOcrRecognizer.cancleOcr();
    }

}
