/*
 * Takes images or a PDF that another app shares in, saves them as pages of one image document,
 * then opens that document. onCreate hands the launching Intent to dealIntent, which makes sure
 * storage permission is held before intentDeal reads it. A multi-send goes through getListPicPath,
 * and a single send branches on the file ending between PdfUtils and a one-image list. PdfUtils
 * reports back through pdfProgress and pdfFinish. Every route ends in dealIntentImg, whose worker
 * thread posts progress and the finished document to mHandler, which updates the dialog and starts
 * ProjectActivity.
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
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 1.接收系统其他应用分享的图片
 * 2.接收PDF
 */
public class ImportAcceptActivity extends BaseActivity implements PdfUtils.DealPdfListener {

    public static final int PERMISSIONS_REQUEST_SHAREIMG = 2005;//分享获得图片

    /**
     * These are the Message.what codes that mHandler handles: 1003 carries the zero-based page
     * index in arg1 and the page count in arg2, 1004 carries the image document in obj, and 1005
     * carries PDF progress in arg1 and arg2.
     */
    public static final int HANDLER_SHOW_SHEDULE_EXPORT = 1003;//更新保存进度
    public static final int HANDLER_TO_PROJECTACTIVITY = 1004;//跳转到PROJECT页面
    public static final int HANDLER_DEALPROGRESS_PDF = 1005;//处理PDF回执

