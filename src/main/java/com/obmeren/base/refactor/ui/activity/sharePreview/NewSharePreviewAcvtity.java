/*
 * Shows a preview of scanned images, a generated PDF or OCR text, and lets the user print,
 * watermark, save, share or send one image to a WeChat mini program. A caller starts it with
 * launch or launchContent. It reads the type, list and content in initData, asks for storage
 * permission, and then calls makeData, which rebuilds the preview. makeListFragment runs on a
 * worker thread: it picks a ShareFragmentImpl for the type and fills the shared mBundle, then
 * swaps the fragment in on the UI thread. The bottom buttons pass their actions to that current
 * fragment, so they do nothing until a build has set mShareFragmentImpl. The mini-program path
 * first uploads the image to OSS, then uploads the OCR JSON to the server, and only then opens the
 * share.
 */
package com.obmeren.base.refactor.ui.activity.sharePreview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.obmeren.base.ui.activity.sharePreview.PreviePdfMoreFragment;
import com.obmeren.base.ui.activity.sharePreview.PreviewImgFragment;
import com.obmeren.base.ui.activity.sharePreview.PreviewPdfFragment;
import com.obmeren.base.ui.activity.sharePreview.ShareFragmentImpl;
import com.obmeren.base.ui.activity.sharePreview.ShowPdfPreviewAdapter;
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

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click listener for the bottom operation items and the callback of the separator
 * dialog, which rebuilds the preview with the newly chosen separator.
 */
public class NewSharePreviewAcvtity extends BaseActivity implements View.OnClickListener, BottomListAndEditDialog.SelectBackListener {

    /**
     * 分享类型图片
     */
    public static final int TYPE_IMG = 0;
    /**
     * 分享多个PDF类型文件
     */
    public static final int TYPE_PDF = 1;
    /**
     * 分享单个PDF类型文件
     */
    public static final int TYPE_PDF_SINGLE = 2;
    /**
     * 文字
     */
    public static final int TYPE_OCR_TEXT = 3;
    /**
     * 微信小程序
     */
    public static final int TYPE_WX_MINI = 4;
    /**
     * DataHolder key under which launch stores the image list; initData reads it back with
     * getDataOnce rather than through the Intent.
     */
    public static final String LISTDATA = "SharePreviewAcvtity_listdata";
    /**
     * 发送到邮箱
     */
    public static final int SEND_TO_EMAIL = 4;
    /**
     * Intent and bundle keys; DATA_PAHT carries the generated PDF path to PreviewPdfFragment, and
     * TYPE_DATA holds one of the TYPE_* values above.
     */
    public static final String ITEM_INDEX = "item_index";
    public static final String DATA_PAHT = "data_path";
    public static final String DATA_CONTENT = "data_content";
    public static final String DATA_CONTENT_TITLE = "data_content_title";
    public static final String DATA_TITLE = "data_title";
    /**
     * Used both as the request code for SortActivity and as the result code that onActivityResult
     * accepts from it.
     */
    public static final int REQUEST_CODE = 1000;
    public static final String TYPE_DATA = "type_data";
    public static final String TYPE_SHARE = "type_share";
    private CommonToolBar mToolbar;
    /**
     * The preview fragment chosen by the last build; it is null from the start of each worker run
     * until that run assigns it.
     */
    private ShareFragmentImpl mShareFragmentImpl;
    /**
     * Images being previewed; onActivityResult replaces it with the reordered list from
     * SortActivity.
     */
    private List<ImgDaoEntity> mList;
    /**
     * Text handed to the text preview, taken from mContent or built from mList in
     * makeTextFragment.
     */
    private String mContentStr;
    private String mContent;
    private FrameLayout mLayoutOperate;
    private TextView mTvOperateCancle;
    private TextView mTvOperateFinisha;
    private BottomListAndEditDialog mBottomListAndEditDialog;
    private OperateItemView mOtvPrint;
    private OperateItemView mOtvWater;
    private OperateItemView mOtvEdit;
    private OperateItemView mOtvSave;
    private OperateItemView mOtvShare;
    private OperateItemView mOtvShareWx;
    private BottomEditTextDialog mBottomEditTextDialog;
    /**
     * Reused across rebuilds so that only one processing dialog exists.
     */
    private MaterialDialog mMaterialDialogProgress;
    /**
     * Built on the first mini-program share; dismissing it for any reason cancels the OSS upload.
     */
    private MaterialDialog mMaterialDialogUploadProgress;
    private AliOssHelper mAliOssHelper;

