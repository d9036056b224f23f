/*
 * Hosts the picker fragment full-screen and lets the fragment take back presses before the
 * activity finishes.
 */
package com.obmeren.base.view.picker.ui;

import android.os.Bundle;

import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.view.picker.ui.fragment.PickerFragment;

/**
 * 功能：相册选图页面，承载PickerFragment；结果由PickerFragment以setResult返回
 */
public class RxPickerActivity extends BaseActivity {

    private PickerFragment pickerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the old fragment, so it is looked up here
        // instead of a second copy being added over it.
        if (savedInstanceState == null) {
            pickerFragment = PickerFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, pickerFragment)
                    .commit();
        } else {
            pickerFragment = (PickerFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    // The open folder list is closed first; only then does back leave the picker.
    @Override
    public void onBackPressed() {
        if (pickerFragment != null && pickerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