    /**
     * The Intent is kept here so intentDeal can read it after the permission callback, which runs
     * outside dealIntent's own call.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the Intent that created the activity is processed; onNewIntent passes a later
        // Intent to the superclass and nothing else.
        dealIntent(this.getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 处理接收到的Intent，需要存储权限
     */
    private void dealIntent(Intent intent) {

        // With no Intent nothing is read, and the activity stays open without a dialog.
        if (intent == null) {
            return;
        }

        mIntent = intent;
        // When permission is already held the work runs at once; otherwise it waits for the user's
        // answer, and a refusal shows a toast and closes the activity.
        if (PermissionCompat.INSTANCE.checkStorePermission(this)) {
            intentDeal();
        } else {
            PermissionCompat.INSTANCE.requestStorePermission(this, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        intentDeal();
                    } else {
                        ToastUtils.showNormal(getString(R.string.permissionMiss));
                        ImportAcceptActivity.this.finish();
                    }
                }
            });
        }

    }

    @Override
    public void finish() {
        // finish is overridden so that the handler's jump, the refusal paths and the permission
        // denial all dismiss the loading dialog before the activity closes.
        hideDialogWithState();
        super.finish();
    }

    private void intentDeal() {
        String action = mIntent.getAction();
        if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // 接收多张图片
            List<String> pathList = getListPicPath(this, mIntent);
            // When no path survives filtering, nothing is shown or saved.
            if (pathList.size() > 0) {
                //图片不为空
                showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.ablum_img_saving), null);
                List<ImageItem> imageItems = new ArrayList<>();
                long date = System.currentTimeMillis();
                for (int i = 0; i < pathList.size(); i++) {
                    String uri = pathList.get(i);
                    // Each path becomes an item carrying its list index, and the same
                    // currentTimeMillis value is passed to every item of one share.
                    imageItems.add(new ImageItem(i, 0, uri, uri, date));
                }
                //loading
                showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.ablum_img_saving), null);
                dealIntentImg(imageItems);
            }

        } else if (Intent.ACTION_SEND.equals(action)) {
            //接收单张图片
            Bundle myBundle = mIntent.getExtras();
            // A single send without extras ends here, and the activity stays open.
            if (myBundle == null) {
                return;
            }
            if (myBundle.containsKey(Intent.EXTRA_STREAM)) {

                try {
                    // EXTRA_STREAM is read as a Uri and resolved to a path; any exception in this
                    // block, including a failed cast or query, is only logged.
                    String path = getRealPathFromURI(this, (Uri) myBundle.getParcelable(Intent.EXTRA_STREAM));
                    // A path that resolves inside the app's own data directory is refused with the
                    // same toast as an unsupported type.
                    if (isAppPrivatePath(this, path)) {
                        ToastUtils.showNormal(getString(R.string.invalid_image_file_case_type));
                        finish();
                        return;
                    }
                    // The PDF test ignores case and checks only the ending, so "a.pdf" and
                    // "scanPDF" both match. Images need ".jpg" or ".png" with the dot, so "a.jpeg"
                    // falls to the rejection branch.
                    if (new String(path).toUpperCase().endsWith("PDF")) {
                        showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.pdf_decoding), null);
                        // PdfUtils.dealPdf runs on its own thread with this activity as both
                        // context and listener, so its results come back through pdfProgress and
                        // pdfFinish.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PdfUtils.dealPdf(ImportAcceptActivity.this, new File(path), ImportAcceptActivity.this);
                            }
                        }).start();
                    } else if ((new String(path).toLowerCase().endsWith(".jpg"))
                            || (new String(path).toLowerCase().endsWith(".png"))) {
                        // A single image is wrapped in a one-item list with only its path set, so
                        // it follows the same save route as a multi-send.
                        ImageItem imageItem = new ImageItem();
                        imageItem.setPath(path);
                        List<ImageItem> imageItems = new ArrayList<>();
                        imageItems.add(imageItem);
                        dealIntentImg(imageItems);
                    } else {
                        ToastUtils.showNormal(getString(R.string.invalid_image_file_case_type));
                        finish();
                    }

                } catch (Exception e) {
                    Log.e(getClass().getName(), e.toString());
                }
            }
        }
    }

    /**
     * 从Intent获取图片路径的集合
     */
    public List<String> getListPicPath(Activity context, Intent intent) {
        List<String> pathList = new ArrayList<String>();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith("image/")) {
            List<Uri> imageUris = intent
                    .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris != null) {
                for (int imageUriIndex = 0; imageUriIndex < imageUris.size(); imageUriIndex++) {
                    //获得图片的uri
                    Uri uri = imageUris.get(imageUriIndex);
                    //将图片uri转成绝对路径
                    String path;
                    try {
                        // getColumnIndexOrThrow raises IllegalArgumentException when the provider
                        // has no DATA column; that Uri is logged and skipped, and the rest are
                        // still read.
                        path = getRealPathFromURI(this, uri);
                    } catch (IllegalArgumentException e) {
                        Log.e(getClass().getName(), e.toString());
                        continue;
                    }
                    // Private entries are dropped silently, and the surviving paths keep the order
                    // of their Uris.
                    if (!isAppPrivatePath(this, path)) {
                        pathList.add(path);
                    }
                }
            }
        }
        return pathList;
    }

    /**
     * 判断路径是否位于本应用的私有数据目录内
     */
    private static boolean isAppPrivatePath(Activity activity, String path) {
        if (path == null) {
            return false;
        }
        try {
            // Both paths are canonicalized so symlinks and ".." segments are resolved before
            // comparing. With dataDir /data/data/pkg, /data/data/pkg/files/x.jpg matches, while
            // /data/data/pkg2/x.jpg does not, because a separator is required after the prefix.
            String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If canonicalization fails, the path is treated as private and so is refused.
            return true;
        }
    }

    /**
     * 将图片uri转成绝对路径
     */
    public String getRealPathFromURI(Activity activity, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // The DATA column is queried; with no cursor, or an empty one, the Uri's own path part is
        // returned instead.
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null,
                null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) {
                return contentUri.getPath();
            }
            return cursor.getString(column_index);
        }
    }

    /**
     * The Handler is built without a Looper argument on the thread creating the activity, so
     * messages from the worker threads are handled there. For example, arg1 0 and arg2 3 display
     * "1 / 3", and each step posts a refresh event on RxBus.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_SHOW_SHEDULE_EXPORT:
                    updateDialogText((msg.arg1 + 1) + " / " + msg.arg2);
                    //通知刷新
                    RxBus.singleton().post("refresh_update");
                    break;
                case HANDLER_TO_PROJECTACTIVITY:
                    ImgProjDaoEntity imgProjDaoEntity = (ImgProjDaoEntity) msg.obj;
                    // Opening the document and then finishing keeps this activity from staying
                    // behind it.
                    ProjectActivity.startProjectActivity(ImportAcceptActivity.this, imgProjDaoEntity, false);
                    finish();
                    break;
                case HANDLER_DEALPROGRESS_PDF:
                    // PDF progress is shown exactly as reported, without the +1 used for save
                    // progress.
                    updateDialogText(getString(R.string.pdf_decoding) + " " + msg.arg1 + " / " + msg.arg2);
                    break;
            }
        }
    };

    @Override
    public void pdfProgress(int now, int num) {
        // Progress is posted through mHandler so the dialog text is changed on the handler's
        // thread, not on the PDF thread.
        Message msg = mHandler.obtainMessage();
        msg.what = HANDLER_DEALPROGRESS_PDF;
        msg.arg1 = now;
        msg.arg2 = num;
        mHandler.sendMessage(msg);
    }

    @Override
    public void pdfFinish(int count, List<String> allPaths) {
        List<ImageItem> imageItems = new ArrayList<>();
        long date = System.currentTimeMillis();
        // Each decoded page path becomes an item in the order given, then it takes the same save
        // route as shared images.
        for (int i = 0; i < allPaths.size(); i++) {
            String uri = allPaths.get(i);
            imageItems.add(new ImageItem(i, 0, uri, uri, date));
        }
        //loading
        showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.ablum_img_saving), null);
        dealIntentImg(imageItems);
    }

    //分享或者跳转进来的图片链接，都走这里
    private void dealIntentImg(final List<ImageItem> imageItems) {
        // Swaps the dialog text to the export label. An empty or null list leaves the dialog
        // unchanged and saves nothing.
        if (imageItems != null && imageItems.size() > 0) {
            // A null or empty list leaves the dialog unchanged and starts no thread.
            showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.export), null);
            // The pages are saved into the workflow's document off the main thread; progress and
            // the jump to that document go through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The take-and-scan item is registered before any builder is made, so
                    // getOperateImgProj at the end reads that workflow's document.
                    WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                    for (int i = 0; i < imageItems.size(); i++) {
                        String path = imageItems.get(i).getPath();
                        // Empty or missing paths are skipped but still send progress, so the
                        // counter reaches the total.
                        if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
                            ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path);
                            // The first pair of operations goes through the Sync call and the
                            // remaining four through comboOperate, using the names exactly as
                            // passed.
                            builder.comboOperateSync("compressImg", "save_not_finish");
                            builder.comboOperate("findPoint", "cropImg_system", "fliter", "save_now");
                        }
                        mHandler.obtainMessage(HANDLER_SHOW_SHEDULE_EXPORT, i, imageItems.size()).sendToTarget();
                    }
                    // The document goes to mHandler only after the loop, so ProjectActivity opens
                    // after all pages have been handled.
                    mHandler.obtainMessage(HANDLER_TO_PROJECTACTIVITY,
                            WorkflowController.getInstance().getAppOverseer().getOperateImgProj()).sendToTarget();
                }
            }).start();
        }
    }
}
