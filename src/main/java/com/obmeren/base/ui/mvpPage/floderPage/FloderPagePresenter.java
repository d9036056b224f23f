/*
 * Drives a page that lists one folder's subfolders and image projects, sitting between the view
 * and a FloderPageModel built from the view's folder. The folder is pushed onto DataTreeController
 * in onCreate and popped in onDestroy. Each resume reloads the folder, its subfolders and its
 * projects (when a folder is loaded) and hands both lists to the view. User actions pass through
 * here: sort choices are saved to GKConfigController before a reload, new folders and tags come
 * from dialogs or TagActivity, and bottom-menu actions work on the adapter's current selection.
 * importImg runs picked images through workflow builders and then opens an editing screen.
 */
package com.obmeren.base.ui.mvpPage.floderPage;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuFragment;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.activity.SortActivity;
import com.obmeren.base.ui.activity.TagActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexAdapter;
import com.obmeren.base.ui.mvpPage.indexPage.popup.IndexBottomMoreView;
import com.obmeren.base.ui.mvpPage.indexPage.popup.IndexMoreView;
import com.obmeren.base.ui.view.VipLimitDialog;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.ListUtils;
import com.obmeren.base.utils.LoginDialogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FloderPagePresenter extends MvpBaseActPresenter<FloderPageView>
        implements IndexMoreView, IndexBottomMoreView {
    /**
     * Created with the looper of the thread that constructs the presenter; save-to-album
     * completion posts onto it, so the progress dialog is hidden on that thread and not on
     * whichever thread the adapter calls back on.
     */
    private final Handler mHandler = new Handler();
    /**
     * The folder this page shows. Each reload replaces it with a fresh read from the model, so
     * later dialogs and launches use the latest stored state.
     */
    private FloderDaoEntity mFloderDaoEntity;
    private FloderPageModel mModel;
    /**
     * Created on the first refused folder creation and reused after that.
     */
    private VipLimitDialog mVipLimitDialog;
    /**
     * Created on the first save-to-album only; later saves reuse this instance.
     */
    private MaterialDialog progressMaterialDialog;
    private Disposable mUserStateDisposable;
    private final RxPermissions mRxPermissions;

    private ArrayList<String> mOldTagListMore;

    /**
     * Common tags of the projects passed to the latest addTag call, read back when TagActivity
     * returns a result.
     */
    private List<String> mOldTagListMore1;

    /**
     * These two lists are filled in the reload's run step and read in its finish step to feed the
     * view.
     */
    private List<FloderDaoEntity> mFloderDaoEntities;
    private List<ImgProjDaoEntity> mProjDaoEntities;

    /**
     * Requires theView.getActivity() to be a FragmentActivity, because RxPermissions is built from
     * that cast. The shown folder is taken from the model rather than directly from the view.
     */
    public FloderPagePresenter(FloderPageView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
        FloderDaoEntity floderid = theView.getFloder();
        mModel = new FloderPageModel(floderid);
        mRxPermissions = new RxPermissions((FragmentActivity) theView.getActivity());
        mFloderDaoEntity = mModel.getFloder();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Gives the view the folder before the first reload, and pushes it so DataTreeController's
        // stack tracks open folder pages; onDestroy pops it again.
        theView.setFloderDaoEntity(mFloderDaoEntity);
        DataTreeController.getInstance().push(mFloderDaoEntity);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume is how changes made in other screens, such as sorting, tagging
        // or projects, appear when the user returns.
        updataData();
    }

    /**
     * Returns early when no folder was loaded. The title is set from the folder held before this
     * reload. run re-reads the folder first, because the subfolder and project queries take it as
     * their parent, and finish passes both lists to the view together.
     */
    private void updataData() {
        if (mFloderDaoEntity == null) {
            return;
        }
        theView.setTitle(mFloderDaoEntity.getTitle());
        startRxThread(false, false, "", new BaseActivity.RxBack() {

            @Override
            public void run() throws ExecutionException, InterruptedException {
                mFloderDaoEntity = mModel.getFloder();
                mFloderDaoEntities = mModel.getFloderDaoEntities(mFloderDaoEntity);
                mProjDaoEntities = mModel.getProjDaoEntities(mFloderDaoEntity);
            }

            @Override
            public void finish() {
                theView.setFlodersAndProjList(mFloderDaoEntities,mProjDaoEntities);
            }
        });

    }

    /**
     * The dialog order differs from the stored order. Row 0 "by creation time" is stored as 1, row 1
     * "by update time" is stored as 0, and row 2 "custom" is stored as 2. A stored value outside
     * 0 to 2 leaves row 0 checked.
     */
    public void sortItem() {
        int checkedItem = 0;
        int sortType = GKConfigController.getInstance().getConfig().getSortType();
        // stored sort type 0 is shown as the second option, 1 as the first
        switch (sortType) {
            case GKConfigController.SORT_UPDATEDATETIME:
                checkedItem = 1;
                break;
            case GKConfigController.SORT_CREATETIME:
                checkedItem = 0;
                break;
            case GKConfigController.SORT_DRY:
                checkedItem = 2;
                break;
        }

        MaterialDialogUtils.showSelectDialog(theView.getActivity(), "排序", new String[]{
                "按创建时间",
                "按更新时间",
                "自定义排序"
        })
                .itemsCallbackSingleChoice(checkedItem, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Each choice saves the stored sort value before reloading, so the reload
                        // runs with the new order. The custom choice instead reloads only after
                        // SortActivity reports back.
                        switch (which) {
                            case 0:
                                GKConfigController.getInstance().getConfig()
                                        .setSortType(1);
                                GKConfigController.getInstance().saveConfig();
                                updataData();
                                break;

                            case 1:
                                GKConfigController.getInstance().getConfig()
                                        .setSortType(0);
                                GKConfigController.getInstance().saveConfig();
                                updataData();
                                break;

                            case 2:
                                GKConfigController.getInstance().getConfig()
                                        .setSortType(2);
                                GKConfigController.getInstance().saveConfig();
                                GKConfigController.getInstance().getConfig()
                                        .setSortType(2);
                                GKConfigController.getInstance().saveConfig();
                                SortActivity.launchFloderForCallback(theView.getActivity(), mFloderDaoEntity, new SortActivity.FloderSortResultBack() {
                                    @Override
                                    public void floderSortResultBack(FloderDaoEntity floderDaoEntity) {
                                        updataData();
                                    }
                                });
                                break;
                        }
                        // Returning true accepts the selected row.
                        return true;
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    // The neutral button also switches to custom sort and reloads once
                    // SortActivity calls back.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        GKConfigController.getInstance().getConfig()
                                .setSortType(2);
                        GKConfigController.getInstance().saveConfig();
                        SortActivity.launchFloderForCallback(theView.getActivity(), mFloderDaoEntity, new SortActivity.FloderSortResultBack() {
                            @Override
                            public void floderSortResultBack(FloderDaoEntity floderDaoEntity) {
                                FloderPagePresenter.this.updataData();
                            }
                        });
                    }
                })
                .neutralText("")
                .show();

    }

    /**
     * The login and VIP gate runs only when isMainFloder returns false; otherwise the name dialog
     * opens directly.
     */
    public void createFloder() {
        if (!isMainFloder()) {
            // With no available user info the login prompt opens and nothing else happens.
            if (UserInfoController.getInstance().getAvailableUserInfo() == null ||
                    UserInfoController.getInstance().getAvailableUserInfo().isEmpty()) {
                LoginDialogUtils.toLogin(SDAppLication.mCurrentActivity);
                return;
            }
            boolean isLogin = UserInfoController.getInstance().isTokenLogin();
            // isVip already includes the token-login check, so the condition below holds whenever
            // the user is not a logged-in VIP.
            boolean isVip = UserInfoController.getInstance().isTokenLogin()
                    && UserInfoController.getInstance().isVip();
            if (!isLogin || !isVip) {
                if (mVipLimitDialog == null) {
                    String s1 = SDAppLication.getAppContext().getString(R.string.vip_limit_floder_title1);
                    String s2 = SDAppLication.getAppContext().getString(R.string.vip_limit_floder_title2);
                    mVipLimitDialog = new VipLimitDialog(SDAppLication.mCurrentActivity,s1,s2);
                }
                mVipLimitDialog.show();
                return;
            }
        }
        MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity, "提示", SDAppLication.getAppContext().getString(R.string.str_new_floder))
                .input(SDAppLication.getAppContext().getString(R.string.str_basemainlist_newFloderName), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }

                })
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // An empty name shows a toast and returns without calling dismiss. The
                        // duplicate check looks only inside mFloderDaoEntity and uses the trimmed
                        // name.
                        String name = dialog.getInputEditText().getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.str_basemainlist_floderNameNotEmpty));
                            return;
                        }
                        boolean ret = DaoDataOperateHelper.getInstance()
                                .hasSameNameFloder(mFloderDaoEntity, name.trim());
                        if (ret) {
                            ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.str_basemainlist_floderNameHaved));
                            return;
                        }
                        // The model creates the folder under the current one, and the view inserts
                        // it directly without a full reload.
                        FloderDaoEntity floderDaoEntity = mModel.createFloder(mFloderDaoEntity, name);
                        theView.addNewFloder(floderDaoEntity);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void fromAblum() {
        theView.addFromAblum();
    }

    @Override
    public void setting() {
    }

    @Override
    public void help() {
    }

    @Override
    public void kefu() {
    }

    @Override
    public void signin() {
    }

    /**
     * Shares every image of every selected project, with a menu title built from the project
     * titles. mSaveData is true only when more than one project is selected.
     */
    @Override
    public void bottomShare() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "more_share");
        final ArrayList<ImgDaoEntity> imgDaoEntities = new ArrayList<>();
        // Images are gathered project by project, in the order of the selection list.
        for (ImgProjDaoEntity projDaoEntity : theView.getAdapter().getSelectList()) {
            imgDaoEntities.addAll(DaoDataOperateHelper.getInstance().getProjImg(projDaoEntity));
        }
        StringBuilder sb = new StringBuilder();
        List<ImgProjDaoEntity> projDaoEntities = theView.getAdapter().getSelectList();
        for (int i = 0; i < projDaoEntities.size(); i++) {
            ImgProjDaoEntity projDaoEntity1 = projDaoEntities.get(i);
            sb.append(projDaoEntity1.getTitle());
            if (i < projDaoEntities.size() - 1) {
                sb.append("、");
            }
        }
        // Titles are joined with 、 and cut to 16 characters plus 等. For example, Receipts and
        // Invoices join to 17 characters, which are cut to Receipts、Invoice and then given 等.
        if (sb.length() > 16) {
            sb.setLength(16);
            sb.append("等");
        }
        boolean mSaveData = projDaoEntities.size() > 1;
        BottomShareMenuFragment.showMenu((FragmentActivity) theView.getActivity(),
                sb.toString(), imgDaoEntities, null, mSaveData,
                "NORMAL_OVERVAL_FloderPageActivity",
                "share_",
                null);
    }

    @Override
    public void bottomSaveToAlbum() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "more_save2album");
        // The dialog is shown only when none exists yet. Completion is posted to mHandler before
        // hideDialog runs.
        if (progressMaterialDialog == null) {
            progressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(theView.getActivity(),
                    "保存到相册...", true).show();
        }
        theView.getAdapter().saveBmp2Gallery(new IndexAdapter.DaoDataOperateFinishBack() {
            @Override
            public void finish() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MaterialDialogUtils.hideDialog(progressMaterialDialog);
                    }
                });
            }
        });
    }

    @Override
    public void bottomTag() {
        // Tags are edited for the adapter's selected projects. The click is reported after
        // TagActivity has been launched.
        final List<ImgProjDaoEntity> editList = theView.getAdapter().getSelectList();
        addTag(editList);
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "more_addtag");
    }

    @Override
    public void bottomClearTag() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "more_removetag");
    }

    /**
     * This computes the tags that every project in datas shares, and TagActivity opens with those
     * preselected. An empty datas list gives null. retainAll works on a copy of the first
     * project's tag list, so no project's own tags change here.
     */
    public void addTag(final List<ImgProjDaoEntity> datas) {
        if (datas == null) return;
        // tags common to all selected projects
        List<String> oldTagList = null;
        for (ImgProjDaoEntity entity : datas) {
            List<String> tagList = entity.getTagList();
            if (oldTagList == null) {
                oldTagList = new ArrayList<>(tagList);
                continue;
            }
            oldTagList.retainAll(tagList);
        }
        // Kept in a field so the result callback can read it. A second addTag call before the
        // first result arrives replaces it.
        mOldTagListMore1 = oldTagList;
        TagActivity.launchForResult(theView.getActivity(), ListUtils.listToStrarr(oldTagList),
                new TagActivity.SelectTagResultBack() {
                    @Override
                    public void selectTagResultBack(List<String> result) {
                        // A null result leaves every project's tags unchanged.
                        if (result == null) return;
                        // The adapter gets fresh copies of the old common tags and of the chosen
                        // tags for the projects in datas. Tag data and tag views are refreshed
                        // only after that.
                        theView.getAdapter().tagChangeToSelectItem(datas,
                                new ArrayList<>(mOldTagListMore1), new ArrayList<>(result));
                        DaoDataOperateHelper.getInstance().refresfTagData();
                        DaoDataOperateHelper.getInstance().refresfTagView();
                    }
                });
    }

    public boolean isMainFloder() {
        return true;
    }

    /**
     * Disposes the user-state subscription if one is held, and clears the field so a repeated
     * detach does nothing more.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (mUserStateDisposable != null) {
            mUserStateDisposable.dispose();
            mUserStateDisposable = null;
        }
    }

    /**
     * Delegates to the model with the current folder as the parent and returns the project the
     * model produces.
     */
    public ImgProjDaoEntity merge(List<ImgProjDaoEntity> editProjs)
    {
        return mModel.merge(mFloderDaoEntity, editProjs);
    }

    public void delItem(ImgProjDaoEntity delList) {
        DaoDataOperateHelper.getInstance().delImgProj(delList);
    }

    /**
     * Deletes one project at a time; a null list throws NullPointerException.
     */
    public void delItem(List<ImgProjDaoEntity> delList) {
        for (ImgProjDaoEntity entity : delList) {
            DaoDataOperateHelper.getInstance().delImgProj(entity);
        }
    }

    @Override
    protected void onDestroy() {
        // Pops the entry pushed in onCreate before the base class tears down.
        DataTreeController.getInstance().pop();
        super.onDestroy();
    }

    /**
     * Runs inside startRxThread with a saving message. An empty list matches neither branch, so
     * nothing is imported.
     */
    public void importImg(final List<ImageItem> imageItems) {
        startRxThread(true, true, SDAppLication.getAppContext().getString(R.string.ablum_img_saving),
                new BaseActivity.RxBack() {

                    @Override
                    public void run() throws InterruptedException {
                        // One image runs compress, point-finding and buffering synchronously, and
                        // then opens FunctionOperateActivity on the preview action.
                        if (imageItems.size() == 1) {
                            ImageItem imageItem = imageItems.get(0);
                            String path = imageItem.getPath();
                            // A missing or empty path here shows an error and stops. In the
                            // multi-image branch such items are skipped without a message.
                            if (TextUtils.isEmpty(path) || !FileUtils.exists(path)) {
                                ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.invalid_img));
                                return;
                            }

                            WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                            ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path);
                            builder.comboOperateSync("compressImg", "findPoint",
                                    "save_to_buffer");
                            ImgDaoEntity daoEntity = builder.getImgdaoEntity();
                            FunctionOperateActivity.launch(theView.getActivity(), daoEntity,
                                    "action_to_imgpre", false, true);
                            return;

                        } else if (imageItems.size() > 1) {

                            // Several images each get a builder. Compress and save_not_finish run
                            // through comboOperateSync, while point-finding, cropping, filtering
                            // and saving go through comboOperate.
                            WorkflowController.getInstance().registerAppItem(
                                    AppItemCreator.TAKE_AND_SCAN);
                            List<ImgDaoEntity> imgList = new ArrayList<>();
                            for (int i = 0; i < imageItems.size(); i++) {
                                ImageItem imageItem = imageItems.get(i);
                                String imgPath = imageItem.getPath();
                                if (TextUtils.isEmpty(imgPath) || !FileUtils.exists(imgPath)) {
                                    continue;
                                }
                                ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(imgPath, imgPath);
                                // The entity is listed before its steps are started, so imgList
                                // holds every valid image in pick order.
                                imgList.add(builder.getImgdaoEntity());

                                builder.comboOperateSync("compressImg"
                                        , "save_not_finish");
                                builder.comboOperate("findPoint"
                                        , "cropImg_system"
                                        , "fliter"
                                        , "save_now");

                                Thread.sleep(2);
                            }
                            // The project comes from the workflow overseer, not from
                            // mFloderDaoEntity, and is fetched after all images have been handed
                            // to their builders.
                            ImgProjDaoEntity projDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                            BottomOperateMenuData pmd = new BottomOperateMenuData(2, projDaoEntity, imgList);
                            ProjectActivity.startProjectActivity(theView.getActivity(), projDaoEntity, false, pmd);
                        }

                    }

                    @Override
                    public void finish() {

                    }
                });
    }
}
