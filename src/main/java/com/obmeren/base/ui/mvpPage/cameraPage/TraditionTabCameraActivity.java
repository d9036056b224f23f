/*
 * Camera screen that captures card or document photos, either as one shot or as a front-and-back
 * pair, and passes each image to the shared workflow to be processed and saved. Launch extras set
 * a preset card type, whether the album entry is shown, and an optional document that the images
 * are filed under. With no preset type, a selector view must pick a tab before the operate bar
 * accepts touches. Each shot or album pick builds an ImgDaoBuilder with the same operation chain
 * and appends it to WorkflowController's builder list. Finishing turns that list into saved images
 * through the app overseer and releases the workflow; when the test rule is 1, a stored usage
 * counter first routes the user to a VIP window or a login screen.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.cameraPage.adapter.TabCameraVpAdapter;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.controller.TabController;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageActivity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.helper.MyDocumentHelper;
import com.obmeren.base.ui.view.CardTypeSelect2View;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.RectView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 作用：tab的view实现的
 */
public class TraditionTabCameraActivity extends BaseCameraActivity implements TabCameraVpAdapter.SelectFinish {
    /**
     * Intent extra keys written by the four-argument launch and read back in initView, so both
     * sides must use these same constants.
     */
    public static final String DEFAULT_CARDTYPE="TraditionTabCameraActivity_default_cardtype";
    public static final String DEFAULT_SHOWALBUM="TraditionTabCameraActivity_show_album";
    public static final String DEFAULT_TitleMyDocumentEntity="TraditionTabCameraActivity_TitleMyDocumentEntity";

    /**
     * A card type of -1 means no preset, so initView shows the card-type selector instead of
     * selecting a tab.
     */
    public static void launch(Activity context){
        launch(context,-1, true, null);
    }
    public static void launch(Activity context,boolean isShowAlbum){
        launch(context,-1, isShowAlbum, null);
    }
    public static void launch(Activity context,int cardtype){
        launch(context,cardtype, true, null);
    }

    /**
     * The document may be null; initView reads it back with getSerializableExtra, and null means
     * captured images are not filed under any document.
     */
    public static void launch(Activity context, int cardtype, boolean isShowAlbum, MyDocumentEntity mMyDocumentEntity) {
        Intent intent=new Intent(context,TraditionTabCameraActivity.class);
        intent.putExtra(DEFAULT_CARDTYPE,cardtype);
        intent.putExtra(DEFAULT_SHOWALBUM,isShowAlbum);
        intent.putExtra(DEFAULT_TitleMyDocumentEntity,mMyDocumentEntity);
        context.startActivity(intent);
    }

    @BindView(R.id.publicCameraOperateView)
    MenuAlphaLinearLayout operateView;
    @BindView(R.id.rv_traditiontabcamera)
    RectView rvRect;
    @BindView(R.id.ctsv_traditiontabcamera)
    CardTypeSelect2View ctsvShowView;
    @BindView(R.id.tv_traditiontabcamera_title)
    TextView tvTitle;


    /**
     * Event name used for every analytics report from this screen; initView chooses it from the
     * album flag and the current app item.
     */
    private String reportName;
    private int defaultCardType;
    private Disposable rxPickerDisposable;
    private boolean isShowAlbum;
    private MyDocumentEntity mTitleMyDocumentEntity;
    /**
     * Set after the front shot of a two-sided card (imgType 1), so that the next shot completes
     * the pair and triggers saving.
     */
    private boolean isSecound=false;
    /**
     * Type of the selected tab; it stays 0 until a tab is selected and is passed to each camera
     * builder.
     */
    private int imgType=0;
    /**
     * Read in onResume, so returning to this screen unlocks the operate bar only after a type has
     * been chosen.
     */
    private boolean isTabSelected=false;


    @Override
    protected int theContentView() {
        noTitle();
        return R.layout.activity_traditiontabcamera;
    }

    @Override
    protected void initView() {
        super.initView();
        startOrientationSensor(false);
        // The operate bar starts locked; it is unlocked by a preset card type, by the selector
        // hiding, by selectFinish, or on resume after a tab was selected.
        operateView.setTouchable(false);

        // The default here is false, while the launch overloads pass true unless told otherwise.
        isShowAlbum=getIntent().getBooleanExtra(DEFAULT_SHOWALBUM,false);
        mTitleMyDocumentEntity= (MyDocumentEntity) getIntent().getSerializableExtra(DEFAULT_TitleMyDocumentEntity);

        // -1 means no preset type: the selector is wired up; any other value selects that tab
        // directly.
        defaultCardType=getIntent().getIntExtra(DEFAULT_CARDTYPE,-1);
        if(defaultCardType==-1){
            initCardSelectView();
        }else{
            initDefaultCardType(defaultCardType);
        }

        // INVISIBLE hides the album entry but keeps its space in the layout, unlike GONE.
        if(isShowAlbum){
            ablumView.setVisibility(View.VISIBLE);
        }else{
            ablumView.setVisibility(View.INVISIBLE);
        }


        // The app item's typeStr, when non-empty, replaces the default name; for example, a
        // typeStr of "ID" gives "ID_TraditionTabCameraActivity".
        if (isShowAlbum) {
            reportName="CARD_OCR_TraditionTabCameraActivity";
        } else {
            reportName="CARD_SCAN_TraditionTabCameraActivity";
        }
        if(WorkflowController.getInstance().getAppItem()!=null) {
            if (!TextUtils.isEmpty(WorkflowController.getInstance().getAppItem().typeStr)) {
                reportName=WorkflowController.getInstance().getAppItem().typeStr + "_" + "TraditionTabCameraActivity";
            }
        }

        EventClickReportUtil.getInstance().report(reportName,"expose");
    }

