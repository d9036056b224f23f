/*
 * Binds the activity's toolbar, list and empty view by resource id, failing through Butter Knife's
 * required-view lookup when a view is missing or has the wrong type. The one-argument constructor
 * searches the window's decor view. unbind nulls those three fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class SelectDocumentActivity_ViewBinding implements Unbinder {
    private SelectDocumentActivity target;

    public SelectDocumentActivity_ViewBinding(SelectDocumentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectDocumentActivity_ViewBinding(SelectDocumentActivity target, View source) {
        this.target = target;

        target.mCommonToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mCommonToolBar'", CommonToolBar.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_selectdocument_list, "field 'rvList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        SelectDocumentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonToolBar = null;
        target.rvList = null;
        target.emptyView = null;
    }
}
