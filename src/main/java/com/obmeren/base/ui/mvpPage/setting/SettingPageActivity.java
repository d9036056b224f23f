/*
 * Settings screen that loads the shared configuration holder from GKConfigController into a column
 * of setting items, lets taps on those items flip or edit fields of that one holder in place, and
 * writes the holder back through saveConfig whenever the screen pauses. The picture size and PDF
 * size screens change the config themselves, so onResume rereads it and refreshes their
 * descriptions. The watermark toggle is gated on VIP status and shows a purchase dialog to other
 * users. An RxBus subscription, alive from initData until onDestroy disposes it, hides the logout
 * item when a quit event arrives.
 */
package com.obmeren.base.ui.mvpPage.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.ui.activity.DocumentPdfSizeActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.aboutUs.AboutUsActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.picSize.DocumentPicSizeActivity;
import com.obmeren.base.ui.mvpPage.quite.CancellVerificationPhoneActivity;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.descAndOperate.NewSettingItemView;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * <p>
 * 设置页面
 */
public class SettingPageActivity extends MvpBaseActivity<SettingPagePresenter> implements SettingPageView {

    /**
     * Each bound field below is filled by SettingPageActivity_ViewBinding from the layout id in
     * its annotation and set back to null by its unbind.
     */
    @BindView(R.id.nsiv_my_autoClip)
    NewSettingItemView mNstvAutoClip;
    @BindView(R.id.nsiv_my_autoSaveToAlbum)
    NewSettingItemView mNstvAutoSaveToAlbum;
    @BindView(R.id.nsiv_my_autoStartCamera)
    NewSettingItemView mNstvAutoStartCamera;
    @BindView(R.id.nsiv_my_flitter)
    NewSettingItemView mNstvFlitter;
    @BindView(R.id.nsiv_my_imgsize)
    NewSettingItemView mNstvImgSize;
    @BindView(R.id.nsiv_my_savepath)
    NewSettingItemView mNstvSavePath;
    @BindView(R.id.nsiv_my_shareSize)
    NewSettingItemView mNstvShareSize;
    @BindView(R.id.nsiv_my_shareWaterMark)
    NewSettingItemView mNstvWaterMark;
    @BindView(R.id.nsiv_my_showDetail)
    NewSettingItemView mNstvShowDetail;
    @BindView(R.id.nsiv_my_systemCamera)
    NewSettingItemView mNstvSystemCamera;
    @BindView(R.id.tv_my_version)
    TextView mTvVersion;
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;

    @BindView(R.id.nsiv_newsetting_logout)
    NewSettingItemView logout;

    /**
     * Working copy of the configuration. Click handlers mutate it in place and onPause persists
     * it, while setData, onResume and the reset dialog replace it with a fresh getConfig() result.
     */
    private GKConfigHolder mGKConfigHolder;
    /**
     * Filter choices read when the filter dialog opens. The dialog callback indexes this list with
     * the picked position, so it must stay the same list the dialog was built from.
     */
    private ArrayList<GKConfigController.FliterSettingHolder> mFliterList;
    private MaterialDialog mBeifenMaterialDialog;

    /**
     * Subscription to user-state events, kept so onDestroy can dispose it.
     */
    private Disposable disposable;

    /**
     * Created lazily by getPermissions and reused afterwards.
     */
    private RxPermissions mRxPermissions;


    /**
     * Starts this screen from any activity with a plain explicit intent that carries no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingPageActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        // 沉浸式设置
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarView(R.id.statusView)
            .statusBarDarkFont(true)
            .init();
        mToolbar.setTitle("设置");
        // Only the BACK button is handled; other toolbar events fall through the switch and do
        // nothing.
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int which) {
                switch (which) {
                    case CommonToolBar.BACK:
                        finish();
                        break;
                }

            }
        });
        // The logout item is shown only for a logged-in user. Later quit events hide it again
        // through the subscription set up in initData.
        if (UserInfoController.getInstance().isUserLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }


        LogUtils.e("1111", "work" + WorkflowController.getInstance().getAppOverseer().getAppItem().title);
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "expose");
    }


    @Override
    protected void initData() {
        super.initData();

        // The save path item is display only: its description shows the configured path, and its
        // click case does nothing.
        mNstvSavePath.setDescStr("当前目录为：" + GKConfigController.getInstance().getConfig().getFilesavePath());

        mTvVersion.setText("v" + PackageAndDeviceUtils.getVerName());

        // Loads mGKConfigHolder and fills every switch and description from it before the
        // user-state subscription is registered.
        setData();

        //监听用户状态改变
        disposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder o) throws Exception {
                if (RxUserStateHolder.Quit == o.type) {
                    if (null != logout) {
                        logout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_settingpage;
    }

    @Override
    protected SettingPagePresenter createPresenter() {
        return new SettingPagePresenter(this, getLifecycle());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Persisting here writes every in-place toggle out when the user leaves or opens a
        // sub-screen. The null check covers a holder that was never loaded.
        if (null != mGKConfigHolder) {
            GKConfigController.getInstance().saveConfig(mGKConfigHolder);
        }
    }

    /**
     * Set by the shareSize click just before the PDF size screen opens, so only a return from that
     * screen triggers the PDF size refresh in onResume.
     */
    private boolean toDocumentPdfSizeActivity = false;

