/*
 * Binds the views of a DocumentSignActivity to its fields and sends clicks on five of them to its
 * onClick method, using ButterKnife's Unbinder contract. The constructor finds each view by id
 * under a root view and assigns it to the matching activity field. For the finish, hand-write,
 * from-image, text and share views it also keeps the view and installs a debouncing click
 * listener. unbind undoes all of this: it clears every bound field, detaches the five listeners
 * and drops the stored views, and it may run only once per binding.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class DocumentSignActivity_ViewBinding implements Unbinder {
    private DocumentSignActivity target;
    /**
     * These five views are kept only so that unbind can remove the click listeners installed on
     * them.
     */
    private View viewSignFinish;
    private View viewHandWrite;
    private View viewFromImg;
    private View viewText;
    private View viewShare;

    public DocumentSignActivity_ViewBinding(DocumentSignActivity documentSignActivity) {
        // Uses the activity window's decor view as the search root, so every id below must be
        // found somewhere in the activity's whole view tree.
        this(documentSignActivity, documentSignActivity.getWindow().getDecorView());
    }

    public DocumentSignActivity_ViewBinding(final DocumentSignActivity documentSignActivity, View view) {
        this.target = documentSignActivity;
        // findRequiredViewAsType throws if the id is missing from the tree or the view has the
        // wrong type. The quoted description ends up in that exception message to name the failing
        // field.
        documentSignActivity.backIv = Utils.findRequiredViewAsType(view, R.id.sign_back_iv, "field 'backIv'", ImageView.class);
        documentSignActivity.titleTv = Utils.findRequiredViewAsType(view, R.id.sign_title_tv, "field 'titleTv'", TextView.class);
        // Views that are both a field and a click target are looked up once, then cast separately,
        // so the same instance is stored and wired.
        View findRequiredView = Utils.findRequiredView(view, R.id.sign_finish_tv, "field 'saveTv' and method 'onClick'");
        documentSignActivity.saveTv = Utils.castView(findRequiredView, R.id.sign_finish_tv, "field 'saveTv'", TextView.class);
        this.viewSignFinish = findRequiredView;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been passed on. Every listener calls the single onClick method, which must tell the
        // buttons apart by the view it receives.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                documentSignActivity.onClick(view2);
            }
        });
        documentSignActivity.mIMGView = Utils.findRequiredViewAsType(view, R.id.imgview_canvas, "field 'mIMGView'", IMGView.class);
        documentSignActivity.handWriteSeekBar = Utils.findRequiredViewAsType(view, R.id.hwsb_documentsign_seekbar, "field 'handWriteSeekBar'", HandWriteSeekBar.class);
        documentSignActivity.handWriteColorSelectView = Utils.findRequiredViewAsType(view, R.id.hwcsv_documentsign_colorSelect, "field 'handWriteColorSelectView'", HandWriteColorSelectView.class);
        documentSignActivity.handWriteImageSelectView = Utils.findRequiredViewAsType(view, R.id.hwisv_documentsign_imageSelect, "field 'handWriteImageSelectView'", HandWriteImageSelectView.class);
        documentSignActivity.bottomMenuLayout = Utils.findRequiredViewAsType(view, R.id.layout_documentsign_bottom, "field 'bottomMenuLayout'", LinearLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_signatureact_handwrite, "field 'handWriteView' and method 'onClick'");
        documentSignActivity.handWriteView = Utils.castView(findRequiredView2, R.id.btn_signatureact_handwrite, "field 'handWriteView'", LinearLayout.class);
        this.viewHandWrite = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                documentSignActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_signatureact_fromimg, "field 'fromimgView' and method 'onClick'");
        documentSignActivity.fromimgView = Utils.castView(findRequiredView3, R.id.btn_signatureact_fromimg, "field 'fromimgView'", LinearLayout.class);
        this.viewFromImg = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                documentSignActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_signatureact_text, "field 'textView' and method 'onClick'");
        documentSignActivity.textView = Utils.castView(findRequiredView4, R.id.btn_signatureact_text, "field 'textView'", LinearLayout.class);
        this.viewText = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                documentSignActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_signatureact_share, "field 'shareView' and method 'onClick'");
        documentSignActivity.shareView = Utils.castView(findRequiredView5, R.id.btn_signatureact_share, "field 'shareView'", LinearLayout.class);
        this.viewShare = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                documentSignActivity.onClick(view2);
            }
        });
        // saveView is bound as a field only. No listener is installed here, so any click handling
        // for it must be set elsewhere.
        documentSignActivity.saveView = Utils.findRequiredViewAsType(view, R.id.btn_signatureact_save, "field 'saveView'", OperateItemView.class);
    }

    @Override
    public void unbind() {
        DocumentSignActivity documentSignActivity = this.target;
        // A second unbind call fails fast instead of touching fields of an activity that was
        // already released.
        if (documentSignActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        documentSignActivity.backIv = null;
        documentSignActivity.titleTv = null;
        documentSignActivity.saveTv = null;
        documentSignActivity.mIMGView = null;
        documentSignActivity.handWriteSeekBar = null;
        documentSignActivity.handWriteColorSelectView = null;
        documentSignActivity.handWriteImageSelectView = null;
        documentSignActivity.bottomMenuLayout = null;
        documentSignActivity.handWriteView = null;
        documentSignActivity.fromimgView = null;
        documentSignActivity.textView = null;
        documentSignActivity.shareView = null;
        documentSignActivity.saveView = null;
        // Removing the listeners ends the anonymous listeners' hold on the activity through the
        // captured documentSignActivity, so the views no longer keep it reachable.
        this.viewSignFinish.setOnClickListener(null);
        this.viewSignFinish = null;
        this.viewHandWrite.setOnClickListener(null);
        this.viewHandWrite = null;
        this.viewFromImg.setOnClickListener(null);
        this.viewFromImg = null;
        this.viewText.setOnClickListener(null);
        this.viewText = null;
        this.viewShare.setOnClickListener(null);
        this.viewShare = null;
    }
}
