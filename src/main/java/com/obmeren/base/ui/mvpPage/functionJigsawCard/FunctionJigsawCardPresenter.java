/*
 * Loads an image list and a card type that an earlier screen placed in DataHolder, waits until
 * every image's result file exists, and then passes the list to the view to prepare the jigsaw
 * card. The class-locked operatingList holds the pending images. It is filled once in onCreate and
 * emptied by "fliter" builder events, and the view is prepared once the list is empty. REFRESH
 * wrapper events prepare the view again. On save, each jigsaw layout is rendered to a bitmap and
 * stored as a new image in the project, with a history entry for each. The project screen then
 * opens and this activity closes.
 */
package com.obmeren.base.ui.mvpPage.functionJigsawCard;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.adapter.jigsawAdapter.ItemFillAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionJigsawCardPresenter extends MvpBaseActPresenter<FunctionJigsawCardView> {

    /**
     * Holds the card type and the image list, and supplies getImgType, getList and getImgProj to
     * the rest of the presenter.
     */
    private FunctionJigsawCardModel mModel;

    /**
     * 结果文件尚不存在、正在等待加工完成的图片
     */
    private List<ImgDaoEntity> operatingList;

    /**
     * Reads the list and the card type under fixed DataHolder keys. The list is not checked here
     * and may be null, which checkImgdaoAvaiable handles.
     */
    public FunctionJigsawCardPresenter(FunctionJigsawCardView t, Lifecycle lifecycle) {
        super(t, lifecycle);
        List<ImgDaoEntity> list =
                (List<ImgDaoEntity>) DataHolder.getInstance().getData("FunctionJigsawCardActivity_list");
        int cardType;
        if (DataHolder.getInstance().getData("FunctionJigsawCardActivity_cardtype") == null) {
            cardType = 0;
        } else {
            // When this key holds a value, it must be an Integer because the cast unboxes it.
            cardType = (int) DataHolder.getInstance().getData("FunctionJigsawCardActivity_cardtype");
        }
        mModel = new FunctionJigsawCardModel(cardType, list);
        operatingList = new ArrayList<>();
    }

    public List<ImgDaoEntity> getList(){
       return mModel.getList();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Sorting images into pending and ready happens once, when the presenter is created.
        checkImgdaoAvaiable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onWrapperChangeEvent(WrapperChangeEvent event) {
        // Only REFRESH is handled. Any other event type falls through and does nothing.
        switch (event.type) {
            case REFRESH:
                makeImg();
                break;
        }
    }

    @Override
    public void onImgDaoBuilderEvent(final ImgDaoBuilderEvent event) {
        // Uses the same class-object lock as checkImgdaoAvaiable, so this removal cannot
        // interleave with the initial scan. The lock is shared by every instance of this
        // presenter.
        synchronized (FunctionJigsawCardPresenter.class) {
            // For pending A, B and C, the events for A and B only shrink the list, and the event
            // for C empties it and triggers makeImg. A repeated event, or one for an entity that
            // is not pending, fails contains and is ignored.
            if ("fliter".equals(event.operateType)) {
                if (operatingList.contains(event.imgDaoEntity)) {
                    operatingList.remove(event.imgDaoEntity);
                    if (operatingList.size() == 0) {
                        makeImg();
                    }
                }
            }
        }
    }


    /**
     * 校验imgdao 可用。
     */
    private void checkImgdaoAvaiable() {
        synchronized (FunctionJigsawCardPresenter.class) {
            List<ImgDaoEntity> list = mModel.getList();
            // With a null or empty list nothing becomes pending, so makeImg runs at once.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ImgDaoEntity entity = list.get(i);
                    // An entity counts as pending when no file exists at its result path.
                    if (!FileUtils.exists(entity.getResultPath())) {
                        operatingList.add(entity);
                    }
                }
            }
            // The progress dialog stays open while entities are pending. makeImg hides it once the
            // last one arrives.
            if (operatingList.size() > 0) {
                showIndeterminateProgressDialog(theView.getActivity(), "正在操作图片...", true);
            } else {
                makeImg();
            }
        }
    }


    private void makeImg() {
        // Gives the view the card type and the full model list, including entities that were never
        // pending.
        theView.imgDaoPrepore(mModel.getImgType(),mModel.getList());
        hideIndeterminateProgressDialog();
    }

    /**
     * The run block fills imgDaoEntityList, and finish later reads it to build the project menu
     * data. The size argument sets the getResultBitmap flag (only size == 1 gives true) and is
     * also stored on each entity.
     */
    public void save(final ItemFillAdapter itemFillAdapter, final Bitmap waterMarkBitmap, final int size) {
        List<ImgDaoEntity> imgDaoEntityList = new ArrayList<>();
        startRxThread(true, true, theView.getActivity().getString(R.string.loading), new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                ImgProjDaoEntity imgProjDaoEntity = mModel.getImgProj();

                // The project is saved through the image buffer before any layout is rendered into
                // it.
                WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(true, imgProjDaoEntity);
                List<JigsawLayout> allJigsawLayouts = itemFillAdapter.getAllJigsawLayouts();
                for (int i = 0; i < allJigsawLayouts.size(); i++) {
                    JigsawLayout jigsawLayout = allJigsawLayouts.get(i);
                    if (jigsawLayout != null) {
                        Bitmap bitmap = jigsawLayout.getResultBitmap(waterMarkBitmap, size == 1);
                        // A null or recycled bitmap is skipped without creating an entity. The
                        // loop index still advances, so names keep layout positions: with three
                        // layouts where the second is null, names are built from 1 and 3.
                        if (bitmap == null || bitmap.isRecycled()) {
                            continue;
                        }
                        // With several layouts, each name includes its position i + 1 and the
                        // size. A single layout uses the size alone.
                        if (allJigsawLayouts.size() > 1) {
                            String st = NameUtils.imgs2Card(i + 1, size);
                            ImgDaoEntity imgDaoEntity = createImg(imgProjDaoEntity, bitmap, size,st);
                            imgDaoEntityList.add(imgDaoEntity);
                            FunctionHistoryEntity functionHistoryEntity = FunctionHistoryEntity.createWithImgDaoEntityId(
                                    st, imgDaoEntity.getId(), WorkflowController.getInstance().getAppOverseer().getAppItem().typeStr, imgDaoEntity);
                            WorkflowController.getInstance().getAppOverseer().historyAdd(functionHistoryEntity);
                        } else {
                            String st = NameUtils.imgs2Card(size);
                            ImgDaoEntity imgDaoEntity = createImg(imgProjDaoEntity, bitmap, size,st);
                            imgDaoEntityList.add(imgDaoEntity);
                            // The history entry here gets the whole list. Because the loop runs
                            // only once in this branch, the list holds just this entity.
                            FunctionHistoryEntity functionHistoryEntity = FunctionHistoryEntity.createWithImgDaoEntityId(
                                    st, imgDaoEntity.getId(), WorkflowController.getInstance().getAppOverseer().getAppItem().typeStr, imgDaoEntityList);
                            WorkflowController.getInstance().getAppOverseer().historyAdd(functionHistoryEntity);
                        }
                    }
                }
            }

            @Override
            public void finish() {
                // Starts the project activity before releasing the workflow and finishing this
                // activity, and then logs the analytics event.
                BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(3, mModel.getImgProj(), imgDaoEntityList);
                ProjectActivity.startProjectActivity(theView.getActivity(), mModel.getImgProj(), false, bottomOperateMenuData);
                WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                theView.getActivity().finish();
                UMManager.getInstance().onEvent("Basics", "CAM04-03");
            }
        });
    }

    /**
     * Creates the entity with an empty name.
     */
    private ImgDaoEntity createImg(ImgProjDaoEntity imgProjDaoEntity, Bitmap bitmap
            , int size) {
        return createImg(imgProjDaoEntity, bitmap, size, "");
    }

    private ImgDaoEntity createImg(ImgProjDaoEntity imgProjDaoEntity, Bitmap bitmap
            , int size, String name) {
        // The names come from one millisecond timestamp T and become "T_src" and "T_crop".
        long timeStamp = System.currentTimeMillis();

        String srcName = timeStamp + "_src";
        String resultName = timeStamp + "_crop";

        String dealImgPath = FileUtils.getCommonImgFileName(srcName);
        String resultImgPath = FileUtils.getCommonImgFileName(resultName);

        ImgDaoEntity imgDaoEntity = new ImgDaoEntity(null,
                false,
                imgProjDaoEntity.getId(),
                new Long(timeStamp),
                new Long(timeStamp),
                name,
                "",
                0,
                "" + resultImgPath,
                "" + dealImgPath,
                "",
                "",
                "",
                "",
                size,
                null, "", "", size);

        // The bitmap is compressed into the source path and then copied to the result path, so the
        // result file exists under the same check that checkImgdaoAvaiable uses.
        CompressorUtils.compressToFileFromBitmap(theView.getActivity(), bitmap, imgDaoEntity.getSrcPath());
        FileUtils.copyFile(imgDaoEntity.getSrcPath(), imgDaoEntity.getResultPath());
        imgDaoEntity.setIsFinished(true);
        // The entity returned by the DAO is the one returned to the caller; save uses its id for
        // the history entry.
        ImgDaoEntity imgDaoEntityCreated = DaoDataOperateHelper.getInstance().createImg(imgDaoEntity);
        // The project's list is updated in memory first and then persisted.
        imgProjDaoEntity.addImgToList(imgDaoEntityCreated);
        DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
        return imgDaoEntityCreated;
    }

}
