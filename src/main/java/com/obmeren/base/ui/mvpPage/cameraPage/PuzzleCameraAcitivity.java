/*
 * Puzzle camera screen built on MultCameraActivity, with its own title-less layout and a MaskView
 * overlay. The overlay's orientation follows the orientation sensor callback. Finishing deals with
 * the saved builders and closes the screen, skipping the parent's base finishing and release.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.view.MaskView;

public class PuzzleCameraAcitivity extends MultCameraActivity {

    public static void launch(Activity activity) {
        Intent it = new Intent(activity, PuzzleCameraAcitivity.class);
        activity.startActivity(it);
    }

    @BindView(R.id.mv_puzzlecamera_mask)
    MaskView mMaskView;

    @Override
    protected int theContentView() {
        // noTitle is called while the layout id is being provided, which is before the content
        // view exists.
        noTitle();
        return R.layout.activity_puzzlecamera;
    }
    @Override
    protected void initView() {
        super.initView();
        startOrientationSensor(true);
        // The first mask draw is posted 100 ms later in orientation 0, so that it runs after the
        // view is attached.
        mMaskView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mMaskView.setOritationAndrDraw(0,true);
            }
        },100);
    }

    @Override
    public void finishTakePic() {
        // Unlike the parent, there is no super.finishTakePic and no finishAndRelease here; the
        // entities are dealt with and the activity finishes.
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
        finish();
    }

    @Override
    public void orientationSensorBack(int newDegress, String defaultDegress) {
        super.orientationSensorBack(newDegress, defaultDegress);
        // 0 and 360 degrees (and -360) give mask orientation 0, and any other angle, such as 90,
        // gives orientation 1.
        if(newDegress%360==0){
            mMaskView.setOritationAndrDraw(0,true);
        }else{
            mMaskView.setOritationAndrDraw(1,true);
        }
    }
}
