/*
 * Shows the current user's profile and offers logout. The presenter made in createPresenter calls
 * loadUserInfo with the user entity from the user-info controller, and that call fills the bound
 * rows. initView styles the status bar and toolbar. The quit row opens a confirmation dialog,
 * which can clear the login through the controller and close the screen.
 */
package com.obmeren.base.ui.mvpPage.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.view.BothSidesTextView;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class UserInfoActivity extends MvpBaseActivity<UserInfoPresenter> implements UserInfoView {

	@BindView(R2.id.toolbar)
	CommonToolBar toolbar;
	@BindView(R2.id.bstv_userinfo_avatar)
	BothSidesTextView mBstvAvatar;
	@BindView(R2.id.bstv_userinfo_nickname)
	BothSidesTextView mBstvNickname;
	@BindView(R2.id.bstv_userinfo_id)
	BothSidesTextView mBstvId;
	@BindView(R2.id.bstv_userinfo_membership)
	BothSidesTextView mBstvMembership;
	@BindView(R2.id.bstv_userinfo_ocrtimes)
	BothSidesTextView mBstvOcrtimes;
	@BindView(R2.id.bstv_userinfo_cloudocrtimes)
	BothSidesTextView mBstvCloudOcrtimes;

	@Override
	protected int theContentView() {
		return R.layout.activity_userinfo;
	}

	@Override
	protected UserInfoPresenter createPresenter() {
		// Passing this activity as the view lets the presenter call loadUserInfo back on it.
		return new UserInfoPresenter(UserInfoActivity.this, getLifecycle());
	}

	@Override
	protected void initView() {
		super.initView();
		// The status bar is made transparent and backed by the statusView placeholder, with dark
		// status-bar text and icons.
		ImmersionBar
			.with(this)
			.transparentStatusBar()
			.statusBarView(R.id.statusView)
			.statusBarDarkFont(true)
			.init();
		toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
			@Override
			public void commonToolBarClick(int id) {
				if (id == CommonToolBar.BACK) {//退出页面
					finish();
				}
			}
		});
		toolbar.setTitle("个人资料");
	}

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, UserInfoActivity.class);
		activity.startActivity(intent);
	}

	@OnClick({R2.id.tv_userinfo_quit})
	void onClick(View view) {
		if (view.getId() == R.id.tv_userinfo_quit) {
			// The positive button carries the cancel label and just closes the dialog. Only the
			// negative button, labelled quit, logs out through the controller and finishes the
			// activity.
			MaterialDialogUtils
				.showBasicDialog(getActivity(), "提示", "是否退出登录")
				.positiveText(getString(R.string.cancle))
				.negativeText(getString(R.string.quit))
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						UserInfoController.getInstance().quit();
						finish();
					}
				})
				.show();
		}
	}

	@Override
	public void loadUserInfo(UserInfoCoreEntity userInfoEntity) {
		//用户头像
		mBstvAvatar.setImgContent(userInfoEntity.getHeadimg(), R.mipmap.ic_usericon_default);
		mBstvNickname.setTextContent(userInfoEntity.getNickname());
		mBstvId.setTextContent(userInfoEntity.getUserId());
		//会员信息
		String membership = userInfoEntity.isIsvip()
			? (TextUtils.equals(userInfoEntity.getVip_forever(), "1")
			? "永久会员"
			: "尊贵会员，到：" + userInfoEntity.getExpiretime())
			: "普通用户";
		mBstvMembership.setTextContent(membership);
		//ocr识别信息
		mBstvOcrtimes.setTextContent(
			userInfoEntity.isIsvip() ? "无限使用" : userInfoEntity.getOcrtimes() + ""
		);
		mBstvCloudOcrtimes.setTextContent(userInfoEntity.getCloud_count() + "");
	}
}
