/*
 * Builds a bottom dialog that shares scanned images or a block of text as images, a PDF or a text
 * file, through the SHARE_MEDIA targets QQ, WEIXIN, EMAIL and MORE or the computer entry, and can
 * save images to the album. The static showMenu overloads check storage permission and then call
 * show(), which packs every input into the argument Bundle. onViewCreated reads the arguments
 * back, and onResume calls makeData, which writes watermarked or plain copies on a worker thread
 * through startRxThread and hands them to the image adapter. The tag checked in the file-type
 * radio group ("img", "pdf" or "txt") decides which views are visible and which sharer
 * shareFileType calls. When images are shared as text, checkOcrd and startOcr keep the text option
 * tied to OCR results, and onDismiss releases the progress dialog, the load popup and the OCR
 * helper.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.ReturnInterfaceAdHelper;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.MultImgOcrHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.SystemWaterUtils;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.NewShareRadioItemView;
import com.obmeren.base.refactor.ui.mvpPage.appItemWorkflow.overseer.SubImg2PdfOverseer;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.AppAvilibleUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.TxtUtils;
import com.obmeren.base.view.ShareRadioBtnView;
import com.obmeren.base.view.XRadioGroup;
import com.obmeren.base.view.loadPopupWindow.LoadPopupListener;
import com.obmeren.base.view.loadPopupWindow.LoadPopupWindow;
import com.obmeren.discount.umengpush.UMManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BottomShareMenuFragment extends DialogFragment implements
        View.OnClickListener, LoadPopupListener, NewShareRadioItemView.ShareRadioItemListener, ShareRadioBtnView.ShareRadioButtonListener {
    /**
     * Bundle keys written by show() and read back in onViewCreated. Both sides use the same
     * constant, so renaming a key is safe but dropping one side leaves the field at its default.
     */
    public static final String DATA_LIST = "BottomShareMenuFragment_list";
    public static final String DATA_TEXT = "BottomShareMenuFragment_text";
    public static final String DATA_TITLE = "BottomShareMenuFragment_title";
    public static final String HIDE_FTP = "BottomShareMenuFragment_hideftp";
    public static final String ENTERPAGE_NAME =
            "BottomShareMenuFragment_enterpage_name";
    public static final String ENTERPAGE_PREFIX =
            "BottomShareMenuFragment_enterprefix";
    public static final String ENTERPAGE_PAY_PREFIX =
            "BottomShareMenuFragment_enter_payprefix";
    /**
     * Carries the isProject mode (0, 1 or 2), which sets the header title and the extra tip on the
     * text option.
     */
    public static final String IS_PROJECT =
            "BottomShareMenuFragment_is_project";

    /**
     * Taken from the dialog in onStart, where its gravity, size and animation are set.
     */
    private Window window;
    private View frView;
    /**
     * Revealed in makeData's finish step if the layout left it INVISIBLE.
     */
    private View dialogRoot;
    private View mLLDownload;
    private TextView mTvTitle;
    private TextView mTvCancle;
    private LinearLayout mLlQq;
    private LinearLayout mLlWx;
    private LinearLayout mLlEmail;
    private LinearLayout mLlMore;

    /**
     * Its checked tag ("img", "pdf" or "txt") is read on every share, preview and download to pick
     * the output format.
     */
    private XRadioGroup mXRGFileType;
    private ShareRadioBtnView mSrivImg;
    private ShareRadioBtnView mSrivPdf;
    private ShareRadioBtnView mSrivTxt;

    private TextView mTvContent;
    private RecyclerView mRvImgs;
    private LinearLayout mLlWaterMark;
    private ImageView mTvWaterMark;
    private TextView mTvWaterMarkHint;
    private LinearLayout mLlFtp;

    /**
     * Source entities from the arguments. May be null, in which case no image items are built and
     * the PDF option is preselected.
     */
    private ArrayList<ImgDaoEntity> mList;
    /**
     * When non-empty the menu works in text mode: the image list and the img and pdf options are
     * hidden, and sharing uses this string directly.
     */
    private String mStrContent;
    /**
     * Name used for the shared PDF or text file and for album saves. The rename dialog replaces
     * it.
     */
    private String mStrTitle;
    private String enterPageName;
    private String enterprefix;
    private String payPrefix;
    /**
     * Filled on the worker thread in makeData and passed to the adapter on the main thread. It is
     * cleared at the start of each rebuild, so a second makeData replaces its items rather than
     * adding to them.
     */
    private ArrayList<BottomShareMenuImgItem> mImgList = new ArrayList<>();

    private BottomShareMenuImgAdapter mAdapter;
    private BottomShareMenuListener bottomShareMenuListener;

    /**
     * Last flag given to makeData; shareTxt forwards it so shared text matches the images.
     */
    private boolean hasWatermark = false;
    private boolean isHideFtp = false;
    /**
     * Set on the first onResume so that text mode, which never fills mImgList, builds its data
     * only once.
     */
    private boolean isTextDataMade = false;

    /**
     * Built lazily by startRxThread, reused for later runs and released in onDismiss.
     */
    private MaterialDialog mProgressMaterialDialog;
    /**
     * Created on the first startOcr and reused. onDismiss cancels any running OCR and clears it.
     */
    private MultImgOcrHelper mMultImgOcrHelper;
    /**
     * Created together with the OCR helper in startOcr; it reports cancellation back through
     * onLoadPopupCancle.
     */
    private LoadPopupWindow mLoadPopupWindow;
    // 0: default, 1: share all pages, 2: share the current page
    private int isProject = 0;

    private FrameLayout frameimglist;

    /**
     * Always shown or hidden together with mLLDownload, so the download entry and its padding stay
     * in step.
     */
    private View downPadView;
    private LinearLayout fileTypeLayout;
    private ImageView fileIconIv;
    private ImageView mRenameIv;
    private TextView title;

    /**
     * Variant that can hide the computer entry; it passes no entry prefix and mode 0. An empty
     * title becomes a millisecond timestamp string. The listener gets the fragment straight after
     * show(), whose transaction may not have run yet, so only non-view setters such as
     * setBottomShareMenuListener are usable there.
     */
    public static void showMenu(FragmentActivity activity, String title, ArrayList<ImgDaoEntity> list, String strContent
            , boolean hideFtp, String enterPageName, String payPrefix, BottomShareMenuCreateListener listener) {
        if (TextUtils.isEmpty(title)) {
            title = System.currentTimeMillis() + "";
        }
        if (PermissionCompat.INSTANCE.checkStorePermission(activity)){
            BottomShareMenuFragment bottomShareMenuFragment = BottomShareMenuFragment.show(activity,title,list,strContent,hideFtp,enterPageName,null,payPrefix, 0);
            if(listener != null){
                listener.bottomShareMenuCreated(bottomShareMenuFragment);
            }
        }else {
            String finalTitle = title;
            // Without permission the fragment is created only inside this callback and only if
            // permission was granted. A refusal shows a toast, and the listener is never called.
            PermissionCompat.INSTANCE.requestStorePermission(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if(aBoolean){
                        BottomShareMenuFragment bottomShareMenuFragment = BottomShareMenuFragment.show(activity,finalTitle,list,strContent,hideFtp,enterPageName,null,payPrefix, 0);
                        if(listener != null){
                            listener.bottomShareMenuCreated(bottomShareMenuFragment);
                        }
                    }else {
                        ToastUtils.showNormal(activity.getString(R.string.permissionMiss));
                    }
                }
            });
        }
    }

    /**
     * Variant that keeps the computer entry visible and forwards the entry prefix used for event
     * names, with mode 0.
     */
    public static void showMenu(FragmentActivity activity, String title, ArrayList<ImgDaoEntity> list,String strContent
            , String enterPageName, String enterprefix, String payPrefix, BottomShareMenuCreateListener listener) {
        if (TextUtils.isEmpty(title)) {
            title = System.currentTimeMillis() + "";
        }
        if (PermissionCompat.INSTANCE.checkStorePermission(activity)){
            BottomShareMenuFragment bottomShareMenuFragment = BottomShareMenuFragment.show(activity,title,list,strContent,false,enterPageName,enterprefix,payPrefix, 0);
            if(listener != null){
                listener.bottomShareMenuCreated(bottomShareMenuFragment);
            }
        }else {
            String finalTitle = title;
            PermissionCompat.INSTANCE.requestStorePermission(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if(aBoolean){
                        BottomShareMenuFragment bottomShareMenuFragment = BottomShareMenuFragment.show(activity,finalTitle,list,strContent,false,enterPageName,enterprefix,payPrefix, 0);
                        if(listener != null){
                            listener.bottomShareMenuCreated(bottomShareMenuFragment);
                        }
                    }else {
                        ToastUtils.showNormal(activity.getString(R.string.permissionMiss));
                    }
                }
            });
        }
    }

    /**
     * Same as the previous variant but with an explicit isProject mode, which onViewCreated uses
     * to choose the header title.
     */
    public static void showMenu(FragmentActivity activity, String title, ArrayList<ImgDaoEntity> list, String strContent
            , String enterPageName, String enterprefix, String payPrefix, int isProject, BottomShareMenuCreateListener listener) {
        if (TextUtils.isEmpty(title)) {
            title = System.currentTimeMillis() + "";
        }
        if (PermissionCompat.INSTANCE.checkStorePermission(activity)){
            BottomShareMenuFragment bottomShareMenuFragment = BottomShareMenuFragment.show(activity,title,list,strContent,false,enterPageName,enterprefix,payPrefix, isProject);
            if(listener != null){
                listener.bottomShareMenuCreated(bottomShareMenuFragment);
            }
        }else {
            String finalTitle = title;
            PermissionCompat.INSTANCE.requestStorePermission(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if(aBoolean){
                        BottomShareMenuFragment bottomShareMenuFragment = BottomShareMenuFragment.show(activity,finalTitle,list,strContent,false,enterPageName,enterprefix,payPrefix, isProject);
                        if(listener != null){
                            listener.bottomShareMenuCreated(bottomShareMenuFragment);
                        }
                    }else {
                        ToastUtils.showNormal(activity.getString(R.string.permissionMiss));
                    }
                }
            });
        }
    }

    /**
     * Every input goes into the argument Bundle rather than into fields, so onViewCreated reads
     * the same values whenever the view is created. The fragment is added under the tag "DF".
     */
    private static BottomShareMenuFragment show(FragmentActivity activity,String title,ArrayList<ImgDaoEntity> list,String strContent
            ,boolean hideFtp,String enterPageName,String prefix,String payPrefix,int isProject){
        BottomShareMenuFragment f = new BottomShareMenuFragment();
        Bundle b = new Bundle();
        b.putSerializable(BottomShareMenuFragment.DATA_LIST, list);
        b.putString(BottomShareMenuFragment.DATA_TEXT, strContent);
        b.putString(BottomShareMenuFragment.DATA_TITLE, title);
        b.putBoolean(BottomShareMenuFragment.HIDE_FTP, hideFtp);
        b.putString(BottomShareMenuFragment.ENTERPAGE_NAME, enterPageName);
        b.putString(BottomShareMenuFragment.ENTERPAGE_PREFIX, prefix);
        b.putString(BottomShareMenuFragment.ENTERPAGE_PAY_PREFIX, payPrefix);
        b.putInt(BottomShareMenuFragment.IS_PROJECT, isProject);
        f.setArguments(b);
        // Goes through the overridden show() below, which commits while allowing state loss.
        f.show(activity.getSupportFragmentManager(), "DF");//Dialog Fragment
        return f;
    }


    public void setBottomShareMenuListener(BottomShareMenuListener bottomShareMenuListener) {
        this.bottomShareMenuListener = bottomShareMenuListener;
    }

    /**
     * Sets the watermark views and then rebuilds the share data off the main thread. In image mode
     * each non-null entity's image is copied into the minute temp folder, or written as a
     * watermarked copy when hasWaterMark is true. In text mode the watermark text is appended
     * instead. It is called from onResume with the user's watermark setting and again with false
     * when watermark removal is allowed.
     */
    private void makeData(final boolean hasWaterMark) {
        this.hasWatermark = hasWaterMark;
        if (hasWatermark) {
            mLlWaterMark.setVisibility(View.VISIBLE);
            mTvWaterMark.setVisibility(View.VISIBLE);
            mTvWaterMarkHint.setVisibility(View.VISIBLE);
        } else {
            mTvWaterMark.setVisibility(View.GONE);
            mTvWaterMarkHint.setVisibility(View.GONE);
        }

        // Shows the cancelable progress dialog. run() touches only data and files, and finish()
        // updates the views on the main thread.
        startRxThread(true,true,"\u6b63\u5728\u5904\u7406\u6570\u636e...",new BaseActivity.RxBack(){
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mStrContent)) {
                    if (hasWaterMark) {
                        // Appends to mStrContent itself, so every later text share and the text
                        // view include the watermark line.
                        mStrContent += "\r\n\r\n" + TxtUtils.TEXT_WATER;
                    }
                } else {
                    mImgList.clear();
                    if (mList != null && mList.size() > 0) {
                        // Created if missing because both the plain copy and, through its own
                        // path, the watermarked copy produce files that mImgList then points to.
                        File minuteTempFile = new File(FileUtils.getMinuteTempFile());

                        if (!minuteTempFile.exists()) {
                            minuteTempFile.mkdirs();
                        }

                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i) != null) {
                                // Fallback name for entities without a name, for example a
                                // millisecond count followed by ".jpg". Named entities keep their
                                // name plus ".jpg".
                                String tempIndexFile = System.currentTimeMillis() + ".jpg";
                                if (!TextUtils.isEmpty(mList.get(i).getName())) {
                                    tempIndexFile = mList.get(i).getName() + ".jpg";
                                }
                                mList.get(i).getUsefulImg();
                                String imgResultPath = "";
                                if (hasWaterMark) {
                                    imgResultPath = SystemWaterUtils.imgLocal(tempIndexFile, mList.get(i).getUsefulImg());
                                    Log.e("RRRRRR", "showImg= " + imgResultPath);
                                } else {
                                    // without watermark the original image is copied into the temp folder
                                    imgResultPath = FileUtils.copyFile(mList.get(i).getUsefulImg(), minuteTempFile.getAbsolutePath() + "/" + tempIndexFile);
                                }
                                // Each item pairs the produced file path with its source entity,
                                // so the adapter can return both paths for sharing and entities
                                // for OCR and PDF output.
                                mImgList.add(new BottomShareMenuImgItem(true, imgResultPath, mList.get(i)));
                                // The 1 ms pause lets the clock move on, so the next unnamed
                                // entity gets a different millisecond-based fallback name.
                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void finish() {
                // Runs on the main thread after run() finishes. Text mode shows the content and
                // checks the txt option, and image mode gives the built items to the adapter.
                if (!TextUtils.isEmpty(mStrContent)) {
                    mTvContent.setText(mStrContent);
                    mSrivTxt.setBoolChecked(true);
                } else {
                    mAdapter.setList(mImgList);
                }

                if (dialogRoot.getVisibility() == View.INVISIBLE) {
                    dialogRoot.setVisibility(View.VISIBLE);
                }

                // Re-evaluated once the adapter has items, so the txt option reflects the new
                // selection.
                checkOcrd();
            }
        });
    }


    /**
     * Returns true in text mode, or when at least one selected entity has no OCR result, and false
     * when every selected entity has one. Null entries are skipped. For example, with three
     * selected images where the second lacks OCR, the loop stops at the second, the txt option is
     * shown but unavailable, and the result is true. Either way the txt option ends up visible.
     */
    private boolean checkOcrd() {
        if (!TextUtils.isEmpty(mStrContent)) {
            return true;
        }
        boolean unOcr = false;
        List<ImgDaoEntity> imgDaoEntityList = mAdapter.getSelectImgDaoEntityList();
        for (ImgDaoEntity entity : imgDaoEntityList) {
            if (entity != null && !entity.hasOcred()) {
                unOcr = true;
                break;
            }
        }

        if (unOcr) {
            mSrivTxt.setVisibility(View.VISIBLE);
            mSrivTxt.setAvaiable(false);
        } else {
            mSrivTxt.setVisibility(View.VISIBLE);
            mSrivTxt.setAvaiable(true);
            // In mode 2 an extra tip string is added to the txt option once it becomes available.
            if (isProject==2) {
                mSrivTxt.setTxtTip2("\uff08\u6700\u540e\u4e00\u6b21\u8bc6\u522b\u7ed3\u679c\uff09");
            }
        }
        return unOcr;
    }

    /**
     * The window feature must be requested before the dialog's content is set, which is why it
     * comes first here. The layout is inflated with a null parent because the dialog window hosts
     * it, and every clickable view routes to onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_bottom_share_new, null);
        dialogRoot = frView.findViewById(R.id.ll_root);
        mTvTitle = (TextView) frView.findViewById(R.id.tv_bottomshare_title);
        mTvTitle.setOnClickListener(this);
        mTvCancle = (TextView) frView.findViewById(R.id.tv_bottomshare_cancle);
        mTvCancle.setOnClickListener(this);
        mLlQq = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_qq);
        mLlQq.setOnClickListener(this);
        mLlWx = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_wx);
        mLlWx.setOnClickListener(this);
        mLlEmail = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_email);
        mLlEmail.setOnClickListener(this);
        mLlMore = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_more);
        mLlMore.setOnClickListener(this);

        mXRGFileType = frView.findViewById(R.id.xrg_bottomshare_fileType);
        mSrivImg = frView.findViewById(R.id.sriv_bottomshare_img);
        mSrivImg.setBoolShowLine(true);
        mSrivImg.setShareRadioItemListener(this);
        mSrivPdf = frView.findViewById(R.id.sriv_bottomshare_pdf);
        mSrivPdf.setBoolShowLine(true);
        mSrivPdf.setShareRadioItemListener(this);
        mSrivTxt = frView.findViewById(R.id.sriv_bottomshare_txt);
        mSrivTxt.setShareRadioItemListener(this);

        mTvContent = (TextView) frView.findViewById(R.id.tv_bottomshare_textcontent);
        mRvImgs = (RecyclerView) frView.findViewById(R.id.rv_bottomshare_imglist);
        // Must run after mXRGFileType is looked up, because initView reads its checked tag.
        initView(mRvImgs);
        mLlWaterMark = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_watermark);
        mTvWaterMarkHint = (TextView) frView.findViewById(R.id.tv_watermark_hint);
        mTvWaterMark = (ImageView) frView.findViewById(R.id.tv_bottomshare_watermark);
        mTvWaterMark.setOnClickListener(this);
        mLlFtp = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_computer);
        mLlFtp.setOnClickListener(this);

        mLLDownload = frView.findViewById(R.id.ll_bottomshare_download);
        mLLDownload.setOnClickListener(this);
        downPadView = frView.findViewById(R.id.view_down_padding);

        fileTypeLayout = frView.findViewById(R.id.ll_file_type);

        frameimglist = frView.findViewById(R.id.frame_imglist);
        fileIconIv = frView.findViewById(R.id.share_file_icon_iv);

        mRenameIv = frView.findViewById(R.id.share_rename_img);
        mRenameIv.setOnClickListener(this);

        title = frView.findViewById(R.id.title_share);

        return frView;
    }

    /**
     * Sets up a single horizontal row of images and a selection listener. More than 9 selected
     * images make the img option unavailable with a tip, for example 10 selected disables it and 9
     * keeps it. Each selection change re-checks OCR state. A PDF preview request is honoured only
     * while the pdf tag is checked and at least one item is selected; an empty selection gets a
     * toast.
     */
    private void initView(RecyclerView mRvImgs) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mRvImgs.setLayoutManager(layoutManager);

        mAdapter = new BottomShareMenuImgAdapter();
        mAdapter.setBottomShareMenuImgAdapterListener(new BottomShareMenuImgAdapter.BottomShareMenuImgAdapterListener() {

            @Override
            public void bottomShareMenuImgSelectBack(int selectCount) {
                if (selectCount <= 9) {
                    mSrivImg.setAvaiable(true);
                } else {
                    mSrivImg.setAvaiable(false);
                    mSrivImg.setStrTips("\u5355\u6b21\u6700\u591a9\u5f20");
                }

                checkOcrd();
            }

            @Override
            public void selectPdf2Preview(int selectCount) {
                if (selectCount <= 0) {
                    ToastUtils.showNormal("\u6ca1\u6709\u9009\u4e2d\u9879");
                } else {
                    if (mXRGFileType.getCheckedRadioButtonTag() != null && "pdf".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                        previewPdf();

                        String eventName = enterprefix + "share_pdfpreview";
                        EventClickReportUtil.getInstance().report(enterPageName, eventName);
                    }
                }
            }
        });
        // Passes the group's initial checked tag, if the layout sets one, so the adapter starts in
        // the matching selection mode.
        if (mXRGFileType.getCheckedRadioButtonTag() != null) {
            mAdapter.setSelectTag(mXRGFileType.getCheckedRadioButtonTag());
        }
        mRvImgs.setAdapter(mAdapter);
    }

    /**
     * Data is built only while mImgList is empty, which covers the first resume and any list that
     * produced no items. Text-only menus never fill mImgList, so for them makeData runs only on
     * the first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mImgList.size() <= 0 && (TextUtils.isEmpty(mStrContent) || !isTextDataMade)) {
            isTextDataMade = true;
            makeData(UserInfoController.getInstance().isShowWater());
        }
        // VIP users are never limited
        boolean vismplement = UserInfoController.getInstance().isVipFunction();
        if(UserInfoController.getInstance().isVip()){
            vismplement = false;
        }
        // The txt and pdf options get the same limit flag: set for accounts with the feature
        // limit, cleared for VIP accounts and everyone else.
        if(mSrivTxt!=null) {
            if (vismplement) {
                mSrivTxt.setVIPlimit(true);
                mSrivPdf.setVIPlimit(true);
            } else {
                mSrivTxt.setVIPlimit(false);
                mSrivPdf.setVIPlimit(false);
            }
        }
    }

    /**
     * Window attributes are applied in onStart because the dialog's window is ready by then. The
     * dialog is anchored to the bottom with a transparent background, full screen width and full
     * height, and uses the bottomDialog animation.
     */
    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Reads back what show() stored and sets the initial option state from it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = (ArrayList<ImgDaoEntity>) getArguments().getSerializable(BottomShareMenuFragment.DATA_LIST);
        mStrContent = getArguments().getString(DATA_TEXT);
        mStrTitle = getArguments().getString(DATA_TITLE);
        isHideFtp = getArguments().getBoolean(BottomShareMenuFragment.HIDE_FTP);
        enterPageName = getArguments().getString(BottomShareMenuFragment.ENTERPAGE_NAME);
        enterprefix = getArguments().getString(BottomShareMenuFragment.ENTERPAGE_PREFIX);
        payPrefix = getArguments().getString(BottomShareMenuFragment.ENTERPAGE_PAY_PREFIX);
        isProject = getArguments().getInt(BottomShareMenuFragment.IS_PROJECT);
        // Without this, event names would start with "null", for example "nullshare_qq" instead of
        // "share_qq".
        if (enterprefix == null) {
            enterprefix = "";
        }

        if (!TextUtils.isEmpty(mStrContent)) {
            mRvImgs.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivPdf.setVisibility(View.GONE);
        } else {
            // Up to 9 images checks the img option. More images, or a null list, disables img and
            // checks pdf instead, so 12 images open with pdf selected.
            if (mList != null && mList.size() <= 9) {
                mSrivImg.setAvaiable(true);
                mSrivImg.setBoolChecked(true);
            } else {
                mSrivImg.setAvaiable(false);
                mSrivPdf.setBoolChecked(true);
                mSrivImg.setStrTips("\u5355\u6b21\u6700\u591a9\u5f20");
            }
        }
        mTvTitle.setText(mStrTitle);
        if (isHideFtp) {
            mLlFtp.setVisibility(View.GONE);
        }

        // The download entry and its padding follow the tag that is checked at this point;
        // itemClick keeps them in step afterwards.
        if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            mLLDownload.setVisibility(View.VISIBLE);
            downPadView.setVisibility(View.VISIBLE);
        } else {
            mLLDownload.setVisibility(View.GONE);
            downPadView.setVisibility(View.GONE);
        }

        // Mode 0 keeps the title from the layout, and modes 1 and 2 set their own titles.
        if (isProject==1) {
            title.setText("\u5206\u4eab\u5168\u90e8");
        } else if (isProject==2) {
            title.setText("\u5206\u4eab\u672c\u9875");
        }

    }

    /**
     * Every click first takes the selected paths from the adapter and passes them to the share
     * handlers. An empty list without text content is turned away later in shareFileType with the
     * "no selection" toast.
     */
    @Override
    public void onClick(final View v) {
        final List<String> list = mAdapter.getSelectPathList();
        if (list == null || list.size() < 0) {
            return;
        } else {
            int id = v.getId();
            // The title text and the rename icon open the same rename dialog, prefilled with the
            // current title.
            if (id == R.id.tv_bottomshare_title || id == R.id.share_rename_img) {
                String eventName = enterprefix + "share_rename";
                EventClickReportUtil.getInstance().report(enterPageName, eventName);
                MaterialDialogUtils
                        .showInputDialog(getActivity(), "\u91cd\u547d\u540d", "\u5bf9\u5916\u5206\u4eab\u7684pdf\u6216txt\u6587\u4ef6\u540d\u5b57")
                        .input(mTvTitle.getText().toString(), "",
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog,
                                                        CharSequence input) {
                                    }
                                })
                        .positiveText("\u786e\u5b9a").negativeText("\u53d6\u6d88")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Only an empty entry is rejected with a toast, leaving the title
                                // unchanged; a string of spaces passes TextUtils.isEmpty and is
                                // accepted.
                                if(TextUtils.isEmpty(dialog.getInputEditText().getText().toString())){
                                    ToastUtils.showNormal("\u6587\u4ef6\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                                    return;
                                }
                                mStrTitle = dialog.getInputEditText().getText().toString();
                                mTvTitle.setText(mStrTitle);
                            }
                        }).show();
            } else if (id == R.id.tv_bottomshare_cancle) {
                dismiss();
            } else if (id == R.id.ll_bottomshare_qq) {
                UMManager.getInstance().onEvent("sharename", "QQ");
                String eventName1 = enterprefix + "share_qq";
                EventClickReportUtil.getInstance().report(enterPageName, eventName1);
                // Shares to QQ only when its client is detected, otherwise shows a toast. The
                // email and more targets below skip any such check.
                if (AppAvilibleUtils.isQQClientAvailable(getContext())) {
                    shareFileType(list, SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showNormal("\u672a\u5b89\u88c5QQ");
                }
            } else if (id == R.id.ll_bottomshare_wx) {
                UMManager.getInstance().onEvent("sharename", "\u5fae\u4fe1");
                String eventName2 = enterprefix + "share_wchat";
                EventClickReportUtil.getInstance().report(enterPageName, eventName2);
                if (AppAvilibleUtils.isWeixinAvilible(getContext())) {
                    shareFileType(list, SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showNormal("\u672a\u5b89\u88c5\u5fae\u4fe1");
                }
            } else if (id == R.id.ll_bottomshare_email) {
                UMManager.getInstance().onEvent("sharename", "\u90ae\u4ef6");
                String eventName3 = enterprefix + "share_email";
                EventClickReportUtil.getInstance().report(enterPageName, eventName3);
                shareFileType(list, SHARE_MEDIA.EMAIL);
            } else if (id == R.id.ll_bottomshare_more) {
                UMManager.getInstance().onEvent("sharename", "\u66f4\u591a");
                String eventName4 = enterprefix + "share_more";
                EventClickReportUtil.getInstance().report(enterPageName, eventName4);
                shareFileType(list, SHARE_MEDIA.MORE);
            } else if (id == R.id.tv_bottomshare_watermark) {
                // The same button does two jobs: in txt mode it starts OCR for the unrecognised
                // images, and otherwise it asks to remove the watermark.
                if ("txt".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                    String eventName6 = enterprefix + "share_ocr";
                    EventClickReportUtil.getInstance().report(enterPageName, eventName6);
                    scanAllOCREntityFromNet();
                    UMManager.getInstance().onEvent("AD", "AD01-04");
                } else {
                    String eventName5 = enterprefix + "share_remoce_watermake";
                    EventClickReportUtil.getInstance().report(enterPageName, eventName5);

                    UMManager.getInstance().onEvent("AD", "AD01-03");
                    // On a free day or for VIP accounts the data is rebuilt without a watermark.
                    // Other users are sent to the VIP page and the current images stay as they
                    // are.
                    if (UserInfoController.getInstance().isFreeDay()) {
                        makeData(false);
                    } else if (!UserInfoController.getInstance().isVip()) {
                        ActivityConfigEntity configEntity = UserInfoController.getInstance().activeconf();
                        if (configEntity != null && configEntity.getData() != null) {
                            configEntity.getData().getPurchasetips();
                        }
                        VipManager.INSTANCE.showVipDetail(VipPageType.BottomShareMenuFragment_watermark, "\u53bb\u6c34\u5370");
                    } else {
                        makeData(false);
                    }
                }
            } else if (id == R.id.ll_bottomshare_computer) {
                UMManager.getInstance().onEvent("sharename", "\u7535\u8111");
                String eventName7 = enterprefix + "share_ftp";
                EventClickReportUtil.getInstance().report(enterPageName, eventName7);
                // The computer entry passes null as the share target to the same format dispatch.
                shareFileType(list, null);
            } else if (id == R.id.ll_bottomshare_download) {
                UMManager.getInstance().onEvent("sharename", "\u4e0b\u8f7d");
                // Saving happens only while the img tag is checked, although the event below is
                // reported either way.
                saveToAlbum(list);
                String eventName8 = enterprefix + "down_to_album";
                EventClickReportUtil.getInstance().report(enterPageName, eventName8);
            }
        }
    }


    /**
     * Saves each selected path to the album under mStrTitle on one new background thread, with two
     * toasts per image, so three images give six toasts.
     */
    private void saveToAlbum(List<String> list) {
        if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String s : list) {
                        String newImgPath = FileUtils.saveToAblum(getActivity(), s, mStrTitle);
                        ToastUtils.showNormal("\u4fdd\u5b58\u5230 " + newImgPath);
                        ToastUtils.showNormal(getString(R.string.savedTo) + " " + GKConfigController.getInstance().getConfig().getFilesavePath());
                    }
                }
            }).start();
        }
    }

    /**
     * Hands the selected entities and the title to the PDF flow, then closes this menu.
     */
    private void previewPdf() {
        SubImg2PdfOverseer.toPdf(mStrTitle, mAdapter.getSelectImgDaoEntityList());
        dismiss();
    }


    /**
     * Tells the dismiss listener first, then releases the progress dialog and popup and cancels
     * any running OCR, so no callback from those can reach this fragment after it closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(bottomShareMenuListener != null){
            bottomShareMenuListener.bottomShareMenuDismiss(this);
        }
        if (mProgressMaterialDialog != null) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            mProgressMaterialDialog = null;
        }
        if (mLoadPopupWindow != null) {
            mLoadPopupWindow.dismiss();
            mLoadPopupWindow.destory();
            mLoadPopupWindow = null;
        }
        if (mMultImgOcrHelper != null) {
            mMultImgOcrHelper.cancleOcr();
            mMultImgOcrHelper = null;
        }
    }


    /**
     * Routed through dismissAllowingStateLoss so closing after the host saved its state does not
     * throw.
     */
    @Override
    public void dismiss() {
        this.dismissAllowingStateLoss();
    }



    /**
     * Called when a file-type option is picked. The adapter gets the tag first, then the views are
     * set per tag. img and pdf show the image row and, for non-VIP accounts, the remove-watermark
     * button; only img shows the download entry. txt hides the row with INVISIBLE, so it keeps its
     * space, shows the file icon, and shows the OCR button only when checkOcrd returns true.
     */
    @Override
    public void itemClick(String tag) {
        mAdapter.setSelectTag(tag);
        if("img".equals(tag)){
            fileIconIv.setVisibility(View.GONE);
            mRvImgs.setVisibility(View.VISIBLE);
            fileTypeLayout.setVisibility(View.GONE);
            if(UserInfoController.getInstance().isVip()){
                mTvWaterMark.setVisibility(View.GONE);
                mTvWaterMarkHint.setVisibility(View.GONE);
            }else {
                mTvWaterMark.setVisibility(View.VISIBLE);
                mTvWaterMarkHint.setVisibility(View.VISIBLE);
                mTvWaterMark.setImageResource(R.mipmap.ic_share_remove_watermaker);
            }
            String eventName = enterprefix + "share_img";
            EventClickReportUtil.getInstance().report(enterPageName, eventName);
            mLLDownload.setVisibility(View.VISIBLE);
            downPadView.setVisibility(View.VISIBLE);
        }else {
            mLLDownload.setVisibility(View.GONE);
            downPadView.setVisibility(View.GONE);
            fileTypeLayout.setVisibility(View.GONE);
            if("pdf".equals(tag)){
                fileIconIv.setVisibility(View.GONE);
                mRvImgs.setVisibility(View.VISIBLE);
                if(UserInfoController.getInstance().isVip()){
                    mTvWaterMark.setVisibility(View.GONE);
                    mTvWaterMarkHint.setVisibility(View.GONE);
                }else {
                    mTvWaterMark.setVisibility(View.VISIBLE);
                    mTvWaterMarkHint.setVisibility(View.VISIBLE);
                    mTvWaterMark.setImageResource(R.mipmap.ic_share_remove_watermaker);
                }
                String eventName = enterprefix + "share_pdf";
                EventClickReportUtil.getInstance().report(enterPageName, eventName);
            }else if("txt".equals(tag)){
                fileIconIv.setVisibility(View.VISIBLE);
                mRvImgs.setVisibility(View.INVISIBLE);
                if(checkOcrd()){
                    mTvWaterMark.setVisibility(View.VISIBLE);
                    mTvWaterMarkHint.setVisibility(View.VISIBLE);
                    mTvWaterMark.setImageResource(R.mipmap.ic_share_txtocr);
                }else {
                    mTvWaterMark.setVisibility(View.INVISIBLE);
                    mTvWaterMarkHint.setVisibility(View.INVISIBLE);
                }
                String eventName = enterprefix + "share_txt";
                EventClickReportUtil.getInstance().report(enterPageName, eventName);
            }
        }
    }

    /**
     * The option's side action: OCR for txt, preview for pdf. Other tags do nothing.
     */
    @Override
    public void operateClick(String tag) {
        if("txt".equals(tag)){
            scanAllOCREntityFromNet();
            UMManager.getInstance().onEvent("AD", "AD01-04");
        }else if("pdf".equals(tag)){
            previewPdf();
        }
    }

    /**
     * Guarded by getActivity so the VIP page is not opened once the fragment has left its
     * activity.
     */
    @Override
    public void youHaveToPay() {
        if (getActivity() != null) {
            VipManager.INSTANCE.showVipDetail(VipPageType.BottomShareMenuFragment_youHaveToPay, "\u5206\u4eabpdf\u9650\u5236");
        }
    }

    /**
     * Turns away an empty selection when there is no text content. img and pdf share the selected
     * paths and close the menu. For txt, text-mode content is shared at once and the dialog stays
     * open. For images, any image without OCR triggers a prompt whose positive button starts OCR;
     * otherwise the text is shared and the menu closes.
     */
    public void shareFileType(List<String> list, final SHARE_MEDIA share_media) {
        if ((list == null || list.size() <= 0) && TextUtils.isEmpty(mStrContent)) {
            ToastUtils.showNormal("\u6ca1\u6709\u9009\u4e2d\u9879");
        } else {
            if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                UMManager.getInstance().onEvent("SHA", "SHA01-01");
                ImgSharer.shareImg(getActivity(), list, share_media);
                ReturnInterfaceAdHelper.getInstance().jumpThisTime();
                dismiss();
            } else if ("pdf".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                UMManager.getInstance().onEvent("SHA", "SHA01-02");
                PdfSharer.sharePdf(getActivity(), mStrTitle, list, share_media);

                ReturnInterfaceAdHelper.getInstance().jumpThisTime();
                dismiss();
            } else if ("txt".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                UMManager.getInstance().onEvent("SHA", "SHA01-03");
                if (!TextUtils.isEmpty(mStrContent)) {
                    shareTxt(share_media);
                } else {
                    if (checkOcrd()) {
                        MaterialDialogUtils.showBasicDialog(getActivity(), "\u63d0\u793a", "\u542b\u6709\u672a\u8bc6\u522b\u7684\u5185\u5bb9\uff0c\u8bf7\u5148\u53bb\u8bc6\u522b")
                                .positiveText("\u53bb\u8bc6\u522b")
                                .negativeText("\u53d6\u6d88")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        scanAllOCREntityFromNet();
                                    }
                                }).show();
                    } else {
                        shareTxt(share_media);
                        dismiss();
                    }
                }
            }
        }
    }

    /**
     * Text mode shares the string itself. Otherwise the selected entities' OCR results are shared,
     * with the watermark flag from the last makeData.
     */
    private void shareTxt(SHARE_MEDIA share_media) {
        if (!TextUtils.isEmpty(mStrContent)) {
            TxtSharer.shareTxt(getActivity(), mStrContent, share_media);
        } else {
            List<ImgDaoEntity> imgDaoEntityList = mAdapter.getSelectImgDaoEntityList();
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            TxtSharer.shareTxt(getActivity(), imgDaoEntityList, share_media, hasWatermark);
        }
    }

    /**
     * Runs rxBack.run() on a new thread, then rxBack.finish() on the main thread, then hides the
     * progress dialog. run() must not touch views; finish() may. The progress dialog is built once
     * and reused, and later calls only change its title. An exception in run() only hides the
     * dialog, and finish() is not called.
     */
    public void startRxThread(boolean showProgress, boolean cancelable, String message, BaseActivity.RxBack rxBack){
        if (showProgress) {
            if (mProgressMaterialDialog == null) {
                mProgressMaterialDialog = MaterialDialogUtils
                        .showIndeterminateProgressDialog(getActivity(), message, true)
                        .cancelable(cancelable)
                        .build();
            } else {
                mProgressMaterialDialog.setTitle(message);
            }

            if (mProgressMaterialDialog != null) {
                mProgressMaterialDialog.show();
            }
        }

        Observable rxFlow = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (rxBack != null) {
                    rxBack.run();
                }

                emitter.onNext(1);
            }
        });

        Consumer consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (rxBack != null) {
                    rxBack.finish();
                }

                MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            }
        };

        rxFlow.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    }
                });
    }

    /**
     * Sends only the selected entities without an OCR result. For example, 5 selected with 2
     * already recognised sends 3.
     */
    public void scanAllOCREntityFromNet() {
        List<ImgDaoEntity> imgDaoEntityList = mAdapter.getSelectImgDaoEntityList();
        ArrayList<ImgDaoEntity> list = new ArrayList<>();
        for (int index = 0; index < imgDaoEntityList.size(); index++) {
            if (!imgDaoEntityList.get(index).hasOcred()) {
                list.add(imgDaoEntityList.get(index));
            }
        }

        startOcr(list);
    }

    /**
     * A null or empty list does nothing. The quota check uses the number of images, so 3 images
     * need 3 remaining uses, and a shortfall ends with a toast. The popup and helper are built
     * once and reused; each run sets a new list before starting.
     */
    public void startOcr(List<ImgDaoEntity> list) {
        if (list != null && list.size() > 0) {
            if (!UserInfoController.getInstance().carOcrList(list.size())) {
                ToastUtils.showNormal("\u5f53\u524d\u8bc6\u522b\u5269\u4f59\u6b21\u6570\u4e0d\u8db3");
                return;
            }
            if (mLoadPopupWindow == null) {
                mLoadPopupWindow = LoadPopupWindow.create(getActivity(), frView);
                mLoadPopupWindow.setLoadPopupListener(this);
            }
            if (mMultImgOcrHelper == null) {
                mMultImgOcrHelper = new MultImgOcrHelper(getActivity());
                mMultImgOcrHelper.setMultOcrProgressBack(new MultImgOcrHelper.MultOcrProgressBack() {
                    @Override
                    public void multOcrStart() {
                        mLoadPopupWindow.show();
                        // The start title reports the total taken from the helper's current list.
                        mLoadPopupWindow.setProgressTitle("\u5f00\u59cb\u8bc6\u522b\uff0c\u5171 " + mMultImgOcrHelper.getList().size() + " \u5f20");
                        mLoadPopupWindow.showAd();
                    }

                    @Override
                    public void multOcrIndexStart(int index, int progressTxt, int progressColor, int success) {
                        // index is zero-based, so the third image of five shows 3 and 5.
                        mLoadPopupWindow.setProgressTitle("\u7b2c " + (index+1) + " \u5f20\uff0c\u5171 " + mMultImgOcrHelper.getList().size() + " \u5f20");
                    }

                    @Override
                    public void multOcrIndexFinish(int index, int progressTxt, int progressColor, int success, boolean error) {

                    }

                    // Closes the popup, reports the success and error counts, and re-checks OCR
                    // state so the txt option becomes available when every selected image now has
                    // a result.
                    @Override
                    public void multOcrFinish(int successSum, int errorSum) {
                        mLoadPopupWindow.setProgressTitle("\u8bc6\u522b\u5b8c\u6210");
                        mLoadPopupWindow.dismiss();
                        ToastUtils.showNormal("\u8bc6\u522b\u5b8c\u6210\uff0c" + successSum + "\u5f20\u8bc6\u522b\u6210\u529f\uff0c" + errorSum + "\u5f20\u8bc6\u522b\u5931\u8d25");

                        checkOcrd();
                    }
                });
            }
            mMultImgOcrHelper.setList(list);
            mMultImgOcrHelper.startOcr();
        }
    }
    /**
     * The popup is created only in startOcr, which also creates the helper, so the helper exists
     * whenever this popup reports a cancel.
     */
    @Override
    public void onLoadPopupCancle() {
        mMultImgOcrHelper.cancleOcr();
    }

    /**
     * Adds this fragment through a transaction committed while allowing state loss, so showing it
     * after the host saved its state does not throw. Any exception from the reflective lookup is
     * printed and ignored, and the transaction runs either way.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class c = Class.forName("android.support.v4.app.DialogFragment");
            Constructor con = c.getConstructor();
            Object obj = con.newInstance();
            Field dismissed = c.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(obj,false);
            Field shownByMe = c.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(obj,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Called from onDismiss with this fragment, before its dialogs and OCR helper are released.
     */
    public interface BottomShareMenuListener{
        void bottomShareMenuDismiss(BottomShareMenuFragment fragment);
    }

    /**
     * Called by showMenu right after show(), possibly before this fragment's views exist.
     */
    public interface BottomShareMenuCreateListener{
        void bottomShareMenuCreated(BottomShareMenuFragment fragment);
    }
}
