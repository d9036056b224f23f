/*
 * Shows a PDF file on screen, with back, share and save buttons. launch passes the path as an
 * intent extra, which initView reads and gives to setData. setData checks that the file exists,
 * builds a TbsReaderView once, adds it to the container and opens the file in it. onDestroy
 * releases the reader view. The presenter and model add no behaviour of their own.
 */
package com.obmeren.base.ui.mvpPage.pdfPreview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.ArrayList;

public class PdfPreviewActivity extends MvpBaseActivity<PdfPreviewPresenter> implements PdfPreviewView {
    /**
     * Intent extra key under which launch stores the PDF path and initView reads it back.
     */
    public static final String PATH = "PdfPreviewActivity_Path";
    @BindView(R.id.ctb_pdfpreview_top)
    CommonToolBar commonToolBar;
    @BindView(R.id.frameComtainer)
    FrameLayout frameComtainer;
    private TbsReaderView mTbsReaderView;
    private String mPdfPath;

    public static void launch(Activity activity, String path) {
        Intent intent = new Intent(activity, PdfPreviewActivity.class);
        intent.putExtra(PATH, path);
        activity.startActivity(intent);
    }


    @Override
    protected PdfPreviewPresenter createPresenter() {
        return new PdfPreviewPresenter(this, getLifecycle());
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_pdfpreview;
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        commonToolBar.setTitle("PDF预览");
        commonToolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int position) {
                if (position == CommonToolBar.BACK) finish();
            }
        });
        // The path is kept in mPdfPath because the share and save buttons use it later.
        mPdfPath = getIntent().getStringExtra(PATH);
        setData(mPdfPath);
    }

    @OnClick({R.id.oiv_pdfpreview_back, R.id.oiv_pdfpreview_save, R.id.oiv_pdfpreview_share})
    void onClick(View view){
        if (view.getId()== R.id.oiv_pdfpreview_back){
            finish();
        }else if (view.getId()==R.id.oiv_pdfpreview_share){
            // The share sheet gets a one-element list holding the current path, with the type set
            // to application/pdf.
            ArrayList<String> list = new ArrayList();
            list.add(mPdfPath);
            ShareBuilder.init(this).shareType("application/pdf").filePathList(list).showPopupWindow();
        }else if (view.getId()== R.id.oiv_pdfpreview_save){
            // The copy keeps the source file's name inside FileUtils.LocalPath; for example, a
            // path ending in report.pdf is saved as LocalPath/report.pdf.
            File outFile = new File(FileUtils.LocalPath, new File(mPdfPath).getName());
            FileUtils.saveFileToLocal(mPdfPath, outFile.getPath());
            ToastUtils.showNormal("已经保存到" + outFile.getPath());
        }
    }

    public void setData(String data) {
        // An empty path or a file that does not exist shows the invalid-file toast and closes the
        // screen before any reader view is built.
        if (TextUtils.isEmpty(data) || !FileUtils.exists(data)) {
            ToastUtils.showNormal(getString(R.string.invalid_img));
            finish();
            return;
        }

        // The reader view is created only once, sized to the stored screen width and height. It is
        // built with SDAppLication.mCurrentActivity rather than this activity.
        if (mTbsReaderView == null) {
            mTbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity, SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {
                }
            });
        }
        mTbsReaderView.setBackgroundColor(ContextCompat.getColor(this, R.color.useRed));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The reader fills the container, and the file is opened only after the view has been
        // attached.
        frameComtainer.addView(mTbsReaderView, layoutParams);
        TbsUtils.openFile(mTbsReaderView, data);
    }


    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Releases the reader view after the base class has done its own teardown.
        TbsUtils.releaseTbsReaderView(mTbsReaderView);
    }
}
