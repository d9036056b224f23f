/*
 * Drives a history screen for one saved document, which is either a PDF (app type 1030) or a long
 * image (1050). start picks what the view shows. share, toEdit and dorefresh each rebuild a list
 * of page images in a callback's run step, then act on it in its finish step. Stored image entries
 * that are null are filled from pages extracted out of the PDF, keeping their positions. dorefresh
 * also rebuilds the PDF and swaps in a new model and entity, so every later call works on the
 * rebuilt document. The shared fields mEntity, mModel and resultList carry this state between
 * calls.
 */
package com.obmeren.base.refactor.ui.mvpPage.historyShow;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.itextpdf.text.DocumentException;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.PdfNewImgListMakerActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.historyShow.HistoryShowModel;
import com.obmeren.base.ui.mvpPage.historyShow.HistoryShowView;
import com.obmeren.base.ui.mvpPage.imgListMaker.utils.PdfMakerUtils;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class NewPdfHistoryShowPresenter extends MvpBaseActPresenter<HistoryShowView> {
    /**
     * Entity built in dorefresh's run and read in its finish; it keeps the value from the most
     * recent refresh.
     */
    private FunctionHistoryEntity functionHistoryEntity;
    private HistoryShowModel mModel;
    private FunctionHistoryEntity mEntity;
    /**
     * Ordered page entities; toEdit and dorefresh each replace it with a fresh list before filling
     * it.
     */
    private List<ImgDaoEntity> resultList;

    public NewPdfHistoryShowPresenter(HistoryShowModel model, HistoryShowView mActView, Lifecycle lifecycle) {
        super(mActView, lifecycle);
        mModel = model;
        // mEntity is set here; dorefresh later swaps both mModel and mEntity, so start() after a
        // refresh shows the rebuilt entity.
        mEntity = model.getEntity();
    }

    /**
     * Only app types 1030 and 1050 update the view; any other type leaves the screen unchanged.
     */
    public void start() {
        switch (mEntity.getAppType()) {
            case 1030:
                theView.setToolbarTitle("PDF预览");
                theView.showPdf(mEntity.getFilePath());
                theView.showTitle(mEntity.getTitle(), ".pdf");
                break;
            case 1050:
                theView.setToolbarTitle("长图预览");
                theView.showImg(mEntity.getFilePath());
                theView.showTitle(mEntity.getTitle(), ".jpg");
                break;
        }
    }

    public void delete() {
        mModel.delete();
    }

    /**
     * Only type 1030 starts a share; type 1050 does nothing.
     */
    public void share() {
        switch (mEntity.getAppType()) {
            case 1030:
                toshare();
                break;
            case 1050:

                break;
        }
    }

    private void toshare() {
        // Declared outside the callback so that run can fill it and finish can read it.
        List<ImgDaoEntity> srcLists = new ArrayList<>();
        theView.showProgress(theView.getActivity().getString(R.string.loading));
        startRxThread(false, true, "", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                List<ImgDaoEntity> imgDaoList = mEntity.getImgDaoList();
                // Every position 0..n-1 is requested, so for three stored entries pages 0, 1 and 2
                // are all extracted, whether or not an entry is null.
                List<Integer> index = new ArrayList<>();
                for (int i = 0; i < imgDaoList.size(); i++) {
                    index.add(i);
                }
                List<ImgDaoEntity> resultDaoList = new ArrayList<>();
                List<String> srcPaths = PdfUtils.getPages(new File(mEntity.getFilePath()), index);
                for (int i = 0; i < srcPaths.size(); i++) {
                    ImgDaoEntity imgDaoEntity = new ImgDaoEntity();
                    // Ids are 0-based positions within the extracted list.
                    imgDaoEntity.setId((long) i);
                    imgDaoEntity.setSrcPath(srcPaths.get(i));
                    File file = new File(srcPaths.get(i));
                    // The copy sits next to the extracted file with a result_ prefix, so a page at
                    // dir/p0.jpg is copied to dir/result_p0.jpg. That copy becomes the result
                    // path.
                    String resultPath = file.getParentFile().getAbsolutePath() + "/result_" + file.getName();
                    imgDaoEntity.setResultPath(FileUtils.copyFile(srcPaths.get(i), resultPath));
                    imgDaoEntity.setCreateDate(System.currentTimeMillis());
                    imgDaoEntity.setUpdateDate(imgDaoEntity.getCreateDate());
                    imgDaoEntity.setIsFinished(true);
                    resultDaoList.add(imgDaoEntity);
                }
                if (resultDaoList.size() > 0) {
                    for (int i = 0; i < resultDaoList.size(); i++) {
                        srcLists.add(resultDaoList.get(i));
                    }
                }
            }

            @Override
            public void finish() {
                theView.hideProgress();
                hideIndeterminateProgressDialog();
                // The PDF is shared as a temporary copy named after the title, so the title Report
                // gives Report.pdf.
                String shareFilePath = FileUtils.copyFileToTemp(mEntity.getFilePath(), mEntity.getTitle() + ".pdf");
                ArrayList<String> shareFiles = new ArrayList<>();
                shareFiles.add(shareFilePath);
                String title = mEntity.getTitle();
                // When pages were extracted, the menu gets both the page entities and the PDF;
                // otherwise it gets the PDF alone.
                if (srcLists.size() > 0) {
                    FileBottomShareMenuFragment.showMenu((FragmentActivity) theView.getActivity(), title, (ArrayList<ImgDaoEntity>) srcLists, null, shareFiles,
                            1, "IMG_TO_PDF_NewPdfHistoryShowActivity", null, null, new FileBottomShareMenuFragment.BottomShareMenuCreateListener() {
                                @Override
                                public void bottomShareMenuCreated(FileBottomShareMenuFragment shareMenuFragment) {
                                    shareMenuFragment.setBottomShareMenuRemoveWaterListener(new FileBottomShareMenuFragment.BottomShareMenuRemoveWaterListener() {
                                        @Override
                                        public void bottomShareMenuRemoveWater() {
                                            // The view may be gone by the time the menu's
                                            // remove-water action fires, hence the null check.
                                            if (theView != null) {
                                                theView.showRemoveWater();
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    /**
                     * 没有提取到图片时直接分享PDF文件
                     */
                    FileBottomShareMenuFragment.showMenu((FragmentActivity) theView.getActivity(), title, null, null, shareFiles,
                            1, "IMG_TO_PDF_NewPdfHistoryShowActivity", null, null, new FileBottomShareMenuFragment.BottomShareMenuCreateListener() {
                                @Override
                                public void bottomShareMenuCreated(FileBottomShareMenuFragment shareMenuFragment) {
                                    shareMenuFragment.setBottomShareMenuRemoveWaterListener(new FileBottomShareMenuFragment.BottomShareMenuRemoveWaterListener() {
                                        @Override
                                        public void bottomShareMenuRemoveWater() {
                                            if (theView != null) {
                                                theView.showRemoveWater();
                                            }
                                        }
                                    });
                                }
                            });
                }
            }
        });
    }

    public void saveToLocal() {
        // The target is the configured save folder plus the document's own file name, so a file
        // with that name already in the folder is the copy target.
        String path = GKConfigController.getInstance().getConfig().getFilesavePath();
        String filename = new File(mEntity.getFilePath()).getName();
        path = new File(path, filename).getAbsolutePath();
        FileUtils.copyFile(mEntity.getFilePath(), path);
        ToastUtils.showNormal("保存到" + path);
    }


    public void rename(String title) {
        mModel.rename(title);
    }

    /**
     * Records where the edit came from before the image list is built. The launched maker screen
     * then sees the matching source item.
     */
    public void toEdit(boolean isOtherApp) {
        if (isOtherApp) {
            WorkflowController.getInstance().setSourceItem(AppItemCreator.OTHERAPP);
        } else {
            WorkflowController.getInstance().setSourceItem(AppItemCreator.IMG_TO_PDF);
        }
        theView.showProgress(theView.getActivity().getString(R.string.loading));
        startRxThread(false, true, "", new BaseActivity.RxBack() {
            @Override
            public void run() {
                resultList = new ArrayList<>();
                List<ImgDaoEntity> imgDaoList = mEntity.getImgDaoList();
                /**
                 * 判定该文档是否有图片源文件被删除，若有，从PDF中重新提取对应页
                 * 1、判断是否有null元素
                 * 2、若有null元素，则提取对应原图放入列表
                 */
                List<Integer> indexList = new ArrayList<>();
                // Collects the positions of null entries. For the list [A, null, B, null] this
                // gives [1, 3].
                for (int i = 0; i < imgDaoList.size(); i++) {
                    if (imgDaoList.get(i) == null) {
                        indexList.add(i);
                    }
                }
                List<ImgDaoEntity> tempEntities = new ArrayList<>();
                if (indexList.size() > 0) {
                    ToastUtils.showNormal("部分图片源文件已删除，将会从PDF中提取");
                    // Only the pages at the null positions are extracted.
                    List<String> srcPaths = PdfUtils.getPages(new File(mEntity.getFilePath()), indexList);
                    for (int i = 0; i < srcPaths.size(); i++) {
                        ImgDaoEntity imgDaoEntity = new ImgDaoEntity();
                        imgDaoEntity.setId((long) i);
                        imgDaoEntity.setSrcPath(srcPaths.get(i));
                        File file = new File(srcPaths.get(i));
                        String resultPath = file.getParentFile().getAbsolutePath() + "/result_" + file.getName();
                        imgDaoEntity.setResultPath(FileUtils.copyFile(srcPaths.get(i), resultPath));
                        imgDaoEntity.setCreateDate(System.currentTimeMillis());
                        imgDaoEntity.setUpdateDate(imgDaoEntity.getCreateDate());
                        imgDaoEntity.setIsFinished(true);
                        tempEntities.add(imgDaoEntity);
                    }
                }
                // Merges in order: stored entries stay in place and each null takes the next
                // extracted page. [A, null, B, null] with extracted pages [P1, P3] becomes [A, P1,
                // B, P3]. If fewer pages come back than there are nulls, the leftover null slots
                // are left out.
                for (int i = 0; i < imgDaoList.size(); i++) {
                    if (imgDaoList.get(i) == null) {
                        if (tempEntities.size() > 0) {
                            resultList.add(tempEntities.remove(0));
                        }
                    } else {
                        resultList.add(imgDaoList.get(i));
                    }
                }
            }

            @Override
            public void finish() {
                theView.hideProgress();
                // Hands the merged list and the current entity to the maker screen, then closes
                // this screen.
                PdfNewImgListMakerActivity.launch(theView.getActivity(), "", resultList, mEntity);
                theView.getActivity().finish();
            }
        });
    }

    /**
     * Repeats toEdit's merge, then builds a new A4 PDF from the merged pages. isshowWatermake
     * decides whether a watermark is drawn.
     */
    public void dorefresh(boolean isshowWatermake) {
        startRxThread(true, false, "处理中", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                resultList = new ArrayList<>();
                List<ImgDaoEntity> imgDaoList = mEntity.getImgDaoList();
                /**
                 * 判定该文档是否有图片源文件被删除，若有，从PDF中重新提取对应页
                 * 1、判断是否有null元素
                 * 2、若有null元素，则提取对应原图放入列表
                 */
                List<Integer> indexList = new ArrayList<>();
                for (int i = 0; i < imgDaoList.size(); i++) {
                    if (imgDaoList.get(i) == null) {
                        indexList.add(i);
                    }
                }
                List<ImgDaoEntity> tempEntities = new ArrayList<>();
                if (indexList.size() > 0) {
                    ToastUtils.showNormal("部分图片源文件已删除，将会从PDF中提取");
                    List<String> srcPaths = PdfUtils.getPages(new File(mEntity.getFilePath()), indexList);
                    for (int i = 0; i < srcPaths.size(); i++) {
                        ImgDaoEntity imgDaoEntity = new ImgDaoEntity();
                        imgDaoEntity.setId((long) i);
                        imgDaoEntity.setSrcPath(srcPaths.get(i));
                        File file = new File(srcPaths.get(i));
                        String resultPath = file.getParentFile().getAbsolutePath() + "/result_" + file.getName();
                        imgDaoEntity.setResultPath(FileUtils.copyFile(srcPaths.get(i), resultPath));
                        imgDaoEntity.setCreateDate(System.currentTimeMillis());
                        imgDaoEntity.setUpdateDate(imgDaoEntity.getCreateDate());
                        imgDaoEntity.setIsFinished(true);
                        tempEntities.add(imgDaoEntity);
                    }
                }
                for (int i = 0; i < imgDaoList.size(); i++) {
                    if (imgDaoList.get(i) == null) {
                        if (tempEntities.size() > 0) {
                            resultList.add(tempEntities.remove(0));
                        }
                    } else {
                        resultList.add(imgDaoList.get(i));
                    }
                }

                // The PDF is assembled from each entry's result path, in list order.
                List<String> paths = new ArrayList<>();
                String resultPdfPath = "";
                String lastPhotoWaterMark = "";
                // lastPhotoWaterMark ends as the first entry's water string, and stays empty when
                // the list is empty.
                for (int i = 0; i < resultList.size(); i++) {
                    paths.add(resultList.get(i).getResultPath());
                    lastPhotoWaterMark = resultList.get(0).getWaterStr();
                }

                // If makePdfA4 throws, the exception is only printed and resultPdfPath stays empty
                // when the entity below is built.
                try {
                    resultPdfPath =
                            PdfMakerUtils.makePdfA4(mEntity.getTitle(), isshowWatermake, lastPhotoWaterMark, paths);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                // The full resultList is attached to the new history entity.
                functionHistoryEntity = FunctionHistoryEntity.createWithFilePath(mEntity.getTitle(),
                        resultPdfPath, WorkflowController.getInstance().getSourceItem().typeStr, resultList);

            }

            @Override
            public void finish() {
                hideIndeterminateProgressDialog();
                // Replacing mModel as well as mEntity means that delete, rename and
                // getResultEntity also act on the rebuilt document.
                if (functionHistoryEntity != null) {
                    HistoryShowModel model = new HistoryShowModel(functionHistoryEntity);
                    mModel = model;
                    mEntity = functionHistoryEntity;
                    start();
                }
            }
        });
    }

    /**
     * Reads from the model rather than mEntity, so after a refresh it returns the rebuilt entity.
     */
    public FunctionHistoryEntity getResultEntity() {
        return mModel.getEntity();
    }
}
