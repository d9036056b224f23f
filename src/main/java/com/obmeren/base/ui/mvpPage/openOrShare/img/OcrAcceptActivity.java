/*
 * Takes images or a PDF from another app, by share or by open, and passes them to
 * TextOcrOverseer.toTextOcr, then closes. onCreate hands the Intent to dealIntent, which makes
 * sure storage permission is held before intentDeal reads it. A multi-send is read by
 * getListPicPath, and a single Uri is sorted by its ending into PDF decoding or a one-image list.
 * PdfUtils reports through pdfProgress and pdfFinish. Every route ends in dealIntentImg, which
 * hands off the items and finishes at once.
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
import android.util.Log;

import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.TextOcrOverseer;
import com.obmeren.base.ui.view.LoadingSuccessFailedDialog;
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
public class OcrAcceptActivity extends BaseActivity implements PdfUtils.DealPdfListener {

    public static final int PERMISSIONS_REQUEST_SHAREIMG = 2005;//分享获得图片
    /**
     * These are the Message.what codes that mHandler switches on: arg1 and arg2 carry index and
     * total for 1003 and 1005, and obj carries the document for 1004.
     */
    public static final int HANDLER_SHOW_SHEDULE_EXPORT = 1003;//更新保存进度
    public static final int HANDLER_TO_PROJECTACTIVITY = 1004;//跳转到PROJECT页面
    public static final int HANDLER_DEALPROGRESS_PDF = 1005;//处理PDF回执

    /**
     * The Intent is kept so intentDeal can read it after the permission callback returns.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the creating Intent is processed; onNewIntent passes later ones to the superclass
        // and nothing else.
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

        if (intent == null) {
            return;
        }

        mIntent = intent;
        // When permission is missing, the work waits for the user's answer; a refusal shows a
        // toast and finishes.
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
                        OcrAcceptActivity.this.finish();
                    }
                }
            });
        }

    }

    @Override
    public void finish() {
        // Every finish here, including the one right after the OCR hand-off, dismisses the loading
        // dialog first.
        hideDialogWithState();
        super.finish();
    }

    private void intentDeal() {
        String action = mIntent.getAction();
        if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            // 接收多张图片
            List<String> pathList = getListPicPath(this, mIntent);
            // An empty path list shows nothing and leaves the activity open.
            if (pathList.size() > 0) {
                //图片不为空
                showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.ablum_img_saving), null);
                List<ImageItem> imageItems = new ArrayList<>();
                long date = System.currentTimeMillis();
                for (int i = 0; i < pathList.size(); i++) {
                    String uri = pathList.get(i);
                    // Each item carries its list index, and every item gets the same timestamp.
                    imageItems.add(new ImageItem(i, 0, uri, uri, date));
                }
                //loading
                showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.ablum_img_saving), null);
                dealIntentImg(imageItems);
            }

        } else if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_VIEW.equals(action)) {
            //接收单张图片
            Bundle myBundle = mIntent.getExtras();
            // EXTRA_STREAM takes priority; without it the Intent's data Uri is used, so an
            // ACTION_VIEW open works like a share. With neither, nothing happens.
            Uri streamUri = (myBundle != null && myBundle.containsKey(Intent.EXTRA_STREAM))
                    ? (Uri) myBundle.getParcelable(Intent.EXTRA_STREAM) : mIntent.getData();
            if (streamUri != null) {

                try {
                    String path = getRealPathFromURI(this, streamUri);
                    // A path inside the app's own data directory is refused with the
                    // unsupported-type toast.
                    if (isAppPrivatePath(this, path)) {
                        ToastUtils.showNormal(getString(R.string.invalid_image_file_case_type));
                        finish();
                        return;
                    }
                    // The PDF test ignores case and checks only the ending; images need ".jpg" or
                    // ".png", so ".jpeg" is rejected.
                    if (new String(path).toUpperCase().endsWith("PDF")) {
                        showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.pdf_decoding), null);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Decoding runs off the main thread, and this activity receives
                                // pdfProgress and pdfFinish.
                                PdfUtils.dealPdf(OcrAcceptActivity.this, new File(path), OcrAcceptActivity.this);
                            }
                        }).start();
                    } else if ((new String(path).toLowerCase().endsWith(".jpg"))
                            || (new String(path).toLowerCase().endsWith(".png"))) {
                        // A single image becomes a one-item list with only its path set.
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
        // Only multi-sends with an "image/" MIME type are read; any other type yields an empty
        // list.
        if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith("image/")) {
            List<Uri> imageUris = intent
                    .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (imageUris != null) {
                for (int imageUriIndex = 0; imageUriIndex < imageUris.size(); imageUriIndex++) {
                    //获得图片的uri
                    Uri uri = imageUris.get(imageUriIndex);
                    //将图片uri转成绝对路径
                    String path = getRealPathFromURI(this, uri);
                    // Private paths are dropped, and the order of the remaining Uris is kept.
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
            // Canonical forms resolve symlinks and "..". The separator check keeps /data/data/pkg2
            // from matching /data/data/pkg.
            String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalized counts as private and is refused.
            return true;
        }
    }

    /**
     * 将图片uri转成绝对路径
     */
    public String getRealPathFromURI(Activity activity, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null,
                null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            // getColumnIndex returns -1 when the provider lacks DATA; that case, like an empty
            // cursor, falls back to the Uri's path part instead of throwing.
            if (column_index < 0 || !cursor.moveToFirst()) {
                return contentUri.getPath();
            }
            return cursor.getString(column_index);
        }
    }

    /**
     * The Handler is bound to the thread creating the activity, so posted messages are handled
     * there. For example, arg1 2 and arg2 5 display "3 / 5" for save progress.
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
                    ProjectActivity.startProjectActivity(OcrAcceptActivity.this, imgProjDaoEntity, false);
                    finish();
                    break;
                case HANDLER_DEALPROGRESS_PDF:
                    updateDialogText(getString(R.string.pdf_decoding) + " " + msg.arg1 + " / " + msg.arg2);
                    break;
            }
        }
    };

    @Override
    public void pdfProgress(int now, int num) {
        // Progress from the PDF thread is posted so the dialog changes on the handler's thread.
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
        // Decoded page paths become items in the order PdfUtils returns them.
        for (int i = 0; i < allPaths.size(); i++) {
            String uri = allPaths.get(i);
            imageItems.add(new ImageItem(i, 0, uri, uri, date));
        }
        //loading
        showDialogWithState(LoadingSuccessFailedDialog.Loading, getString(R.string.ablum_img_saving), null);
        dealIntentImg(imageItems);
    }

    //分享或者跳转进来的图片链接，都走这里
    private void dealIntentImg(List<ImageItem> imageItems) {
        // The items are handed to TextOcrOverseer.toTextOcr, and the activity closes right away,
        // dismissing its dialog through the overridden finish.
        TextOcrOverseer.toTextOcr(imageItems);
        finish();
    }
}
