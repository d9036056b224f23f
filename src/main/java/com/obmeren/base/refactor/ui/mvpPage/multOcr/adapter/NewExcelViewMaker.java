/*
 * Drives one table-result page of the multi-page OCR pager. It shows the source image, loading and
 * empty-state layers, and renders the produced spreadsheet in a TBS reader view while the page is
 * the visible one. The adapter pushes OCR progress through the IViewMaker calls and toggles
 * showAll()/hideAll() as pages change. Those calls share isShowAll and the reader view, so they
 * are synchronized. Clicks retry OCR through the RetryOcrBack callback, share a copy of the
 * spreadsheet, open the editor, or show or hide the image panel.
 */
package com.obmeren.base.refactor.ui.mvpPage.multOcr.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.refactor.ui.mvpPage.functionOperatePage.NewExcelFunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.drawAd.NewDrawAdActivity;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.IViewMaker;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.OcrMultImgLoader;
import com.obmeren.base.ui.mvpPage.multOcr.adapter.RetryOcrBack;
import com.obmeren.base.ui.view.dialog.ExcelCommAdTipDialog;
import com.obmeren.base.ui.view.dialog.ExcelVipTipDialog;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.photoview.PhotoView;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.ArrayList;

public class NewExcelViewMaker implements IViewMaker, View.OnClickListener {
    private View mView;
    private LinearLayout loadLayout;
    private LinearLayout dealLayout;
    private LinearLayout photoLayout;
    private ImgDaoEntity mImgDaoEntity;
    private TbsReaderView mTbsReaderView;
    private FrameLayout mContainer;
    private PhotoView mPvImg;
    /**
     * clickAble and index are kept per page; index is the page position used for default naming,
     * or -1 when the pager holds a single page.
     */
    private boolean clickAble;
    private LinearLayout shareTv;
    private LinearLayout editTv;
    private LinearLayout checkTv;
    /**
     * Set only when the spreadsheet is actually rendered; sharing refuses to run while it is
     * empty.
     */
    private String mExcelPath;
    private LinearLayout ocrEmptyLayout;
    private TextView tipEmptyTv;
    private TextView retryEmptyTv;
    private RetryOcrBack mRetryOcrBack;
    private ImageView checkIV;
    /**
     * True while this page is the pager's primary item; finishOcr() renders the result only in
     * that case.
     */
    private boolean isShowAll = false;
    private LinearLayout mLayoutTitle;
    private int index = -1;
    private String reportName;

    private int ocrFailType = 0;

    private String sharePrefix;
    private String payPrefix;
    private View line;

    /**
     * initView() must run before any other method, because every later call dereferences the views
     * it looks up.
     */
    public NewExcelViewMaker(View view, RetryOcrBack retryOcrBack, int index) {
        mView = view;
        this.index = index;
        mRetryOcrBack = retryOcrBack;
        initView();
        reportName = "OCR_EXCEL_NewOcrMultPageMoveActivity";
    }

    /**
     * The image panel starts hidden; the check button toggles it.
     */
    private void initView() {
        photoLayout = mView.findViewById(R.id.ocrmult_excel_pv_ll);
        mPvImg = (PhotoView) mView.findViewById(R.id.ocrmult_imgPv);
        mLayoutTitle = (LinearLayout) mView.findViewById(R.id.ocrmult_titleLayout);
        mContainer = (FrameLayout) mView.findViewById(R.id.ocrmult_container);
        loadLayout = (LinearLayout) mView.findViewById(R.id.ocrmult_loadLl);
        dealLayout = (LinearLayout) mView.findViewById(R.id.ocrmult_dealImg);
        shareTv = (LinearLayout) mView.findViewById(R.id.ocrmult_shareTv);
        editTv = (LinearLayout) mView.findViewById(R.id.ocrmult_reeditTv);
        checkTv = (LinearLayout) mView.findViewById(R.id.ocrmult_checkTv);
        checkIV = (ImageView) mView.findViewById(R.id.ocrmult_check_iv);
        ocrEmptyLayout = mView.findViewById(R.id.ocrEmptyLayout);
        tipEmptyTv = mView.findViewById(R.id.tipEmptyTextView);
        retryEmptyTv = mView.findViewById(R.id.retryEmptyTextView);
        photoLayout.setVisibility(View.GONE);
        line = mView.findViewById(R.id.line_view);
        retryEmptyTv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        editTv.setOnClickListener(this);
        checkTv.setOnClickListener(this);
    }

