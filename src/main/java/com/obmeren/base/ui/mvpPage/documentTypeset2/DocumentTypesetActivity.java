/*
 * Hosts a rich editor that runs in a WebView on a bundled HTML page. Once the page has loaded, the
 * editor is filled either from a saved history file or with HTML built from the recognised pages.
 * Save and share both pull the editor's current HTML back through evaluateJavascript and then act
 * on it inside that callback. The first save of new pages creates a history entry; later saves
 * only rewrite the file.
 */
package com.obmeren.base.ui.mvpPage.documentTypeset2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.joker.richeditor.widget.RichEditorAction;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.controller.AppHistoryController;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;

import org.json.JSONTokener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Typesetting: the recognised text of the pages (or a saved typeset document from the history) in
 * the rich editor, to edit, save as a Word document in the tool's history, and share.
 */
public class DocumentTypesetActivity extends BaseActivity {
    /**
     * Intent keys. Each launch method sets only one of them, so the other extra read in onCreate
     * is null.
     */
    private static final String DATA_HISTORY = "DocumentTypesetActivity_history";
    private static final String DATA_LIST = "DocumentTypesetActivity_list";

    private WebView mWebView;
    private RichEditorAction mRichEditorAction;
    private FunctionHistoryEntity mHistoryEntity;
    private ArrayList<ImgDaoEntity> mImgDaoEntities;
    private String mTitle;

    public static void launch(Activity activity, FunctionHistoryEntity historyEntity) {
        Intent intent = new Intent(activity, DocumentTypesetActivity.class);
        intent.putExtra(DATA_HISTORY, historyEntity);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, List<ImgDaoEntity> imgDaoEntities) {
        Intent intent = new Intent(activity, DocumentTypesetActivity.class);
        // Copied into an ArrayList because the extra must be Serializable, and onCreate reads it
        // back as an ArrayList.
        intent.putExtra(DATA_LIST, new ArrayList<>(imgDaoEntities));
        activity.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documenttypeset);
        AndroidBug5497Workaround.assistActivity(this);
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(true).init();
        mHistoryEntity = (FunctionHistoryEntity) getIntent().getSerializableExtra(DATA_HISTORY);
        // Null when the screen is opened from a history entry.
        mImgDaoEntities = (ArrayList<ImgDaoEntity>) getIntent().getSerializableExtra(DATA_LIST);
        // This title is also the name passed to DocumentTypesetDataMaker.save, so a history entry
        // keeps writing to its own file.
        mTitle = mHistoryEntity != null ? mHistoryEntity.getTitleNoSuffix()
                : NameUtils.typeset();

        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mTitle);
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int index) {
                if (index == CommonToolBar.BACK) {
                    // Only the back button is handled; other toolbar indexes are ignored.
                    finish();
                }
            }
        });
        // The save action runs in the JavaScript result callback, not at click time, so it sees
        // the editor's content as it stands.
        findViewById(R.id.tv_typeset_save).setOnClickListener(v -> withContent(html -> save(html)));
        findViewById(R.id.tv_typeset_share).setOnClickListener(v -> withContent(html -> {
            ArrayList<String> text = new ArrayList<>();
            text.add(html);
            // The HTML is passed both as the content and as the single entry of the text list;
            // mImgDaoEntities is null when the screen comes from history.
            FileBottomShareMenuFragment.showMenu(this, mTitle, mImgDaoEntities, html, text,
                    FileBottomShareMenuFragment.TYPE_WORD, "DocumentTypesetActivity", "", "", null);
        }));

        mWebView = findViewById(R.id.wv_typeset_editor);
        // JavaScript is needed for the editor page itself and for the evaluateJavascript call in
        // withContent.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mRichEditorAction = new RichEditorAction(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Inserted only once the page has finished loading, because the editor element
                // does not exist before then.
                mRichEditorAction.insertHtml(initialContent());
            }
        });
        mWebView.loadUrl("file:///android_asset/richEditor.html");
    }

    /**
     * The pages' text made into paragraphs, or the saved document of the history entry.
     */
    String initialContent() {
        // A history entry that has a file path takes priority; otherwise the text is built from
        // the page list.
        if (mHistoryEntity != null && !TextUtils.isEmpty(mHistoryEntity.getFilePath())) {
            try {
                return new String(Files.readAllBytes(new File(mHistoryEntity.getFilePath()).toPath()), StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read opens an empty editor instead of closing the screen.
                return "";
            }
        }
        // Reached for new pages, where mImgDaoEntities is the list from launch.
        return DocumentTypesetDataMaker.fromList(mImgDaoEntities);
    }

    interface ContentBack {
        void content(String html);
    }

    /** Reads the editor's HTML; the page hands it back as a JSON string. */
    private void withContent(ContentBack back) {
        // The callback receives the result encoded as JSON, that is, a quoted and escaped string,
        // or null when the element is missing.
        mWebView.evaluateJavascript("document.getElementById('editor').innerHTML", value -> {
            String html = "";
            try {
                Object parsed = new JSONTokener(value).nextValue();
                // JSONTokener removes the quotes and escapes. Any value that is not a string, such
                // as JSON null, becomes an empty string, so save and share still run.
                html = parsed instanceof String ? (String) parsed : "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            back.content(html);
        });
    }

    /**
     * Writes the document; the first save of new pages adds it to the tool's history, a later one
     * rewrites the same file (the entry's title is the file's name, so a reopened entry saves there too).
     */
    void save(String html) {
        // A null path means the write failed; in that case no history entry is made.
        String path = DocumentTypesetDataMaker.save(mTitle, html);
        if (path == null) {
            ToastUtils.showNormal(getString(R.string.save_err));
            return;
        }
        // Only the first successful save creates the entry. After that mHistoryEntity is set, so
        // repeated saves only rewrite the file and do not add duplicates.
        if (mHistoryEntity == null) {
            mHistoryEntity = FunctionHistoryEntity.createWithFilePath(mTitle, path,
                    AppItemCreator.TEXT_TYPESETTING.typeStr, mImgDaoEntities);
            AppHistoryController.getInstance().addToAppHistoryList(mHistoryEntity);
        }
        ToastUtils.showNormal(getString(R.string.typeset_saved));
    }
}
