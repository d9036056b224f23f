/*
 * Shows one saved history record and offers edit, delete, share, save-to-local and rename actions
 * on it. launch packs the record and a share flag into the intent. createPresenter reads them back
 * and builds the model and a presenter that receives this activity as its HistoryShowView. A file
 * is shown either as an image in the photo view or in a TBS reader view added to the frame
 * container. For TYPE_IMG_TO_PDF items, the reader engine is first initialized on a background
 * thread when the stored tbs_inited flag is not set. A single progress dialog is created lazily
 * and shared by showProgress, hideProgress and initTbsAndShow.
 */
package com.obmeren.base.ui.mvpPage.historyShow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryShowActivity extends MvpBaseActivity<HistoryShowPresenter> implements HistoryShowView {
    /**
     * Extra keys written by launch and read back in createPresenter, so both sides must use the
     * same constants.
     */
    public static final String ENTITY = "HistoryShowActivity_entity";
    public static final String ISSHARE = "HistoryShowActivity_isShare";
    @BindView(R2.id.pv_historyshow)
    PhotoView pvShow;
    @BindView(R2.id.otv_historyshow_del)
    OperateItemView otvDel;
    @BindView(R2.id.otv_historyshow_share)
    OperateItemView otvShare;
    @BindView(R2.id.otv_historyshow_saveToLocal)
    OperateItemView otvSaveToLocal;
    @BindView(R2.id.toolbar)
    CommonToolBar toolbar;
    /**
     * Built by whichever of showProgress or initTbsAndShow runs first, then reused, so the title
     * is reset on each use.
     */
    private MaterialDialog mProgressMaterialDialog;
    /**
     * Created on first use by showPdfView and handed to TbsUtils.releaseTbsReaderView in
     * onDestroy.
     */
    private TbsReaderView mTbsReaderView;
    @BindView(R2.id.frameComtainer)
    FrameLayout frameComtainer;
    /**
     * Read from the ISSHARE extra, defaulting to false, and passed to the presenter's toEdit.
     */
    private boolean isFromShare;

    /**
     * Same as the three-argument launch with isShare set to false.
     */
    public static void launch(Activity activity, FunctionHistoryEntity entity) {
        launch(activity, entity, false);
    }

    /**
     * The entity is read back with getSerializableExtra and cast, so the stored object must come
     * back as a FunctionHistoryEntity.
     */
    public static void launch(Activity activity, FunctionHistoryEntity entity, boolean isShare) {
        Intent intent = new Intent(activity, HistoryShowActivity.class);
        intent.putExtra(ENTITY, entity);
        intent.putExtra(ISSHARE, isShare);
        activity.startActivity(intent);
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_historyshow;
    }

    /**
     * Toolbar back closes the page, and tapping the title opens the rename dialog.
     */
    @Override
    protected void initView() {
        super.initView();
        //状态栏透明和间距处理
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int position) {
                if (position == CommonToolBar.BACK) {
                    finish();
                } else if (position == CommonToolBar.TITLE) {
                    rename();
                }
            }
        });
    }

    /**
     * finish() only schedules closing, so with no entity this still builds a model around null.
     * HistoryShowModel.getEntity then supplies a fresh empty entity, and delete and rename skip
     * the null.
     */
    @Override
    protected HistoryShowPresenter createPresenter() {
        FunctionHistoryEntity entity = (FunctionHistoryEntity) getIntent().getSerializableExtra(ENTITY);
        isFromShare = getIntent().getBooleanExtra(ISSHARE, false);
        if (entity == null) {
            finish();
        }
        HistoryShowModel model = new HistoryShowModel(entity);
        return new HistoryShowPresenter(model, this, getLifecycle());
    }

    /**
     * One handler serves four buttons; the binding class attaches each one through a debouncing
     * listener.
     */
    @OnClick({R2.id.otv_historyshow_edit, R2.id.otv_historyshow_del
            , R2.id.otv_historyshow_share, R2.id.otv_historyshow_saveToLocal}
    )
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.otv_historyshow_edit) {
            thePresenter.toEdit(isFromShare);
        } else if (id == R.id.otv_historyshow_del) {
            // Deletion happens only after confirmation, and the page closes right after asking the
            // presenter to delete.
            MaterialDialogUtils.showBasicDialog(this, getString(R.string.prompt), "是否要删除该文件")
                    .negativeText(getString(R.string.cancle))
                    .positiveText(getString(R.string.delete))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            thePresenter.delete();
                            finish();
                        }
                    })
                    .show();
        } else if (id == R.id.otv_historyshow_share) {
            thePresenter.share();
        } else if (id == R.id.otv_historyshow_saveToLocal) {
            // The prompt includes the configured save path, so the user sees the destination
            // before confirming.
            MaterialDialogUtils.showBasicDialog(this, getString(R.string.prompt), "文件将会保存到" + GKConfigController.getInstance().getConfig().getFilesavePath())
                    .negativeText(getString(R.string.cancle))
                    .positiveText(getString(R.string.save))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            thePresenter.saveToLocal();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void setToolbarTitle(String msg) {
        if (toolbar != null) {
            toolbar.setTitle(msg);
        }
    }

    @Override
    public void showRemoveWater() {
    }

    @Override
    public void showTitle(String pageNumber, String title) {
        toolbar.setTitle(pageNumber);
    }

    @Override
    protected void initData() {
        super.initData();

        thePresenter.start();

    }

    @Override
    public void showPdf(String localPath) {

        // For TYPE_IMG_TO_PDF items, the stored tbs_inited flag (false when unset) decides between
        // opening directly and initializing the engine first. Other types open directly.
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMG_TO_PDF) {
            if ((Boolean) SharedPreferencesHelper.getInstance().get("tbs_inited", false)) {
                showPdfView(localPath);
            } else {
                initTbsAndShow(localPath);
            }
        } else {
            showPdfView(localPath);
        }
    }

    @Override
    public void showImg(String localPath) {
        pvShow.setVisibility(View.VISIBLE);
        pvShow.setImageURI(Uri.parse(localPath));
    }

    @Override
    public void showProgress(String msg) {
        // Built only on the first call, using that call's message. Later calls only retitle the
        // dialog and show it again.
        if (mProgressMaterialDialog == null) {
            mProgressMaterialDialog = MaterialDialogUtils
                    .showIndeterminateProgressDialog(this, msg, true)
                    .cancelable(true)
                    .build();
        }
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.setTitle(msg);
            mProgressMaterialDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTbsReaderView is still null here if no file was ever opened.
        TbsUtils.releaseTbsReaderView(mTbsReaderView);

    }

    @Override
    public void setData(List<String> data) {
        // Only the first path is used. A null or empty list, an empty path or a missing file all
        // end in the invalid-image toast; a valid path follows the same TBS branching as showPdf.
        if (data != null && data.size() > 0) {
            String imgPath = data.get(0);
            if (!TextUtils.isEmpty(imgPath) && FileUtils.exists(imgPath)) {
                if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMG_TO_PDF) {
                    if ((Boolean) SharedPreferencesHelper.getInstance().get("tbs_inited", false)) {
                        showPdfView(imgPath);
                    } else {
                        initTbsAndShow(imgPath);
                    }
                } else {
                    showPdfView(imgPath);
                }
            } else {
                ToastUtils.showNormal(getString(R.string.invalid_img));
            }
        } else {
            ToastUtils.showNormal(getString(R.string.invalid_img));
        }
    }

    /**
     * The reader view is created once, sized to SDAppLication's stored screen width and height,
     * using its stored current activity and empty init callbacks. It is added filling the frame
     * container before the file is opened, so nothing opens if the container is not bound.
     */
    private void showPdfView(String localPath) {
        if (null == mTbsReaderView) {
            mTbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity, SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean b) {
                }
            });
        }
        mTbsReaderView.setBackgroundColor(ContextCompat.getColor(this, R.color.useRed));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (null != frameComtainer) {
            frameComtainer.addView(mTbsReaderView, layoutParams);

            TbsUtils.openFile(mTbsReaderView, localPath);

        }
    }

    /**
     * The input is pre-filled with the current toolbar title. autoDismiss(false) keeps the dialog
     * open after a rejected name so the user can correct it, which is why both buttons dismiss
     * explicitly.
     */
    private void rename() {
        MaterialDialogUtils.showInputDialog(this, "重命名PDF文件", "不能包含‘:’等特殊符号，不能超过32个字符。")
                .input(toolbar.getTitle(), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String pdfName = dialog.getInputEditText().getText().toString();

                        // Checks stop at the first failure, in order: empty, contains ':', longer
                        // than 32 characters, then name clash. Example: "a:b" stops at the colon
                        // check, while "report" goes on to test "report.pdf".
                        if (TextUtils.isEmpty(pdfName)) {
                            ToastUtils.showNormal("文件名不能为空");
                            return;
                        }
                        if (pdfName.contains(":")) {
                            ToastUtils.showNormal("不能包含‘:’等特殊符号");
                            return;
                        }
                        if (pdfName.length() > 32) {
                            ToastUtils.showNormal("不能超过32个字符");
                            return;
                        }
                        // The candidate name gets ".pdf" appended and is checked against the
                        // location from FileUtils.getMinuteTempFile().
                        if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), pdfName + ".pdf")) {
                            ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                            return;
                        }
                        // The toolbar shows the new name before the presenter is told to rename.
                        toolbar.setTitle(pdfName);
                        thePresenter.rename(pdfName);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Reuses or builds the shared progress dialog and runs TbsUtils.initSync on a new thread. It
     * opens the file each time the view-init callback emits. The subscription result is not kept,
     * which the CheckResult suppression allows.
     */
    @SuppressLint("CheckResult")
    public void initTbsAndShow(String filePath) {
        if (mProgressMaterialDialog == null) {
            mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(HistoryShowActivity.this, "首次使用PDF需要初始化请耐心等待", true)
                    .cancelable(true)
                    .build();
        } else {
            mProgressMaterialDialog.setTitle("首次使用需要初始化请耐心等待");
        }
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.show();
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {

                TbsUtils.initSync(new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                        LogUtils.e("dev-tbs", "onCoreInitFinished  ");
                    }

                    @Override
                    public void onViewInitFinished(boolean b) {
                        LogUtils.e("dev-tbs", "onViewInitFinished  b:" + b);
                        // Emits whatever b is, so the file is opened even when view init reports
                        // false.
                        emitter.onNext(1);
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    // observeOn(mainThread) delivers here on the UI thread whatever thread the
                    // callback fired on, so adding the view and dismissing the dialog are allowed.
                    @Override
                    public void accept(Integer value) throws Exception {
                        ///////主线程
                        showPdfView(filePath);

                        if (mProgressMaterialDialog != null) {
                            mProgressMaterialDialog.dismiss();
                        }
                    }
                });

    }

}
