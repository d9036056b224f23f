/*
 * Shows the document translation screen: a source box, a result box, two language labels, a
 * paste-from-clipboard label and a translate button, under a toolbar with back, share and save
 * actions. The view keeps no state of its own. It passes each click to DocumentTranslatePresenter
 * and offers setters and getters that the presenter uses to fill and read the boxes. The static
 * launch helpers build an Intent keyed by the constants below, which
 * DocumentTranslateModel.initData reads back. Going back first asks the presenter whether anything
 * changed.
 */
package com.obmeren.base.ui.mvpPage.translate;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.translate.NewDocumentTranslateActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;

/**
 * des    文档翻译
 */
public class DocumentTranslateActivity extends MvpBaseActivity<DocumentTranslatePresenter> implements DocumentTranslateView {

    /**
     * Intent extra keys. Each launch overload sets ArticleName plus one of CONTENT, HISTORYENTITY
     * or IMGDAOENTITY, and DocumentTranslateModel.initData reads them by these same names.
     */
    public static final String CONTENT = "DocumentTranslateActivity_Content";
    public static final String ArticleName = "DocumentTranslateActivity_ArticleName";
    public static final String HISTORYENTITY = "DocumentTranslateActivity_HistoryEntity";
    public static final String IMGDAOENTITY = "DocumentTranslateActivity_ImgDaoEntity";

    /**
     * Opens the screen on plain text. The Intent targets NewDocumentTranslateActivity, not this
     * class, while still using this class's extra keys.
     */
    public static void launch(Activity activity, String articleName, String content) {
        Intent intent = new Intent(activity, NewDocumentTranslateActivity.class);
        intent.putExtra(ArticleName, articleName);
        intent.putExtra(CONTENT, content);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen on a saved history record, which travels as a Serializable extra; initData
     * applies it after plain content and image data, so it takes precedence.
     */
    public static void launch(Activity activity, String articleName, FunctionHistoryEntity functionHistoryEntity) {
        Intent intent = new Intent(activity, NewDocumentTranslateActivity.class);
        intent.putExtra(HISTORYENTITY, functionHistoryEntity);
        intent.putExtra(ArticleName, articleName);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen on an image record; its OCR text replaces plain content only when that text
     * is non-empty.
     */
    public static void launch(Activity activity, String articleName, ImgDaoEntity imgDaoEntity) {
        Intent intent = new Intent(activity, NewDocumentTranslateActivity.class);
        intent.putExtra(ArticleName, articleName);
        intent.putExtra(IMGDAOENTITY, imgDaoEntity);
        activity.startActivity(intent);
    }


    @BindView(R.id.toolbar)
    CommonToolBar mToolBar;


    @BindView(R.id.tv_translation_srcLanguage)
    TextView mTvSrcLanguage;
    @BindView(R.id.tv_translation_destLanguage)
    TextView mTvDestLanguage;
    @BindView(R.id.et_translation_src)
    EditText mEtSrc;
    @BindView(R.id.et_translation_dest)
    EditText mEtDest;
    @BindView(R.id.tv_translation_fromClip)
    TextView mTvFromClip;
    @BindView(R.id.tv_translation_ok)
    TextView mTvOk;

    @Override
    protected int theContentView() {
        return R.layout.activity_document_translate;
    }

    @Override
    protected DocumentTranslatePresenter createPresenter() {
        return new DocumentTranslatePresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();

        // Makes the status bar transparent with dark icons; the view with id statusView in the
        // layout is sized to stand in for the status bar area.
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();

        // Toolbar ids map to presenter actions; any id other than the three handled is ignored.
        mToolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int i) {
                // 0: back, 5: share, 4: save and quit
                switch (i) {
                    case CommonToolBar.BACK:
                        // Goes through the overridden onBackPressed, so the unsaved-changes prompt
                        // also applies to the toolbar back button.
                        onBackPressed();
                        break;
                    case CommonToolBar.TEXTBTN2:
                        thePresenter.share();
                        break;
                    case CommonToolBar.TEXTBTN:
                        thePresenter.saveAndQuit();
                        break;
                }
            }
        });

        mEtSrc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clipboard shortcut is visible only while the source box is empty. For
                // example, typing one character hides it and deleting that character shows it
                // again. Text set through setSrcStr triggers the same check.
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

    /**
     * A single handler serves four views wired up by the generated binding; each id forwards to
     * exactly one presenter call.
     */
    @OnClick({R.id.tv_translation_srcLanguage, R.id.tv_translation_destLanguage, R.id.tv_translation_ok, R.id.tv_translation_fromClip})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_translation_srcLanguage) {
            thePresenter.selectSrcLanguage();
        } else if (id == R.id.tv_translation_destLanguage) {
            thePresenter.selectDestLanguage();
        } else if (id == R.id.tv_translation_ok) {
            thePresenter.translate();
        } else if (id == R.id.tv_translation_fromClip) {
            thePresenter.fromClip();
        }
    }

    @Override
    public void onBackPressed() {
        // With pending changes, the user chooses to save (the presenter saves and quits) or to
        // exit without saving; with no changes, the normal back behaviour runs.
        if (thePresenter.isDataChanged()) {
            MaterialDialog.Builder builder = MaterialDialogUtils.showBasicDialog(DocumentTranslateActivity.this, "提示", "是否保存内容？");
            builder.positiveText("保存").negativeText("退出").onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (which == DialogAction.POSITIVE) {
                        thePresenter.saveAndQuit();
                    } else if (which == DialogAction.NEGATIVE) {
                        // Calls the superclass finish directly, so the activity leaves without
                        // saving; any other dialog action does nothing.
                        DocumentTranslateActivity.super.finish();
                    }
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void visiableTvFromClip(int visiable) {
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        mTvFromClip.setVisibility(visiable);
    }

    @Override
    public void setSrcStr(String srcStr) {
        mEtSrc.setText(srcStr);
    }

    @Override
    public void setDestStr(String destStr) {
        mEtDest.setText(destStr);
    }

    @Override
    public void setSrcLanguage(String srcLanguage) {
        mTvSrcLanguage.setText(srcLanguage);
    }

    @Override
    public void setDestLanguage(String destLanguage) {
        mTvDestLanguage.setText(destLanguage);
    }

    @Override
    public String getSrcStr() {
        // The binding nulls these view fields on unbind; after that, both getters return an empty
        // string instead of throwing.
        return mEtSrc != null ? mEtSrc.getText().toString() : "";
    }

    @Override
    public String getDestStr() {
        return mEtDest != null ? mEtDest.getText().toString() : "";
    }
}
