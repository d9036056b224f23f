/*
 * Shows one block of text under a toolbar title, chosen by an int type passed in the launch
 * intent. launch stores the type under CONTENT_TYPE, and createPresenter hands the intent to
 * TextShowPresenter. The presenter reads the type and calls setData with the title and the text.
 * initView sets a transparent status bar with dark icons and makes the toolbar's back button close
 * the screen.
 */
package com.obmeren.base.ui.mvpPage.textShow;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class TextShowActivity extends MvpBaseActivity<TextShowPresenter> implements TextShowView {
    /**
     * Intent extra key for the content type; TextShowPresenter reads it back and uses 0 when it is
     * absent.
     */
    public static final String CONTENT_TYPE = "content_type";
    @BindView(R2.id.toolbar)
    CommonToolBar toolbar;
    @BindView(R2.id.tv_activitytext_content)
    TextView mTvContent;

    /**
     * The type values are the TYPE_ constants of TextShowModel.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, TextShowActivity.class);
        intent.putExtra(CONTENT_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int index) {
                // Only the back button is handled; other toolbar indices are ignored.
                if (index == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_textshow;
    }

    @Override
    protected TextShowPresenter createPresenter() {
        return new TextShowPresenter(getIntent(), this, getLifecycle());
    }

    /**
     * Called once by the presenter from its onCreate.
     */
    @Override
    public void setData(String title, String data) {
        toolbar.setTitle(title);
        mTvContent.setText(data);
    }
}
