/*
 * Bottom-sheet dialog that lets the user share or save a set of scanned images, or a block of
 * text, as images, a PDF or text, with an optional watermark and with OCR run before text is
 * shared. showMenu checks storage permission, then show packs the images, text, title and event
 * tags into the arguments. onViewCreated reads them back, and onResume calls makeData, which
 * builds watermarked or plain copies of each image on a background thread and hands them to the
 * adapter on the main thread. The checked file-type tag ("img", "pdf" or "txt") then decides what
 * each share or download button produces. Dismissal tears down the progress dialog, the loading
 * popup and the OCR helper.
 */
package com.obmeren.base.refactor.bottomMenu.bottomShareMenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuImgAdapter;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuImgItem;
import com.obmeren.base.bottomMenu.bottomShareMenu.ImgSharer;
import com.obmeren.base.bottomMenu.bottomShareMenu.PdfSharer;
import com.obmeren.base.bottomMenu.bottomShareMenu.TxtSharer;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.MultImgOcrHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.SystemWaterUtils;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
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

public class SubBottomShareMenuFragment extends DialogFragment implements View.OnClickListener, LoadPopupListener, ShareRadioBtnView.ShareRadioButtonListener {
    /**
     * Argument keys written by show and read back in onViewCreated; both sides must use the same
     * constants or the dialog opens with empty data.
     */
    public static final String ENTERPAGE_PAY_PREFIX = "SubBottomShareMenuFragment_enter_payprefix";
    public static final String ENTERPAGE_PREFIX = "SubBottomShareMenuFragment_enterprefix";
    public static final String ENTERPAGE_NAME = "SubBottomShareMenuFragment_enterpage_name";
    public static final String DATA_LIST = "SubBottomShareMenuFragment_list";
    public static final String DATA_TEXT = "SubBottomShareMenuFragment_text";
    public static final String DATA_TITLE = "SubBottomShareMenuFragment_title";

    private TextView mTvTitle;
    private TextView mTvCancle;
    private TextView mTvContent;
    private LinearLayout mLlQq, mLlWx, mLlEmail, mLlMore, mLlTim, mLlDownload, mLlDd, mLlWaterMark, mLlFtp;
    private XRadioGroup mXRGFileType;
    private ShareRadioBtnView mSrivImg, mSrivPdf, mSrivTxt;
    private RecyclerView mRvImgs;
    private Window window;
    private ImageView mTvWaterMark;
    private LinearLayout fileTypeLayout;
    private ImageView fileIconIv, renameIv;
    private FrameLayout frameimglist;
    /**
     * Source entities from the arguments. A null list leaves the image set empty, and in
     * onViewCreated it falls into the branch that disables image sharing and checks PDF.
     */
    private ArrayList<ImgDaoEntity> mList;
    private String enterprefix;
    private String enterPageName;
    private String payPrefix;
    /**
     * A non-empty mStrContent switches the whole dialog into text mode: makeData, checkOcrd,
     * shareFileType and shareTxt all test it before looking at images.
     */
    private String mStrContent, mStrTitle;
    private BottomShareMenuListener bottomShareMenuListener;
    /**
     * Filled by makeData on a background thread and passed to the adapter in finish; onResume uses
     * its emptiness to decide whether makeData must run again.
     */
    private ArrayList<BottomShareMenuImgItem> mImgList = new ArrayList<>();
    private BottomShareMenuImgAdapter mAdapter;
    private MultImgOcrHelper mMultImgOcrHelper;
    private LoadPopupWindow mLoadPopupWindow;
    private View frView;

