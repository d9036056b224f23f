/*
 * Hosts a DocumentPdfSizeManager on a RecyclerView and, when the screen closes, sets
 * RESULT_SIZE_CHANGED if the manager reports a change.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.refactor.manager.DocumentPdfSizeManager;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.view.toolbar.CommonToolBar;

/**
 * PDF尺寸: the page-size list of DocumentPdfSizeManager (built-in sizes, custom sizes and the
 * "自定义" cell) on its own screen. A changed size is saved at once and reported to the caller
 * with result code 1000.
 */
public class DocumentPdfSizeActivity extends BaseActivity implements DocumentPdfSizeManager.PageSizeChangeCallBack {
    /**
     * Seen only by callers that used launchForResult; launch starts the screen with no result for
     * anyone to read.
     */
    public static final int RESULT_SIZE_CHANGED = 1000;

    private DocumentPdfSizeManager mSizeManager;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DocumentPdfSizeActivity.class));
    }

    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DocumentPdfSizeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfsize);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("PDF尺寸");
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int index) {
                if (index == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        RecyclerView rvSize = findViewById(R.id.rv_pdfsize);
        // The activity is passed as the change callback, but onSizeChanged does nothing; finish
        // decides the result from the manager's flag instead.
        mSizeManager = new DocumentPdfSizeManager(this, rvSize, this);
    }

    @Override
    public void onSizeChanged() {
    }

    @Override
    public void finish() {
        // Checked in finish rather than on each change, so every way out, the toolbar back button
        // and the system back key alike, carries the result. Without a change, no result is set
        // here.
        if (mSizeManager != null && mSizeManager.ismPageSizeChanged()) {
            setResult(RESULT_SIZE_CHANGED);
        }
        super.finish();
    }
}
