/*
 * Screen where the user builds a PDF from a list of images: the presenter owns the image list, and
 * this activity shows it through a RecyclerView adapter and forwards user actions back to it. The
 * caller hands over the starting list, title and history entry through DataHolder, and the toolbar
 * title doubles as the PDF file name. Buttons add pages (camera, album, documents), reorder, apply
 * materials, watermark, change page size, share and save. Saving or "save and exit" goes through a
 * usage gate of counter, login and VIP checks when the test rule is 1. The shared config holder
 * from GKConfigController is re-read on resume and after page-size changes before the adapter
 * redraws.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.refactor.manager.DocumentPdfSizeManager;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.PdfImg2PdfAdapter;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base.PdfBaseImgListMakerAdapter;
import com.obmeren.base.ui.activity.DocumentPdfSizeActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.SortActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.MultCameraActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerPresenter;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerView;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog.AddBottomSheetDialog;
import com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog.EditBottomSheetDialog;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.SelectDocumentActivity;
import com.obmeren.base.ui.mvpPage.sucaiPage.MaterialActivity;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PdfNewImgListMakerActivity extends MvpBaseActivity<ImgListMakerPresenter> implements ImgListMakerView, DocumentPdfSizeManager.PageSizeChangeCallBack {

    /**
     * DataHolder keys used by launch to pass the start data; whatever reads the data must use the
     * same strings.
     */
    public static final String DATA = "ImgListMakerActivity_data";
    public static final String TITLE = "ImgListMakerActivity_title";
    public static final String HISTORY = "ImgListMakerActivity_history";
    /**
     * Request codes that onActivityResult compares against to tell which launched screen returned
     * a result.
     */
    public static final int REQUEST_CODE_SORT = 1001;
    public static final int REQUEST_CODE_PDFSIZE = 1002;
    public static final int REQUEST_CODE_MATERIAL = 1003;

    /**
     * Config holder shared with GKConfigController; it is re-fetched in onResume, after a
     * page-size result and in onSizeChanged, so local edits must be written back with saveConfig
     * before a refresh replaces it.
     */
    private GKConfigHolder mGKConfigHolder;

    @BindView(R2.id.backIv)
    ImageView backIv;
    @BindView(R2.id.otv_pdfmaker_finish)
    LinearLayout saveFinishOiv;
    @BindView(R2.id.removeWaterTv)
    TextView removeWaterTv;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.rv_pageSize_list)
    RecyclerView rvPageSizeList;
    @BindView(R2.id.titleTv)
    TextView titleTv;
    @BindView(R2.id.mAllMenu)
    LinearLayout mallMenu;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.statusView)
    View statusView;

    /**
     * Renders the presenter's wrapped image list; watermark and layout changes go straight to this
     * adapter.
     */
    private PdfBaseImgListMakerAdapter mMakerAdapter;
    /**
     * Created lazily on the first add click and then reused.
     */
    private AddBottomSheetDialog mAddBottomSheetDialog;
    private EditBottomSheetDialog mEditBottomSheetDialog;
    /**
     * Created lazily by whichever of the page-size or share buttons is pressed first; both
     * branches check for null.
     */
    private DocumentPdfSizeManager documentPdfSizeManager;


    /**
     * Convenience overload that passes null as the history entry.
     */
    public static void launch(Activity mActivity, String title, List<ImgDaoEntity> list) {
        launch(mActivity, title, list, null);
    }

    /**
     * The list, title and history entry go into the DataHolder singleton rather than into Intent
     * extras, so the Intent carries only the target class.
     */
    public static void launch(Activity mActivity, String title, List<ImgDaoEntity> list, FunctionHistoryEntity entity) {
        Intent mIntent = new Intent(mActivity, PdfNewImgListMakerActivity.class);
        DataHolder.getInstance().setData(DATA, list);
        DataHolder.getInstance().setData(TITLE, title);
        DataHolder.getInstance().setData(HISTORY, entity);
        mActivity.startActivity(mIntent);
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_pdf_new_pdfmaker;
    }

    @Override
    protected ImgListMakerPresenter createPresenter() {
        // The presenter gets this activity as its ImgListMakerView and the lifecycle, which lets
        // it call showList and the notify methods below.
        return new ImgListMakerPresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();

        // White status bar with dark icons, drawn into the statusView placeholder at the top of
        // the layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();

        // The adapter must exist before it is attached below and before the presenter calls
        // showList.
        mMakerAdapter = new PdfImg2PdfAdapter();

        EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "expose");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMakerAdapter);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyFinish();
            }
        });

        // Tapping the title opens the rename dialog, prefilled with the current title.
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "rename");
                rename(titleTv.getText().toString());
            }
        });

        removeWaterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appLogoOperate();
                EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "remove_water");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the auto filter on the shared config holder to -1 as soon as this screen loads its
        // data.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        mGKConfigHolder.setAutoFliter(-1);
    }

    @Override
    public void setToolbarTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public String getToolbarTitle() {
        return titleTv.getText().toString();
    }

    private void updataToolbarAdStatus() {
        UserInfoController.getInstance().isShowWater();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the config on every resume so changes made on other screens, such as page size,
        // are picked up.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();

        // If a VIP purchase was pending and the user is now VIP, the list is rebuilt and the flag
        // cleared; if not, the flag stays set and the check runs again on the next resume.
        if (isToGetVip) {
            if (UserInfoController.getInstance().isVip()) {
                remakeData();
                isToGetVip = false;
            }
        }
    }

    private void remakeData() {
        thePresenter.remakeData(); // 刷新数据
    }

    /**
     * ImgListMakerView callbacks that the presenter uses to push data and change notifications
     * into the adapter.
     */
    @Override
    public void showList(List<ImgDaoEntityWrapper> list) {
        mMakerAdapter.setList(list);
    }

    @Override
    public void notifyDataChanged() {
        mMakerAdapter.resfreshShowLayout();
    }

    @Override
    public void notifyItemChanged(int pos) {
        mMakerAdapter.notifyItemChanged(pos);
    }

    /**
     * Overload that lets the presenter refresh a row by its entity when it does not know the
     * position.
     */
    @Override
    public void notifyItemChanged(ImgDaoEntity daoEntity) {
        mMakerAdapter.notifyItemChanged(daoEntity);
    }

    @OnClick({R2.id.otv_pdfmaker_add, R2.id.otv_pdfmaker_sort, R2.id.otv_pdfmaker_sucai,
            R2.id.otv_pdfmaker_watermark, R2.id.otv_pdfmaker_pagesize, R2.id.otv_pdfmaker_share, R2.id.otv_pdfmaker_finish})
    public void onClick(View view) {
        int i = view.getId();
        // Each branch below reports its click event first and then runs its action.
        if (i == R.id.otv_pdfmaker_add) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "add_dialog");
            if (mAddBottomSheetDialog == null) {
                mAddBottomSheetDialog = new AddBottomSheetDialog(this, getLifecycle());
                mAddBottomSheetDialog.setAddBottomSheetDialogListener(mAddBottomSheetDialogListener);
            }
            mAddBottomSheetDialog.show();
        } else if (i == R.id.otv_pdfmaker_sort) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "sort");
            // SortActivity receives a new ArrayList copy of the presenter's list, and the
            // reordered result comes back through sortList.
            SortActivity.launchImgsForCallback(this, new ArrayList<>(thePresenter.getList()),
                    new SortActivity.SortResultBack() {
                        @Override
                        public void sortResultBack(List<ImgDaoEntity> list) {
                            LogUtils.e("1111", "sort:" + list.size());
                            thePresenter.sortList(list);
                        }
                    });
        } else if (i == R.id.otv_pdfmaker_watermark) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "watermark");
            addWaterMark();
        } else if (i == R.id.otv_pdfmaker_sucai) {
            // The result comes back in onActivityResult under REQUEST_CODE_MATERIAL.
            MaterialActivity.launchForResult(this, REQUEST_CODE_MATERIAL, thePresenter.getList());
        } else if (i == R.id.otv_pdfmaker_pagesize) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "pagesize");
            if (documentPdfSizeManager == null) {
                documentPdfSizeManager = new DocumentPdfSizeManager(this, rvPageSizeList, this);
            }
            // The same button both shows and hides the page-size list inside rvPageSizeList.
            documentPdfSizeManager.showAndHideRv();
        } else if (i == R.id.otv_pdfmaker_share) {
            if (documentPdfSizeManager == null) {
                documentPdfSizeManager = new DocumentPdfSizeManager(this, rvPageSizeList, this);
            }
            // Order matters: the manager checks for a pending page-size change, then the presenter
            // saves and shares, then the changed flag is cleared so the next share starts fresh.
            documentPdfSizeManager.checkSizeChangedShare();
            thePresenter.saveAndShare();
            documentPdfSizeManager.setmPageSizeChanged(false);
        } else if (i == R.id.otv_pdfmaker_finish) {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "save");
            // With test rule 1, saving is limited by a stored use counter. For example, with a
            // limit of 3 and a count of 2, the login path runs and raises the count to 3; the next
            // save then finds 3 >= 3 and opens the VIP window instead.
            if (UserInfoController.getInstance().getTestRule() == 1) {
                // The counter is read from SharedPreferences under a key supplied by the
                // workflow's app overseer, defaulting to 0 when it is missing.
                int num = (int) SharedPreferencesHelper.getInstance().get(
                        WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                        @Override
                        public void closeVipWindow() {
                            if (UserInfoController.getInstance().isVip()) {
                                thePresenter.saveAndQuit(); // 保存
                            }
                        }
                    });
                    // Stops here so the login path below does not also run; saving happens only if
                    // the user is VIP once the VIP window closes.
                    return;
                }
                LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                    @Override
                    public void closeActivity(Activity activity) {
                        // The counter goes up whenever the login screen closes through
                        // closeActivity, even if login failed, but not when the user backs out
                        // through onBack.
                        SharedPreferencesHelper.getInstance().put(
                                WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                        if (UserInfoController.getInstance().isUserLogin()) {
                            thePresenter.saveAndQuit(); // 保存
                        }
                        activity.finish();
                    }

                    @Override
                    public void onBack(Activity activity, int from) {
                        activity.finish();
                    }
                });
            } else {
                // Without the test rule, saving runs at once with no counter, login or VIP check.
                thePresenter.saveAndQuit(); // 保存
            }
        }
    }

    private void addWaterMark() {
        // Watermark dialog that cannot be cancelled from outside, so one of the three buttons
        // decides the outcome.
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
                        // The text is read from the edit field when a button is pressed; the empty
                        // InputCallback is not used for this.
                        String textStr = dialog.getInputEditText().getText().toString();

                        switch (which) {
                            case POSITIVE:
                                // An empty watermark is rejected with a toast, and neither the
                                // presenter nor the adapter is changed.
                                if (TextUtils.isEmpty(textStr)) {
                                    ToastUtils.showNormal("水印不能为空");
                                    return;
                                }
                                thePresenter.setWarkMarkStr(textStr);
                                // The watermark is drawn as a 2000 x 2000 bitmap from a
                                // single-line text array, then handed to the adapter.
                                Bitmap waterBitmap = WatermarkHelper.getInstance().bitmapPicWater(2000, 2000, new String[]{textStr});
                                mMakerAdapter.addWaterMark(waterBitmap);
                                dialog.dismiss();
                                break;
                            case NEGATIVE:
                                dialog.dismiss();
                                break;
                            // Clears the stored text and strips the watermark from the adapter, so
                            // the presenter and the preview stay in step.
                            case NEUTRAL:
                                thePresenter.setWarkMarkStr("");
                                mMakerAdapter.removeWaterMark();
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A size change is applied only when the size screen returns RESULT_SIZE_CHANGED; the
        // config is re-fetched before the redraw so the new size is used.
        if (requestCode == REQUEST_CODE_PDFSIZE && resultCode == DocumentPdfSizeActivity.RESULT_SIZE_CHANGED) {
            mGKConfigHolder = GKConfigController.getInstance().getConfig();
            mMakerAdapter.resfreshShowLayout();
        } else if (requestCode == REQUEST_CODE_MATERIAL) {
            if (resultCode == MaterialActivity.RESULT_CODE) {
                // The material list is applied only when the result carries material_changed set
                // to true.
                if (data != null && data.getBooleanExtra("material_changed", false)) {
                    // getDataOnce is used so the handed-over list is not picked up a second time.
                    List<ImgDaoEntity> list = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce("material_list");
                    thePresenter.filterList(list);
                }
            }
        }
    }

    /**
     * Read in onResume; when true, the list is rebuilt there once the user has become VIP.
     */
    private boolean isToGetVip = false;

    /**
     * Asks whether to save before leaving. "Save and exit" uses the same counter, login and VIP
     * gate as the finish button; "exit directly" throws the work away.
     */
    public void readyFinish() {
        MaterialDialogUtils.showBasicDialog(this, "提示", "是否保存当前内容")
                .positiveText("保存并退出")
                .negativeText("直接退出")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which == DialogAction.POSITIVE) {

                            // This gate mirrors the finish button's branch, so a change to one
                            // should be made to the other too.
                            if (UserInfoController.getInstance().getTestRule() == 1) {
                                int num = (int) SharedPreferencesHelper.getInstance().get(
                                        WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
                                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                                        @Override
                                        public void closeVipWindow() {
                                            if (UserInfoController.getInstance().isVip()) {
                                                thePresenter.saveAndQuit();
                                            }
                                        }
                                    });
                                    return;
                                }
                                LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                                    @Override
                                    public void closeActivity(Activity activity) {
                                        Log.e("RRRRRR", "LoginNewInterface closeActivity");
                                        SharedPreferencesHelper.getInstance().put(
                                                WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                                        // The login activity is finished in both branches; the
                                        // presenter saves only for a logged-in user.
                                        if (UserInfoController.getInstance().isUserLogin()) {
                                            thePresenter.saveAndQuit();
                                            activity.finish();
                                        } else {
                                            activity.finish();
                                        }
                                    }

                                    @Override
                                    public void onBack(Activity activity, int from) {
                                        activity.finish();
                                    }
                                });
                            } else {
                                thePresenter.saveAndQuit();
                            }
                        } else if (which == DialogAction.NEGATIVE) {

                            // Discarding clears the workflow's image builder and the presenter's
                            // history before closing, so the next session does not start with
                            // these images.
                            WorkflowController.getInstance().clearImgDaoBuilder();
                            thePresenter.clearHistory();
                            // Calls the superclass finish from inside the anonymous callback,
                            // closing this screen without saving.
                            PdfNewImgListMakerActivity.super.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * The back key goes through the same save-or-discard dialog as the back icon.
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
     * Writes the local config holder back to the controller; it does nothing if initData has not
     * run yet.
     */
    private void saveConfig() {
        if (mGKConfigHolder != null) {
            GKConfigController.getInstance().saveConfig(mGKConfigHolder);
        }
    }

    /**
     * Edit-menu actions. Each config toggle flips a flag on the local holder, saves it with
     * saveConfig, then redraws the adapter, so the saved config and the preview agree.
     */
    private EditBottomSheetDialog.EditBottomSheetDialogListener mEditBottomSheetDialogListener = new EditBottomSheetDialog.EditBottomSheetDialogListener() {
        @Override
        public void sort() {
            SortActivity.launchImgsForCallback(PdfNewImgListMakerActivity.this, new ArrayList<>(thePresenter.getList()),
                    new SortActivity.SortResultBack() {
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
            saveConfig();
            mMakerAdapter.resfreshShowLayout();
            mEditBottomSheetDialog.dismiss();
            updataToolbarAdStatus();

        }

        @Override
        public void showTitle() {
            // Flips whether titles are shown: true becomes false and false becomes true.
            boolean isShowName = mGKConfigHolder.isShowTitle();
            mGKConfigHolder.setShowTitle(!isShowName);
            saveConfig();
            mMakerAdapter.resfreshShowLayout();
            mEditBottomSheetDialog.dismiss();
        }

        @Override
        public void pageSize() {
            DocumentPdfSizeActivity.launchForResult(PdfNewImgListMakerActivity.this, REQUEST_CODE_PDFSIZE);
            mEditBottomSheetDialog.dismiss();
        }

        @Override
        public void changeA4Type() {
            // Flips the A4 page type flag in the same way as showTitle.
            boolean isA4Type = mGKConfigHolder.isPDFTypeA4();
            mGKConfigHolder.setPDFTypeA4(!isA4Type);
            saveConfig();
            mMakerAdapter.resfreshShowLayout();
            mEditBottomSheetDialog.dismiss();
        }

    };

    /**
     * Add-menu actions that bring new images into the list from the camera, the album or earlier
     * documents.
     */
    private AddBottomSheetDialog.AddBottomSheetDialogListener mAddBottomSheetDialogListener = new AddBottomSheetDialog.AddBottomSheetDialogListener() {
        @Override
        public void fromCamera() {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "add_takephoto");
            // Registers NEXT_ADD with the workflow before opening the camera, so captured images
            // are handled as an addition to this list.
            WorkflowController.getInstance().registerAppItem(AppItemCreator.NEXT_ADD);
            MultCameraActivity.launch(PdfNewImgListMakerActivity.this);
        }

        @Override
        public void fromAblum() {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "add_album");
            thePresenter.fromAblum();
        }

        @Override
        public void fromDocument() {
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "add_historyfiles");
            // Images picked from earlier documents are appended to the presenter's list through
            // addList.
            SelectDocumentActivity.launchForResult(PdfNewImgListMakerActivity.this, -1, SelectDocumentActivity.FLITER_NONE, new SelectDocumentActivity.SelectDocumentResultBack() {
                @Override
                public void selectDocumentResultBack(List<ImgDaoEntity> list) {
                    thePresenter.addList(list);
                }
            });
        }

    };

    /**
     * The remove-watermark button. For a VIP, the watermark flag in the config is set to 1 or 0
     * according to isShowWater, saved, and the list rebuilt; anyone else gets the VIP purchase
     * window.
     */
    private void appLogoOperate() {
        if (UserInfoController.getInstance().isVip()) {
            if (UserInfoController.getInstance().isShowWater()) {
                GKConfigController.getInstance().getConfig().setHasWaterMark(1);
                GKConfigController.getInstance().saveConfig();
            } else {
                GKConfigController.getInstance().getConfig().setHasWaterMark(0);
                GKConfigController.getInstance().saveConfig();
            }
            remakeData();
        } else {
            ActivityConfigEntity entity = UserInfoController.getInstance().activeconf();
            if (entity != null && entity.getData() != null) {
                entity.getData().getPurchasetips();
            }

            // Non-VIP users are reported under water_vipcharge before the purchase window opens.
            EventClickReportUtil.getInstance().report("IMG_TO_PDF_PdfNewImgListMakerActivity", "water_vipcharge");

            GetVipWindowActivity.launchActivity(this, "BaseGetOrRenewVipActivity_type_times", "IMG_TO_PDF_PdfNewImgListMakerActivity", null);
        }
    }

    /**
     * Rename dialog for the PDF title, prefilled with the current name.
     */
    private void rename(String before) {
        MaterialDialogUtils.showInputDialog(this, "重命名PDF文件", "不能包含‘:’等特殊符号，不能超过32个字符。")
                .input(before, "", new MaterialDialog.InputCallback() {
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
                        String title = dialog.getInputEditText().getText().toString();
                        // Checks run in order: empty, then colon, then length, then name clash.
                        // For example, "report:1" fails at the colon check, and a 33-character
                        // name fails at the length check.
                        if (TextUtils.isEmpty(title)) {
                            ToastUtils.showNormal("文件名不能为空");
                            return;
                        }
                        if (title.contains(":")) {
                            ToastUtils.showNormal("不能包含‘:’等特殊符号");
                            return;
                        }
                        // The length is counted in Java chars, so 32 is the largest accepted
                        // value.
                        int length = title.length();
                        if (length > 32) {
                            ToastUtils.showNormal("不能超过32个字符");
                            return;
                        }
                        // Also rejects a name whose title + ".pdf" file is not available in the
                        // current minute temp folder used for sharing.
                        if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), title + ".pdf")) {
                            ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                            return;
                        }
                        titleTv.setText(title);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Callback from DocumentPdfSizeManager. It re-fetches the config and redraws only when both
     * the config holder and the adapter already exist.
     */
    @Override
    public void onSizeChanged() {
        if (mGKConfigHolder != null) {
            if (mMakerAdapter != null) {
                mGKConfigHolder = GKConfigController.getInstance().getConfig();
                mMakerAdapter.resfreshShowLayout();
            }
        }

    }
}
