/*
 * Binds the four views that the tab camera screen declares, on top of the base camera bindings.
 * Each view is found by id in the given root, and a missing or mistyped view makes the constructor
 * fail. unbind nulls the fields and throws if it is called a second time.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity_ViewBinding;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.view.xrecyclerview.scrollPicker.StringScrollPicker;

public class TabCameraActivity_ViewBinding extends BaseCameraActivity_ViewBinding {

    private TabCameraActivity target;

    public TabCameraActivity_ViewBinding(TabCameraActivity target) {
        // By default the root is the window's decor view, which holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public TabCameraActivity_ViewBinding(TabCameraActivity target, View view) {
        // The base class binds its own views before this class fills its fields.
        super(target,view);
        this.target = target;
        target.operateView = Utils.findRequiredViewAsType(view, R.id.publicCameraOperateView, "field 'operateView'", MenuAlphaLinearLayout.class);
        target.sspSelector = Utils.findRequiredViewAsType(view, R.id.ssp_tabcamera_tab, "field 'sspSelector'", StringScrollPicker.class);
        target.tvLockedItem = Utils.findRequiredViewAsType(view, R.id.tv_tabcamera_locked, "field 'tvLockedItem'", TextView.class);
        target.vpTab = Utils.findRequiredViewAsType(view, R.id.vp_tabcamera_tab, "field 'vpTab'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabCameraActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.operateView = null;
        target.sspSelector = null;
        target.vpTab = null;
        target.tvLockedItem = null;
        // This class clears its own fields first, then the base class clears its fields.
        super.unbind();
    }

}
