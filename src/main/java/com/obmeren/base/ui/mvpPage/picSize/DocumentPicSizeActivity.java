/*
 * A settings page with four size levels. It shows the current size from the cached config and,
 * after the first layout, marks the stored level on the selector. Each choice the selector reports
 * is written into the cached config and saved straight away, and the label is updated.
 */
package com.obmeren.base.ui.mvpPage.picSize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.view.PicSizeSelectView;
import com.obmeren.base.view.toolbar.CommonToolBar;

/**
 * 图片尺寸: picks the size scanned pictures are saved at (PicSizeSelectView levels SMALL..BEST).
 * It edits the cached config that SettingPageActivity also holds, so that page's save on pause
 * keeps the choice.
 */
public class DocumentPicSizeActivity extends BaseActivity implements PicSizeSelectView.PicSizeBack {
    /**
     * The index is the level: level 0 is SMALLSIZE and level 3 is BESTSIZE. A reported level must
     * therefore be between 0 and 3.
     */
    private static final GKConfigHolder.CustomSize[] SIZES = {GKConfigHolder.SMALLSIZE,
            GKConfigHolder.MIDSIZE, GKConfigHolder.BIGSIZE, GKConfigHolder.BESTSIZE};

    private TextView mTvSize;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DocumentPicSizeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picsize);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("图片尺寸");
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int index) {
                if (index == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        mTvSize = findViewById(R.id.tv_picsize_size);
        // final so the posted Runnable can read the stored level.
        final GKConfigHolder config = GKConfigController.getInstance().getConfig();
        mTvSize.setText(config.getPicSize().toString());
        final PicSizeSelectView selectView = findViewById(R.id.psv_picsize);
        // The dots are measured on the first layout; the stored level is marked after it.
        selectView.post(new Runnable() {
            @Override
            public void run() {
                selectView.setSelectDot(config.getPicSizeLevel());
                // The listener is registered only after the stored level has been marked.
                selectView.setPicSizeBack(DocumentPicSizeActivity.this);
            }
        });
    }

    @Override
    public void picSizeLevelBack(int level) {
        GKConfigHolder config = GKConfigController.getInstance().getConfig();
        config.setPicSizeLevel(level);
        // Level and size are written together, so they always match; level 2 stores BIGSIZE.
        config.setPicSize(SIZES[level]);
        // Saved on every choice, not when the page closes.
        GKConfigController.getInstance().saveConfig(config);
        mTvSize.setText(SIZES[level].toString());
    }
}
