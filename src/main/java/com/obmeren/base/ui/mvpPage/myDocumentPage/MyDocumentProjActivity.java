/*
 * Shows one document category's image project and adds new pictures to it from the camera or from
 * an album pick. On creation it reads the category entity from the intent and removes every child
 * image of the inherited project that is not flagged as a card, deleting both the database record
 * and the image. An album pick is compressed, edge-detected and named on a background thread and
 * queued in the shared WorkflowController builder list. That list then goes to the multi-page edit
 * screen, whose callback finds or creates the category's project, saves each edited image under it
 * and hands the list to the app overseer before releasing it. The static launcher puts the
 * project, a finish-check flag and the category entity into the intent extras.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.refactor.ui.mvpPage.functionMultEditPage.MyDocumentFunctionMultEditPageActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.cameraPage.TraditionTabCameraActivity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.helper.MyDocumentHelper;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyDocumentProjActivity extends ProjectActivity {
    /**
     * Intent extra key for the MyDocumentEntity; the launcher writes it and onCreate reads it
     * back.
     */
    public static final String TAG_MYDOCUMENT = "tag_mydocument";
    /**
     * Asks the global activity manager whether an instance of this class is currently running.
     */
    public static boolean isInMyDocument() {
        return GKActivityManager.getInstance().isRunning(MyDocumentProjActivity.class);
    }

    /**
     * The entity is stored with putExtra and read back with getSerializableExtra, so it travels as
     * a Serializable; the check-finish flag is always set to true here.
     */
    public static void startMyDocumentProjActivity(final Activity activity, ImgProjDaoEntity imgDaoEntity, MyDocumentEntity entity) {
        Intent intent = new Intent(activity, MyDocumentProjActivity.class);
        intent.putExtra("tag_imgproj", imgDaoEntity);
        intent.putExtra("tag_check_imgproj_finish", true);
        intent.putExtra(TAG_MYDOCUMENT, entity);
        activity.startActivity(intent);
    }

    /**
     * Category shown by this page; it is null if the intent lacked the extra, which toCameraAct
     * checks for.
     */
    private MyDocumentEntity mMyDocumentEntity;
    /**
     * Project that album images are saved into; it is looked up or created again each time the
     * edit page calls back.
     */
    private ImgProjDaoEntity mSelectImgProjDaoEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so the inherited setup runs before the category is known.
        mMyDocumentEntity = (MyDocumentEntity) getIntent().getSerializableExtra(TAG_MYDOCUMENT);

        // 删除工程中不是证件的图片
        if (mImgProjDaoEntity != null) {
            List<ImgDaoEntity> list = DaoDataOperateHelper.getInstance().querryChildImg(mImgProjDaoEntity);
            // An explicit Iterator is used so non-card entries can be removed while walking the
            // list; calling remove on the list inside a for-each loop would throw
            // ConcurrentModificationException.
            for (Iterator<ImgDaoEntity> iterator = list.iterator(); iterator.hasNext();) {
                ImgDaoEntity entity = iterator.next();
                if (!entity.isCard()) {
                    DaoDataOperateHelper.getInstance().realDelImgDaoEntity(entity);
                    DaoDataOperateHelper.getInstance().delImg(entity, true);
                    iterator.remove();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void toCameraAct() {
        // Without the category there is no image type to hand the camera, so the user is told to
        // reopen the page instead.
        if (mMyDocumentEntity == null) {
            ToastUtils.showNormal("错误，重新打开本页");
            return;
        }
        // Launches from the application's current activity rather than from this instance, passing
        // the category's image type and the entity itself.
        TraditionTabCameraActivity.launch(SDAppLication.mCurrentActivity, mMyDocumentEntity.getImgType(), false, mMyDocumentEntity);
    }

    /**
     * Subscription to the picker result; onDestroy disposes it so a result that arrives after this
     * page closes is not delivered.
     */
    private Disposable rxPickerDisposable;
    @Override
    protected void fromAlbum() {
        long nowTime = System.currentTimeMillis();
        // mTimeRxPicker holds the last accepted launch time. With an accepted tap at 1000 ms, a
        // tap at 1250 ms is ignored (250 < 300), while a tap at 1300 ms opens the picker again.
        if ((nowTime-mTimeRxPicker)<300) {//如果两次启动相册得时间太短，就不响应
            return;
        }
        mTimeRxPicker = nowTime;

        // The picker has its camera option off and is in single mode, so one image is expected
        // back.
        rxPickerDisposable = RxPicker.of()
                .camera(false)
                .single(true)
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(final List<ImageItem> imageItems) throws Exception {
                        // A null or empty result does nothing, and no progress dialog is shown.
                        if (imageItems != null && imageItems.size() > 0) {
                            showIndeterminateProgressDialog(MyDocumentProjActivity.this, "正在处理...", true);

                            // The heavy work runs inside this Observable, on a new thread (see
                            // subscribeOn below), while the dialog is showing.
                            Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                    // Clears builders left in the shared controller by earlier
                                    // runs, so the edit page gets only this pick.
                                    WorkflowController.getInstance().clearBuilderList();
                                    for (int i = 0; i < imageItems.size(); i++) {
                                        String path = imageItems.get(i).getPath();
                                        // Empty or missing paths are skipped silently, but i still
                                        // advances, so names and builder tags follow the original
                                        // positions.
                                        if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
                                            // 创建 ImgDaoBuilder 对象
                                            ImgDaoBuilder imgDaoBuilder = WorkflowUtils.createImgDaoBuilder(path, path, i + "");

                                            // 压缩
                                            imgDaoBuilder.compressImgSync();
                                            // 自动裁边
                                            imgDaoBuilder.findPointSync();

                                            // 保存到内存，不从 UI 中进行操作
                                            if (imageItems.size() == 1) {
                                                // A single image gets the plain card name for its
                                                // type. With several images each gets a numbered
                                                // name, e.g. the second of three uses i+1 = 2.
                                                imgDaoBuilder.setName(NameUtils.imgs2Card(mMyDocumentEntity.getImgType()));
                                            } else {
                                                imgDaoBuilder.setName(NameUtils.imgs2Card(i+1, mMyDocumentEntity.getImgType()));
                                            }
                                            imgDaoBuilder.comboOperate("cropImg_system", "save_to_buffer");

                                            WorkflowController.getInstance().addToBuilderList(imgDaoBuilder);
                                        }
                                    }

                                    // One value is emitted after all paths are handled; it only
                                    // signals that processing is done. An exception thrown in this
                                    // method goes to the error consumer instead.
                                    emitter.onNext(1);
                                }
                            });

                            // Runs on the main thread; it hides the dialog and then opens the
                            // multi-page edit screen with the controller's builder list.
                            Consumer<Integer> finishConsumer = new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    hideIndeterminateProgressDialog();

                                    // 界面转跳：多页操作界面
                                    MyDocumentFunctionMultEditPageActivity.launch(SDAppLication.mCurrentActivity,
                                            WorkflowController.getInstance().getImgDaoBuilderList(),
                                            new MyDocumentFunctionMultEditPageActivity.FunctionMultEditPageBackListener() {
                                                @Override
                                                public void functionMultEditPageBack(List<ImgDaoBuilder> imgDaoBuilderList) {
                                                    // 保存图片和工程逻辑
                                                    if (imgDaoBuilderList != null) {
                                                        // Reached only when the edit page returned a list;
                                                        // the project is looked up again for this category
                                                        // rather than reusing the field's earlier value.
                                                        mSelectImgProjDaoEntity = MyDocumentHelper.getMyDocumentImgProj(mMyDocumentEntity);
                                                        // 如果本页面没有 工程 ，则自动 创建 ，保持一个单独的 工程ID
                                                        if (mSelectImgProjDaoEntity == null) {
                                                            // Creating the project on demand keeps one project
                                                            // per category for all later picks.
                                                            mSelectImgProjDaoEntity = MyDocumentHelper.createMyDocumentImgProj(mMyDocumentEntity);
                                                        }

                                                        // The overseer is told the target project before
                                                        // dealImgDaoEntityList receives the images.
                                                        WorkflowController.getInstance().getAppOverseer().setOperateImgProj(mSelectImgProjDaoEntity);

                                                        // 图片数据列表
                                                        List<ImgDaoEntity> imgEntityList = new ArrayList<>();
                                                        // Each builder's entity is tagged with the category
                                                        // type, marked finished, parented to the project and
                                                        // inserted, and then its id is appended to the
                                                        // project.
                                                        for (int i = 0; i < imgDaoBuilderList.size(); i++) {
                                                            ImgDaoBuilder item = imgDaoBuilderList.get(i);
                                                            // 标识为 证件采集
                                                            item.getImgdaoEntity().setCardType(mMyDocumentEntity.getImgType());
                                                            // 最新一次做过的证件类型
                                                            item.getImgdaoEntity().setLastOcrType(mMyDocumentEntity.getImgType());

                                                            imgEntityList.add(item.getImgdaoEntity());
                                                            item.getImgdaoEntity().setIsFinished(true);
                                                            item.getImgdaoEntity().setParentProjId(mSelectImgProjDaoEntity.getId());
                                                            // The insert comes before addImgToList, which reads
                                                            // the entity's id.
                                                            DaoDataOperateHelper.getInstance().createImg(item.getImgdaoEntity());
                                                            mSelectImgProjDaoEntity.addImgToList(item.getImgdaoEntity().getId());

                                                            // The project is updated once per image inside the
                                                            // loop, so its stored image list grows with each
                                                            // insert.
                                                            DaoDataOperateHelper.getInstance().updateImgProj(mSelectImgProjDaoEntity);
                                                        }

                                                        // The overseer receives every saved entity in the
                                                        // order the edit page returned them.
                                                        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgEntityList);
                                                    }
                                                    // Runs whether or not a list came back, so the
                                                    // overseer is released in both cases.
                                                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                                                }
                                            });
                                }
                            };

                            // Processing runs on a new thread and the result is observed on the
                            // main thread, so dialog and launch calls happen on the UI thread; on
                            // error the dialog is only hidden and no message is shown.
                            observable.subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(finishConsumer, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            hideIndeterminateProgressDialog();
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the picker subscription and clears the field, so a second dispose cannot
        // happen.
        if (rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
            rxPickerDisposable = null;
        }
    }
}
