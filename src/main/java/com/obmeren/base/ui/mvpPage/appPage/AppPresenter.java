/*
 * Builds the application page into a caller-supplied LinearLayout and handles clicks on its app
 * entries. appMake adds, in order, an optional ad banner at index 0, the picture and text sections
 * with divider lines, a "my" section, and a 200-pixel spacer, then subscribes to RxBus user-state
 * events. Each event rebuilds the banner in place while the ad switch is on. The "my" section
 * starts hidden, and only onResume decides its visibility from the test rule, so appMake must run
 * first. Item clicks go to WorkflowController and are reported as analytics events, and onDestroy
 * ends the subscription.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.adHelper.AdSwitch;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.appPage.viewMaker.AdBannerMaker;
import com.obmeren.base.ui.mvpPage.appPage.viewMaker.AppItemClickListener;
import com.obmeren.base.ui.mvpPage.appPage.viewMaker.AppNormalMaker;
import com.obmeren.base.ui.mvpPage.appPage.viewMaker.MyApplMaker;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragPresenter;
import com.obmeren.base.ui.mvpPage.drawAd.DrawAdActivity;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.view.bannerView.BannerView;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AppPresenter extends MvpBaseFragPresenter<AppView> implements AppItemClickListener {
    private AppViewModel mModel;

    public AppPresenter(AppView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
        mModel = new AppViewModel();
    }

    /**
     * Disposes the subscription only if it is still live, then clears the field, so calling this
     * twice or before any subscription is a no-op.
     */
    private void disposeUserState() {
        if (mUserStateDisposable != null && !mUserStateDisposable.isDisposed()) {
            mUserStateDisposable.dispose();
        }
        mUserStateDisposable = null;
    }

    /**
     * Holds the RxBus user-state subscription; initObservable replaces it and disposeUserState
     * ends it.
     */
    private Disposable mUserStateDisposable;
    private Disposable mDisposable_refreshUser;

    @Override
    protected void onResume() {
        super.onResume();
        // myItemView stays null until appMake has run, so a resume before that changes nothing.
        if (null != myItemView) {
            if (UserInfoController.getInstance().getTestRule() == 1) {
                myItemView.setVisibility(View.GONE);
            } else {
                myItemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the user-state subscription, so RxBus events no longer rebuild the banner into the
        // container once the page is destroyed.
        disposeUserState();
    }

    /**
     * The current banner view, kept so makeBanner can remove it before adding a new one.
     */
    private View adBannerView;
    /**
     * Set by appMake, and read later by makeBanner when the banner is rebuilt.
     */
    private LinearLayout llContainer;
    /**
     * The "my" section view, kept so onResume can toggle its visibility.
     */
    private View myItemView;

    public void appMake(LinearLayout llContainer) {
        this.llContainer = llContainer;
        // A null container leaves everything unbuilt, including the RxBus subscription.
        if (null == this.llContainer) {
            return;
        }

        // The banner is built first and inserted at index 0, so it sits above the sections
        // whatever order views are added in.
        if (AdSwitch.isShowActivityAd()) {
            makeBanner();
        }
        AppNormalMaker picMaker = AppNormalMaker.create(llContainer);
        picMaker.setAppItemClickListener(this);
        llContainer.addView(picMaker.make("图片处理", AppItemCreator.getPicApp()));
        addLineView(llContainer);
        AppNormalMaker textMaker = AppNormalMaker.create(llContainer);
        textMaker.setAppItemClickListener(this);
        llContainer.addView(textMaker.make("文字处理", AppItemCreator.getTextApp()));
        addLineView(llContainer);
        MyApplMaker myMaker = MyApplMaker.create(llContainer);
        myMaker.setAppItemClickListener(this);
        myItemView = myMaker.make("我的资料", AppItemCreator.getMyApp());
        // Hidden at creation; onResume is what reveals it.
        myItemView.setVisibility(View.GONE);
        llContainer.addView(myItemView);
        addBottomView(llContainer);
        // Subscribes last, after the container and banner exist, because each event calls
        // makeBanner against llContainer.
        initObservable();
    }

    /**
     * Replaces the banner rather than adding a second one. The old view is removed first, and the
     * new one goes in at index 0. On repeated user-state events the page therefore keeps at most
     * one banner.
     */
    private void makeBanner() {
        if (llContainer != null) {
            if (null != adBannerView) {
                llContainer.removeView(adBannerView);
                adBannerView = null;
            }
            adBannerView = AdBannerMaker.create(llContainer.getContext()).make(new BannerView.BannerListener() {
                @Override
                public void bannerListener() {
                    //防止重复点击
                    if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                        return;
                    }

                    EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "look_ad");

                    // With test rule 1, a logged-out user goes to the login screen first. The
                    // video ad then opens only if the user is logged in when login calls back
                    // through onBack or closeActivity.
                    if (UserInfoController.getInstance().getTestRule() == 1 && !UserInfoController.getInstance().isUserLogin()) {
                        LoginNewActivity.launch(theView.getFragment().getActivity(), new LoginNewActivity.LoginNewInterface() {
                            @Override
                            public void onBack(Activity activty, int requestCode) {
                                if (UserInfoController.getInstance().isUserLogin()) {
                                    TaskVipShowControlUtil.isShowBannerVip();
                                    showVideoAd();
                                }

                            }
                            @Override
                            public void closeActivity(Activity activteRegister) {
                                if (UserInfoController.getInstance().isUserLogin()) {
                                    TaskVipShowControlUtil.isShowBannerVip();
                                    showVideoAd();
                                }
                            }

                        });
                    } else {
                        TaskVipShowControlUtil.isShowBannerVip();
                        showVideoAd();
                    }

                }
            });
            // AdBannerMaker may return null, and in that case no banner is added.
            if (adBannerView != null) {
                llContainer.addView(adBannerView, 0);
            }
        }
    }

    private void initObservable() {
        // The subscription is kept in a field; any earlier one is disposed here, and it is
        // released when the lifecycle is destroyed.
        disposeUserState();
        mUserStateDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class)
                .subscribe(new Consumer<RxUserStateHolder>() {
                    @Override
                    public void accept(RxUserStateHolder rxUserHolder) throws Exception {
                        // Each user-state event rebuilds the banner only while the ad switch is
                        // on. makeBanner swaps out the old view, so events do not stack banners.
                        if (AdSwitch.isShowActivityAd()) {
                            Log.e("RRRRRR", "true");
                            makeBanner();
                        }
                    }
                });
    }

    /**
     * Logs the ad event and then launches the ad screen from SDAppLication.mCurrentActivity, not
     * from the fragment's activity.
     */
    private void showVideoAd() {
        UMManager.getInstance().onEvent("AD", "AD01-06");
        DrawAdActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void appItemClick(AppItem item) {

        // The workflow is given the item, and the app click is signalled, before any event is
        // reported.
        WorkflowController.getInstance().registerAppItem(item);
        WorkflowController.getInstance().getAppOverseer().appClick();
        WorkflowController.getInstance().setSourceItem(item);

        // The checks compare by reference, so only the exact constants from AppItemCreator match.
        // Any other item is handled by the workflow but reports no click event.
        if (item == AppItemCreator.TAKE_AND_SCAN_SUB) {
            // 扫描录入
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "scan");
        }

        if (item == AppItemCreator.IMG_TO_PDF) {
            // 图片转PDF
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "img2pdf");
        }

        if (item == AppItemCreator.IMGS_2_LONGIMG) {
            // 多图合长图
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "multi2long");
        }

        if (item == AppItemCreator.CARD_SCAN) {
            // 证件扫描
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "cert_scan");
        }

        if (item == AppItemCreator.DOCUMENT_SIGN) {
            //添加签名
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "file_sign");
        }

        if (item == AppItemCreator.TEXT_OCR_EXCEL) {
            // 图片转Excel
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "img2excel");
        }

        if (item == AppItemCreator.TEXT_OCR) {
            // 文字识别
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "txx_ocr");
        }

        if (item == AppItemCreator.CARD_OCR) {
            // 证件识别
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "cert_ocr");
        }

        if (item == AppItemCreator.TEXT_TYPESETTING) {
            // 图文排版
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "typesetting");
        }

        if (item == AppItemCreator.TEXT_TRANSLATION) {
            // 文字翻译
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "txt_translate");
        }

        if (item == AppItemCreator.HIGH_OCR) {
            // 海量识别
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "high_ocr");
        }

        if (item == AppItemCreator.MY_DOCUMENT) {
            // 我的资料
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "my_information");
        }
    }

    /**
     * Inflates with attachToRoot false, so the container's layout params are applied but the view
     * is not yet attached. The addView call then attaches it once; inflating with true would hand
     * back the container itself.
     */
    private void addLineView(LinearLayout container) {
        container.addView(LayoutInflater.from(container.getContext()).inflate(R.layout.item_app_line, container, false));
    }

    private void addBottomView(LinearLayout container) {
        View view = new View(container.getContext());
        // The spacer height is 200 raw pixels, not dp, so its visual size changes with screen
        // density.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        container.addView(view);
    }
}
