/*
 * Shows a bottom-sheet dialog that shares or saves a document as images, PDF, TXT, Word or Excel
 * through chat, email, system-share, computer or local-save targets. The static showMenu and
 * showMenuImg first make sure storage permission is held. show() then packs the arguments into a
 * Bundle, while the file path list travels through the DataHolder singleton under DATA_FILE_LIST.
 * onViewCreated reads both back and uses the type code to decide which format radios are visible.
 * onResume starts makeData, which copies or watermarks the images on a worker thread before
 * finish() fills the thumbnail list or preview icon on the main thread. Button clicks build a path
 * list and hand it to shareFileType or download, which branch on the checked radio tag; the Word
 * path without a ready file goes through a hidden WebView whose page calls wordExportFileContent
 * back.
 */
package com.obmeren.base.refactor.bottomMenu.bottomShareMenu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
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
import com.bumptech.glide.Glide;
import com.joker.richeditor.widget.ActionType;
import com.joker.richeditor.widget.RichEditorAction;
import com.joker.richeditor.widget.RichEditorCallback;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.ReturnInterfaceAdHelper;
import com.obmeren.base.app.DataHolder;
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
import com.obmeren.base.ui.mvpPage.documentTypeset2.DocumentTypesetDataMaker;
import com.obmeren.base.utils.AppAvilibleUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TimeUtils;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click handler for every button, as the LoadPopupListener that cancels OCR, and
 * as the ShareRadioButtonListener that receives format-radio taps, so all of these callbacks share
 * the fields below.
 */
public class FileBottomShareMenuFragment extends DialogFragment implements View.OnClickListener, LoadPopupListener, ShareRadioBtnView.ShareRadioButtonListener {

    /**
     * Type codes passed under INTENT_TYPE. onViewCreated tests each with a separate if, so a code
     * outside this set keeps the layout's default radios and only the list-size rules apply.
     */
    public final static int TYPE_PDF = 1;
    public final static int TYPE_EXCEL = 2;
    public final static int TYPE_WORD = 3;
    public final static int TYPE_TEXT = 4;
    public final static int TYPE_WORD_TEXT = 5;
    public final static int TYPE_PDF_IMG = 6;
    public final static int TYPE_IMG = 7;

    /**
     * Keys of the argument Bundle. DATA_FILE_LIST is the odd one out: it is never put into the
     * Bundle, only used as the DataHolder key for the file path list.
     */
    public static final String DATA_LIST = "FileBottomShareMenuFragment_list";
    public static final String DATA_TEXT = "FileBottomShareMenuFragment_text";
    public static final String DATA_TITLE = "FileBottomShareMenuFragment_title";
    public static final String DATA_FILE_LIST = "FileBottomShareMenuFragment_filelist";
    public static final String INTENT_TYPE = "FileBottomShareMenuFragment_intenttype";
    public static final String INTENT_ISFILE = "FileBottomShareMenuFragment_isfile";

    /**
     * Report context: enterprefix is prepended to event names such as "share_qq", and
     * enterPageName is the page those events are reported under; events are skipped while
     * enterPageName is null.
     */
    public static final String ENTERPAGE_NAME = "FileBottomShareMenuFragment_enterpage_name";
    public static final String ENTERPAGE_PREFIX = "FileBottomShareMenuFragment_enterprefix";
    public static final String ENTERPAGE_PAY_PREFIX = "FileBottomShareMenuFragment_enter_payprefix";
    /**
     * Image items built by makeData from mList and handed to the adapter in finish(); onResume
     * checks whether this list is empty to decide if the data still has to be built.
     */
    private ArrayList<BottomShareMenuImgItem> mImgList = new ArrayList<>();
    private BottomShareMenuImgAdapter mAdapter;
    private BottomShareMenuListener bottomShareMenuListener;
    private BottomShareMenuRemoveWaterListener removeWaterListener;
    private WebView mWebView;
    /**
     * Watermark flag used by the most recent makeData call, later passed on to TxtUtils.createTxt
     * and TxtSharer so text output matches the images.
     */
    private boolean hasWatermark = false;

    /**
     * When a listener of this kind is set, the watermark button calls it and closes the menu,
     * skipping the free-day and VIP checks entirely.
     */
    public interface BottomShareMenuRemoveWaterListener {
        void bottomShareMenuRemoveWater();
    }

    /**
     * Receives the fragment instance right after it is shown. It is called only when the storage
     * permission was granted, so callers get nothing if the user refuses.
     */
    public interface BottomShareMenuCreateListener {
        void bottomShareMenuCreated(FileBottomShareMenuFragment fragment);
    }

    /**
     * Called from onDismiss before the progress dialog, OCR popup and OCR helper are released.
     */
    public interface BottomShareMenuListener {
        void bottomShareMenuDismiss(FileBottomShareMenuFragment fragment);
    }

    public void setBottomShareMenuListener(BottomShareMenuListener bottomShareMenuListener) {
        this.bottomShareMenuListener = bottomShareMenuListener;
    }

    public void setBottomShareMenuRemoveWaterListener(BottomShareMenuRemoveWaterListener removeWaterListener) {
        this.removeWaterListener = removeWaterListener;
    }

    /**
     * Processed copies of fileList images made by makeData for TYPE_IMG. When it has entries,
     * onClick shares these instead of the raw fileList paths.
     */
    private ArrayList<String> fileShowList = new ArrayList<>();
    /**
     * Chooses the Word route: true shares or saves the given file directly, false rebuilds the
     * document through the WebView export. showMenu always passes true.
     */
    private boolean isFile = false;
    /**
     * Set by the local-save button and cleared by shareFileType. The asynchronous Word export
     * callback reads it to decide between saving to the save folder and sharing.
     */
    private boolean isdownload = false;


