/*
 * Activity that only inflates activity_wxmini_preview in onCreate; it does no further setup in
 * code.
 */
package com.obmeren.base.ui.activity.sharePreview;

import android.os.Bundle;

import com.obmeren.base.R;
import com.obmeren.base.ui.base.BaseActivity;

public class ShareWxMiniPreviewAcvtity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wxmini_preview);
    }
}
