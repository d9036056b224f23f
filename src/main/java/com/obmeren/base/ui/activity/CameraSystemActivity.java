/*
 * Takes a photo with the system camera app and passes it to the image workflow. On start it checks
 * camera and storage permission. If either is missing, it shows a dialog that requests the
 * permissions or closes the page. Once permission is in place, it sends the camera a fixed file to
 * write to and keeps its Uri. When the result comes back, it runs compress, find bounds, crop,
 * filter and buffer save on that file inside startRxThread, then closes the activity.
 */
package com.obmeren.base.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CameraSystemActivity extends BaseActivity {
    /**
     * Sent with the camera intent and checked again in onActivityResult to tell this result apart
     * from others.
     */
    public final static int CAMERA_REQUEST_CODE = 1000;
    /**
     * Set in startSystemCamera and read in the result callback; the photo's path is taken from it,
     * not from the returned Intent.
     */
    private Uri fileUri;

    public static void startCameraSystemActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CameraSystemActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_system);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        //进入拍照页面，查看相机和存储权限
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA) &&
                PermissionCompat.INSTANCE.checkStorePermission(this)) {
            //已经获取到相机和存储权限
            startSystemCamera();
        } else {
            //无法访问相机，弹窗后申请权限
            ArrayList<String> permissions = new ArrayList<>();
            // Both storage permissions are asked for along with the camera, because the photo is
            // written to a file under FileUtils.LocalPath.
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            AlertDialog.Builder builder = new AlertDialog.Builder(CameraSystemActivity.this);
            builder.setMessage("需要请求相机权限才能进行扫描");
            // Confirming starts the request; if granted the camera opens, and if refused a toast
            // is shown and the activity finishes.
            builder.setPositiveButton("确定", (dialog, which) -> PermissionCompat.INSTANCE.requestStorePermission(
                    CameraSystemActivity.this, permissions, new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                //获取权限成功，打开系统相机
                                startSystemCamera();
                            } else {
                                //权限获取失败
                                ToastUtils.showNormal(getString(R.string.permissionMiss));
                                finish();
                            }
                        }
                    }));
            // Cancelling also finishes the activity, so the user is not left on an empty camera
            // page.
            builder.setNegativeButton("取消", (dialog, which) -> {
                ToastUtils.showNormal(getString(R.string.permissionMiss));
                finish();
            });
            builder.show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    final void startSystemCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 文件保存的路径和名称
        File mPhotoFile = new File(FileUtils.LocalPath + "tempSystemPicture.jpg");
        // The parent folder is created first so the camera app has somewhere to write; the file
        // name is fixed, so each capture overwrites the last one.
        File fileDir = mPhotoFile.getParentFile();
        //判断文件夹是否存在
        if (!fileDir.exists()) {
           fileDir.mkdirs();
        }
        // With EXTRA_OUTPUT the camera writes the full image to this file, which is why
        // onActivityResult ignores the data Intent.
        fileUri = Uri.fromFile(mPhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as a cancel, closes the activity; an OK result with
        // another request code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                startRxThread(true, true, "正在处理...", new RxBack() {
                    @Override
                    public void run() throws ExecutionException, InterruptedException {
                        //压缩 --> 寻找边界 --> 裁剪 --> 滤镜 --> 存入缓存区
                        String OriImgPath = fileUri.getPath();
                        // The same path is passed for both arguments, so the steps start from the
                        // captured file.
                        ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(OriImgPath, OriImgPath);
                        // Compression runs synchronously first, so the combined steps below work
                        // on the compressed image.
                        builder.compressImgSync();
                        // The steps run in the order given: find bounds, system crop, filter, then
                        // save to buffer.
                        builder.comboOperate("findPoint",
                                "cropImg_system",
                                "fliter",
                                "save_to_buffer");
                        // The builder is registered first, then turned into saved entities, which
                        // are handled before the controller releases its state; this order is
                        // needed because each call uses the result of the one before.
                        WorkflowController.getInstance().addToBuilderList(builder);
                        List<ImgDaoEntity> entityList = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
                        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(entityList);
                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                    }

                    @Override
                    public void finish() {
                        // Called by the RxBack callback; it closes this activity when the
                        // background work is done.
                        CameraSystemActivity.this.finish();
                    }
                });
            }
        } else {
            finish();
        }
    }
}
