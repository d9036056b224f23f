/*
 * Drives a profile page: it pushes login state, storage-use and OCR-quota figures to MyView, and
 * runs data save and restore through DataBackupHelper behind confirmation and progress dialogs.
 * initData subscribes to RxBus user-state events, reads UserInfoController, then calls
 * loadUseInfo, whose run() fills four fields that its finish() hands to the view. Storage-scan
 * EventBus messages and login or quit events both re-trigger loadUseInfo. refreshBeifenStatus
 * recomputes the status label at start, after a permission grant and after each save or restore
 * outcome. detachView disposes the RxBus subscription.
 */
package com.obmeren.base.ui.mvpPage.MyFragment;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.DataBackup.DataBackupHelper;
import com.obmeren.base.model.EventBusEntity.ScanLocalImgUseSpaceEntity;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragPresenter;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPresenter extends MvpBaseFragPresenter<MyView> {


    /*********
     * private field
     ****************/
    private UserInfoController mUserInfoController;
    /**
     * spaceRatio, spaceTips, ocrtimesRatio and ocrtimesTips are written in loadUseInfo's run() and
     * read in its finish(), so they carry results between the two callbacks instead of being
     * passed as arguments.
     */
    private float spaceRatio;
    private String spaceTips;
    private float ocrtimesRatio;
    private String ocrtimesTips;
    /**
     * Set in initObservable and cleared in detachView.
     */
    private Disposable mUserStateDisposable;
    /**
     * Shared by beifenData and recoverData: each overwrites it when it starts and hides it on both
     * success and error, so only the most recently opened dialog is reachable here.
     */
    private MaterialDialog mBeifenMaterialDialog;

    public MyPresenter(MyView theView, Lifecycle theLifecycle) {
        super(theView, theLifecycle);
    }

    /**
     * Must run before loadUseInfo or the RxBus callback does any work, because it assigns
     * mUserInfoController, which both dereference. The view first gets the cached login state and
     * user info, and then the usage figures once loadUseInfo finishes.
     */
    public void initData() {
        initObservable();
        mUserInfoController = UserInfoController.getInstance();
        theView.loadUserInfo(mUserInfoController.isUserLogin(), mUserInfoController.getAvailableUserInfo());
        loadUseInfo();
    }

    //刷新扫描图片空间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScanLocalImgUseSpaceEntity msg) {
        // EventBus delivers each ScanLocalImgUseSpaceEntity on the main thread; only the usage
        // figures are recomputed, not the login state.
        loadUseInfo();
    }

    /**
     * Runs from initData before mUserInfoController is assigned; the subscription stays live until
     * detachView disposes it.
     */
    private void initObservable() {
        mUserStateDisposable =
                RxBus.singleton().toObservable(RxUserStateHolder.class)
                        .subscribe(new Consumer<RxUserStateHolder>() {
                            @Override
                            public void accept(RxUserStateHolder rxUserStateHolder) throws Exception {
                                // Login_Success shows the logged-in state and Quit the logged-out
                                // one; any other type skips the view update but still reaches
                                // loadUseInfo below.
                                if (rxUserStateHolder.type == RxUserStateHolder.Login_Success) {
                                    theView.loadUserInfo(true, mUserInfoController.getAvailableUserInfo());
                                } else if (RxUserStateHolder.Quit == rxUserStateHolder.type) {
                                    theView.loadUserInfo(false, mUserInfoController.getAvailableUserInfo());
                                }
                                loadUseInfo();
                            }
                        });
        // Runs once at init so the label is set before any save, restore or permission change
        // happens.
        refreshBeifenStatus();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check and reset make a second detachView call a no-op.
        if (mUserStateDisposable != null) {
            mUserStateDisposable.dispose();
            mUserStateDisposable = null;
        }
    }

    private void loadUseInfo() {
        startRxThread(false, false, "", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                int totalSpace = mUserInfoController.getAvailableUserInfo().getRomspace();
                float space = FileUtils.getLocalUseSpace();
                // Rounds to two decimals: a space of 12.3456 gives Math.round(1234.56) = 1235, and
                // 1235f / 100 = 12.35. The float cast before dividing keeps the decimals, where
                // int division would give 12.
                float b = (float) Math.round(space * 100) / 100;
                // With a romspace of 1024 and b at 12.35, spaceRatio is about 0.012. A romspace of
                // 0 gives Infinity, or NaN when b is also 0, because the division is done in float
                // and does not throw.
                spaceRatio = b / totalSpace;
                spaceTips = SDAppLication.getAppContext().getString(R.string.storage) + "(" + b + "M/" + totalSpace + "M)";

                LogUtils.e("1111", "romspace:" + totalSpace + " space:" + space + " b:" + b + " spaceTips:" + spaceTips);
                // VIP users get a full ratio of 1.0 and a no-limit label instead of a count.
                if (mUserInfoController.isVip()) {
                    ocrtimesRatio = 1.0f;
                    ocrtimesTips = SDAppLication.getAppContext().getString(R.string.str_mainActivity_noLimitOcrTimes);
                } else {
                    // Casting ocrtimes to float first avoids integer division, so 3 of 5 gives 0.6
                    // rather than 0. A total of 0 gives Infinity or NaN instead of an exception.
                    ocrtimesRatio = (float) mUserInfoController.getAvailableUserInfo().getOcrtimes() / mUserInfoController.getAvailableUserInfo().getTotalocrtimes();
                    ocrtimesTips = SDAppLication.getAppContext().getString(R.string.todaySurplusOcrTimes) + "(" + mUserInfoController.getAvailableUserInfo().getOcrtimes() + "/" + mUserInfoController.getAvailableUserInfo().getTotalocrtimes() + ")";
                    LogUtils.e("11111", "mUserInfoController.getAvailableUserInfo().getOcrtimes():" + mUserInfoController.getAvailableUserInfo().getOcrtimes());
                }

            }

            @Override
            public void finish() {
                // Hands the view the four values that run() stored in the fields.
                theView.loadUseInfo(spaceRatio, spaceTips, ocrtimesRatio, ocrtimesTips);
            }
        });
    }


    /**
     * Opens the save and restore flow. Without read-storage permission it only offers to request
     * it, and a grant just refreshes the label without reopening any dialog, so this must be
     * called again to continue.
     */
    public void beifen() {
        //检查权限
        if (getPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            // Both checks are needed because the dialog below dereferences the holder to format
            // its backup timestamp.
            if (DataBackupHelper.getInstance().hasDataBackup() && DataBackupHelper.getInstance().getDataBackupHolder() != null
            ) {
                MaterialDialogUtils.showBasicDialog(theView.getActivity(), "备份", "  当前数据备份时间 ：  " + TimeUtils.stampToStr_yMdHms(DataBackupHelper.getInstance().getDataBackupHolder().getBackupData()))
                        .positiveText("取消")
                        .negativeText("重新备份")
                        .neutralText("恢复数据")
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // onAny fires for every button. POSITIVE matches no branch, so
                                // that button only closes the dialog, while NEGATIVE and NEUTRAL
                                // each open a second confirmation before beifenData or recoverData
                                // runs.
                                if (which == DialogAction.NEGATIVE) {
                                    MaterialDialogUtils
                                            .showBasicDialog(theView.getActivity(), "注意", "重新备份将会删除原有备份数据，是否重新备份")
                                            .positiveText("重新备份")
                                            .negativeText("取消")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    beifenData();
                                                }
                                            }).show();


                                } else if (which == DialogAction.NEUTRAL) {
                                    MaterialDialogUtils
                                            .showBasicDialog(theView.getActivity(), "注意", "恢复数据将会删除现有数据，是否恢复")
                                            .positiveText("确定恢复")
                                            .negativeText("取消")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    recoverData();
                                                }
                                            }).show();
                                }
                            }
                        }).show();

            } else {

                // With no usable backup only saving is offered, since there is nothing to restore.
                MaterialDialogUtils.showBasicDialog(theView.getActivity(), "备份", "是否备份当前数据")
                        .positiveText("开始备份")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                beifenData();
                            }
                        })
                        .show();

            }

        } else {
            MaterialDialogUtils.showBasicDialog(theView.getActivity(), "提示", "检测备份数据需要存储权限")
                    .positiveText("开启权限")
                    .negativeText("取消检测")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            getPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            // A denial does nothing, and a grant only refreshes
                                            // the status label.
                                            if (aBoolean) {
                                                refreshBeifenStatus();
                                            }

                                        }
                                    });
                        }
                    })
                    .show();
        }
    }

    private void refreshBeifenStatus() {
        // Picks one of three labels: no permission; permission with a backup and holder, where the
        // label carries the formatted backup time; or permission with no backup.
        String status = !getPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) ? "检测本地备份数据" : (DataBackupHelper.getInstance().hasDataBackup() && DataBackupHelper.getInstance().getDataBackupHolder() != null ?
                "备份时间:" + TimeUtils.stampToStr_yMdHms(DataBackupHelper.getInstance().getDataBackupHolder().getBackupData()) : "数据的备份和恢复");
        theView.setBeifenStatus(status);

    }


    private void recoverData() {
        // Opens the progress dialog before recover starts. Both the finish and error callbacks
        // hide it and then refresh the label, so it reflects the resulting backup state.
        mBeifenMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(theView.getFragment().getActivity(), "正在恢复...", true)
                .show();

        DataBackupHelper.getInstance().recover(new DataBackupHelper.RecoverCallBack() {
            @Override
            public void startRecover() {

            }

            @Override
            public void finishRecover() {
                ToastUtils.showNormal("恢复成功");

                MaterialDialogUtils.hideDialog(mBeifenMaterialDialog);
                refreshBeifenStatus();
                //数据恢复重新跑一遍
                onResume();

            }

            @Override
            public void errorRecover(String errorMsg) {
                ToastUtils.showNormal("恢复失败：" + errorMsg);
                MaterialDialogUtils.hideDialog(mBeifenMaterialDialog);
                refreshBeifenStatus();

            }
        });
    }

    private void beifenData() {
        mBeifenMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(theView.getActivity(), "正在备份...", true)
                .show();

        // The view's activity must be a FragmentActivity, or this cast throws ClassCastException
        // before save is called.
        DataBackupHelper.getInstance().save((FragmentActivity) theView.getActivity(), new DataBackupHelper.SaveCallBack() {
            @Override
            public void startSave() {
            }

            @Override
            public void finishSave() {
                ToastUtils.showNormal("备份成功");

                MaterialDialogUtils.hideDialog(mBeifenMaterialDialog);
                refreshBeifenStatus();

            }

            @Override
            public void errorSave(String errorMsg) {
                ToastUtils.showNormal("备份失败：" + errorMsg);
                MaterialDialogUtils.hideDialog(mBeifenMaterialDialog);
                refreshBeifenStatus();

            }
        });
    }
}
