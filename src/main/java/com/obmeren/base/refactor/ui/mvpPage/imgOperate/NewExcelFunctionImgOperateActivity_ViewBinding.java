/*
 * Fills NewExcelFunctionImgOperateActivity's bound view fields and sends clicks on four operate
 * items to its onClick. The views are looked up either under the window's decor view or under a
 * given root view. Each lookup uses ButterKnife's Utils, which throws if a required view is
 * missing or has the wrong type. The clicked views are kept in private fields so unbind can detach
 * their listeners. Unbind may run only once, after which the binding no longer references the
 * activity.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgOperate;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.cropImageView.CropImageView;

public class NewExcelFunctionImgOperateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are still live.
     */
    private NewExcelFunctionImgOperateActivity target;

    /**
     * Kept only so unbind can remove the listeners; the rotate and ok views have no field on the
     * activity.
     */
    private View viewOk;
    private View viewRotateRight;
    private View viewRotateLeft;
    private View viewSelect;

    public NewExcelFunctionImgOperateActivity_ViewBinding(NewExcelFunctionImgOperateActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public NewExcelFunctionImgOperateActivity_ViewBinding(final NewExcelFunctionImgOperateActivity target, View source) {
        this.target = target;

        target.malMenu = Utils.findRequiredView(source, R.id.mall_functionhimgoperate, "field 'malMenu'");
        // The select view is looked up once and serves as both the oivSelect field and a click
        // target.
        View view = Utils.findRequiredView(source, R.id.oiv_functionhimgoperate_select, "field 'oivSelect' and method 'onClick'");
        target.oivSelect = Utils.castView(view, R.id.oiv_functionhimgoperate_select, "field 'oivSelect'", OperateItemView.class);
        viewSelect = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap triggers one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_functionhimgoperate_list, "field 'rvList'", RecyclerView.class);
        target.civImg = Utils.findRequiredViewAsType(source, R.id.civ_functionhimgoperate_img, "field 'civImg'", CropImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_functionhimgoperate, "field 'toolbar'", Toolbar.class);
        // The rotate and ok items are bound for clicks only; the activity's onClick tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.oiv_functionhimgoperate_rotate_right, "method 'onClick'");
        viewRotateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_functionhimgoperate_rotate_left, "method 'onClick'");
        viewRotateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_functionhimgoperate_ok, "method 'onClick'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewExcelFunctionImgOperateActivity target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from referencing views after unbinding.
        target.malMenu = null;
        target.oivSelect = null;
        target.rvList = null;
        target.civImg = null;
        target.toolbar = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewRotateRight.setOnClickListener(null);
        viewRotateRight = null;
        viewRotateLeft.setOnClickListener(null);
        viewRotateLeft = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
