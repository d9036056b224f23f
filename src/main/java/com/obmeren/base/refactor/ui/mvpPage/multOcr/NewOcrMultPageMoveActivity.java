/*
 * Shows OCR results for a batch of images, one ViewPager page per image, and lets the user retry
 * recognition or open the current page's spreadsheet in another app. launch puts the image list in
 * DataHolder and passes the card type and an over-limit flag in the intent. initData takes the
 * list once, builds an OcrMultHelper that queues and runs recognition and a NewOcrMultAdapter that
 * draws pages from it, then starts recognition. The page listener and the OcrMultDealImgEvent
 * subscriber track the image currently shown. Leaving while recognition runs needs confirmation,
 * which stops the helper and ends the workflow.
 */
package com.obmeren.base.refactor.ui.mvpPage.multOcr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.EventBusEntity.DelectExcelFileEntity;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.adapter.NewOcrMultAdapter;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.ExcelOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultPresenter;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultView;
import com.obmeren.base.ui.mvpPage.multOcr.helper.OcrMultDealImgEvent;
import com.obmeren.base.ui.mvpPage.multOcr.helper.OcrMultHelper;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOcrMultPageMoveActivity extends MvpBaseActivity<OcrMultPresenter> implements OcrMultView {

    /**
     * Intent extra keys; DATA is a DataHolder key instead, because the image list does not travel
     * in the intent.
     */
    public static final String CARDTYPE = "OcrMultPageMoveActivity_cardtype";
    public static final String DATA = "OcrMultPageMoveActivity_data";
    public static final String IS_OVERLIMITE = "OcrMultPageMoveActivity_IS_OVERLIMITE";

    /**
     * Passes card type -10, the same default initData reads when the extra is absent.
     */
    public static void launch(Activity activity, List<ImgDaoEntity> list) {
        launch(activity, -10, list);
    }

    public static void launch(Activity activity, int cardType, List<ImgDaoEntity> list) {
        Intent intent = new Intent(activity, NewOcrMultPageMoveActivity.class);
        intent.putExtra(CARDTYPE, cardType);
        // The list is handed over through the DataHolder singleton, and initData reads it with
        // getDataOnce.
        DataHolder.getInstance().setData(DATA, list);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, int cardType, List<ImgDaoEntity> list, boolean isOverLimite) {
        Intent intent = new Intent(activity, NewOcrMultPageMoveActivity.class);
        intent.putExtra(CARDTYPE, cardType);
        intent.putExtra(IS_OVERLIMITE, isOverLimite);
        DataHolder.getInstance().setData(DATA, list);
        activity.startActivity(intent);
    }

    @BindView(R.id.toolbar_conteintwith_statusview)
    RelativeLayout mToolbar;
    @BindView(R.id.iv_toolbar_center)
    TextView mtitleTv;
    @BindView(R.id.tv_scantheme_cropthemeAct_opentag)
    TextView mOpenOtherTv;
    @BindView(R.id.tv_multocr_img_num)
    TextView tvImgNum;
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    @BindView(R.id.ll_guide)
    LinearLayout guideLayout;
    @BindView(R.id.iv_toolbar_left)
    ImageView backIv;

    /**
     * The adapter and the helper are both set in initData and nulled in onDestroy.
     */
    private NewOcrMultAdapter mAdapter;

    private int mCardType;
    private List<ImgDaoEntity> mList;
    private OcrMultHelper mOcrMultHelper;

    /**
     * Image on the page now shown: set to item 0 in initData and updated on each page change.
     */
    private ImgDaoEntity mImgDaoEntity;
    /**
     * Read from the intent; it only decides whether the page-limit dialog appears.
     */
    private boolean isOverLimite;
    private int isdelect = 0;


    @Override
    protected int theContentView() {
        return R.layout.activity_ocrmult_pagemove;
    }

    @Override
    protected OcrMultPresenter createPresenter() {
        return new OcrMultPresenter(this, getLifecycle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the mode is already in place when the base class runs its
        // setup.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }

    private String reportName;

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        // Event name for every report this screen sends, also passed to the VIP screen; it changes
        // only when the app item type is 1020.
        reportName = "OCR_EXCEL_NewOcrMultPageMoveActivity";
        if (WorkflowController.getInstance().getAppItem() != null) {
            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1020) {
                reportName = "TEXT_OCR_NewOcrMultPageMoveActivity";
            } else {
                reportName = "OCR_EXCEL_NewOcrMultPageMoveActivity";
            }
        }
        EventClickReportUtil.getInstance().report(reportName, "expose");
        mtitleTv.setText("识别结果");
        // App item type 1020 makes the top-right action a retry; any other type makes it open the
        // spreadsheet elsewhere.
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1020) {
            mtitleTv.setText("文字识别");
            mOpenOtherTv.setText("重试");
            mOpenOtherTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry is refused with a toast while a run is active, so two runs never
                    // overlap.
                    if (mOcrMultHelper.isOcring()) {
                        ToastUtils.showNormal("正在识别中");
                        return;
                    }
                    // Each item is reset in the adapter first; then the whole list is queued again
                    // and startOcrAllListEntity runs over all of it, unlike the startOcrListEntity
                    // call in initData.
                    if (mAdapter != null && mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            mAdapter.retry(mList.get(i));
                        }
                    }
                    mOcrMultHelper.addListAll(mList);
                    mOcrMultHelper.startOcrAllListEntity();
                }
            });
        } else {
            mOpenOtherTv.setText("其他应用中打开");
            mOpenOtherTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While recognition runs, this action only offers to quit: confirming stops
                    // the helper, closes the screen and ends the workflow, and no spreadsheet is
                    // opened.
                    if (mOcrMultHelper.isOcring()) {
                        MaterialDialogUtils.showBasicDialog(NewOcrMultPageMoveActivity.this, "提示", "识别未全部完成，是否急需退出")
                                .positiveText("退出")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        mOcrMultHelper.stop();
                                        finish();
                                        WorkflowController.getInstance().getAppOverseer().workFinish();
                                    }
                                })
                                .show();
                        return;
                    }
                    EventClickReportUtil.getInstance().report(reportName, "otherapp");
                    // VIP users, or any user when the feature is not VIP-only, open the file
                    // directly; everyone else gets a toast and the VIP purchase screen, with
                    // reportName as the source.
                    if (UserInfoController.getInstance().isVip()) {
                        openOtherApp();
                    } else if (!UserInfoController.getInstance().isVipFunction()) {
                        openOtherApp();
                    } else {
                        ToastUtils.showNormal("该功能仅会员可用");
                        GetVipWindowActivity.launchActivity(NewOcrMultPageMoveActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, null);
                    }
                }
            });
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // getDataOnce takes the list stored by launch. A null or empty list shows a toast and
        // finishes, and the return keeps the rest of the setup from running, so mOcrMultHelper
        // stays null.
        mList = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(DATA);
        mCardType = getIntent().getIntExtra(CARDTYPE, -10);
        isOverLimite = getIntent().getBooleanExtra(IS_OVERLIMITE, false);
        if (mList == null || mList.size() <= 0) {
            ToastUtils.showNormal("图片导入失败，请重试");
            finish();
            return;
        }
        // mutate gives this background its own drawable state, so the alpha of 66 out of 255 does
        // not change other views that share the drawable.
        guideLayout.getBackground().mutate().setAlpha(66);
        // The drag guide appears at most once and only for two or more pages; the flag is stored
        // at once, so the guide stays hidden next time even if it was never tapped away.
        if (!((boolean) SharedPreferencesHelper.getInstance().get("MULTOCR_DRAG_GUIDE", false)) && mList.size() > 1) {
            SharedPreferencesHelper.getInstance().put("MULTOCR_DRAG_GUIDE", true);
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
        if (isOverLimite) {
            MaterialDialogUtils.showBasicTitleDialog(NewOcrMultPageMoveActivity.this, "页数超出50页上限", "已自动识别前50页。如需识别剩余图片，请在上一级页面中再次点击“批量识别“")
                    .positiveText("好的")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            EventClickReportUtil.getInstance().report(reportName, "multocr_50tip");
        }
        // The helper must exist before the adapter, which takes it in its constructor, and before
        // recognition starts below.
        mOcrMultHelper = new OcrMultHelper(mCardType, this);
        mOcrMultHelper.addListAll(mList);

        mAdapter = new NewOcrMultAdapter(mOcrMultHelper, this, mCardType);
        // The page listener is registered before setAdapter, so it is in place for every later
        // page change.
        initViewPager();
        mAdapter.setItem(mList);
        // The page counter is shown only when there are at least two pages.
        if (mList != null && mList.size() > 1) {
            tvImgNum.setVisibility(View.VISIBLE);
        } else {
            tvImgNum.setVisibility(View.GONE);
        }
        vpPage.setAdapter(mAdapter);
        // For app item type 1090, ads are turned off in the helper before recognition starts.
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1090) {
            mOcrMultHelper.setShowAd(false);
        }
        mOcrMultHelper.startOcrListEntity();
        // setCurrentItem(0) does not fire onPageSelected when the pager is already on item 0, so
        // the current image and the counter are set by hand here; for 3 images the counter reads
        // "1/3".
        vpPage.setCurrentItem(0);
        mImgDaoEntity = mList.get(0);
        tvImgNum.setText((vpPage.getCurrentItem() + 1) + "/" + mList.size());
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter and helper before super.onDestroy and nulls them; onBackPressed
        // copes with the null helper.
        if (mAdapter != null) {
            mAdapter.onDestory();
            mAdapter = null;
        }
        if (mOcrMultHelper != null) {
            mOcrMultHelper.onDestory();
            mOcrMultHelper = null;
        }
        super.onDestroy();
    }

    private void initViewPager() {
        vpPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so position 2 of 5 images shows "3/5".
                tvImgNum.setText((position + 1) + "/" + mList.size());

                mImgDaoEntity = mList.get(position);
                checkAble(mImgDaoEntity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOcrMultDealImgEvent(OcrMultDealImgEvent event) {
        // Events for other images are ignored; only the image on the page now shown is rechecked.
        if (mImgDaoEntity != null && mImgDaoEntity.equals(event.imgDaoEntity)) {
            checkAble(mImgDaoEntity);
        }
    }

    /**
     * Logs whether the entity's result file exists, then calls getUsefulImg on the entity.
     */
    private void checkAble(ImgDaoEntity entity) {
        if (FileUtils.exists(entity.getResultPath())) {

            LogUtils.e("1111", "exists");
        } else {
            LogUtils.e("1111", "! exists");
        }
        entity.getUsefulImg();
    }


    private void share() {
        String path = FileUtils.getMinuteTempFile() + NameUtils.createXlsName(System.currentTimeMillis());
        File f = new File(path);
        if (f.exists()) {
            FileUtils.deleteFile(path);
        }
        path = FileUtils.copyFile(mList.get(vpPage.getCurrentItem()).getExcelPath(), path);
        List<String> pathCollection = new ArrayList<>();
        pathCollection.add(path);
        String name = f.getName();
    }


    private void openOtherApp() {
        // Storage permission is requested through the activity stored in
        // SDAppLication.mCurrentActivity, cast to FragmentActivity; the callback receives whether
        // it was granted.
        PermissionCompat.INSTANCE.requestStorePermission((FragmentActivity) SDAppLication.mCurrentActivity, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The current page's spreadsheet is copied to a temp path named from the
                    // current time, after deleting any file already there, and the path returned
                    // by copyFile is what the intent uses.
                    String path = FileUtils.getMinuteTempFile() + NameUtils.createXlsName(System.currentTimeMillis());
                    File f = new File(path);
                    if (f.exists()) {
                        FileUtils.deleteFile(path);
                    }
                    path = FileUtils.copyFile(mList.get(vpPage.getCurrentItem()).getExcelPath(), path);

//                   创建Uri
                    File file = new File(path);
                    // The file is offered through a chooser as an Excel MIME type, with a file Uri
                    // built from the copied path.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
                    SDAppLication.mCurrentActivity.startActivity(Intent.createChooser(intent, "打开..."));
                } else {
                    ToastUtils.showNormal(SDAppLication.mCurrentActivity.getString(R.string.permissionMiss));
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelectExcelFileEntity(DelectExcelFileEntity entity) {
        // Acts only when the workflow's app item is the very TEXT_OCR_EXCEL instance; entity.type
        // 1 clears the first buffer, 2 clears the second, and any other value does nothing.
        if (entity != null && WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.TEXT_OCR_EXCEL) {
            ExcelOverseer excelOverseer = (ExcelOverseer) WorkflowController.getInstance().getAppOverseer();
            if (entity.type == 1) {
                excelOverseer.clearFirstBuffer();
            } else if (entity.type == 2) {
                excelOverseer.clearSecondBuffer();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter saves on every back press before any check, so it has already saved even
        // if the user then cancels the dialog.
        thePresenter.save();
        // The helper is null after onDestroy or when initData finished early, so the default back
        // behaviour applies.
        if (mOcrMultHelper == null) {
            super.onBackPressed();
            return;
        }
        // While recognition runs, back only opens the dialog; leaving happens only on its positive
        // button.
        if (mOcrMultHelper.isOcring()) {
            MaterialDialogUtils.showBasicDialog(this, "提示", "识别尚未完成，是否继续退出")
                    .positiveText("退出")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mOcrMultHelper.stop();
                            finish();
                            WorkflowController.getInstance().getAppOverseer().workFinish();
                        }
                    })
                    .show();
            return;
        }
        // With recognition idle the screen just finishes; workFinish is called only on the dialog
        // paths.
        finish();
    }
}
