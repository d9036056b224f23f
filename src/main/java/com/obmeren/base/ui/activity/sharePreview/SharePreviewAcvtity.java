/*
 * Shows a preview of a set of scanned image records, or of a plain text string, and lets the user
 * print, save, share, watermark, re-order or send the first image to a WeChat mini program. The
 * launchers pass the deal type and share MIME type as intent extras and the record list through
 * DataHolder under LISTDATA; onCreate reads them in initData and, once storage permission is
 * granted, makeData and makeListFragment build the content on a worker thread and attach the
 * matching ShareFragmentImpl fragment on the UI thread. The bottom buttons delegate to that
 * fragment. The mini program button uploads the first record's image through AliOssHelper,
 * registers it with the server and then opens the mini program. The content is rebuilt on return
 * from the VIP window, after a sort result and after the separator changes.
 */
package com.obmeren.base.ui.activity.sharePreview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.itextpdf.text.DocumentException;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.AliOssHelper;
import com.obmeren.base.helper.ErrHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.model.entity.WxShareUpLoadUtilEntity;
import com.obmeren.base.netNew.NetConstants;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.netNew.entity.WxShareUpLoadResultEntity;
import com.obmeren.base.netNew.entity.resultModel.WxShareUpLoadResultModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.activity.SortActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.TxtUtils;
import com.obmeren.base.utils.WxUtils;
import com.obmeren.base.view.BottomEditTextDialog;
import com.obmeren.base.view.BottomListAndEditDialog;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SharePreviewAcvtity extends BaseActivity implements View.OnClickListener, BottomListAndEditDialog.SelectBackListener {
    /**
     * Intent extra keys. The string values must stay stable because the launchers and initData
     * have to agree on them.
     */
    public static final String TYPE_DATA = "type_data";
    public static final String DATA_PAHT = "data_path";
    public static final String DATA_TITLE = "data_title";
    public static final String DATA_CONTENT = "data_content";
    public static final String DATA_CONTENT_TITLE = "data_content_title";
    /**
     * DataHolder key. The record list travels through this shared holder rather than in the
     * intent.
     */
    public static final String LISTDATA = "SharePreviewAcvtity_listdata";
    public static final String ITEM_INDEX = "item_index";

    public static final String TYPE_SHARE = "type_share";

    /**
     * Deal types. makeListFragment switches on these to pick the content builder and the fragment
     * class.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_PDF = 1;
    public static final int TYPE_PDF_SINGLE = 2;//单个多页图片合成pdf
    public static final int TYPE_OCR_TEXT = 3;
    public static final int SEND_TO_EMAIL = 4;

    public static final int TYPE_WX_MINI = 4;

    /**
     * Fragment wrapper chosen by the last build. It is null until the worker thread of
     * makeListFragment assigns it, so every click handler checks for null before using it.
     */
    private ShareFragmentImpl mShareFragmentImpl;
    /**
     * Arguments filled by the make*Fragment builders on the worker thread and attached to the
     * fragment on the UI thread.
     */
    private Bundle mBundle;

    /**
     * Read from TYPE_DATA in initData. It falls back to TYPE_IMG when the extra is missing.
     */
    private int mDealType;

    /**
     * Last text typed into the watermark dialog. It is used to prefill the dialog the next time it
     * opens.
     */
    private String mWaterMark;

    private String mFilePath;
    private String mContent;
    private String mContentTitle;
    /**
     * Text handed to the text fragment. makeTextFragment refills it on every build, and selectBack
     * clears it before rebuilding.
     */
    private String mContentStr;

    /**
     * Replaced in initData by the TYPE_SHARE extra.
     */
    private String mShareType = "*/*";

    /**
     * Records to preview. It comes from DataHolder at start and from the sort screen's result
     * later.
     */
    private List<ImgDaoEntity> mList;
    private CommonToolBar mToolbar;
    private FrameLayout mLayoutOperate;

    private TextView mTvOperateCancle;
    private TextView mTvOperateFinisha;

    private OperateItemView mOtvPrint;
    private OperateItemView mOtvWater;
    private OperateItemView mOtvEdit;
    private OperateItemView mOtvSave;
    private OperateItemView mOtvShare;
    private OperateItemView mOtvShareWx;
    /**
     * When true, onResume rebuilds the content and clears the flag.
     */
    private boolean isToGetVip = false;
    /**
     * Captured from isShowWater when the activity is constructed and refreshed after the toolbar's
     * VIP action. The image, PDF and text builders all use it to decide whether output carries the
     * system watermark.
     */
    private boolean hasWatermark = UserInfoController.getInstance().isShowWater();

    private BottomEditTextDialog mBottomEditTextDialog;
    private BottomListAndEditDialog mBottomListAndEditDialog;

    /**
     * Progress dialog for content building. It is created once and reused on every rebuild.
     */
    private MaterialDialog mMaterialDialogProgress;
    /**
     * Upload progress dialog for the mini program share. Its dismiss listener cancels any OSS
     * upload in progress.
     */
    private MaterialDialog mMaterialDialogUploadProgress;
    /**
     * Created lazily on the first mini program share and reused afterwards.
     */
    private AliOssHelper mAliOssHelper;


    /**
     * Derives the title from the list. One record gives that record's name. Several records give
     * the title of the project found by the first record's parent project id, or the current
     * millisecond count as a string if no project is found. A null or empty list leaves the title
     * as "". The list is stored in DataHolder just before the activity is started.
     */
    public static void launch(Activity activity, int dealType, String shareType, ArrayList<ImgDaoEntity> list) {
        String title = "";
        if (list != null) {
            if (list.size() == 1) {
                title = list.get(0).getName();
            } else if (list.size() > 1) {
                ImgProjDaoEntity entity = DaoDataOperateHelper.getInstance().querryImgProjByID(list.get(0).getParentProjId());
                if (entity != null) {
                    title = entity.getTitle();
                } else {
                    title = "" + System.currentTimeMillis();
                }
            }
        }
        Intent intent = new Intent(activity, SharePreviewAcvtity.class);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(TYPE_DATA, dealType);
        intent.putExtra(TYPE_SHARE, shareType);
        // The new activity reads the list from here in initData.
        DataHolder.getInstance().setData(LISTDATA, list);
        activity.startActivity(intent);
    }

    /**
     * Text-only entry point with no list. initData accepts it as long as the content string is
     * non-empty.
     */
    public static void launchContent(Activity activity, int dealType, String shareType, String title, String content) {
        Intent intent = new Intent(activity, SharePreviewAcvtity.class);
        intent.putExtra(TYPE_DATA, dealType);
        intent.putExtra(TYPE_SHARE, shareType);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(DATA_CONTENT, content);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData already changes the visibility of
        // the edit button.
        setContentView(R.layout.activity_share_preview);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initView();
        initData();
        // Runs after initData and overrides the visibility it set: the watermark button is always
        // hidden, and the edit button is shown only for TYPE_OCR_TEXT.
        if (mDealType == TYPE_OCR_TEXT) {
            if (mOtvWater != null) {
                mOtvWater.setVisibility(View.GONE);
            }
            if (mOtvEdit != null) {
                mOtvEdit.setVisibility(View.VISIBLE);
            }
        } else {
            if (mOtvWater != null) {
                mOtvWater.setVisibility(View.GONE);
            }
            if (mOtvEdit != null) {
                mOtvEdit.setVisibility(View.GONE);
            }
        }
        // With zero or one record the edit button stays visible for text but is made untouchable,
        // matching the guard in onClick.
        if (mList == null || mList.size() <= 1) {
            mOtvEdit.setTouchAble(false);
        }
    }

    /**
     * Reads the launch data and either closes the activity or starts the first build.
     */
    private void initData() {
        mDealType = getIntent().getIntExtra(TYPE_DATA, TYPE_IMG);
        mShareType = getIntent().getStringExtra(TYPE_SHARE);
        mList = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(LISTDATA);
        mContent = getIntent().getStringExtra(DATA_CONTENT);
        mContentTitle = getIntent().getStringExtra(DATA_CONTENT_TITLE);
        // Nothing to preview only when there are no records and the content is empty. In that case
        // a toast is shown and the activity finishes.
        if ((mList == null || mList.size() <= 0) && TextUtils.isEmpty(mContent)) {
            ToastUtils.showNormal("分享数据为空");
            finish();
        } else {
            // Shows the edit button only for multiple records; onCreate then narrows this further
            // by deal type.
            if (mList != null && mList.size() > 1) {
                mOtvEdit.setVisibility(View.VISIBLE);
            } else {
                mOtvEdit.setVisibility(View.GONE);
            }
            RxPermissions rxPermissions = new RxPermissions(this);
            // The first build starts only after storage permission is granted. If it is refused, a
            // toast appears and no fragment is ever attached.
            PermissionCompat.INSTANCE.requestStorePermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        makeData();
                    } else {
                        ToastUtils.showNormal(getString(R.string.permissionMiss));
                    }
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the content once after returning, then resets the flag so later resumes do not
        // rebuild again.
        if (isToGetVip) {
            makeData();
            isToGetVip = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    synchronized protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Falls back to a second-precision timestamp string when the title is empty. It then writes a
     * text file in the minute temp directory with the current watermark flag and returns the path
     * TxtUtils gives back.
     */
    private String makeTxtFile(String title, String content) {
        String fileTitle;
        if (TextUtils.isEmpty(title)) {
            fileTitle = TimeUtils.stampToStr_Second_toShare(System.currentTimeMillis());
        } else {
            fileTitle = title;
        }
        return TxtUtils.createTxt(FileUtils.getMinuteTempFile(), fileTitle, content, hasWatermark);
    }

    /**
     * Sets the toolbar's right text to one of three states. With the watermark on, it offers to
     * remove it. With it off, a VIP gets no text and a non-VIP is offered to add it. It then
     * rebuilds the preview.
     */
    private void makeData() {
        if (hasWatermark) {
            mToolbar.setRightMoreText("去应用水印");
        } else {
            if (UserInfoController.getInstance().isVip()) {
                mToolbar.setRightMoreText("");
            } else {
                mToolbar.setRightMoreText("加应用水印");
            }
        }
        makeListFragment();
    }

    /**
     * Shows the progress dialog, building it on first use. It then builds the content off the main
     * thread, because PDF, watermark and text generation do file work. The fragment swap and the
     * dismissal of the dialog are posted back to the UI thread.
     */
    private void makeListFragment() {
        if (mMaterialDialogProgress == null) {
            mMaterialDialogProgress = MaterialDialogUtils.showIndeterminateProgressDialog(this, "正在处理数据....", true).show();
        } else {
            mMaterialDialogProgress.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both fields are reset before the switch, so a rebuild never reuses the fragment
                // or arguments from an earlier build.
                mShareFragmentImpl = null;
                mBundle = new Bundle();
                try {
                    switch (mDealType) {
                        case TYPE_IMG://多图处理
                            makeImgFragment();
                            break;
                        case TYPE_PDF://多图合成单个Pdf
                            makePdfFragment();
                            break;
                        case TYPE_PDF_SINGLE: //单个多页图片合成pdf
                            makeMorePdfFragment();
                            break;
                        case TYPE_OCR_TEXT://ocr文字信息
                            makeTextFragment();
                            break;
                        // Email sending uses the same image list preview as TYPE_IMG.
                        case SEND_TO_EMAIL:
                            makeImgFragment();
                            break;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread after the builder has filled
                            // mShareFragmentImpl and mBundle on the worker thread.
                            FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
                                    .beginTransaction();
                            Fragment mFragment = mShareFragmentImpl.getFragment();
                            mFragment.setArguments(mBundle);
                            mFragmentTransaction.replace(R.id.fragment_container, mFragment);
                            // commitAllowingStateLoss lets the replace go through even if the
                            // activity's state was already saved while the build was running, for
                            // example while it was in the background.
                            mFragmentTransaction.commitAllowingStateLoss();
                            // The dialog is dismissed only if it is still showing and the activity
                            // is not finishing.
                            if (mMaterialDialogProgress != null && mMaterialDialogProgress.isShowing() && !isFinishing()) {
                                mMaterialDialogProgress.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any builder failure is reported with the current user's info. The UI thread
                    // then shows a toast, closes the dialog and finishes the activity.
                    ErrHelper.uploadErrLog(SharePreviewAcvtity.this, UserInfoController.getInstance().getAvailableUserInfo(), e.getMessage());
                    LogUtils.e("Exception", "Exceptione : " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showNormal("数据初始化失败");
                            if (mMaterialDialogProgress != null && mMaterialDialogProgress.isShowing() && !isFinishing()) {
                                mMaterialDialogProgress.dismiss();
                            }
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds the path list for the image preview. With the watermark on, each record's signed
     * image is used if it has one, otherwise its result image, and either is passed through
     * imgSystemWater with the current millis as a string. Without the watermark, the result images
     * are used unchanged. The keys "data_list" and "show_watermark" are what the image fragment
     * reads.
     */
    private void makeImgFragment() {
        mShareFragmentImpl = new PreviewImgFragment();
        ArrayList<String> imgPaths = new ArrayList<>();
        if (hasWatermark) {
            for (ImgDaoEntity daoEntity : mList) {
                if (!TextUtils.isEmpty(daoEntity.getSignImgPath())) {
                    imgPaths.add(WatermarkHelper.getInstance().imgSystemWater("" + System.currentTimeMillis(), daoEntity.getSignImgPath()));
                } else {
                    imgPaths.add(WatermarkHelper.getInstance().imgSystemWater("" + System.currentTimeMillis(), daoEntity.getResultPath()));
                }
            }
        } else {
            for (ImgDaoEntity daoEntity : mList) {
                imgPaths.add(daoEntity.getResultPath());
            }
        }
        mBundle.putStringArrayList("data_list", imgPaths);
        mBundle.putBoolean("show_watermark", hasWatermark);
    }

    /**
     * Looks up the project of the first record, so the list must be non-empty. PdfUtils then
     * builds per-page preview entries, with or without the watermark, and passes them as a
     * serializable "data_list".
     */
    private void makeMorePdfFragment() throws IOException, DocumentException {
        ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(mList.get(0).getParentProjId());
        mShareFragmentImpl = new PreviePdfMoreFragment();
        ArrayList<ShowPdfPreviewAdapter.PdfImgInfoEntity> pdfData = PdfUtils.createMorePdfImg(imgProjDaoEntity, hasWatermark, mList);
        mBundle.putSerializable("data_list", pdfData);
    }

    /**
     * Combines all records into one PDF in the minute temp directory and passes its path under
     * DATA_PAHT. It reads the first record, so the list must be non-empty.
     */
    private void makePdfFragment() throws IOException, DocumentException {
        mShareFragmentImpl = new PreviewPdfFragment();
        ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(mList.get(0).getParentProjId());
        String fileName = "";
        // When the project exists, the name becomes the project title, "_" and a second-precision
        // timestamp. Any exception while building it is swallowed and the name stays "", which is
        // then handed to shareDefaultName along with the current millis.
        if (imgProjDaoEntity != null) {
            try {
                if (mList.size() > 0) {
                    fileName = imgProjDaoEntity.getTitle() + "_" + TimeUtils.stampToStr_Second_toShare(System.currentTimeMillis());
                } else {
                    fileName = imgProjDaoEntity.getTitle() + "_" +
                            (imgProjDaoEntity.getImgList().indexOf(mList.get(0).getId()) + 1) + "_" +
                            mList.get(0).getName();
                }
            } catch (Exception e) {

            }
        }
        String filePath = PdfUtils.createPdfImgDaoEntity(FileUtils.getMinuteTempFile(),
                NameUtils.shareDefaultName(fileName, System.currentTimeMillis()), hasWatermark, mList);
        mBundle.putString(DATA_PAHT, filePath);
    }

    /**
     * Fills the text fragment's arguments.
     */
    private void makeTextFragment() throws IOException {
        mShareFragmentImpl = new PreviewTextFragment();
        // A title is derived only when the launcher supplied none and there are records. It uses
        // the same project-title-plus-timestamp rule as makePdfFragment and is then passed through
        // shareDefaultName.
        if (TextUtils.isEmpty(mContentTitle)) {
            if (mList != null && mList.size() > 0) {
                ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(mList.get(0).getParentProjId());
                String fileName = "";
                if (imgProjDaoEntity != null) {
                    try {
                        if (mList.size() > 0) {
                            fileName = imgProjDaoEntity.getTitle() + "_" + TimeUtils.stampToStr_Second_toShare(System.currentTimeMillis());
                        } else {
                            fileName = imgProjDaoEntity.getTitle() + "_" +
                                    (imgProjDaoEntity.getImgList().indexOf(mList.get(0).getId()) + 1) + "_" +
                                    mList.get(0).getName();
                        }
                    } catch (Exception e) {

                    }
                }
                mContentTitle = NameUtils.shareDefaultName(fileName, System.currentTimeMillis());
            }
        }
        // Text passed in through launchContent wins. Otherwise TxtUtils builds the text from the
        // records.
        if (!TextUtils.isEmpty(mContent)) {
            mContentStr = mContent;
        } else {
            mContentStr = TxtUtils.createTextContent(this, "", false, mList, false);
        }
        mBundle.putString("data_title", mContentTitle);
        mBundle.putString("data_str", mContentStr);
        mBundle.putBoolean("show_watermark", hasWatermark);
    }

    /**
     * Binds the toolbar and the operation buttons and registers this activity as the click
     * listener for each button.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("预览");
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int position) {
                switch (position) {
                    case CommonToolBar.BACK:
                        finish();
                        break;
                    case CommonToolBar.TITLE:

                        break;
                    case CommonToolBar.OPERATE:

                        break;
                    // MORE and TEXTBTN share one action. A non-VIP is sent to the VIP purchase
                    // window. A VIP has the current isShowWater state saved into the config as 1
                    // or 0, and hasWatermark is refreshed from that state before the preview is
                    // rebuilt.
                    case CommonToolBar.MORE:
                    case CommonToolBar.TEXTBTN:
                        if (!UserInfoController.getInstance().isVip()) {
                            ActivityConfigEntity noviceGift = UserInfoController.getInstance().activeconf();
                            if (noviceGift != null && noviceGift.getData() != null) {
                                noviceGift.getData().getPurchasetips();
                            }
                            GetVipWindowActivity.launchActivity(SharePreviewAcvtity.this, "BaseGetOrRenewVipActivity_type_times");
                        } else {
                            if (UserInfoController.getInstance().isShowWater()) {
                                GKConfigController.getInstance().getConfig().setHasWaterMark(1);
                                GKConfigController.getInstance().saveConfig();
                            } else {
                                GKConfigController.getInstance().getConfig().setHasWaterMark(0);
                                GKConfigController.getInstance().saveConfig();
                            }
                            hasWatermark = UserInfoController.getInstance().isShowWater();
                            makeData();
                        }
                        break;
                }
            }
        });
        mLayoutOperate = findViewById(R.id.layout_share_preview_operate);

        mTvOperateCancle = findViewById(R.id.tv_share_preview_cancle);

        mTvOperateFinisha = findViewById(R.id.tv_share_preview_save);

        mOtvPrint = findViewById(R.id.layout_share_preview_print);
        mOtvPrint.setOnClickListener(this);
        mOtvPrint.getTvTitle().setText("打印");
        mOtvWater = findViewById(R.id.layout_share_preview_watermark);
        mOtvWater.setOnClickListener(this);
        mOtvEdit = findViewById(R.id.layout_share_preview_edit);
        mOtvEdit.setOnClickListener(this);
        mOtvSave = findViewById(R.id.layout_share_preview_save);
        mOtvSave.setOnClickListener(this);
        mOtvShare = findViewById(R.id.layout_share_preview_share);
        mOtvShare.setOnClickListener(this);
        mOtvShareWx = findViewById(R.id.layout_share_preview_share_wxmini);
        mOtvShareWx.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_share_preview_edit) {
            // Both edit options need at least two records, because re-ordering or changing the
            // separator has no effect on a single item.
            if (mList == null || mList.size() <= 1) {
                ToastUtils.showNormal("单内容无法排序");
                return;
            }
            List<CharSequence> contents = new ArrayList<>();
            contents.add("修改分隔符");
            contents.add("排序");
            MaterialDialogUtils.showBasicListDialog(this, getString(R.string.edit), contents).positiveText("")
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Option 0 opens the separator dialog, created once with this activity
                            // as its listener. The current separator from the config is selected
                            // after show. Any other option opens the sort screen with a copy of
                            // the list, and the result comes back to onActivityResult under
                            // REQUEST_CODE.
                            if (position == 0) {
                                if (mBottomListAndEditDialog == null) {
                                    mBottomListAndEditDialog = new BottomListAndEditDialog(SharePreviewAcvtity.this, R.style.BottomEditTextDialog);
                                    mBottomListAndEditDialog.setSelectBackListener(SharePreviewAcvtity.this);
                                }
                                mBottomListAndEditDialog.show();
                                mBottomListAndEditDialog.setSelectItem(GKConfigController.getInstance().getConfig().getMultTxtCutStr());
                            } else {
                                if (mList != null && mList.size() > 0) {
                                    SortActivity.launchImgsForResult(SharePreviewAcvtity.this, REQUEST_CODE, new ArrayList<ImgDaoEntity>(mList));
                                }
                            }
                        }
                    }).show();
        } else if (id == R.id.layout_share_preview_print) {
            // Print, save and share delegate to the current fragment. A tap before the first build
            // has finished does nothing.
            if (mShareFragmentImpl != null) {
                mShareFragmentImpl.print();
            }
        } else if (id == R.id.layout_share_preview_watermark) {
            if (mShareFragmentImpl != null) {
                // Text previews are recognised by comparing the fragment's type with
                // PreviewTextFragment's class name.
                if (PreviewTextFragment.class.getName().equals(mShareFragmentImpl.getType())) {
                    ToastUtils.showNormal("文本数据无法加水印");
                    return;
                }
                MaterialDialog.Builder builder = MaterialDialogUtils.showInputDialog(this,
                        "添加水印", "请输入水印内容");
                // Prefilled with the last watermark. The per-keystroke callback is empty because
                // the text is read from the edit field when a button is pressed.
                builder.input(mWaterMark, mWaterMark, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                }).positiveText("确定").negativeText("取消")
                        .neutralText("删除水印").onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The typed text is kept for every button, including cancel. Positive
                        // applies it as the watermark, neutral removes it by passing "", and
                        // negative only closes the dialog.
                        String mInputTxt = dialog.getInputEditText().getText().toString();
                        mWaterMark = mInputTxt;
                        if (which == DialogAction.POSITIVE) {
                            mShareFragmentImpl.addWaterMark(mWaterMark);
                        } else if (which == DialogAction.NEUTRAL) {
                            mShareFragmentImpl.addWaterMark("");
                        }
                    }
                }).show();
            }
        } else if (id == R.id.layout_share_preview_save) {
            if (mShareFragmentImpl != null) {
                mShareFragmentImpl.saveToLocal();
            }
        } else if (id == R.id.layout_share_preview_share) {
            if (mShareFragmentImpl != null) {
                mShareFragmentImpl.share(0);
            }
        } else if (id == R.id.layout_share_preview_share_wxmini) {
            // The mini program share requires a token login, at least one record and an installed
            // WeChat app, checked in that order.
            if (!UserInfoController.getInstance().isTokenLogin()) {
                ToastUtils.showNormal("请登录！");
                LoginActivity.startLoginActivity(this);
                return;
            }
            if (mList == null || mList.size() <= 0) {
                ToastUtils.showNormal("数据异常！");
            } else if (!WxUtils.isWeixinAvilible()) {
                ToastUtils.showNormal("您手机尚未安装微信，请安装后再登录");
            } else {
                // Built once and cancelable. Dismissing it, whether by the user or by code, calls
                // cancelUpload on the helper.
                if (mMaterialDialogUploadProgress == null) {
                    mMaterialDialogUploadProgress = MaterialDialogUtils.showIndeterminateProgressDialog(this, "正在整理数据...", true)
                            .cancelable(true)
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (mAliOssHelper != null) {
                                        mAliOssHelper.cancelUpload();
                                    }
                                }
                            })
                            .build();
                }
                if (mMaterialDialogUploadProgress != null) {
                    mMaterialDialogUploadProgress.show();
                }
                if (mAliOssHelper == null) {
                    mAliOssHelper = new AliOssHelper();
                }
                // Only the first record is shared. The upload runs on a worker thread and
                // initOnThread is called there before uploadToOss. The object key is token, "/",
                // create date, "_", the card template and the image's extension, so token "u1",
                // create date "123", template "T" and image "a.jpg" give "u1/123_T.jpg".
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImgDaoEntity daoEntity = mList.get(0);
                        String useFulImg = daoEntity.getUsefulImg();
                        String suffix = useFulImg.substring(useFulImg.lastIndexOf("."));
                        String userId = UserInfoController.getInstance().getToken();
                        mAliOssHelper.initOnThread(userId, mAliUploadOssBack);
                        mAliOssHelper.uploadToOss(userId + "/" + daoEntity.getCreateDate() + "_" + YoutuController.getInstance().getMainItemEntityNoCopy(daoEntity.getCardType()).getTemplate() + suffix, useFulImg);
                    }
                }).start();
            }
        }
    }

    /**
     * OSS upload callbacks for the mini program share. On success it builds the OCR payload and
     * registers the uploaded image with the server.
     */
    private AliOssHelper.UploadOssBack mAliUploadOssBack = new AliOssHelper.UploadOssBack() {
        @Override
        public void onSuccess(String imgName) {
            String dataStr;
            String template;
            ImgDaoEntity daoEntity = mList.get(0);
            template = YoutuController.getInstance().getMainItemEntityNoCopy(daoEntity.getCardType()).getTemplate();
            WxShareUpLoadUtilEntity entity = new WxShareUpLoadUtilEntity();
            // The payload is JSON. A record with OCR results that is a card becomes type "items"
            // with one item/itemstring pair per card field. A record with OCR results that is not
            // a card becomes type "itemstring" with its Youtu OCR text. A record without OCR
            // results gets a fixed itemstring payload with empty text.
            if (daoEntity.hasOcr()) {
                if (daoEntity.isCard()) {
                    entity.setType("items");
                    for (int j = 0; j < daoEntity.getCardItemList().size(); j++) {
                        entity.getItems().add(new WxShareUpLoadUtilEntity.WxShareUpLoadItemEntity(daoEntity.getCardItemList().get(j).getItem(), daoEntity.getCardItemList().get(j).getItemstring()));
                    }
                } else {
                    entity.setType("itemstring");
                    entity.setOcrtext(daoEntity.getOcrTextYoutu());
                }
                dataStr = new Gson().toJson(entity);
            } else {
                dataStr = "{\"type\":\"itemstring\",\"ocrtext\":\"\"}";
            }

            // Sends the token, uploaded image name, template and payload to the server. The reply
            // goes to onSuccessAndFaultListener as request code 0, parsed into
            // WxShareUpLoadResultModel.
            AppConverter.getBasicSubscribe().uploadForWxMiniShare(UserInfoController.getInstance().getToken(), imgName, template, dataStr,
                    new OnSuccessAndFaultSub(0, onSuccessAndFaultListener, WxShareUpLoadResultModel.class));
        }

        @Override
        public void onFailure(String msg) {
            // An upload failure closes the progress dialog and shows the helper's message.
            MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
            ToastUtils.showNormal(msg);
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

        }
    };

    /**
     * Handles the server reply to the mini program upload.
     */
    private OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {

        @Override
        public void onSuccess(int resultCode, Object data) {
            // Default message, kept when the reply is not a WxShareUpLoadResultModel.
            String msg = "数据上传失败,请稍候重试";
            if (data instanceof WxShareUpLoadResultModel) {
                WxShareUpLoadResultModel resultModel = (WxShareUpLoadResultModel) data;
                // Success requires both STATUS_OK and a result state of 1. The mini program is
                // then opened with the returned image URL, a title made from the app name and the
                // first record's default share name, and the first record's image. A state other
                // than 1 shows the result's message, and a status other than OK shows the model's
                // message.
                if (resultModel.getStatus() == NetConstants.STATUS_OK) {
                    WxShareUpLoadResultEntity resultEntity = resultModel.getResult();
                    if (resultEntity.getState() == 1) {
                        String imgUrl = resultEntity.getData();
                        WxUtils.shareImgDaoToWXMiniProgram(SharePreviewAcvtity.this, imgUrl,
                                "【来自" + AppConverter.getAppName() + "】" + NameUtils.shareDefaultName((mList.get(0)).getName(), System.currentTimeMillis()),
                                (mList.get(0)).getUsefulImg());
                        MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
                        return;
                    } else {
                        msg = resultEntity.getMessage();
                    }
                } else {
                    msg = resultModel.getMsg();
                }
            }
            MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
            ToastUtils.showNormal(msg);
        }

        @Override
        public void onFault(int resultCode, String errorMsg) {
            // A transport fault shows the error text and closes the progress dialog.
            ToastUtils.showNormal(errorMsg);
            MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
        }


    };


    /**
     * Used both as the sort screen's request code and as the result code it must return.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sorted list is accepted only when both codes equal 1000 and data is present. It
        // replaces mList from the "list" extra and triggers a full rebuild, including the toolbar
        // text.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE && data != null) {
            mList = (List<ImgDaoEntity>) data.getSerializableExtra("list");
            makeData();
        }
    }

    @Override
    public void selectBack(String cutStr) {
        mContentStr = "";
        GKConfigController.getInstance().getConfig().setMultTxtCutStr(cutStr);
        GKConfigController.getInstance().saveConfig();
        makeListFragment();
    }
}
