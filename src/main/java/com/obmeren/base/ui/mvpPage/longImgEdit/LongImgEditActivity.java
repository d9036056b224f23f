/*
 * Shows one image record, passed in as a FunctionHistoryEntity intent extra, and lets the user
 * print, watermark, OCR, share or save it. The Activity is the view half of an MVP trio: the
 * presenter reads the entity back through getData, then calls showTitle and showImg, picking the
 * watermarked file when the record has one. Taps are reported for analytics and forwarded to the
 * presenter. The watermark flow comes back through showWatermark, which writes a new file and
 * re-enters showImg. The entity held by the presenter's model is the state both sides read and
 * update.
 */
package com.obmeren.base.ui.mvpPage.longImgEdit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.history.FunctionHistoryEntityDaoHelper;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.CustomPopWindow;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

public class LongImgEditActivity extends MvpBaseActivity<LongImgEditPresenter> implements LongImgEditView, View.OnClickListener {

    /**
     * Extra key shared by launch, which stores the entity, and getData, which reads it back with
     * getSerializableExtra.
     */
    public static final String DATA = "LongImgEditActivity_entity";

    public static void launch(Activity activity, FunctionHistoryEntity entity) {
        Intent in = new Intent(activity,LongImgEditActivity.class);
        in.putExtra(DATA,entity);
        activity.startActivity(in);
    }

    @BindView(R2.id.toolbar)
    CommonToolBar toolBar;
    @BindView(R2.id.pv_longimgedit_img)
    PhotoView mPvImg;
    @BindView(R2.id.oiv_longimgedit_watermark)
    OperateItemView oivWatermark;

    private CustomPopWindow mEditBottomPopWindow;
    private TextView mTvWaterMark;
    private String reportName;

    /**
     * 获取布局id
     */
    @Override
    protected int theContentView() {
        return R.layout.activity_longimgedit;
    }

