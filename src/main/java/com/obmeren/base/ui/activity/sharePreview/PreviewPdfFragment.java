/*
 * Shows a PDF inside a TbsReaderView and lets the user rename, watermark, print, share or save it.
 * initData reads the path and title arguments, replaces ':' in the source file name with '_', and
 * calls showPDF. showPDF goes through initPdfView: the X5 kernel is initialized on a new thread,
 * and the reader view is then attached and opened on the main thread. Two paths are tracked:
 * mSrcPath is the original file and mShowPath is the file on screen, which may be watermarked.
 * share and doSave rename the shown file to mStrTitle and move mSrcPath along when both point to
 * the same file. Subscriptions collect in mDisposables, which onDestroy disposes together with the
 * dialog and the reader view.
 */
package com.obmeren.base.ui.activity.sharePreview;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.utils.ClipboardUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.PrintUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.SuffixTextView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享预览
 */
public class PreviewPdfFragment extends ShareBaseFragment {
    /**
     * Argument keys read in initData: DATA_PATH holds the source PDF path and DATA_TITLE holds the
     * initial title, which may be empty.
     */
    public static final String DATA_PATH = "data_path";
    public static final String DATA_TITLE = "data_title";
    /**
     * Title without the ".pdf" suffix; it is written by setTitle and afterTextChanged, and share
     * and doSave use it as the target file name.
     */
    private String mStrTitle;
    private String mShowPath;//显示的pdf,即添加水印后
    private String mSrcPath;//源pdf
    private SuffixTextView mStvTitle;
    /**
     * One progress dialog is shared by kernel initialization and watermarking; each caller changes
     * its title before showing it.
     */
    private MaterialDialog mProgressMaterialDialog;
    private TextView mTvPage;
    /**
     * Created lazily once in showPdfView and reused for every later file; it is released in
     * onDestroy.
     */
    private TbsReaderView mTbsReaderView;
    /**
     * Source file, reassigned after the ':' rename so that the fallback title in setTitle comes
     * from the current name.
     */
    private File mFile;
    private FrameLayout mFlContainer;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public String getType() {
        // The class name serves as the type key.
        return getClass().getName();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_previewpdf;
    }

