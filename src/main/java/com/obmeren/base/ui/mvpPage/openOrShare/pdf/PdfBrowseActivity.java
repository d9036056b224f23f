/*
 * Shows a shared or opened PDF in a TbsReaderView and lets the user import it as images. onCreate
 * waits for TbsUtils.initSync to report that the view is initialized before the presenter checks
 * the intent. The presenter answers through setData, which builds the reader once, places it in
 * frameComtainer and opens the first path. The import button passes mPath, set by setData, to the
 * presenter's pdfToImg. onDestroy releases the reader and drops the view references.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import java.util.List;

public class PdfBrowseActivity extends MvpBaseActivity<PdfBrowsePresenter> implements PdfBrowseView {
    /**
     * Intent extra key under which launch stores the file path.
     */
    public static final String PATH = "PdfBrowseActivity_Path";
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.otv_pdfbrowse_import)
    OperateItemView mOtvimport;
    @BindView(R2.id.frameComtainer)
    FrameLayout frameComtainer;



    private TbsReaderView mTbsReaderView;
    private String mPath;

    public static void launch(Activity mActivity,String mPath){
        Intent intent = new Intent(mActivity,PdfBrowseActivity.class);
        intent.putExtra(PATH,mPath);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is checked only once onViewInitFinished fires, whatever its boolean result,
        // so the reader core is set up before the first setData.
        TbsUtils.initSync(new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }
            @Override
            public void onViewInitFinished(boolean b) {
                thePresenter.checkData(getIntent());
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent repeats the check; setData then reuses the existing reader view.
        thePresenter.checkData(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        mToolbar.setTitle("预览");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R2.id.otv_pdfbrowse_import})
    void onClick(View view){
        if (view.getId() == R.id.otv_pdfbrowse_import){
            // Sends the path of the file set by setData to the presenter for conversion into
            // images.
            thePresenter.pdfToImg(mPath);
        }
    }

    @Override
    protected void onDestroy() {
        // The reader is released through TbsUtils, and the listener and view fields are cleared,
        // so the destroyed activity is not kept reachable through them.
        if (mTbsReaderView!=null){
            TbsUtils.releaseTbsReaderView(mTbsReaderView);
            mTbsReaderView = null;
        }
        if (mToolbar!=null){
            mToolbar.setNavigationOnClickListener(null);
            mToolbar = null;
        }
        mOtvimport = null;
        if (frameComtainer!=null){
            frameComtainer.removeAllViews();
            frameComtainer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_pdfbrowse;
    }

    @Override
    protected PdfBrowsePresenter createPresenter() {
        return new PdfBrowsePresenter(this,getLifecycle());
    }

    @Override
    public void setData(List<String> datas) {
        if (null != datas && datas.size()>0){
            mPath = datas.get(0);
            if ( TextUtils.isEmpty(mPath) || !FileUtils.exists(mPath)) {
                ToastUtils.showNormal(getString(R.string.invalid_img));
                return;
            }
            if (null == mTbsReaderView){
                mTbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity,SDAppLication.mScreenWidth,
                        SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                    }
                    @Override
                    public void onViewInitFinished(boolean b) {
                    }
                });
            }
            mTbsReaderView.setBackgroundColor(ContextCompat.getColor(this,R.color.useRed));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (null != frameComtainer){
                // The reused reader view must be removed from the container before it is added
                // again, because adding a view that still has a parent throws
                // IllegalStateException.
                frameComtainer.removeAllViews();
                frameComtainer.addView(mTbsReaderView,params);
                TbsUtils.openFile(mTbsReaderView,mPath);
            }
        }else{
            ToastUtils.showNormal(getString(R.string.invalid_img));
        }
    }
}
