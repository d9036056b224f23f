/*
 * Binds the four views that the single-type camera screen declares, on top of the base camera
 * bindings. The constructor looks each view up by id in the given root and fails if a view is
 * missing or of another type. unbind clears the fields and may be called only once.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity_ViewBinding;
import com.obmeren.base.ui.view.CardTypeSelect2View;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.RectView;

public class SingleTraditionTabCameraActivity_ViewBinding extends BaseCameraActivity_ViewBinding {

    private SingleTraditionTabCameraActivity target;

    public SingleTraditionTabCameraActivity_ViewBinding(SingleTraditionTabCameraActivity target) {
        // The window's decor view is the default root, so every id in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public SingleTraditionTabCameraActivity_ViewBinding(SingleTraditionTabCameraActivity target, View view) {
        // The base class binds its own views first, then this class fills the fields its subclass
        // adds.
        super(target,view);
        this.target = target;
        target.operateView = Utils.findRequiredViewAsType(view, R.id.publicCameraOperateView, "field 'operateView'", MenuAlphaLinearLayout.class);
        target.rvRect = Utils.findRequiredViewAsType(view, R.id.rv_traditiontabcamera, "field 'rvRect'", RectView.class);
        target.ctsvShowView = Utils.findRequiredViewAsType(view, R.id.ctsv_traditiontabcamera, "field 'ctsvShowView'", CardTypeSelect2View.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_traditiontabcamera_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleTraditionTabCameraActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.operateView = null;
        target.rvRect = null;
        target.ctsvShowView = null;
        target.tvTitle = null;
        // This class clears its own fields before the base class clears its fields.
        super.unbind();
    }

}