    @Override
    public void setImgDaoEntity(ImgDaoEntity imgDaoEntityOutside) {
        mImgDaoEntity = imgDaoEntityOutside;
        LogUtils.e("1111", "excel：" + imgDaoEntityOutside.selectMode);
        // The value read here is always overwritten by one of the two branches below.
        String mUseImg = imgDaoEntityOutside.getUsefulImg();
        // selectMode 0 shows the untouched source image; any other mode shows the processed OCR
        // image.
        if (imgDaoEntityOutside.selectMode==0) {
            mUseImg = imgDaoEntityOutside.getSrcPath();
        }else {
            mUseImg = imgDaoEntityOutside.getUsefulOcrImg();
        }
        OcrMultImgLoader.loadGlide(System.currentTimeMillis(), mUseImg, mPvImg);
        String entityName = imgDaoEntityOutside.getName();

        if (TextUtils.isEmpty(entityName)){
            // Position 0 is named with 1, so names count from one; index -1 (single-page pager)
            // uses the unnumbered default name.
            if (index >= 0){
                imgDaoEntityOutside.setName(NameUtils.imgs2Excel(index + 1));
            }else {
                imgDaoEntityOutside.setName(NameUtils.imgs2Excel());
            }

        }else {
            // A non-empty name is written back unchanged.
            imgDaoEntityOutside.setName(entityName);
        }

        // OCR states 2 and 3 both show the empty layout with the stored error message; any other
        // state hides it.
        if (mImgDaoEntity.getOcrStates() == 3) {
            setEmptyInfo(true, mImgDaoEntity.getOcrTextYoutuErrMsg());
        } else if (mImgDaoEntity.getOcrStates() == 2) {
            setEmptyInfo(true, mImgDaoEntity.getOcrTextYoutuErrMsg());
        } else {
            setEmptyInfo(false, mImgDaoEntity.getOcrTextYoutuErrMsg());
        }

    }

