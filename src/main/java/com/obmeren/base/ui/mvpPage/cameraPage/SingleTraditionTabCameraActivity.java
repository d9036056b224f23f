/*
 * Runs a camera screen that photographs one card type and files each shot into the app's image
 * workflow. The launch methods pack a card type (-1 meaning none chosen), an album-button flag and
 * an optional document into the intent. initView reads them back and either applies the card type
 * at once or waits for the card selector to report one, in both cases through selectTab. Each
 * capture or album pick becomes an ImgDaoBuilder queued on the shared WorkflowController. For
 * imgType 1 two captures are taken before the queue is saved and the screen closes; for any other
 * type one capture is enough.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.cameraPage.adapter.TabCameraVpAdapter;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.controller.TabController;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.helper.MyDocumentHelper;
import com.obmeren.base.ui.view.CardTypeSelect2View;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.RectView;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Implements TabCameraVpAdapter.SelectFinish only so that selectFinish can make the operate
 * buttons touchable.
 */
public class SingleTraditionTabCameraActivity extends BaseCameraActivity implements TabCameraVpAdapter.SelectFinish {
    /**
     * Keys of the three intent extras that launch writes and initView reads back.
     */
    public static final String DEFAULT_SHOWALBUM = "TraditionTabCameraActivity_show_album";
    public static final String DEFAULT_CARDTYPE = "TraditionTabCameraActivity_default_cardtype";
    public static final String DEFAULT_TitleMyDocumentEntity = "TraditionTabCameraActivity_TitleMyDocumentEntity";

    /**
     * Read from the intent in initView; a missing extra reads as false.
     */
    private boolean isShowAlbum;

    @BindView(R2.id.publicCameraOperateView)
    MenuAlphaLinearLayout operateView;
    @BindView(R2.id.rv_traditiontabcamera)
    RectView rvRect;
    @BindView(R2.id.ctsv_traditiontabcamera)
    CardTypeSelect2View ctsvShowView;
    @BindView(R2.id.tv_traditiontabcamera_title)
    TextView tvTitle;

    /**
     * Subscription to the album picker opened in fromAblum; onDestroy disposes it so a late picker
     * result no longer reaches this activity.
     */
    private Disposable rxPickerDisposable;

    /**
     * Card type from the intent; -1 hands the choice to the on-screen card selector.
     */
    private int defaultCardType;
    /**
     * Optional document whose image project receives every image built here; when it is null, no
     * project is assigned.
     */
    private MyDocumentEntity mTitleMyDocumentEntity;

    /**
     * Defaults: no preset card type, album button shown, no target document.
     */
    public static void launch(Activity activity) {
        launch(activity, -1, true, null);
    }

    public static void launch(Activity activity, boolean isShowAlbum) {
        launch(activity, -1, isShowAlbum, null);
    }




    public static void launch(Activity activity, int defaultCardType) {
        launch(activity, defaultCardType, true, null);
    }