    /**
     * Identical to showMenu except that the caller supplies isFile, which selects the Word sharing
     * route.
     */
    public static void showMenuImg(final FragmentActivity activity, String mStrTitle, final ArrayList<ImgDaoEntity> list, final String text,final ArrayList<String> fileList,
                                   final int type, final boolean isFile,final String enterPageName,final String enterprefix,final String payprefix, final BottomShareMenuCreateListener listener) {
        // An empty or null title is replaced by the current millisecond count as a string, so the
        // menu always starts with a non-empty title for dealCharName and file naming.
        if (TextUtils.isEmpty(mStrTitle)) {
            mStrTitle = System.currentTimeMillis() + "";
        }
        // Copied into a final local because the anonymous permission Consumer below captures it.
        final String finalStrTitle = mStrTitle;
        // With permission already held the menu is shown synchronously; otherwise it is shown
        // inside the request callback. A refusal only shows a toast, so no fragment is created and
        // the create listener is never called.
        if (PermissionCompat.INSTANCE.checkStorePermission(activity)) {
            FileBottomShareMenuFragment fileBottomShareMenuFragment = show(activity, finalStrTitle, list, text,fileList, type, isFile,enterPageName,enterprefix,payprefix);
            if (null != listener) {
                listener.bottomShareMenuCreated(fileBottomShareMenuFragment);
            }
        } else {
            PermissionCompat.INSTANCE.requestStorePermission(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        FileBottomShareMenuFragment fileBottomShareMenuFragment = show(activity, finalStrTitle, list, text,fileList, type, isFile,enterPageName,enterprefix,payprefix);
                        if (null != listener) {
                            listener.bottomShareMenuCreated(fileBottomShareMenuFragment);
                        }

                    } else {
                        ToastUtils.showNormal(activity.getString(R.string.permissionMiss));
                    }
                }
            });
        }
    }

    /**
     * Same flow as showMenuImg with isFile fixed to true, so the Word radio always shares the
     * given file directly.
     */
    public static void showMenu(final FragmentActivity activity, String mStrTitle, final ArrayList<ImgDaoEntity> list, final String text,final ArrayList<String> fileList,
                                final int type,final String enterPageName,final String enterprefix,final String payprefix, final BottomShareMenuCreateListener listener) {
        if (TextUtils.isEmpty(mStrTitle)) {
            mStrTitle = System.currentTimeMillis() + "";
        }
        final String finalStrTitle = mStrTitle;
        if (PermissionCompat.INSTANCE.checkStorePermission(activity)) {
            FileBottomShareMenuFragment fileBottomShareMenuFragment = show(activity, finalStrTitle, list, text,fileList ,type, true,enterPageName,enterprefix,payprefix);
            if (null != listener) {
                listener.bottomShareMenuCreated(fileBottomShareMenuFragment);
            }
        } else {
            PermissionCompat.INSTANCE.requestStorePermission(activity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        FileBottomShareMenuFragment fileBottomShareMenuFragment = show(activity, finalStrTitle, list, text,fileList, type, true,enterPageName,enterprefix,payprefix);
                        if (null != listener) {
                            listener.bottomShareMenuCreated(fileBottomShareMenuFragment);
                        }

                    } else {
                        ToastUtils.showNormal(activity.getString(R.string.permissionMiss));
                    }
                }
            });
        }
    }

    /**
     * Builds the fragment and its arguments. The path list is not put into the Bundle; it goes
     * into the shared DataHolder slot, and onViewCreated later reads whatever value that slot
     * holds at that moment.
     */
    private static FileBottomShareMenuFragment show(FragmentActivity activity, String mStrTitle, ArrayList<ImgDaoEntity> list, String text, ArrayList<String> filelist,int type, boolean isFile, String enterPageName, String enterprefix, String payprefix) {
        FileBottomShareMenuFragment fileBottomShareMenuFragment = new FileBottomShareMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_LIST, list);
        bundle.putString(DATA_TEXT, text);
        bundle.putString(DATA_TITLE, mStrTitle);
        bundle.putInt(INTENT_TYPE, type);
        bundle.putBoolean(INTENT_ISFILE, isFile);
        bundle.putString(ENTERPAGE_NAME, enterPageName);
        bundle.putString(ENTERPAGE_PREFIX, enterprefix);
        bundle.putString(ENTERPAGE_PAY_PREFIX, payprefix);
        fileBottomShareMenuFragment.setArguments(bundle);
        DataHolder.getInstance().setData(DATA_FILE_LIST, filelist);
        // Every format uses the tag "PDF". The call goes to this class's own show override, which
        // commits with state loss allowed.
        fileBottomShareMenuFragment.show(activity.getSupportFragmentManager(), "PDF");
        return fileBottomShareMenuFragment;
    }


    /**
     * 是否含有水印
     *
     * @param hasWaterMark
     */
    private void makeData(final boolean hasWaterMark) {
        // Stores the flag first so later TXT saving and sharing reuse it. Then run() executes on a
        // new thread behind a progress dialog, and finish() runs on the main thread once run()
        // returns.
        hasWatermark = hasWaterMark;
        startRxThread(true, true, "正在处理数据...", new BaseActivity.RxBack() {
            @Override
            public void run() {
                // Text content takes priority over images. When it is present, no image or file
                // list is rebuilt, and a watermark already at its end is not added again.
                if (!TextUtils.isEmpty(mStrContent)) {
                    if (hasWaterMark && !mStrContent.endsWith(TxtUtils.TEXT_WATER)) {
                        mStrContent = mStrContent + mStrContent + "\r\n\r\n" + TxtUtils.TEXT_WATER;
                    }
                    return;
                }
                // Both output lists are cleared, so a second call, for example makeData(false)
                // from the remove-watermark button, replaces the earlier copies instead of adding
                // to them.
                mImgList.clear();
                fileShowList.clear();
                // Image entities take priority: the raw fileList is processed only when mList is
                // null or empty and the type is TYPE_IMG. Any other case leaves both lists empty.
                if (mList != null && mList.size() > 0) {
                    // The temp folder is the copy target only for the branch without a watermark;
                    // with a watermark, SystemWaterUtils.imgLocal chooses the output location and
                    // returns the path.
                    File newFileDirFile = new File(FileUtils.getMinuteTempFile());
                    if (!newFileDirFile.exists()) {
                        newFileDirFile.mkdirs();
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i) == null) {
                            continue;
                        }
                        // Output name: entity name plus ".jpg" when present (name "scan1" gives
                        // "scan1.jpg"), otherwise the current millisecond count plus ".jpg".
                        String name = System.currentTimeMillis() + ".jpg";
                        if (!TextUtils.isEmpty(mList.get(i).getName())) {
                            name = mList.get(i).getName() + ".jpg";
                        }
                        String savePath = mList.get(i).getName();
                        String img = null;
                        if (hasWaterMark) {
                            img = SystemWaterUtils.imgLocal(name, mList.get(i).getUsefulImg());
                        } else {
                            img = FileUtils.copyFile(mList.get(i).getUsefulImg(), newFileDirFile.getAbsolutePath() + "/" + name);
                        }
                        // Each item is added already selected, holding the processed path and its
                        // source entity. Null entries were skipped, so adapter positions can fall
                        // behind mList indexes.
                        mImgList.add(new BottomShareMenuImgItem(true, img, mList.get(i)));
                        try {
                            // The 1 ms pause makes the next System.currentTimeMillis() value
                            // differ, so two unnamed images never receive the same fallback name.
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (fileList != null && !fileList.isEmpty() && type == TYPE_IMG  ) {
                    //fileList已经根据空值判断
                    File newFileDirFile = new File(FileUtils.getMinuteTempFile());
                    if (!newFileDirFile.exists()) {
                        newFileDirFile.mkdirs();
                    }
                    for (int i = 0; i < fileList.size(); i++) {
                        if (fileList.get(i) == null) {
                            continue;
                        }
                        String name = System.currentTimeMillis()+".jpg";
                        if (!TextUtils.isEmpty(fileList.get(i))) {
                            // ".jpg" is appended to the full file name, extension included:
                            // "/x/a.png" becomes "a.png.jpg".
                            name = new File(fileList.get(i)).getName()+".jpg";
                        }
                        String path = fileList.get(i);
                        String img = null;
                        if (hasWaterMark) {
                            img = SystemWaterUtils.imgLocal(name, fileList.get(i));
                        } else {
                            img = FileUtils.copyFile(fileList.get(i), newFileDirFile.getAbsolutePath() + "/" + name);
                        }
                        // Processed paths go to fileShowList only; the adapter stays empty for
                        // TYPE_IMG and the preview is a single icon.
                        fileShowList.add(img) ;
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }


                }
            }

            @Override
            public void finish() {
                // Runs on the main thread after run(). TYPE_IMG swaps the preview icon to the
                // first processed copy; text mode shows the text and checks the TXT radio; any
                // other case feeds the adapter with the "pdf" select tag and shows the list.
                if (type == TYPE_IMG  ) {
                    if(fileShowList.size() >0){
                        Glide.with(getActivity()).load(fileShowList.get(0)).into(fileIconIv) ;
                    }
                }else if (!TextUtils.isEmpty(mStrContent)) {
                    mTvContent.setText(mStrContent);
                    mSrivTxt.setBoolChecked(true);
                } else {

                    mAdapter.setList(mImgList);
                    mAdapter.setSelectTag("pdf");
                    mRvImgs.setVisibility(View.VISIBLE);

                }
                checkOcrd();
            }
        });
    }

    /**
     * True when text content exists. Otherwise it is true only if at least one selected entity has
     * not been OCR'd yet, ignoring null entries, so an empty selection gives false.
     */
    private boolean checkOcrd() {
        if (!TextUtils.isEmpty(mStrContent)) {
            return true;
        }
        List<ImgDaoEntity> list = mAdapter.getSelectImgDaoEntityList();
        boolean hasTobeOcrd = false;
        for (ImgDaoEntity e : list) {
            if (e != null) {
                if (!e.hasOcred()) {
                    hasTobeOcrd = true;
                    break;
                }
            }
        }
        return hasTobeOcrd;
    }

    /**
     * Source image entities read from the Bundle; may be null when the caller passed only files or
     * text.
     */
    private ArrayList<ImgDaoEntity> mList;

    private TextView mTvTitle;

    private RecyclerView mRvImgs;

    private LinearLayout mLlQq;
    private LinearLayout mLlWx;
    private LinearLayout mLlEmail;
    private LinearLayout mLlDownload;
    private LinearLayout mLlMore;
    private LinearLayout mLlFtp;
    private LinearLayout mLlTim;
    private LinearLayout mLlDd;

    private ShareRadioBtnView mSrivImg;
    private ShareRadioBtnView mSrivPdf;
    private ShareRadioBtnView mSrivTxt;
    private ShareRadioBtnView mSrivWord;
    private ShareRadioBtnView mSrivExcel;
    private XRadioGroup mXRGFileType;
    private LinearLayout mLlWaterMark;

    private ImageView mTvWaterMark;

    private TextView mTvWaterHint;

    private TextView mTvContent;

    /**
     * Created lazily by startOcr and released in onDismiss, which sets them back to null so a
     * later OCR run builds fresh ones.
     */
    private MultImgOcrHelper mMultImgOcrHelper;
    private MaterialDialog mProgressMaterialDialog;
    private LoadPopupWindow mLoadPopupWindow;

    private String mStrTitle;

    /**
     * Text content. When non-empty it switches makeData, finish, checkOcrd and onViewCreated into
     * text mode, in which no images are processed or shown.
     */
    private String mStrContent;
    /**
     * Exist only when the Word radio is visible; mRichEditorAction drives the hidden editor page
     * and mRichEditorCallback receives its exported content.
     */
    private RichEditorAction mRichEditorAction;
    private RichEditorCallback mRichEditorCallback;

    private int type;
    /**
     * Path list taken from DataHolder in onViewCreated; may be null if nothing was stored.
     */
    private ArrayList<String> fileList;
    private ImageView mRenameIv;
    private ImageView fileIconIv;
    private View frView;

    /**
     * Share target of the last shareFileType call, kept so the asynchronous Word export can share
     * to the same target later. The computer button stores null here.
     */
    private SHARE_MEDIA mPathFrom;

    private View downPaddingView;

    @Override
    public void onClick(View v) {
        // The path list is built before the clicked view is checked: processed copies if there are
        // any, raw fileList otherwise. When it ends up empty every button, rename and watermark
        // included, does nothing.
        List<String> listPath = new ArrayList<>();
        if(fileShowList != null && !fileShowList.isEmpty()){
            listPath.addAll(fileShowList) ;
        }else {
            listPath.addAll(fileList) ;
        }
        if(listPath.isEmpty()){
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_bottomshare_title || id == R.id.share_rename_img) {
            String propertyHash = enterprefix + "share_rename";
            if(enterPageName!=null){
                EventClickReportUtil.getInstance().report(enterPageName,propertyHash);
            }
            // The input callback is left empty; the entered name is read from the edit text in
            // onPositive instead.
            MaterialDialogUtils.showInputDialog(getActivity(), "重命名", "对外分享的pdf或txt文件名字")
                    .input(mTvTitle.getText().toString(), "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    })
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String input = dialog.getInputEditText().getText().toString();
                            // Validation runs in order: empty, then ':' present, then length. For
                            // example "a:b" is rejected for the colon, a 33-character name for its
                            // length, while exactly 32 characters is accepted.
                            if (TextUtils.isEmpty(input)) {
                                ToastUtils.showNormal("文件名不能为空");
                                return;
                            } else if (input.contains(":")) {
                                ToastUtils.showNormal("不能包含‘:’等特殊符号");
                                return;
                            }
                            int lengthName=32;
                            if(input.length()>lengthName){
                                ToastUtils.showNormal("不能超过"+lengthName+"个字符");
                                return;
                            }
                            // Only the field and the label change; files get the new name when
                            // they are next shared or saved.
                            mStrTitle = dialog.getInputEditText().getText().toString();
                            mTvTitle.setText(mStrTitle);
                        }
                    })
                    .show();
        } else if (id == R.id.ll_bottomshare_qq) {
            String qq_hash = enterprefix + "share_qq";
            if(enterPageName!=null){
                EventClickReportUtil.getInstance().report(enterPageName,qq_hash);
            }
            // The app check comes before sharing, so a missing client ends in a toast and the menu
            // stays open.
            if (AppAvilibleUtils.isQQClientAvailable(getContext())) {
                shareFileType(listPath, SHARE_MEDIA.QQ);
            } else {
                ToastUtils.showNormal("未安装QQ");
            }
        } else if (id == R.id.ll_bottomshare_wx) {
            String wx_hash = enterprefix + "share_wchat";
            if(enterPageName!=null){
                EventClickReportUtil.getInstance().report(enterPageName,wx_hash);
            }
            if (AppAvilibleUtils.isWeixinAvilible(getContext())) {
                shareFileType(listPath, SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtils.showNormal("未安装微信");
            }
        } else if (id == R.id.ll_bottomshare_email) {
            String email_hash = enterprefix + "share_email";
            if(enterPageName!=null){
                EventClickReportUtil.getInstance().report(enterPageName,email_hash);
            }
            shareFileType(listPath, SHARE_MEDIA.EMAIL);
        } else if (id == R.id.ll_bottomshare_download) {
            // Set before download() so the asynchronous Word export callback saves the result
            // instead of sharing it.
            isdownload = true;
            download(listPath);
        } else if (id == R.id.ll_bottomshare_more) {
            String more_hash = enterprefix + "share_more";
            if(enterPageName!=null){
                EventClickReportUtil.getInstance().report(enterPageName,more_hash);
            }
            shareFileType(listPath, SHARE_MEDIA.MORE);
        } else if (id == R.id.tv_bottomshare_watermark) {
            UMManager.getInstance().onEvent("AD", "AD01-03");
            // Checks run in a fixed order: a registered listener wins and closes the menu; then a
            // free day or VIP status rebuilds the images without the watermark; other users are
            // sent to the VIP page.
            if (removeWaterListener != null) {
                removeWaterListener.bottomShareMenuRemoveWater();
                dismiss();
            } else {
                if (UserInfoController.getInstance().isFreeDay()) {
                    // makeData(false) regenerates every copy without the watermark, replacing the
                    // lists built on resume.
                    makeData(false);
                } else if (!UserInfoController.getInstance().isVip()) {
                    ActivityConfigEntity entity = UserInfoController.getInstance().activeconf();
                    if (entity != null && entity.getData() != null) {
                        entity.getData().getPurchasetips();
                    }
                    // These two entry page names get a different reason text on the VIP page from
                    // all other callers.
                    if (TextUtils.equals("IMGS_2_LONGIMG_LongImgEditActivity", enterPageName) || TextUtils.equals("IMGS_2_LONGIMG_ImgListMakerActivity", enterPageName)) {
                        VipManager.INSTANCE.showVipDetail(VipPageType.other, "拼长图去水印");
                    } else {
                        VipManager.INSTANCE.showVipDetail(VipPageType.other, "去水印");
                    }
                } else {
                    makeData(false);
                }
            }
        } else if (id == R.id.ll_bottomshare_computer) {
            String ftp_hash = enterprefix + "share_ftp";
            if(enterPageName!=null){
                EventClickReportUtil.getInstance().report(enterPageName,ftp_hash);
            }
            // The computer target passes null as the share media, so mPathFrom becomes null for a
            // later Word export.
            shareFileType(listPath, null);
        }
    }

    private void previewPdf() {
        // Builds the PDF from the adapter's current selection under the current title, then closes
        // the menu.
        SubImg2PdfOverseer.toPdf(mStrTitle, mAdapter.getSelectImgDaoEntityList());
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told first; then the progress dialog, popup and OCR helper are released
        // and set to null so nothing keeps running after the menu closes.
        super.onDismiss(dialog);
        if (bottomShareMenuListener != null) {
            bottomShareMenuListener.bottomShareMenuDismiss(this);
        }
        if (null != mProgressMaterialDialog) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            mProgressMaterialDialog = null;
        }
        if (null != mLoadPopupWindow) {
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
        // Every dismiss() goes through dismissAllowingStateLoss, so closing after the activity has
        // saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is made title-less before inflation, and the layout is inflated with no
        // parent; onStart sets the real size and position.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_file_bottom_share, null);
        mTvTitle = (TextView) frView.findViewById(R.id.tv_bottomshare_title);
        mTvTitle.setOnClickListener(this);
        mRenameIv = (ImageView) frView.findViewById(R.id.share_rename_img);
        mRenameIv.setOnClickListener(this);
        mTvContent = (TextView) frView.findViewById(R.id.tv_bottomshare_textcontent);

        mRvImgs = (RecyclerView) frView.findViewById(R.id.rv_bottomshare_imglist);

        // initView creates mAdapter here; its selection listener refers to mSrivImg and mSrivPdf,
        // which are bound further down and are read only when a selection callback arrives.
        initView(mRvImgs);
        mLlQq = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_qq);
        mLlQq.setOnClickListener(this);

        mLlWx = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_wx);
        mLlWx.setOnClickListener(this);

        mLlEmail = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_email);
        mLlEmail.setOnClickListener(this);

        mLlMore = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_more);
        mLlMore.setOnClickListener(this);

        mLlDownload = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_download);
        mLlDownload.setOnClickListener(this);

        downPaddingView = frView.findViewById(R.id.view_pading_down);




        mXRGFileType = (XRadioGroup) frView.findViewById(R.id.xrg_bottomshare_fileType);

        mSrivImg = (ShareRadioBtnView) frView.findViewById(R.id.sriv_bottomshare_img);
        mSrivImg.setShareRadioItemListener(this);

        mSrivPdf = (ShareRadioBtnView) frView.findViewById(R.id.sriv_bottomshare_pdf);
        mSrivPdf.setShareRadioItemListener(this);

        mSrivTxt = (ShareRadioBtnView) frView.findViewById(R.id.sriv_bottomshare_txt);
        mSrivTxt.setShareRadioItemListener(this);

        mSrivWord = (ShareRadioBtnView) frView.findViewById(R.id.sriv_bottomshare_word);
        mSrivWord.setShareRadioItemListener(this);

        mSrivExcel = (ShareRadioBtnView) frView.findViewById(R.id.sriv_bottomshare_excel);
        mSrivExcel.setShareRadioItemListener(this);


        mLlFtp = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_computer);
        mLlFtp.setOnClickListener(this);


        fileIconIv = (ImageView) frView.findViewById(R.id.share_file_icon_iv);


        mLlWaterMark = (LinearLayout) frView.findViewById(R.id.ll_bottomshare_watermark);
        mTvWaterMark = (ImageView) frView.findViewById(R.id.tv_bottomshare_watermark);

        mTvWaterHint = (TextView) frView.findViewById(R.id.tv_watermark_hint);
        // Only the watermark image gets the click listener; its containing layout just has its
        // visibility toggled per type.
        mTvWaterMark.setOnClickListener(this);


        TextView tvCancle = (TextView) frView.findViewById(R.id.tv_bottomshare_cancle);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return frView;
    }

    private void initView(RecyclerView rvImgs) {

        // A single-row horizontal grid, so the thumbnails scroll sideways.
        rvImgs.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mAdapter = new BottomShareMenuImgAdapter();
        mAdapter.setBottomShareMenuImgAdapterListener(new BottomShareMenuImgAdapter.BottomShareMenuImgAdapterListener() {
            @Override
            public void bottomShareMenuImgSelectBack(int currentSelectCount) {
                // At most nine selected images keep the image radio available; a tenth disables
                // it. Either way checkOcrd runs again because the selection changed.
                if (currentSelectCount <= 9) {
                    mSrivImg.setAvaiable(true);
                    mSrivImg.setBoolShowLine(true);
                } else {
                    mSrivImg.setAvaiable(false);
                    mSrivPdf.setBoolShowLine(true);
                }

                checkOcrd();
            }

            @Override
            public void selectPdf2Preview(int size) {
                // Only closes the menu.
                dismiss();
            }
        });
        rvImgs.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is built only while both lists are empty, so returning to this screen, for example
        // from the VIP page, does not reprocess the images.
        if (mImgList.size() <= 0 && fileShowList.isEmpty()) {
            makeData(UserInfoController.getInstance().isShowWater());
        }


        // The VIP limit flag is recomputed on every resume, so radios reflect the current user
        // state; VIP users never get the limit.
        boolean isVipFunction = UserInfoController.getInstance().isVipFunction();
        LogUtils.e("1111", "share 22222 isVipFunction():" + isVipFunction);
        if (UserInfoController.getInstance().isVip()) {
            isVipFunction = false;
        }
        // Skipped when the radios are not bound yet.
        if (mSrivPdf != null) {
            mSrivPdf.setVIPlimit(isVipFunction);
            mSrivTxt.setVIPlimit(isVipFunction);
            mSrivWord.setVIPlimit(isVipFunction);
            mSrivExcel.setVIPlimit(isVipFunction);
        }

    }

    private Window window;

    @Override
    public void onStart() {
        super.onStart();
        // Transparent background, bottom gravity, full screen width and full height, with the
        // bottomDialog window animation.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = getResources().getDisplayMetrics().widthPixels;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here rather than in onCreate; the unchecked casts rely on show()
        // having stored an ArrayList under each key.
        mList = (ArrayList<ImgDaoEntity>) getArguments().getSerializable(DATA_LIST);
        shareTxtcontent = getArguments().getString(DATA_TEXT);
        mStrTitle = getArguments().getString(DATA_TITLE);
        type = getArguments().getInt(INTENT_TYPE);
        isFile = getArguments().getBoolean(INTENT_ISFILE);

        fileList = (ArrayList<String>) DataHolder.getInstance().getData(DATA_FILE_LIST);
        enterPageName = getArguments().getString(ENTERPAGE_NAME);
        enterprefix = getArguments().getString(ENTERPAGE_PREFIX);
        payPrefix = getArguments().getString(ENTERPAGE_PAY_PREFIX);
        // A null prefix becomes "" so event names read "share_qq" instead of "nullshare_qq".
        if (enterprefix == null) {
            enterprefix = "";
        }

        // Text mode hides the thumbnail list and the image and PDF radios, leaving only the
        // text-based formats.
        if (!TextUtils.isEmpty(mStrContent)) {
            mRvImgs.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivPdf.setVisibility(View.GONE);
        } else {
            // Up to nine images enables and checks the image radio; a null list or more than nine
            // disables it.
            if (mList != null && mList.size() <= 9) {
                mSrivImg.setAvaiable(true);
                mSrivImg.setBoolChecked(true);
            } else {
                mSrivImg.setAvaiable(false);
                mSrivPdf.setBoolChecked(false);
            }
        }

        // Strips the characters in dealCharName's set, for example "Scan:01?" becomes "Scan01",
        // before the title is shown or used for file names.
        mStrTitle = dealCharName(mStrTitle);

        mTvTitle.setText(mStrTitle);

        // When the limit flag stays true, the default radio of each type below is left unchecked
        // and the group is cleared, so the user must pick a format.
        boolean isVipFunction = UserInfoController.getInstance().isVipFunction();
        if (UserInfoController.getInstance().isVip()) {
            isVipFunction = false;
        }

        if (type == TYPE_PDF) {
            mSrivPdf.setVisibility(View.VISIBLE);
            mSrivPdf.setBoolChecked(!isVipFunction);
            mSrivTxt.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivExcel.setVisibility(View.GONE);
            mSrivWord.setVisibility(View.GONE);
            if (UserInfoController.getInstance().isVip()) {
                mLlWaterMark.setVisibility(View.GONE);
            } else {
                mLlWaterMark.setVisibility(View.VISIBLE);
            }

            // A PDF made from image entities shows the thumbnails; a PDF without them shows the
            // generic PDF icon.
            if (mList != null && mList.size() > 0) {
                fileIconIv.setVisibility(View.GONE);
                mRvImgs.setVisibility(View.VISIBLE);
                mAdapter.setSelectTag("pdf");
            } else {
                fileIconIv.setVisibility(View.VISIBLE);
                fileIconIv.setImageResource(R.mipmap.ic_share_file_pdf);
            }
        }

        if (type == TYPE_PDF_IMG) {
            mSrivPdf.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.VISIBLE);
            mSrivImg.setBoolChecked(true);
            mLlWaterMark.setVisibility(View.GONE);
            mSrivTxt.setVisibility(View.GONE);
            mSrivExcel.setVisibility(View.GONE);
            mSrivWord.setVisibility(View.GONE);
        }

        // The first raw path is loaded into the icon straight away; finish() later replaces it
        // with the first processed copy once makeData is done.
        if (type == TYPE_IMG){
            mSrivPdf.setVisibility(View.GONE);
            mSrivImg.setBoolChecked(!isVipFunction);
            mSrivImg.setVisibility(View.VISIBLE);

            mSrivTxt.setVisibility(View.GONE);
            mSrivExcel.setVisibility(View.GONE);
            mSrivWord.setVisibility(View.GONE);
            if (UserInfoController.getInstance().isVip()) {
                mLlWaterMark.setVisibility(View.GONE);
            } else {
                mLlWaterMark.setVisibility(View.VISIBLE);
            }

            mRvImgs.setVisibility(View.GONE);
            if(fileList.size() >0){
                fileIconIv.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(fileList.get(0)).into(fileIconIv) ;
            }


        }

        if (type == TYPE_EXCEL) {
            mSrivExcel.setVisibility(View.VISIBLE);
            mSrivExcel.setBoolChecked(!isVipFunction);
            mSrivPdf.setVisibility(View.GONE);
            mSrivTxt.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivWord.setVisibility(View.GONE);
            mLlWaterMark.setVisibility(View.GONE);
            fileIconIv.setVisibility(View.VISIBLE);
            fileIconIv.setImageResource(R.mipmap.ic_share_file_excel);
            mRvImgs.setVisibility(View.GONE);
        }
        if (type == TYPE_TEXT) {
            mSrivTxt.setVisibility(View.VISIBLE);
            mSrivTxt.setBoolChecked(!isVipFunction);
            mSrivPdf.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivExcel.setVisibility(View.GONE);
            mSrivWord.setVisibility(View.GONE);
            mLlWaterMark.setVisibility(View.GONE);
            fileIconIv.setVisibility(View.VISIBLE);
            fileIconIv.setImageResource(R.mipmap.ic_share_file_txt);
            mRvImgs.setVisibility(View.GONE);
        }
        if (type == TYPE_WORD) {
            mSrivTxt.setVisibility(View.GONE);
            mSrivPdf.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivExcel.setVisibility(View.GONE);
            mSrivWord.setVisibility(View.VISIBLE);
            mSrivWord.setBoolChecked(!isVipFunction);
            mLlWaterMark.setVisibility(View.GONE);
            fileIconIv.setVisibility(View.VISIBLE);
            fileIconIv.setImageResource(R.mipmap.ic_share_file_word);
            mRvImgs.setVisibility(View.GONE);
        }

        // Both TXT and Word are offered, with Word checked by default unless the limit flag is
        // set.
        if (type == TYPE_WORD_TEXT) {
            mSrivTxt.setVisibility(View.VISIBLE);
            mSrivWord.setVisibility(View.VISIBLE);
            mSrivWord.setBoolChecked(!isVipFunction);
            mLlWaterMark.setVisibility(View.GONE);
            mSrivPdf.setVisibility(View.GONE);
            mSrivImg.setVisibility(View.GONE);
            mSrivExcel.setVisibility(View.GONE);
            fileIconIv.setVisibility(View.VISIBLE);
            fileIconIv.setImageResource(R.mipmap.ic_share_file_word);
            mRvImgs.setVisibility(View.GONE);
        }

        // The hidden WebView exists only when Word is a choice. The page receives the editor
        // callback under the name "MRichEditor", which its export script uses to send content back
        // to wordExportFileContent.
        if (mSrivWord.getVisibility() == View.VISIBLE) {
            mWebView = new WebView(getActivity());
            mWebView.loadUrl("file:///android_asset/richEditor.html");
            mWebView.setWebChromeClient(new CustomWebChromeClient());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mRichEditorCallback = new MRichEditorCallback(getActivity());
            mWebView.addJavascriptInterface(mRichEditorCallback, "MRichEditor");
            mRichEditorAction = new RichEditorAction(mWebView);
        }


        // Clearing leaves no tag checked, so shareFileType shows its "nothing selected" toast
        // until a radio is picked.
        if (isVipFunction) {
            mXRGFileType.clearCheck();
        }
        // Local save is offered only while the image format is checked; itemClick keeps this in
        // step when the radio changes.
        if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            mLlDownload.setVisibility(View.VISIBLE);
            downPaddingView.setVisibility(View.VISIBLE);
        } else {
            mLlDownload.setVisibility(View.GONE);
            downPaddingView.setVisibility(View.GONE);
        }


    }

    /**
     * Fills the hidden editor once the page reports 100% progress, because the page's JavaScript
     * functions cannot be called before it has loaded.
     */
    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                // evaluateJavascript exists from KITKAT on; older versions run the same call as a
                // "javascript:" URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript("javascript:setPlaceholder('点击输入内容')", null);
                } else {
                    view.loadUrl("javascript:setPlaceholder('点击输入内容')");
                }

                mStrTitle.replace(":", ".");
                if (fileList != null && fileList.size() > 0) {
                    // Content comes from the first path only; a null or empty fileList leaves
                    // shareTxtcontent as it was and shows a toast.
                    shareTxtcontent = DocumentTypesetDataMaker.translateShareContent(fileList.get(0));
                    DocumentTypesetDataMaker.save(mStrTitle, fileList.get(0));
                } else {
                    ToastUtils.showNormal("数据不能为空");
                }
                // Empty content still inserts an empty string, so the editor holds a defined
                // value.
                if (!TextUtils.isEmpty(shareTxtcontent)) {
                    mRichEditorAction.insertHtml(shareTxtcontent);
                } else {
                    mRichEditorAction.insertHtml("");
                    ToastUtils.showNormal("数据不能为空");
                }


            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    }

    /**
     * Content for the Word editor: taken from the DATA_TEXT argument, then overwritten when the
     * page loads and again right before each export.
     */
    private String shareTxtcontent;

    /**
     * Holds the activity given at creation and casts it to Activity when sharing the exported
     * file.
     */
    class MRichEditorCallback extends RichEditorCallback {
        private Context context;

        public MRichEditorCallback(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void wordExportFileContent(String text, String filePath) {
            // Called by the page's export script, on the WebView's JavaScript thread rather than
            // the main thread. The Word branch of shareFileType dismisses right after requesting
            // the export, so this method works only from fields (mStrTitle, isdownload, mPathFrom)
            // and touches no views.
            String path = DocumentTypesetDataMaker.save(mStrTitle, text);
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showNormal("保存失败");
            } else {
                // The saved file is copied into the temp folder under the title, so title "Report"
                // produces "Report.doc" there.
                String pathFile = FileUtils.copyFile(path, FileUtils.LocalPath_TEMP + mStrTitle + ".doc");
                if (isdownload) {
                    // The save folder is joined to the name by plain concatenation, so its path
                    // must end with a separator.
                    FileUtils.copyFile(pathFile, GKConfigController.getInstance().getConfig().getFilesavePath()
                            + new File(pathFile).getName());
                    ToastUtils.showNormal("已经保存到" + GKConfigController.getInstance().getConfig().getFilesavePath());
                } else {
                    List<String> files = new ArrayList<>();
                    files.add(pathFile);
                    NewFileSharer.shareFile((Activity) context, mStrTitle, files, mPathFrom);
                    ReturnInterfaceAdHelper.getInstance().jumpThisTime();
                }
            }
        }

        @Override
        public void notifyFontStyleChange(ActionType actionType, String value) {
        }
    }

    @Override
    public void itemClick(String type) {
        if (mXRGFileType != null) {
            mXRGFileType.setmCheckedTag(type);
        }
        if (fileIconIv != null) {
            // The list and local-save button are hidden for every format first; only "pdf" shows
            // the list again and only "img" shows local save again.
            mRvImgs.setVisibility(View.GONE);
            mLlDownload.setVisibility(View.GONE);
            downPaddingView.setVisibility(View.GONE);
            if ("txt".equals(type)) {
                String property_hash = enterprefix + "share_txt";
                if(enterPageName!=null){
                    EventClickReportUtil.getInstance().report(enterPageName,property_hash);
                }
                fileIconIv.setImageResource(R.mipmap.ic_share_file_txt);
            } else if ("word".equals(type)) {
                String property_hash = enterprefix + "share_word";
                if(enterPageName!=null){
                    EventClickReportUtil.getInstance().report(enterPageName,property_hash);
                }
                fileIconIv.setImageResource(R.mipmap.ic_share_file_word);
            } else if ("excel".equals(type)) {
                String property_hash = enterprefix + "share_excel";
                if(enterPageName!=null){
                    EventClickReportUtil.getInstance().report(enterPageName,property_hash);
                }
                fileIconIv.setImageResource(R.mipmap.ic_share_file_excel);
            } else if ("pdf".equals(type)) {
                String property_hash = enterprefix + "share_pdf";
                if(enterPageName!=null){
                    EventClickReportUtil.getInstance().report(enterPageName,property_hash);
                }
                // PDF from image entities brings back the thumbnails with the pdf select tag;
                // otherwise the generic PDF icon is shown.
                if (mList != null && mList.size() > 0) {
                    fileIconIv.setVisibility(View.GONE);
                    mAdapter.setSelectTag(type);
                    mRvImgs.setVisibility(View.VISIBLE);
                } else {
                    fileIconIv.setVisibility(View.VISIBLE);
                    fileIconIv.setImageResource(R.mipmap.ic_share_file_pdf);
                }

                mTvWaterMark.setVisibility(View.VISIBLE);
                mTvWaterHint.setVisibility(View.VISIBLE);
            }else if ("img".equals(type)) {
                String property_hash = enterprefix + "share_img";
                if(enterPageName!=null){
                    EventClickReportUtil.getInstance().report(enterPageName,property_hash);
                }
                mLlDownload.setVisibility(View.VISIBLE);
                downPaddingView.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void operateClick(String type) {
        // The TXT radio's operate action OCRs every selected image not yet recognised, so text can
        // then be produced.
        if ("txt".equals(type)) {
            //去ocr识别内容
            scanAllOCREntityFromNet();
            UMManager.getInstance().onEvent("AD", "AD01-04");


        } else if ("pdf".equals(type)) {

        }
    }

    @Override
    public void youHaveToPay() {
        // Opens the VIP page only while the fragment is still attached to an activity.
        if (getActivity() != null) {
            VipManager.INSTANCE.showVipDetail(VipPageType.FileBottomShareMenuFragment_youHaveToPay, "分享pdf限制");
        }
    }


    private String enterPageName;
    private String enterprefix;
    private String payPrefix;

    public void shareFileType(List<String> listPath, SHARE_MEDIA share_media) {
        // A checked format is required before anything else, including the path check.
        if (mXRGFileType == null || TextUtils.isEmpty(mXRGFileType.getCheckedRadioButtonTag())) {
            ToastUtils.showNormal("没有选中项!");
            return;
        }
        // Cleared so an asynchronous Word export started here shares instead of saving.
        isdownload = false;
        // Every "!" becomes a space, so "Hi!" turns into "Hi " before it is used as a file name.
        if (mStrTitle.contains("!")) {
            mStrTitle = mStrTitle.replace("!", " ");
        }
        if (listPath == null || listPath.size() <= 0 ) {
            ToastUtils.showNormal("没有选中项");
            return;
        }

        // Stored for the Word export callback, which runs later and shares to this same target.
        mPathFrom = share_media;
        // Image, PDF and Excel are shared at once and then close the menu; jumpThisTime is called
        // after each of these and after the export-callback share.
        if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            UMManager.getInstance().onEvent("SHA", "SHA01-01");
            ImgSharer.shareImg(getActivity(), listPath, share_media);
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            dismiss();
        } else if ("pdf".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            UMManager.getInstance().onEvent("SHA", "SHA01-02");
            SubPdfSharer.sharePdf(getActivity(), mStrTitle, listPath, share_media);
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            dismiss();
        } else if ("txt".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            UMManager.getInstance().onEvent("SHA", "SHA01-03");

                // A non-empty first path is shared as a TXT file directly. Otherwise the user is
                // asked to run OCR first when checkOcrd reports unrecognised images.
                if (!TextUtils.isEmpty(listPath.get(0))) {
                    shareTxt(share_media, listPath.get(0));
                } else {
                    if (checkOcrd()) {
                        MaterialDialogUtils.showBasicDialog(getActivity(), "提示", "含有未识别的内容，请先去识别").positiveText("去识别").negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        scanAllOCREntityFromNet();
                                    }
                                })
                                .show();
                    } else {
                        shareTxt(share_media, listPath.get(0));
                        dismiss();
                    }
                }

        } else if ("word".equals(mXRGFileType.getCheckedRadioButtonTag()) && isFile) {
            NewFileSharer.shareFile(getActivity(), mStrTitle, listPath, share_media);
            dismiss();

        } else if ("word".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            // The export is asynchronous: the page later calls wordExportFileContent, which shares
            // to mPathFrom. The menu is dismissed now, before that callback arrives.
            shareTxtcontent = DocumentTypesetDataMaker.translateShareContent(listPath.get(0));
            mWebView.loadUrl("javascript:wordExport()");
            mStrTitle.replace(":", ".");
            dismiss();
        } else if ("excel".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            NewFileSharer.shareFile(getActivity(), mStrTitle, listPath, share_media);
            ReturnInterfaceAdHelper.getInstance().jumpThisTime();
            dismiss();
        }


    }

    public void download(List<String> listPath) {
        // Unlike shareFileType there is no check for a checked format here; with none checked, no
        // branch matches and nothing happens.
        if (listPath == null || listPath.size() <= 0 ) {
            ToastUtils.showNormal("没有选中项");
            return;
        }

        if ("img".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            // Only the first path is saved to the album, under the current title.
            String path = FileUtils.saveToAblum(getActivity(), listPath.get(0), mStrTitle);
            ToastUtils.showNormal("保存到 " + path);
            dismiss();
        } else if ("pdf".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < listPath.size(); i++) {
                images.add(listPath.get(i));
            }
            // The PDF is built from every path under the title, then copied into the save folder
            // under its own file name, e.g. folder "/docs" with "a.pdf" gives "/docs/a.pdf".
            String file = PdfSharer.makePDf(mStrTitle, listPath);
            String saveFiles = GKConfigController.getInstance().getConfig().getFilesavePath();
            String sname = new File(file).getName();
            saveFiles = new File(saveFiles, sname).getAbsolutePath();
            FileUtils.copyFile(file, saveFiles);
            ToastUtils.showNormal("保存到" + saveFiles);
            dismiss();
        } else if ("txt".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            doSaveTxt(listPath.get(0));

        } else if ("word".equals(mXRGFileType.getCheckedRadioButtonTag()) && isFile) {
            saveFile(listPath.get(0));
        } else if ("word".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            shareTxtcontent = DocumentTypesetDataMaker.translateShareContent(listPath.get(0));
            mWebView.loadUrl("javascript:wordExport()");
            mStrTitle.replace(":", ".");
        } else if ("excel".equals(mXRGFileType.getCheckedRadioButtonTag())) {
            saveExcel(listPath.get(0));
        }
    }

    /**
     * An existing file is renamed to the title when their base names differ, e.g. "/t/abc.txt"
     * with title "Notes" becomes "/t/Notes.txt", then copied to the save folder.
     */
    private void doSaveTxt(String filePath) {
        if (filePath == null) {
            return;
        }
        String title = mStrTitle;
        String txtPath = filePath;
        if (FileUtils.exists(txtPath)) {
            if (!TextUtils.isEmpty(title) && !title.equals(getFileName(new File(txtPath)))) {
                File file = new File(txtPath);
                txtPath = file.getParentFile() + "/" + title + ".txt";
                file.renameTo(new File(txtPath));
            }
            FileUtils.copyFile(txtPath, GKConfigController.getInstance()
                    .getConfig().getFilesavePath() + new File(txtPath).getName());
            ToastUtils.showNormal("已经保存到" + GKConfigController.getInstance().getConfig().getFilesavePath());
        } else {
            // For a path that does not exist, a new TXT is written from the first fileList entry
            // plus a line break, named by the title or a timestamp, with the current watermark
            // flag.
            if (TextUtils.isEmpty(title)) {
                title = TimeUtils.stampToStr_yMdHms2(System.currentTimeMillis());
            }
            if (fileList != null && fileList.size() > 0) {
                String content = fileList.get(0) + "\r\n";
                txtPath = TxtUtils.createTxt(GKConfigController.getInstance()
                        .getConfig().getFilesavePath(), title, content, hasWatermark);

                ToastUtils.showNormal("已经保存到" + txtPath);
            }
        }

    }

    /**
     * Same rename-and-copy flow as doSaveTxt with a ".doc" extension. A path that does not exist
     * is exported through the WebView instead.
     */
    private void saveFile(String filePath) {
        if (filePath == null) {
            return;
        }
        String title = mStrTitle;
        String txtPath = filePath;
        if (FileUtils.exists(txtPath)) {
            if (!TextUtils.isEmpty(title) && !title.equals(getFileName(new File(txtPath)))) {
                File file = new File(txtPath);
                txtPath = file.getParentFile() + "/" + title + ".doc";
                file.renameTo(new File(txtPath));
            }
            FileUtils.copyFile(txtPath, GKConfigController.getInstance()
                    .getConfig().getFilesavePath() + new File(txtPath).getName());
            ToastUtils.showNormal("已经保存到" + GKConfigController.getInstance().getConfig().getFilesavePath());
        } else {
            shareTxtcontent = DocumentTypesetDataMaker.translateShareContent(txtPath);
            mWebView.loadUrl("javascript:wordExport()");
            mStrTitle.replace(":", ".");
        }

    }

    /**
     * The renamed file gets a generated name from NameUtils.createXlsName rather than the title. A
     * path that does not exist is left untouched.
     */
    private void saveExcel(String filePath) {
        if (filePath == null) {
            return;
        }
        String title = mStrTitle;
        String txtPath = filePath;
        if (FileUtils.exists(txtPath)) {
            if (!TextUtils.isEmpty(title) && !title.equals(getFileName(new File(txtPath)))) {
                File file = new File(txtPath);
                txtPath = file.getParentFile() + "/" + NameUtils.createXlsName(System.currentTimeMillis());
                file.renameTo(new File(txtPath));
            }
            FileUtils.copyFile(txtPath, GKConfigController.getInstance()
                    .getConfig().getFilesavePath() + new File(txtPath).getName());
            ToastUtils.showNormal("已经保存到" + GKConfigController.getInstance().getConfig().getFilesavePath());
        }
    }

    /**
     * Returns the part of the name before the first dot: "a.b.txt" gives "a", "abc" gives "abc",
     * and ".txt" gives "".
     */
    public String getFileName(File status) {
        String fileName = null;
        fileName = status.getName().split("\\.")[0];
        return fileName;
    }


    private void shareTxt(SHARE_MEDIA share_media, String path) {
        // An empty path returns without sharing or any message.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        TxtSharer.shartTxtFile(getActivity(), path, mStrTitle, share_media, hasWatermark);
    }

    //  ------------------------ 线程库操作 ------------------------

    public void startRxThread(boolean showDialog, boolean canCancle, String showStr, final BaseActivity.RxBack rxBack) {
        // The progress dialog is built once and reused; later calls only change its title before
        // showing it again.
        if (showDialog) {
            if (null == mProgressMaterialDialog) {
                mProgressMaterialDialog = MaterialDialogUtils
                        .showIndeterminateProgressDialog(this.getActivity(), showStr, true)
                        .cancelable(canCancle)
                        .build();
            } else {
                mProgressMaterialDialog.setTitle(showStr);
            }
            if (null != mProgressMaterialDialog) {
                mProgressMaterialDialog.show();
            }
        }

        // run() executes on a new thread, and its single emitted value is observed on the main
        // thread, where finish() runs.
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (null != rxBack) {
                    rxBack.run();
                }
                // A single onNext is the signal that triggers finish(). An exception in run()
                // never reaches the consumer; it only hides the dialog.
                emitter.onNext(1);
            }
        });

        Consumer<Integer> subscriber = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (null != rxBack) {
                    rxBack.finish();
                }
                MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            }
        };
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    }
                });
    }


    // ---------------------- OCR ----------------------

    public void scanAllOCREntityFromNet() {
        // Collects the selected entities not yet OCR'd; when all are recognised, the empty list
        // makes startOcr return at once.
        ArrayList<ImgDaoEntity> fullList = mAdapter.getSelectImgDaoEntityList();
        ArrayList<ImgDaoEntity> unOcredList = new ArrayList<>();
        for (int i = 0; i < fullList.size(); i++) {
            if (!fullList.get(i).hasOcred()) {
                unOcredList.add(fullList.get(i));
            }
        }
        startOcr(unOcredList);
    }

    public void startOcr(List<ImgDaoEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        // The remaining OCR quota must cover the whole batch, e.g. five images need five remaining
        // uses, or nothing is started.
        if (!UserInfoController.getInstance().carOcrList(list.size())) {
            ToastUtils.showNormal("当前识别剩余次数不足");
            return;
        }
        // Popup and helper are created once and reused across runs until onDismiss releases them;
        // the progress callbacks are attached at that first creation.
        if (null == mLoadPopupWindow) {
            mLoadPopupWindow = LoadPopupWindow.create(getActivity(), frView);
            mLoadPopupWindow.setLoadPopupListener(this);
        }

        if (null == mMultImgOcrHelper) {
            mMultImgOcrHelper = new MultImgOcrHelper(getActivity());
            mMultImgOcrHelper.setMultOcrProgressBack(new MultImgOcrHelper.MultOcrProgressBack() {
                @Override
                public void multOcrStart() {
                    mLoadPopupWindow.show();
                    mLoadPopupWindow.setProgressTitle("开始识别，共 " + mMultImgOcrHelper.getList().size() + " 张");
                    mLoadPopupWindow.showAd();
                }

                @Override
                public void multOcrFinish(int successsize, int errorsize) {
                    mLoadPopupWindow.setProgressTitle("识别完成");
                    mLoadPopupWindow.dismiss();
                    // After completion checkOcrd runs again so the recognised state can be
                    // re-evaluated.
                    ToastUtils.showNormal("识别完成，" + successsize + "张识别成功，" + errorsize + "张识别失败");
                    checkOcrd();
                }

                @Override
                public void multOcrIndexStart(int index, int successcount, int errorcount, int tryfile) {
                    // index is zero-based, so index 0 of a three-image batch reads as image 1 of
                    // 3.
                    mLoadPopupWindow.setProgressTitle("第 " + (index + 1) + " 张，共 " + mMultImgOcrHelper.getList().size() + " 张");
                }

                @Override
                public void multOcrIndexFinish(int index, int successcount, int errorcount, int tryfile, boolean ok) {

                }
            });
        }


        // The list must be set before startOcr so the helper works on this batch and the progress
        // texts count it.
        mMultImgOcrHelper.setList(list);

        mMultImgOcrHelper.startOcr();
    }


    @Override
    public void onLoadPopupCancle() {
        // The popup's cancel stops the running OCR batch.
        mMultImgOcrHelper.cancleOcr();
    }




    //*************************************处理androidDialog兼容问题**********************************************//

    @Override
    public void show(FragmentManager manager, String tag) {

        // The reflective block works on a separate new instance, never on this fragment, and any
        // exception is printed and ignored, so the transaction below always runs.
        try {

            Class<?> clazz = Class.forName("android.support.v4.app.DialogFragment");
            Constructor<?> constructor = clazz.getConstructor();
            Object o = constructor.newInstance();

            Field mDismissed = clazz.getDeclaredField("mDismissed");

            mDismissed.setAccessible(true);
            mDismissed.set(o, false);

            Field mShownByMe = clazz.getDeclaredField("mShownByMe");

            mShownByMe.setAccessible(true);
            mShownByMe.set(o, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();

        ft.add(this, tag);

        // Committing with state loss allowed lets the menu open even after the activity has saved
        // its state, without an exception.
        ft.commitAllowingStateLoss();
    }

    private String dealCharName(String name) {
        // Removes every character in this set, ASCII and full-width punctuation alike; spaces, '-'
        // and '_' survive. "  (Draft) v2  " becomes "Draft v2" after trimming. The name must be
        // non-null, which the show methods ensure.
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;'\\[\\].<>/?~！@#￥%……&*（）——+|{}【】'；：”“’。、？]");
        Matcher matcher = pattern.matcher(name);
        String temp = matcher.replaceAll("");
        return temp.trim();
    }
}
