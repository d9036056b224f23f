/*
 * Shows a plain-text document for preview in the share flow and lets the user edit its body and
 * rename its title before printing, sharing or saving it. initData fills the title and the edit
 * field in one of two ways: from a string passed in the arguments, or by reading a .txt file at a
 * passed path. After that, mStrTitle, mStrPath and mEtContent are the state that every later
 * action reads. print turns the current edit text into a PDF. share and doSave either reuse the
 * file on disk, renaming it to the chosen title, or write a fresh .txt from the edit text.
 * initView must run before initData, because initData writes into the views that initView looks
 * up.
 */
package com.obmeren.base.ui.activity.sharePreview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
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
import java.util.List;

public class PreviewTextFragment extends ShareBaseFragment implements TextWatcher {

    /**
     * Argument keys read in initData. DATA_STR carries the text itself and takes precedence.
     * DATA_PATH is read only when DATA_STR is empty. DATA_TITLE only matters alongside DATA_STR,
     * since the file branch overwrites the title. DATA_SHOW_WATERMARK toggles the watermark label
     * and is also passed to TxtUtils.createTxt.
     */
    public static final String DATA_STR = "data_str";
    public static final String DATA_PATH = "data_path";
    public static final String DATA_TITLE = "data_title";
    public static final String DATA_SHOW_WATERMARK = "show_watermark";

    /**
     * mStrPath is set only in the file branch of initData, and share and doSave rewrite it after
     * renaming the file. mStrTitle is kept without an extension, and .txt is appended wherever a
     * file is named.
     */
    private String mStrTitle, mStrPath, mStrContent;
    private SuffixTextView mStvTitle;
    private EditText mEtContent;
    private TextView mTvWaterMark;
    private boolean isShowWatermark;
    private NestedScrollView mNsvScrollView;
    /**
     * Set only when loading from a path. setTitle uses it to rebuild a title when it is given an
     * empty one.
     */
    private File mFile;

    @Override
    public String getType() {
        // The fully qualified class name serves as this fragment's type string.
        return getClass().getName();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_previewtext;
    }