    /**
     * The document travels as a Serializable extra and may be null.
     */
    public static void launch(Activity activity, int defaultCardType, boolean isShowAlbum, MyDocumentEntity titleMyDocumentEntity) {
        Intent intent = new Intent(activity, SingleTraditionTabCameraActivity.class);
        intent.putExtra(DEFAULT_CARDTYPE, defaultCardType);
        intent.putExtra(DEFAULT_SHOWALBUM, isShowAlbum);
        intent.putExtra(DEFAULT_TitleMyDocumentEntity, titleMyDocumentEntity);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        startOrientationSensor(false);


        // The operate buttons start untouchable and are enabled only once a card type has been
        // applied.
        operateView.setTouchable(false);

        // A missing extra reads as false, whereas every launch overload writes the extra and
        // defaults it to true.
        isShowAlbum = getIntent().getBooleanExtra(DEFAULT_SHOWALBUM,false);
        mTitleMyDocumentEntity = (MyDocumentEntity) getIntent().getSerializableExtra(DEFAULT_TitleMyDocumentEntity);
        defaultCardType = getIntent().getIntExtra(DEFAULT_CARDTYPE,-1);
        // -1 leaves the choice to the selector view. Any other value, for example 1, skips the
        // selector and goes straight to selectTab.
        if(defaultCardType == -1) {
            initCardSelectView();
        } else {
            initDefaultCardType(defaultCardType);
        }

        //是否显示相册按钮
        if(isShowAlbum) {
            ablumView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space.
            ablumView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Preset path: looks up the tab for the card type and enables the buttons immediately, because
     * the selector is never used.
     */
    private void initDefaultCardType(int cardType){
        TabEntity entity = TabController.getCardTabEntity(cardType);
        selectTab(entity);

        operateView.setTouchable(true);
    }

    /**
     * The selector's visibility gates the operate buttons: while it is shown they are untouchable,
     * and once it is hidden they accept input. Picking a type routes to selectTab.
     */
    private void initCardSelectView() {
        operateView.setTouchable(false);

        ctsvShowView.setCardTypeListener(new CardTypeSelect2View.CardTypeListener() {
            @Override
            public void visiableState(boolean state) {
                if(state) {
                    operateView.setTouchable(false);
                } else {
                    operateView.setTouchable(true);
                }
            }

            @Override
            public void type(TabEntity entity) {
                selectTab(entity);
            }
        });
    }

    /**
     * Card type of the current shot, 0 until selectTab runs. makePictureFinish reads it to build
     * the image and to decide on the two-sided flow.
     */
    private int imgType = 0;
    // 挑选某一种类型卡证
    private void selectTab(TabEntity entity) {
        // Types 6 and 10 get rotation 0; every other type gets -90.
        if (entity.imgType == 6 ||
                entity.imgType == 10) {
            preScreenOrientation(0);
        } else {
            preScreenOrientation(-90);
        }
        // The frame switches to the card's mode and is shown, while the selector is hidden.
        rvRect.setImgDaoEntityMode(entity.imgType);
        rvRect.show();
        ctsvShowView.hide();
        imgType = entity.imgType;
        tvTitle.setText(entity.name);
        // The shared overseer receives the same type, so later workflow steps see the value this
        // activity uses.
        WorkflowController.getInstance().getAppOverseer().setImgType(imgType);
    }

    @Override
    protected void initData() {
        super.initData();
        // selectTab also writes tvTitle, with the card name; whichever write comes later is the
        // one left on screen.
        if(tvTitle != null) {
            if(WorkflowController.getInstance().getAppItem() != null) {
                tvTitle.setText(WorkflowController.getInstance().getAppItem().title);
            } else {
                tvTitle.setText("");
            }
        }
    }

    @Override
    protected int theContentView() {
        noTitle();
        return R.layout.activity_traditiontabcamera;
    }


    /**
     * False until the first side of a two-sided card is captured, true after that. It is consulted
     * only when imgType is 1.
     */
    private boolean isSecound = false;
    @Override
    public void makePictureFinish(String originalPictureTmp, String editPictureTmp) {
        // The builder carries the current imgType plus both temporary picture paths.
        ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(imgType,originalPictureTmp,editPictureTmp);

        // 有指定文档时，图片归入该文档的工程
        if(mTitleMyDocumentEntity != null) {
            // The document's existing image project is reused and created only when absent, so
            // repeated shots go to the same project.
            ImgProjDaoEntity projDaoEntity = MyDocumentHelper.getMyDocumentImgProj(mTitleMyDocumentEntity);
            if(projDaoEntity == null) {
                projDaoEntity = MyDocumentHelper.createMyDocumentImgProj(mTitleMyDocumentEntity);
            }
            WorkflowController.getInstance().getAppOverseer().setOperateImgProj(projDaoEntity);
            builder.setProjDaoEntity(projDaoEntity);
        }

        // fromAblum applies the same five-step chain to album picks; changing one list without the
        // other makes the two sources diverge.
        builder.comboOperate(
                "compressImg",
                "findPoint",
                "cropImg_system",
                "fliter",
                "save_now");
        WorkflowController.getInstance().addToBuilderList(builder);

        // Trace for imgType 1: the first call queues the front, flips the frame and sets isSecound
        // from false to true. The second call queues the back, then both queued builders are
        // converted together and the screen closes.
        if(imgType == 1) {
            //如果是身份证，需要拍摄正反面
            if(isSecound) {
                // builder2ImgAndSave turns the queued builders into image entities, which
                // dealImgDaoEntityList then receives.
                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());

                //关闭相机界面
                WorkflowController.getInstance().getAppOverseer().finishAndRelease();
            } else {
                // 拍摄下一面
                rvRect.setBack();
                isSecound = true;
            }
        } else {
            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
            //关闭相机界面
            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
        }

        // The base handler runs last, after the screen has already been asked to close.
        super.makePictureFinish(originalPictureTmp,editPictureTmp);
    }


    @Override
    public void finishTakePic() {
        super.finishTakePic();
        // Finishing by hand flushes whatever builders are queued, even a lone front side of a
        // two-sided card, because isSecound is not checked here.
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());

        //关闭相机界面
        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
    }

    @Override
    public void takeBtn() {

    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public void fromAblum() {
        // The picker opens single-select without its own camera; results arrive later through the
        // subscriber.
        rxPickerDisposable = RxPicker.of().camera(false).single(true).showCardSelect(true).start(this).subscribe(new Consumer<List<ImageItem>>() {
            @Override
            public void accept(List<ImageItem> imageItems) throws Exception {
                if (imageItems != null && imageItems.size() > 0) {
                    for (ImageItem imageItem : imageItems) {
                        String compressImgPath = imageItem.getPath();
                        // Entries with an empty path, or whose file is not on disk, are skipped
                        // without notice.
                        if(!TextUtils.isEmpty(compressImgPath) && FileUtils.exists(compressImgPath)) {
                            // 工作流操作builder
                            ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(compressImgPath, compressImgPath);
                            // 有指定文档时，图片归入该文档的工程
                            if(mTitleMyDocumentEntity != null) {
                                ImgProjDaoEntity projDaoEntity = MyDocumentHelper.getMyDocumentImgProj(mTitleMyDocumentEntity);
                                if(projDaoEntity == null) {
                                    projDaoEntity = MyDocumentHelper.createMyDocumentImgProj(mTitleMyDocumentEntity);
                                }
                                WorkflowController.getInstance().getAppOverseer().setOperateImgProj(projDaoEntity);
                                builder.setProjDaoEntity(projDaoEntity);
                            }
                            builder.comboOperate(
                                    "compressImg",
                                    "findPoint",
                                    "cropImg_system",
                                    "fliter",
                                    "save_now");
                            WorkflowController.getInstance().addToBuilderList(builder);
                            // The operate buttons are refreshed after each queued image, but
                            // unlike a capture the screen stays open.
                            updateOperateBtn();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void selectFinish(int position) {
        // Adapter callback; here it only re-enables the operate buttons.
        operateView.setTouchable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed and cleared before the base teardown runs.
        if(rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
            rxPickerDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * The settings hooks below have empty bodies, so these base-class options do nothing on this
     * screen.
     */
    @Override
    public void lightSetting() {

    }

    @Override
    public void grideLineSetting() {

    }

    @Override
    public void levelSetting() {

    }

    @Override
    public void filterSetting() {

    }

    @Override
    public void orientionSetting() {

    }

    @Override
    public void autoClipSetting() {

    }
}
