/*
 * Runs a screen where the user builds a PDF from a list of images, with a presenter that owns the
 * list and calls back through showList, notifyItemChanged and notifyDataChanged. The image list,
 * title and optional history record arrive through the DataHolder singleton rather than Intent
 * extras. Toolbar taps, the two bottom sheets and the bottom buttons either go to the presenter
 * (album import, sorting, material filtering, save and share) or edit the config holder from
 * GKConfigController, which is then saved and followed by an adapter layout refresh. Watermark
 * removal is gated on VIP status: a non-VIP user is sent to the VIP page, and onResume rebuilds
 * the data once they come back as VIP.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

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
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.refactor.manager.DocumentPdfSizeManager;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.SubImg2PdfAdapter;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base.SubBaseImgListMakerAdapter;
import com.obmeren.base.ui.activity.DocumentPdfSizeActivity;
import com.obmeren.base.ui.activity.SortActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.MultCameraActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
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

public class SubImgListMakerActivity extends MvpBaseActivity<SubImgListMakerPresenter> implements SubImgListMakerView , DocumentPdfSizeManager.PageSizeChangeCallBack{

    /**
     * Keys under which launch stores its arguments in DataHolder; any reader of those values must
     * use the same keys.
     */
    public static final String DATA = "ImgListMakerActivity_data";
    public static final String TITLE = "ImgListMakerActivity_title";
    public static final String HISTORY = "ImgListMakerActivity_history";

    /**
     * Request codes for activities started for a result; onActivityResult matches the page-size
     * and material codes.
     */
    public static final int REQUEST_CODE_SORT = 1001;
    public static final int REQUEST_CODE_PDFSIZE = 1002;
    public static final int REQUEST_CODE_MATERIAL = 1003;

    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    @BindView(R2.id.rv_pageSize_list)
    RecyclerView rvPageSizeList;
    @BindView(R2.id.toolbar)
    CommonToolBar toolbar;
    @BindView(R2.id.otv_pdfmaker_finish)
    OperateItemView saveFinishOiv;
    @BindView(R2.id.mallMenu)
    MenuAlphaLinearLayout mallMenu;
    @BindView(R2.id.statusView)
    View statusView;

    /**
     * Declared by its base type and assigned a SubImg2PdfAdapter in initView; every layout
     * refresh, item update and watermark change on this screen goes through it.
     */
    private SubBaseImgListMakerAdapter mMakerAdapter;
    /**
     * set when the VIP page is opened; onResume remakes the data once the user is VIP
     */
    private boolean isToGetVip = false;
    /**
     * Created on the first tap of the add button and reused afterwards, so its listener is
     * attached only once.
     */
    private AddBottomSheetDialog mAddBottomSheetDialog;

    /**
     * Created by whichever of the page-size or share buttons is tapped first; both then share this
     * one instance, so its page-size-changed flag carries over between them.
     */
    private DocumentPdfSizeManager documentPdfSizeManager;
    private EditBottomSheetDialog mEditBottomSheetDialog;
    /**
     * Handles the three sources on the add sheet: the camera path registers NEXT_ADD with
     * WorkflowController before opening the camera, the album path goes to the presenter, and the
     * document picker hands its selection straight to presenter.addList.
     */
    private AddBottomSheetDialog.AddBottomSheetDialogListener mAddBottomSheetDialogListener= new AddBottomSheetDialog.AddBottomSheetDialogListener() {
        @Override
        public void fromCamera() {
            EventClickReportUtil.getInstance().report(reportName, "add_takephoto");
            WorkflowController.getInstance().registerAppItem(AppItemCreator.NEXT_ADD);
            MultCameraActivity.launch(SubImgListMakerActivity.this);

        }

        @Override
        public void fromAblum() {
            EventClickReportUtil.getInstance().report(reportName, "add_album");
            thePresenter.fromAblum();
        }

        @Override
        public void fromDocument() {
            EventClickReportUtil.getInstance().report(reportName, "add_historyfiles");
            // The selected entities are appended through the presenter, not added to the adapter
            // directly, so the presenter's list stays the source for the adapter.
            SelectDocumentActivity.launchForResult(SubImgListMakerActivity.this, -1,
                    SelectDocumentActivity.FLITER_NONE, new SelectDocumentActivity.SelectDocumentResultBack() {
                        @Override
                        public void selectDocumentResultBack(List<ImgDaoEntity> list) {
                            thePresenter.addList(list);
                        }
                    });
        }
    };
    /**
     * Most config actions follow one pattern: change a flag on mGKConfigHolder, persist it with
     * saveConfig, ask the adapter to re-lay out, then close the sheet.
     */
    private EditBottomSheetDialog.EditBottomSheetDialogListener mEditBottomSheetDialogListener =
            new EditBottomSheetDialog.EditBottomSheetDialogListener() {
                @Override
                public void sort() {
                    // The sort screen gets a new ArrayList copy of the presenter list, so
                    // reordering there leaves the presenter list as it was until sortResultBack
                    // passes back the new order.
                    SortActivity.launchImgsForCallback(SubImgListMakerActivity.this, new ArrayList<>(thePresenter.getList()), new SortActivity.SortResultBack() {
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
                    // Changes no flag itself; it saves the holder as it stands, refreshes the
                    // layout, and also updates the toolbar watermark text.
                    saveConfig();
                    mMakerAdapter.resfreshShowLayout();
                    mEditBottomSheetDialog.dismiss();
                    updataToolbarAdStatus();
                }

                @Override
                public void showTitle() {
                    //切换标题显示
                    boolean b = mGKConfigHolder.isShowTitle();
                    // Inverts the stored flag, so true becomes false and false becomes true; it is
                    // persisted before the adapter redraws.
                    mGKConfigHolder.setShowTitle(!b);
                    saveConfig();
                    mMakerAdapter.resfreshShowLayout();
                    mEditBottomSheetDialog.dismiss();
                }

                @Override
                public void pageSize() {
                    // The sheet is dismissed at once; the outcome arrives later in
                    // onActivityResult under REQUEST_CODE_PDFSIZE.
                    DocumentPdfSizeActivity.launchForResult(SubImgListMakerActivity.this,
                            REQUEST_CODE_PDFSIZE);
                    mEditBottomSheetDialog.dismiss();

                }

                @Override
                public void changeA4Type() {
                    boolean pdfTypeA4 = mGKConfigHolder.isPDFTypeA4();
                    // Same invert, save and refresh steps as showTitle, applied to the A4 flag.
                    mGKConfigHolder.setPDFTypeA4(!pdfTypeA4);
                    saveConfig();
                    mMakerAdapter.resfreshShowLayout();
                    mEditBottomSheetDialog.dismiss();
                }
            };

    /**
     * Assigned in initView and passed as the first argument of every click report from this
     * screen.
     */
    private String reportName;
    /**
     * Re-fetched from GKConfigController in initData, onResume, after a page-size result and in
     * onSizeChanged, so edits go to the holder the controller currently returns.
     */
    private GKConfigHolder mGKConfigHolder;


    /**
     * Overload for callers with no history record; passes null for it.
     */
    public static void launch(Activity activity, String title, List<ImgDaoEntity> list) {
        launch(activity,title,list,null);
    }

    /**
     * The Intent carries only the target class; the list, title and history entity are stored in
     * DataHolder under DATA, TITLE and HISTORY before startActivity, so all three are set before
     * the screen starts.
     */
    public static void launch(Activity activity, String title, List<ImgDaoEntity> list, FunctionHistoryEntity
            functionHistoryEntity) {
        Intent it = new Intent(activity, SubImgListMakerActivity.class);
        DataHolder.getInstance().setData(DATA, list);
        DataHolder.getInstance().setData(TITLE, title);
        DataHolder.getInstance().setData(HISTORY, functionHistoryEntity);
        activity.startActivity(it);
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_sub_pdfmaker;
    }

    @Override
    protected SubImgListMakerPresenter createPresenter() {
        return new SubImgListMakerPresenter(this,getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();

        reportName = "TAKE_AND_SCAN_SubImgListMakerActivity";
        EventClickReportUtil.getInstance().report(reportName, "expose");

        // The concrete adapter; rvList shows it as a vertical list.
        mMakerAdapter = new SubImg2PdfAdapter();

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMakerAdapter);


        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int pageIndex) {
                // Back finishes at once without the save prompt in readyFinish; a title tap opens
                // rename with the current title; the text button runs the same VIP-gated watermark
                // logic as removeWater.
                switch (pageIndex) {
                    case CommonToolBar.BACK:

                        finish();
                        break;
                    case CommonToolBar.TITLE:
                        EventClickReportUtil.getInstance().report(reportName, "rename");
                        rename(toolbar.getTitle());
                        break;
                    case CommonToolBar.TEXTBTN:
                        EventClickReportUtil.getInstance().report(reportName, "remove_water");
                        appLogoOperate();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The holder is fetched and its auto filter set to -1 before the presenter starts; this
        // change is not saved here.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        mGKConfigHolder.setAutoFliter(-1);
        thePresenter.start();


        // Sets the toolbar text from the user's watermark flag; wholeMode runs it again after a
        // layout change.
        updataToolbarAdStatus();
    }

    @Override
    public void setToolbarTitle(String title) {
        // Returns without action when the toolbar view is not bound.
        if(toolbar == null){
            return;
        }
        toolbar.setTitle(title);
    }

    @Override
    public String getToolbarTitle() {
        return toolbar.getTitle();
    }

    private void updataToolbarAdStatus() {
        // When isShowWater is true the right-hand text button shows a watermark prompt; otherwise
        // it is set to empty text and shows nothing.
        boolean showWater = UserInfoController.getInstance().isShowWater();
        if (showWater) {
            toolbar.setRightMoreText("去应用水印");
        } else {
            toolbar.setRightMoreText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetched on every resume, so holder changes made on other screens are picked up here.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        // Data is rebuilt and the flag cleared only if the user came back from the VIP page and is
        // now VIP; if not, the flag stays set and a later resume after buying rebuilds then.
        if (isToGetVip) {

            //如果从购买页返回
            if (UserInfoController.getInstance().isVip()) {
                remakeData();
                isToGetVip = false;
            }
        }
    }

    private void remakeData() {
        thePresenter.remakeData();
    }

    @Override
    public void showList(List<ImgDaoEntityWrapper> list) {
        mMakerAdapter.setList(list);
    }

    @Override
    public void notifyDataChanged() {
        // Full changes go through the adapter's layout refresh rather than a plain data notify.
        mMakerAdapter.resfreshShowLayout();
    }

    @Override
    public void notifyItemChanged(int index) {
        // Two overloads: this one updates by position, the next one passes the entity to the
        // adapter to update.
        mMakerAdapter.notifyItemChanged(index);
    }

    @Override
    public void notifyItemChanged(ImgDaoEntity imgDaoEntity) {
        mMakerAdapter.notifyItemChanged(imgDaoEntity);
    }

    @Override
    public void removeWater() {
        appLogoOperate();
    }

    @OnClick({R2.id.otv_pdfmaker_add, R2.id.otv_pdfmaker_sort, R2.id.otv_pdfmaker_sucai,
            R2.id.otv_pdfmaker_watermark, R2.id.otv_pdfmaker_pagesize, R2.id.otv_pdfmaker_share,
            R2.id.otv_pdfmaker_finish})
    public void onClick(View view) {
        // The annotation uses R2 ids, which are constants, while the checks compare R ids with
        // if/else; in an Android library module R fields are not constants and cannot be switch
        // labels.
        int i = view.getId();
        if (i == R.id.otv_pdfmaker_add) {
            EventClickReportUtil.getInstance().report(reportName, "add_dialog");
            if (mAddBottomSheetDialog == null) {
                mAddBottomSheetDialog = new AddBottomSheetDialog(SubImgListMakerActivity.this,getLifecycle());
                mAddBottomSheetDialog.setAddBottomSheetDialogListener(mAddBottomSheetDialogListener);
            }
            mAddBottomSheetDialog.show();


        } else if (i == R.id.otv_pdfmaker_sort) {
            EventClickReportUtil.getInstance().report(reportName, "sort");
            // Same copy-and-callback sort as the edit sheet, but there is no sheet to dismiss
            // afterwards.
            SortActivity.launchImgsForCallback(this, new ArrayList<>(thePresenter.getList()), new SortActivity.SortResultBack() {
                @Override
                public void sortResultBack(List<ImgDaoEntity> list) {
                    thePresenter.sortList(list);
                }
            });

        } else if (i == R.id.otv_pdfmaker_watermark) {
            EventClickReportUtil.getInstance().report(reportName, "watermark");
            addWaterMark();

        } else if (i == R.id.otv_pdfmaker_sucai) {
            // Sends the presenter's list to the material screen; a changed list comes back in
            // onActivityResult under REQUEST_CODE_MATERIAL.
            MaterialActivity.launchForResult(this, REQUEST_CODE_MATERIAL, thePresenter.getList());

        } else if (i == R.id.otv_pdfmaker_pagesize) {
            EventClickReportUtil.getInstance().report(reportName, "pagesize");
            if (documentPdfSizeManager == null) {
                documentPdfSizeManager = new DocumentPdfSizeManager(this, rvPageSizeList, this);
            }
            // Toggles the page-size list in rvPageSizeList; a selection comes back through
            // onSizeChanged.
            documentPdfSizeManager.showAndHideRv();

        } else if (i == R.id.otv_pdfmaker_share) {
            if (documentPdfSizeManager == null) {
                documentPdfSizeManager = new DocumentPdfSizeManager(this, rvPageSizeList, this);
            }
            // The manager's check runs before saveAndShare, and its changed flag is reset to false
            // afterwards, so each share starts from an unchanged state.
            documentPdfSizeManager.checkSizeChangedShare();
            thePresenter.saveAndShare();
            documentPdfSizeManager.setmPageSizeChanged(false);

        } else if (i == R.id.otv_pdfmaker_finish) {

        }

    }

    /**
     * Opens an input dialog prefilled with the current watermark text; cancelable is false, so
     * only its buttons close it. Confirm needs non-empty text, stores it in the presenter and
     * gives the adapter a rendered bitmap; the neutral button clears the text and removes the
     * watermark.
     */
    private void addWaterMark() {
        MaterialDialogUtils.showInputDialog(SubImgListMakerActivity.this,
                "添加水印", "为PDF文件添加水印")
                .cancelable(false)
                .input("请输入水印", thePresenter.getWarkMarkStr(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .neutralText("删除水印")
                .positiveText("确定").negativeText("取消")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MaterialDialog inputEditText = dialog;
                        // The input text is read for every button, though only the positive case
                        // uses it.
                        String s = inputEditText.getInputEditText().getText().toString();
                        switch (which) {
                            case POSITIVE:
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtils.showNormal("水印不能为空");
                                    // Returns with nothing stored, so an empty confirm leaves the
                                    // current watermark unchanged.
                                    return;
                                }

                                thePresenter.setWarkMarkStr(s);

                                // The bitmap is always 2000 by 2000 and gets the input as a
                                // single-line array, whatever page size is chosen.
                                Bitmap bitmap = WatermarkHelper.getInstance().bitmapPicWater(2000,2000, new String[]{s});
                                mMakerAdapter.addWaterMark(bitmap);
                                dialog.dismiss();
                                break;
                            case NEGATIVE:
                                dialog.dismiss();

                                break;
                            case NEUTRAL:
                                // An empty string is stored in the presenter when the watermark is
                                // removed.
                                thePresenter.setWarkMarkStr("");
                                mMakerAdapter.removeWaterMark();

                                dialog.dismiss();

                                break;
                        }
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only two results are handled and all other request codes are ignored; after a page-size
        // change the holder is re-fetched because the other screen changed the config.
        if (requestCode == REQUEST_CODE_PDFSIZE && resultCode == DocumentPdfSizeActivity.RESULT_SIZE_CHANGED) {
            mGKConfigHolder = GKConfigController.getInstance().getConfig();
            mMakerAdapter.resfreshShowLayout();

        } else if (requestCode == REQUEST_CODE_MATERIAL && resultCode == MaterialActivity.RESULT_CODE) {
            // A missing result intent is treated as no material change.
            if (data == null) {
                return;
            }
            boolean hasChangedMaterial = data.getBooleanExtra("material_changed", false);
            if (hasChangedMaterial) {
                //刷新
                thePresenter.filterList((List) DataHolder.getInstance().getDataOnce("material_list"));
            }
        }
    }

    /**
     * Asks whether to save before leaving: the positive button hands off to presenter.saveAndQuit,
     * and the negative button calls the superclass finish directly from the anonymous callback.
     */
    public void readyFinish() {
        MaterialDialogUtils.showBasicDialog(SubImgListMakerActivity.this, "提示", "是否保存当前内容")
                .positiveText("保存并退出")
                .negativeText("直接退出")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (which == DialogAction.POSITIVE) {
                            thePresenter.saveAndQuit();
                        } else if (which == DialogAction.NEGATIVE) {
                            SubImgListMakerActivity.super.finish();
                        }
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Skips saving when no holder has been fetched yet.
     */
    private void saveConfig() {
        if(mGKConfigHolder != null){
            GKConfigController.getInstance().saveConfig(mGKConfigHolder);
        }
    }

    /**
     * 除去PDF logo
     */
    private void appLogoOperate() {

        // Non-VIP users get a report, isToGetVip set so onResume can rebuild after a purchase, and
        // the VIP detail page. VIP users get hasWaterMark set to 1 when isShowWater is true and 0
        // when it is false, saved, then a data rebuild.
        if (!UserInfoController.getInstance().isVip()) {
                    ActivityConfigEntity activityConfigEntity = UserInfoController.getInstance().activeconf();
                    if(activityConfigEntity !=null && activityConfigEntity.getData() !=null){
                        activityConfigEntity.getData().getPurchasetips();
                    }

                    EventClickReportUtil.getInstance().report(reportName, "water_vipcharge");
                    isToGetVip = true;
                    //权限dialog
                    VipManager.INSTANCE.showVipDetail(VipPageType.other, "PDF去水印");
                } else {

                    //保存水印
                    if (UserInfoController.getInstance().isShowWater()) {
                        GKConfigController.getInstance().getConfig().setHasWaterMark(1);
                        GKConfigController.getInstance().saveConfig();
                    } else {
                        GKConfigController.getInstance().getConfig().setHasWaterMark(0);
                        GKConfigController.getInstance().saveConfig();
                    }


                    //获取vip 刷新页
                    remakeData();
                }
    }

    /**
     * 重命名文件
     *
     * @param oldFileName
     */
    private void rename(String oldFileName) {
        // The old name is the input hint and the prefill is empty; autoDismiss is false, so the
        // dialog stays open after a failed check, and cancel dismisses it explicitly.
        MaterialDialogUtils.showInputDialog(SubImgListMakerActivity.this,"重命名PDF文件",
                "不能包含‘:’等特殊符号，不能超过32个字符。")
                .input(oldFileName, "", new MaterialDialog.InputCallback() {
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
                        String newFileName = dialog.getInputEditText().getText().toString();
                        // Checks run in order: empty, contains a colon, longer than 32 characters
                        // (32 passes, 33 fails), then a clash with newFileName plus ".pdf" in the
                        // temp folder from getMinuteTempFile. A name that passes all four only
                        // changes the toolbar title; no file is renamed here.
                        if (TextUtils.isEmpty(newFileName)) {
                            ToastUtils.showNormal("文件名不能为空");
                        } else {
                            if (newFileName.contains(":")) {
                                ToastUtils.showNormal("不能包含‘:’等特殊符号");
                            } else if (newFileName.length() > 32) {
                                ToastUtils.showNormal("不能超过32个字符");
                            } else {
                                boolean available = FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), newFileName + ".pdf");
                                if (!available) {
                                    //相同文件
                                    ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                                } else {
                                    toolbar.setTitle(newFileName);

                                    dialog.dismiss();
                                }
                            }
                        }

                    }
                }).show();
    }

    @Override
    public void onSizeChanged() {
        if (mGKConfigHolder != null && mMakerAdapter != null) {
            mGKConfigHolder = GKConfigController.getInstance().getConfig();
            mMakerAdapter.resfreshShowLayout();
        }
    }
}
