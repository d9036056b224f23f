/*
 * Reads the content type from the launch intent and builds a TextShowModel for it. On create it
 * pushes the model's title and text to the view once.
 */
package com.obmeren.base.ui.mvpPage.textShow;

import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

public class TextShowPresenter extends MvpBaseActPresenter<TextShowView> {
    private Intent intent;
    private TextShowModel mModel;

    public TextShowPresenter(Intent intent, TextShowView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
        this.intent = intent;
        // A missing extra gives 0, which is TYPE_NONE, so both the title and the text end up
        // empty.
        int type = intent.getIntExtra(TextShowActivity.CONTENT_TYPE, 0);
        mModel = new TextShowModel(type);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both strings are computed here on each create, not cached in the presenter.
        theView.setData(mModel.getTitle(),mModel.getText());
    }
}
