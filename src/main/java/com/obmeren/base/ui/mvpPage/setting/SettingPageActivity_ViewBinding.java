/*
 * Implements ButterKnife's Unbinder for SettingPageActivity: it fills the activity's annotated
 * fields with their views and clears them again. The activity then uses those fields as plain
 * references.
 */
package com.obmeren.base.ui.mvpPage.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.descAndOperate.NewSettingItemView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class SettingPageActivity_ViewBinding implements Unbinder {
  private SettingPageActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this runs.
   */
  public SettingPageActivity_ViewBinding(SettingPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPageActivity_ViewBinding(SettingPageActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the field's type.
    // findRequiredViewAsType throws when the id is missing, with the quoted field name in its
    // message.
    target.mNstvSavePath = Utils.findRequiredViewAsType(source, R.id.nsiv_my_savepath, "field 'mNstvSavePath'", NewSettingItemView.class);
    target.mNstvFlitter = Utils.findRequiredViewAsType(source, R.id.nsiv_my_flitter, "field 'mNstvFlitter'", NewSettingItemView.class);
    target.mNstvImgSize = Utils.findRequiredViewAsType(source, R.id.nsiv_my_imgsize, "field 'mNstvImgSize'", NewSettingItemView.class);
    target.mNstvAutoClip = Utils.findRequiredViewAsType(source, R.id.nsiv_my_autoClip, "field 'mNstvAutoClip'", NewSettingItemView.class);
    target.mNstvSystemCamera = Utils.findRequiredViewAsType(source, R.id.nsiv_my_systemCamera, "field 'mNstvSystemCamera'", NewSettingItemView.class);
    target.mNstvAutoSaveToAlbum = Utils.findRequiredViewAsType(source, R.id.nsiv_my_autoSaveToAlbum, "field 'mNstvAutoSaveToAlbum'", NewSettingItemView.class);
    target.mNstvShowDetail = Utils.findRequiredViewAsType(source, R.id.nsiv_my_showDetail, "field 'mNstvShowDetail'", NewSettingItemView.class);
    target.mNstvAutoStartCamera = Utils.findRequiredViewAsType(source, R.id.nsiv_my_autoStartCamera, "field 'mNstvAutoStartCamera'", NewSettingItemView.class);
    target.mNstvShareSize = Utils.findRequiredViewAsType(source, R.id.nsiv_my_shareSize, "field 'mNstvShareSize'", NewSettingItemView.class);
    target.mNstvWaterMark = Utils.findRequiredViewAsType(source, R.id.nsiv_my_shareWaterMark, "field 'mNstvWaterMark'", NewSettingItemView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.nsiv_newsetting_logout, "field 'logout'", NewSettingItemView.class);

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_my_version, "field 'mTvVersion'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
  }

  @Override
  public void unbind() {
    SettingPageActivity target = this.target;
    // A second unbind fails fast instead of silently clearing a target that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets activity code see that the views are gone, as the RxBus callback
    // does when it checks logout for null.
    target.mNstvSavePath = null;
    target.mNstvFlitter = null;
    target.mNstvImgSize = null;
    target.mNstvAutoClip = null;
    target.mNstvSystemCamera = null;
    target.mNstvAutoSaveToAlbum = null;
    target.mNstvShowDetail = null;
    target.mNstvAutoStartCamera = null;
    target.mNstvShareSize = null;
    target.mNstvWaterMark = null;
    target.logout = null;

    target.mTvVersion = null;
    target.mToolbar = null;
  }
}
