/*
 * Runs the camera screen with four capture modes (card, single page, multiple pages, puzzle), or
 * only the multiple-page mode when the ENTER_TYPE extra is 1. It routes each captured or album
 * image through a workflow image builder. Tab selection and the card-type picker set the shared
 * fields mCurrentType and imgType. makeTypePictureFinish reads both to decide whether to finish
 * the workflow at once, keep shooting, or first pass a usage-count, login or VIP check. initView
 * must run first: it builds reportName and registers the picker and tab listeners, and a one-shot
 * layout listener then selects the starting tab.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.CameraSystemActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.cameraPage.adapter.TabCameraVpAdapter;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;
import com.obmeren.base.ui.view.CardTypeSelect2View;
import com.obmeren.base.ui.view.MaskView;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.RectView;
import com.obmeren.base.ui.view.ScrollItemSelector;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 功能：拍照识别入口界面，包含证件、单页拍摄、多页拍摄、拼图拍摄
 */
public class CameraCommonActivity extends BaseCameraActivity implements TabCameraVpAdapter.SelectFinish {
    /**
     * Minimum horizontal travel, in MotionEvent pixels between ACTION_DOWN and ACTION_UP, for
     * dispatchTouchEvent to switch tabs. For example, a down at x=100 and an up at x=125 (delta
     * +25) selects the previous tab, while an up at x=110 (delta +10) does nothing.
     */
    private final static int FLING_MIN_DISTANCE = 20;
    /**
     * Mode codes stored in mCurrentType. In the four-tab bar they equal the tab indices, which is
     * why items[Single] is the single-page label. Card (0) is also the default when ENTER_TYPE is
     * absent.
     */
    public static final int Card = 0;
    public static final int Single = 1;
    public static final int Mult = 2;
    public static final int Puzzle = 3;

    /**
     * When the configuration asks for the system camera, this opens CameraSystemActivity instead,
     * and this activity never starts.
     */
    public static void launch(Activity activity) {
        if (GKConfigController.getInstance().useSystemCamera()) {
            CameraSystemActivity.startCameraSystemActivity(activity);
        } else {
            activity.startActivity(new Intent(activity, CameraCommonActivity.class));
        }
    }

    /**
     * Intent extra read in initView. A value of 1 builds a bar with only the multiple-page tab and
     * switches album import to batch mode; any other value, including the default 0, builds the
     * full four-tab bar.
     */
    public static final String ENTER_TYPE = "CameraCommonActivity_ENTER_TYPE";

    /**
     * Same routing as the one-argument launch. The type only reaches this activity when the system
     * camera is not configured.
     */
    public static void launch(Activity activity, int type) {
        if (GKConfigController.getInstance().useSystemCamera()) {
            CameraSystemActivity.startCameraSystemActivity(activity);
        } else {
            Intent intent = new Intent(activity, CameraCommonActivity.class);
            intent.putExtra(ENTER_TYPE, type);
            activity.startActivity(intent);
        }
    }

    @BindView(R.id.sis_scroll_tab)
    ScrollItemSelector sisScrollTab;
    /**
     * Card-type picker. While it is shown, its screen area is excluded from swipe detection and
     * the shutter controls are disabled.
     */
    @BindView(R.id.ctsv_show_view)
    CardTypeSelect2View ctsvShowView;
    @BindView(R.id.rv_rect)
    RectView rvRect;
    @BindView(R.id.operate_view)
    MenuAlphaLinearLayout operateView;
    /**
     * Overlay that is visible only in puzzle mode. Its rectangle ratio and orientation drive the
     * clipping in makePictureFinish.
     */
    @BindView(R.id.mv_puzzle)
    MaskView mvPuzzle;

    /**
     * Prefix for every EventClickReportUtil report from this screen. initView builds it once.
     */
    private String reportName;

    /**
     * Used only for imgType 1. The first capture flips rvRect to the back side and sets this flag;
     * the next capture finishes the workflow. It is never cleared in this class.
     */
    private boolean isSecound = false;