    /**
     * No selector is involved on this path, so the operate bar is unlocked as soon as the tab is
     * applied.
     */
    private void initDefaultCardType(int defaultCardType) {

        TabEntity mTabEntity= TabController.getCardTabEntity(defaultCardType);
        selectTab(mTabEntity);
        operateView.setTouchable(true);
    }
    private void initCardSelectView() {
        operateView.setTouchable(false);
        // The selector locks the operate bar while it is visible and unlocks it when it hides;
        // picking a type reports the event and applies that tab.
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
            public void type(TabEntity mTabEntity) {
                EventClickReportUtil.getInstance().report(reportName,"cert_select");
                selectTab(mTabEntity);
            }
        });
    }

    /**
     * Applies a chosen card type: it presets the orientation, shows the frame for that type and
     * hides the selector. It then stores the type in this activity and in the workflow overseer,
     * so camera shots and later processing use the same type.
     */
    private void selectTab(TabEntity mTabEntity) {
        //设定需要预设横屏的界面
        if(mTabEntity.imgType==6||mTabEntity.imgType==10){
            preScreenOrientation(0);
        }else{
            preScreenOrientation(-90);
        }

        rvRect.setImgDaoEntityMode(mTabEntity.imgType);
        rvRect.show();
        ctsvShowView.hide();
        imgType=mTabEntity.imgType;
        isTabSelected=true;
        tvTitle.setText(mTabEntity.name);
        WorkflowController.getInstance().getAppOverseer().setImgType(imgType);
    }

    @Override
    protected void initData() {
        super.initData();
        // This replaces any current title with the app item's title, or with empty text when the
        // workflow has no app item.
        if (tvTitle != null) {
            if(WorkflowController.getInstance().getAppItem()!=null) {
                tvTitle.setText(WorkflowController.getInstance().getAppItem().title);
            }else{
                tvTitle.setText("");
            }
        }
    }


    //tab回调--------------------------------------------
    @Override
    public void selectFinish(int index) {
        // Callback from TabCameraVpAdapter; finishing a tab selection there unlocks the operate
        // bar.
        operateView.setTouchable(true);
    }
    //-------------------------------------------------------------


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume keeps the operate bar locked until a tab has been selected; after that it
        // stays unlocked.
        operateView.setTouchable(isTabSelected);
    }


    @Override
    protected void onDestroy() {
        // Disposing the picker subscription stops its consumer from adding builders or updating
        // views after this activity is gone.
        if (rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
            rxPickerDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public void takeBtn() {
        // Only reports the tap.
        EventClickReportUtil.getInstance().report(reportName,"take_btn");
    }

    @Override
    public void fromAblum() {
        EventClickReportUtil.getInstance().report(reportName,"album");
        // Opens the picker for a single image with the camera entry off and card selection shown;
        // each returned item becomes one builder.
        rxPickerDisposable=RxPicker.of()
                .camera(false)
                .single(true)
                .showCardSelect(true)
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) throws Exception {
                        if(imageItems!=null&&imageItems.size()>0){
                            for(ImageItem mImageItem:imageItems){
                                String path=mImageItem.getPath();
                                // Items with an empty path, or whose file does not exist, are
                                // skipped without any builder being created.
                                if(TextUtils.isEmpty(path)||!FileUtils.exists(path)){
                                    continue;
                                }

                                // A picked image has no separate crop yet, so the same path is
                                // passed as both the original path and the crop path.
                                ImgDaoBuilder builder=WorkflowUtils.createImgDaoBuilder(path,path);
                                // When a document was passed in, its image project is fetched or
                                // created on first use. It is then set both on the overseer and on
                                // the builder, so the image is saved into that document.
                                if(mTitleMyDocumentEntity!=null) {
                                    ImgProjDaoEntity myDocumentImgProj = MyDocumentHelper.getMyDocumentImgProj(mTitleMyDocumentEntity);
                                    if(myDocumentImgProj==null) {
                                        myDocumentImgProj =MyDocumentHelper.createMyDocumentImgProj(mTitleMyDocumentEntity);
                                    }

                                    WorkflowController.getInstance().getAppOverseer().setOperateImgProj(myDocumentImgProj);

                                    builder.setProjDaoEntity(myDocumentImgProj);
                                }
                                // The same operation chain as in makePictureFinish, so album
                                // images and camera shots are processed alike.
                                builder.comboOperate("compressImg", "findPoint",
                                        "cropImg_system",
                                        "fliter", "save_now");


                                WorkflowController.getInstance().addToBuilderList(builder);



                                // Refreshes the operate buttons after each builder is added.
                                updateOperateBtn();
                            }
                        }
                    }
                });
    }

    @Override
    public void lightSetting() {
        // Reports under the same "expose" event that initView sends when the screen opens.
        EventClickReportUtil.getInstance().report(reportName,"expose");
    }
    /**
     * This screen takes no action for the level, auto-clip, orientation, filter and grid-line
     * settings.
     */
    @Override
    public void levelSetting() {
    }
    @Override
    public void autoClipSetting() {
    }
    @Override
    public void orientionSetting() {
    }
    @Override
    public void filterSetting() {
    }
    @Override
    public void grideLineSetting() {
    }



    @Override
    public void finishTakePic() {
        super.finishTakePic();
        Log.e("RRRRRR","finishTakePic");

        //点击完成拍摄,则认为成功执行了拍摄操作，将拍摄的数据，返回
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
    }

    /**
     * Builds and queues a builder for the new shot, then decides whether to finalize. For imgType
     * 1 the first shot only switches the frame to the back side, and the second finalizes both.
     * With test rule 1, the counter stored under getAmodeCount is compared to getRuleLimit. At or
     * above the limit the VIP window opens, and images are saved only if the user is VIP when it
     * closes. Below the limit the login screen opens first. Otherwise the images are saved
     * straight away.
     */
    @Override
    public void makePictureFinish(String originalPath, String cropPath) {

        ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(imgType, originalPath, cropPath);
        if (mTitleMyDocumentEntity != null) {
            ImgProjDaoEntity myDocumentImgProj = MyDocumentHelper.getMyDocumentImgProj(mTitleMyDocumentEntity);
            if (myDocumentImgProj == null) {
                myDocumentImgProj = MyDocumentHelper.createMyDocumentImgProj(mTitleMyDocumentEntity);
            }

            WorkflowController.getInstance().getAppOverseer().setOperateImgProj(myDocumentImgProj);

            builder.setProjDaoEntity(myDocumentImgProj);
        }


        builder.comboOperate("compressImg", "findPoint",
                "cropImg_system",
                "fliter", "save_now");

        WorkflowController.getInstance().addToBuilderList(builder);

        if (imgType == 1) {
            if (isSecound) {
                //如果正面照也拍了.那么处理这两张照片
                if (UserInfoController.getInstance().getTestRule() == 1) {
                    // The counter defaults to 0. For example, with a limit of 3, a stored 3 opens
                    // the VIP window, while a stored 2 opens the login screen, and closing it
                    // stores 3 and saves the images.
                    int num = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                    if (num >= UserInfoController.getInstance().getRuleLimit()) {
                        //跳转充值界面
                        GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                            @Override
                            public void closeVipWindow() {
                                if (UserInfoController.getInstance().isVip()) {//用户如果成功购买了会员的话
                                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                }
                            }
                        });
                        // Returning here skips super.makePictureFinish for the VIP path.
                        return;
                    }
                    LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                        @Override
                        public void onBack(Activity mActivity, int num) {
                            // Backing out of login discards every queued builder, releases the
                            // workflow and closes the login screen, so nothing is saved.
                            WorkflowController.getInstance().clearImgDaoBuilder();
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                            mActivity.finish();
                        }

                        @Override
                        public void closeActivity(Activity mActivity) {
                            // num is the counter read above, not the onBack parameter; one
                            // successful pass raises the stored count by exactly one.
                            SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                        }
                    });
                } else {
                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                }
            } else {
                // First of the pair: the frame switches to the back side and the queued front
                // builder waits for the second shot.
                rvRect.setBack();
                isSecound = true;
            }
        } else if (UserInfoController.getInstance().getTestRule() == 1) {
            int num = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
            if (num >= UserInfoController.getInstance().getRuleLimit()) {
                //跳转充值界面
                GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                    @Override
                    public void closeVipWindow() {
                        if (UserInfoController.getInstance().isVip()) {//用户如果成功购买了会员的话
                            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                        }
                    }
                });
                return;
            }
            LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                @Override
                public void onBack(Activity mActivity, int num) {
                    WorkflowController.getInstance().clearImgDaoBuilder();
                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                    mActivity.finish();
                }

                @Override
                public void closeActivity(Activity mActivity) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                        }
                    });
                }
            });
        } else {
            // No test rule applies, so the queued builders are saved and the workflow is released
            // without any gate.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                }
            });
        }
        // Reached on every path except the VIP-window return above.
        super.makePictureFinish(originalPath, cropPath);

    }

    /**
     * Posts to the UI thread, sleeps for one second, then opens the multi-edit page with the
     * queued builders; returning from it saves them through the overseer.
     */
    private void cardocr() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //等待异步处理结束
                try {
                    Thread.sleep(1000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                FunctionMultEditPageActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getImgDaoBuilderList(), new FunctionMultEditPageActivity.FunctionMultEditPageBackListener() {
                    @Override
                    public void functionMultEditPageBack(List<ImgDaoBuilder> mList) {
                        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                    }
                });
            }
        });
    }

}
