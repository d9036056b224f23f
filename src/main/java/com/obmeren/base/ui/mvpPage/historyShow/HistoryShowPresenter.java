/*
 * Shows one saved history record and lets the user share, save, rename, delete or reopen it for
 * editing. The record is read from the model once at construction, and its app type picks the
 * preview, the share path and which usage counter applies. toEdit rebuilds the image list on a
 * background thread into resultList. dealFinish then hands that list to ImgListMakerActivity,
 * first going through a VIP window or the login screen when the counter rule is on.
 */
package com.obmeren.base.ui.mvpPage.historyShow;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryShowPresenter extends  MvpBaseActPresenter<HistoryShowView>{
    private HistoryShowModel mModel;
    /**
     * Taken from the model once in the constructor; getResultEntity asks the model again instead
     * of returning this field.
     */
    private FunctionHistoryEntity mEntity;

    public HistoryShowPresenter(HistoryShowModel model,HistoryShowView theView,Lifecycle lifecycle) {
        super(theView,lifecycle);
        mModel = model;
        mEntity = mModel.getEntity();
    }

    public void start() {
        // Only the image-to-PDF and images-to-long-image types set up the view; any other type
        // leaves the screen unchanged.
        int appType = mEntity.getAppType();
        switch (appType) {
            case AppItemCreator.TYPE_IMG_TO_PDF:
                theView.setToolbarTitle("PDF预览");
                theView.showPdf(mEntity.getFilePath());
                theView.showTitle(mEntity.getTitle(),".pdf");
                break;
            case AppItemCreator.TYPE_IMGS_2_LONGIMG:
                theView.setToolbarTitle("长图预览");
                theView.showImg(mEntity.getFilePath());
                theView.showTitle(mEntity.getTitle(),".jpg");
                break;
        }
    }

    public void delete() {
        mModel.delete();
    }

    /**
     * 分享
     */
    public void share() {
        // Only the PDF type shares anything. The file is first copied to a temp file named title
        // plus .pdf, so the recipient sees the record's title instead of the stored file name.
        int appType = mEntity.getAppType();
        switch (appType) {
            case AppItemCreator.TYPE_IMG_TO_PDF:
                String tempPath = FileUtils.copyFileToTemp(mEntity.getFilePath(),mEntity.getTitle() + ".pdf");
                List<String> paths = new ArrayList<>();
                paths.add(tempPath);
                toShare("application/pdf",paths);
                break;
        }
    }

    public void saveToLocal() {
        //获取路径
        String filesavePath = GKConfigController.getInstance().getConfig().getFilesavePath();
        //获取名字
        String fileName = new File(mEntity.getFilePath()).getName();

        // The stored file's own name is kept here, not the entity title.
        String destPath = new File(filesavePath, fileName).getAbsolutePath();
        //复制文件
        FileUtils.copyFile(mEntity.getFilePath(), destPath);
        ToastUtils.showNormal("保存到" + destPath);
    }

    public void rename(String newName) {
        mModel.rename(newName);
    }

    /**
     * 跳转到编辑页面
     * */
    public void toEdit(boolean isOtherApp) {
        // The source item recorded in WorkflowController depends only on the isOtherApp flag and
        // is set before the background work starts.
        if (isOtherApp) {
            WorkflowController.getInstance().setSourceItem(AppItemCreator.OTHERAPP);
        } else {
            WorkflowController.getInstance().setSourceItem(AppItemCreator.IMG_TO_PDF);
        }
        theView.showProgress(theView.getActivity().getString(R.string.loading));
        startRxThread(false, true, "", new BaseActivity.RxBack() {
            @Override
            public void run() {
                // Runs off the main thread and fills resultList, which finish then hands to
                // dealFinish.
                resultList = new ArrayList<>();
                List<ImgDaoEntity> tempList = mEntity.getImgDaoList();
                //首先确定图片文件存在与否
                List<Integer> missIndex = new ArrayList<>();
                // A missing image appears as a null entry in the list; its index is collected in
                // list order.
                for (int i = 0;i < tempList.size();i++) {
                    if (tempList.get(i) == null) {
                        missIndex.add(i);
                    }
                }
                List<ImgDaoEntity> tempList2 = new ArrayList<>();

                if (missIndex.size() > 0) {
                    //丢失部分文件
                    ToastUtils.showNormal("部分图片源文件已删除，将会从PDF中提取");
                    List<String> subPathList = PdfUtils.getPages(new File(mEntity.getFilePath()),missIndex);
                    //将这部分文件的地址写成对象放到index对应的位置
                    for (int i = 0;i < subPathList.size();i++) {
                        ImgDaoEntity entity = new ImgDaoEntity();
                        // Ids count up from 0 within the extracted pages, so gaps at slots 1 and 3
                        // get ids 0 and 1.
                        entity.setId((long)i);
                        entity.setSrcPath(subPathList.get(i));

                        File srcFile = new File(subPathList.get(i));
                        // A result_ copy is made beside each extracted page, so the source and
                        // result paths name separate files.
                        String destPath = FileUtils.copyFile(subPathList.get(i),srcFile.getParentFile().getAbsolutePath() + "/result_" + srcFile.getName());
                        entity.setResultPath(destPath);

                        entity.setCreateDate(System.currentTimeMillis());
                        entity.setUpdateDate(entity.getCreateDate());
                        entity.setIsFinished(true);
                        tempList2.add(entity);
                    }
                }

                // Each null slot takes the next extracted entry: for [A, null, C, null] with
                // extracted E0 and E1 the result is [A, E0, C, E1]. If fewer pages came back than
                // there were gaps, the later gaps are dropped and the list comes out shorter.
                for (int i = 0;i < tempList.size();i++) {
                    if (tempList.get(i) == null) {
                        if (tempList2.size() > 0) {
                            resultList.add(tempList2.remove(0));
                        }
                    } else {
                        resultList.add(tempList.get(i));
                    }
                }
            }

            @Override
            public void finish() {
                theView.hideProgress();
                dealFinish();

            }
        });
    }

    /**
     * Written by toEdit's background run and read by dealFinish and its callbacks; it stays null
     * until toEdit has run.
     */
    private List<ImgDaoEntity> resultList;

    private void dealFinish() {
        // The counter applies only when getTestRule returns 1. App types 1030, 1050 and 3001 each
        // read their own preference key; any other type keeps count at 0 and has no counter
        // written later.
        if (UserInfoController.getInstance().getTestRule() == 1) {
            int count = 0;
            int appType = mEntity.getAppType();
            if (appType == 1030) {
                count = (Integer) SharedPreferencesHelper.getInstance().get("PIC_TO_PDF_NUMBER",0);
            } else if (mEntity.getAppType() == 1050) {
                count = (Integer) SharedPreferencesHelper.getInstance().get("PIC_TO_LONGIMG_NUMBER",0);
            } else if (mEntity.getAppType() == 3001) {
                count = (Integer) SharedPreferencesHelper.getInstance().get("CARD_DATA_NUM",0);
            }
            int finalCount = count;

            // Only a count above the limit blocks use: with a limit of 3, a count of 3 still goes
            // to login and a count of 4 opens the VIP window.
            if (count > UserInfoController.getInstance().getRuleLimit()) {
                //禁止使用
                GetVipWindowActivity.launchActivity(theView.getActivity(), "BaseGetOrRenewVipActivity_type_times", new  GetVipWindowActivity.VipBuyInterface() {
                    @Override
                    public void closeVipWindow() {
                        // When the VIP window closes, the editor opens only if the user is now
                        // VIP.
                        if (UserInfoController.getInstance().isVip()) {
                            ImgListMakerActivity.launch(theView.getActivity(), "",resultList,mEntity);
                        }
                    }
                });
                // Finishes the history screen right away, without waiting for the window's
                // callback.
                theView.getActivity().finish();
            } else {
                LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                    @Override
                    public void closeActivity(Activity bindActivity) {
                        // Closing and backing out of login both store the pre-launch count plus
                        // one and open the editor, so either exit counts as one use.
                        if (mEntity.getAppType() == 1030) {
                            SharedPreferencesHelper.getInstance().put("PIC_TO_PDF_NUMBER",finalCount + 1);
                        } else if (mEntity.getAppType() == 1050) {
                            SharedPreferencesHelper.getInstance().put("PIC_TO_LONGIMG_NUMBER",finalCount + 1);
                        } else if (mEntity.getAppType() == 3001) {
                            SharedPreferencesHelper.getInstance().put("CARD_DATA_NUM",finalCount + 1);
                        }

                        ImgListMakerActivity.launch(theView.getActivity(), "",resultList,mEntity);
                        bindActivity.finish();
                    }

                    @Override
                    public void onBack(Activity bindActivity, int type) {
                        if (mEntity.getAppType() == 1030) {
                            SharedPreferencesHelper.getInstance().put("PIC_TO_PDF_NUMBER",finalCount + 1);
                        } else if (mEntity.getAppType() == 1050) {
                            SharedPreferencesHelper.getInstance().put("PIC_TO_LONGIMG_NUMBER",finalCount + 1);
                        } else if (mEntity.getAppType() == 3001) {
                            SharedPreferencesHelper.getInstance().put("CARD_DATA_NUM",finalCount + 1);
                        }
                        ImgListMakerActivity.launch(theView.getActivity(), "",resultList,mEntity);
                        bindActivity.finish();
                    }
                });

                theView.getActivity().finish();
            }
        } else {
            ImgListMakerActivity.launch(theView.getActivity(), "",resultList,mEntity);
            theView.getActivity().finish();
        }
    }

    public FunctionHistoryEntity getResultEntity() {
        return mModel.getEntity();
    }
}