    @Override
    public void initView() {
        super.initView();
        mStvTitle = findViewByID(R.id.stv_frag_previewpdf_title);
        mFlContainer = findViewByID(R.id.fl_frag_previewpdf_content);
        mTvPage = findViewByID(R.id.tv_pdfpreAct_imgnum);
        mStvTitle.setSuffixStr(".pdf");
        mStvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoDismiss(false) keeps the dialog open after a rejected name, so only the
                // negative button or a valid positive input closes it.
                MaterialDialogUtils.showInputDialog(getActivity(), "重命名PDF文件",
                        "不能包含‘:’等特殊符号，不能超过32个字符。")
                        .input(mStrTitle, "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                            }
                        }).positiveText("确定")
                        .negativeText("取消").autoDismiss(false)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The text is read directly from the input field when the positive
                                // button is pressed; the onInput callback does nothing.
                                String newTitle = dialog.getInputEditText().getText().toString();
                                // Checks run in order: empty, then ':', then more than 32
                                // characters. For example, "a:b" fails at the second check before
                                // its length is considered.
                                if (TextUtils.isEmpty(newTitle)) {
                                    ToastUtils.showNormal("文件名不能为空");
                                } else if (newTitle.contains(":")) {
                                    ToastUtils.showNormal("不能包含‘:’等特殊符号");
                                } else if (newTitle.length() > 32) {
                                    ToastUtils.showNormal("不能超过32个字符");
                                } else {
                                    //检查重命名
                                    if (FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(),
                                            newTitle + ".pdf")) {
                                        setTitle(newTitle);
                                        dialog.dismiss();
                                    } else {//否则显示吐司
                                        ToastUtils.showNormal("本轮分享已有相同名字文件，" +
                                                "为避免第三方软件有缓存，请使用其他名字");
                                    }
                                }
                            }
                        }).show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mSrcPath = getArguments().getString(DATA_PATH);
        mStrTitle = getArguments().getString(DATA_TITLE);
        mFile = new File(mSrcPath);
        if (mFile.exists()) {
            // 文件名中的':'替换为'_'
            if (mSrcPath.contains(":") && FileUtils.exists(mSrcPath)) {
                File file = new File(mSrcPath);
                String newName = file.getParentFile() + "/" + file.getName().replace(":", "_");
                file.renameTo(new File(newName));
                mSrcPath = newName;
            }
            mFile = new File(mSrcPath);
            showPDF(mSrcPath);
        }
        // Runs even when the file does not exist, so an empty title still falls back to the name
        // of mFile.
        setTitle(mStrTitle);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps mStrTitle in step with text typed into the title view.
        mStrTitle = s.toString();
    }

    private void showPDF(String pdfPath) {
        // Stores the path that showPdfView will open, then restarts the load sequence.
        mShowPath = pdfPath;
        initPdfView();
    }

    /**
     * 首次加载将初始化放到子线程，显示时间长
     */
    private void initPdfView() {
        if (mProgressMaterialDialog == null) {
            mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getActivity(), "首次使用PDF需要初始化请耐心等待", true)
                    .cancelable(true).build();
        } else {
            // Reuses the dialog when watermarking created it earlier and only changes its title.
            mProgressMaterialDialog.setTitle("首次使用需要初始化请耐心等待");
        }
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.show();
        }
        Observable<Integer> flowable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                // Runs on the thread given by subscribeOn, a new thread. The emitter is driven
                // from the init callback, not from the return of subscribe.
                TbsUtils.initSync(new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                    }

                    @Override
                    public void onViewInitFinished(boolean arg0) {
                        // x5内核初始化完成的回调，为true表示x5内核加载成功
                        if (arg0) {
                                    // A temporary reader view opens the name "pdf.pdf" and is
                                    // released before the item is emitted. It is separate from
                                    // mTbsReaderView.
                                    TbsReaderView tbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity,
                                            SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
                                                @Override
                                                public void onCoreInitFinished() {

                                                }

                                                @Override
                                                public void onViewInitFinished(boolean b) {

                                                }
                                            });
                                    TbsUtils.openFile(tbsReaderView, "pdf.pdf");
                                    TbsUtils.releaseTbsReaderView(tbsReaderView);
                            e.onNext(1);
                        }
                    }
                });
            }
        });
        Consumer<Integer> subscriber = new Consumer<Integer>() {
            @Override
            public void accept(Integer aLong) throws Exception {
                // Runs on the main thread because of observeOn, so view changes are allowed here.
                showPdfView();
                MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            }
        };
        // subscribeOn(newThread) moves initialization off the UI thread, and observeOn brings the
        // result back to it.
        mDisposables.add(flowable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    //打开pdf
    private void showPdfView() {
        // Created only on the first call; later calls reuse the same view for the new mShowPath.
        if (mTbsReaderView == null) {
            mTbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity,
                    SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
                        @Override
                        public void onCoreInitFinished() {

                        }

                        @Override
                        public void onViewInitFinished(boolean b) {

                        }
                    });
        }
        mTbsReaderView.setBackgroundColor(ContextCompat.getColor(getActivity(),
                R.color.useRed));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Without this check, a second call would add a view that already has a parent, which
        // addView rejects.
        if (mTbsReaderView.getParent() == null) {
            mFlContainer.addView(mTbsReaderView, layoutParams1);
        }
        // Opens whatever mShowPath currently holds: either the source file or the latest
        // watermarked result.
        TbsUtils.openFile(mTbsReaderView, mShowPath);
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {//空 用原有
            // Uses the file name up to its first dot. For example, "scan.v2.pdf" gives "scan".
            title = mFile.getName().split("\\.")[0];
            if (!TextUtils.isEmpty(title)) {
                title = title.replace(":", "_");
            }
        }
        mStrTitle = title;
        mStvTitle.setSuffixText(mStrTitle);
    }

    @Override
    public void print() {
        // Prints the shown file, so a watermarked version is printed when one is on screen.
        PrintUtils.printPdf(getContext(), mShowPath);
    }

    @Override
    public void addWaterMark(final String waterMarkStr) {
        if (TextUtils.isEmpty(waterMarkStr)) {
            // An empty watermark returns the preview to the unmarked source file.
            showPDF(mSrcPath);
        } else {
            if (mProgressMaterialDialog == null) {
                mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getActivity(), "正在添加水印...", true)
                        .build();
            } else {
                mProgressMaterialDialog.setTitle("正在添加水印...");
            }
            if (mProgressMaterialDialog != null) {
                mProgressMaterialDialog.show();
            }
            mDisposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                    // Watermarks the source file. The result path becomes the new
                    // mShowPath through showPDF.
                    emitter.onNext(PdfUtils.addMaterMark(mSrcPath, waterMarkStr));
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            // The result path replaces mShowPath through showPDF, which reruns
                            // initPdfView and reopens the reader view.
                            showPDF(s);
                            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // If watermarking fails, mShowPath is left unchanged and the previous
                            // file stays shown.
                            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                            ToastUtils.showNormal("添加水印失败");
                        }
                    }));
        }
    }

    /**
     * 执行分享
     */
    @Override
    public void share(int platformStr) {
        String newPath = mShowPath;
        String newName = mStrTitle;
        // Renames only when a title is set and differs from the current file name. For example,
        // mStrTitle "notes" with mShowPath ".../scan.pdf" gives the path returned by renameFile.
        if (!TextUtils.isEmpty(newName) && !newName.equals(getFileName(new File(mShowPath)))) {
            newPath = FileUtils.renameFile(mShowPath, newName);
        }
        List<String> paths = new ArrayList<>();
        paths.add(newPath);
        toShare("application/pdf", paths);
        // If the source was the shown file, the rename moved it, so mSrcPath must follow or a
        // later empty watermark would reopen a path that is gone.
        if (mShowPath.equals(mSrcPath)) {
            mSrcPath = newPath;
        }
        mShowPath = newPath;
    }

    /**
     * 保存到本地
     */
    @Override
    public void saveToLocal() {
        MaterialDialogUtils.showBasicDialog(getActivity(), "提示",
                mStrTitle + ".pdf" + " 将会保存在\n" +
                        GKConfigController.getInstance().getConfig().getFilesavePath())
                .negativeText("取消")
                .positiveText("确定").neutralText("复制文件路径")
                .autoDismiss(false)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Because autoDismiss is false, the neutral button copies the path and
                        // keeps the dialog open, while the positive and negative buttons dismiss
                        // it.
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
                        }
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        // The dialog is hidden before disposal so that no window outlives the fragment.
        if (mProgressMaterialDialog != null) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            mProgressMaterialDialog = null;
        }
        // Disposal stops pending init or watermark callbacks from touching views after
        // destruction.
        mDisposables.dispose();
        TbsUtils.releaseTbsReaderView(mTbsReaderView);
        super.onDestroy();
    }

    private void doSave() {
        //另存到sd卡指定路径上
        String newPath = mShowPath;
        String newName = mStrTitle;
        //如果名字一样，则无需更改，放过，否则重命名
        if (!TextUtils.isEmpty(newName) && !newName.equals(getFileName(new File(mShowPath)))) {
            newPath = FileUtils.renameFile(mShowPath, newName);
        }
        if (mShowPath.equals(mSrcPath)) {
            mSrcPath = newPath;
        }
        mShowPath = newPath;
        // The destination is the save path joined directly to the file name, so the configured
        // path must end with a separator.
        FileUtils.copyFile(newPath, GKConfigController.getInstance().getConfig().getFilesavePath() + new File(newPath).getName());
        ToastUtils.showNormal("已经保存到" + GKConfigController.getInstance().getConfig().getFilesavePath());
    }

    @Override
    public ShareBaseFragment getFragment() {
        // Returns this fragment itself as the ShareBaseFragment.
        return this;
    }
}
