/*
 * Signature camera screen that takes one picture while a RectView in Sign mode marks the signature
 * area. After capture, it opens SignaturePicActivity with that rectangle and the photo path, then
 * runs the base handling. finishTakePic closes the screen, and the settings, album and take-button
 * callbacks do nothing.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.ui.activity.SignaturePicActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity;
import com.obmeren.base.ui.view.RectView;

public class SignCameraActivity extends BaseCameraActivity {

    @BindView(R.id.rv_signcamera_sign)
    protected RectView signRectView;

    public static void launch(Activity activity) {
            activity.startActivity(new Intent(activity, SignCameraActivity.class));
    }

    @Override
    protected int theContentView() {
        noTitle();
        return R.layout.activity_signcamera;
    }
    @Override
    protected void initView() {
        super.initView();
        startOrientationSensor(true);
        // Switches the overlay to signature mode before its shadow is turned on.
        signRectView.setMode(RectView.Sign);

        // INVISIBLE hides the album button but keeps its space in the layout.
        ablumView.setVisibility(View.INVISIBLE);

        signRectView.showShadow(true);

    }


    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public void makePictureFinish(String tempSrcPath, String tempThumbSrcPath) {

        // The rectangle is read at capture time, so it matches what the overlay showed when the
        // picture was taken.
        SignaturePicActivity.launch(this, signRectView.getRectF(), tempSrcPath);

        super.makePictureFinish(tempSrcPath, tempThumbSrcPath);

    }


    @Override
    public void finishTakePic() {
        super.finishTakePic();
        // The screen closes only after the base finishing has run.
        finish();
    }

    @Override
    public void lightSetting() {

    }

    @Override
    public void orientionSetting() {

    }

    @Override
    public void autoClipSetting() {

    }

    @Override
    public void filterSetting() {

    }

    @Override
    public void grideLineSetting() {

    }

    @Override
    public void levelSetting() {

    }


    @Override
    public void fromAblum() {
    }

    @Override
    public void takeBtn() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
