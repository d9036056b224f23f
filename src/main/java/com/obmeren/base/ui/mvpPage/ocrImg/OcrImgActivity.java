/*
 * Shows an image next to its recognized text and lets the user proofread, copy, translate, share
 * and rename it, then returns the title and text to the caller. The presenter's initData fills the
 * preview and title from the launch intent and starts recognition. Recognizer callbacks then swap
 * the fragment in the result pane, and that fragment (mOperateFragment) supplies the text for
 * copy, share, translate and the returned result. launchForResult starts the screen and hands the
 * returned title and text to an OcrImgListener.
 */
package com.obmeren.base.ui.mvpPage.ocrImg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.activitylauncher.ActivityLauncher;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.ocr.OcrRecognizer;
import com.obmeren.base.netNew.ocr.OcrResultListener;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.ui.activity.ocrResult.fragment.OcrYoutuEmptyFragment;
import com.obmeren.base.ui.activity.ocrResult.fragment.OcrYoutuTextFragment;
import com.obmeren.base.ui.activity.ocrResult.fragment.OperateImpl;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.List;

public class OcrImgActivity extends MvpBaseActivity<OcrImgPresenter> implements OcrImgView, OcrResultListener {
    /**
     * Intent extra keys. TITLE carries the starting name in and the possibly renamed name back
     * out; OCRTEXT carries the recognized text back.
     */
    public final static String PATH = "OcrImgActivity_imgPath";
    public final static String TITLE = "OcrImgActivity_title";
    public final static String OCRTEXT = "OcrImgActivity_ocrResult";
    @BindView(R.id.toolbar)
    CommonToolBar toolBar;
    @BindView(R.id.pv_ocrimg_preview)
    PhotoView pvView;
    @BindView(R.id.tv_ocrimg_name)
    TextView tvTitle;
    @BindView(R.id.tv_ocrimg_translate_vip_tip)
    GKImageView mGKtranslateVipTip;

    /**
     * The current result-pane fragment. It is null until the first recognizer callback or cancel,
     * which is why getOcrResult falls back to an empty string.
     */
    private OperateImpl mOperateFragment;

    private String reportName;

    /**
     * Preview height measured after layout; the proofread toggle uses it as the expanded height
     * when it reopens the preview.
     */
    private int mPvHeight;
    /**
     * True while the preview is expanded. The proofread button flips it, and the button's text
     * color follows it.
     */
    private boolean isShowProofread = true;

