/*
 * Wires the views of a MainContainerActivity layout into the activity's fields, and later clears
 * them. One constructor searches the window's decor view. The other searches any view it is given.
 * Each lookup goes through Butterknife's Utils.findRequiredView or findRequiredViewAsType, which
 * fail with the quoted field name in the message when a required view is missing or has the wrong
 * type. The binding holds the target until unbind, which may run only once.
 */
package com.obmeren.base.ui.mvpPage.mainContainerPage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.checkView.NavigationCheckGroupView;
import com.obmeren.base.view.checkView.NavigationCheckView;

public class MainContainerActivity_ViewBinding implements Unbinder {
  private MainContainerActivity target;

  /**
   * Uses the decor view as the lookup root, so any view in the activity's window can be found, not
   * just views under the content layout.
   */
  public MainContainerActivity_ViewBinding(MainContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup stores the view straight into the activity field, so those fields are usable only
   * after this constructor returns and until unbind runs.
   */
  public MainContainerActivity_ViewBinding(MainContainerActivity target, View source) {
    this.target = target;

    target.navigationCheckGroupView = Utils.findRequiredViewAsType(source, R.id.navigationCheckGroupView, "field 'navigationCheckGroupView'", NavigationCheckGroupView.class);
    target.indexNavigationCheckView = Utils.findRequiredViewAsType(source, R.id.navigationCheckView_index, "field 'indexNavigationCheckView'", NavigationCheckView.class);
    target.appNavigationCheckView = Utils.findRequiredViewAsType(source, R.id.navigationCheckView_app, "field 'appNavigationCheckView'", NavigationCheckView.class);
    target.webNavigationCheckView = Utils.findRequiredViewAsType(source, R.id.navigationCheckView_indexweb, "field 'webNavigationCheckView'", NavigationCheckView.class);
    target.meNavigationCheckView = Utils.findRequiredViewAsType(source, R.id.navigationCheckView_me, "field 'meNavigationCheckView'", NavigationCheckView.class);
    target.containerFrameLayout = Utils.findRequiredViewAsType(source, R.id.containerFrameLayout, "field 'containerFrameLayout'", FrameLayout.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.main_take, "field 'takePhoto'", ImageView.class);
    target.takeGuideTipView = Utils.findRequiredViewAsType(source, R.id.main_guide_iv, "field 'takeGuideTipView'", ImageView.class);
    // This lookup has no type argument, so guideBg gets a plain View and no cast is checked for
    // it.
    target.guideBg = Utils.findRequiredView(source, R.id.main_guide_bg, "field 'guideBg'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootView'", RelativeLayout.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", TextView.class);
    target.flTime = Utils.findRequiredViewAsType(source, R.id.fl_time, "field 'flTime'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainContainerActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw IllegalStateException instead
    // of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbind.
    target.navigationCheckGroupView = null;
    target.indexNavigationCheckView = null;
    target.appNavigationCheckView = null;
    target.webNavigationCheckView = null;
    target.meNavigationCheckView = null;
    target.containerFrameLayout = null;
    target.takePhoto = null;
    target.takeGuideTipView = null;
    target.guideBg = null;
    target.rootView = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.flTime = null;
  }
}
