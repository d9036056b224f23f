/*
 * Preview screen for text that is about to be shared, saved or printed. initData takes either a
 * text argument or a file path, fills an editable body and a title view shown with a ".txt"
 * suffix, and shows or hides a watermark label. The title can be renamed through a dialog that
 * checks the new name before accepting it. share and doSave use the title and the edited text. If
 * the source file exists, it is renamed to the title and used; otherwise a new txt file is written
 * through TxtUtils. A global layout listener clears the editor's focus once the keyboard closes.
 */
package com.obmeren.base.refactor.ui.activity.sharePreview;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.ui.activity.sharePreview.ShareBaseFragment;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.PrintUtils;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.TxtUtils;
import com.obmeren.base.view.SuffixTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 文本预览界面
 */
public class NewPreviewTextFragment extends ShareBaseFragment implements
        TextWatcher {

    /**
     * Argument keys. DATA_STR takes precedence, and DATA_PATH is read only when that string is
     * empty.
     */
    public static final String DATA_PATH = "data_path";
    public static final String DATA_STR = "data_str";
    public static final String DATA_TITLE = "data_title";
    public static final String DATA_SHOW_WATERMARK = "show_watermark";
    /**
     * Passed unchanged to the share menu in share.
     */
    private String reportName;
    private String sharePrefix;
    private String payPrefix;

    private NestedScrollView mNsvScrollView;
    private SuffixTextView mStvTitle;
    private EditText mEtContent;
    private TextView mTvWaterMark;

    /**
     * Set only on the file-path branch; setTitle falls back to its name when given an empty title.
     */
    private File mFile;
    private String mStrContent;
    /**
     * Null when the content came as a string, in which case the exists checks fail and share and
     * save write a new file.
     */
    private String mStrPath;
    private String mStrTitle;

    private boolean isShowWatermark;

    @Override
    public String getType() {
        return this.getClass().getName();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_previewtext;
    }

    @Override
    public void initView() {
        super.initView();
        mNsvScrollView = (NestedScrollView) findViewByID(R.id.nsv_frag_previewtext);
        mNsvScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        mStvTitle = (SuffixTextView) findViewByID(R.id.stv_frag_previewtext_title);
        mStvTitle.setSuffixStr(".txt");
        mEtContent = (EditText) findViewByID(R.id.et_frag_previewtext_content);
        mTvWaterMark = (TextView) findViewByID(R.id.tv_frag_previewtext_watermark);
        mTvWaterMark.setText(TxtUtils.TEXT_WATER);
        mStvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With autoDismiss off, a rejected name shows a toast and leaves the dialog open.
                // Examples: "a:b" fails the colon check, a 33-character name fails the length
                // check, and a name whose ".txt" file already exists in the minute temp folder is
                // refused.
                MaterialDialogUtils.showInputDialog(getActivity(), "重命名PDF文件",
                        "不能包含‘:’等特殊符号，不能超过32个字符。")
                        .input(mStrTitle, "", new MaterialDialog.InputCallback() {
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
                                String strName = dialog.getInputEditText().getText().toString();
                                if (TextUtils.isEmpty(strName)) {
                                    ToastUtils.showNormal("文件名不能为空");
                                } else if (strName.contains(":")) {
                                    ToastUtils.showNormal("不能包含‘:’等特殊符号");
                                } else if (strName.length() > 32) {
                                    ToastUtils.showNormal("不能超过32个字符");
                                } else if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), strName + ".txt")) {
                                    ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                                } else {
                                    // Only the title changes here; the file itself is renamed
                                    // later, in share or doSave.
                                    mStrTitle = strName;
                                    mStvTitle.setSuffixText(mStrTitle);
                                    dialog.dismiss();
                                }
                            }
                        })
                        .show();
            }
        });
        setListenerToRootView();

    }

    private void setListenerToRootView() {
        // Listens on the window's decor view, so the check runs after every layout pass of the
        // whole screen.
        final View rootView = getActivity().getWindow().getDecorView();
        rootView.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        boolean isShowKeyBoard = SoftKeyboardUtils.isKeyboardShown(rootView);
                        if (!isShowKeyBoard && mEtContent.hasFocus()) {
                            // 隐藏键盘的操作，键盘后收起，光标消失
                            mEtContent.clearFocus();
                        }
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        mStrTitle = getArguments().getString(DATA_TITLE);
        mStrContent = getArguments().getString(DATA_STR);
        isShowWatermark = getArguments().getBoolean(DATA_SHOW_WATERMARK);
        // With text given, the title defaults to NameUtils.max16 of the content, and line breaks
        // are removed so the title stays on one line.
        if (!TextUtils.isEmpty(mStrContent)) {
            if (TextUtils.isEmpty(mStrTitle)) {
                mStrTitle = NameUtils.max16(mStrContent);
            }
            mStrTitle = mStrTitle.replace("\r", "").replace("\n", "");
            mStvTitle.setSuffixText(mStrTitle);
        } else {
            mStrPath = getArguments().getString(DATA_PATH);
            // An existing file whose path contains ':' is renamed in its own folder with ':'
            // replaced by '_'. For example, ".../12:30.txt" becomes ".../12_30.txt", and mStrPath
            // follows the new path.
            if (mStrPath.contains(":")) {
                if (FileUtils.exists(mStrPath)) {
                    File file = new File(mStrPath);
                    String fileName = file.getName().replace(":", "_");
                    String path = file.getParentFile() + "/" + fileName;
                    file.renameTo(new File(path));
                    mStrPath = path;
                }
            }
            mFile = new File(mStrPath);
            String fileName = mFile.getName();
            // Keeps the text before the first dot, so "a.b.txt" gives "a" and ".txt" gives "".
            fileName = fileName.split("\\.")[0];
            if (!TextUtils.isEmpty(fileName)) {
                fileName = fileName.replace(":", "_");
            }
            mStrTitle = fileName;
            mStvTitle.setSuffixText(mStrTitle);
            mStrContent = getFileContent(mFile);
        }
        mEtContent.setText(mStrContent);
        // Repeats the title so an empty one falls back to the file name through setTitle.
        setTitle(mStrTitle);
        if (mTvWaterMark != null) {
            if (isShowWatermark) {
                mTvWaterMark.setVisibility(View.VISIBLE);
            } else {
                mTvWaterMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取文本中的内容
     */
    private String getFileContent(File file) {
        // Returns "" for directories, for names not ending in "txt", and when opening or reading
        // fails. readLine drops line terminators and each line gets "\n" back, so "\r\n" files
        // come back with "\n" endings and a trailing newline.
        String content = "";
        if (!file.isDirectory()) {
            if (file.getName().endsWith("txt")) {
                try {
                    InputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                    instream.close();
                } catch (FileNotFoundException e) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                }
            }
        }
        return content;
    }

    @Override
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title) && mFile != null) {
            title = mFile.getName();
            title = title.split("\\.")[0];
            if (!TextUtils.isEmpty(title)) {
                title = title.replace(":", "_");
            }
        }
        mStrTitle = title;
        mStvTitle.setSuffixText(mStrTitle);
    }

    @Override
    public void print() {
        // Builds a PDF named after the title in the share folder and sends it to the printer; any
        // failure shows a toast.
        String strName = mStrTitle;
        try {
            // The PDF uses the current text of the edit text, including edits.
            String strPDFPath = PdfUtils.createPdfText(FileUtils.Path_Share, strName + ".pdf", mEtContent.getText().toString());
            PrintUtils.printPdf(getContext(), strPDFPath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showNormal("传输文件生成失败");
        }
    }

    @Override
    public void addWaterMark(String path) {
        // Text previews cannot be watermarked here, so this only shows a toast.
        ToastUtils.showNormal("文本无法加水印");
    }

    @Override
    public void share(int from) {
        String strPath = mStrPath;
        String strName = mStvTitle.getOriginalText().toString();
        if (FileUtils.exists(mStrPath)) {
            if (!TextUtils.isEmpty(strName) && !strName.equals(getFileName(new File(mStrPath)))) {
                File file = new File(mStrPath);
                String path = file.getParentFile() + "/" + strName + ".txt";
                file.renameTo(new File(path));
                mStrPath = path;
            }
        } else {
            String content = mEtContent.getText().toString();
            content = content + "\r\n";
            TxtUtils.createTxt(FileUtils.getMinuteTempFile(), strName, content, isShowWatermark);
        }
        ArrayList<String> sdImageItems = new ArrayList<>();
        // The menu gets mStrContent, the text set in initData, both as the content and as the
        // single list entry.
        sdImageItems.add(mStrContent);
        FileBottomShareMenuFragment.showMenuImg((FragmentActivity) SDAppLication.mCurrentActivity, strName, null, mStrContent, sdImageItems, 5, false, reportName, sharePrefix, payPrefix, null);
    }

    @Override
    public void saveToLocal() {
        String strName = mStvTitle.getOriginalText().toString();
        // autoDismiss is off, so copying the path leaves the dialog open; confirm saves and then
        // closes it.
        MaterialDialogUtils.showBasicDialog(getActivity(), "提示",
                strName + ".txt 将会保存在\n" + GKConfigController.getInstance().getConfig().getFilesavePath())
                .negativeText("取消")
                .positiveText("确定")
                .neutralText("复制文件路径")
                .autoDismiss(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        switch (which) {
                            case POSITIVE:
                                doSave();
                                dialog.dismiss();
                                break;
                            case NEGATIVE:
                                dialog.dismiss();
                                break;
                            case NEUTRAL:
                                ClipboardUtils.shareToClipboard(GKConfigController.getInstance().getConfig().getFilesavePath());
                                ToastUtils.showNormal("文件路径已保存到剪切板");
                                break;
                        }
                    }
                })
                .show();
    }

    private void doSave() {
        // Follows the same rename rule as share, then copies the file into the save folder under
        // its own name. Example: source ".../x.txt" with title "y" is renamed to ".../y.txt" and
        // copied as "<save folder>y.txt".
        String strPath = mStrPath;
        String strName = mStvTitle.getOriginalText().toString();
        if (FileUtils.exists(mStrPath)) {
            if (!TextUtils.isEmpty(strName) && !strName.equals(getFileName(new File(mStrPath)))) {
                File file = new File(mStrPath);
                String path = file.getParentFile() + "/" + strName + ".txt";
                file.renameTo(new File(path));
                strPath = path;
                mStrPath = path;
            }
            FileUtils.copyFile(strPath, GKConfigController.getInstance().getConfig().getFilesavePath() + new File(strPath).getName());
            ToastUtils.showNormal("已经保存到" + GKConfigController.getInstance().getConfig().getFilesavePath());
        } else {
            // With no source file, an empty name becomes a timestamp, and the edited text plus
            // "\r\n" is written straight into the save folder.
            if (TextUtils.isEmpty(strName)) {
                long mStamp = System.currentTimeMillis();
                strName = TimeUtils.stampToStr_yMdHms2(mStamp);
            }
            String content = mEtContent.getText().toString();
            content = content + "\r\n";
            String path = TxtUtils.createTxt(GKConfigController.getInstance().getConfig().getFilesavePath(), strName, content, isShowWatermark);
            ToastUtils.showNormal("已经保存到" + path);
        }
    }

    @Override
    public ShareBaseFragment getFragment() {
        return this;
    }

}
