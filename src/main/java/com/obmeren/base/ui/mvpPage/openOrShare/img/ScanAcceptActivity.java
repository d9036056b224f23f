/*
 * Receives images or a PDF shared from other apps and imports them as scanned pages. Storage
 * permission is confirmed first, and then intentDeal branches on the intent action. Several shared
 * images become ImageItems directly. A single JPG or PNG becomes a one-item list. A single PDF is
 * rendered to images on a worker thread, which reports back through the DealPdfListener callbacks.
 * Every branch ends in dealIntentImg, which opens a preview for one image or a project screen for
 * several, then finishes this activity. mHandler carries progress from worker threads to the
 * loading dialog on the main thread.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.img;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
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
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ScanAcceptActivity extends BaseActivity implements PdfUtils.DealPdfListener {
    public static final int PERMISSIONS_REQUEST_SHAREIMG = 2005;
    /**
     * Holds the intent being processed, so that intentDeal can still read it when the storage
     * permission result arrives later.
     */
    private Intent mIntent;

    /**
     * HANDLER_SHOW_SHEDULE_EXPORT shows 1-based progress, because arg1 is a zero-based index:
     * arg1=0 and arg2=5 display "1 / 5".
     */
    public static final int HANDLER_SHOW_SHEDULE_EXPORT = 1003;
    public static final int HANDLER_TO_PROJECTACTIVITY = 1004;
    public static final int HANDLER_DEALPROGRESS_PDF = 1005;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so messages sent from the PDF worker thread update the dialog safely.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_SHOW_SHEDULE_EXPORT:
                    updateDialogText((msg.arg1+1)+" / " + msg.arg2);
                    RxBus.singleton().post("refresh_update");
                    break;
                case HANDLER_TO_PROJECTACTIVITY:
                    ImgProjDaoEntity obj = (ImgProjDaoEntity) msg.obj;
                    ProjectActivity.startProjectActivity(ScanAcceptActivity.this, obj, false);
                    // The activity closes after handing the project over, so back navigation does
                    // not return to this import step.
                    finish();
                    break;
                case HANDLER_DEALPROGRESS_PDF:
                    updateDialogText(getString(R.string.pdf_decoding)+" " + msg.arg1 + " / " + msg.arg2);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Processing starts here, with the intent that launched the activity.
        dealIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * A null intent does nothing. With permission already granted, processing runs at once;
     * otherwise it waits for the request result, and a denial shows a toast and finishes.
     */
    private void dealIntent(Intent intent) {
        if (null == intent){
            return;
        }
        this.mIntent = intent;
        RxPermissions rxPermissions = new RxPermissions(this);
        if (PermissionCompat.INSTANCE.checkStorePermission(this)){
            intentDeal();
        }else{
            PermissionCompat.INSTANCE.requestStorePermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean o) throws Exception {
                    if (o) {//成功
                        intentDeal();
                    } else {//失败
                        ToastUtils.showNormal(getString(R.string.permissionMiss));
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        hideDialogWithState();
        super.finish();
    }

    /**
     * Only SEND_MULTIPLE and SEND are handled; any other action falls through with no work.
     */
    private void intentDeal() {
        String action = mIntent.getAction();
        //批量分享图片资源
        if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {//取到所有分享的图片路径
            List<String> listPic = getListPicPath(this, mIntent);
            // An empty list skips the import entirely, for example when the shared MIME type does
            // not start with "image/".
            if (listPic.size() > 0) {
                showDialogWithState(LoadingSuccessFailedDialog.Loading,getString(R.string.ablum_img_saving), null);
                List<ImageItem> list = new ArrayList<>();
                long currentTimeMillis = System.currentTimeMillis();
                for (int i = 0; i < listPic.size(); i++) {
                    String path = listPic.get(i);
                    // All items share one timestamp and use their list index as the first
                    // argument, so the shared order is kept.
                    ImageItem imageItem = new ImageItem(i, 0,path,path,currentTimeMillis);
                    list.add(imageItem);
                }
                showDialogWithState(LoadingSuccessFailedDialog.Loading,getString(R.string.ablum_img_saving), null);
                dealIntentImg(list);
            }
        } else if (Intent.ACTION_SEND.equals(action)) {
            Bundle extras = mIntent.getExtras();
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                try {
                    Uri uri = extras.getParcelable(Intent.EXTRA_STREAM);
                    final String path = getRealPathFromURI(this, uri);
                    // The suffix check ignores case: "Scan.PDF" uppercases to "SCAN.PDF" and takes
                    // the PDF branch.
                    if (new String(path).toUpperCase().endsWith("PDF")) {
                        showDialogWithState(LoadingSuccessFailedDialog.Loading,getString(R.string.pdf_decoding),null);
                        // Rendering runs on a plain thread. PdfUtils reports back through
                        // pdfProgress and pdfFinish on this activity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PdfUtils.dealPdf(ScanAcceptActivity.this, new File(path), ScanAcceptActivity.this);
                            }
                        }).start();
                    } else if (new String(path).toLowerCase().endsWith(".jpg")
                            || new String(path).toLowerCase().endsWith(".png")) {
                        List<ImageItem> list = new ArrayList<>();
                        ImageItem imageItem = new ImageItem();
                        imageItem.setPath(path);
                        list.add(imageItem);
                        dealIntentImg(list);
                    }else{
                        ToastUtils.showNormal(getString(R.string.invalid_image_file_case_type));
                        finish();
                    }
                } catch (Exception e) {
                    // Failures while resolving the shared URI are only logged.
                    Log.e(getClass().getName(), e.toString());
                }
            }
        }
    }

    /**
     * Returns paths only when the action is SEND_MULTIPLE and the type starts with "image/";
     * otherwise it returns an empty list, never null. Each path may be the raw URI path, because
     * that is what getRealPathFromURI falls back to.
     */
    public List<String> getListPicPath(Activity mActivity, Intent intent) {
        List<String> listpath = new ArrayList<String>();
        if ((Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()))
                && (intent.getType().startsWith("image/"))) {
            ArrayList<Uri> imageArrayList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageArrayList != null) {
                for (int i = 0; i < imageArrayList.size(); i++) {
                    Uri imageUri = imageArrayList.get(i);
                    String path = getRealPathFromURI(this,imageUri);
                    listpath.add(path);
                }
            }
        }
        return listpath;
    }

    /**
     * Reads the MediaStore DATA column from the first row. It falls back to contentUri.getPath()
     * when there is no cursor, no such column or no rows. The cursor comes from managedQuery, so
     * the activity manages its lifecycle.
     */
    public String getRealPathFromURI(Activity mActivity, Uri contentUri) {
        Cursor cursor = mActivity.managedQuery(contentUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return contentUri.getPath();
        }
        return cursor.getString(column_index);
    }

    @Override
    public void pdfProgress(int progress, int size) {//pdf处理进度回调
        Message msg = mHandler.obtainMessage();
        msg.what = HANDLER_DEALPROGRESS_PDF;
        msg.arg1 = progress;
        msg.arg2 = size;
        mHandler.sendMessage(msg);
    }
    @Override
    public void pdfFinish(int size, List<String> paths) {
        List<ImageItem> list = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            ImageItem imageItem = new ImageItem(i,0,path,path,currentTimeMillis);
            list.add(imageItem);
        }
        showDialogWithState(LoadingSuccessFailedDialog.Loading,getString(R.string.ablum_img_saving),null);
        dealIntentImg(list);
    }

    /**
     * Runs the import through startRxThread. RxBack.run builds the workflow entities, and
     * RxBack.finish closes this activity.
     */
    private void dealIntentImg(final List<ImageItem> imageItems) {//处理分享导入情形
        startRxThread(true, true, "正在导入...", new RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                if (null != imageItems && imageItems.size()>0){
                    // A single image is processed synchronously and opened in the preview screen.
                    // A null item or a missing file only shows a toast.
                    if (imageItems.size() == 1){//跳转到预览界面
                        if (null == imageItems.get(0)){
                            ToastUtils.showNormal("图片读取失败请重试");
                            return;
                        }
                        String path = imageItems.get(0).getPath();
                        if (TextUtils.isEmpty(path) || !FileUtils.exists(path)) {
                            ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.invalid_img));
                        } else {
                            // Both branches register TAKE_AND_SCAN with the WorkflowController
                            // before any builder is created.
                            WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                            ImgDaoBuilder imgDaoBuilder = WorkflowUtils.createImgDaoBuilder(path,path);
                            // Compression, point finding and the buffer save all finish before the
                            // preview is launched with the entity.
                            imgDaoBuilder.comboOperateSync("compressImg","findPoint","save_to_buffer");
                            ImgDaoEntity imgdaoEntity = imgDaoBuilder.getImgdaoEntity();
                            FunctionOperateActivity.launch(ScanAcceptActivity.this,imgdaoEntity, "action_to_imgpre", false ,true) ;
                        }
                    } else if (imageItems.size() > 1){//分享多张图片，跳转到预览列表界面
                        WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                        List<ImgDaoEntity> imgDaoEntityBuffer = new ArrayList<>();
                        for (int i=0;i<imageItems.size();i++) {

                            String path = imageItems.get(i).getPath();
                            // Entries whose paths are empty or missing are skipped, so the buffer
                            // can be shorter than imageItems.
                            if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
                                ImgDaoBuilder imgDaoBuilder = WorkflowUtils.createImgDaoBuilder(path,path);
                                ImgDaoEntity imgDaoEntity = imgDaoBuilder.getImgdaoEntity();
                                imgDaoEntityBuffer.add(imgDaoEntity);
                                // Compression and save_not_finish run through comboOperateSync.
                                // Point finding, system crop, filter and save_now go through
                                // comboOperate instead.
                                imgDaoBuilder.comboOperateSync("compressImg","save_not_finish");
                                imgDaoBuilder.comboOperate("findPoint","cropImg_system","fliter","save_now");
                                Thread.sleep(2);
                            }
                        }
                        // The project opened is the workflow overseer's current operate project,
                        // passed together with the collected entity buffer.
                        ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                        BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(2,imgProjDaoEntity,imgDaoEntityBuffer);
                        ProjectActivity.startProjectActivity(ScanAcceptActivity.this, imgProjDaoEntity, false,bottomOperateMenuData);
                    }
                }
            }
            @Override
            public void finish() {
                // Uses the overridden finish, so the loading dialog is hidden too.
                ScanAcceptActivity.this.finish();
            }
        });
    }

}
