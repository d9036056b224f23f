/*
 * Takes the file paths delivered to the PDF browse screen, turns a PDF into page images, and feeds
 * them into the scan workflow. checkData gets the paths from the incoming intent through the model
 * and hands them to the view. pdfToImg decodes the pages in a background job, wraps each page path
 * as an ImageItem and passes the list to dealIntentImg. dealIntentImg then opens either the
 * editing page for one image or the project page for several. Both jobs finish the hosting
 * activity when they end, and mHandler turns progress messages into dialog text.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.pdf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PdfBrowsePresenter extends MvpBaseActPresenter<PdfBrowseView> {
    /**
     * Message codes that mHandler's switch reads from msg.what. Each must stay distinct, because
     * the code alone picks the branch.
     */
    public static final int HANDLER_SHOW_SHEDULE_EXPORT = 1003;
    public static final int HANDLER_TO_PROJECTACTIVITY = 1004;
    public static final int HANDLER_DEALPROGRESS_PDF = 1005;//展示pdf解码进度

    public PdfBrowsePresenter(PdfBrowseView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }

    /**
     * Resolves the list of file paths from the incoming intent for checkData.
     */
    private PdfBrowseModel mModel = new PdfBrowseModel();

    /**
     * Picks the model method by intent action. Single and multiple sends share one method. Any
     * other action leaves the list null, and null is still passed to setData. getAction() must not
     * be null, because a switch on a null String throws NullPointerException.
     */
    public void checkData(Intent intent) {
        String action = intent.getAction();
        List<String> list = null;
        switch (action) {
            case Intent.ACTION_VIEW://打开PDF
                list = mModel.checkPathListFromView(theView.getActivity(), intent);
                break;
            case Intent.ACTION_SEND://单选
                list = mModel.checkPathListFromSend(theView.getActivity(), intent);
                break;
            case Intent.ACTION_SEND_MULTIPLE://多选
                list = mModel.checkPathListFromSend(theView.getActivity(), intent);
                break;
        }
        theView.setData(list);
    }

    /**
     * pdf转图片并处理
     *
     * @param pdfPath
     */
    public void pdfToImg(final String pdfPath) {
        // dealPdf returns one image path per page; a null or empty result counts as an invalid
        // file. The decoded items are handed to dealIntentImg, which starts its own background
        // job.
        startRxThread(true, true, "正在导入", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                List<String> pdfImgList = PdfUtils.dealPdf(theView.getActivity(), new File(pdfPath), null);
                if (pdfImgList != null && pdfImgList.size() > 0) {
                    List<ImageItem> data = new ArrayList<>();
                    // One timestamp is taken before the loop and shared by every page. For a
                    // 3-page PDF, the items get indices 0, 1 and 2, all with the same tm.
                    long tm = System.currentTimeMillis();
                    for (int i = 0; i < pdfImgList.size(); i++) {
                        String filePath = pdfImgList.get(i);
                        ImageItem imageItem = new ImageItem(i, 0, filePath, filePath, tm);
                        data.add(imageItem);
                    }
                    dealIntentImg(data);
                } else {
                    ToastUtils.showNormal("无效文件");
                }
            }

            @Override
            public void finish() {
                // Closes the browse activity when this decoding job ends; dealIntentImg's job
                // finishes the same activity again.
                theView.getActivity().finish();
            }
        });
    }

    /**
     * 解码后的图片去处理进入编辑或保存并跳转项目
     *
     * @param imageItems
     */
    private void dealIntentImg(List<ImageItem> imageItems) {
        // Chooses the route by item count. With exactly one item it opens the editing page, and
        // with more than one it opens the project page. A null or empty list does nothing beyond
        // the job's finish.
        startRxThread(true, true, "正在导入...", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                if (imageItems != null && imageItems.size() > 0) {
                    if (imageItems.size() == 1) {
                        if (imageItems.get(0) == null) {
                            ToastUtils.showNormal("图片读取失败请重试");
                        } else {
                            String path = imageItems.get(0).getPath();
                            if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
                                //当只选择1张图片时自动进入编辑页面
                                WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                                ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path);
                                // These steps run through the Sync variant, so they are done
                                // before the entity is read and launched into the editing page.
                                builder.comboOperateSync("compressImg", "findPoint", "save_to_buffer");
                                ImgDaoEntity imgdaoEntity = builder.getImgdaoEntity();
                                FunctionOperateActivity.launch(theView.getActivity(), imgdaoEntity, "action_to_imgpre", false, true);
                            } else {
                                ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.invalid_img));
                            }

                        }

                    } else if (imageItems.size() > 1) {
                        // Registers TAKE_AND_SCAN before building any entity, so the operate
                        // project read below belongs to this item. Paths that are empty or missing
                        // are skipped without notice. The entity list can therefore be shorter
                        // than imageItems, and it is empty if no path exists.
                        WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                        List<ImgDaoEntity> dealOverEntity = new ArrayList<>();
                        for (int i = 0; i < imageItems.size(); i++) {
                            String path = imageItems.get(i).getPath();
                            if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
                                ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path);
                                ImgDaoEntity imgdaoEntity = builder.getImgdaoEntity();
                                // The entity is added to the list before the operations are run on
                                // its builder.
                                dealOverEntity.add(imgdaoEntity);
                                builder.comboOperateSync("compressImg", "save_not_finish");
                                builder.comboOperate(
                                        "findPoint",
                                        "cropImg_system",
                                        "fliter",
                                        "save_now");
                                Thread.sleep(2);
                            }
                        }
                        // The project comes from the workflow overseer and is passed both as the
                        // target project and inside the bottom-menu data with the collected
                        // entities.
                        ImgProjDaoEntity operateImgProj = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                        BottomOperateMenuData data = new BottomOperateMenuData(2, operateImgProj, dealOverEntity);
                        ProjectActivity.startProjectActivity(theView.getActivity(), operateImgProj, false, data);
                    }
                }
            }

            @Override
            public void finish() {
                theView.getActivity().finish();
            }
        });
    }

    /**
     * A Handler built with the no-argument constructor is bound to the Looper of the thread that
     * creates the presenter, so handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_TO_PROJECTACTIVITY:
                    // msg.obj must hold an ImgProjDaoEntity, or the cast throws
                    // ClassCastException. After opening the project page, the browse activity is
                    // closed.
                    ImgProjDaoEntity operateImgProj = (ImgProjDaoEntity) msg.obj;
                    ProjectActivity.startProjectActivity(theView.getActivity(),operateImgProj,false);
                    theView.getActivity().finish();
                    break;
                case HANDLER_DEALPROGRESS_PDF:
                    // Both numbers are shown as sent. With arg1 = 3 and arg2 = 10, the text is the
                    // decoding label followed by " 3 / 10".
                    updateDialogText(SDAppLication.getAppContext().getString(R.string.pdf_decoding) + " " + msg.arg1 + " / " + msg.arg2);
                    break;
                case HANDLER_SHOW_SHEDULE_EXPORT:
                    // arg1 is shown plus one, so it is read as a zero-based index. With arg1 = 0
                    // and arg2 = 5, the dialog shows "1 / 5", and a refresh_update event is then
                    // posted on RxBus.
                    updateDialogText((msg.arg1 + 1) + " / " + msg.arg2);
                    RxBus.singleton().post("refresh_update");
                    break;
            }
        }
    };
}
