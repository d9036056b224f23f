/*
 * Hosts a text translation screen where the user enters source text and picks languages, while the
 * DocumentTranslatePresenter does the translating, copying, sharing and saving. The presenter
 * reads and fills the two text boxes and language labels through the view methods at the bottom.
 * Callers open the screen through one of the launch overloads, each putting the article name plus
 * either raw content, a history entity or an image entity into the intent extras. initView picks
 * an analytics name from the current workflow item, and every report sent from onClick reuses that
 * name. Both the back icon and the system back key go to the presenter's saveAndQuit.
 */
package com.obmeren.base.refactor.ui.mvpPage.translate;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.translate.DocumentTranslatePresenter;
import com.obmeren.base.ui.mvpPage.translate.DocumentTranslateView;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.ToastUtils;

public class NewDocumentTranslateActivity extends MvpBaseActivity<DocumentTranslatePresenter> implements DocumentTranslateView{
    /**
     * Intent extra keys written by the launch overloads; each overload sets ArticleName and
     * exactly one of the other three, so whoever reads them must expect the remaining two to be
     * absent.
     */
    public static final String ArticleName="DocumentTranslateActivity_ArticleName";
    public static final String CONTENT="DocumentTranslateActivity_Content";
    public static final String HISTORYENTITY="DocumentTranslateActivity_HistoryEntity";
    public static final String IMGDAOENTITY="DocumentTranslateActivity_ImgDaoEntity";
    /**
     * Analytics event name for this screen, set in initView and passed with every click report; it
     * stays null until initView has run.
     */
    private String reportName;
    /**
     * Back arrow bound by the generated binding class; its click listener is set in initView
     * rather than through onClick.
     */
    @BindView(R2.id.translate_back_iv)
    ImageView back;


    /**
     * Opens the screen with the source text passed directly as a string extra.
     */
    public static void launch(Activity activity, String articleName,String content){
        Intent intent=new Intent(activity,NewDocumentTranslateActivity.class);
        intent.putExtra(ArticleName,articleName);
        intent.putExtra(CONTENT,content);
        activity.startActivity(intent);
    }
    /**
     * Opens the screen from a saved history record; putExtra accepts the entity only because its
     * type is Serializable or Parcelable.
     */
    public static void launch(Activity activity, String articleName,FunctionHistoryEntity entity){
        Intent intent=new Intent(activity,NewDocumentTranslateActivity.class);
        intent.putExtra(HISTORYENTITY,entity);
        intent.putExtra(ArticleName,articleName);
        activity.startActivity(intent);
    }
    /**
     * Opens the screen for a stored image record, passed as an extra in the same way as the
     * history entity.
     */
    public static void launch(Activity activity, String articleName,ImgDaoEntity entity){
        Intent intent=new Intent(activity,NewDocumentTranslateActivity.class);
        intent.putExtra(ArticleName,articleName);
        intent.putExtra(IMGDAOENTITY,entity);
        activity.startActivity(intent);
    }
    @Override
    protected int theContentView() {
        return R.layout.activity_document_new_translate;
    }

    @Override
    protected DocumentTranslatePresenter createPresenter() {
        return new DocumentTranslatePresenter(this,getLifecycle());
    }