    @Override
    public void setProofread(boolean open) {
        if (open) {
            mPvImg.setVisibility(View.VISIBLE);
        } else {
            mPvImg.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public ImgDaoEntity getImgDaoEntity() {
        return mImgDaoEntity;
    }

    @Override
    public void startOcr() {
        loadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Synchronized with showAll()/hideAll() so the isShowAll check and the rendering use the same
     * visibility state.
     */
    @Override
    public synchronized void finishOcr() {
        loadLayout.setVisibility(View.GONE);
        // Off-screen pages only drop the loading layer; their spreadsheet is rendered later by
        // showAll() when they become primary.
        if (isShowAll){
            setShowContent(mImgDaoEntity.getExcelPath());
        }
    }

    @Override
    public void ocrFail(String ocrTextYoutuErrMsg) {
        ocrFailType = 1;
        ocrfailTip();
    }

    private void ocrfailTip() {
        // The dialog is attached to the app's current activity, not to this page's view context.
        ExcelCommAdTipDialog excelVipTipDialog = new ExcelCommAdTipDialog(SDAppLication.mCurrentActivity,0);
        excelVipTipDialog.show();
        excelVipTipDialog.setExcelUseInterface(new ExcelCommAdTipDialog.ExcelAdInterface() {
            @Override
            public void vipBtn() {
                //点击开通会员
                VipManager.INSTANCE.showVipDetail(VipPageType.other, "图片转表格");
                EventClickReportUtil.getInstance().report(reportName, "exceldialog_free_vip");
            }

            @Override
            public void adBtn() {
                NewDrawAdActivity.launch(SDAppLication.mCurrentActivity);
            }
        });

    }

    @Override
    public void excelVipTip() {
        ocrFailType = 2;
        vipOcrFailTip();

    }

    /**
     * Reports the exposure before showing the dialog; its only action reports a second event and
     * opens the ad page.
     */
    private void vipOcrFailTip() {
        EventClickReportUtil.getInstance().report(reportName, "exceldialog_vip_expose");

        ExcelVipTipDialog excelVipTipDialog = new ExcelVipTipDialog(SDAppLication.mCurrentActivity,0);
        excelVipTipDialog.show();
        excelVipTipDialog.setExcelUseInterface(new ExcelVipTipDialog.ExcelUseInterface() {
            @Override
            public void continueUse() {
                EventClickReportUtil.getInstance().report(reportName, "exceldialog_vip_ad");
                NewDrawAdActivity.launch(SDAppLication.mCurrentActivity);
            }
        });
    }

    @Override
    public void dealImgLoading() {
        dealLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Always reloads the processed OCR image, whatever selectMode chose in setImgDaoEntity().
     */
    @Override
    public void dealImgFinish() {
        dealLayout.setVisibility(View.GONE);
        OcrMultImgLoader.loadGlide(System.currentTimeMillis(),mImgDaoEntity.getUsefulOcrImg(), mPvImg);
    }

    @Override
    public void setEmptyInfo(boolean open, String errMsg) {
        LogUtils.e("dev-ocr", "setEmptyInfo ------ :" + errMsg);
        // The error text is only updated when the layer is opened; hiding it leaves the old text
        // in place.
        if (open) {
            ocrEmptyLayout.setVisibility(View.VISIBLE);
            tipEmptyTv.setText(errMsg);
        } else {
            ocrEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void destory() {

    }

    @Override
    public synchronized void hideAll() {
        isShowAll = false;
        TbsUtils.releaseTbsReaderView(mTbsReaderView);
        mTbsReaderView = null;
        mContainer.removeAllViews();
    }

    @Override
    public synchronized void showAll() {
        isShowAll = true;
        // If the spreadsheet does not exist yet, nothing renders now; finishOcr() renders it once
        // the result arrives while isShowAll is true.
        if (FileUtils.exists(mImgDaoEntity.getExcelPath())) {
            setShowContent(mImgDaoEntity.getExcelPath());
        }
    }

    /**
     * Creates a new reader view sized to the full screen, adds it to the container and opens the
     * file in it. mExcelPath is recorded first so sharing can use it.
     */
    public synchronized void setShowContent(String excelPath) {
        mExcelPath = excelPath;
        mContainer.setVisibility(View.VISIBLE);
        LogUtils.e("1111","excel:"+ excelPath);
        mTbsReaderView = TbsUtils.excelShow(SDAppLication.mCurrentActivity, SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        });
        mContainer.addView(mTbsReaderView);
        TbsUtils.openFile(mTbsReaderView, mExcelPath);

    }

    @Override
    public void onClick(View v) {
        // Retry reports the click before the 1000 ms double-click guard, so a fast repeated tap is
        // still reported but the retry is not requested again.
        if (retryEmptyTv == v) {
            EventClickReportUtil.getInstance().report(reportName, "nodata_reocr");
            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }
            if (mRetryOcrBack != null) {
                mRetryOcrBack.retryOcr(this, mImgDaoEntity);
            }
        } else if (shareTv == v) {
            // Nothing has been rendered yet, so there is no path to share.
            if (TextUtils.isEmpty(mExcelPath)) {
                ToastUtils.showNormal("未发现可分享的内容");
                return;
            }
            EventClickReportUtil.getInstance().report(reportName, "share");

            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }
            // The share menu needs a FragmentActivity; with any other current activity the click
            // does nothing after being reported.
            if (SDAppLication.mCurrentActivity instanceof FragmentActivity) {
                // Shares a copy, not the original: the file gets a time-based name in a temp
                // directory, and any existing file at that path is deleted before copying.
                String destPathDir = FileUtils.getMinuteTempFile()
                        + NameUtils.createXlsName(System.currentTimeMillis());
                File file = new File(destPathDir);
                if (file.exists()) {
                    FileUtils.deleteFile(destPathDir);
                }
                String excelLast = FileUtils.copyFile(mExcelPath, destPathDir);

                ArrayList<String> files = new ArrayList<>();
                files.add(excelLast);
                // The share menu title is the copy's file name, taken from the destination path.
                String mn = file.getName();
                FileBottomShareMenuFragment.showMenu((FragmentActivity) SDAppLication.mCurrentActivity,
                        mn, null, null, files,
                        2, reportName, sharePrefix, payPrefix,null);
            }
        } else if (editTv == v) {
            EventClickReportUtil.getInstance().report(reportName, "edit");
            if (ClickSpeedUtils.isFastDoubleClick(1000)) {
                return;
            }

            // Opens the editor for this page's entity.
            NewExcelFunctionOperateActivity.launch(SDAppLication.mCurrentActivity,
                    mImgDaoEntity, true, false, true, null, false);

        } else if (checkTv == v) {
            EventClickReportUtil.getInstance().report(reportName, "check");
            // Toggles the image panel, the divider line and the check icon together, so they
            // always stay in step.
            if (photoLayout.getVisibility()==View.VISIBLE) {
                photoLayout.setVisibility(View.GONE);
                checkIV.setImageResource(R.mipmap.ic_excel_check_normal);
                line.setVisibility(View.GONE);
            }else {
                photoLayout.setVisibility(View.VISIBLE);
                checkIV.setImageResource(R.mipmap.ic_excel_hascheck_normal);
                line.setVisibility(View.VISIBLE);
            }
        }
    }
}