    @Override
    protected void initData() {
        super.initData();
        thePresenter.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarColor(R.color.white).statusBarDarkFont(true).init();

        reportName = "IMGS_2_LONGIMG_OcrImgActivity";
        EventClickReportUtil.getInstance().report(reportName, "expose");

        toolBar.setRightMoreText3("校对");
        toolBar.getTvRightTextBtn3().setTextColor(ContextCompat.getColor(this, R.color.themeColor));

        toolBar.setRightMoreText2("分享");
        toolBar.setRightMoreText("完成");

        // The VIP tip on the translate button is shown only when ocrIsOpenRecharge is true, the
        // same condition under which onClick sends non-VIP translate taps to the VIP page.
        if (UserInfoController.getInstance().ocrIsOpenRecharge()) {
            mGKtranslateVipTip.setVisibility(View.VISIBLE);
        } else {
            mGKtranslateVipTip.setVisibility(View.GONE);
        }

        toolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int id) {
                switch (id) {
                    // Both back and the done button go through the overridden finish, so the
                    // caller receives the title and text either way.
                    case CommonToolBar.BACK:
                        finish();
                        break;
                    case CommonToolBar.TEXTBTN:
                        EventClickReportUtil.getInstance().report(reportName, "finish");
                        finish();
                        break;
                    case CommonToolBar.TEXTBTN2:
                        EventClickReportUtil.getInstance().report(reportName, "share");
                        thePresenter.share();
                        break;
                    case CommonToolBar.TEXTBTN3:
                        EventClickReportUtil.getInstance().report(reportName, "check");
                        // Collapses the preview to zero height or grows it back to mPvHeight. If
                        // pressed before the posted measurement has run, mPvHeight is still 0 and
                        // the preview cannot grow back.
                        if (isShowProofread) {
                            isShowProofread = false;
                            ViewAnimationUtils.changeHeight(pvView, 150, mPvHeight, 0);
                            toolBar.getTvRightTextBtn3().setTextColor(ContextCompat.getColor(OcrImgActivity.this, R.color.textBlackColor));
                        } else {
                            isShowProofread = true;
                            ViewAnimationUtils.changeHeight(pvView, 150, 0, mPvHeight);
                            toolBar.getTvRightTextBtn3().setTextColor(ContextCompat.getColor(OcrImgActivity.this, R.color.themeColor));
                        }
                        break;

                }
            }
        });

        // The height is read in a posted runnable because the view has no size until it has been
        // laid out.
        pvView.post(new Runnable() {
            @Override
            public void run() {
                mPvHeight = pvView.getHeight();
            }
        });
    }

    @OnClick({R.id.tv_ocrimg_copy, R.id.tv_ocrimg_translate, R.id.tv_ocrimg_name})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ocrimg_copy) {
            EventClickReportUtil.getInstance().report(reportName, "copy");
            thePresenter.copy();
        } else if (id == R.id.tv_ocrimg_translate) {
            EventClickReportUtil.getInstance().report(reportName, "translate");
            // VIP users translate directly. Others go to the VIP page when recharge is open or
            // TaskVipShowControlUtil.isShowVip is false, and translate freely otherwise. The
            // VIP-page route also resets SDAppLication.taskCount to 0.
            if (UserInfoController.getInstance().isVip()) {
                thePresenter.translate();
            } else {
                if (UserInfoController.getInstance().ocrIsOpenRecharge() || !TaskVipShowControlUtil.isShowVip()) {
                    VipManager.INSTANCE.showVipDetail(VipPageType.OcrImgActivity);
                    SDAppLication.taskCount = 0;
                } else {
                    thePresenter.translate();
                }
            }
        } else if (id == R.id.tv_ocrimg_name) {
            // The input callback does nothing; instead the positive button reads the edit text
            // itself, rejects a blank name with a toast, and otherwise replaces the title that is
            // shown and later returned by finish.
            MaterialDialogUtils.showBasicDialog(OcrImgActivity.this, "重命名", "为文件创建新的名字")
                    .input("请输入文件名", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) { }
                    })
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            if (TextUtils.isEmpty(dialog.getInputEditText().getText().toString())) {
                                ToastUtils.showNormal("文件名不能为空");
                                return;
                            }
                            tvTitle.setText(dialog.getInputEditText().getText());
                        }
                    })
                    .show();
        }
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_octimg;
    }


    @Override
    protected OcrImgPresenter createPresenter() {
        return new OcrImgPresenter(this, getLifecycle());
    }

    @Override
    public void finish() {
        // Every close path packs the current title text and the recognized text into the result
        // with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(TITLE, tvTitle.getText().toString());
        intent.putExtra(OCRTEXT, getOcrResult());
        setResult(RESULT_OK, intent);
        super.finish();
    }



    @Override
    public String getDataImgUrl() {
        return getIntent().getStringExtra(PATH);
    }

    @Override
    public String getDataTitle() {
        return getIntent().getStringExtra(TITLE);
    }



    @Override
    public void setImgUrl(String imgUrl) {
        pvView.setImageURI(Uri.parse(imgUrl));
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private OcrRecognizer mOcrRecognizer;

    @Override
    public void startOcr(String imgUrl) {
        // The recognizer is built once with this activity as its listener and then reused, so
        // later calls only issue new ocr requests.
        if (mOcrRecognizer == null) {
            mOcrRecognizer = OcrRecognizer.Builder.create(this)
                    .setShowAd(false)
                    .setShowLoadWindow(true)
                    .setOcrResultListener(this)
                    .build();
        }
        mOcrRecognizer.ocr(HTTPINDEX, 7, imgUrl);
    }

    @Override
    public String getOcrResult() {
        // Returns an empty string before any result fragment exists; the presenter's share relies
        // on this to refuse sharing.
        if (mOperateFragment == null) {
            return "";
        }
        return mOperateFragment.getContent();
    }

    @Override
    public void shareText() {
        // Uses the title from the launch intent, not a name entered through rename. The presenter
        // calls this only after confirming the text is non-empty, so mOperateFragment is set by
        // then.
        mOperateFragment.shareContent(getDataTitle());
    }

    /**
     * Shows the empty fragment with a tip message; it is used when recognition is abandoned.
     */
    private void showNoFragment(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("data_tips", content);

        mOperateFragment = new OcrYoutuEmptyFragment();

        showFragment(bundle);
    }

    private void showFragment(Bundle bundle) {
        // Falls back to the empty fragment so that a null field never reaches getFragment.
        if (mOperateFragment == null) {
            mOperateFragment = new OcrYoutuEmptyFragment();
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = mOperateFragment.getFragment();
        // The bundle keys depend on the fragment type: data_tips for the empty fragment,
        // OcrYoutuTextFragment_text for the text fragment.
        fragment.setArguments(bundle);
        transaction.replace(R.id.layout_ocrimg_result, fragment);
        //commitAllowingStateLoss()避免无法执行提交错误导致的崩溃
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void ocrTextSuccess(int index, boolean isError, String result) {
        Bundle bundle = new Bundle();

        mOperateFragment = null;
        // An error result shows the ocrNoContent string in the empty fragment; otherwise the
        // recognized text goes to the text fragment.
        if (isError) {
            mOperateFragment = new OcrYoutuEmptyFragment();
            bundle.putString("data_tips", getString(R.string.ocrNoContent));
        } else {
            mOperateFragment = new OcrYoutuTextFragment();
            bundle.putSerializable("OcrYoutuTextFragment_text", result);
        }

        showFragment(bundle);
    }

    @Override
    public void ocrFail(int index, String message, int serverCode) {
        // The fragment swap runs on the UI thread, and the failure message becomes the tip that is
        // shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();

                mOperateFragment = new OcrYoutuEmptyFragment();
                bundle.putString("data_tips", message);

                showFragment(bundle);
            }
        });
    }

    @Override
    public void finishOcr(int i, boolean isAbandoned) {
        // Only an abandoned recognition changes the pane; a normal finish leaves whatever the
        // success or failure callback showed.
        if (isAbandoned) {
            showNoFragment("取消识别");
        }
    }

    public static void launchForResult(Activity activity, final String imgName, String imgUrl, final OcrImgListener ocrImgListener) {
        Intent intent = new Intent();
        intent.setClass(activity, OcrImgActivity.class);
        intent.putExtra(TITLE, imgName);
        intent.putExtra(PATH, imgUrl);

        ActivityLauncher.init(activity).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Only a null data intent is filtered out. resultCode is not checked, and the
                // listener may be null.
                if (data == null){
                    return;
                }
                // The extras were put as strings, so the casts on getSerializableExtra's return
                // value restore them.
                String title = (String)data.getSerializableExtra(TITLE);
                String ocrText = (String)data.getSerializableExtra(OCRTEXT);
                if (ocrImgListener != null){
                    ocrImgListener.ocrImgBack(title, ocrText);
                }
            }
        });
    }

    public interface OcrImgListener {
        public void ocrImgBack(String title, String ocrText);
    }

    @Override
    public void startOcr(int code) {

    }

    @Override
    public void ocrCardSuccess(int code, boolean isError, List<OcrCardItemEntity> results) {

    }

    @Override
    public void ocrTableSuccess(int code, boolean isError, String result) {
    }

    /**
     * Request index passed to every ocr call from this screen; the callbacks here ignore the index
     * they receive.
     */
    public static final int HTTPINDEX = 10000;
}
