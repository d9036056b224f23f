/*
 * Runs the app's main screen: a bottom navigation group switches between four tab fragments inside
 * one container, a floating camera button sits above them, and full-screen overlays show a splash
 * guide and a one-hour VIP promotion. initView wires everything once: the tab listener, restoring
 * the last index/app tab from SharedPreferences, first-login device-ID setup, a one-time guide, an
 * RxBus subscription and a star-count badge. onResume re-checks the promotion each time and
 * restarts its countdown, and buySuccess tears the overlays down. onDestroy releases the RxBus
 * subscription and the timer. Back presses go to the fragments first, then need a second press
 * within two seconds to leave.
 */
package com.obmeren.base.ui.mvpPage.mainContainerPage;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.adtoutiaolibrary.UIUtils;
import com.obmeren.base.app.MiitHelper;
import com.obmeren.base.app.PageStatisticsUtils;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.TempCleanController;
import com.obmeren.base.helper.RecyclerHelper;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.manager.UserManager;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.entity.RefreshEntity;
import com.obmeren.base.netNew.utils.AddStarOnSuccessAndFaultListener;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.guide.SplashGuideView;
import com.obmeren.base.ui.guide.VipAction1View;
import com.obmeren.base.ui.mvpPage.MyFragment.MyFragment;
import com.obmeren.base.ui.mvpPage.appPage.AppFragment;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.CameraCommonActivity;
import com.obmeren.base.ui.mvpPage.indexPage.IndexFragment;
import com.obmeren.base.ui.mvpPage.indexWebPage.IndexWebPageFragment;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MD5Utils;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.AgreementPopupWindow;
import com.obmeren.base.view.NewPeopleDialog;
import com.obmeren.base.view.checkView.NavigationCheckGroupView;
import com.obmeren.base.view.checkView.NavigationCheckGroupViewListener;
import com.obmeren.base.view.checkView.NavigationCheckView;
import com.obmeren.base.view.descAndOperate.NewSettingItemView;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.discount.umengpush.UMManager;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainContainerActivity extends MvpBaseActivity<MainContainerPresenter> implements MainContainerView {
    /**
     * Page indices passed to launch; the one-argument launch uses APP.
     */
    public static final int INDEX = 0;
    public static final int APP = 1;
    public static final int MY = 2;
    /**
     * Assigned in theContentView, so it refers to whichever instance most recently built its
     * content view.
     */
    public static MainContainerActivity sMainContainerActivity;

    public static final String PAGE = "page";
    @BindView(R.id.rootView)
    public RelativeLayout rootView;

    /**
     * The three countdown digit fields inside flTime; timeCountDown writes minutes, seconds and
     * hundredths into them in that order.
     */
    @BindView(R.id.time1)
    public TextView time1;
    @BindView(R.id.time2)
    public TextView time2;
    @BindView(R.id.time3)
    public TextView time3;
    /**
     * Container of the promotion countdown; it is shown by timeCountDown and hidden by onFinish,
     * by checkShowVipAction when no promotion applies, and by buySuccess.
     */
    @BindView(R.id.flTime)
    public FrameLayout flTime;

    @BindView(R.id.navigationCheckGroupView)
    NavigationCheckGroupView navigationCheckGroupView;

    @BindView(R.id.navigationCheckView_index)
    NavigationCheckView indexNavigationCheckView;

    @BindView(R.id.navigationCheckView_indexweb)
    NavigationCheckView webNavigationCheckView;

    @BindView(R.id.navigationCheckView_app)
    NavigationCheckView appNavigationCheckView;


    @BindView(R.id.navigationCheckView_me)
    NavigationCheckView meNavigationCheckView;

    @BindView(R.id.containerFrameLayout)
    FrameLayout containerFrameLayout;

    /**
     * Each tab fragment stays null until its tab is first selected, then it is added once and only
     * shown or hidden after that; onBackPressed and settingItemClick null-check them for this
     * reason.
     */
    private IndexFragment mIndexFragment;
    private IndexWebPageFragment mIndexWebPageFragment;
    private AppFragment mAppFragment;
    private MyFragment mMyFragment;

    private String[] mPermissions;
    private boolean toPermissions = false;
    private NewPeopleDialog newPeopleDialog;
    public SplashGuideView guideView;
    public VipAction1View vipAction1View;
    /**
     * Replaced by each timeCountDown run; checkShowVipAction, buySuccess and onDestroy cancel it.
     */
    public CountDownTimer vipActionCountDown;
    /**
     * Subscription to RxBus String messages, made in initView and disposed in onDestroy.
     */
    private Disposable refreshUserInfoDisposable;

    public static void launch(Activity activity) {
        launch(activity, APP);
    }


    public static void launch(Activity activity, int page) {
        Intent intent = new Intent(activity, MainContainerActivity.class);
        // The page index is stored under the PAGE extra key.
        intent.putExtra(PAGE, page);
        activity.startActivity(intent);
    }

    @Override
    protected int theContentView() {
        // Setting the static reference here, while the layout id is returned, publishes this
        // instance as soon as the content view is requested.
        sMainContainerActivity = this;
        return R.layout.activity_main_container;
    }

    @Override
    protected MainContainerPresenter createPresenter() {
        // Reports page statistics for this activity before the presenter is built with this view
        // and the activity lifecycle.
        PageStatisticsUtils.getInstance().checkLast(this);
        return new MainContainerPresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        // The splash guide overlay is added to rootView before the rest of the setup, and the
        // camera may open immediately when auto-start is configured.
        checkSplashGuide();
        UMManager.getInstance().showCardMessage(this);
        if (GKConfigController.getInstance().autoStartCamera()) {
            CameraCommonActivity.launch(this);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Every branch adds its fragment on the first selection and shows it afterwards, then
        // hides the other three, so one transaction leaves exactly one tab visible. The analytics
        // event fires only when from is true; the exposure report fires on every selection.
        navigationCheckGroupView.setCheckGroupViewListener(new NavigationCheckGroupViewListener() {
            @Override
            public void selectedCheckView(boolean from, NavigationCheckView navigationCheckView) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (navigationCheckView.getId() == R.id.navigationCheckView_index) {
                    if (mIndexFragment == null) {
                        mIndexFragment = new IndexFragment();
                        transaction.add(R.id.containerFrameLayout, mIndexFragment);
                    } else {
                        transaction.show(mIndexFragment);
                    }

                    if (mAppFragment != null) {
                        transaction.hide(mAppFragment);
                    }
                    if (mIndexWebPageFragment != null) {
                        transaction.hide(mIndexWebPageFragment);
                    }
                    if (mMyFragment != null) {
                        transaction.hide(mMyFragment);
                    }
                    if (from) {
                        UMManager.getInstance().onEvent("LAB", "LAB01-02");
                    }
                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "expose");
                    // Only the index (0) and app (1) tabs persist their choice, so a restart
                    // returns to whichever of those two was chosen last.
                    SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 0);
                } else if (navigationCheckView.getId() == R.id.navigationCheckView_app) {
                    if (mAppFragment == null) {
                        mAppFragment = new AppFragment();
                        transaction.add(R.id.containerFrameLayout, mAppFragment);
                    } else {
                        transaction.show(mAppFragment);
                    }

                    if (mIndexFragment != null) {
                        transaction.hide(mIndexFragment);
                    }

                    if (mIndexWebPageFragment != null) {
                        transaction.hide(mIndexWebPageFragment);
                    }

                    if (mMyFragment != null) {
                        transaction.hide(mMyFragment);
                    }
                    if (from) {
                        UMManager.getInstance().onEvent("LAB", "LAB01-01");
                    }
                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "expose");
                    SharedPreferencesHelper.getInstance().put("MainContainerActivity_main_page", 1);
                } else if (navigationCheckView.getId() == R.id.navigationCheckView_indexweb) {
                    if (mIndexWebPageFragment == null) {
                        mIndexWebPageFragment = new IndexWebPageFragment();
                        transaction.add(R.id.containerFrameLayout, mIndexWebPageFragment);
                    } else {
                        transaction.show(mIndexWebPageFragment);
                    }
                    if (mIndexFragment != null) {
                        transaction.hide(mIndexFragment);
                    }
                    if (mMyFragment != null) {
                        transaction.hide(mMyFragment);
                    }
                    if (mAppFragment != null) {
                        transaction.hide(mAppFragment);
                    }
                    // Opening the web tab clears its tips marker.
                    showTips(false);
                    if (from) {
                        UMManager.getInstance().onEvent("LAB", "LAB01-03");
                    }
                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_webfrere_page", "expose");
                } else if (navigationCheckView.getId() == R.id.navigationCheckView_me) {
                    if (mMyFragment == null) {
                        mMyFragment = new MyFragment();
                        transaction.add(R.id.containerFrameLayout, mMyFragment);
                    } else {
                        transaction.show(mMyFragment);
                    }
                    if (mIndexWebPageFragment != null) {
                        transaction.hide(mIndexWebPageFragment);
                    }
                    if (mIndexFragment != null) {
                        transaction.hide(mIndexFragment);
                    }
                    if (mAppFragment != null) {
                        transaction.hide(mAppFragment);
                    }
                    if (from) {
                        UMManager.getInstance().onEvent("LAB", "LAB01-04");
                    }
                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "expose");
                }
                // commitAllowingStateLoss lets a tab switch go through even after the activity
                // state was saved, at the cost of that change possibly being lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });


        // Posted so the restore runs after the navigation views are attached. A missing key reads
        // as 1 and checks the app tab; stored values other than 0 or 1 check no tab.
        navigationCheckGroupView.post(new Runnable() {
            @Override
            public void run() {
                int current_type = (int) SharedPreferencesHelper.getInstance().get("MainContainerActivity_main_page", 1);
                if (current_type == 0) {
                    if (indexNavigationCheckView != null) {
                        indexNavigationCheckView.setChecked(true);
                    }
                } else if (current_type == 1) {
                    if (appNavigationCheckView != null) {
                        appNavigationCheckView.setChecked(true);
                    }
                }
            }
        });

        // Both branches run checkPer; only the true branch also turns on the web-tab tips marker.
        boolean check = AgreementPopupWindow.checkShow2();
        if (!check) {
            checkPer(check);
            showNewPeople();
        } else {
            Log.e("1111", "999999 check=");
            checkPer(true);
            showTips(true);
        }

        // Stores the current version code as a string under "agreement".
        SharedPreferencesHelper.getInstance().put("agreement", "" + PackageAndDeviceUtils.getVersionCode());

        // The flag is written true before the guide is shown, so the take-photo hint and its
        // dimmed background appear only on the first launch that reaches this line.
        if (!(boolean) SharedPreferencesHelper.getInstance().get("FIRST_MAIN_GUIDE", false)) {
            SharedPreferencesHelper.getInstance().put("FIRST_MAIN_GUIDE", true);
            takeGuideTipView.setVisibility(View.VISIBLE);
            guideBg.setVisibility(View.VISIBLE);
        } else {
            takeGuideTipView.setVisibility(View.GONE);
            guideBg.setVisibility(View.GONE);
        }
        // Tapping the hint hides only the hint; tapping the background hides both.
        takeGuideTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGuideTipView.setVisibility(View.GONE);
            }
        });
        guideBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGuideTipView.setVisibility(View.GONE);
                guideBg.setVisibility(View.GONE);
            }
        });
        // Delivered on the main thread; only the "Refresh_UserInfo" message re-evaluates the tips
        // marker.
        refreshUserInfoDisposable = RxBus.singleton().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("Refresh_UserInfo")) {
                    checkTips();
                }
            }
        });
        // Evaluated once at startup so the marker matches the current sign-in state before any
        // refresh message arrives.
        checkTips();
        TempCleanController.startCleanTemp();
        RecyclerHelper.checkExpireToDel();
        // Only token-logged-in users request the "all" star result, which feeds the badge on the
        // web tab.
        if (UserInfoController.getInstance().isTokenLogin()) {
            UserInfoController.getInstance().operateStar("all", new AddStarOnSuccessAndFaultListener() {
                @Override
                public void addStarFinish(OperateStarEntity result) {
                    checkMsgCount(result);
                }
            });
        }
        // The camera button also dismisses the first-run hint and reports two analytics events
        // before launching the camera.
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeGuideTipView.setVisibility(View.GONE);
                UMManager.getInstance().onEvent("LAB", "LAB01-05");
                CameraCommonActivity.launch(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_MainContainerActivity", "takephoto");

            }
        });
    }

    /**
     * Bound the same way as the fields above even though they are declared after initView.
     */
    @BindView(R.id.takePhoto)
    ImageView takePhoto;

    @BindView(R.id.takeGuideTipView)
    ImageView takeGuideTipView;

    @BindView(R.id.guideBg)
    View guideBg;

    /**
     * When no splash guide is due, the home-display analytics event is sent here; otherwise the
     * guide is added.
     */
    public void checkSplashGuide() {
        if (UserManager.INSTANCE.isShowSplashGuide()) {
            showSplashGuide();
        } else {
            UMManager.getInstance().onEvent("display_home", "显示首页");
        }
    }

    /**
     * Runs on every resume. The promotion applies only while the user manager flags it and the
     * user is not VIP; in that case the panel may auto-show and the countdown is restarted,
     * otherwise the timer stops and its entry is hidden.
     */
    public void checkShowVipAction() {
        if (UserManager.INSTANCE.isShowVipAction1() && !UserInfoController.getInstance().isVip()) {
            showVipAction(false);
            // Each resume cancels any previous CountDownTimer and starts a new one.
            if (vipActionCountDown != null) {
                vipActionCountDown.cancel();
            }
            checkVipAction();
        } else {
            if (vipActionCountDown != null) {
                vipActionCountDown.cancel();
            }
            flTime.setVisibility(View.GONE);
        }
    }

    void showSplashGuide() {
        // The guide is added to rootView at full width and height so it covers the whole screen.
        guideView = SplashGuideView.Companion.createGuideView(this);
        rootView.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void timeCountDown() {
        // Remaining time is one hour (3,600,000 ms) minus the time since the promotion started. A
        // start 20 minutes ago leaves 2,400,000 ms; after more than an hour the value is negative
        // and the method returns without touching flTime.
        long time = new Date().getTime() - UserManager.INSTANCE.getVipAction1StartTime();
        long suibianPassTime = (1000 * 60 * 60) - time;
        if (suibianPassTime < 0) {
            return;
        }
        // Tapping the countdown entry opens the promotion panel with isFormUser true, which
        // bypasses the one-time auto-show flag.
        flTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMManager.getInstance().onEvent("Promotionclick", "点击倒计时入口");
                showVipAction(true);
            }
        });
        flTime.setVisibility(View.VISIBLE);
        // The tick interval is 1 ms, so the display updates as often as the timer delivers ticks.
        vipActionCountDown = new CountDownTimer(suibianPassTime, 1) {

            @Override
            public void onTick(long l) {
                // The digits are whole minutes, whole seconds, and hundredths of a second.
                // Example: l = 2,405,678 gives 40 minutes, remainder 5,678 ms, then 5 seconds and
                // 678 ms, then 67, shown as 40, 05, 67.
                long sumH = l / (60 * 1000);//记得前面数据类型写一个Long，不然3600要爆
                long yushu = l % (60 * 1000);
                long sumM = yushu / 1000;
                long haomiao = yushu % 1000;
                long sumS = haomiao / 10;
                // The views are null-checked because ticks can arrive after the layout is gone.
                if (time1 != null && time2 != null && time3 != null) {
                    time1.setText(formatTwo(sumH));
                    time2.setText(formatTwo(sumM));
                    time3.setText(formatTwo(sumS));
                }
            }

            @Override
            public void onFinish() {
                // On expiry the display reads 00 00 00 and the entry is hidden.
                if (time1 != null && time2 != null && time3 != null && flTime != null) {
                    time1.setText(formatTwo(0L));
                    time2.setText(formatTwo(0L));
                    time3.setText(formatTwo(0L));
                    flTime.setVisibility(View.GONE);
                }
            }
        };
        vipActionCountDown.start();

    }

    //formatTwo是为了看起来好看一点（00:00:00），有两位显示效果。比如时间数据从1:1:30到10:10:10，会显示成01:01:30到10:10:10，满足平时看时间的效果
    private String formatTwo(Long value) {
        // Only values below 10 are padded; minutes top out at 60 and hundredths at 99, so every
        // field here stays two characters wide.
        return (value < 10 ? "0" : "") + value;
    }

    void checkVipAction() {
        // Only delegates, so any caller restarts the countdown.
        timeCountDown();
    }

    void showVipAction(boolean isFormUser) {
        long nowTime = new Date().getTime();
        long time = nowTime - UserManager.INSTANCE.getVipAction1StartTime();
        // The same one-hour window as timeCountDown; after it has passed, nothing is shown even
        // when the user tapped.
        long suibianPassTime = (1000 * 60 * 60) - time;
        if (suibianPassTime < 0) {
            return;
        }
        // Automatic calls show the panel at most once. The complete flag is set before the panel
        // is built, so a later resume returns early.
        if (!isFormUser) {
            if (UserManager.INSTANCE.isShowVipAction1Complete()) {
                return;
            } else {
                UserManager.INSTANCE.setShowVipAction1Complete(true);
            }

        }

        // Each call adds another panel to rootView, and the field keeps only the newest one.
        vipAction1View = VipAction1View.Companion.createActionView(this);
        rootView.addView(vipAction1View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Kept GONE until the animation starts, so the panel never appears at rest before the
        // translation is applied.
        vipAction1View.setVisibility(View.GONE);
        // The panel slides up from 80% of the screen height to its final position over 400 ms,
        // after a 300 ms delay.
        ValueAnimator animator = ValueAnimator.ofFloat(0.80f, 0.00f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                vipAction1View.setTranslationY((Float) animation.getAnimatedValue() * UIUtils.getScreenHeight(getActivity()));
            }
        });
        animator.addListener(new ViewAnimationUtils.SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                vipAction1View.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(300);
        animator.start();

    }

    @Override
    public void buySuccess() {
        // After the base handling, the home-display event is reported and the guide overlay is
        // removed if it is still attached.
        super.buySuccess();
        UMManager.getInstance().onEvent("display_home", "显示首页");
        if (guideView != null && guideView.getParent() != null) {
            rootView.removeView(guideView);
        }
        // The panel's own animator listeners are removed before cancel. The countdown entry is
        // hidden and the timer cancelled only when a panel is still attached.
        if (vipAction1View != null && vipAction1View.getParent() != null) {
            vipAction1View.animator.removeAllListeners();
            vipAction1View.animator.cancel();
            vipAction1View.stopCountDown();
            rootView.removeView(vipAction1View);
            flTime.setVisibility(View.GONE);
            if (vipActionCountDown != null) {
                vipActionCountDown.cancel();
            }
        }
    }

    /**
     * EventBus delivers star results on the main thread and routes them to the same badge logic as
     * the startup request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OperateStarEntity result) {
        checkMsgCount(result);
    }

    /**
     * A positive result shows that count on the web tab; zero or a negative value passes -1. A
     * null result, or a web tab view that is not bound, changes nothing.
     */
    private void checkMsgCount(OperateStarEntity result) {
        if (result == null || webNavigationCheckView == null) {
            return;
        }
        if (result != null && result.getResult() > 0) {
            webNavigationCheckView.showMsg(result.getResult());
        } else {
            webNavigationCheckView.showMsg(-1);
        }
    }


    public void checkTips() {
        // The tips marker is shown only while the available user info reports not signed.
        if (UserInfoController.getInstance().getAvailableUserInfo().isSignstate()) {
            showTips(false);
        } else {
            showTips(true);
        }
    }

    public void showTips(boolean showTips) {
        webNavigationCheckView.showTips(showTips);
    }


    @Override
    public void setData(String data) {

    }


    private void checkPer(boolean check) {
        // The default login and first-data load happen only when no login state exists yet.
        if (UserInfoController.getInstance().getLoginState() == UserInfoController.LoginState.LOGIN_NONE) {
            UserInfoController.getInstance().loginDefault();
            loadFirstUserData();
        }
    }

    /**
     * 首次打开先拿ab
     */
    public void loadFirstUserData() {
        MiitHelper.getInstance().getDeviceIds(this, new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(boolean supported, String appId, String msg) {
                String imeiId = appId;
                // The platform-supplied id is kept when supported and non-empty. Otherwise the
                // fallbacks are tried in order: the telephony device id (only with
                // READ_PHONE_STATE granted), then ANDROID_ID, then the UMeng id, then a random
                // UUID.
                if (!supported || TextUtils.isEmpty(appId)) {
                    if (ActivityCompat.checkSelfPermission(MainContainerActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                        if (telephonyManager.getDeviceId() != null) {
                            imeiId = telephonyManager.getDeviceId();
                        } else {
                            imeiId = "";
                        }
                    } else {
                        imeiId = "";
                    }
                    if (TextUtils.isEmpty(imeiId)) {
                        imeiId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                    if (TextUtils.isEmpty(imeiId)) {
                        imeiId = UMConfigure.getUMIDString(MainContainerActivity.this);
                    }
                    if (TextUtils.isEmpty(imeiId)) {
                        // A random UUID differs on every run, so in that case the stored IMEI_ID
                        // is the only lasting copy.
                        imeiId = UUID.randomUUID().toString();
                    }
                }
                // Every source is hashed with MD5Utils.MD5_32bit and upper-cased before storing,
                // so the raw identifier is not what is saved under IMEI_ID.
                imeiId = MD5Utils.MD5_32bit(imeiId).toUpperCase();

                SharedPreferencesHelper.getInstance().put("IMEI_ID", imeiId);
                UserInfoController.getInstance().loginAB();

            }
        });

        if (UserInfoController.getInstance().getTestRule() == 2) {
            /*如果是AB,打开登录页*/
            if (!UserInfoController.getInstance().isUserLogin()) {
                // Under rule 2, leaving the login screen by back or by close both continue to
                // showNewPeople; an already logged-in user goes there directly.
                LoginNewActivity.launch(this, new LoginNewActivity.LoginNewInterface() {
                    @Override
                    public void onBack(Activity activity, int page) {
                        showNewPeople();
                    }

                    @Override
                    public void closeActivity(Activity activity) {
                        showNewPeople();
                    }
                });
            } else {
                showNewPeople();
            }
            return;
        } else {
            showNewPeople();
        }
    }


    public void loadABdata() {
        // Same identifier chain and storage as loadFirstUserData, but without the test-rule login
        // step.
        MiitHelper.getInstance().getDeviceIds(this, new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(boolean supported, String appId, String msg) {
                String imeiId = appId;
                if (!supported || TextUtils.isEmpty(appId)) {
                    if (ActivityCompat.checkSelfPermission(MainContainerActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                        if (telephonyManager.getDeviceId() != null) {
                            imeiId = telephonyManager.getDeviceId();
                        } else {
                            imeiId = "";
                        }
                    } else {
                        imeiId = "";
                    }
                    if (TextUtils.isEmpty(imeiId)) {
                        imeiId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                    if (TextUtils.isEmpty(imeiId)) {
                        imeiId = UMConfigure.getUMIDString(MainContainerActivity.this);
                    }
                    if (TextUtils.isEmpty(imeiId)) {
                        imeiId = UUID.randomUUID().toString();
                    }
                }
                imeiId = MD5Utils.MD5_32bit(imeiId).toUpperCase();
                SharedPreferencesHelper.getInstance().put("IMEI_ID", imeiId);
                UserInfoController.getInstance().loginAB();

            }
        });

    }

    @Override
    protected void initData() {
        // Reports the auto-start camera setting as one event value when the config equals 1 and
        // the other value for anything else.
        if (GKConfigController.getInstance().getConfig().getAutoStartCamera() == 1) {
            UMManager.getInstance().onEvent("camerazqd", "开");
        } else {
            UMManager.getInstance().onEvent("camerazqd", "关");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates the promotion on each resume, which also replaces any running countdown.
        checkShowVipAction();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy so the RxBus callback and timer ticks stop while the
        // views still exist.
        if (refreshUserInfoDisposable != null) {
            refreshUserInfoDisposable.dispose();
        }
        if (vipActionCountDown != null) {
            vipActionCountDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * Hides the navigation bar and the camera button together; showNavigationView restores both.
     */
    public void hideNavigationView() {
        navigationCheckGroupView.setVisibility(View.GONE);
        takePhoto.setVisibility(View.GONE);
    }

    public void showNavigationView() {
        navigationCheckGroupView.setVisibility(View.VISIBLE);
        takePhoto.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveLoginRequest(RefreshEntity event) {
        // Only logs, and only for users who are not logged in under test rule 2; nothing else
        // changes.
        if (!UserInfoController.getInstance().isUserLogin()) {
            if (UserInfoController.getInstance().getTestRule() == 2) {
                Log.e("RRRRRR", "onReciveLoginRequest");
            }
        }
    }

    public void settingItemClick(View view) {
        // Only setting-item views are forwarded; the click is dropped when MyFragment has not been
        // created yet.
        if (!(view instanceof NewSettingItemView)) {
            return;
        }
        if (mMyFragment != null) {
            mMyFragment.settingItemClick(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Created fragments get the back press first, in the order index, app, my; any that
        // returns true consumes it. The web tab fragment is not asked.
        if (mIndexFragment != null && mIndexFragment.onBackPressed()) {
            return;
        }
        if (mAppFragment != null && mAppFragment.onBackPressed()) {
            return;
        }
        if (mMyFragment != null && mMyFragment.onBackPressed()) {
            return;
        }
        // mPressedTime starts at 0, so the first press always shows the toast. Presses at 10,000
        // and 11,500 ms are 1,500 apart and go home; a next press at 12,500 against a stored
        // 10,000 is 2,500 apart and only shows the toast again.
        long mNowTime = System.currentTimeMillis();//获取本次按键时间
        if ((mNowTime - mPressedTime) > 2000) {//比较两次按键时间差
            ToastUtils.showNormal("再次点击返回桌面");
            mPressedTime = mNowTime;
        } else {//退出程序
            onBackPressedToHome();
        }
    }

    /**
     * Time of the last back press that showed the exit toast, in milliseconds.
     */
    private long mPressedTime = 0;


    private void showNewPeople() {
    }
}