    @Override
    public void initView() {
        super.initView();
        mNsvScrollView = findViewByID(R.id.nsv_frag_previewtext);
        mNsvScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
        mStvTitle = findViewByID(R.id.stv_frag_previewtext_title);
        mStvTitle.setSuffixStr(".txt");
        mEtContent = findViewByID(R.id.et_frag_previewtext_content);
        mTvWaterMark = findViewByID(R.id.tv_frag_previewtext_watermark);
        // The watermark label always holds TxtUtils.TEXT_WATER; initData only decides whether it
        // is visible.
        mTvWaterMark.setText(TxtUtils.TEXT_WATER);

        mStvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the current title as the input hint, with an empty field.
                // autoDismiss(false) keeps it open so a rejected name can be corrected, which is
                // why each button dismisses it explicitly.
                MaterialDialogUtils.showInputDialog(PreviewTextFragment.this.getActivity(), "重命名PDF文件", "不能包含‘:’等特殊符号，不能超过32个字符。")
                        .input(mStrTitle, "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {

                            }
                        }).positiveText("确定").negativeText("取消").autoDismiss(false).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Checks run in order: empty, contains ':', longer than 32 characters,
                        // then a clash between input + .txt and a name in the
                        // FileUtils.getMinuteTempFile() folder, which is the same folder share
                        // writes new files into. The first failure shows a toast and leaves the
                        // title unchanged.
                        String input = dialog.getInputEditText().getText().toString();
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.showNormal("文件名不能为空");
                            return;
                        }
                        if (input.contains(":")) {
                            ToastUtils.showNormal("不能包含‘:’等特殊符号");
                            return;
                        }
                        if (input.length() > 32) {
                            ToastUtils.showNormal("不能超过32个字符");
                            return;
                        }
                        if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), input + ".txt")) {
                            ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                            return;
                        }

                        // Only the in-memory title and its view change here. The file on disk is
                        // renamed later by share or doSave, which read the title back from
                        // mStvTitle.
                        mStrTitle = input;
                        mStvTitle.setSuffixText(mStrTitle);

                        dialog.dismiss();
                    }
                }).show();
            }
        });

        setListenerToRootView();
    }

    private void setListenerToRootView() {
        // Listens on the window's decor view because showing or hiding the keyboard changes the
        // whole window's layout. Whenever a layout pass finds the keyboard hidden and the edit
        // field still focused, focus is cleared so the field does not keep it after the keyboard
        // is dismissed.
        final View rootView = getActivity().getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        boolean isShow;
                        boolean keyboardShown = SoftKeyboardUtils.isKeyboardShown(rootView);
                        isShow = keyboardShown;
                        if (!isShow) {
                            if (mEtContent.hasFocus()) {
                                mEtContent.clearFocus();;
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();

        // Text passed directly is preferred; DATA_PATH is consulted only when that text is null or
        // empty.
        mStrTitle = getArguments().getString(DATA_TITLE);
        mStrContent = getArguments().getString(DATA_STR);
        isShowWatermark = getArguments().getBoolean(DATA_SHOW_WATERMARK);

        if (!TextUtils.isEmpty(mStrContent)) {
            if (TextUtils.isEmpty(mStrTitle)) {
                // Without a given title, one is cut from the text by NameUtils.max16. Carriage
                // returns and newlines are then stripped so the title fits on one line, e.g. Hi,
                // newline, there becomes Hithere.
                mStrTitle = NameUtils.max16(mStrContent);
            }
            mStrTitle = mStrTitle.replace("\r", "").replace("\n", "");
            mStvTitle.setSuffixText(mStrTitle);
        } else {
            mStrPath = getArguments().getString(DATA_PATH);
            // A ':' in the file name is replaced with '_' by renaming the file itself. Only the
            // name part changes, e.g. /x/a:b.txt becomes /x/a_b.txt, and mStrPath then points to
            // the new path.
            if (mStrPath.contains(":") && FileUtils.exists(mStrPath)) {
                File tempFile = new File(mStrPath);
                String mStrPath2 = tempFile.getParentFile() + "/" + tempFile.getName().replace(":", "_");
                tempFile.renameTo(new File(mStrPath2));
                mStrPath = mStrPath2;
            }
            mFile = new File(mStrPath);

            // The title is the file name up to its first dot, so report.v2.txt gives report. A
            // name starting with a dot gives an empty title.
            String txtFileName = mFile.getName().split("\\.")[0];
            if (!TextUtils.isEmpty(txtFileName)) {
                txtFileName = txtFileName.replace(":", "_");
            }

            mStrTitle = txtFileName;
            mStvTitle.setSuffixText(mStrTitle);

            // Contents are read only when the name ends in txt; otherwise the edit field starts
            // empty.
            mStrContent = getFileContent(mFile);
        }

        mEtContent.setText(mStrContent);
        // setTitle repeats the view update and, if the title is empty, falls back to the loaded
        // file's name.
        setTitle(mStrTitle);

        if (mTvWaterMark != null) {
            if (isShowWatermark) {
                mTvWaterMark.setVisibility(View.VISIBLE);
            } else {
                mTvWaterMark.setVisibility(View.GONE);
            }
        }


    }

    //读取txt文件的文本内容
    private String getFileContent(File file) {
        // Returns an empty string for directories and for names not ending in txt; the check has
        // no dot, so a name such as notatxt also passes. Lines are decoded as UTF-8 and rejoined
        // with '\n', so a file holding a, CRLF, b yields a\nb\n with a trailing newline. On a read
        // error the message is logged and whatever was read so far is returned.
        String content = "";
        if (file.isDirectory())//检查此路径名的文件是否是一个目录(文件夹)
        {
            return content;
        } else {
            if (!file.getName().endsWith("txt"))//不是txt文件则返回空内容
            {
                return content;
            } else {
                try {
                    InputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    // 分行读取
                    while ((line = buffreader.readLine()) != null) {
                        content += line + '\n';
                    }
                    instream.close();// 关闭输入流
                } catch (java.io.FileNotFoundException e) {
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
        // An empty title falls back to the file's name before its first dot, with ':' turned into
        // '_'. With no file loaded, the empty title is kept.
        if (TextUtils.isEmpty(title) && mFile != null) {
            title = mFile.getName().split("\\.")[0];
            if (!TextUtils.isEmpty(title)) {
                title = title.replace(":", "_");
            }
        }

        this.mStrTitle = title;
        mStvTitle.setSuffixText(mStrTitle);
    }

    @Override
    public void print() {
        // The PDF is named after the title and written to FileUtils.Path_Share. Any failure while
        // creating or printing it only shows a toast.
        String fileName = mStrTitle;

        try {
            // Prints the current text of the content field, including edits.
            String mNewFilePath = PdfUtils.createPdfText(FileUtils.Path_Share, fileName + ".pdf", mEtContent.getText().toString());
            PrintUtils.printPdf(getContext(), mNewFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showNormal("传输文件生成失败");
        }
    }

    @Override
    public void addWaterMark(final String floderPath) {
        // Text previews are not watermarked here; for text, the watermark is applied only through
        // the isShowWatermark flag when a new .txt is written.
        ToastUtils.showNormal("文本无法加水印");
    }

    @Override
    public void share(int operateType) {
        // The title is read back from the view, so a rename made in the dialog is picked up. When
        // a file exists at mStrPath, it is renamed in place to title + .txt if the title differs
        // from getFileName of that file, and the file as it is on disk is shared. Otherwise the
        // edit text plus CRLF is written to a new .txt in the getMinuteTempFile folder, with the
        // watermark flag passed through.
        String newPath = mStrPath;

        final String input = mStvTitle.getOriginalText().toString();
        if (FileUtils.exists(mStrPath)) {
            if (!TextUtils.isEmpty(input) && !input.equals(getFileName(new File(mStrPath)))) {

                File oldFile = new File(mStrPath);
                String mStrPath2 = oldFile.getParentFile() + "/" + input + ".txt";
                oldFile.renameTo(new File(mStrPath2));

                newPath = mStrPath2;
                // Keeping mStrPath in step lets the next share or save find the renamed file.
                mStrPath = newPath;
            }
        } else {
            String realTitle = mEtContent.getText().toString() + "\r\n";

            newPath = TxtUtils.createTxt(FileUtils.getMinuteTempFile(), input, realTitle, isShowWatermark);
        }
        List<String> files = new ArrayList<>();
        files.add(newPath);
        toShare("*/*", files);
    }


    @Override
    public void saveToLocal() {
        String title = mStvTitle.getOriginalText().toString();
        // The dialog shows the target save folder. NEUTRAL copies that path to the clipboard and
        // leaves the dialog open, since autoDismiss is off and that branch does not dismiss.
        MaterialDialogUtils.showBasicDialog(getActivity(), "提示", title + ".txt" + " 将会保存在\n" + GKConfigController.getInstance().getConfig().getFilesavePath()).negativeText("取消").positiveText("确定").neutralText("复制文件路径").autoDismiss(false).onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                switch (which) {
                    case NEGATIVE:
                        dialog.dismiss();
                        break;
                    case POSITIVE:
                        doSave();

                        dialog.dismiss();
                        break;
                    case NEUTRAL:
                        //文件路径添加到剪贴板
                        ClipboardUtils.shareToClipboard(GKConfigController.getInstance().getConfig().getFilesavePath());
                        ToastUtils.showNormal("文件路径已保存到剪切板");
                        break;

                }
            }
        }).show();
    }

    private void doSave() {
        // Mirrors share. An existing file is first renamed to the title if needed, then copied
        // into the configured save folder under its own name, e.g. save path /sdcard/Docs/ and
        // title notes give /sdcard/Docs/notes.txt. The save path is joined to the name with no
        // separator added, so it has to end with one.
        String newPath = mStrPath;
        final String input = mStvTitle.getOriginalText().toString();
        if (FileUtils.exists(mStrPath)) {
            if (!TextUtils.isEmpty(input) && !input.equals(getFileName(new File(mStrPath)))) {
                File oldFile = new File(mStrPath);
                String mStrPath2 = oldFile.getParentFile() + "/" + input + ".txt";
                oldFile.renameTo(new File(mStrPath2));
                newPath = mStrPath2;
                mStrPath = newPath;
            }
            String newPath2 = GKConfigController.getInstance().getConfig().getFilesavePath() + new File(newPath).getName();
            FileUtils.copyFile(newPath, newPath2);
            ToastUtils.showNormal("已经保存到" + GKConfigController.getInstance().getConfig().getFilesavePath());
        } else {
            // With no file on disk, an empty title is replaced by a timestamp from TimeUtils. The
            // edit text plus CRLF is then written straight into the save folder, and the toast
            // shows whatever createTxt returns.
            String realTitle = TextUtils.isEmpty(input) ? TimeUtils.stampToStr_yMdHms2(System.currentTimeMillis()) : input;
            String realContent = mEtContent.getText().toString() + "\r\n";
            String toastStr = TxtUtils.createTxt(GKConfigController.getInstance().getConfig().getFilesavePath(), realTitle, realContent, isShowWatermark);

            ToastUtils.showNormal("已经保存到" + toastStr);
        }
    }


    /**
     * The TextWatcher callbacks are empty, so typing triggers nothing here; each action reads
     * mEtContent when it runs.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public ShareBaseFragment getFragment() {
        // Returns itself so callers holding the interface can reach the fragment.
        return this;
    }
}