    /**
     * Copy of the ENTER_TYPE extra. Value 1 means multiple-page-only mode, both for the tab bar
     * and for album import.
     */
    private int enterTYpe;
    /**
     * Touch positions saved by dispatchTouchEvent; the down position is compared with the up
     * position to detect a swipe.
     */
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;


    /**
     * Image type from the last TabEntity passed to selectTab. A value of 0 means no card frame.
     * Other values pick the rvRect frame and choose the branch in makeTypePictureFinish.
     */
    private int imgType = 0;
    /**
     * Current mode, one of Card, Single, Mult or Puzzle, set only by the tab-selection callbacks.
     */
    private int mCurrentType = 0;


    /**
     * Tab labels given to sisScrollTab. The one-shot layout listener selects a tab by its label
     * from this array, so it must be filled before that listener fires.
     */
    private String[] items;

    /**
     * Entity reapplied through selectTab whenever single, multiple or puzzle mode is chosen. This
     * replaces any card type picked earlier, so those modes use this entity's imgType.
     */
    private TabEntity mImgTabEntity = new TabEntity();


    @Override
    protected void initView() {
        super.initView();
        // Defaults to Card (0), so only an explicit 1 selects the multiple-page-only layout.
        enterTYpe = getIntent().getIntExtra(ENTER_TYPE, Card);
        startOrientationSensor(false);
        // The shutter area stays untouchable until a mode that allows shooting is selected or the
        // card picker reports it is hidden.
        operateView.setTouchable(false);
        // TAKE_AND_SCAN gets its own typeStr as the report prefix. Any other registered item, or
        // none at all, shares the NORMAL_OVERVAL prefix.
        if (WorkflowController.getInstance().getAppItem() != null) {
            if (WorkflowController.getInstance().getAppItem() == AppItemCreator.TAKE_AND_SCAN) {
                reportName = WorkflowController.getInstance().getAppItem().typeStr + "_" + "CameraCommonActivity";
            } else {
                reportName = "NORMAL_OVERVAL" + "_" + "CameraCommonActivity";
            }
        } else {
            reportName = "NORMAL_OVERVAL" + "_" + "CameraCommonActivity";
        }
        EventClickReportUtil.getInstance().report(reportName, "expose");

        // The picker listener is registered before the tab bar, so it is already in place when the
        // delayed default tab selection runs.
        initCardSelectView();
        if (enterTYpe == 1) {
            initScrollItemSelectorMUlt();
        } else {
            initScrollItemSelector();
        }

    }

