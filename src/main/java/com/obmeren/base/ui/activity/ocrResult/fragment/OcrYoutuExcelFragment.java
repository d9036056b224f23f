/*
 * Previews a spreadsheet produced by OCR, using a Tencent TBS reader view added into a frame
 * layout, and shares or opens copies of it. The file path comes from the ImgDaoEntity in the
 * arguments and is kept only if the file exists. Sharing and opening elsewhere both copy the file
 * to a temporary path named from the current time, so the stored file itself is not handed out.
 * The reader view is released when the fragment is destroyed.
 */
package com.obmeren.base.ui.activity.ocrResult.fragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmeren.base.R;
import com.obmeren.base.app.PermissionCompat;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.fragment.baseFragment.BaseFragment;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OcrYoutuExcelFragment extends BaseFragment implements OperateImpl {
    public static final String IMGDAOENTITY = "imgdaoentity";
    private ImgDaoEntity mImgDaoEntity;

    private FrameLayout mFrameLayout;

    private TextView mTvTips;
    /**
     * Path of the spreadsheet; stays null when the entity is missing or its file does not exist.
     */
    private String mExcelFile;

    private TbsReaderView mTbsReaderView;

    @Override
    public int layoutId() {
        return R.layout.frgament_excel_youtu;
    }

    @Override
    public void initView() {
        super.initView();
        mFrameLayout = (FrameLayout) findViewByID(R.id.fragmentLayout);
        mTvTips = (TextView) findViewByID(R.id.tv_excel_tips);
    }

    @Override
    public void initData() {
        super.initData();
        mImgDaoEntity = (ImgDaoEntity) getArguments().getSerializable(IMGDAOENTITY);
        // With no entity or no file on disk, nothing is added to the frame layout.
        if (mImgDaoEntity != null && FileUtils.exists(mImgDaoEntity.getExcelPath())) {
            mExcelFile = mImgDaoEntity.getExcelPath();
            showExcel();
        }

    }


    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Asks for storage permission first. If it is granted, the file is copied to a fresh temporary
     * path and offered in a chooser as an "application/vnd.ms-excel" file URI; if it is refused, a
     * toast is shown.
     */
    public void openToOtherApp() {
        PermissionCompat.INSTANCE.requestStorePermission(getActivity(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    String sharePath = FileUtils.getMinuteTempFile() + NameUtils.createXlsName(System.currentTimeMillis());
                    // A file already at the timestamped path is deleted before copying.
                    if (new File(sharePath).exists()) {
                        FileUtils.deleteFile(sharePath);
                    }
                    String copyPath = FileUtils.copyFile(mExcelFile, sharePath);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromFile(new File(copyPath));
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                    startActivity(Intent.createChooser(intent, "打开..."));
                } else {
                    ToastUtils.showNormal(getString(R.string.permissionMiss));
                }
            }
        });

    }

    private void showExcel() {
        // The reader view is built for the application's current activity and full screen size. If
        // the view core fails to initialise, only the tip text changes.
        mTbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity, SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                if (!b) {
                    mTvTips.setText("表格预览内核加载失败");
                }
            }
        });
        mFrameLayout.addView(mTbsReaderView);
        TbsUtils.openFile(mTbsReaderView, mExcelFile);
    }

    @Override
    public void onDestroy() {
        TbsUtils.releaseTbsReaderView(mTbsReaderView);
        super.onDestroy();
    }

    @Override
    public void shareContent(String bundleName) {
        String sharePath = FileUtils.getMinuteTempFile() + NameUtils.createXlsName(System.currentTimeMillis());
        if (new File(sharePath).exists()) {
            FileUtils.deleteFile(sharePath);
        }
        String copyPath = FileUtils.copyFile(mExcelFile, sharePath);
        List<String> paths = new ArrayList<>();
        paths.add(copyPath);
        ShareBuilder.init(getActivity()).shareType("*/*").filePathList(paths).showPopupWindow();
    }

    @Override
    public String getContent() {
        return "";
    }

    @Override
    public void softKeyboardStatus(boolean isOpen) {
        
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean isContentChange() {
        return false;
    }

    @Override
    public void startProofread() {

    }

    @Override
    public void stopProofread() {

    }


}
