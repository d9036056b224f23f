/*
 * Presenter for the home document screen: it loads the folders and projects of one folder and the
 * header image strips, and passes them to an IndexView. It also reacts to the top "more" menu and
 * the bottom multi-select menu, and imports album images. On each resume, start re-pushes user
 * info, re-subscribes to login and logout events on the RxBus and reloads the lists. Database work
 * goes through startRxThread: queries run in each RxBack's run, and the results reach the view in
 * finish. Bulk actions such as share, tag and save all act on the adapter's current selection.
 */
package com.obmeren.base.ui.mvpPage.indexPage;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuFragment;
import com.obmeren.base.controller.ABModelControl;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.model.RxHolder.RxUserStateHolder;
import com.obmeren.base.ui.activity.CustomServiceActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.activity.SortActivity;
import com.obmeren.base.ui.activity.TagActivity;
import com.obmeren.base.ui.activity.webView.WebActActivity;
import com.obmeren.base.ui.activity.webView.WebViewActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragPresenter;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexAdapter;
import com.obmeren.base.ui.mvpPage.indexPage.popup.IndexBottomMoreView;
import com.obmeren.base.ui.mvpPage.indexPage.popup.IndexMoreView;
import com.obmeren.base.ui.mvpPage.setting.SettingPageActivity;
import com.obmeren.base.ui.view.VipLimitDialog;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.ListUtils;
import com.obmeren.base.utils.LoginDialogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.indexHeaderView.IndexHeaderEntity;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.discount.umengpush.UMManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class IndexPresenter extends MvpBaseFragPresenter<IndexView> implements IndexMoreView, IndexBottomMoreView {

    /**
     * The folder whose contents are listed. The constructor sets it from the model's main folder,
     * and folder creation, sorting and merging all use it as the parent.
     */
    private FloderDaoEntity mFloderDaoEntity; // 当前目录
    /**
     * Filled by updataData together with mFloderDaoEntities, and null until the first query has
     * run.
     */
    private List<ImgProjDaoEntity> mProjDaoEntities; // 当前目录下的工程文件
    private List<FloderDaoEntity> mFloderDaoEntities;
    /**
     * Starts as an empty list so that, without storage permission, the view still receives a
     * non-null list.
     */
    private List<IndexHeaderEntity> mHeaderAlbumList = new ArrayList<>();
    private List<IndexHeaderEntity> mHeaderImgDaoList = new ArrayList<>();
    private VipLimitDialog mVipLimitDialog;
    private Disposable mUserStateDisposable;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the presenter.
     */
    private final Handler mHandler = new Handler();
    private MaterialDialog progressMaterialDialog;
    private List<String> mOldTagListMore1; //保存选择标签之前的 标签列表
    /**
     * Model used for all folder, project and header queries, and for creating and merging.
     */
    private IndexModel mModel = new IndexModel();
    private final RxPermissions mRxPermissions;

    /**
     * Permissions are fetched before the main folder is read. The folder is fixed here and start
     * only hands it to the view.
     */
    public IndexPresenter(IndexView theView, Lifecycle mLifecycle) {
        super(theView, mLifecycle);

        mRxPermissions = getPermissions();
        mFloderDaoEntity = mModel.getMainFloder();
    }

    /**
     * This runs again on every resume. That call subscribes to the user-state bus again, so the
     * previous subscription in mUserStateDisposable is disposed before being replaced, and the
     * last one is released in detachView.
     */
    public void start() {
        theView.setUserInfo(true, UserInfoController.getInstance().getAvailableUserInfo());

        //初始化 文档列表，存储，需要显示的头像列表
        theView.setFloderDaoEntity(mFloderDaoEntity);
        initObservable();
        loadHeaderList();
        updataData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        start();
    }

    /**
     * When mFloderDaoEntity is null, both lists keep their previous values (initially null), and
     * finish still passes them to the view.
     */
    private void updataData() {
        startRxThread(false, false, "", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                //查询本地数据库
                if (mFloderDaoEntity != null) {
                    mFloderDaoEntities = mModel.getFloderDaoEntities(mFloderDaoEntity);
                    mProjDaoEntities = mModel.getProjDaoEntities(mFloderDaoEntity);
                }
            }

            @Override
            public void finish() {
                theView.setFlodersAndProjList(mFloderDaoEntities, mProjDaoEntities);

            }
        });
    }

    /**
     * Storage permission is checked once, before the background work. Without it the album list is
     * not reloaded and keeps its last value, but the image list is still queried, and the same
     * flag tells the view which case it got.
     */
    public void loadHeaderList() {

        final boolean hasPermiss = mRxPermissions.isGranted("android.permission.READ_EXTERNAL_STORAGE");
        startRxThread(false, false, "", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                //填充头像列表
                if (hasPermiss) {
                    mHeaderAlbumList = mModel.getHeaderAlbumList();
                }
                mHeaderImgDaoList = mModel.getHeaderImgDaoList(8);
            }

            @Override
            public void finish() {
                theView.setHeaderAlbumList(hasPermiss, mHeaderAlbumList);

                theView.setHeaderImgDaoList(mHeaderImgDaoList);
            }
        });
    }

    /**
     * Disposing first keeps one live subscription even though start runs on every resume. Only
     * Login_Success and Quit events change the view; any other type is ignored.
     */
    private void initObservable() {
        if (mUserStateDisposable != null) {
            mUserStateDisposable.dispose();
        }
        mUserStateDisposable = RxBus.singleton().toObservable(RxUserStateHolder.class).subscribe(new Consumer<RxUserStateHolder>() {
            @Override
            public void accept(RxUserStateHolder userState) throws Exception {
                if (userState.type == RxUserStateHolder.Login_Success) {
                    //加载头像文档
                    theView.setUserInfo(true, UserInfoController.getInstance().getAvailableUserInfo());
                } else if (RxUserStateHolder.Quit == userState.type) {//登出
                    theView.setUserInfo(false, UserInfoController.getInstance().getAvailableUserInfo());

                }
            }
        });
    }

    /**
     * Returns true, so createFloder skips its login and VIP branch and goes straight to the name
     * dialog.
     */
    public boolean isMainFloder() {
        return true;
    }

    /**
     * Asks for storage permission through PermissionCompat for the view's fragment; the granted
     * flag is not used here.
     */
    public void getPermission() {
        PermissionCompat.INSTANCE.requestStorePermission(theView.getFragment(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                aBoolean.booleanValue();
            }
        });
    }

    @Override
    public void help() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "set_help");
        UMManager.getInstance().onEvent("DOC_up", "DOC01-04");
        UMManager.getInstance().onEvent("OTH", "OTH01-03");
        // The help page address is the backend_base_url string resource with "web/help.html"
        // appended, opened from the current activity.
        WebViewActivity.startWebViewActivity(SDAppLication.mCurrentActivity,
                SDAppLication.mCurrentActivity.getString(R.string.help),
                SDAppLication.mCurrentActivity.getString(R.string.backend_base_url) + "web/help.html");
    }

    @Override
    public void setting() {
       EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "set_setting");
        UMManager.getInstance().onEvent("DOC_up", "DOC01-01");

        SettingPageActivity.launch(theView.getActivity());
    }

    @Override
    public void signin() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "set_sign");
        UMManager.getInstance().onEvent("DOC_up", "DOC01-02");
        WebActActivity.launch(theView.getActivity());
    }

    @Override
    public void kefu() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "set_customer");
        UMManager.getInstance().onEvent("DOC_up", "DOC01-03");
        UMManager.getInstance().onEvent("OTH", "OTH01-01");
        // Only logged-in users reach customer service; everyone else is sent to the login screen.
        if (UserInfoController.getInstance().isUserLogin()) {
            CustomServiceActivity.startCustomServiceActivity(theView.getActivity());
        } else {
            ABModelControl.startLogin(theView.getActivity());
        }
    }

    //排序
    public void sortItem() {
        int current = 0;
        switch (GKConfigController.getInstance().getConfig().getSortType()) {
            case 0:
                current = 1;
                break;
            case 1:
                current = 0;
                break;
            case 2:
                current = 2;
                break;
        }
        MaterialDialogUtils.showSelectDialog(theView.getActivity(), "排序", new String[]{"按创建时间", "按更新时间", "自定义排序"})
                .itemsCallbackSingleChoice(current, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Each choice saves the config before updataData re-queries, so the new
                        // order applies to the reload. Choosing custom also opens SortActivity for
                        // the current folder.
                        switch (which) {
                            case 0:
                                UMManager.getInstance().onEvent("DOC", "DOC01-07");
                                GKConfigController.getInstance().getConfig().setSortType(1);
                                GKConfigController.getInstance().saveConfig();
                                updataData(); //切换排序方式后更新界面
                                break;
                            case 1:
                                UMManager.getInstance().onEvent("DOC", "DOC01-08");

                                GKConfigController.getInstance().getConfig().setSortType(0);
                                GKConfigController.getInstance().saveConfig();
                                updataData(); //切换排序方式后更新界面

                                break;
                            case 2:
                                GKConfigController.getInstance().getConfig().setSortType(2);
                                GKConfigController.getInstance().saveConfig();
                                updataData(); //切换排序方式后更新界面
                                UMManager.getInstance().onEvent("DOC", "DOC01-09");

                                GKConfigController.getInstance().getConfig().setSortType(2);
                                GKConfigController.getInstance().saveConfig();
                                //跳转到自定义排序页面
                                SortActivity.launchFloderForCallback(theView.getActivity(), mFloderDaoEntity, null);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).onNeutral(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                UMManager.getInstance().onEvent("DOC", "DOC01-09");

                GKConfigController.getInstance().getConfig().setSortType(2);
                GKConfigController.getInstance().saveConfig();
                //跳转到自定义排序页面
                SortActivity.launchFloderForCallback(theView.getActivity(), mFloderDaoEntity, null);
            }
        })
                .neutralText("")
                .show();
    }

    /**
     * Merges the given projects inside the current folder through the model and returns the
     * resulting project.
     */
    public ImgProjDaoEntity merge(List<ImgProjDaoEntity> mergeList) {
        return mModel.merge(mFloderDaoEntity, mergeList);
    }

    public void delItem(ImgProjDaoEntity entity) {
        DaoDataOperateHelper.getInstance().delImgProj(entity);
    }

    /**
     * Deletes each project through the DAO helper in list order; the view is not refreshed here.
     */
    public void delItem(List<ImgProjDaoEntity> removeList) {
        for (ImgProjDaoEntity entity : removeList) {
            delItem(entity);
        }
    }

    /**
     * When isMainFloder is false, a null or empty user info sends the user to login. A missing
     * token or non-VIP status instead shows the VipLimitDialog, which is built once and reused.
     */
    public void createFloder() {
        //无需登录，直接可以创建文件夹
        if (!isMainFloder()) {
            if (UserInfoController.getInstance().getAvailableUserInfo() == null
                    || UserInfoController.getInstance().getAvailableUserInfo().isEmpty()) {
                LoginDialogUtils.toLogin(SDAppLication.mCurrentActivity);
                return;
            }
            boolean isuserToken = UserInfoController.getInstance().isTokenLogin();
            boolean isulock = UserInfoController.getInstance().isTokenLogin() && UserInfoController.getInstance().isVip();
            if (!isuserToken || !isulock) {
                if (mVipLimitDialog == null) {
                    mVipLimitDialog = new VipLimitDialog(SDAppLication.mCurrentActivity,
                            SDAppLication.getAppContext().getString(R.string.vip_limit_floder_title1),
                            SDAppLication.getAppContext().getString(R.string.vip_limit_floder_title2));
                }
                mVipLimitDialog.show();
                return;
            }
        }

        MaterialDialogUtils.showInputDialog(SDAppLication.mCurrentActivity,
                "提示",
                SDAppLication.getAppContext().getString(R.string.str_new_floder))
                .input(SDAppLication.getAppContext().getString(R.string.str_basemainlist_newFloderName),
                        "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                            }
                        })
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // An empty name only shows a toast. A name that, once trimmed, matches an
                        // existing folder under the current parent shows a different toast. Only a
                        // successful create adds the folder to the view and dismisses the dialog.
                        String inputStr = dialog.getInputEditText().getText().toString();

                        if (TextUtils.isEmpty(inputStr)) {
                            ToastUtils.showNormal(SDAppLication.getAppContext()
                                    .getString(R.string.str_basemainlist_floderNameNotEmpty));
                        } else {
                            //判断输入的：文件夹名称，是否有同名文件夹

                            if (DaoDataOperateHelper.getInstance().hasSameNameFloder(mFloderDaoEntity, inputStr.trim())) {
                                ToastUtils.showNormal(SDAppLication.getAppContext()
                                        .getString(R.string.str_basemainlist_floderNameHaved));
                            } else {
                                //创建文件夹
                                FloderDaoEntity floderDaoEntity = mModel.createFloder(mFloderDaoEntity, inputStr);
                                theView.addNewFloder(floderDaoEntity);


                                UMManager.getInstance().onEvent("DOC", "DOC01-03");
                                dialog.dismiss();
                            }

                        }
                    }
                })
                .show();
    }

    //从相册导入
    public void fromAblum() {
        theView.addFromAblum();
    }

    //分享选中的工程
    @Override
    public void bottomShare() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "more_share");
        // The share title joins the selected project titles with "、". Past 16 characters it is cut
        // to 16 and "等" is appended. For example, "AAAAAAAA", "BBBBBBBB" and "C" join to 19
        // characters, giving "AAAAAAAA、BBBBBBB等". Images from every selected project are gathered
        // into one list.
        StringBuilder title = new StringBuilder();
        boolean isMultiImp = false;
        ArrayList<ImgDaoEntity> imgDaoEntityArrayList = new ArrayList<>();
        //默认传递的都是文档数据

        List<ImgProjDaoEntity> projDaoEntityList = theView.getAdapter().getSelectList();
        for (int i = 0; i < projDaoEntityList.size(); i++) {
            ImgProjDaoEntity projDaoEntity = projDaoEntityList.get(i);
            imgDaoEntityArrayList.addAll(DaoDataOperateHelper.getInstance().getProjImg(projDaoEntity));
            title.append(projDaoEntity.getTitle());
            if (i < projDaoEntityList.size() - 1) {
                title.append("、");
            }
        }
        if (title.length() > 16) {
            title.setLength(16);
            title.append("等");
        }
        // More than one selected project marks the share as a multi-project share.
        if (projDaoEntityList.size() > 1) {
            isMultiImp = true;
        }

        BottomShareMenuFragment.showMenu((FragmentActivity) theView.getActivity(),
                title.toString(), imgDaoEntityArrayList, null, isMultiImp,
                "NORMAL_OVERVAL_document_page", "share_", null);
    }

    //保存到相册
    @Override
    public void bottomSaveToAlbum() {
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "save2album");
        // The progress dialog is created and shown only when the field is null. The Handler post
        // then hides it and shows the toast on the Handler's looper, not inside the adapter
        // callback.
        if (progressMaterialDialog == null) {
            progressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(theView.getActivity(), "保存到相册...", true).show();
        }
        theView.getAdapter().saveBmp2Gallery(new IndexAdapter.DaoDataOperateFinishBack() {
            @Override
            public void finish() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MaterialDialogUtils.hideDialog(progressMaterialDialog);
                        ToastUtils.showNormal("保存成功");
                    }
                });
            }
        });
    }

    @Override
    public void bottomTag() {

        addTag(theView.getAdapter().getSelectList());
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "add_tag");

    }

    @Override
    public void bottomClearTag() {


        List<ImgProjDaoEntity> projDaoEntityList = theView.getAdapter().getSelectList();
        //移除标签
        theView.getAdapter().clearTags(projDaoEntityList);
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page", "remove_tag");

    }

    /**
     * The preselected tags are the intersection of all the selected projects' tag lists. A copy of
     * the first project's list is the accumulator that retainAll narrows, so no project's own tags
     * change here. An empty selection leaves it null.
     */
    public void addTag(final List<ImgProjDaoEntity> projDaoEntityList) {
        if (projDaoEntityList == null) return;

        List<String> commonTagList = null;
        for (ImgProjDaoEntity projDaoEntity : projDaoEntityList) {
            if (commonTagList == null) {
                commonTagList = new ArrayList<>(projDaoEntity.getTagList());

            } else {
                commonTagList.retainAll(projDaoEntity.getTagList());
            }
        }
        // Kept in a field because the result callback runs later and needs the tag set shown
        // before editing.
        mOldTagListMore1 = commonTagList;
        TagActivity.launchForResult(theView.getActivity(),
                ListUtils.listToStrarr(commonTagList),
                new TagActivity.SelectTagResultBack() {
                    @Override
                    public void selectTagResultBack(List<String> selectTagList) {

                        if (selectTagList == null) return;

                        //直接修改选中项的标签列表

                        theView.getAdapter().tagChangeToSelectItem(
                                projDaoEntityList,
                                new ArrayList<String>(mOldTagListMore1),
                                new ArrayList<String>(selectTagList));

                        //刷新标签数据库  刷新标签界面
                        DaoDataOperateHelper.getInstance().refresfTagData();
                        DaoDataOperateHelper.getInstance().refresfTagView();
                    }
                });
    }

    @Override
    public void detachView() {
        // Releases the last user-state subscription, and nulls the field so a later start does not
        // dispose it a second time.
        super.detachView();
        if (mUserStateDisposable != null) {
            mUserStateDisposable.dispose();
            mUserStateDisposable = null;
        }
    }

    /**
     * Only one image or several images do anything; an empty list does nothing. Each path takes
     * AppItemCreator.TAKE_AND_SCAN registration before a builder is created.
     */
    public void importImg(final List<ImageItem> imageItems) {

        startRxThread(theView.getActivity(), true, false,
                SDAppLication.getAppContext().getString(R.string.ablum_img_saving),
                new BaseActivity.RxBack() {
                    @Override
                    public void run() throws ExecutionException, InterruptedException {
                        // A single image must be non-null and point to an existing file, otherwise
                        // a toast is shown and the import stops. It then runs compressImg,
                        // findPoint and save_to_buffer synchronously before the
                        // FunctionOperateActivity opens with "action_to_imgpre".
                        if (imageItems.size() == 1) {//分为单张和多张导入流程
                            if (imageItems.get(0) == null) {
                                ToastUtils.showNormal("图片读取失败请重试");
                                return;
                            }

                            String imgpath = imageItems.get(0).getPath();
                            if (TextUtils.isEmpty(imgpath) || !FileUtils.exists(imgpath)) {
                                //非图片文件
                                ToastUtils.showNormal(SDAppLication.getAppContext()
                                        .getString(R.string.invalid_img));
                                return;
                            }

                            WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);//初始化注册表

                            //1.传递数据  创建数据管理者
                            ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(
                                    imgpath,
                                    imgpath);

                            builder.comboOperateSync("compressImg",
                                    "findPoint",
                                    "save_to_buffer");

                            //启动裁切页面
                            ImgDaoEntity imgdaoEntity = builder.getImgdaoEntity();

                            FunctionOperateActivity.launch(theView.getActivity(),
                                    imgdaoEntity,
                                    "action_to_imgpre",
                                    false, true);


                        } else if (imageItems.size() > 1) {
                            WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);//初始化注册表

                            List<ImgDaoEntity> imgDaoEntityList = new ArrayList<>();

                            // Invalid paths are skipped without a message. Each valid image is
                            // compressed and saved through comboOperateSync, and its remaining
                            // steps go through comboOperate. After all images, the project comes
                            // from the workflow overseer and opens in ProjectActivity with a menu
                            // built from the imported entities.
                            for (int i = 0; i < imageItems.size(); i++) {
                                String imgpath = imageItems.get(i).getPath();
                                if (TextUtils.isEmpty(imgpath) || !FileUtils.exists(imgpath)) {
                                    //非图片文件
                                    continue;
                                }
                                ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(imgpath, imgpath);
                                imgDaoEntityList.add(builder.getImgdaoEntity());
                                builder.comboOperateSync("compressImg",
                                        "save_not_finish");

                                builder.comboOperate("findPoint",
                                        "cropImg_system",
                                        "fliter",
                                        "save_now");

                                // Pauses 2 ms between images.
                                Thread.sleep(2);//每次停止2ms
                            }

                            ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance()
                                    .getAppOverseer().getOperateImgProj();
                            BottomOperateMenuData menuData = new BottomOperateMenuData(
                                    2,
                                    imgProjDaoEntity,
                                    imgDaoEntityList);
                            ProjectActivity.startProjectActivity(theView.getActivity(),
                                    imgProjDaoEntity, false, menuData);
                        }
                    }

                    @Override
                    public void finish() {

                    }
                });

    }
}
