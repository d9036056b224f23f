/*
 * Looks up the views shared by every camera page inside a root view and stores them in the
 * activity's fields. Four of them (shutter, album, finish and the multi-shot layout) are wired to
 * one debouncing listener that forwards the click to the activity's onClick. Every lookup is
 * required, so a layout missing any of these ids makes the constructor throw. unbind undoes
 * exactly this work: it nulls the fields and detaches the listeners, and it may run only once per
 * binding.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.obmeren.base.R;
import com.obmeren.base.ui.view.CardRectView;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.view.cameraTop.CameraTopSettingView;

/**
 * Binds the views shared by all camera pages and sends clicks on the shutter, album, finish and
 * thumbnail views to the activity's onClick. Page bindings extend this one.
 */
public class BaseCameraActivity_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the activity's fields; it is null once the binding has
     * been cleared.
     */
    private BaseCameraActivity target;

    /**
     * These keep their own references to the clickable views, so unbind can still detach the
     * listeners after it has nulled the activity's fields.
     */
    private View viewTakePhoto;
    private View viewAblum;
    private View viewFinish;
    private View viewMultLayout;

    public BaseCameraActivity_ViewBinding(BaseCameraActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BaseCameraActivity_ViewBinding(final BaseCameraActivity target, View source) {
        this.target = target;

        // One listener instance is shared by all four clickable views; the debouncing base class
        // drops repeat clicks that arrive in quick succession.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        // The description string only names the field in the exception message thrown when the id
        // is absent or the view has a different type.
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.publicCameraView, "field 'cameraView'", CameraView.class);
        target.cameraTopSettingView = Utils.findRequiredViewAsType(source, R.id.publicCameraTopSettingView, "field 'cameraTopSettingView'", CameraTopSettingView.class);
        target.cardRectView = Utils.findRequiredViewAsType(source, R.id.publicCameraCardRectView, "field 'cardRectView'", CardRectView.class);
        target.rootView = Utils.findRequiredView(source, R.id.publicCameraRootView, "field 'rootView'");
        // This lookup and the two after it follow the same pattern: store the view in the
        // activity, keep a private copy for unbind, then attach the shared listener.
        View view = Utils.findRequiredView(source, R.id.publicCameraTakePhotoView, "field 'takePhotoView' and method 'onClick'");
        target.takePhotoView = view;
        viewTakePhoto = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.publicCameraAblumView, "field 'ablumView' and method 'onClick'");
        target.ablumView = view;
        viewAblum = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.publicCameraFinishView, "field 'finishView' and method 'onClick'");
        target.finishView = view;
        viewFinish = view;
        view.setOnClickListener(click);
        target.cameraLoadingView = Utils.findRequiredView(source, R.id.publicCameraLoadingView, "field 'cameraLoadingView'");
        target.cameraFlashView = Utils.findRequiredView(source, R.id.publicCameraFlashView, "field 'cameraFlashView'");
        target.cameraMidTipsView = Utils.findRequiredViewAsType(source, R.id.publicCameraMidTipsView, "field 'cameraMidTipsView'", TextView.class);
        target.multCount = Utils.findRequiredViewAsType(source, R.id.publicCameraMultCount, "field 'multCount'", TextView.class);
        target.multImg = Utils.findRequiredViewAsType(source, R.id.publicCameraMultImg, "field 'multImg'", ImageView.class);
        // multLayout is first found as a plain View so the listener can go on that reference. It
        // is then cast to CardView for the activity's field, and a view of another type fails at
        // the cast.
        view = Utils.findRequiredView(source, R.id.publicCameraMultLayout, "field 'multLayout' and method 'onClick'");
        target.multLayout = Utils.castView(view, R.id.publicCameraMultLayout, "field 'multLayout'", CardView.class);
        viewMultLayout = view;
        view.setOnClickListener(click);
        target.mMenuOperateView = Utils.findRequiredViewAsType(source, R.id.publicCameraOperateView, "field 'mMenuOperateView'", MenuAlphaLinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseCameraActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so any later unbind call meets the check above.
        this.target = null;

        target.cameraView = null;
        target.cameraTopSettingView = null;
        target.cardRectView = null;
        target.rootView = null;
        target.takePhotoView = null;
        target.ablumView = null;
        target.finishView = null;
        target.cameraLoadingView = null;
        target.cameraFlashView = null;
        target.cameraMidTipsView = null;
        target.multCount = null;
        target.multImg = null;
        target.multLayout = null;
        target.mMenuOperateView = null;

        // The listener holds the activity through the target parameter, so removing it leaves the
        // views with no reference back to the activity.
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewAblum.setOnClickListener(null);
        viewAblum = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewMultLayout.setOnClickListener(null);
        viewMultLayout = null;
    }
}