    @Override
    public void onResume() {
        super.onResume();
        if (toDocumentPdfSizeActivity) {
            mGKConfigHolder = GKConfigController.getInstance().getConfig();
            toDocumentPdfSizeActivity = false;
            if (mNstvShareSize != null) {
                // Auto size shows a fixed label. Otherwise width and height are joined with cm
                // units, so 21 and 29 give "21cm * 29cm".
                if (mGKConfigHolder.getPdfSize().isAutoSize()) {
                    mNstvShareSize.setDescStr("宽高自适应");
                } else {
                    String pdfSize = mGKConfigHolder.getPdfSize().getWidth() + "cm * " + mGKConfigHolder.getPdfSize().getHeight() + "cm";
                    mNstvShareSize.setDescStr(pdfSize);
                }
            }
        }

        // The working holder and the picture size text are refreshed on every resume, since the
        // picture size screen may have changed the config without setting any flag.
        if (mNstvImgSize != null) {
            mGKConfigHolder = GKConfigController.getInstance().getConfig();
            mNstvImgSize.setDescStr(mGKConfigHolder.getPicSize().toString());
        }

    }

    /**
     * Reloads the holder and copies each 0/1 flag to its switch, with 1 meaning on. Each other
     * value goes to its item's description. The filter text comes from looking up the stored
     * filter type in getParameterFliter().
     */
    private void setData() {
        mGKConfigHolder = GKConfigController.getInstance().getConfig();

        mNstvAutoClip.setSwitch(mGKConfigHolder.getAutoTrim() == 1);

        mNstvFlitter.setDescStr(GKConfigController.getInstance().getParameterFliter().getValue(mGKConfigHolder.getAutoFliter()));

        mNstvImgSize.setDescStr(GKConfigController.getInstance().getConfig().getPicSize().toString());

        mNstvSystemCamera.setSwitch(mGKConfigHolder.getUseSystemCamera() == 1);

        mNstvAutoSaveToAlbum.setSwitch(mGKConfigHolder.getSaveToAblum() == 1);

        mNstvShowDetail.setSwitch(mGKConfigHolder.getIsShowDetailed() == 1);

        mNstvAutoStartCamera.setSwitch(mGKConfigHolder.getAutoStartCamera() == 1);

        String pdfSizeStr = mGKConfigHolder.getPdfSize().getWidth() + "cm * " + mGKConfigHolder.getPdfSize().getHeight() + "cm";
        mNstvShareSize.setDescStr(pdfSizeStr);

        mNstvWaterMark.setSwitch(mGKConfigHolder.getHasWaterMark() == 1);

        // Runs last so that the watermark item's VIP gating matches the current user every time
        // settings are reloaded, including after a reset.
        vipLimit();
    }

