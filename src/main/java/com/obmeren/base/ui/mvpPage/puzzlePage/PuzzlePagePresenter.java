/*
 * Drives the puzzle page: on create it pushes the model's title and image list to the view, then
 * grows that list from picker images, document selections and maker-list ADD events. Picked images
 * become ImgDaoBuilders in WorkflowController's shared list, are edited in
 * FunctionMultEditPageActivity, and come back to dealBuilder, which waits for each one on a worker
 * thread and posts results through mHandler. Refresh events update matching image views in place.
 * Saving renders all jigsaw layouts into a project with JigsawHelper, then closes the page and
 * opens ProjectActivity.
 */
package com.obmeren.base.ui.mvpPage.puzzlePage;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageActivity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event.SubChangeType;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.MakerListDataChangeEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.base.view.SizeImageView;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PuzzlePagePresenter extends MvpBaseActPresenter<PuzzlePageView> {

    public static final int SHARE = 0;
    public static final int QUIT = 1;

    private PuzzlePageModel mModel;
    /**
     * Scratch list reused by dealBuilder and dealImgDaoEntity; each run clears it, and its entries
     * are copied into the model on the UI thread.
     */
    private List<ImgDaoEntity> operateImageItemResultList;
    /**
     * Kept so onDestroy can dispose the picker subscription.
     */
    private Disposable rxPickerDisposable;

    public PuzzlePagePresenter(PuzzlePageView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
        // The model reads DataHolder here, so the page data must be stored before the presenter is
        // built.
        mModel = new PuzzlePageModel();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        theView.setTitle(mModel.getTitle());
        theView.setDataList(mModel.getList());
    }

    public List<ImgDaoEntity> getList() {
        return mModel.getList();
    }

    public void renameTitle() {
        // The current title is both hint and prefill; it is read only on the positive click, and
        // the onInput callback does nothing.
        MaterialDialogUtils.showInputDialog(getActivtity(), getString(R.string.rename), "修改题集名字")
                .input(mModel.getTitle(), mModel.getTitle(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String newName = dialog.getInputEditText().getText().toString();
                        // An empty entry shows a toast and keeps the old title in view and model.
                        if (TextUtils.isEmpty(newName)) {
                            ToastUtils.showNormal("名字不能为空");
                            return;
                        }
                        theView.setTitle(newName);
                        mModel.setTitle(newName);
                    }
                }).show();
    }

    public void fromAblum() {
        if (theView.getActivity() == null) {
            return;
        }
        // Camera off and single(false), so several images can be picked; an empty or null result
        // is ignored.
        rxPickerDisposable = RxPicker.of().camera(false).single(false).start(theView.getActivity()).subscribe(new Consumer<List<com.obmeren.base.view.picker.bean.ImageItem>>() {
            @Override
            public void accept(List<com.obmeren.base.view.picker.bean.ImageItem> imageItems) throws Exception {
                if (null != imageItems && imageItems.size() > 0) {
                    addImageItems(imageItems);
                }
            }
        });
    }

    public void fromSelectDocument(List<ImgDaoEntity> ilist) {
        // Runs synchronously on the caller's thread, unlike the picker and event paths.
        mModel.addList(ilist);
        theView.setDataList(mModel.getList());
    }

    private void addImageItems(final List<com.obmeren.base.view.picker.bean.ImageItem> imageItems) {
        if (imageItems == null || imageItems.size() <= 0) {
            return;
        }
        // Clears builders left from an earlier import so only this pick goes to the edit page.
        WorkflowController.getInstance().clearBuilderList();

        for (int i = 0; i < imageItems.size(); i++) {
            String item = imageItems.get(i).getPath();
            // Empty or missing paths are skipped but i still counts, so with three picks where the
            // second is missing the names use indexes 0 and 2.
            if (!TextUtils.isEmpty(item) && FileUtils.exists(item)) {
                ImgDaoBuilder imgDaoBuilder = WorkflowUtils.createImgDaoBuilder(item, item, i + "");
                // A single image gets the plain puzzle name; several get numbered names.
                if (imageItems.size() == 1) {
                    imgDaoBuilder.setName(NameUtils.puzzle());
                } else {
                    imgDaoBuilder.setName(NameUtils.puzzle(i));
                }
                imgDaoBuilder.compressImgSync();
                imgDaoBuilder.comboOperate("findPoint", "cropImg", "save_to_buffer");
                WorkflowController.getInstance().addToBuilderList(imgDaoBuilder);
            }
        }

        // The callback hands the edited builders to dealBuilder, which adds them to the list.
        FunctionMultEditPageActivity.launch(getActivtity(), WorkflowController.getInstance().getImgDaoBuilderList(), new FunctionMultEditPageActivity.FunctionMultEditPageBackListener() {

            @Override
            public void functionMultEditPageBack(List<ImgDaoBuilder> dealList) {
                dealBuilder(dealList);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so a late picker result no longer reaches addImageItems.
        if (rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
            rxPickerDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWrapperChangeEvent(WrapperChangeEvent event) {
        // Only REFRESH is handled, and only when the adapter exists.
        if (event.type == SubChangeType.REFRESH) {
            if (theView.getAdapter() == null) return;
            ImgDaoEntity imgDaoEntity = event.wrapper.getImgDaoEntity();

            List<SizeImageView> list_imgs = theView.getSizeImageViewList();
            if (list_imgs != null && list_imgs.size() > 0) {
                for (int i = 0; i < list_imgs.size(); i++) {
                    SizeImageView imgItemView = list_imgs.get(i);
                    ImgDaoEntity imgDaoEntityold = (ImgDaoEntity) imgItemView.getData();
                    // The first view whose entity equals the event's entity gets the new values
                    // copied into its entity and is re-measured; later matches are left alone.
                    if (imgDaoEntityold.equals(imgDaoEntity)) {
                        imgDaoEntityold.updata(imgDaoEntity);
                        theView.getAdapter().measureView(imgItemView, imgDaoEntityold);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onMakerListDataChangeEvent(MakerListDataChangeEvent event) {
        // Only non-empty ADD events change the list; other types are ignored.
        if (event != null && event.dataList != null && event.dataList.size() > 0) {
            List<ImgDaoEntity> timglist = event.dataList;
            switch (event.type) {
                case ADD:
                    dealImgDaoEntity(timglist);
                    break;
                default:
                    break;
            }
        }
    }

    private void dealBuilder(final List<ImgDaoBuilder> dealList) {
        if (dealList == null) {
            return;
        }
        showIndeterminateProgressDialog(getActivtity(), "正在处理导入图片...", true);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on the worker thread, so the list is prepared off the UI thread.
                if (null == operateImageItemResultList) {
                    operateImageItemResultList = new ArrayList<>();
                } else {
                    operateImageItemResultList.clear();
                }

                for (int i = 0; i < dealList.size(); i++) {
                    ImgDaoBuilder imgDaoBuilder = dealList.get(i);
                    if (imgDaoBuilder == null) {
                        continue;
                    }
                    ImgDaoEntity tempentity;
                    // A builder still processing is polled in a loop until isFinish() turns true,
                    // so this thread blocks on the slowest builder in order.
                    if (imgDaoBuilder.isFinish()) {
                        tempentity = imgDaoBuilder.getImgdaoEntity();
                    } else {
                        // wait until the builder has finished processing
                        while (true) {
                            if (!imgDaoBuilder.isFinish()) {
                                continue;
                            } else {
                                tempentity = imgDaoBuilder.getImgdaoEntity();
                                break;
                            }
                        }
                    }

                    // Null builders and null entities are skipped, so index i can pass the list
                    // size; add(i) then throws and the entity is appended. For [A, null, C]: A
                    // goes to 0, the null is skipped, add(2, C) on a one-item list throws and C is
                    // appended, giving [A, C].
                    if (tempentity != null) {
                        try {
                            operateImageItemResultList.add(i, tempentity);
                        } catch (Exception e) {
                            operateImageItemResultList.add(tempentity);
                        }
                    }
                }

                // Model, view and dialog are touched only on mHandler's thread after all builders
                // are read.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mModel.addList(operateImageItemResultList);
                        theView.setDataList(mModel.getList());
                        hideIndeterminateProgressDialog();
                    }
                });
            }
        }).start();
    }

    private void dealImgDaoEntity(final List<ImgDaoEntity> dealList) {
        if (dealList == null) {
            return;
        }
        showIndeterminateProgressDialog(getActivtity(), "正在处理导入图片...", true);
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (null == operateImageItemResultList) {
                    operateImageItemResultList = new ArrayList<>();
                } else {
                    operateImageItemResultList.clear();
                }
                // The list starts empty and grows by one each pass, so index i always equals the
                // size and every add lands at the end, null entries included.
                for (int i = 0; i < dealList.size(); i++) {
                    ImgDaoEntity tempentity = dealList.get(i);
                    try {
                        operateImageItemResultList.add(i, tempentity);
                    } catch (Exception e) {
                        operateImageItemResultList.add(tempentity);
                    }
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mModel.addList(operateImageItemResultList);
                        theView.setDataList(mModel.getList());
                        hideIndeterminateProgressDialog();
                    }
                });
            }
        }).start();
    }

    public void save(int type) {
        // bionics(true) may return a view; makePic is then posted to it so it runs after work
        // already queued on that view, otherwise it runs at once.
        View clear = theView.bionics(true);
        if (clear == null){
            makePic();
        }else {
            clear.post(new Runnable() {
                @Override
                public void run() {
                    makePic();
                }
            });
        }
    }

    private void makePic() {
        showIndeterminateProgressDialog(getString(R.string.loading), true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the toolbar's current title, the workflow's operating project, the
                // adapter's watermark and every jigsaw layout; the listener may be called off the
                // UI thread, hence runOnUiThread.
                JigsawHelper.createJigsawEntity(theView.getToolbarTitle(), WorkflowController.getInstance().getAppOverseer().getOperateImgProj(),
                        theView.getAdapter().getWaterMarkBitmap(), theView.getAdapter().getAllJigsawLayouts(),
                        new JigsawHelper.CreateJigsawListener() {
                            @Override
                            public void createJigsawFinish(final ImgProjDaoEntity entity) {
                                getActivtity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideIndeterminateProgressDialog();
                                        // The page is finished, the event logged and
                                        // ProjectActivity opened with the new project entity, in
                                        // that order.
                                        getActivtity().finish();
                                        UMManager.getInstance().onEvent("Basics", "CAM03-03");
                                        ProjectActivity.startProjectActivity(getActivtity(), entity, false);
                                    }
                                });
                            }
                        });
            }
        }).start();

    }

    private ImgDaoEntity createImgDaoEntity(long currentTimeMillis, Bitmap result) {
        // Names come from the timestamp, e.g. 1000 gives "1000_src" and "1000_crop", so two calls
        // with the same time share file names.
        String srcName = currentTimeMillis + "_src";
        String cropName = currentTimeMillis + "_crop";
        String srcimgpath = FileUtils.getCommonImgFileName(srcName);
        String cropimgPath = FileUtils.getCommonImgFileName(cropName);

        // Both dates are set to the same timestamp and the entity belongs to the workflow's
        // current operating project.
        Long imgpid = WorkflowController.getInstance().getAppOverseer().getOperateImgProj().getId();
        Long cdate = new Long(currentTimeMillis);
        Long mdate = new Long(currentTimeMillis);
        Integer itype = 0;
        String cropimagpath_crop = "" + cropimgPath;
        String splitimagpath_split = "" + srcimgpath;
        String itemName = "";
        String itemdescript = "";
        Integer filterparameters = 100;
        Integer readquality = 100;

        ImgDaoEntity entity = new ImgDaoEntity(null, true, imgpid, cdate, mdate, itemName, itemdescript, itype, cropimagpath_crop, splitimagpath_split, "", "", "", null, filterparameters, null, "", "", readquality);

        // The bitmap is compressed to the entity's source path through a temporary file, which is
        // deleted afterwards.
        String compress_file = CompressorUtils.CompressorTempDir + currentTimeMillis + "_temp.jpg";
        CompressorUtils.compressor_bitmap2destFile_jpg(getActivtity(), result, entity.getSrcPath(), compress_file);
        FileUtils.deleteFile(compress_file);

        // The source file is copied to the result path before the entity is marked finished and
        // saved through DaoDataOperateHelper, whose return value is handed back.
        FileUtils.copyFile(entity.getSrcPath(), entity.getResultPath());
        entity.setIsFinished(true);

        return DaoDataOperateHelper.getInstance().createImg(entity);
    }

    /**
     * Renders one jigsaw layout to an image entity and offers it to a shared concurrent queue,
     * tagging it with its index because queue order follows finishing order.
     */
    private class CreateImgRunnable implements Runnable {
        private int index;
        private long time;
        private JigsawLayout jigsawLayout;
        private ConcurrentLinkedQueue<ImgDaoEntity> imgDaoQueue;

        public CreateImgRunnable(int index, long time, JigsawLayout jigsawLayout, ConcurrentLinkedQueue<ImgDaoEntity> imgDaoQueue) {
            this.index = index;
            this.time = time;
            this.jigsawLayout = jigsawLayout;
            this.imgDaoQueue = imgDaoQueue;
        }

        @Override
        public void run() {
            Bitmap result = jigsawLayout.getResultBitmap(theView.getAdapter().getWaterMarkBitmap(), false);
            // Null or recycled bitmaps yield nothing; otherwise the bitmap is destroyed after its
            // entity is written.
            if (null != result && !result.isRecycled()) {
                ImgDaoEntity imgDaoEntity = createImgDaoEntity(time, result);
                imgDaoEntity.flag = index;
                BitmapUtils.destroyBitmap(result);

                imgDaoQueue.offer(imgDaoEntity);
            }
        }

    }
}
