/*
 * Shows the user's document categories as a list and handles the actions each list item posts over
 * EventBus: open the category's project, take a photo, pick images from the gallery, or move
 * images from other projects into the category. Gallery picks are processed on a background thread
 * into ImgDaoBuilder objects held in the shared WorkflowController builder list, and goEdit then
 * hands that list to the multi-edit page and stores the edited images when it returns. The
 * category chosen by the latest action event is kept in mOperateTitleMyDocumentEntity, and the
 * picker, edit-page and document-select callbacks all read it later. A multi-choice dialog lets
 * the user choose which categories are visible, and each change reloads the list through the
 * presenter.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.functionMultEditPage.MyDocumentFunctionMultEditPageActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleTraditionTabCameraActivity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.adapter.MyDocumentAdapter;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.eventMsg.OperaItemActionMsg;
import com.obmeren.base.ui.mvpPage.myDocumentPage.helper.MyDocumentHelper;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.SelectDocumentActivity;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.toolbar.CommonToolBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the lint warning for subscribe calls whose returned Disposable is dropped, such as
 * the background processing chain in the album branch.
 */
@SuppressLint("CheckResult")
public class MyDocumentActivity extends MvpBaseActivity<MyDocumentPresenter> implements MyDocumentView {

    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView rvList;

    private MyDocumentAdapter mAdapter;

    /**
     * Reloaded from MyDocumentHelper on every action event.
     */
    private FloderDaoEntity mMyDocumentFloder;

    /**
     * Category targeted by the most recent action event; the asynchronous callbacks below read
     * this field when they run, so a newer event changes the target of callbacks that are still
     * pending.
     */
    private MyDocumentEntity mOperateTitleMyDocumentEntity;

    /**
     * Subscription to the image picker, kept so that onDestroy can dispose it.
     */
    private Disposable rxPickerDisposable;

    /**
     * Progress dialog for gallery processing; it is built lazily and set back to null after
     * success or failure, so the next pick builds a fresh one.
     */
    private MaterialDialog mProgressMaterialDialog;

    /**
     * Project that receives the images; it is looked up for the current category and created when
     * none exists yet.
     */
    private ImgProjDaoEntity mSelectImgProjDaoEntity;