    @Override
    protected LongImgEditPresenter createPresenter() {
        return new LongImgEditPresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        // Transparent status bar with dark icons over the white status view, so toolbar content
        // sits below the system bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        // Every analytics event on this screen is reported under this group name, starting with
        // the "expose" event right below.
        reportName = "IMGS_2_LONGIMG_LongImgEditActivity";
        EventClickReportUtil.getInstance().report(reportName,"expose");
        toolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int leftOrRight) {
                // Only the back button is handled; any other toolbar click is ignored.
                if (leftOrRight == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter fills the screen by calling back into showTitle and showImg.
        thePresenter.initData();
    }

    @OnClick({R2.id.oiv_longimgedit_saveToAblum, R2.id.oiv_longimgedit_share, R2.id.oiv_longimgedit_ocr, R2.id.oiv_longimgedit_edit, R2.id.oiv_longimgedit_watermark, R2.id.oiv_longimgedit_printer})
    @Override
    public void onClick(View view) {
        // Each action reports its event under reportName before delegating to the presenter; the
        // edit button reports nothing and does nothing.
        int i = view.getId();
        if (i == R.id.oiv_longimgedit_printer) {
            EventClickReportUtil.getInstance().report(reportName,"print");
            thePresenter.print();
        } else if (i == R.id.oiv_longimgedit_watermark) {
            EventClickReportUtil.getInstance().report(reportName,"add_watermark");
            thePresenter.waterMark();
        } else if (i == R.id.oiv_longimgedit_edit) {
            // editing has no action on this page

        } else if (i == R.id.oiv_longimgedit_ocr) {
            EventClickReportUtil.getInstance().report(reportName,"ocr");
            // OCR needs a logged-in token; without one the user is sent to login and OCR does not
            // start, so they must tap again afterwards.
            if (!UserInfoController.getInstance().isTokenLogin()) {
                LoginActivity.startLoginActivity(this);
            } else {
                thePresenter.ocr();
            }
        } else if (i == R.id.oiv_longimgedit_share) {
            EventClickReportUtil.getInstance().report(reportName,"share");
            thePresenter.share();
        } else if (i == R.id.oiv_longimgedit_saveToAblum) {
            EventClickReportUtil.getInstance().report(reportName,"save2album");
            thePresenter.saveToAblum();

        } else if (i == R.id.layout_imgpreedit_watermark) {
            thePresenter.waterMark();
            if (mEditBottomPopWindow != null){
                mEditBottomPopWindow.dissmiss();
            }

        } else if (i == R.id.layout_imgpreedit_tumo) {
            thePresenter.tumo();
            if (mEditBottomPopWindow != null){
                mEditBottomPopWindow.dissmiss();
            }

        } else if (i == R.id.layout_imgpreedit_sign) {
            thePresenter.sign();
            if (mEditBottomPopWindow != null){
                mEditBottomPopWindow.dissmiss();
            }


        }
    }

    @Override
    public FunctionHistoryEntity getData() {
        // Returns null when the screen was started without the extra; the model's getEntity then
        // substitutes an empty entity.
        return  (FunctionHistoryEntity) getIntent().getSerializableExtra(DATA);
    }

    @Override
    public void showImg(boolean isWatermark,String imgPath) {
        // The watermark button label acts as a toggle hint: it reads as remove when a watermark is
        // shown and as add otherwise. This matches presenter.waterMark, which deletes or creates
        // depending on the stored path.
        if(isWatermark){
            oivWatermark.getTvTitle().setText("删除水印");
        }else {
            oivWatermark.getTvTitle().setText("添加水印");
        }

        // Uri.parse on a plain path gives a scheme-less Uri for the file. A failure to load a very
        // long image surfaces as a toast instead of a crash.
        try {
            mPvImg.setImageURI(Uri.parse(imgPath));
        }catch (Exception e){
            ToastUtils.showLongNormal("图片过长 请下载后查看 ");
        }
        File file = new File(imgPath);

        // Runs the header-only check below, whose only visible effect is the too-long toast.
        decodeFile(file);
    }

    /**
     * Reads only the image header (inJustDecodeBounds), so no pixel memory is allocated. The loop
     * doubles scale while both sides halved again stay at or above 99 px. For example, width 1000
     * gives 500, 250 and 125, so scale reaches 8, then 62 stops the loop. A missing file is
     * swallowed, and null is returned in every case.
     */
    private Bitmap decodeFile(File f) {
        try {
            //decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);

            //Find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE = 99;
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale    = 1;
            while (true) {
                if (width_tmp / scale / 2 < REQUIRED_SIZE || height_tmp / scale / 2 < REQUIRED_SIZE) {
                    break;
                }
                scale *= 2;
            }
            // Images taller than 24000 px get the too-long toast, which may repeat the one from
            // setImageURI.
            if(o.outHeight > 24000){
                ToastUtils.showLongNormal("图片过长 请下载后查看 ");
            }
        } catch (FileNotFoundException e) {
        }
        return null;
    }
    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void showTitle(String title) {
        toolBar.setTitle(title);
    }

    /**
     * 获取标题
     */
    @Override
    public String getToolbarTitle() {
        return toolBar.getTitle();
    }

    /**
     * 添加水印
     *
     * @param watermark
     */
    @Override
    public void showWatermark(String watermark) {
        // run() does the decoding and file work inside startRxThread with a progress message.
        // finish() runs afterwards and redisplays the image using the path that run() stored on
        // the model's entity.
        startRxThread(true, true, "正在操作...", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                //获取数据库数据
                FunctionHistoryEntity data = thePresenter.mModel.getEntity();
                //原图文件地址
                String precaptureData = data.getFilePath();
                // The watermark is always drawn on the original file, never on an earlier
                // watermarked copy.
                String filePath = precaptureData;
                //将文件转成bitmap
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                //生成文字水印
                Bitmap bitmapNew = WatermarkHelper.getInstance().bitmapPicWater(bitmap, watermark, true);
                //水印生成成功，生成名称
                String newFileName = System.currentTimeMillis() + "_sign";
                File file = new File(filePath);
                //存储新的水印文字图片路径
                String savePath = FileUtils.saveImgBitmapToPath(bitmapNew, file.getParentFile().getPath() + File.separator + "watermark_" + file.getName(), CompressorUtils.compressorQuality(filePath));
                //存储数据库
                data.setWatermarkPath(savePath);
                // The model's entity is updated before the DAO write, because finish() reads the
                // new path from the model.
                thePresenter.mModel.setEntity(data);
                LogUtils.e("AAAA","SHOWWATER:"+savePath);
                FunctionHistoryEntityDaoHelper.getInstance().updateFunctionHistoryEntityDao(data);

                // Both full-size bitmaps are released once the file is saved, since long images
                // take a lot of memory.
                BitmapUtils.destroyBitmap(bitmap);
                BitmapUtils.destroyBitmap(bitmapNew);

            }

            @Override
            public void finish() {
                // Shows the new file, which switches the button to its remove label.
                showImg(true,thePresenter.mModel.getEntity().getWatermarkPath());

            }
        });
    }


}