    /**
     * 数据类型
     */
    private int mDealType;
    private String mFilePath;
    private String mContentTitle;
    /**
     * initData overwrites this with the TYPE_SHARE extra, so the default applies only before that
     * point.
     */
    private String mShareType = "*/*";
    /**
     * Last text typed in the watermark dialog, used to prefill the next dialog.
     */
    private String mWaterMark;
    /**
     * Arguments for the next fragment; the worker thread fills it and the UI-thread runnable
     * attaches it, so each build makes a fresh Bundle.
     */
    private Bundle mBundle;
    private boolean isToGetVip = false;
    /**
     * Read when the activity is built and refreshed after a VIP toggles the watermark in the
     * toolbar; every builder reads it.
     */
    private boolean hasWatermark = UserInfoController.getInstance().isShowWater();

    /**
     * Picks the title from the list. One item uses its name; several items use the parent
     * project's title, or the current millis as text if no project is found. A null or empty list
     * leaves the title empty. The list goes through DataHolder instead of the Intent extras.
     */
    public static void launch(Activity activity, int type, String shareType, ArrayList<ImgDaoEntity> list) {
        String title = "";
        if (list != null) {
            if (list.size() == 1) {
                title = list.get(0).getName();
            } else if (list.size() > 1) {
                ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(list.get(0).getParentProjId());
                if (imgProjDaoEntity != null) {
                    title = imgProjDaoEntity.getTitle();
                } else {
                    title = "" + System.currentTimeMillis();
                }
            }
        }
        Intent intent = new Intent(activity, NewSharePreviewAcvtity.class);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(TYPE_DATA, type);
        intent.putExtra(TYPE_SHARE, shareType);
        DataHolder.getInstance().setData(NewSharePreviewAcvtity.LISTDATA, list);
        activity.startActivity(intent);
    }

