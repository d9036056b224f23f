/*
 * Looks up the toolbar and the content text view of TextShowActivity by id and assigns them to its
 * fields. It fails if either view is missing and clears both fields on unbind.
 */
package com.obmeren.base.ui.mvpPage.textShow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class TextShowActivity_ViewBinding implements Unbinder {
  private TextShowActivity target;

  @UiThread
  public TextShowActivity_ViewBinding(TextShowActivity target) {
    // With no source view given, the search covers the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextShowActivity_ViewBinding(TextShowActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolBar.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_activitytext_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextShowActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTvContent = null;
  }
}
