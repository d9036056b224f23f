/*
 * Wires the translation activity's views to its fields and click handler in the form ButterKnife
 * generates. The constructor looks up each required view in the given root, stores typed
 * references on the activity, and gives nine controls a debouncing listener that forwards to the
 * activity's onClick. The views that have listeners are also kept in fields here, so unbind can
 * detach those listeners later. unbind may run only once, and it nulls both the activity's view
 * fields and this object's own references.
 */
package com.obmeren.base.refactor.ui.mvpPage.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class NewDocumentTranslateActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind clears it first and uses its null value to detect a second
     * call.
     */
    private NewDocumentTranslateActivity target;
    /**
     * These view references are kept only so unbind can remove their listeners; finish, share and
     * exchange have no field on the activity and are reachable only through this class.
     */
    private View srcLanguageView;
    private View destLanguageView;
    private View fromClipView;
    private View okView;
    private View importView;
    private View copyView;
    private View finishView;
    private View shareView;
    private View exchangeView;

    /**
     * Binds against the window's decor view, so every id is looked up across the whole activity
     * layout.
     */
    public NewDocumentTranslateActivity_ViewBinding(NewDocumentTranslateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewDocumentTranslateActivity_ViewBinding(NewDocumentTranslateActivity target, View source) {
        this.target = target;

        // findRequiredView and its typed variant throw if the id is absent or the view has the
        // wrong class, so a layout change that drops a control fails here, at bind time.
        target.back = Utils.findRequiredViewAsType(source, R.id.translate_back_iv, "field 'back'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_translation_srcLanguage, "field 'mTvSrcLanguage' and method 'onClick'");
        target.mTvSrcLanguage = Utils.castView(view, R.id.tv_translation_srcLanguage, "field 'mTvSrcLanguage'", TextView.class);
        srcLanguageView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, then passes the view to onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_translation_destLanguage, "field 'mTvDestLanguage' and method 'onClick'");
        target.mTvDestLanguage = Utils.castView(view, R.id.tv_translation_destLanguage, "field 'mTvDestLanguage'", TextView.class);
        destLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The text boxes get no listener here; the activity adds its own TextWatcher to mEtSrc.
        target.mEtSrc = Utils.findRequiredViewAsType(source, R.id.et_translation_src, "field 'mEtSrc'", EditText.class);
        target.mEtDest = Utils.findRequiredViewAsType(source, R.id.et_translation_dest, "field 'mEtDest'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_translation_fromClip, "field 'mTvFromClip' and method 'onClick'");
        target.mTvFromClip = Utils.castView(view, R.id.tv_translation_fromClip, "field 'mTvFromClip'", TextView.class);
        fromClipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_translation_ok, "field 'mTvOk' and method 'onClick'");
        target.mTvOk = Utils.castView(view, R.id.tv_translation_ok, "field 'mTvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.translate_import_tv, "field 'importTV' and method 'onClick'");
        target.importTV = Utils.castView(view, R.id.translate_import_tv, "field 'importTV'", TextView.class);
        importView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.translate_copy_tv, "field 'copyTv' and method 'onClick'");
        target.copyTv = Utils.castView(view, R.id.translate_copy_tv, "field 'copyTv'", LinearLayout.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // These three views are bound for clicks only and have no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.translate_finish_tv, "method 'onClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.translate_share_tv, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because target is set to null before any
     * fields are cleared.
     */
    @Override
    public void unbind() {
        NewDocumentTranslateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity's view fields are null, which its null-guarded view
        // methods are written to handle.
        target.back = null;
        target.mTvSrcLanguage = null;
        target.mTvDestLanguage = null;
        target.mEtSrc = null;
        target.mEtDest = null;
        target.mTvFromClip = null;
        target.mTvOk = null;
        target.importTV = null;
        target.copyTv = null;

        // Removing each listener drops the anonymous class's captured reference back to the
        // activity.
        srcLanguageView.setOnClickListener(null);
        srcLanguageView = null;
        destLanguageView.setOnClickListener(null);
        destLanguageView = null;
        fromClipView.setOnClickListener(null);
        fromClipView = null;
        okView.setOnClickListener(null);
        okView = null;
        importView.setOnClickListener(null);
        importView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