    /**
     * Starts the preview for ready text. It stores no list in DataHolder, so the content string
     * alone must be non-empty for initData to accept the launch.
     */
    public static void launchContent(Activity activity, int type, String shareType, String title, String Content) {
        Intent intent = new Intent(activity, NewSharePreviewAcvtity.class);
        intent.putExtra(TYPE_DATA, type);
        intent.putExtra(TYPE_SHARE, shareType);
        intent.putExtra(DATA_TITLE, title);
        intent.putExtra(DATA_CONTENT, Content);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData and the visibility code below use
        // the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_preview);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initView();
        initData();
        // This overrides the edit visibility that initData set: text previews show edit and hide
        // watermark, and all other types do the reverse.
        if (mDealType == TYPE_OCR_TEXT) {
            if (mOtvWater != null) {
                mOtvWater.setVisibility(View.GONE);
            }
            if (mOtvEdit != null) {
                mOtvEdit.setVisibility(View.VISIBLE);
            }
        } else {
            if (mOtvWater != null) {
                mOtvWater.setVisibility(View.VISIBLE);
            }
            if (mOtvEdit != null) {
                mOtvEdit.setVisibility(View.GONE);
            }
        }
        // Sorting and separators need at least two items, so for zero or one item the edit item
        // cannot be touched.
        if (mList == null || mList.size() <= 1) {
            mOtvEdit.setTouchAble(false);
        }
        //微信小程序特殊处理
        if (mDealType == TYPE_IMG) {
            if (mList != null && mList.size() == 1) {
                mOtvShareWx.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The list or the content must be non-empty, otherwise the activity shows a toast and closes.
     * makeData runs only after storage permission is granted; if it is denied, nothing is built
     * and the page stays empty apart from a toast.
     */
    private void initData() {
        mDealType = getIntent().getIntExtra(TYPE_DATA, TYPE_IMG);
        mShareType = getIntent().getStringExtra(TYPE_SHARE);
        mList = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(NewSharePreviewAcvtity.LISTDATA);
        mContent = getIntent().getStringExtra(DATA_CONTENT);
        mContentTitle = getIntent().getStringExtra(DATA_CONTENT_TITLE);
        if ((mList != null && mList.size() > 0) || !TextUtils.isEmpty(mContent)) {
            if (mList != null && mList.size() > 1) {
                mOtvEdit.setVisibility(View.VISIBLE);
            } else {
                mOtvEdit.setVisibility(View.GONE);
            }
            //校验权限
            PermissionCompat.INSTANCE.requestStorePermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isGranted) throws Exception {
                    if (isGranted) {
                        makeData();
                    } else {
                        ToastUtils.showNormal(getString(R.string.permissionMiss));
                    }
                }
            });
        } else {
            ToastUtils.showNormal("分享数据为空");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    protected synchronized void onDestroy() {
        super.onDestroy();

    }

    /**
     * txt类型生成
     */
    private String makeTxtFile(String title, String text) {
        String titleTxt = title;
        if (TextUtils.isEmpty(titleTxt)) {
            titleTxt = TimeUtils.stampToStr_Second_toShare(System.currentTimeMillis());
        }
        return TxtUtils.createTxt(FileUtils.getMinuteTempFile(), titleTxt, text, hasWatermark);
    }


    /**
     * 整理数据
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
     * Each call builds the preview again from the current mList, mDealType and hasWatermark. File
     * and PDF work happens off the main thread, while the fragment transaction and the dialog run
     * on the UI thread. Any exception from a builder is logged and uploaded, then the activity
     * closes.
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
                mShareFragmentImpl = null;
                mBundle = new Bundle();
                try {
                    // TYPE_PDF_SINGLE goes to makeMorePdfFragment and TYPE_PDF goes to
                    // makePdfFragment; TYPE_WX_MINI reuses the image preview.
                    switch (mDealType) {
                        case TYPE_IMG:
                            makeImgFragment();
                            break;
                        case TYPE_PDF:
                            makePdfFragment();
                            break;
                        case TYPE_PDF_SINGLE:
                            makeMorePdfFragment();
                            break;
                        case TYPE_OCR_TEXT:
                            makeTextFragment();
                            break;
                        case TYPE_WX_MINI:
                            makeImgFragment();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            // The fragment gets the Bundle filled by the builder above, because
                            // the worker finished filling it before posting this runnable.
                            Fragment fragment = mShareFragmentImpl.getFragment();
                            fragment.setArguments(mBundle);
                            ft.replace(R.id.fragment_container, fragment);
                            // commitAllowingStateLoss lets the swap go through even if the
                            // activity has already saved its state while the worker ran.
                            ft.commitAllowingStateLoss();
                            if (mMaterialDialogProgress != null && mMaterialDialogProgress.isShowing()) {
                                // Skipped while the activity is finishing, so that the dialog is
                                // not dismissed for a window that is going away.
                                if (!isFinishing()){
                                    mMaterialDialogProgress.dismiss();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    ErrHelper.uploadErrLog(NewSharePreviewAcvtity.this, UserInfoController.getInstance().getAvailableUserInfo(), e.getMessage());
                    LogUtils.e("Exception", "Exceptione : " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showNormal("数据初始化失败");
                            if (mMaterialDialogProgress != null && mMaterialDialogProgress.isShowing()) {
                                if (!isFinishing()){
                                    mMaterialDialogProgress.dismiss();
                                }
                            }
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 创造图片预览
     */
    private void makeImgFragment() {
        setShareVisibility(View.GONE);
        mShareFragmentImpl = new PreviewImgFragment();
        ArrayList<String> fileList = new ArrayList<>();
        if (hasWatermark) {
            for (ImgDaoEntity entity : mList) {
                String waterMarkStr = "" + System.currentTimeMillis();
                waterMarkStr = WatermarkHelper.getInstance().imgSystemWater(waterMarkStr, entity.getResultPath());
                fileList.add(waterMarkStr);
            }
        } else {
            for (ImgDaoEntity entity : mList) {
                fileList.add(entity.getResultPath());
            }
        }
        mBundle.putStringArrayList("data_list", fileList);
        mBundle.putBoolean("show_watermark", hasWatermark);
    }

    /**
     * Builders run on the worker thread, so any change to the view has to be posted to the UI
     * thread.
     */
    private void setShareVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOtvShare.setVisibility(visibility);
            }
        });
    }

    /**
     * Handles TYPE_PDF_SINGLE. It looks up the project of the first image and has PdfUtils build
     * one preview entry per image, watermarked if needed, passed as a Serializable under
     * data_list. mList must be non-empty, because get(0) is called.
     */
    private void makeMorePdfFragment() throws IOException, DocumentException {
        setShareVisibility(View.GONE);
        ImgProjDaoEntity projectEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(mList.get(0).getParentProjId());
        mShareFragmentImpl = new PreviePdfMoreFragment();
        ArrayList<ShowPdfPreviewAdapter.PdfImgInfoEntity> datalist = PdfUtils.createMorePdfImg(projectEntity, hasWatermark, mList);
        mBundle.putSerializable("data_list", datalist);
    }

    /**
     * 拼凑pdf预览
     */
    private void makePdfFragment() throws IOException, DocumentException {
        setShareVisibility(View.GONE);
        mShareFragmentImpl = new PreviewPdfFragment();
        ImgProjDaoEntity entity = DaoDataOperateHelper.getInstance().querryImgProjByID(mList.get(0).getParentProjId());
        String title = "";
        if (entity != null) {
            try {
                if (mList.size() > 0) {
                    title = entity.getTitle() + "_" + TimeUtils.stampToStr_Second_toShare(System.currentTimeMillis());
                } else {
                    title = entity.getTitle() + "_" + (entity.getImgList().indexOf(mList.get(0).getId()) + 1) + "_" + mList.get(0).getName();
                }
            } catch (Exception e) {
                title = "";
            }
        }
        String filePath = PdfUtils.createPdfImgDaoEntity(FileUtils.getMinuteTempFile(), NameUtils.shareDefaultName(title, System.currentTimeMillis()), hasWatermark, mList);
        mBundle.putString(DATA_PAHT, filePath);
    }


    /**
     * 获得文字分享结构
     */
    private void makeTextFragment() throws IOException {
        setShareVisibility(View.VISIBLE);
        mShareFragmentImpl = new NewPreviewTextFragment();
        if (TextUtils.isEmpty(mContentTitle)) {
            if (mList != null && mList.size() > 0) {
                ImgProjDaoEntity entity = DaoDataOperateHelper.getInstance().querryImgProjByID(mList.get(0).getParentProjId());
                String title = "";
                if (entity != null) {
                    try {
                        if (mList.size() > 0) {
                            title = entity.getTitle() + "_" + TimeUtils.stampToStr_Second_toShare(System.currentTimeMillis());
                        } else {
                            title = entity.getTitle() + "_" + (entity.getImgList().indexOf(mList.get(0).getId()) + 1) + "_" + mList.get(0).getName();
                        }
                    } catch (Exception e) {
                        title = "";
                    }
                }
                mContentTitle = NameUtils.shareDefaultName(title, System.currentTimeMillis());
            }
        }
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
     * BACK closes the activity. MORE and the text button both toggle the watermark, but only for
     * VIP users; everyone else is sent to GetVipWindowActivity and the preview stays as it is.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("预览");
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int flag) {
                switch (flag) {
                    case CommonToolBar.BACK:
                        finish();
                        break;
                    case CommonToolBar.MORE:
                    case CommonToolBar.TEXTBTN:
                        if (!UserInfoController.getInstance().isVip()) {
                            ActivityConfigEntity configEntity = UserInfoController.getInstance().activeconf();
                            if (configEntity != null && configEntity.getData() != null) {
                                configEntity.getData().getPurchasetips();
                            }
                            GetVipWindowActivity.launchActivity(NewSharePreviewAcvtity.this, "BaseGetOrRenewVipActivity_type_times");
                        } else {
                            // VIP users have the watermark setting flipped and saved into the
                            // config (1 hides it), and the preview is rebuilt with the new state.
                            if (UserInfoController.getInstance().isShowWater()) {
                                GKConfigController.getInstance().getConfig().setHasWaterMark(1);
                                GKConfigController.getInstance().saveConfig();
                            } else {
                                GKConfigController.getInstance().getConfig().setHasWaterMark(0);
                                GKConfigController.getInstance().saveConfig();
                            }
                            // Read back from UserInfoController after saving, so hasWatermark
                            // matches the stored config before makeData rebuilds.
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
        int i = v.getId();
        // Edit offers two choices. Position 0 opens the separator dialog, and any other position
        // opens SortActivity with a copy of the list, whose result is handled in onActivityResult.
        if (i == R.id.layout_share_preview_edit) {
            if (mList == null || mList.size() <= 1) {
                ToastUtils.showNormal("单内容无法排序");
                return;
            }
            List<CharSequence> strings = new ArrayList<>();
            strings.add("修改分隔符");
            strings.add("排序");
            MaterialDialogUtils.showBasicListDialog(this, getString(R.string.edit), strings)
                    .positiveText("").itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    if (position == 0) {
                        if (mBottomListAndEditDialog == null) {
                            // Created once and then reused. Its selectBack goes to this activity,
                            // which saves the separator and rebuilds.
                            mBottomListAndEditDialog = new BottomListAndEditDialog(NewSharePreviewAcvtity.this, R.style.BottomEditTextDialog);
                            mBottomListAndEditDialog.setSelectBackListener(NewSharePreviewAcvtity.this);
                        }
                        mBottomListAndEditDialog.show();
                        // Called after show() to preselect the separator now stored in the config.
                        mBottomListAndEditDialog.setSelectItem(GKConfigController.getInstance().getConfig().getMultTxtCutStr());
                    } else {
                        if (mList != null && mList.size() > 0) {
                            SortActivity.launchImgsForResult(NewSharePreviewAcvtity.this, REQUEST_CODE, new ArrayList<>(mList));
                        }
                    }
                }
            }).show();
        } else if (i == R.id.layout_share_preview_print) {
            if (mShareFragmentImpl != null) {
                mShareFragmentImpl.print();
            }
        } else if (i == R.id.layout_share_preview_watermark) {
            if (mShareFragmentImpl != null) {
                String type = mShareFragmentImpl.getType();
                // Text previews are recognised by comparing the fragment's type string with the
                // text fragment's class name, and they cannot take a watermark.
                if (NewPreviewTextFragment.class.getName().equals(type)) {
                    ToastUtils.showNormal("文本数据无法加水印");
                    return;
                }
                MaterialDialogUtils.showInputDialog(this, "添加水印", "请输入水印内容")
                        .input(mWaterMark, mWaterMark, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {

                            }
                        })
                        .positiveText("确定")
                        .negativeText("取消")
                        .neutralText("删除水印")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Runs for every button, so even Cancel stores the typed text as
                                // the next prefill. Only Positive applies it, and Neutral clears
                                // the watermark by passing an empty string.
                                CharSequence input = dialog.getInputEditText().getText();
                                String waterMark = input.toString();
                                mWaterMark = waterMark;
                                if (which == DialogAction.POSITIVE) {
                                    mShareFragmentImpl.addWaterMark(mWaterMark);
                                } else if (which == DialogAction.NEUTRAL) {
                                    mShareFragmentImpl.addWaterMark("");
                                }
                            }
                        })
                        .show();
            }
        } else if (i == R.id.layout_share_preview_save) {
            if (mShareFragmentImpl != null) {
                mShareFragmentImpl.saveToLocal();
            }
        } else if (i == R.id.layout_share_preview_share) {
            if (mShareFragmentImpl != null) {
                // Passes 0 to the fragment's share; what that value picks is up to
                // ShareFragmentImpl.
                mShareFragmentImpl.share(0);
            }
        } else if (i == R.id.layout_share_preview_share_wxmini) {
            // The mini-program share needs a token login, a non-empty list and WeChat installed,
            // checked in that order, and each failure ends with a toast.
            if (!UserInfoController.getInstance().isTokenLogin()) {
                ToastUtils.showNormal("请登录！");
                LoginActivity.startLoginActivity(this);
                return;
            }
            if (mList != null && mList.size() > 0) {
                if (WxUtils.isWeixinAvilible()) {
                    if (mMaterialDialogUploadProgress == null) {
                        mMaterialDialogUploadProgress = MaterialDialogUtils.
                                showIndeterminateProgressDialog(this, "正在整理数据...", true).
                                cancelable(true).dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (mAliOssHelper != null) {
                                            mAliOssHelper.cancelUpload();
                                        }
                                    }
                                }).build();
                    }
                    if (mMaterialDialogUploadProgress != null) {
                        mMaterialDialogUploadProgress.show();
                    }
                    if (mAliOssHelper == null) {
                        mAliOssHelper = new AliOssHelper();
                    }
                    // Network and file work runs off the main thread. initOnThread has to come
                    // before uploadToOss so that the helper has the token and the callback. The
                    // object key is token/createDate_template plus the file suffix; for example
                    // token t1, date 123, template card and path x/a.jpg give t1/123_card.jpg.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ImgDaoEntity imgDaoEntity = mList.get(0);
                            String path = imgDaoEntity.getUsefulImg();
                            // The suffix keeps its dot, from the last one in the path onwards, so
                            // the path must contain a dot or substring gets -1 and throws.
                            String suffixName = path.substring(path.lastIndexOf("."));
                            String token = UserInfoController.getInstance().getToken();
                            mAliOssHelper.initOnThread(token, mAliUploadOssBack);
                            String template = YoutuController.getInstance().getMainItemEntityNoCopy(imgDaoEntity.getCardType()).getTemplate();
                            mAliOssHelper.uploadToOss(token + "/" + imgDaoEntity.getCreateDate() + "_"
                                    + template + suffixName, path);
                        }
                    }).start();
                } else {
                    ToastUtils.showNormal("您手机尚未安装微信，请安装后再登录");
                }
            } else {
                ToastUtils.showNormal("数据异常！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewSharePreviewAcvtity.REQUEST_CODE) {
            if (resultCode == REQUEST_CODE && data != null) {
                // Only a result whose code equals REQUEST_CODE and that carries data replaces the
                // list; any other result leaves the preview unchanged.
                mList = (ArrayList<ImgDaoEntity>) data.getSerializableExtra("list");
                //排序返回后再次整理数据
                makeData();
            }
        }
    }


    @Override
    public void selectBack(String str) {
        // The text is cleared and the separator saved to the config before makeListFragment runs
        // again, so the rebuild does not reuse the old text.
        mContentStr = "";
        GKConfigController.getInstance().getConfig().setMultTxtCutStr(str);
        GKConfigController.getInstance().saveConfig();
        makeListFragment();
    }

    /**
     * 阿里云上传回调
     */
    private AliOssHelper.UploadOssBack mAliUploadOssBack = new AliOssHelper.UploadOssBack() {
        @Override
        public void onSuccess(final String fileUrl) {
            ImgDaoEntity imgDaoEntity = mList.get(0);
            String template = YoutuController.getInstance().getMainItemEntityNoCopy(imgDaoEntity.getCardType()).getTemplate();
            WxShareUpLoadUtilEntity wxShareUpLoadUtilEntity = new WxShareUpLoadUtilEntity();
            String ocrData = "";
            // Card results become an items list of item and text pairs; other OCR results send the
            // whole text as itemstring. An image without OCR sends an itemstring object with empty
            // text, so the server always gets the same shape.
            if (imgDaoEntity.hasOcr()) {
                if (imgDaoEntity.isCard()) {
                    wxShareUpLoadUtilEntity.setType("items");
                    for (int i = 0; i < imgDaoEntity.getCardItemList().size(); i++) {
                        wxShareUpLoadUtilEntity.getItems().add(new WxShareUpLoadUtilEntity.WxShareUpLoadItemEntity(imgDaoEntity.getCardItemList().get(i).getItem(), imgDaoEntity.getCardItemList().get(i).getItemstring()));
                    }
                } else {
                    wxShareUpLoadUtilEntity.setType("itemstring");
                    wxShareUpLoadUtilEntity.setOcrtext(imgDaoEntity.getOcrTextYoutu());
                }
                Gson gson = new Gson();
                ocrData = gson.toJson(wxShareUpLoadUtilEntity);
            } else {
                ocrData = "{\"type\":\"itemstring\",\"ocrtext\":\"\"}";
            }
            // The reply comes back to onSuccessAndFaultListener, parsed as
            // WxShareUpLoadResultModel.
            AppConverter.getBasicSubscribe().uploadForWxMiniShare(UserInfoController.getInstance().getToken(), fileUrl, template, ocrData, new OnSuccessAndFaultSub(0, onSuccessAndFaultListener, WxShareUpLoadResultModel.class));
        }

        @Override
        public void onFailure(String msg) {
            MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
            ToastUtils.showNormal(msg);
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

        }
    };
    /**
     * 小程序分享数据上传回调
     */
    private OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
        @Override
        public void onSuccess(int code, Object result) {
            String data = "数据上传失败,请稍候重试";
            if (result instanceof WxShareUpLoadResultModel) {
                WxShareUpLoadResultModel uploadResultEntity = (WxShareUpLoadResultModel) result;
                if (uploadResultEntity.getStatus() == NetConstants.STATUS_OK) {
                    WxShareUpLoadResultEntity wxShareUpLoadResultEntity = uploadResultEntity.getResult();
                    if (wxShareUpLoadResultEntity.getState() == 1) {
                        data = wxShareUpLoadResultEntity.getData();
                        WxUtils.shareImgDaoToWXMiniProgram(NewSharePreviewAcvtity.this, data, "【来自" + AppConverter.getAppName() + "】" + NameUtils.shareDefaultName(mList.get(0).getName(), System.currentTimeMillis()), mList.get(0).getUsefulImg());
                        MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
                        return;
                    } else {
                        data = wxShareUpLoadResultEntity.getMessage();
                    }
                } else {
                    data = uploadResultEntity.getMsg();
                }
            }
            MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
            ToastUtils.showNormal(data);
        }

        @Override
        public void onFault(int code, String result) {
            ToastUtils.showNormal(result);
            MaterialDialogUtils.hideDialog(mMaterialDialogUploadProgress);
        }
    };
}
