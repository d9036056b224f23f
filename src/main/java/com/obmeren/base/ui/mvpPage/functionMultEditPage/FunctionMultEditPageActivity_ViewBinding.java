/*
 * Binds the activity's toolbar, pager, index label and select button from the layout, and routes
 * clicks on the select, delete, rotate and save buttons to the activity's onClick through
 * debouncing listeners. unbind reverses all of it exactly once.
 */
package com.obmeren.base.ui.mvpPage.functionMultEditPage;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class FunctionMultEditPageActivity_ViewBinding implements Unbinder {
    private FunctionMultEditPageActivity target;

    public FunctionMultEditPageActivity_ViewBinding(FunctionMultEditPageActivity target) {
        // Uses the window's decor view as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public FunctionMultEditPageActivity_ViewBinding(final FunctionMultEditPageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
        // layout change fails at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_functionmulteditpage_index, "field 'mTvIndex'", TextView.class);
        // The select button is both a field and a click target, so it is found once, then cast and
        // wired.
        view = Utils.findRequiredView(source, R.id.oiv_functionmulteditpage_select, "field 'mOivSelet' and method 'onClick'");
        target.mOivSelet = Utils.castView(view, R.id.oiv_functionmulteditpage_select, "field 'mOivSelet'", OperateItemView.class);
        selectView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The delete, rotate and save buttons are click-only; their views are kept solely so
        // unbind can clear the listeners.
        view = Utils.findRequiredView(source, R.id.oiv_functionmulteditpage_del, "method 'onClick'");
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_functionmulteditpage_right, "method 'onClick'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_functionmulteditpage_ok, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FunctionMultEditPageActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mViewPager = null;
        target.mTvIndex = null;
        target.mOivSelet = null;

        // Removing the listeners breaks the view-to-activity reference held by each anonymous
        // listener.
        selectView.setOnClickListener(null);
        selectView = null;
        delView.setOnClickListener(null);
        delView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        okView.setOnClickListener(null);
        okView = null;

    }

    private View selectView;
    private View delView;
    private View rightView;
    private View okView;
}