    @Override
    public void itemClick(String tag) {
        mAdapter.setSelectTag(tag);

        if ("img".equals(tag)) {
            fileIconIv.setVisibility(View.GONE);
            mRvImgs.setVisibility(View.VISIBLE);

            fileTypeLayout.setVisibility(View.GONE);

            if (UserInfoController.getInstance().isVip()) {
                mLlWaterMark.setVisibility(View.GONE);
            } else {
                mLlWaterMark.setVisibility(View.VISIBLE);
                mTvWaterMark.setImageResource(R.mipmap.ic_share_remove_watermaker);
            }
            String event_flag = enterprefix + "share_img";
            EventClickReportUtil.getInstance().report(enterPageName, event_flag);
        } else if ("pdf".equals(tag)) {
            fileTypeLayout.setVisibility(View.GONE);
            if (UserInfoController.getInstance().isVip()) {
                mLlWaterMark.setVisibility(View.GONE);
            } else {
                mLlWaterMark.setVisibility(View.VISIBLE);
                mTvWaterMark.setImageResource(R.mipmap.ic_share_remove_watermaker);
            }
            String event_flag = enterprefix + "share_pdf";
            EventClickReportUtil.getInstance().report(enterPageName, event_flag);


        }

    }


    @Override
    public void operateClick(String tag) {
        if ("txt".equals(tag)) {
            scanAllOCREntityFromNet();
            UMManager.getInstance().onEvent("AD", "AD01-04");
        } else if ("pdf".equals(tag)) {
            fileTypeLayout.setVisibility(View.GONE);
            mRvImgs.setVisibility(View.GONE);
        } else if ("img".equals(tag)) {
            fileTypeLayout.setVisibility(View.GONE);
            mRvImgs.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void youHaveToPay() {
        if (getActivity() != null) {
            VipManager.INSTANCE.showVipDetail(VipPageType.SubBottomShareMenuFragment_youHaveToPay);
        }
    }

    /**
     * Receives the new fragment once it has been shown, so the caller can reach it, for instance
     * to call setBottomShareMenuListener.
     */
    public interface BottomShareMenuCreateListener {
        void bottomShareMenuCreated(SubBottomShareMenuFragment fragment);
    }

    /**
     * 弹出底部菜单
     *
     * @param mList              图片list
     * @param text               文本内容
     * @param enterPageName      所在页面
     * @param enterprefix        想要上报的标签前缀，如果为空，用""替代
     * @param bottomShareMenuCreateListener
     */
    public static void showMenu(FragmentActivity activity, String title, final ArrayList<ImgDaoEntity> mList, final String text,
                                final String enterPageName, final String enterprefix, final String payPrefix,
                                final BottomShareMenuCreateListener bottomShareMenuCreateListener) {
        // A null or empty title is replaced by the current epoch-millisecond count as text, so the
        // PDF or text file name is never blank.
        String title_final = title;
        if (TextUtils.isEmpty(title)) {
            title_final = "" + System.currentTimeMillis();
        }
        // Separate final copy, because the permission callback below captures it and captured
        // locals must be effectively final.
        final String finalTitle_final = title_final;
        // With storage permission already granted the dialog opens at once. Otherwise it opens
        // only after a grant; a denial shows a toast, and the create listener is not called.
        if (PermissionCompat.INSTANCE.checkStorePermission(activity)) {
            SubBottomShareMenuFragment subBottomShareMenuFragment = SubBottomShareMenuFragment.show(activity, title_final, mList, text, enterPageName, enterprefix, payPrefix);
            if (bottomShareMenuCreateListener != null) {
                bottomShareMenuCreateListener.bottomShareMenuCreated(subBottomShareMenuFragment);
            }
        } else {
            PermissionCompat.INSTANCE.requestStorePermission(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        SubBottomShareMenuFragment subBottomShareMenuFragment = SubBottomShareMenuFragment.show(activity, finalTitle_final, mList, text, enterPageName, enterprefix, payPrefix);
                        if (bottomShareMenuCreateListener != null) {
                            bottomShareMenuCreateListener.bottomShareMenuCreated(subBottomShareMenuFragment);
                        }
                    } else {
                        ToastUtils.showNormal(activity.getString(R.string.permissionMiss));
                    }
                }
            });
        }
    }

    /**
     * Builds the fragment, stores every value as an argument and adds it under the tag "DF". The
     * commit is asynchronous, so the returned instance has no views yet when
     * bottomShareMenuCreated receives it.
     */
    private static SubBottomShareMenuFragment show(FragmentActivity activity, String title, final ArrayList<ImgDaoEntity> mList, final String text, final String enterPageName, final String enterprefix, final String payPrefix) {
        SubBottomShareMenuFragment subBottomShareMenuFragment = new SubBottomShareMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_LIST, mList);
        bundle.putString(DATA_TEXT, text);
        bundle.putString(DATA_TITLE, title);
        bundle.putString(ENTERPAGE_NAME, enterPageName);
        bundle.putString(ENTERPAGE_PREFIX, enterprefix);
        bundle.putString(ENTERPAGE_PAY_PREFIX, payPrefix);
        subBottomShareMenuFragment.setArguments(bundle);
        subBottomShareMenuFragment.show(activity.getSupportFragmentManager(), "DF");
        return subBottomShareMenuFragment;
    }

    public void setBottomShareMenuListener(BottomShareMenuListener bottomShareMenuListener) {
        this.bottomShareMenuListener = bottomShareMenuListener;
    }

    /**
     * Flag from the most recent makeData call; shareTxt passes it on when sharing the recognised
     * text of images.
     */
    private boolean hasWatermark = false;

    /**
     * Toggles the watermark row, then does the file work through startRxThread behind a cancelable
     * progress dialog. onResume calls it with isShowWater, and the watermark button calls it with
     * false to rebuild the images without a watermark.
     */
    private void makeData(final boolean hasWaterMark) {
        hasWatermark = hasWaterMark;
        if (hasWatermark) {
            mLlWaterMark.setVisibility(View.VISIBLE);
        } else {
            mLlWaterMark.setVisibility(View.GONE);
        }

        startRxThread(true, true, "正在处理数据...", new BaseActivity.RxBack() {
            @Override
            public void run() {
                // In text mode only the string is touched. With the watermark flag set, the
                // watermark text is appended after a blank line unless it is already at the end,
                // so repeated calls add it only once.
                if (!TextUtils.isEmpty(mStrContent)) {
                    if (hasWaterMark && !mStrContent.endsWith(TxtUtils.TEXT_WATER)) {
                        mStrContent += ("\r\n\r\n" + TxtUtils.TEXT_WATER);
                    }


                } else {
                    // Cleared first so a rebuild replaces the earlier copies instead of appending
                    // to them.
                    mImgList.clear();
                    if (mList != null && mList.size() > 0) {
                        // Plain copies go into the temp directory, which is created when it does
                        // not exist yet.
                        File file = new File(FileUtils.getMinuteTempFile());
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        //将图片加入水印
                        for (int i = 0; i < mList.size(); i++) {
                            // Null entries are skipped, so mImgList can be shorter than mList.
                            if (mList.get(i) != null) {
                                // The entity name is preferred when present, e.g. "scan1" becomes
                                // "scan1.jpg"; the timestamp name is only the fallback.
                                String name = System.currentTimeMillis() + ".jpg";
                                if (!TextUtils.isEmpty(mList.get(i).getName())) {
                                    name = mList.get(i).getName() + ".jpg";
                                }
                                String src = mList.get(i).getUsefulImg();
                                String destination;
                                // The watermark path comes from SystemWaterUtils, built from the
                                // name and the source image; otherwise the source is copied into
                                // the temp directory. Each item keeps the new path next to its
                                // original entity.
                                if (hasWaterMark) {
                                    destination = SystemWaterUtils.imgLocal(name, mList.get(i).getUsefulImg());
                                } else {
                                    destination = FileUtils.copyFile(mList.get(i).getUsefulImg(), file.getAbsolutePath() + "/" + name);
                                }
                                mImgList.add(new BottomShareMenuImgItem(true, destination, mList.get(i)));
                                // Waits one millisecond so the next fallback name from
                                // System.currentTimeMillis differs from this one.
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
                if (!TextUtils.isEmpty(mStrContent)) {
                    mTvContent.setText(mStrContent);
                    mSrivTxt.setBoolChecked(true);
                } else {
                    mAdapter.setList(mImgList);
                }
                checkOcrd();
            }
        });
    }

    /**
     * Returns true in text mode. Otherwise it returns true as soon as one selected, non-null
     * entity has not been recognised, and false for an empty selection. Example: of three selected
     * images, the second is unrecognised, so the loop stops there with true.
     */
    private boolean checkOcrd() {
        if (!TextUtils.isEmpty(mStrContent)) {
            return true;
        }
        boolean hasnotocr = false;
        List<ImgDaoEntity> entitys = mAdapter.getSelectImgDaoEntityList();
        for (ImgDaoEntity ent : entitys) {
            if (ent != null && !ent.hasOcred()) {
                hasnotocr = true;
                break;
            }
        }
        return hasnotocr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        //无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fr_bottom_share_new, null);
        frView = view;
        mTvTitle = view.findViewById(R.id.tv_bottomshare_title);
        mTvTitle.setOnClickListener(this);
        mTvCancle = view.findViewById(R.id.tv_bottomshare_cancle);
        mTvCancle.setOnClickListener(this);
        mTvContent = view.findViewById(R.id.tv_bottomshare_textcontent);
        mLlQq = view.findViewById(R.id.ll_bottomshare_qq);
        mLlQq.setOnClickListener(this);
        mLlWx = view.findViewById(R.id.ll_bottomshare_wx);
        mLlWx.setOnClickListener(this);
        mLlEmail = view.findViewById(R.id.ll_bottomshare_email);
        mLlEmail.setOnClickListener(this);
        mLlMore = view.findViewById(R.id.ll_bottomshare_more);
        mLlMore.setOnClickListener(this);
        // Bound before initView, because initView reads the group's checked tag.
        mXRGFileType = view.findViewById(R.id.xrg_bottomshare_fileType);//文件类型选择
        mSrivImg = view.findViewById(R.id.sriv_bottomshare_img);
        mSrivImg.setShareRadioItemListener(this);
        mSrivPdf = view.findViewById(R.id.sriv_bottomshare_pdf);
        mSrivPdf.setShareRadioItemListener(this);
        mSrivTxt = view.findViewById(R.id.sriv_bottomshare_txt);
        mSrivTxt.setShareRadioItemListener(this);
        // The txt option starts hidden.
        mSrivTxt.setVisibility(View.GONE);
        mRvImgs = view.findViewById(R.id.rv_bottomshare_imglist);//图片展示列表
        initView(mRvImgs);
        mLlWaterMark = view.findViewById(R.id.ll_bottomshare_watermark);
        mTvWaterMark = view.findViewById(R.id.tv_bottomshare_watermark);
        mTvWaterMark.setOnClickListener(this);
        fileTypeLayout = view.findViewById(R.id.ll_file_type);
        // The file-type row starts hidden, and both radio callbacks keep it hidden.
        fileTypeLayout.setVisibility(View.GONE);

        mLlFtp = view.findViewById(R.id.ll_bottomshare_computer);
        mLlFtp.setOnClickListener(this);
        frameimglist = view.findViewById(R.id.frame_imglist);
        fileIconIv = view.findViewById(R.id.share_file_icon_iv);
        renameIv = view.findViewById(R.id.share_rename_img);
        renameIv.setOnClickListener(this);

        // The watermark control is offered only to non-VIP users.
        if (UserInfoController.getInstance().isVip()) {
            mLlWaterMark.setVisibility(View.GONE);
        } else {
            mLlWaterMark.setVisibility(View.VISIBLE);
            mTvWaterMark.setImageResource(R.mipmap.ic_share_remove_watermaker);
        }
        UserInfoController.getInstance().isFreeDay();
        return view;
    }

    /**
     * Sets up a single-row horizontal list of thumbnails and connects the adapter callbacks that
     * react to selection changes and preview requests.
     */
    private void initView(RecyclerView view) {
        //1. 设置LayoutManager
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL);
        view.setLayoutManager(layoutManager);
        mAdapter = new BottomShareMenuImgAdapter();
        mAdapter.setBottomShareMenuImgAdapterListener(new BottomShareMenuImgAdapter.BottomShareMenuImgAdapterListener() {
            @Override
            public void bottomShareMenuImgSelectBack(int size) {
                if (size <= 9) {
                    mSrivImg.setAvaiable(true);
                    mSrivImg.setBoolShowLine(true);
                } else {
                    mSrivImg.setAvaiable(false);
                    mSrivPdf.setBoolShowLine(true);
                }
                checkOcrd();
            }

            @Override
            public void selectPdf2Preview(int size) {//更新预览接口
                if (size <= 0) {
                    ToastUtils.showNormal("没有选中项");
                } else {
                    if (mXRGFileType.getCheckedRadioButtonTag() != null) {
                        if ("pdf".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                            previewPdf();
                            String event_flag = enterprefix + "share_pdfpreview";
                            EventClickReportUtil.getInstance().report(enterPageName, event_flag);
                        }
                    }
                }
            }

        });

        // Syncs the adapter with any option already checked in the group.
        if (mXRGFileType.getCheckedRadioButtonTag() != null) {
            mAdapter.setSelectTag(mXRGFileType.getCheckedRadioButtonTag());
        }
        view.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mImgList.size() <= 0) {
            makeData(UserInfoController.getInstance().isShowWater());
        }

        // PDF is marked as limited when isVipFunction is true and the user is not a VIP.
        boolean hasnotlimit = UserInfoController.getInstance().isVipFunction();
        boolean isvip = UserInfoController.getInstance().isVip();

        boolean limit = hasnotlimit;
        if (isvip) limit = false;

        mSrivPdf.setVIPlimit(limit);
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = (ArrayList<ImgDaoEntity>) getArguments().getSerializable(DATA_LIST);
        mStrContent = getArguments().getString(DATA_TEXT);
        mStrTitle = getArguments().getString(DATA_TITLE);
        enterPageName = getArguments().getString(ENTERPAGE_NAME);
        enterprefix = getArguments().getString(ENTERPAGE_PREFIX);
        payPrefix = getArguments().getString(ENTERPAGE_PAY_PREFIX);
        // A null prefix becomes an empty one, so event names never begin with "null".
        if (null == enterprefix) {
            enterprefix = "";
        }
        // Text mode hides the thumbnails and both the image and PDF options.
        if (!TextUtils.isEmpty(mStrContent)) {
            mRvImgs.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivPdf.setVisibility(View.GONE);
        } else {//非快速文本
            // Up to nine images start on the image option. More images, or a null list, disable it
            // and check PDF instead, e.g. 9 gives image and 10 gives PDF.
            if (mList != null && mList.size() <= 9) {
                mSrivImg.setAvaiable(true);//小于9张图时才更新为可点
                mSrivImg.setBoolChecked(true);
            } else {
                mSrivImg.setAvaiable(false);
                mSrivPdf.setBoolChecked(true);
            }

        }
        mTvTitle.setText(mStrTitle);
    }

    @Override
    public void onClick(View v) {
        List<String> selectList = mAdapter.getSelectPathList();
        if (selectList != null && selectList.size() >= 0) {
            int vid = v.getId();
            if (vid == R.id.tv_bottomshare_title
                    || vid == R.id.share_rename_img) {
                String event_flag = enterprefix + "share_rename";
                EventClickReportUtil.getInstance().report(enterPageName, event_flag);

                MaterialDialog.Builder inputDialog_bottom = MaterialDialogUtils.showInputDialog(getActivity(),
                        "重命名", "对外分享的pdf或txt文件名字")
                        .input(mTvTitle.getText().toString(), "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {

                            }
                        }).positiveText("确定")
                        .negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // An empty name is rejected with a toast. Otherwise mStrTitle
                                // changes, and later PDF shares, downloads and previews use it.
                                if (TextUtils.isEmpty(dialog.getInputEditText().getText().toString())) {
                                    ToastUtils.showNormal("文件名不能为空");
                                } else {
                                    mStrTitle = dialog.getInputEditText().getText().toString();
                                    mTvTitle.setText(mStrTitle);
                                }
                            }
                        });
                inputDialog_bottom.show();
            } else if (vid == R.id.tv_bottomshare_cancle) {
                dismiss();
            } else if (vid == R.id.ll_bottomshare_qq) {
                String event_flag = enterprefix + "share_qq";
                EventClickReportUtil.getInstance().report(enterPageName, event_flag);

                // The QQ target is used only when its client is installed, otherwise a toast is
                // shown.
                if (AppAvilibleUtils.isQQClientAvailable(getContext())) {
                    shareFileType(selectList, SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.showNormal("未安装QQ");
                }
            } else if (vid == R.id.ll_bottomshare_wx) {
                String event_flag = enterprefix + "share_wchat";
                EventClickReportUtil.getInstance().report(enterPageName, event_flag);

                if (AppAvilibleUtils.isWeixinAvilible(getContext())) {
                    shareFileType(selectList, SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showNormal("未安装微信");
                }
            } else if (vid == R.id.ll_bottomshare_email) {
                String event_flag = enterprefix + "share_email";
                EventClickReportUtil.getInstance().report(enterPageName, event_flag);
                shareFileType(selectList, SHARE_MEDIA.EMAIL);
            } else if (vid == R.id.ll_bottomshare_download) {
                download(selectList);
            } else if (vid == R.id.ll_bottomshare_more) {
                shareFileType(selectList, SHARE_MEDIA.MORE);
                String event_flag = enterprefix + "share_more";
                EventClickReportUtil.getInstance().report(enterPageName, event_flag);
            } else if (vid == R.id.tv_bottomshare_watermark) {
                //判断是否是ocr
                if ("txt".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                    scanAllOCREntityFromNet();
                    String event_flag = enterprefix + "share_ocr";
                    EventClickReportUtil.getInstance().report(enterPageName, event_flag);
                    UMManager.getInstance().onEvent("AD", "AD01-04");
                } else {
                    String event_flag = enterprefix + "share_remoce_watermake";
                    EventClickReportUtil.getInstance().report(enterPageName, event_flag);
                    UMManager.getInstance().onEvent("AD", "AD01-03");
                    boolean isNewUser = UserInfoController.getInstance().isFreeDay();
                    if (isNewUser) {
                        makeData(false);
                    } else if (!UserInfoController.getInstance().isVip()) {
                        ActivityConfigEntity enity = UserInfoController.getInstance().activeconf();
                        if (enity != null && enity.getData() != null) {
                            enity.getData().getPurchasetips();
                        }
                        VipManager.INSTANCE.showVipDetail(VipPageType.SubBottomShareMenuFragment_watermark);

                    } else {
                        makeData(false);
                    }
                }
            } else if (vid == R.id.ll_bottomshare_computer) {
                // The computer row passes a null platform to shareFileType.
                shareFileType(selectList, null);
                String event_flag = enterprefix + "share_ftp";
                EventClickReportUtil.getInstance().report(enterPageName, event_flag);
            }

        }
    }

    /**
     * Hands the title and the selected entities to SubImg2PdfOverseer, then closes the sheet.
     */
    private void previewPdf() {
        SubImg2PdfOverseer.toPdf(mStrTitle, mAdapter.getSelectImgDaoEntityList());
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (bottomShareMenuListener != null) {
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

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();//解决状态丢失导致崩溃的问题
    }

    /**
     * Told when the sheet is dismissed, with the instance that closed.
     */
    public interface BottomShareMenuListener {
        void bottomShareMenuDismiss(SubBottomShareMenuFragment bottomShareMenu);
    }

    /**
     * Created once by startRxThread and reused by later calls.
     */
    private MaterialDialog mProgressMaterialDialog;//进度条对话框

    /**
     * 新建线程
     *
     * @param isdialog
     * @param dialoghide
     * @param dialogstr
     * @param rxBack
     */
    public void startRxThread(boolean isdialog, boolean dialoghide, String dialogstr, final BaseActivity.RxBack rxBack) {
        if (isdialog) {
            if (mProgressMaterialDialog == null) {
                mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(SubBottomShareMenuFragment.this.getActivity(), dialogstr, true)
                        .cancelable(dialoghide).build();//其外部，包括返回键，true会隐藏
            } else {
                // A reused dialog only gets the new title.
                mProgressMaterialDialog.setTitle(dialogstr);
            }
            if (mProgressMaterialDialog != null) {
                mProgressMaterialDialog.show();
            }
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (rxBack != null) {
                    rxBack.run();
                }
                // The single emitted value is what triggers finish on the main thread.
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer t) throws Exception {
                        if (rxBack != null) {
                            rxBack.finish();
                        }
                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    }
                });
    }

    /**
     * Collects the selected entities that are not yet recognised; when none qualify, startOcr does
     * nothing.
     */
    public void scanAllOCREntityFromNet() {
        //整理出需要ocr的
        ArrayList<ImgDaoEntity> selectImgDaoEntityList = mAdapter.getSelectImgDaoEntityList();
        ArrayList<ImgDaoEntity> ocrEntity = new ArrayList<>();
        for (int i = 0; i < selectImgDaoEntityList.size(); i++) {
            if (!selectImgDaoEntityList.get(i).hasOcred()) {
                ocrEntity.add(selectImgDaoEntityList.get(i));
            }
        }
        startOcr(ocrEntity);
    }

    /**
     * 启动ocr
     *
     * @param list
     */
    public void startOcr(List<ImgDaoEntity> list) {
        if (list != null && list.size() > 0) {
            boolean hasOcr = UserInfoController.getInstance().carOcrList(list.size());
            if (!hasOcr) {
                ToastUtils.showNormal("当前识别剩余次数不足");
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
                        mLoadPopupWindow.setProgressTitle("开始识别，共 " + mMultImgOcrHelper.getList().size() + " 张");
                        mLoadPopupWindow.showAd();
                    }

                    @Override
                    public void multOcrIndexStart(int index, int ocracnu, int ocrbeabl, int alreaocred) {
                        // The index is zero-based, so index 0 of 5 is shown as the first of 5.
                        mLoadPopupWindow.setProgressTitle("第 " + (index + 1) + " 张，共 " + mMultImgOcrHelper.getList().size() + " 张");
                    }

                    @Override
                    public void multOcrIndexFinish(int index, int ocracnu, int ocrbeabl, int alreaocred, boolean result) {
                    }

                    @Override
                    public void multOcrFinish(int success_container, int failer_container) {
                        mLoadPopupWindow.setProgressTitle("识别完成");
                        mLoadPopupWindow.dismiss();
                        ToastUtils.showNormal("识别完成，" + success_container + "张识别成功，" + failer_container + "张识别失败");
                        checkOcrd();
                    }
                });
            }
            // The list must be set before startOcr, since the callbacks read it through getList.
            mMultImgOcrHelper.setList(list);
            mMultImgOcrHelper.startOcr();
        }
    }

    @Override
    public void onLoadPopupCancle() {
        mMultImgOcrHelper.cancleOcr();
    }

    /**
     * Goes ahead when images are selected or text is present, then dispatches on the checked tag.
     * Image and PDF shares call jumpThisTime and dismiss. For txt, text mode shares the string
     * directly, while image mode first needs every selected image recognised, or it shows a prompt
     * whose positive button starts OCR.
     */
    public void shareFileType(List<String> imgPathList, SHARE_MEDIA platform) {
        if ((imgPathList != null && imgPathList.size() > 0) || !TextUtils.isEmpty(mStrContent)) {
            if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {//分享图片
                UMManager.getInstance().onEvent("SHA", "SHA01-01");
                ImgSharer.shareImg(getActivity(), imgPathList, platform);
                ReturnInterfaceAdHelper.getInstance().jumpThisTime();
                dismiss();
            } else if ("pdf".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                UMManager.getInstance().onEvent("SHA", "SHA01-02");
                PdfSharer.sharePdf(getActivity(), mStrTitle, imgPathList, platform);
                ReturnInterfaceAdHelper.getInstance().jumpThisTime();
                dismiss();
            } else if ("txt".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                UMManager.getInstance().onEvent("SHA", "SHA01-03");
                if (!TextUtils.isEmpty(mStrContent)) {
                    shareTxt(platform);
                } else {
                    if (checkOcrd()) {
                        MaterialDialog.Builder basicDialog = MaterialDialogUtils.showBasicDialog(getActivity(),
                                "提示", "含有未识别的内容，请先去识别").positiveText("去识别")
                                .negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        scanAllOCREntityFromNet();
                                    }
                                });
                        basicDialog.show();
                    } else {
                        shareTxt(platform);
                        dismiss();
                    }
                }
            }
        } else {
            ToastUtils.showNormal("没有选中项");
        }
    }

    /**
     * The image option saves only the first selected path to the album under mStrTitle. The PDF
     * option builds a PDF and copies it into the configured save path with the same file name,
     * e.g. a built ".../tmp/report.pdf" ends up as "<save path>/report.pdf".
     */
    public void download(List<String> imgPathList) {
        if (imgPathList != null && imgPathList.size() > 0) {
            if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {//保存图片到相册
                String panth = FileUtils.saveToAblum(getActivity(), imgPathList.get(0), mStrTitle);
                ToastUtils.showNormal("保存到 " + panth);
                dismiss();
            } else if ("pdf".equals(mXRGFileType.getCheckedRadioButtonTag())) {
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < imgPathList.size(); i++) {
                    imgList.add(imgPathList.get(i));
                }
                String mPdfPath = PdfSharer.makePDf(mStrTitle, imgPathList);
                String setpath = GKConfigController.getInstance().getConfig().getFilesavePath();
                File file = new File(mPdfPath);
                String name = file.getName();
                File dest = new File(setpath, name);
                String destPath = dest.getAbsolutePath();
                FileUtils.copyFile(mPdfPath, destPath);
                ToastUtils.showNormal("保存到" + destPath);
                dismiss();
            }
        } else {
            ToastUtils.showNormal("没有选中项");
        }
    }

    /**
     * Text mode shares the string itself. Otherwise it shares the recognised text of the selected
     * entities and passes the current watermark flag.
     */
    private void shareTxt(SHARE_MEDIA platform) {
        if (!TextUtils.isEmpty(mStrContent)) {
            TxtSharer.shareTxt(getActivity(), mStrContent, platform);
        } else {
            ArrayList<ImgDaoEntity> imgDaoEntityList = mAdapter.getSelectImgDaoEntityList();
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            TxtSharer.shareTxt(getActivity(), imgDaoEntityList, platform, hasWatermark);
        }


    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class<?> mClass = Class.forName("android.support.v4.app.DialogFragment");
            Constructor<?> con = mClass.getConstructor();
            Object obj = con.newInstance();
            Field feldDismissed = mClass.getDeclaredField("mDismissed");
            feldDismissed.setAccessible(true);
            feldDismissed.set(obj, false);
            Field feldShownByMe = mClass.getDeclaredField("mShownByMe");
            feldShownByMe.setAccessible(true);
            feldShownByMe.set(obj, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds itself through a transaction committed with state loss allowed, so showing after
        // the activity saved its state does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
