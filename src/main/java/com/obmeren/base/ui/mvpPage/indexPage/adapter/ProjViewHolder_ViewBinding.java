/*
 * Assigns the ProjViewHolder's view fields by looking up each resource id under the row's root
 * view, and clears them again. The required lookups throw with the field name in the message if an
 * id is missing or, for the typed ones, the view has the wrong class. unbind nulls the same fields
 * and the stored holder, so it works once per binding, and a second call throws
 * IllegalStateException.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.CircleNumTextView;

public class ProjViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the holder's fields; null means the bindings are already
     * cleared.
     */
    private ProjViewHolder target;

    public ProjViewHolder_ViewBinding(ProjViewHolder target, View source) {
        this.target = target;

        // findRequiredView returns a plain View, while findRequiredViewAsType also casts to the
        // given class.
        target.proj_rootLayout = Utils.findRequiredView(source, R.id.proj_rootLayout, "field 'proj_rootLayout'");
        target.proj_posterIv = Utils.findRequiredViewAsType(source, R.id.proj_posterIv, "field 'proj_posterIv'", ImageView.class);
        target.proj_titleTv = Utils.findRequiredViewAsType(source, R.id.proj_titleTv, "field 'proj_titleTv'", TextView.class);
        target.proj_updatadateTv = Utils.findRequiredViewAsType(source, R.id.proj_updatadateTv, "field 'proj_updatadateTv'", TextView.class);
        target.proj_childNumCntv = Utils.findRequiredViewAsType(source, R.id.proj_childNumCntv, "field 'proj_childNumCntv'", CircleNumTextView.class);
        target.proj_tagsTv = Utils.findRequiredViewAsType(source, R.id.proj_tagsTv, "field 'proj_tagsTv'", TextView.class);
        target.proj_searchkeyTv = Utils.findRequiredViewAsType(source, R.id.proj_searchkeyTv, "field 'proj_searchkeyTv'", TextView.class);
        target.proj_selectLayout = Utils.findRequiredView(source, R.id.proj_selectLayout, "field 'proj_selectLayout'");
        target.proj_selectIconIv = Utils.findRequiredViewAsType(source, R.id.proj_selectIconIv, "field 'proj_selectIconIv'", ImageView.class);
        target.proj_selectStateIv = Utils.findRequiredViewAsType(source, R.id.proj_selectStateIv, "field 'proj_selectStateIv'", ImageView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    }

    @Override
    public void unbind() {
        // A local copy is taken so the holder's fields can still be cleared after this.target is
        // set to null.
        ProjViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting each field back to null releases the holder's references to the row views.
        target.proj_rootLayout = null;
        target.proj_posterIv = null;
        target.proj_titleTv = null;
        target.proj_updatadateTv = null;
        target.proj_childNumCntv = null;
        target.proj_tagsTv = null;
        target.proj_searchkeyTv = null;
        target.proj_selectLayout = null;
        target.proj_selectIconIv = null;
        target.proj_selectStateIv = null;
        target.bottomLine = null;
    }
}
