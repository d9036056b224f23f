/*
 * Drives the jigsaw page: it builds the page model from data left in DataHolder, toggles a
 * page-sized text watermark, and exports the arranged layouts to a new project. The watermark
 * bitmap and its text are shared state: watermarkToggle sets or clears them, getBitmapWater
 * exposes the bitmap, and makePic passes it on when rendering. makePic does the heavy work on a
 * background thread and returns to the UI thread only to close the progress dialog and navigate.
 */
package com.obmeren.base.ui.mvpPage.jigsawPage;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 拼图页面MVP的Presenter
 */

public class JigsawPagePresenter extends MvpBaseActPresenter<JigsawPageView> {

    /**
     * 传递过来的拼图页面的数据模型
     */
    private JigsawPageModel mModel;
    /**
     * 传入拼图页面数据时用到的键
     */
    public static final String DATA_PROJ = "JigsawPageActivity_proj";
    /**
     * DataHolder key for the image list. The value must be stored as an ArrayList, or the
     * constructor's cast throws.
     */
    public static final String DATA_IMG_LIST = "JigsawPageActivity_img_list";
    /**
     * 拼图页面的所有图片
     */
    private List<ImgDaoEntity> imgList;
    /**
     * 应用到所有图片的水印
     */
    private Bitmap bitmapWater;
    /**
     * Last entered watermark text, used to prefill the input the next time the dialog opens; it is
     * reset to an empty string when the watermark is removed.
     */
    private String strWaterMark;

    public JigsawPagePresenter(JigsawPageView mvpView, Lifecycle lifecycle) {
        super(mvpView, lifecycle);
        // The project and image list are read from DataHolder under the two keys, so the caller
        // must store them there before this presenter is created.
        ImgProjDaoEntity proj = (ImgProjDaoEntity) DataHolder.getInstance()
          .getDataOnce(DATA_PROJ);
        ArrayList<ImgDaoEntity> imgList =
          (ArrayList<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(DATA_IMG_LIST);
        mModel = new JigsawPageModel(proj, imgList);
    }

    /**
     * 获取拼图页面的所有图片
     *
     * @return 所有图片
     */
    public List<ImgDaoEntity> getImgList() {
        return mModel.getImgList();
    }

    public Bitmap getBitmapWater() {
        return bitmapWater;
    }

    /**
     * 切换水印：没有水印时弹窗输入文字生成水印，已有水印时移除
     */
    public void watermarkToggle() {
        // A null bitmap means no watermark is set, so the click adds one; otherwise the click
        // removes it.
        if (bitmapWater == null) {
            MaterialDialogUtils
              .showInputDialog(getActivtity(), getString(R.string.addWaterMark), "输入水印文字")
              .input(getString(R.string.inputWaterMark), strWaterMark, new MaterialDialog.InputCallback() {
                  @Override
                  public void onInput(MaterialDialog dialog, CharSequence input) {

                  }
              })
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(MaterialDialog dialog, DialogAction which) {
                      String temp = dialog.getInputEditText().getText().toString();
                      // Empty text returns before dismiss, so the dialog is not closed here and no
                      // watermark is made.
                      if (TextUtils.isEmpty(temp)) {
                          ToastUtils.showNormal(getString(R.string.watermark_empty_err));
                          return;
                      }
                      dialog.dismiss();
                      strWaterMark = temp;
                      // The watermark is rendered at the full page size taken from the model's
                      // static fields, which the constructor set when it built the model.
                      bitmapWater = WatermarkHelper
                        .getInstance()
                        .bitmapPicWater(
                          JigsawPageModel.PAGE_WIDTH,
                          JigsawPageModel.PAGE_HEIGHT,
                          temp
                        );
                      // The view gets the label for the next action, now removal, together with
                      // the new bitmap.
                      theView.setWaterMark(getString(R.string.removeWatermark), bitmapWater);
                  }
              })
              .show();
        } else {
            if (bitmapWater != null) {
                bitmapWater.isRecycled();
                bitmapWater = null;
            }
            // Clearing the text makes the next add dialog open empty; the view then receives the
            // add label and a null bitmap.
            strWaterMark = "";
            theView.setWaterMark(getString(R.string.addWaterMark), bitmapWater);
        }
    }

    /**
     * 生成图片
     */
    public void makePic() {
        // The dialog stays up until the creation listener has run on the UI thread.
        showIndeterminateProgressDialog(getString(R.string.loading), true);
        // Project creation and rendering run off the UI thread, so the page stays responsive while
        // the image is built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppItem mAppItem = WorkflowController.getInstance().getAppOverseer().getAppItem();
                // The new project is named from the current time in milliseconds and takes the
                // current app item's title.
                ImgProjDaoEntity newRootProjEntity =
                  DataTreeController.getInstance().createProjDaoEntity(NameUtils.jigsawProj(System.currentTimeMillis()), mAppItem.title);
                JigsawHelper
                  .createJigsawEntity(
                    "",
                    newRootProjEntity,
                    bitmapWater,
                    theView.getAllJigsawLayouts(),
                    new JigsawHelper.CreateJigsawListener() {
                        @Override
                        public void createJigsawFinish(final ImgProjDaoEntity imgProjDaoEntity) {
                            // The listener may be called off the main thread, so closing the
                            // dialog, finishing this page and opening the new project in
                            // ProjectActivity are posted to the UI thread.
                            getActivtity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideIndeterminateProgressDialog();
                                    getActivtity().finish();
                                    ProjectActivity.startProjectActivity(getActivtity(), imgProjDaoEntity, false);
                                }
                            });
                        }
                    }
                  );
            }
        }).start();

    }
}
