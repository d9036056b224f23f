/*
 * Runs the editing screen where a list of images is turned into a PDF or a long image. The user
 * can add, sort, watermark, rename, share and save the images, while list and file work goes to
 * ImgListMakerPresenter. Callers enter through launch, which puts the image list, the title and an
 * optional history entry in the DataHolder singleton under the DATA, TITLE and HISTORY keys
 * instead of Intent extras. initView picks an adapter from the workflow's current app item, and
 * the presenter pushes data back through showList and the notify methods. Layout options live in a
 * GKConfigHolder: the edit sheet listener changes it, saveConfig persists it, and then the adapter
 * redraws. Saving can be gated by a usage counter kept in SharedPreferences, which routes the user
 * through a VIP window or a login screen first.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.model.EventBusEntity.LongImgDelectEntity;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.ui.activity.DocumentPdfSizeActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.SortActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.MultCameraActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.Img2PdfAdapter;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.Img2PiiicAdapter;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base.BaseImgListMakerAdapter;
import com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog.AddBottomSheetDialog;
import com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog.EditBottomSheetDialog;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.SelectDocumentActivity;
import com.obmeren.base.ui.mvpPage.sucaiPage.MaterialActivity;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgListMakerActivity extends MvpBaseActivity<ImgListMakerPresenter> implements ImgListMakerView {

    /**
     * Keys for handing launch data through DataHolder; any reader must use these same strings.
     */
    public final static String DATA = "ImgListMakerActivity_data";
    public final static String TITLE = "ImgListMakerActivity_title";
    public final static String HISTORY = "ImgListMakerActivity_history";
    /**
     * Convenience overload for a fresh session; it passes a null FunctionHistoryEntity.
     */
    public static void launch(Activity activity, String title, List<ImgDaoEntity> listImg) {
        launch(activity, title, listImg, null);
    }
    public static void launch(Activity activity, String title, List<ImgDaoEntity> listImg, FunctionHistoryEntity pdfImageEntity) {
        Intent intent = new Intent(activity, ImgListMakerActivity.class);
        // The list, title and history entry go into the process-wide DataHolder, not the Intent,
        // so they are not serialized and exist only in this process.
        DataHolder.getInstance().setData(DATA, listImg);
        DataHolder.getInstance().setData(TITLE, title);
        DataHolder.getInstance().setData(HISTORY, pdfImageEntity);
        activity.startActivity(intent);
    }

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    CommonToolBar toolbar;
    @BindView(R.id.mall_menu)
    MenuAlphaLinearLayout mallMenu;
    @BindView(R.id.otv_pdfmaker_add)
    OperateItemView addView;

    /**
     * Request codes that onActivityResult matches to tell the page size screen's result from the
     * material screen's.
     */
    public static final int REQUEST_CODE_SORT = 1001;
    public static final int REQUEST_CODE_PDFSIZE = 1002;
    public static final int REQUEST_CODE_MATERIAL = 1003;
    /**
     * Set once in initView to Img2PdfAdapter or Img2PiiicAdapter; all list display and watermark
     * drawing go through this base type.
     */
    private BaseImgListMakerAdapter mMakerAdapter;
    /**
     * Cached config, re-fetched in initData, onResume and after a page size change, so later edits
     * apply to the controller's current object.
     */
    private GKConfigHolder mGKConfigHolder;
    private AddBottomSheetDialog mAddBottomSheetDialog;
    private EditBottomSheetDialog mEditBottomSheetDialog;
    @BindView(R.id.statusView)
    View statusView;
    /**
     * Event name prefix used for every EventClickReportUtil report on this screen.
     */
    private String reportName;

    @Override
    protected int theContentView() {
        return R.layout.activity_pdfmaker;
    }

    @Override
    protected ImgListMakerPresenter createPresenter() {
        return new ImgListMakerPresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        // White status bar with dark icons, using the statusView placeholder to reserve its
        // height.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        reportName = "IMGS_2_LONGIMG_ImgListMakerActivity";
        EventClickReportUtil.getInstance().report(reportName, "expose");
        // The adapter follows the workflow's registered app item: TYPE_IMG_TO_PDF gets the PDF
        // adapter, and any other type gets the long-image adapter.
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMG_TO_PDF) {
            mMakerAdapter = new Img2PdfAdapter();
        } else {
            mMakerAdapter = new Img2PiiicAdapter();
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMakerAdapter);
        // Back goes through the save prompt, a title tap opens rename with the current title, and
        // the right text button runs the watermark and VIP action.
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int position) {
                switch (position) {
                    case CommonToolBar.BACK:
                        readyFinish();
                        break;
                    case CommonToolBar.TITLE:
                        EventClickReportUtil.getInstance().report(reportName, "rename");
                        rename(toolbar.getTitle());
                        break;
                    // default is placed before the TEXTBTN case, but a Java switch matches by
                    // value, so TEXTBTN still reaches its own case.
                    default:
                        break;

                    case CommonToolBar.TEXTBTN:
                        EventClickReportUtil.getInstance().report(reportName, "remove_water");
                        appLogoOperate();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Takes the shared config and sets auto filter to -1 in memory only; nothing is saved at
        // this point.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        mGKConfigHolder.setAutoFliter(-1);
        updataToolbarAdStatus();
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public String getToolbarTitle() {
        return toolbar.getTitle();
    }

    /**
     * The right toolbar text is set only when the user's state reports the watermark as shown;
     * otherwise it is cleared to an empty string.
     */
    private void updataToolbarAdStatus() {
        if (UserInfoController.getInstance().isShowWater()) {
            toolbar.setRightMoreText("去应用水印");
        } else {
            toolbar.setRightMoreText("");
        }
    }

    /**
     * When true, onResume rebuilds the data as soon as the user is a VIP, then clears the flag so
     * the rebuild happens once.
     */
    private boolean isToGetVip = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the config on every resume so values saved while another screen was on top are
        // picked up.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        if (isToGetVip) {
            if (UserInfoController.getInstance().isVip()) {
                remakeData();
                isToGetVip = false;
            }
        }
    }

    private void remakeData() {
        thePresenter.remakeData();
    }

    /**
     * Replaces the adapter's contents; at 50 or more entries the add button is disabled, which
     * matches the 50-image cap used for maxCount when adding.
     */
    @Override
    public void showList(List<ImgDaoEntityWrapper> lists) {
        mMakerAdapter.setList(lists);
        if (lists.size() >= 50) {
            addView.setTouchAble(false);
        }
    }

    /**
     * Runs on the main thread after a long-image entry is deleted; it sets the add button by list
     * size (disabled at 50 or more, enabled below). It acts only while IMGS_2_LONGIMG is the
     * active item, compared by reference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongImgDelectEntity(LongImgDelectEntity imgDelectEntity) {
        if (WorkflowController.getInstance().getAppOverseer().getAppItem() != AppItemCreator.IMGS_2_LONGIMG) {
            return;
        }
        if (mMakerAdapter.getList().size() >= 50) {
            addView.setTouchAble(false);
        } else {
            addView.setTouchAble(true);
        }
    }

    /**
     * Asks the adapter to redraw its whole layout, for example after a config change, rather than
     * notifying a single row.
     */
    @Override
    public void notifyDataChanged() {
        mMakerAdapter.resfreshShowLayout();
    }

    @Override
    public void notifyItemChanged(int position) {
        mMakerAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemChanged(ImgDaoEntity imgDaoEntity) {
        mMakerAdapter.notifyItemChanged(imgDaoEntity);
    }

    /**
     * Butter Knife sends the six bottom button clicks here, and the code dispatches on the view
     * id.
     */
    @OnClick({R.id.otv_pdfmaker_add, R.id.otv_pdfmaker_watermark, R.id.otv_pdfmaker_edit, R.id.otv_pdfmaker_share,
            R.id.otv_pdfmaker_finish, R.id.otv_pdfmaker_sucai})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.otv_pdfmaker_add) {
            EventClickReportUtil.getInstance().report(reportName, "add_dialog");
            // The add sheet is built on first use and reused after that, always with the same
            // listener.
            if (mAddBottomSheetDialog == null) {
                mAddBottomSheetDialog = new AddBottomSheetDialog(this, getLifecycle());
                mAddBottomSheetDialog.setAddBottomSheetDialogListener(mAddBottomSheetDialogListener);
            }
            mAddBottomSheetDialog.show();
        } else if (i == R.id.otv_pdfmaker_watermark) {
            EventClickReportUtil.getInstance().report(reportName, "watermark");
            addWaterMark();
        } else if (i == R.id.otv_pdfmaker_sucai) {
            // The material screen reports back through onActivityResult under
            // REQUEST_CODE_MATERIAL.
            MaterialActivity.launchForResult(this, REQUEST_CODE_MATERIAL, thePresenter.getList());
        } else if (i == R.id.otv_pdfmaker_edit) {
            // The sort screen gets a copy of the list, so the presenter's list changes only when
            // sortList receives the sorted result.
            SortActivity.launchImgsForCallback(this, new ArrayList<>(thePresenter.getList()), new SortActivity.SortResultBack() {
                @Override
                public void sortResultBack(List<ImgDaoEntity> list) {
                    thePresenter.sortList(list);
                }
            });
        } else if (i == R.id.otv_pdfmaker_share) {
            EventClickReportUtil.getInstance().report(reportName, "share");
            thePresenter.saveAndShare();
        } else if (i == R.id.otv_pdfmaker_finish) {
            EventClickReportUtil.getInstance().report(reportName, "save");
            // Saving is gated only when the test rule is 1 and the long-image item is active. The
            // counter is read from the key given by getAmodeCount, defaulting to 0. With a limit
            // of 3, a count of 3 opens the VIP window; a count of 2 opens login and becomes 3 when
            // login closes.
            if (UserInfoController.getInstance().getTestRule() == 1 && WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.IMGS_2_LONGIMG) {
                int num = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                    // At the limit, saveAndQuit runs only if the user is a VIP when the window
                    // closes. clearImgDaoBuilder runs straight after the window is launched, not
                    // when it closes.
                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                        @Override
                        public void closeVipWindow() {
                            if (UserInfoController.getInstance().isVip()) {
                                thePresenter.saveAndQuit();
                            }
                        }
                    });
                    WorkflowController.getInstance().clearImgDaoBuilder();
                } else {
                    // Below the limit, closing the login screen raises the counter by one whether
                    // or not login succeeded. saveAndQuit runs only for a logged-in user, and the
                    // login activity is finished either way.
                    LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                        @Override
                        public void closeActivity(Activity activity) {
                            SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);

                            if (UserInfoController.getInstance().isUserLogin()) {
                                thePresenter.saveAndQuit();
                            }
                            activity.finish();
                        }

                        @Override
                        public void onBack(Activity activity, int requestCode) {
                            activity.finish();
                        }
                    });
                }
            } else {
                // Without the gate, the presenter saves at once.
                thePresenter.saveAndQuit();
            }
        }
    }

    /**
     * The watermark dialog is prefilled with the presenter's current text and is not cancelable,
     * so only its three buttons close it. The text is read in onAny, not in the input callback.
     */
    private void addWaterMark() {
        MaterialDialogUtils.showInputDialog(this, "添加水印", "为PDF文件添加水印")
                .cancelable(false)
                .input("请输入水印", thePresenter.getWarkMarkStr(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                })
                .neutralText("删除水印")
                .positiveText("确定")
                .negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The field is read before the switch, so every button sees the same text.
                        String etString = dialog.getInputEditText().getText().toString();
                        switch (which) {
                            case POSITIVE:
                                // Empty text shows a toast and leaves the dialog open, because
                                // only the other branch dismisses it.
                                if (TextUtils.isEmpty(etString)) {
                                    ToastUtils.showNormal("水印不能为空");
                                } else {
                                    thePresenter.setWarkMarkStr(etString);
                                    // The text is stored in the presenter, drawn into a 2000 by
                                    // 2000 bitmap, and handed to the adapter to overlay.
                                    Bitmap mWatermark = WatermarkHelper.getInstance().bitmapPicWater(2000, 2000, new String[]{etString});
                                    mMakerAdapter.addWaterMark(mWatermark);
                                    dialog.dismiss();
                                }
                                break;
                            case NEGATIVE:
                                dialog.dismiss();
                                break;
                            case NEUTRAL:
                                // The neutral button removes the overlay from the adapter; it does
                                // not change the text stored in the presenter.
                                mMakerAdapter.removeWaterMark();
                                dialog.dismiss();
                                break;

                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A page size change re-fetches the config before redrawing, so the adapter draws with the
        // new size.
        if (requestCode == REQUEST_CODE_PDFSIZE && resultCode == DocumentPdfSizeActivity.RESULT_SIZE_CHANGED) {
            //PDF尺寸改变刷新适配器使之重新绘图
            mGKConfigHolder = GKConfigController.getInstance().getConfig();
            mMakerAdapter.resfreshShowLayout();
        } else if (requestCode == REQUEST_CODE_MATERIAL && resultCode == MaterialActivity.RESULT_CODE) {
            // A null Intent, or a false material_changed flag, leaves the list as it is.
            if (data != null) {
                boolean materialChanged = data.getBooleanExtra("material_changed", false);
                if (materialChanged) {//素材有变动，用保留的图片重新渲染
                    // The kept images come back through DataHolder under material_list as an
                    // unchecked cast, and filterList re-renders the list with them.
                    List<ImgDaoEntity> entityList = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce("material_list");
                    thePresenter.filterList(entityList);
                }
            }

        }

    }

    /**
     * Save-or-exit prompt shared by the toolbar back button and the system back button. Unlike the
     * finish button, its counter gate checks only the test rule, not which app item is active. The
     * negative button calls the superclass finish directly and saves nothing.
     */
    public void readyFinish() {
        MaterialDialogUtils.showBasicDialog(this, "提示", "是否保存当前内容")
                .positiveText("保存并退出")
                .negativeText("直接退出")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            if (UserInfoController.getInstance().getTestRule() == 1) {
                                final int num = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                                    // At the limit, a user who is a VIP when the window closes
                                    // gets the list saved, this activity finished, and the
                                    // workflow told it is done.
                                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                                        @Override
                                        public void closeVipWindow() {
                                            if (UserInfoController.getInstance().isVip()) {
                                                thePresenter.saveAndQuit();
                                                ImgListMakerActivity.this.finish();
                                                WorkflowController.getInstance().getAppOverseer().workFinish();
                                            }
                                        }
                                    });
                                } else {
                                    // Below the limit, the counter goes up by one when login
                                    // closes. A logged-in user gets saveAndQuit and workFinish;
                                    // otherwise only the login activity is finished.
                                    LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                                        @Override
                                        public void closeActivity(Activity activity) {
                                            Log.e("RRRRRR", "LoginNewInterface closeActivity");
                                            SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                                            if (UserInfoController.getInstance().isUserLogin()) {
                                                thePresenter.saveAndQuit();
                                                WorkflowController.getInstance().getAppOverseer().workFinish();
                                            } else {
                                                activity.finish();
                                            }
                                        }

                                        @Override
                                        public void onBack(Activity activity, int requestCode) {
                                            activity.finish();
                                        }
                                    });
                                }
                            } else {
                                thePresenter.saveAndQuit();
                            }
                        } else if (which == DialogAction.NEGATIVE) {
                            ImgListMakerActivity.super.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Back is routed to the prompt without calling super, so the back key alone never closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        readyFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Listener for the add sheet's three sources: camera, album and earlier documents.
     */
    private AddBottomSheetDialog.AddBottomSheetDialogListener mAddBottomSheetDialogListener = new AddBottomSheetDialog.AddBottomSheetDialogListener() {
        @Override
        public void fromCamera() {
            EventClickReportUtil.getInstance().report(reportName, "add_takephoto");
            //开始摄像
            WorkflowController.getInstance().registerAppItem(AppItemCreator.NEXT_ADD);
            // maxCount stays -1 unless the long-image item is active with 1 to 50 images; then it
            // is the room left, for example 12 images give 38.
            int maxCount = -1;
            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMGS_2_LONGIMG
                    && (thePresenter.getList().size() > 0)
                    && (thePresenter.getList().size() <= 50)) {
                maxCount = 50 - thePresenter.getList().size();
            }
            MultCameraActivity.launch(ImgListMakerActivity.this, maxCount);
        }

        @Override
        public void fromAblum() {
            EventClickReportUtil.getInstance().report(reportName, "add_album");
            // Album picking is handled wholly by the presenter.
            thePresenter.fromAblum();
        }

        @Override
        public void fromDocument() {
            EventClickReportUtil.getInstance().report(reportName, "add_historyfiles");
            // The same cap rule as the camera applies here; with 50 images, maxCount is 0.
            int maxCount = -1;
            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMGS_2_LONGIMG
                    && (thePresenter.getList().size() > 0)
                    && (thePresenter.getList().size() <= 50)) {
                maxCount = 50 - thePresenter.getList().size();
            }
            // Documents chosen on the select screen are appended to the presenter's list through
            // addList.
            SelectDocumentActivity.launchForResult(ImgListMakerActivity.this, maxCount, SelectDocumentActivity.FLITER_NONE, new SelectDocumentActivity.SelectDocumentResultBack() {
                @Override
                public void selectDocumentResultBack(List<ImgDaoEntity> list) {
                    thePresenter.addList(list);
                }
            });
        }
    };


    /**
     * 保存配置信息
     */
    private void saveConfig() {
        // Guard for the case where the holder has not been fetched yet; no save is attempted then.
        if (mGKConfigHolder != null) {
            GKConfigController.getInstance().saveConfig(mGKConfigHolder);
        }

    }

    /**
     * A non-VIP user is sent to the VIP window, tagged with reportName. A VIP gets hasWaterMark
     * set to 1 or 0 from isShowWater, and the config is saved before remakeData rebuilds the list.
     */
    private void appLogoOperate() {
        if (!UserInfoController.getInstance().isVip()) {
            ActivityConfigEntity activeConf = UserInfoController.getInstance().activeconf();
            if (activeConf != null && activeConf.getData() != null) {
                activeConf.getData().getPurchasetips();
            }
            EventClickReportUtil.getInstance().report(reportName, "water_vipcharge");
            GetVipWindowActivity.launchActivity(ImgListMakerActivity.this, "BaseGetOrRenewVipActivity_type_times", reportName, null);
        } else {
            if (UserInfoController.getInstance().isShowWater()) {
                GKConfigController.getInstance().getConfig().setHasWaterMark(1);
                GKConfigController.getInstance().saveConfig();
            } else {
                GKConfigController.getInstance().getConfig().setHasWaterMark(0);
                GKConfigController.getInstance().saveConfig();
            }
            remakeData();
        }
    }

    /**
     * The rename dialog shows the current title as its input hint. autoDismiss is false, so a
     * failed check keeps it open until the user enters a valid name or cancels.
     */
    private void rename(String defaultString) {
        MaterialDialogUtils.showInputDialog(this, "重命名PDF文件", "不能包含‘:’等特殊符号，不能超过32个字符。")
                .input(defaultString, "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        String etString = dialog.getInputEditText().getText().toString();
                        // Checks run in order: empty, contains a colon, longer than 32 characters,
                        // then a name clash. For example, "report:1" stops at the colon check.
                        if (TextUtils.isEmpty(etString)) {
                            ToastUtils.showNormal("文件名不能为空");
                            return;
                        }

                        else if (etString.contains(":")) {
                            ToastUtils.showNormal("不能包含‘:’等特殊符号");
                            return;
                        } else if (etString.length() > 32) {
                            ToastUtils.showNormal("不能超过32个字符");
                            return;
                        }

                        else if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), etString + ".pdf")) {
                            ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                            return;
                        }

                        // Only the toolbar title changes here; the view interface exposes it
                        // through getToolbarTitle.
                        toolbar.setTitle(etString);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Edit sheet options; each one except watermark dismisses mEditBottomSheetDialog after its
     * work.
     */
    private EditBottomSheetDialog.EditBottomSheetDialogListener mEditBottomSheetDialogListener = new EditBottomSheetDialog.EditBottomSheetDialogListener() {

        @Override
        public void sort() {
            SortActivity.launchImgsForCallback(ImgListMakerActivity.this, new ArrayList<>(thePresenter.getList()), new SortActivity.SortResultBack() {
                @Override
                public void sortResultBack(List<ImgDaoEntity> list) {
                    thePresenter.sortList(list);
                    mEditBottomSheetDialog.dismiss();
                }
            });

        }

        @Override
        public void watermark() {
            addWaterMark();
        }

        @Override
        public void wholeMode() {
            // Reads the whole-mode flag, saves the config, redraws the list and refreshes the
            // toolbar's watermark text.
            mGKConfigHolder.isWholeMode();
            saveConfig();
            mMakerAdapter.resfreshShowLayout();
            mEditBottomSheetDialog.dismiss();
            updataToolbarAdStatus();
        }

        @Override
        public void showTitle() {
            // Flips show-title and saves it before the redraw, so the new setting is persisted.
            boolean isShow = mGKConfigHolder.isShowTitle();
            mGKConfigHolder.setShowTitle(!isShow);
            saveConfig();
            mMakerAdapter.resfreshShowLayout();
            mEditBottomSheetDialog.dismiss();

        }

        @Override
        public void pageSize() {
            // The new size comes back through onActivityResult under REQUEST_CODE_PDFSIZE.
            DocumentPdfSizeActivity.launchForResult(ImgListMakerActivity.this, REQUEST_CODE_PDFSIZE);
            mEditBottomSheetDialog.dismiss();
        }

        @Override
        public void changeA4Type() {
            // Flips the A4 page type, persists it and redraws with the new setting.
            boolean pdftypeA4 = mGKConfigHolder.isPDFTypeA4();
            mGKConfigHolder.setPDFTypeA4(!pdftypeA4);
            saveConfig();
            mMakerAdapter.resfreshShowLayout();
            mEditBottomSheetDialog.dismiss();
        }
    };

}