    /**
     * Dispatches on the clicked view's String tag: a null tag makes the string switch throw
     * NullPointerException, and an unknown tag does nothing. Toggle cases flip a 0/1 field of
     * mGKConfigHolder in place, where 1 becomes 0 and anything else becomes 1, and leave saving to
     * onPause. Apart from the watermark case, they do not touch the switch widget here.
     */
    public void settingItemClick(View view) {
        NewSettingItemView mNSity = (NewSettingItemView) view;
        switch ((String) mNSity.getTag()) {
            case "savepath":
                break;
            case "autoClip":
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "auto_clip");
                mGKConfigHolder.setAutoTrim(mGKConfigHolder.getAutoTrim() == 1 ? 0 : 1);
                break;
            case "imgSize":
                DocumentPicSizeActivity.launch(this);
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "img_bigsize");
                break;
            case "flitter":
                mFliterList = GKConfigController.getInstance().getFliterList();
                // Preselects the entry whose type matches the stored filter. With no match the
                // first entry stays selected, and with duplicate types the last match wins.
                int type = mGKConfigHolder.getAutoFliter();
                int position = 0;
                for (int i = 0; i < mFliterList.size(); i++) {
                    if (mFliterList.get(i).type == type) {
                        position = i;
                    }
                }
                // alwaysCallSingleChoiceCallback makes each pick call onSelection right away, so
                // the holder and the description change as soon as an item is chosen.
                MaterialDialogUtils.showSingleSelectListDialog(getActivity(), "滤镜", mFliterList)
                    .itemsCallbackSingleChoice(position, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            UmMengEventHelper.onEventFliter(mFliterList.get(which).type);
                            mGKConfigHolder.setAutoFliter(mFliterList.get(which).type);
                            mNstvFlitter.setDescStr(mFliterList.get(which).name);
                            return true;
                        }
                    }).alwaysCallSingleChoiceCallback().show();
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "flitter");
                break;
            case "systemCamera":
                mGKConfigHolder.setUseSystemCamera(mGKConfigHolder.getUseSystemCamera() == 1 ? 0 : 1);
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "systemcamera");
                break;
            case "autoSaveToAlbum":
                mGKConfigHolder.setSaveToAblum(mGKConfigHolder.getSaveToAblum() == 1 ? 0 : 1);
                break;
            case "showDetail":
                mGKConfigHolder.setIsShowDetailed(mGKConfigHolder.getIsShowDetailed() == 1 ? 0 : 1);
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "img_info");
                break;
            case "autoStartCamera":
                mGKConfigHolder.setAutoStartCamera(mGKConfigHolder.getAutoStartCamera() == 1 ? 0 : 1);
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "camera_auto_open");
                break;
            case "shareSize":
                // The flag must be set before launching so that onResume knows to refresh the PDF
                // size text on return.
                toDocumentPdfSizeActivity = true;
                DocumentPdfSizeActivity.launch(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "pagesize");
                break;
            // No bound widget shows this flag or the frame flag below, so only the holder changes.
            case "shareWhiteSpace":
                mGKConfigHolder.setIsPDFBlank(mGKConfigHolder.getIsPDFBlank() == 1 ? 0 : 1);
                break;
            case "shareFrame":
                mGKConfigHolder.setHasFrame(mGKConfigHolder.getHasFrame() == 1 ? 0 : 1);
                break;
            case "shareWaterMark":
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "remove_water");
                // Non-VIP users get the purchase dialog and the holder stays unchanged; the return
                // skips the rest of the method.
                if (!UserInfoController.getInstance().isVip()) {
                    showVipLimit();
                    return;
                }
                // Here the widget is set explicitly to the new value, alongside a toast describing
                // it.
                if (mGKConfigHolder.getHasWaterMark() == 1) {
                    mGKConfigHolder.setHasWaterMark(0);
                    mNSity.setSwitch(false);
                    ToastUtils.showNormal("已去水印");
                } else {
                    ToastUtils.showNormal("对外分享显示应用水印");
                    mGKConfigHolder.setHasWaterMark(1);
                    mNSity.setSwitch(true);
                }
                break;
            case "reset":
                MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.confirm), "是否恢复默认设置？")
                    .positiveText("确认").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Defaults are saved first, and setData then rereads the config, so the
                        // widgets and mGKConfigHolder both reflect the reset. Cancelling leaves
                        // everything as it was.
                        GKConfigController.getInstance().saveConfig(GKConfigHolder.init());
                        setData();
                    }
                }).show();
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "reset");

                break;
            case "aboutUs":
                AboutUsActivity.launch(getActivity());
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "about");
                break;
            case "logout":
                CancellVerificationPhoneActivity.launch(getActivity());
                break;
        }
    }


    /**
     * Marks the watermark item as VIP-limited and enables its automatic toggling only for VIP
     * users, in line with the VIP check in the click handler.
     */
    private void vipLimit() {
        mNstvWaterMark.setVipLimit(true);
        if (!UserInfoController.getInstance().isVip()) {
            mNstvWaterMark.setAutoToggle(false);
        } else {
            mNstvWaterMark.setAutoToggle(true);
        }

    }

    /**
     * Builds the VIP upsell dialog, with price text that falls back to a default when activeconf()
     * or its data is null. Only the positive button acts: it reports the event and opens the VIP
     * purchase screen with source tags for this page.
     */
    private void showVipLimit() {
        ActivityConfigEntity activityConfigEntity = UserInfoController.getInstance().activeconf();
        String pricestr = "超实惠";
        if (activityConfigEntity != null && activityConfigEntity.getData() != null) {
            pricestr = activityConfigEntity.getData().getPurchasetips();
        }

        MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.app_tip), getString(R.string.vip_limit_use) + ", " + getString(R.string.vip_limit_floder_title1))
            .positiveText("开通VIP会员(" + pricestr + ")").onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                switch (which) {
                    case POSITIVE:
                        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_SettingPageActivity", "remove_water_vip");
                        GetVipWindowActivity.launchActivity(getActivity(), "BaseGetOrRenewVipActivity_type_times", "NORMAL_OVERVAL_SettingPageActivity", "water_");
                        break;
                    case NEGATIVE:
                        break;
                }
            }
        }).show();
    }


    /**
     * Returns one RxPermissions instance per activity, created on the first call.
     */
    @Override
    public RxPermissions getPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the RxBus subscription from reaching this activity after destruction.
        // Nulling the field guards against a repeated call.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }
}
