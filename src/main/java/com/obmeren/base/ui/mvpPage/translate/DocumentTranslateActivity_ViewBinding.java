/*
 * Connects DocumentTranslateActivity's annotated fields and its onClick handler to the views in
 * the layout. The constructor looks up each view by id and stores it in the activity's fields. For
 * the four clickable labels, it also installs a debouncing listener that forwards to the
 * activity's onClick, and keeps its own references to those views. unbind works only once after
 * construction: it clears the activity's fields and detaches the four listeners.
 */
package com.obmeren.base.ui.mvpPage.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class DocumentTranslateActivity_ViewBinding implements Unbinder {
  private DocumentTranslateActivity target;

  private View viewSrcLanguage;

  private View viewDestLanguage;

  private View viewFromClip;

  private View viewOk;

  public DocumentTranslateActivity_ViewBinding(DocumentTranslateActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentTranslateActivity_ViewBinding(final DocumentTranslateActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent from the
    // layout, so a mismatched layout fails at bind time rather than later.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", CommonToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_translation_srcLanguage, "field 'mTvSrcLanguage' and method 'onClick'");
    target.mTvSrcLanguage = Utils.castView(view, R.id.tv_translation_srcLanguage, "field 'mTvSrcLanguage'", TextView.class);
    viewSrcLanguage = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_translation_destLanguage, "field 'mTvDestLanguage' and method 'onClick'");
    target.mTvDestLanguage = Utils.castView(view, R.id.tv_translation_destLanguage, "field 'mTvDestLanguage'", TextView.class);
    viewDestLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSrc = Utils.findRequiredViewAsType(source, R.id.et_translation_src, "field 'mEtSrc'", EditText.class);
    target.mEtDest = Utils.findRequiredViewAsType(source, R.id.et_translation_dest, "field 'mEtDest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_translation_fromClip, "field 'mTvFromClip' and method 'onClick'");
    target.mTvFromClip = Utils.castView(view, R.id.tv_translation_fromClip, "field 'mTvFromClip'", TextView.class);
    viewFromClip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_translation_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_translation_ok, "field 'mTvOk'", TextView.class);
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
    DocumentTranslateActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's getSrcStr and getDestStr return empty strings.
    target.mToolBar = null;
    target.mTvSrcLanguage = null;
    target.mTvDestLanguage = null;
    target.mEtSrc = null;
    target.mEtDest = null;
    target.mTvFromClip = null;
    target.mTvOk = null;

    // Removing the listeners drops the references the views hold back to the activity.
    viewSrcLanguage.setOnClickListener(null);
    viewSrcLanguage = null;
    viewDestLanguage.setOnClickListener(null);
    viewDestLanguage = null;
    viewFromClip.setOnClickListener(null);
    viewFromClip = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