    /**
     * back and mEtSrc are dereferenced without null checks, so the views must already be bound
     * when this runs.
     */
    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true).init();


        // Only the TAKE_AND_SCAN, TEXT_OCR and TEXT_TRANSLATION items use their own typeStr as the
        // prefix; for TEXT_OCR that gives its typeStr followed by _NewDocumentTranslateActivity.
        // Any other workflow item falls back to the fixed TEXT_TRANSLATION_ name, and no active
        // item at all yields the NORMAL_OVERVAL_ name.
        if (WorkflowController.getInstance().getAppItem() != null) {
            AppItem appItem = WorkflowController.getInstance().getAppItem();
            if (appItem == AppItemCreator.TAKE_AND_SCAN || appItem == AppItemCreator.TEXT_OCR || appItem == AppItemCreator.TEXT_TRANSLATION) {
                reportName = WorkflowController.getInstance().getAppItem().typeStr + "_NewDocumentTranslateActivity";
            } else {
                reportName = "TEXT_TRANSLATION_NewDocumentTranslateActivity";
            }
        } else {
            reportName = "NORMAL_OVERVAL_NewDocumentTranslateActivity";
        }
        // The exposure event is sent once per initView call, after reportName has been fixed.
        EventClickReportUtil.getInstance().report(reportName,"expose");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shows the fromClip button only while the source box is empty and hides it as soon as any
        // character is entered.
        mEtSrc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    visiableTvFromClip(View.VISIBLE);
                } else {
                    visiableTvFromClip(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }





    @BindView(R2.id.tv_translation_srcLanguage)
    TextView mTvSrcLanguage;
    @BindView(R2.id.tv_translation_destLanguage)
    TextView mTvDestLanguage;

    @BindView(R2.id.et_translation_src)
    EditText mEtSrc;
    @BindView(R2.id.et_translation_dest)
    EditText mEtDest;

    @BindView(R2.id.tv_translation_fromClip)
    TextView mTvFromClip;
    @BindView(R2.id.tv_translation_ok)
    TextView mTvOk;
    @BindView(R2.id.translate_import_tv)
    TextView importTV;
    @BindView(R2.id.translate_copy_tv)
    LinearLayout copyTv;
    /**
     * Single handler for every view listed in the annotation; it dispatches on the view id, and
     * six of the nine branches send a click report under reportName before asking the presenter to
     * act.
     */
    @OnClick({R2.id.tv_translation_srcLanguage,
            R2.id.tv_translation_destLanguage,
            R2.id.tv_translation_ok,
            R2.id.tv_translation_fromClip,
            R2.id.translate_import_tv,
            R2.id.translate_copy_tv,
            R2.id.translate_finish_tv,
            R2.id.translate_share_tv,
            R2.id.exchange})
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.tv_translation_srcLanguage) {
            EventClickReportUtil.getInstance().report(reportName, "autodetecet");
            thePresenter.selectSrcLanguage();
        } else if (id == R.id.tv_translation_destLanguage) {
            EventClickReportUtil.getInstance().report(reportName, "language");
            thePresenter.selectDestLanguage();
        } else if (id == R.id.tv_translation_ok) {
            EventClickReportUtil.getInstance().report(reportName, "translate");
            thePresenter.translate();
        } else if (id == R.id.tv_translation_fromClip) {
            thePresenter.fromClip();
        } else if (id == R.id.translate_import_tv) {
            // The import control reports a share event and calls the presenter's share, whereas
            // translate_share_tv further down calls shareTxt without a report.
            EventClickReportUtil.getInstance().report(reportName, "share");
            thePresenter.share();
        } else if (id == R.id.translate_copy_tv) {
            EventClickReportUtil.getInstance().report(reportName, "copy");
            // The copy report is sent before this 500 ms double-click check, so a rejected second
            // tap is still counted.
            if (ClickSpeedUtils.isFastDoubleClick(500)) {
                return;
            }
            // VIP users, and non-VIP users for whom isVipFunction returns false, both copy the
            // trimmed translation; only the middle branch blocks copying and opens the purchase
            // window with copy_ as its tag.
            if (UserInfoController.getInstance().isVip()) {
                // Whitespace-only output counts as empty after trim, so nothing is copied and a
                // toast says there is no content.
                if (TextUtils.isEmpty(mEtDest.getText().toString().trim())) {
                    ToastUtils.showNormal("未发现可复制的内容");
                    return;
                }
                thePresenter.copyBoard(mEtDest.getText().toString().trim());
            } else if (UserInfoController.getInstance().isVipFunction()) {
                ToastUtils.showNormal("该功能仅会员可用");
                GetVipWindowActivity.launchActivity(this, "BaseGetOrRenewVipActivity_type_times", reportName, "copy_");
            } else {
                if (TextUtils.isEmpty(mEtDest.getText().toString().trim())) {
                    ToastUtils.showNormal("未发现可复制的内容");
                    return;
                }
                thePresenter.copyBoard(mEtDest.getText().toString().trim());
            }
        } else if (id == R.id.translate_finish_tv) {
            EventClickReportUtil.getInstance().report(reportName, "save");
            thePresenter.saveAndQuit();
        } else if (id == R.id.translate_share_tv) {
            // Sharing checks the trimmed translation box but passes no text to shareTxt.
            if (TextUtils.isEmpty(mEtDest.getText().toString().trim())) {
                ToastUtils.showNormal("未发现可分享的内容");
                return;
            }
            thePresenter.shareTxt();
        }else if (id == R.id.exchange){
            thePresenter.exchange();
        }
    }

    /**
     * Does not call the superclass, so the activity closes only if saveAndQuit finishes it; the
     * back arrow takes the same path.
     */
    @Override
    public void onBackPressed() {
        thePresenter.saveAndQuit();
    }

    /**
     * Each view callback checks its field for null because the binding's unbind sets these fields
     * to null, so presenter calls arriving after unbinding do nothing.
     */
    @Override
    public void visiableTvFromClip(int visible) {
        if (mTvFromClip != null) {
            mTvFromClip.setVisibility(visible);
        }
    }

    @Override
    public void setSrcStr(String src) {
        if (mEtSrc != null) {
            mEtSrc.setText(src);
        }
    }

    @Override
    public void setDestStr(String dest) {
        if (mEtDest != null) {
            mEtDest.setText(dest);
        }
    }

    @Override
    public void setSrcLanguage(String language) {
        if (mTvSrcLanguage != null) {
            mTvSrcLanguage.setText(language);
        }
    }

    @Override
    public void setDestLanguage(String language) {
        if (mTvDestLanguage != null) {
            mTvDestLanguage.setText(language);
        }
    }

    /**
     * Returns an empty string instead of null once the views are unbound, so callers always
     * receive text.
     */
    @Override
    public String getSrcStr() {
        if (mEtSrc != null) {
            return mEtSrc.getText().toString();
        }
        return "";
    }

    @Override
    public String getDestStr() {
        if (mEtDest != null) {
            return mEtDest.getText().toString();
        }
        return "";
    }
}
