/*
 * Binds AppFragment's view fields and its two header click targets from the inflated layout, and
 * releases them again. The constructor writes the fields directly on the fragment and keeps the
 * clickable views so unbind can detach their listeners. unbind works only once.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class AppFragment_ViewBinding implements Unbinder {
    private AppFragment target;

    private View viewIvAppShop;

    private View viewIvAppActivity;

    public AppFragment_ViewBinding(final AppFragment target, View source) {
        this.target = target;

        // Each lookup is required, and ButterKnife throws IllegalStateException if the id is
        // absent. For typed lookups it also throws if the view is of another class.
        target.xrvList = Utils.findRequiredViewAsType(source, R.id.xrvList, "field 'xrvList'", RecyclerView.class);
        target.appContainer = Utils.findRequiredViewAsType(source, R.id.appContainer, "field 'appContainer'", LinearLayout.class);
        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        viewIvAppShop = Utils.findRequiredView(source, R.id.iv_app_shop, "method 'onClick'");
        // Both icons call the same target.onClick, which tells them apart by view id. The
        // debouncing listener drops rapid repeated clicks.
        viewIvAppShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewIvAppActivity = Utils.findRequiredView(source, R.id.iv_app_activity, "method 'onClick'");
        viewIvAppActivity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppFragment target = this.target;
        // A second unbind lands here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrvList = null;
        target.appContainer = null;
        target.statusView = null;

        viewIvAppShop.setOnClickListener(null);
        viewIvAppShop = null;
        viewIvAppActivity.setOnClickListener(null);
        viewIvAppActivity = null;
    }
}
