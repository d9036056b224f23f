/*
 * Connects UserInfoActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each required view and assigns it directly into the activity's fields.
 * It then wraps the quit row's click in a debouncing listener that calls onClick. unbind reverses
 * all of this, so the activity no longer holds the views.
 */
package com.obmeren.base.ui.mvpPage.userinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.BothSidesTextView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
	private UserInfoActivity target;
	private View quitView;

	public UserInfoActivity_ViewBinding(UserInfoActivity target) {
		// Binding against the window's decor view covers the whole content layout of the activity.
		this(target, target.getWindow().getDecorView());
	}

	public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another type, so a layout change
		// fails at bind time rather than later.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolBar.class);
		target.mBstvAvatar = Utils.findRequiredViewAsType(source, R.id.bstv_userinfo_avatar, "field 'mBstvAvatar'", BothSidesTextView.class);
		target.mBstvNickname = Utils.findRequiredViewAsType(source, R.id.bstv_userinfo_nickname, "field 'mBstvNickname'", BothSidesTextView.class);
		target.mBstvId = Utils.findRequiredViewAsType(source, R.id.bstv_userinfo_id, "field 'mBstvId'", BothSidesTextView.class);
		target.mBstvMembership = Utils.findRequiredViewAsType(source, R.id.bstv_userinfo_membership, "field 'mBstvMembership'", BothSidesTextView.class);
		target.mBstvOcrtimes = Utils.findRequiredViewAsType(source, R.id.bstv_userinfo_ocrtimes, "field 'mBstvOcrtimes'", BothSidesTextView.class);
		target.mBstvCloudOcrtimes = Utils.findRequiredViewAsType(source, R.id.bstv_userinfo_cloudocrtimes, "field 'mBstvCloudOcrtimes'", BothSidesTextView.class);
		quitView = Utils.findRequiredView(source, R.id.tv_userinfo_quit, "method 'onClick'");
		quitView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		UserInfoActivity target = this.target;
		// A second unbind call fails here because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.mBstvAvatar = null;
		target.mBstvNickname = null;
		target.mBstvId = null;
		target.mBstvMembership = null;
		target.mBstvOcrtimes = null;
		target.mBstvCloudOcrtimes = null;

		// Removing the listener stops a late click from reaching the detached activity.
		quitView.setOnClickListener(null);
		quitView = null;
	}
}