    /**
     * Detects horizontal swipes anywhere in the window to move between tabs. The event is always
     * passed on to super, so child views still receive every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPosX = ev.getX();
                mPosY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Screen position of the card picker. A gesture that both starts and ends within
                // its vertical range is left to the picker's own scrolling.
                int[] location = new int[2];
                ctsvShowView.getLocationOnScreen(location);
                mCurPosX = ev.getX();
                mCurPosY = ev.getY();
                if (ctsvShowView.isShow() && mPosY > location[1] && mPosY < location[1] + ctsvShowView.getHeight() && mCurPosY > location[1] && mCurPosY < location[1] + ctsvShowView.getHeight()) {
                    // 在证件选择栏内滑动时不切换tab
                } else {
                    // A positive delta means the finger moved right, which goes to the previous
                    // tab; a negative delta goes to the next tab. Moves of 20 px or less in either
                    // direction are ignored.
                    if (mCurPosX - mPosX > FLING_MIN_DISTANCE) {
                        sisScrollTab.previousItem();
                    } else if (mCurPosX - mPosX < -FLING_MIN_DISTANCE) {
                        sisScrollTab.nextItem();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 初始化底部tab栏控制，圆形tab
     */
    private void initScrollItemSelector() {
        // The order must match the mode constants, because the selection callback switches on the
        // tab index.
        items = new String[4];
        items[0] = getString(R.string.str_cameraActivity_card);
        items[1] = getString(R.string.str_cameraActivity_single);
        items[2] = getString(R.string.str_cameraActivity_mult);
        items[3] = getString(R.string.str_cameraActivity_puzzle);
        sisScrollTab.addItem(items);
        sisScrollTab.setItemSelect(new ScrollItemSelector.ItemSelect() {
            @Override
            public void item(Map<String, TextView> map, TextView textView, String str, int index) {
                // Resets every label to white, then highlights the chosen one, so exactly one
                // label shows the selection colour.
                Iterator<TextView> iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setTextColor(ContextCompat.getColor(CameraCommonActivity.this, R.color.white));
                }
                textView.setTextColor(ContextCompat.getColor(CameraCommonActivity.this, R.color.selectTextColor));
                switch (index) {
                    // Card mode shows the card-type picker and keeps the shutter locked. The
                    // shutter is released by the picker's visiableState(false) or by selectFinish.
                    case 0://证件拍摄
                        EventClickReportUtil.getInstance().report(reportName, "cert_select");
                        UMManager.getInstance().onEvent("Basics", "CAM04-01");
                        mCurrentType = Card;
                        ctsvShowView.show();
                        operateView.setTouchable(false);
                        mvPuzzle.setVisibility(View.GONE);

                        WorkflowController.getInstance().registerAppItem(AppItemCreator.CARD_SCAN, false);
                        startOrientationSensor(false);
                        break;
                    // Single mode hides the picker, enables the shutter and reapplies
                    // mImgTabEntity through selectTab, which resets imgType and the frame overlay.
                    case 1://单页拍摄
                        EventClickReportUtil.getInstance().report(reportName, "single_take");
                        UMManager.getInstance().onEvent("Basics", "CAM01-01");
                        mCurrentType = Single;
                        ctsvShowView.hide();
                        operateView.setTouchable(true);
                        selectTab(mImgTabEntity);
                        mvPuzzle.setVisibility(View.GONE);

                        WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN, false);
                        startOrientationSensor(true);
                        break;
                    // Multiple-page mode uses the same setup as single mode. The difference
                    // appears only in makeTypePictureFinish, where capture keeps going instead of
                    // finishing.
                    case 2://多页拍摄
                        EventClickReportUtil.getInstance().report(reportName, "mult_take");
                        UMManager.getInstance().onEvent("Basics", "CAM02-01");
                        mCurrentType = Mult;
                        ctsvShowView.hide();
                        operateView.setTouchable(true);
                        selectTab(mImgTabEntity);
                        mvPuzzle.setVisibility(View.GONE);

                        WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN, false);
                        startOrientationSensor(true);
                        break;
                    // Puzzle mode shows the mask. It is first drawn in orientation 0 after a 100
                    // ms delay, once the view made visible has had time to lay out;
                    // orientationSensorBack redraws it later.
                    case 3://拼图拍摄
                        EventClickReportUtil.getInstance().report(reportName, "puzz_take");
                        UMManager.getInstance().onEvent("Basics", "CAM03-01");
                        mCurrentType = Puzzle;
                        ctsvShowView.hide();
                        operateView.setTouchable(true);
                        selectTab(mImgTabEntity);
                        mvPuzzle.setVisibility(View.VISIBLE);
                        mvPuzzle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mvPuzzle.setOritationAndrDraw(0, true);
                            }
                        }, 100);
                        startOrientationSensor(true);

                        WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_PUZZLE, false);
                        break;
                }
            }
        });
        // One-shot listener that selects the single-page tab after the first layout pass and then
        // removes itself, so later layouts do not undo the user's tab choice.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        sisScrollTab.selectItem(items[Single]);
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * 初始化底部tab栏控制，圆形tab
     */
    private void initScrollItemSelectorMUlt() {
        // In this variant index 0 is the multiple-page tab, so the tab indices no longer equal the
        // mode constants.
        items = new String[1];
        items[0] = getString(R.string.str_cameraActivity_mult);
        sisScrollTab.addItem(items);
        sisScrollTab.setItemSelect(new ScrollItemSelector.ItemSelect() {
            @Override
            public void item(Map<String, TextView> map, TextView textView, String str, int index) {
                Iterator<TextView> iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setTextColor(ContextCompat.getColor(CameraCommonActivity.this, R.color.white));
                }
                textView.setTextColor(ContextCompat.getColor(CameraCommonActivity.this, R.color.selectTextColor));
                // Mirrors the Mult branch of the four-tab bar: it hides the picker, enables the
                // shutter, reapplies mImgTabEntity and registers TAKE_AND_SCAN.
                switch (index) {
                    case 0://多页拍摄
                        EventClickReportUtil.getInstance().report(reportName, "mult_take");
                        UMManager.getInstance().onEvent("Basics", "CAM02-01");
                        mCurrentType = Mult;
                        ctsvShowView.hide();
                        operateView.setTouchable(true);
                        selectTab(mImgTabEntity);
                        mvPuzzle.setVisibility(View.GONE);
                        WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN, false);
                        startOrientationSensor(true);
                        break;
                }
            }
        });
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        sisScrollTab.selectItem(items[0]);
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * 初始化证件类型选择布局的监听
     */
    private void initCardSelectView() {
        // The picker reports its visibility so the shutter is disabled while it covers the screen
        // and enabled when it closes.
        ctsvShowView.setCardTypeListener(new CardTypeSelect2View.CardTypeListener() {
            @Override
            public void visiableState(boolean visiable) {
                if (visiable) {
                    operateView.setTouchable(false);
                } else {
                    operateView.setTouchable(true);
                }
            }

            @Override
            public void type(TabEntity tab) {
                selectTab(tab);
                sisScrollTab.lockedItem();
            }
        });
    }

    /**
     * Applies a tab's image type. Type 0 uses orientation 0 and hides the frame; types 6 and 10
     * use orientation 0 with the frame; any other type uses -90 with the frame. For example,
     * imgType 3 gives preScreenOrientation(-90) and rvRect in mode 3. If no overseer exists yet,
     * TAKE_AND_SCAN is registered first so that setImgType has a target.
     */
    private void selectTab(TabEntity tab) {
        imgType = tab.imgType;
        if (imgType == 0) {
            preScreenOrientation(0);
            ctsvShowView.hide();
            rvRect.hide();

        } else {
            if (tab.imgType == 6 || tab.imgType == 10) {
                preScreenOrientation(0);
            } else {
                preScreenOrientation(-90);
            }
            rvRect.setImgDaoEntityMode(tab.imgType);
            rvRect.show();
            ctsvShowView.hide();
        }
        if (WorkflowController.getInstance().getAppOverseer() == null) {
            WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
        }
        WorkflowController.getInstance().getAppOverseer().setImgType(imgType);
    }

    @Override
    protected int theContentView() {
        // noTitle runs here, before the layout id is returned.
        noTitle();
        return R.layout.activity_cameracommon;
    }


    /**
     * In puzzle mode with no card type, both images are clipped on a new thread, using the current
     * total orientation and the mask's rectangle ratio, before being handed on. Every other case
     * passes the paths on unchanged.
     */
    @Override
    public void makePictureFinish(final String tempSrcPath, final String tempThumbSrcPath) {
        if (imgType == 0 && mCurrentType == Puzzle) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    makeTypePictureFinish(CameraUtils.puzzleClip(tempSrcPath, getTotalScreenOrientation(), mvPuzzle.getRectRatio()),
                            CameraUtils.puzzleClip(tempThumbSrcPath, getTotalScreenOrientation(), mvPuzzle.getRectRatio()));
                }
            }).start();
        } else {
            makeTypePictureFinish(tempSrcPath, tempThumbSrcPath);
        }
    }

    /**
     * Rejects an empty or missing path with a toast. Otherwise it builds, compresses and queues
     * the image on a worker thread, then decides on the UI thread what happens next.
     */
    private void makeTypePictureFinish(final String tempSrcPath, final String tempThumbSrcPath) {
        if (TextUtils.isEmpty(tempSrcPath) || !FileUtils.exists(tempSrcPath)) {
            ToastUtils.showNormal("无效图片，请重新获取");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The builder is created from the current imgType. Single mode omits the
                // "cropImg_system" step that every other mode queues between findPoint and the
                // filter.
                final ImgDaoBuilder imgDaoBuilder = WorkflowUtils.createImgDaoBuilder(imgType, tempSrcPath, tempSrcPath);
                imgDaoBuilder.compressImgSync();
                if (mCurrentType == Single) {
                    imgDaoBuilder.comboOperate("save_to_buffer", "findPoint", "fliter", "state_finished");
                } else {
                    imgDaoBuilder.comboOperate("save_to_buffer", "findPoint", "cropImg_system", "fliter", "state_finished");
                }

                // The builder joins the controller's list, which builder2ImgAndSave later converts
                // into saved entities.
                WorkflowController.getInstance().addToBuilderList(imgDaoBuilder);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A branch that returns ends this capture itself. A branch that breaks
                        // also runs super.makePictureFinish at the bottom.
                        switch (imgType) {
                            // With no card type, Single and Puzzle save and finish after one shot.
                            // Mult keeps shooting, refreshes the operate button and calls
                            // lockedItem on the tab bar, then falls through to
                            // super.makePictureFinish.
                            case 0:
                                if (mCurrentType == Single) {
                                    UMManager.getInstance().onEvent("Basics", "CAM01-02");
                                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                    return;
                                } else if(mCurrentType == Mult){
                                    UMManager.getInstance().onEvent("Basics", "CAM02-02");
                                    LogUtils.e("aaaa", "comm mult 111");
                                    updateOperateBtn();
                                    LogUtils.e("aaaa", "comm mult 222");
                                    if (sisScrollTab != null) {
                                        sisScrollTab.lockedItem();
                                    }
                                }else if (mCurrentType == Puzzle){
                                    UMManager.getInstance().onEvent("Basics", "CAM03-02");
                                    List<ImgDaoEntity> list = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
                                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(list);
                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                    return;
                                }
                                break;
                            // These types are checked against a usage count when the test rule is
                            // 1. The count is stored under the overseer's getAmodeCount key.
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 14:
                            case 30:
                                if (UserInfoController.getInstance().getTestRule() == 1) {
                                    final int num =  (Integer) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                                    // At or above the limit, the VIP window opens. When it closes,
                                    // a VIP user's images are saved; otherwise the activity
                                    // finishes and the workflow is released without saving.
                                    if (num >= UserInfoController.getInstance().getRuleLimit()) {
                                        GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                                            @Override
                                            public void closeVipWindow() {
                                                if (UserInfoController.getInstance().isVip()) {
                                                    UMManager.getInstance().onEvent("Basics", "CAM01-02");
                                                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                } else {
                                                    CameraCommonActivity.this.finish();
                                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                }
                                            }
                                        });
                                        return;
                                    } else {
                                        // Below the limit, the login screen opens. Closing it adds
                                        // one to the stored count. For example, with a limit of 3
                                        // and a stored 2, this path writes 3, so the next capture
                                        // reaches the VIP window. Going back, or closing without
                                        // logging in, discards the queued builders.
                                        LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                                            @Override
                                            public void closeActivity(Activity from) {
                                                Log.e("RRRRRR", "LoginNewInterface closeActivity");
                                                SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                                                if (UserInfoController.getInstance().isUserLogin()) {
                                                    UMManager.getInstance().onEvent("Basics", "CAM01-02");
                                                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                } else {
                                                    from.finish();
                                                    WorkflowController.getInstance().clearImgDaoBuilder();
                                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                }
                                            }

                                            @Override
                                            public void onBack(Activity from, int type) {
                                                from.finish();
                                                WorkflowController.getInstance().clearImgDaoBuilder();
                                                WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                            }
                                        });
                                    }
                                } else {
                                    // When the test rule is not 1, no check is made and the images
                                    // are saved at once.
                                    UMManager.getInstance().onEvent("Basics", "CAM01-02");
                                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                }
                                break;
                            // Two-sided card type. The first capture flips the frame to the back
                            // and breaks; the second capture goes through the same usage-count,
                            // login and VIP check as the types above and then returns.
                            case 1:
                                if (!isSecound) {
                                    if (rvRect != null) {
                                        rvRect.setBack();
                                    }
                                    isSecound = true;
                                } else {
                                    UMManager.getInstance().onEvent("Basics", "CAM04-02");
                                    if (UserInfoController.getInstance().getTestRule() == 1) {
                                        final int num =  (Integer) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                                        if (num >= UserInfoController.getInstance().getRuleLimit()) {
                                            GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                                                @Override
                                                public void closeVipWindow() {
                                                    if (UserInfoController.getInstance().isVip()) {
                                                        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                    } else {
                                                        CameraCommonActivity.this.finish();
                                                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                    }
                                                }
                                            });
                                        } else {
                                            LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                                                @Override
                                                public void closeActivity(Activity from) {
                                                    Log.e("RRRRRR", "LoginNewInterface closeActivity");
                                                    SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                                                    if (UserInfoController.getInstance().isUserLogin()) {
                                                        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                        from.finish();
                                                    } else {
                                                        from.finish();
                                                        WorkflowController.getInstance().clearImgDaoBuilder();
                                                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                    }
                                                }

                                                @Override
                                                public void onBack(Activity from, int type) {
                                                    from.finish();
                                                    WorkflowController.getInstance().clearImgDaoBuilder();
                                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                }
                                            });
                                        }
                                    } else {
                                        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                    }
                                    return;
                                }
                                break;
                            // Any imgType not listed above saves and finishes right after one
                            // capture.
                            default:
                                UMManager.getInstance().onEvent("Basics", "CAM04-02");
                                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                return;
                        }
                        // Reached only when a case breaks: imgType 0 outside Single and Puzzle,
                        // the listed types except for the VIP-window path, and the first side of
                        // imgType 1.
                        CameraCommonActivity.super.makePictureFinish(tempSrcPath, tempSrcPath);
                    }
                });
            }
        }).start();
    }

    @Override
    public void finishTakePic() {
        LogUtils.e("aaaa", "comm mult finish");
        UMManager.getInstance().onEvent("Basics", "CAM02-03");
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
    }

    @Override
    public void fromAblum() {
        EventClickReportUtil.getInstance().report(reportName, "album");
        // In multiple-page-only mode, several images may be picked, up to the take limit minus the
        // builders already queued; for example, a limit of 20 with 5 queued allows 15. Every other
        // mode allows a single image.
        int count = WorkflowController.getInstance().getImgBuilderCount();
        boolean isSingle = true;
        UserInfoController.getInstance().cameraTakeLimite();
        int limit;
        if (enterTYpe == 1) {
            isSingle = false;
            limit = UserInfoController.getInstance().cameraTakeLimite() - count;
        } else {
            limit = 1;
        }
        rxPickerDisposable = RxPicker.of().camera(false).single(isSingle).limit(0,limit).start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(final List<ImageItem> imageItems) throws Exception {
                        // Results delivered within 300 ms after mTimeRxPicker are dropped.
                        if (System.currentTimeMillis() - mTimeRxPicker < 300) return;
                        if (imageItems != null && imageItems.size() > 0) {
                            sisScrollTab.lockedItem();
                            // Multiple-page-only mode imports the whole batch through dealalbum.
                            // Other modes run each existing path through makeTypePictureFinish as
                            // if it had just been captured.
                            if (enterTYpe == 1){
                                dealalbum(imageItems);
                            } else {
                                for (ImageItem imageItem : imageItems) {
                                    String srcPath = imageItem.getPath();
                                    if (!TextUtils.isEmpty(srcPath) && FileUtils.exists(srcPath)) {
                                        makeTypePictureFinish(srcPath, srcPath);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private long mTimeRxPicker=0;
    /**
     * Kept so onDestroy can dispose of the picker subscription.
     */
    private Disposable rxPickerDisposable;

    /**
     * Imports album images on startRxThread with an "importing" progress message. Each existing
     * path gets a builder; compression and the unfinished save run synchronously, the remaining
     * steps are queued, and the builder joins the controller list.
     */
    private void dealalbum(final List<ImageItem> imageItems) {
        startRxThread(true, false, "正在导入", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                List<ImgDaoEntity> imgDaoEntityList = new ArrayList<>();
                for (int i = 0; i < imageItems.size(); i++) {
                    String srcPath = imageItems.get(i).getPath();
                    if (!TextUtils.isEmpty(srcPath) && FileUtils.exists(srcPath)) {
                        ImgDaoBuilder imgDaoBuilder = WorkflowUtils.createImgDaoBuilder(srcPath, srcPath);
                        imgDaoEntityList.add(imgDaoBuilder.getImgdaoEntity());
                        imgDaoBuilder.comboOperateSync("compressImg", "save_not_finish");
                        imgDaoBuilder.comboOperate("findPoint", "cropImg_system", "fliter", "save_now");
                        WorkflowController.getInstance().addToBuilderList(imgDaoBuilder);
                        // Pauses 2 ms between images.
                        Thread.sleep(2);
                    }
                }
            }

            @Override
            public void finish() {
                if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.TAKE_AND_SCAN) {
                    ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                    List<ImgDaoEntity> newImgDaoEntities = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false, imgProjDaoEntity);
                    BottomOperateMenuData data = new BottomOperateMenuData(1, imgProjDaoEntity, newImgDaoEntities);
                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, data);
                    WorkflowController.getInstance().clearImgDaoBuilder();
                    CameraCommonActivity.this.finish();
                } else {
                    finishTakePic();
                }
            }
        });
    }

    @Override
    public void orientationSensorBack(int currentOrientation, String des) {
        super.orientationSensorBack(currentOrientation, des);
        if (mCurrentType == Puzzle) {
            if (mvPuzzle != null) {
                if (currentOrientation % 360 == 0) {
                    mvPuzzle.setOritationAndrDraw(0, true);
                } else {
                    mvPuzzle.setOritationAndrDraw(1, true);
                }
            }
        }
    }

    @Override
    public void selectFinish(int position) {
        operateView.setTouchable(true);
    }

    @Override
    public boolean isSingle() {
        return false;
    }


    @Override
    public void lightSetting() {
        EventClickReportUtil.getInstance().report(reportName, "light");
    }

    @Override
    public void autoClipSetting() {
        EventClickReportUtil.getInstance().report(reportName, "auto_clip");
    }

    @Override
    public void orientionSetting() {
        EventClickReportUtil.getInstance().report(reportName, "orientation");
    }

    @Override
    public void filterSetting() {
        EventClickReportUtil.getInstance().report(reportName, "fliter");
    }

    @Override
    public void grideLineSetting() {
        EventClickReportUtil.getInstance().report(reportName, "gride");
    }

    @Override
    public void levelSetting() {
        EventClickReportUtil.getInstance().report(reportName, "level");
    }

    @Override
    public void takeBtn() {
        EventClickReportUtil.getInstance().report(reportName, "take_btn");
    }

    @Override
    protected void onDestroy() {
        if (rxPickerDisposable!=null){
            rxPickerDisposable.dispose();
            rxPickerDisposable =null;
        }
        super.onDestroy();
    }
}