    /**
     * Kept so that reopening the manager dialog first dismisses the one already showing.
     */
    private MaterialDialog mManagerMaterialDialog;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MyDocumentActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        EventClickReportUtil.getInstance().report("MY_CARD_MyDocumentActivity", "expose");
        // BACK closes the page; TEXTBTN reports a click and opens the visibility manager.
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int dex) {
                switch (dex) {
                    case CommonToolBar.BACK:
                        finish();
                        break;
                    case CommonToolBar.TEXTBTN:
                        EventClickReportUtil.getInstance().report("MY_CARD_MyDocumentActivity", "manager");
                        manager();
                        break;
                }
            }
        });
        rvList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Every item gets 16dp below it and only the first item gets 16dp above, so the list has
        // equal 16dp gaps and no doubled spacing between neighbours.
        rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int position = parent.getChildAdapterPosition(view);
                outRect.bottom = Utils.dip2px(16);
                if (position == 0) {
                    outRect.top = Utils.dip2px(16);
                }
            }
        });
        mAdapter = new MyDocumentAdapter();
        rvList.setAdapter(mAdapter);
    }

    /**
     * Preselects the rows whose entity is shown; for example, stored entities [shown, shown,
     * hidden, shown] give choices {0, 1, 3}.
     */
    private void manager() {
        List<MyDocumentEntity> itemList = MyDocumentHelper.getLocalTitleMyDocumentEntity();
        List<Integer> choiceList = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isShow()) {
                choiceList.add(i);
            }
        }
        if(mManagerMaterialDialog!=null){
            MaterialDialogUtils.hideDialog(mManagerMaterialDialog);
            mManagerMaterialDialog=null;
        }
        Integer[] choices = new Integer[choiceList.size()];
        choiceList.toArray(choices);
        // alwaysCallMultiChoiceCallback makes onSelection run on every checkbox toggle, so each
        // change is saved and the list refreshed at once; autoDismiss(false) keeps the dialog open
        // until the positive button is pressed, and rows 0 and 1 are disabled so the user cannot
        // change them.
        mManagerMaterialDialog = MaterialDialogUtils.showMultiListDialog(getActivity(), "管理", itemList)
                .itemsCallbackMultiChoice(choices, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Hides everything first and then shows exactly the indices in which, so
                        // the stored flags match the current checkbox state with no leftovers.
                        for (MyDocumentEntity entity : itemList) {
                            entity.setShow(false);
                        }
                        for (Integer item : which) {
                            MyDocumentEntity thisItem = itemList.get(item);
                            thisItem.setShow(true);
                        }
                        MyDocumentHelper.save(itemList);
                        // Reruns the model query so that the visible list reflects the new flags.
                        thePresenter.onStart();
                        return true;
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .alwaysCallMultiChoiceCallback()
                .positiveText(R.string.md_choose_label)
                .autoDismiss(false)
                .neutralText("")
                .itemsDisabledIndices(0, 1)
                .show();
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_mydocument;
    }

    @Override
    protected MyDocumentPresenter createPresenter() {
        return new MyDocumentPresenter(this, getLifecycle());
    }

    @Override
    public void setList(List<MyDocumentEntity> list) {
        mAdapter.setList(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperaItemActionMsg(OperaItemActionMsg msg) {
        // Events without an entity are ignored; otherwise the entity is stored in DataHolder
        // before any action runs.
        if (msg.entity == null) return;
        DataHolder.setMyDocumentType(msg.entity);
        mOperateTitleMyDocumentEntity = msg.entity;
        if (mOperateTitleMyDocumentEntity == null) return;
        mMyDocumentFloder = MyDocumentHelper.getMyDocumentFloder();
        switch (msg.action) {
            case OperaItemActionMsg.OPEM:
                EventClickReportUtil.getInstance().report("MY_CARD_MyDocumentActivity", "item_click");
                MyDocumentProjActivity.startMyDocumentProjActivity(MyDocumentActivity.this, msg.entity.getImgProjDaoEntity(), mOperateTitleMyDocumentEntity);
                break;
            case OperaItemActionMsg.CAMERA:
                EventClickReportUtil.getInstance().report("MY_CARD_MyDocumentActivity", "take_photo");
                // Launched from SDAppLication.mCurrentActivity rather than this activity, passing
                // the category's image type and the category itself.
                SingleTraditionTabCameraActivity.launch(SDAppLication.mCurrentActivity, msg.entity.getImgType(), false,mOperateTitleMyDocumentEntity);
                break;
            case OperaItemActionMsg.ABLUM:
                EventClickReportUtil.getInstance().report("MY_CARD_MyDocumentActivity", "album");
                // One image by default; only the category whose title equals "身份证" allows two.
                int maxSelectNum = 1;
                if (TextUtils.equals(mOperateTitleMyDocumentEntity.getTitle(), "身份证")) {
                    maxSelectNum = 2;
                }
                // Multi-select gallery picker with the camera entry turned off, allowing from zero
                // up to maxSelectNum images.
                rxPickerDisposable = RxPicker.of()
                        .camera(false)
                        .single(false)
                        .limit(0, maxSelectNum)
                        .start(this)
                        .subscribe(new Consumer<List<ImageItem>>() {
                            @Override
                            public void accept(List<ImageItem> imageItems) throws Exception {
                                // A null or empty result does nothing, so no dialog or processing
                                // starts.
                                if (imageItems != null && imageItems.size() > 0) {
                                    if (mProgressMaterialDialog == null) {
                                        mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(MyDocumentActivity.this, "正在处理...", true)
                                                .cancelable(true)
                                                .build();
                                    }
                                    if (mProgressMaterialDialog != null) {
                                        mProgressMaterialDialog.show();
                                    }
                                    // Runs on a new thread; it clears the shared builder list
                                    // first so that builders from an earlier run are not sent to
                                    // this edit session, then builds one builder per usable image
                                    // and emits a single value once all are ready.
                                    Observable.create(new ObservableOnSubscribe<Integer>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                            WorkflowController.getInstance().clearBuilderList();
                                            for (int i = 0; i < imageItems.size(); i++) {
                                                String imgPath = imageItems.get(i).getPath();
                                                // Missing paths are skipped but i still advances;
                                                // for two picks with the first file gone, only the
                                                // builder with id "1" is created and it is named
                                                // with index 2.
                                                if (TextUtils.isEmpty(imgPath) || !FileUtils.exists(imgPath)) {
                                                    continue;
                                                }
                                                // Compression and point finding run synchronously
                                                // here because this code is already off the main
                                                // thread.
                                                ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(imgPath, imgPath, i + "");
                                                builder.compressImgSync();
                                                builder.findPointSync();
                                                // The name depends on how many items were picked,
                                                // not on how many were usable: one pick gets the
                                                // plain card name, while two picks get names
                                                // numbered 1 and 2.
                                                if (imageItems.size() == 1) {
                                                    builder.setName(NameUtils.imgs2Card(mOperateTitleMyDocumentEntity.getImgType()));
                                                } else {
                                                    builder.setName(NameUtils.imgs2Card(i + 1, mOperateTitleMyDocumentEntity.getImgType()));
                                                }
                                                // Queues the cropImg_system and save_to_buffer
                                                // operations on the builder before it is added to
                                                // the shared list that goEdit reads.
                                                builder.comboOperate("cropImg_system", "save_to_buffer");
                                                WorkflowController.getInstance().addToBuilderList(builder);
                                            }
                                            emitter.onNext(1);
                                        }
                                    }).subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Integer>() {
                                                // Runs on the main thread; it closes the progress
                                                // dialog and opens the multi-edit page with the
                                                // builders that were collected.
                                                @Override
                                                public void accept(Integer state) throws Exception {
                                                    if (mProgressMaterialDialog != null) {
                                                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                                                        mProgressMaterialDialog = null;
                                                    }
                                                    goEdit();
                                                }
                                            }, new Consumer<Throwable>() {
                                                // On failure only the dialog is closed, and the edit
                                                // page is not opened.
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    if (mProgressMaterialDialog != null) {
                                                        MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                                                        mProgressMaterialDialog = null;
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                break;
            case OperaItemActionMsg.DOCUMENT:
                EventClickReportUtil.getInstance().report("MY_CARD_MyDocumentActivity", "history_files");
                // Lets the user choose existing images, asks for confirmation, and then moves them
                // into this category's project.
                SelectDocumentActivity.launchForResult(this, -1, SelectDocumentActivity.FLITER_NONE, new SelectDocumentActivity.SelectDocumentResultBack() {
                    @Override
                    public void selectDocumentResultBack(final List<ImgDaoEntity> list) {
                        // The prompt includes the number of selected images and the category
                        // title.
                        MaterialDialogUtils.showBasicDialog(MyDocumentActivity.this, "提示", "确定要将选中的" + list.size() + "个图片添加到" + mOperateTitleMyDocumentEntity.getTitle() + "吗?")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // Gets the category's project or creates it, then sets it
                                        // as the operate project before any image is moved.
                                        mSelectImgProjDaoEntity = MyDocumentHelper.getMyDocumentImgProj(mOperateTitleMyDocumentEntity);
                                        if (mSelectImgProjDaoEntity == null) {
                                            mSelectImgProjDaoEntity = MyDocumentHelper.createMyDocumentImgProj(mOperateTitleMyDocumentEntity);
                                        }
                                        WorkflowController.getInstance().getAppOverseer().setOperateImgProj(mSelectImgProjDaoEntity);
                                        for (ImgDaoEntity imgDaoEntity : list) {
                                            // Each image is first removed from its current
                                            // project record, and only then re-parented and added
                                            // to the target project.
                                            ImgProjDaoEntity targetImgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(imgDaoEntity.getParentProjId());
                                            targetImgProjDaoEntity.removeImgFromList(imgDaoEntity);
                                            DaoDataOperateHelper.getInstance().updateImgProj(targetImgProjDaoEntity);
                                            // Each image is saved with its new parent id before it
                                            // is added to the target list; the target project
                                            // itself is saved once, after the loop.
                                            imgDaoEntity.setParentProjId(mSelectImgProjDaoEntity.getId());
                                            DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
                                            mSelectImgProjDaoEntity.addImgToList(imgDaoEntity);
                                        }
                                        DaoDataOperateHelper.getInstance().updateImgProj(mSelectImgProjDaoEntity);
                                        // Opens the target project once every selected image has
                                        // been moved.
                                        ProjectActivity.startProjectActivity(MyDocumentActivity.this, mSelectImgProjDaoEntity, true);
                                    }
                                })
                                .show();
                    }
                });
                break;
        }

    }

    /**
     * Sends the shared builder list to the multi-edit page; when the page returns, each returned
     * builder's image is tagged with the category's image type as both card type and last OCR
     * type, marked finished, attached to the category project, stored, and added to the project.
     */
    private void goEdit() {
        MyDocumentFunctionMultEditPageActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getImgDaoBuilderList(), new MyDocumentFunctionMultEditPageActivity.FunctionMultEditPageBackListener() {
            @Override
            public void functionMultEditPageBack(List<ImgDaoBuilder> builders) {
                mSelectImgProjDaoEntity = MyDocumentHelper.getMyDocumentImgProj(mOperateTitleMyDocumentEntity);
                if (mSelectImgProjDaoEntity == null) {
                    mSelectImgProjDaoEntity = MyDocumentHelper.createMyDocumentImgProj(mOperateTitleMyDocumentEntity);
                }
                WorkflowController.getInstance().getAppOverseer().setOperateImgProj(mSelectImgProjDaoEntity);
                List<ImgDaoEntity> needCleanCacheImgList = new ArrayList<>();
                for (int i = 0; i < builders.size(); i++) {
                    ImgDaoBuilder builder = builders.get(i);
                    builder.getImgdaoEntity().setCardType(mOperateTitleMyDocumentEntity.getImgType());
                    builder.getImgdaoEntity().setLastOcrType(mOperateTitleMyDocumentEntity.getImgType());
                    needCleanCacheImgList.add(builder.getImgdaoEntity());
                    builder.getImgdaoEntity().setIsFinished(true);
                    builder.getImgdaoEntity().setParentProjId(mSelectImgProjDaoEntity.getId());
                    // The image id is read only after createImg has stored the image, and the
                    // project is saved again on each pass.
                    DaoDataOperateHelper.getInstance().createImg(builder.getImgdaoEntity());
                    mSelectImgProjDaoEntity.addImgToList(builder.getImgdaoEntity().getId().longValue());
                    DaoDataOperateHelper.getInstance().updateImgProj(mSelectImgProjDaoEntity);
                }
                // Hands all stored images to the app overseer and then ends the workflow with
                // finishAndRelease.
                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(needCleanCacheImgList);
                WorkflowController.getInstance().getAppOverseer().finishAndRelease();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that a picker result cannot reach this activity after
        // it is destroyed.
        if (rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
            rxPickerDisposable = null;
        }
        super.onDestroy();
    }
}
