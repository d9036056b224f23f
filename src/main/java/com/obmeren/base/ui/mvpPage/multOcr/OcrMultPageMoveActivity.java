/*
 * Shows a set of image entities as ViewPager pages while a helper runs OCR over all of them, then
 * lets the user leave with or without saving. Callers pass the list through launch, which parks it
 * in DataHolder. initData takes it out once, builds the helper and adapter, starts OCR and opens
 * on the last page. Page changes and OCR events both feed checkAble for the entity on screen. The
 * done button and the back key share one rule: leaving while OCR is still running needs
 * confirmation and stops the helper. Saving goes through save() for app item type 1040 and through
 * the presenter otherwise; the activity then finishes and the overseer's workFinish is called.
 */
package com.obmeren.base.ui.mvpPage.multOcr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.OcrMultAdapter;
import com.obmeren.base.ui.mvpPage.multOcr.helper.OcrMultDealImgEvent;
import com.obmeren.base.ui.mvpPage.multOcr.helper.OcrMultHelper;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OcrMultPageMoveActivity extends MvpBaseActivity<OcrMultPresenter> implements OcrMultView {
    /**
     * Key under which launch stores the entity list in DataHolder rather than in the Intent;
     * initData reads it back once.
     */
    public static final String DATA = "OcrMultPageMoveActivity_data";
    /**
     * Intent extra key for the card type. The short launch form writes -10, and -10 is also the
     * default when the extra is read.
     */
    public static final String CARDTYPE = "OcrMultPageMoveActivity_cardtype";

    /**
     * Starts the page with card type -10.
     */
    public static void launch(Activity activity, List<ImgDaoEntity> list) {
        launch(activity, -10, list);
    }

    public static void launch(Activity activity, int cardtype, List<ImgDaoEntity> list) {
        Intent intent = new Intent(activity, OcrMultPageMoveActivity.class);
        intent.putExtra(CARDTYPE, cardtype);
        // The list travels through DataHolder, not the Intent extras. It is set before
        // startActivity so it is there when initData takes it with getDataOnce.
        DataHolder.getInstance().setData(DATA, list);
        activity.startActivity(intent);
    }


    //处理多张图片
    private OcrMultHelper mOcrMultHelper;
    private OcrMultAdapter mAdapter;
    private List<ImgDaoEntity> mList;
    //多图操作类型
    private int mCardType;

    //标题栏
    @BindView(R.id.ttv_ocrmult_toolbar)
    RelativeLayout mToolbar;
    //返回按钮
    @BindView(R.id.ocrmult_back_iv)
    ImageView backIv;
    //标题TV
    @BindView(R.id.ocrmult_title_tv)
    TextView titleTV;
    //打开其它TV
    @BindView(R.id.ocrmult_openothet_tv)
    TextView openotherTv;

    //ViewPager
    @BindView(R.id.vp_ocrmult)
    ViewPager vpPage;
    //图片总数
    @BindView(R.id.tv_ocrmult_imgnum)
    TextView tvImgNum;

    /**
     * Event name for the expose report, chosen in onCreate from the current app item.
     */
    private String reportName;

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
        // The window resizes its content when the soft keyboard shows; this mode is set before
        // super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // Starts from the text OCR name. An app item with a non-empty typeStr gives typeStr plus
        // the class suffix, so typeStr "X" yields "X_OcrMultPageMoveActivity". The text
        // translation item is always reported under the text OCR name.
        reportName = "TEXT_OCR_OcrMultPageMoveActivity";
        if (WorkflowController.getInstance().getAppItem() != null) {
            if (!TextUtils.isEmpty(WorkflowController.getInstance().getAppItem().typeStr)) {
                reportName = WorkflowController.getInstance().getAppItem().typeStr + "_OcrMultPageMoveActivity";
            }
            if (WorkflowController.getInstance().getAppItem() == AppItemCreator.TEXT_TRANSLATION) {
                reportName = "TEXT_OCR_OcrMultPageMoveActivity";
            }

        }
        EventClickReportUtil.getInstance().report(reportName, "expose");
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // For the card OCR app item, the toolbar reads as a recognition result screen with a done
        // action.
        if (WorkflowController.getInstance().getAppItem() != null && WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_OCR) {
            titleTV.setText("识别结果");
            openotherTv.setText("完成");
        }

        openotherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否ocr完全部，然后进行操作跳出或者进行弹出进行退出操作
                if (mOcrMultHelper.isOcring()) {
                    // While OCR is still running, the user must confirm leaving; confirming stops
                    // the helper before the activity finishes.
                    MaterialDialogUtils.showBasicDialog(OcrMultPageMoveActivity.this, "提示", "识别未全部完成，是否急需退出")
                            .positiveText("退出")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mOcrMultHelper.stop();
                                    OcrMultPageMoveActivity.this.finish();
                                    WorkflowController.getInstance().getAppOverseer().workFinish();
                                }
                            }).show();
                } else {
                    // App item type 1040 saves through the overseer's image buffer in save();
                    // every other type lets the presenter save.
                    if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1040) {
                        save();
                    } else {
                        thePresenter.save();
                    }
                    OcrMultPageMoveActivity.this.finish();
                    WorkflowController.getInstance().getAppOverseer().workFinish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // getDataOnce takes the list handed over by launch. A null or empty list shows an error
        // toast and finishes the activity.
        mList = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(DATA);
        mCardType = getIntent().getIntExtra(CARDTYPE, -10);
        if (null != mList && mList.size() > 0) {
            // The helper gets all entities before the adapter is built on it. The page listener is
            // added before setAdapter so that later page changes are seen.
            mOcrMultHelper = new OcrMultHelper(mCardType, this);
            mOcrMultHelper.addListAll(mList);
            mAdapter = new OcrMultAdapter(mOcrMultHelper, this);
            //初始化ViewPager
            initViewPager();
            mAdapter.setItem(mList);
            // The page counter shows only when there is more than one image.
            if (null != mList && mList.size() > 1) {
                tvImgNum.setVisibility(View.VISIBLE);
            } else {
                tvImgNum.setVisibility(View.GONE);
            }
            vpPage.setAdapter(mAdapter);
            // OCR over the whole list starts only after the adapter is attached to the pager.
            mOcrMultHelper.startOcrListEntity();
            //默认显示最后一张
            vpPage.setCurrentItem(mList.size() - 1);
            mImgDaoEntity = mList.get(mList.size() - 1);

        } else {
            ToastUtils.showNormal("图片导入失败，请重试");
            this.finish();
        }
    }

    /**
     * Entity on the page now shown; onPageSelected keeps it in step, and OCR events are compared
     * against it.
     */
    private ImgDaoEntity mImgDaoEntity;


    @Override
    protected void onDestroy() {
        // The adapter and helper are torn down and dropped before the base onDestroy. The null
        // checks cover the case where initData finished early and never created them.
        if (null != mAdapter) {
            mAdapter.onDestory();
            mAdapter = null;
        }
        if (null != mOcrMultHelper) {
            mOcrMultHelper.onDestory();
            mOcrMultHelper = null;
        }
        super.onDestroy();
    }

    //初始化ViewPager
    private void initViewPager() {

        // Each selection updates the counter to a one-based position, so position 0 of 3 gives
        // "1/3", and rechecks the newly shown entity.
        vpPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvImgNum.setText((position + 1) + "/" + mList.size());
                mImgDaoEntity = mList.get(position);
                checkAble(mImgDaoEntity);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOcrMultDealImgEvent(OcrMultDealImgEvent event) {
        // Events for entities that are not on screen are ignored; only the visible page is
        // rechecked when an event names it.
        if (mImgDaoEntity != null && mImgDaoEntity.equals(event.imgDaoEntity)) {
            checkAble(mImgDaoEntity);
        }

    }

    /**
     * Logs whether the entity's result file exists and then calls getUsefulImg on it; nothing here
     * changes the page.
     */
    private void checkAble(ImgDaoEntity imgDaoEntity) {
        if (FileUtils.exists(imgDaoEntity.getResultPath())) {
            LogUtils.e("1111", "exists");
        } else {
            LogUtils.e("1111", "! exists");
        }


        imgDaoEntity.getUsefulImg();
    }


    //退出保存
    private void save() {
        // Saves the overseer's buffered images to the project and adds the returned entities to
        // history. If that returns an empty list, the entities this screen was opened with go to
        // history instead.
        List<ImgDaoEntity> list = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(true, null);
        WorkflowController.getInstance().getAppOverseer().addToHistory(list);
        if (list.size() <= 0) {
            WorkflowController.getInstance().getAppOverseer().addToHistory(mList);
        }
    }

    @Override
    public void onBackPressed() {
        // No helper means initData found no data, so the default back handling runs without any
        // prompt.
        if (null == mOcrMultHelper) {
            super.onBackPressed();
            return;
        } else {
            //判断是否ocr完全部，然后进行操作跳出或者进行弹出进行退出操作
            if (mOcrMultHelper.isOcring()) {
                MaterialDialogUtils.showBasicDialog(OcrMultPageMoveActivity.this, "提示", "识别未全部完成，是否急需退出")
                        .positiveText("退出")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                mOcrMultHelper.stop();
                                OcrMultPageMoveActivity.this.finish();
                                WorkflowController.getInstance().getAppOverseer().workFinish();
                            }
                        }).show();
            } else {
                // After OCR, the back key asks whether to save. The negative button leaves through
                // the default back handling without saving; the positive button saves, subject to
                // the usage limit check below.
                MaterialDialogUtils.showBasicDialog(this, "提示", "是否保存")
                        .negativeText("直接退出")
                        .positiveText("保存并退出")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (which == DialogAction.NEGATIVE) {
                                    OcrMultPageMoveActivity.super.onBackPressed();
                                } else if (which == DialogAction.POSITIVE) {
                                    if (which == DialogAction.POSITIVE) {
                                        // The usage limit applies only when the test rule is 1 and
                                        // the item is neither text translation nor high OCR;
                                        // otherwise the positive button saves at once.
                                        if (UserInfoController.getInstance().getTestRule() == 1 && WorkflowController.getInstance().getAppItem() != AppItemCreator.TEXT_TRANSLATION && WorkflowController.getInstance().getAppItem() != AppItemCreator.HIGH_OCR) {
                                            // Number of saves used so far, read from shared
                                            // preferences under the overseer's mode count key, or
                                            // 0 if unset.
                                            final int num = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                                            // At or over the limit, for example 3 used with a
                                            // limit of 3, the VIP window opens, and the save
                                            // happens only if the user is VIP when it closes.
                                            // Below the limit, the login screen opens instead.
                                            if (num >= UserInfoController.getInstance().getRuleLimit()) {
                                                GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                                                    @Override
                                                    public void closeVipWindow() {
                                                        if (UserInfoController.getInstance().isVip()) {
                                                            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1040) {
                                                                save();
                                                            } else {
                                                                thePresenter.save();
                                                            }
                                                            OcrMultPageMoveActivity.this.finish();
                                                            WorkflowController.getInstance().getAppOverseer().workFinish();
                                                        }
                                                    }
                                                });
                                            } else {
                                                LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                                                    @Override
                                                    public void closeActivity(Activity activity) {
                                                        Log.e("RRRRRR", "LoginNewInterface closeActivity");
                                                        // The stored count rises to num + 1 when the login
                                                        // screen closes, whether or not the user logged in.
                                                        // Saving and finishing follow only for a logged-in
                                                        // user; otherwise just the login screen is closed.
                                                        SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                                                        if (UserInfoController.getInstance().isUserLogin()) {
                                                            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1040) {
                                                                save();
                                                            } else {
                                                                thePresenter.save();
                                                            }
                                                            OcrMultPageMoveActivity.this.finish();
                                                            WorkflowController.getInstance().getAppOverseer().workFinish();
                                                        } else {
                                                            activity.finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onBack(Activity activity, int loginType) {
                                                        // Backing out of login closes only the login screen,
                                                        // leaving this page open without saving or raising
                                                        // the count.
                                                        activity.finish();
                                                    }
                                                });
                                            }
                                        } else {
                                            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1040) {
                                                save();
                                            } else {
                                                thePresenter.save();
                                            }
                                            OcrMultPageMoveActivity.this.finish();
                                            WorkflowController.getInstance().getAppOverseer().workFinish();
                                        }
                                    }
                                }
                            }
                        }).show();
            }

        }
    }

    /**
     * Overrides an inherited handler; this page takes no action on builder events.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent event) {

    }
}
