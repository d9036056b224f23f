/*
 * The constructor looks up fifteen views under the given root and stores them on
 * SubDocumentSignActivity. One debouncing listener routes clicks on five of them to
 * target.onClick. unbind undoes this once: it nulls the activity's fields and detaches the
 * listener from the five views kept here.
 */
package com.obmeren.base.refactor.ui.mvpPage.documentSignPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.sign.HandWriteColorSelectView;
import com.obmeren.base.view.sign.HandWriteImageSelectView;
import com.obmeren.base.view.sign.HandWriteSeekBar;

import me.alnerix.imaging.view.IMGView;

/**
 * Binds the views of SubDocumentSignActivity; the five bottom buttons go to its onClick(View).
 */
public class SubDocumentSignActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which makes a second unbind throw.
     */
    private SubDocumentSignActivity target;
    /**
     * The five clickable views are kept as plain View so unbind can clear their listeners without
     * the activity's fields, which it nulls first.
     */
    private View viewHandWrite;
    private View viewFromImg;
    private View viewText;
    private View viewShare;
    private View viewSave;

    public SubDocumentSignActivity_ViewBinding(SubDocumentSignActivity target) {
        // Uses the window's decor view as the root, so every id must exist somewhere in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public SubDocumentSignActivity_ViewBinding(final SubDocumentSignActivity target, View source) {
        this.target = target;
        // One shared instance serves all five buttons. DebouncingOnClickListener ignores a rapid
        // repeat click, so a double tap normally reaches onClick once.
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        };
        // The findRequired calls throw IllegalStateException naming the field when an id is
        // missing or has the wrong type, so a layout change fails here at start-up rather than
        // later as a null field.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        // Found as a plain View first, so the same object can be cast into the field and also get
        // the click listener; the other four buttons repeat these three steps.
        View view = Utils.findRequiredView(source, R.id.btn_signatureact_handwrite, "field 'handWriteView' and method 'onClick'");
        target.handWriteView = Utils.castView(view, R.id.btn_signatureact_handwrite, "field 'handWriteView'", LinearLayout.class);
        viewHandWrite = view;
        view.setOnClickListener(onClick);
        view = Utils.findRequiredView(source, R.id.btn_signatureact_fromimg, "field 'fromimgView' and method 'onClick'");
        target.fromimgView = Utils.castView(view, R.id.btn_signatureact_fromimg, "field 'fromimgView'", LinearLayout.class);
        viewFromImg = view;
        view.setOnClickListener(onClick);
        view = Utils.findRequiredView(source, R.id.btn_signatureact_text, "field 'textView' and method 'onClick'");
        target.textView = Utils.castView(view, R.id.btn_signatureact_text, "field 'textView'", LinearLayout.class);
        viewText = view;
        view.setOnClickListener(onClick);
        // share and save are OperateItemView while the first three buttons are LinearLayout;
        // changing their type in the layout requires changing it here too.
        view = Utils.findRequiredView(source, R.id.btn_signatureact_share, "field 'shareView' and method 'onClick'");
        target.shareView = Utils.castView(view, R.id.btn_signatureact_share, "field 'shareView'", OperateItemView.class);
        viewShare = view;
        view.setOnClickListener(onClick);
        view = Utils.findRequiredView(source, R.id.btn_signatureact_save, "field 'saveView' and method 'onClick'");
        target.saveView = Utils.castView(view, R.id.btn_signatureact_save, "field 'saveView'", OperateItemView.class);
        viewSave = view;
        view.setOnClickListener(onClick);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.mIMGView = Utils.findRequiredViewAsType(source, R.id.icp_view, "field 'mIMGView'", IMGView.class);
        target.handWriteColorSelectView = Utils.findRequiredViewAsType(source, R.id.icp_handwrite_color_selector, "field 'handWriteColorSelectView'", HandWriteColorSelectView.class);
        target.handWriteImageSelectView = Utils.findRequiredViewAsType(source, R.id.icp_handwrite_image_selector, "field 'handWriteImageSelectView'", HandWriteImageSelectView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'", LinearLayout.class);
        target.recoveryTv = Utils.findRequiredViewAsType(source, R.id.recovery_tv, "field 'recoveryTv'", TextView.class);
        target.handWriteSeekBar = Utils.findRequiredViewAsType(source, R.id.handseek_bar, "field 'handWriteSeekBar'", HandWriteSeekBar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before this.target is cleared, so the fields can still be nulled.
        SubDocumentSignActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.backIv = null;
        target.handWriteView = null;
        target.fromimgView = null;
        target.textView = null;
        target.shareView = null;
        target.saveView = null;
        target.mToolbar = null;
        target.mIMGView = null;
        target.handWriteColorSelectView = null;
        target.handWriteImageSelectView = null;
        target.rightTv = null;
        target.bottomMenuLayout = null;
        target.recoveryTv = null;
        target.handWriteSeekBar = null;
        target.titleTv = null;
        // Removing the listeners stops the views holding a listener that refers back to the
        // activity.
        viewHandWrite.setOnClickListener(null);
        viewHandWrite = null;
        viewFromImg.setOnClickListener(null);
        viewFromImg = null;
        viewText.setOnClickListener(null);
        viewText = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
