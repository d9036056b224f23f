/*
 * Shows one saved PDF history entry in a TbsReaderView and offers edit, delete, share,
 * save-to-local, rename and a watermark tip. launch() packs the entity and a share flag into the
 * intent, and createPresenter() reads them back and wraps the entity in a HistoryShowModel.
 * initData() then starts the presenter. When the current app item type is 1030 and the
 * "tbs_inited" preference is not true, the reader engine is first initialised on a new thread
 * behind a progress dialog; otherwise the file opens at once. The reader view is created lazily,
 * placed in frameComtainer and released in onDestroy().
 */
package com.obmeren.base.refactor.ui.mvpPage.historyShow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.historyShow.HistoryShowModel;
import com.obmeren.base.ui.mvpPage.historyShow.HistoryShowView;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.photoview.PhotoView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewPdfHistoryShowActivity extends MvpBaseActivity<NewPdfHistoryShowPresenter> implements HistoryShowView {
    /**
     * Intent extra keys shared by launch() and createPresenter(); the entity travels as a
     * Serializable extra.
     */
    public static final String ENTITY = "HistoryShowActivity_entity";
    public static final String ISSHARE = "HistoryShowActivity_isShare";
    @BindView(R.id.otv_historyshow_share)
    OperateItemView otvShare;
    @BindView(R.id.otv_historyshow_del)
    OperateItemView otvDel;
    @BindView(R.id.otv_historyshow_saveToLocal)
    OperateItemView otvSaveToLocal;
    @BindView(R.id.pvShow)
    PhotoView pvShow;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.removeWaterTv)
    TextView removeWaterTv;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.frame_comtainer)
    FrameLayout frameComtainer;

    /**
     * Opens the page in non-share mode.
     */
    public static void launch(Activity activity, FunctionHistoryEntity entity) {
        launch(activity, entity, false);
    }

    public static void launch(Activity activity, FunctionHistoryEntity entity, boolean isShare) {
        Intent intent = new Intent(activity, NewPdfHistoryShowActivity.class);
        intent.putExtra(ENTITY, entity);
        intent.putExtra(ISSHARE, isShare);
        activity.startActivity(intent);
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_new_pdf_historyshow;
    }

    /**
     * Read from the ISSHARE extra in createPresenter() and passed to both toEdit() calls.
     */
    private boolean isFromShare;
    /**
     * Created once by showPdfView() and released in onDestroy(); it stays null if no file was
     * shown.
     */
    private TbsReaderView mTbsReaderView;

    @Override
    protected void initView() {
        super.initView();
        // Sets a transparent status bar over a white status view with dark icons.
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        EventClickReportUtil.getInstance().report("IMG_TO_PDF_NewPdfHistoryShowActivity", "expose");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventClickReportUtil.getInstance().report("IMG_TO_PDF_NewPdfHistoryShowActivity", "rename");
                rename();
            }
        });
        removeWaterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventClickReportUtil.getInstance().report("IMG_TO_PDF_NewPdfHistoryShowActivity", "remove_water");
                showWatermakeTip();
            }
        });
    }

    @Override
    protected NewPdfHistoryShowPresenter createPresenter() {
        FunctionHistoryEntity entity = (FunctionHistoryEntity) getIntent().getSerializableExtra(ENTITY);
        // The share flag defaults to false when the extra is absent.
        isFromShare = getIntent().getBooleanExtra(ISSHARE, false);
        if (entity == null) {
            finish();
        }
        HistoryShowModel model = new HistoryShowModel(entity);
        return new NewPdfHistoryShowPresenter(model, this, getLifecycle());
    }

    @OnClick({R.id.otv_historyshow_edit, R.id.otv_historyshow_del, R.id.otv_historyshow_share, R.id.otv_historyshow_saveToLocal})
    void onClick(View view) {
        // Edit and share report the click and go straight to the presenter; delete and save ask
        // for confirmation first.
        switch (view.getId()) {
            case R.id.otv_historyshow_edit://编辑
                EventClickReportUtil.getInstance().report("IMG_TO_PDF_NewPdfHistoryShowActivity", "edit");
                thePresenter.toEdit(isFromShare);
                break;
            case R.id.otv_historyshow_del://删除
                MaterialDialogUtils.showBasicDialog(this, getString(R.string.prompt), "是否要删除该文件")
                        .negativeText(getString(R.string.cancle))
                        .positiveText(getString(R.string.delete))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The page closes right after the delete, so it never keeps
                                // showing a removed entry.
                                thePresenter.delete();
                                finish();
                            }
                        }).show();
                break;
            case R.id.otv_historyshow_share://分享
                EventClickReportUtil.getInstance().report("IMG_TO_PDF_NewPdfHistoryShowActivity", "share");
                thePresenter.share();
                break;
            case R.id.otv_historyshow_saveToLocal://保存
                // The confirmation names the configured save folder, which is read when the dialog
                // opens.
                MaterialDialogUtils.showBasicDialog(this, getString(R.string.prompt),
                        "文件将会保存到" + GKConfigController.getInstance().getConfig().getFilesavePath())
                        .negativeText(getString(R.string.cancle))
                        .positiveText(getString(R.string.save))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                thePresenter.saveToLocal();
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            titleTv.setText(title);
        }
    }

    @Override
    public void showTitle(String title, String subpathTitle) {
        titleTv.setText(title);
    }


    @Override
    protected void initData() {
        super.initData();
        thePresenter.start();
    }

    @Override
    public void showPdf(String allpath) {
        // Uses the same routing as setData(). For type 1030 the "tbs_inited" preference defaults
        // to false, so until it is stored as true the engine is initialised before the file opens.
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1030) {
            Boolean inited = (Boolean) SharedPreferencesHelper.getInstance().get("tbs_inited", false);
            if (inited) {
                showPdfView(allpath);
            } else {
                initTbsAndShow(allpath);
            }
        } else {
            showPdfView(allpath);
        }

    }

    @Override
    public void showImg(String path) {
        pvShow.setVisibility(View.VISIBLE);
        // Makes the PhotoView visible and loads the given path into it as a URI.
        pvShow.setImageURI(Uri.parse(path));
    }

    private MaterialDialog mProgressMaterialDialog;

    @Override
    public void showProgress(String title) {
        // The dialog is built once and reused: later calls only change its title and show it
        // again. initTbsAndShow() shares the same instance.
        if (mProgressMaterialDialog == null) {
            mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, title, true)
                    .cancelable(true).build();
        }
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.setTitle(title);
            mProgressMaterialDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.dismiss();
        }
    }

    private void showWatermakeTip() {
        MaterialDialogUtils.showBasicDialog(NewPdfHistoryShowActivity.this, "提示",
                "已保存文件无法去除水印，请点击编辑按钮重新生成文件，如已去除水印请忽略本提示")
                .positiveText("忽略")
                .negativeText("编辑")
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the negative button, labelled as edit, acts here. Members go to
                        // editing, and others get a toast and the membership screen; the positive
                        // button just closes the dialog.
                        if (which == DialogAction.NEGATIVE) {
                            EventClickReportUtil.getInstance().report("IMG_TO_PDF_NewPdfHistoryShowActivity", "water_edit");
                            if (UserInfoController.getInstance().isVip()) {
                                thePresenter.toEdit(isFromShare);
                            } else {
                                ToastUtils.showNormal("去水印是会员特权，您可以通过成为会员获得此特权。");
                                applogo();
                            }
                        }
                    }
                })
                .show();
    }

    private void applogo() {
        ActivityConfigEntity activityEntity = UserInfoController.getInstance().activeconf();
        if (activityEntity != null && activityEntity.getData() != null) {
            activityEntity.getData().getPurchasetips();
        }
        // Opens the membership purchase screen with this page's tag as the source.
        GetVipWindowActivity.launchActivity(this,
                "BaseGetOrRenewVipActivity_type_times", "IMG_TO_PDF_NewPdfHistoryShowActivity", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the reader view created by showPdfView(); the field is passed even when it is
        // still null.
        TbsUtils.releaseTbsReaderView(mTbsReaderView);
    }

    @Override
    public void setData(List<String> paths) {
        // Only the first path is shown. A null or empty list, an empty first path or a missing
        // file all end in the same invalid-image toast.
        if (paths != null && paths.size() > 0) {
            String allpath = paths.get(0);
            if (TextUtils.isEmpty(allpath) || !FileUtils.exists(allpath)) {
                ToastUtils.showNormal(getString(R.string.invalid_img));
                return;
            }
            // Mirrors showPdf(): type 1030 waits for the engine on first use, and every other type
            // opens directly.
            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1030) {
                Boolean inited = (Boolean) SharedPreferencesHelper.getInstance().get("tbs_inited", false);
                if (inited) {
                    showPdfView(allpath);
                } else {
                    initTbsAndShow(allpath);
                }
            } else {
                showPdfView(allpath);
            }
        } else {
            ToastUtils.showNormal(getString(R.string.invalid_img));
        }
    }

    @Override
    public void showRemoveWater() {
        showWatermakeTip();
    }

    private void showPdfView(String allpath) {
        // The reader is built once, using the current activity and the full screen size; its init
        // callbacks are left empty.
        if (mTbsReaderView == null) {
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
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Without the container the method returns before opening the file, so nothing is
        // displayed.
        if (frameComtainer != null) {
            frameComtainer.addView(mTbsReaderView, lp);
        } else {
            return;
        }
        // The file is opened only after the reader has been attached to the container.
        TbsUtils.openFile(mTbsReaderView, allpath);
    }

    private void rename() {
        // The input is prefilled with the current title. The input callback is empty because the
        // positive button reads the field directly.
        MaterialDialogUtils.showInputDialog(this, "重命名PDF文件", "不能包含‘:’等特殊符号，不能超过32个字符。")
                .input(titleTv.getText().toString(), "", new MaterialDialog.InputCallback() {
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
                    // Because autoDismiss is off, each failed check returns with the user's text
                    // still in place; the negative button and a successful save dismiss the dialog
                    // explicitly.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String name = dialog.getInputEditText().getText().toString();
                        // Checks run in order: empty, contains ':', then longer than 32
                        // characters. For example, a 33-character name is rejected and a
                        // 32-character one passes.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showNormal("文件名不能为空");
                            return;
                        } else if (name.contains(":")) {
                            ToastUtils.showNormal("不能包含‘:’等特殊符号");
                            return;
                        } else if (name.length() > 32) {
                            ToastUtils.showNormal("不能超过32个字符");
                            return;
                        }
                        // The name is checked with ".pdf" appended, for example "report" as
                        // "report.pdf", against the minute temp folder.
                        if (!FileUtils.checkNameAvailable(FileUtils.getMinuteTempFile(), name + ".pdf")) {
                            ToastUtils.showNormal("本轮分享已有相同名字文件，为避免第三方软件有缓存，请使用其他名字");
                            return;
                        }
                        // The title updates before the presenter renames, so the toolbar shows the
                        // new name at once.
                        titleTv.setText(name);
                        thePresenter.rename(name);
                        dialog.dismiss();
                    }
                }).show();


    }

    /**
     * Builds the dialog with the first-use text, or retitles an existing one, and shows it before
     * initialisation starts.
     */
    public void initTbsAndShow(final String path) {
        if (mProgressMaterialDialog == null) {
            mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, "首次使用PDF需要初始化请耐心等待", true)
                    .cancelable(true)
                    .build();
        } else {
            mProgressMaterialDialog.setTitle("首次使用需要初始化请耐心等待");
        }
        if (mProgressMaterialDialog != null) {
            mProgressMaterialDialog.show();
        }
        // Runs on the main thread through observeOn: it opens the file and then closes the dialog.
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                showPdfView(path);
                if (mProgressMaterialDialog != null) {
                    mProgressMaterialDialog.dismiss();
                }
            }
        };
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // The emitted 1 is only a signal that view init has finished, and it is sent
                // whatever the boolean result is.
                TbsUtils.initSync(new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                        LogUtils.e("devuser-tbs", "onCoreInitFinished  ");
                    }

                    @Override
                    public void onViewInitFinished(boolean b) {
                        LogUtils.e("devuser-tbs", "onViewInitFinished  b:" + b);
                        emitter.onNext(1);
                    }
                });
            }
        });
        // Initialisation runs on a fresh thread, and its signal is delivered on the Android main
        // thread.
        observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }
}
