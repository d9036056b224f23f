/*
 * Presenter for the function detail screen, driven by the shared WorkflowController singleton,
 * whose current app item decides each limit, filter and branch below. On resume it prunes the
 * overseer's history list, deleting invalid entries from the database, and then hands the list to
 * the view. It launches the two input paths, album picker and stored-document selector, and passes
 * their results back to the overseer for processing. It also pins launcher shortcuts, routes
 * clicks from the VIP tip view, and refreshes user data when a star-rating event arrives on the
 * main thread.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.history.FunctionHistoryEntityDaoHelper;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.receiver.PinnedReceiver;
import com.obmeren.base.refactor.ui.mvpPage.functionOperatePage.NewExcelFunctionOperateActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.activity.webView.WebActActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.drawAd.NewDrawAdActivity;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.SelectDocumentActivity;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunctionDetailPresenter extends MvpBaseActPresenter<FunctionDetailView> {
	/**
	 * Fetched lazily on the first onShortcut call and cleared in onDestroy.
	 */
	private ShortcutManager mShortcutManager;


	public FunctionDetailPresenter(FunctionDetailView baseView, Lifecycle lifecycle) {
		super(baseView, lifecycle);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
	}


	@Override
	protected void onResume() {
		// Entries are removed through the iterator, so traversal stays valid while the same list
		// is pruned in place and later passed to the view.
		List<FunctionHistoryEntity> functionHistoryEntities = WorkflowController.getInstance().getAppOverseer().historyListGet();
		for (Iterator<FunctionHistoryEntity> iter = functionHistoryEntities.iterator(); iter.hasNext(); ) {
			FunctionHistoryEntity functionHistoryEntity = iter.next();
			// For the images-to-long-image item, an entry with an empty file path is dropped
			// whatever its own isValid() reports.
			boolean isInValid = WorkflowController.getInstance().getAppItem() == AppItemCreator.IMGS_2_LONGIMG && TextUtils.isEmpty(functionHistoryEntity.getFilePath());

			if (isInValid) {
				iter.remove();
				FunctionHistoryEntityDaoHelper.getInstance().deleteFromFunctionHistoryEntityDao(functionHistoryEntity);
			} else {

				// For IMG_TO_PDF, an empty path is pruned as well, and only this branch also
				// removes the entry from the overseer's history through historyRemove.
				if (WorkflowController.getInstance().getAppItem() == AppItemCreator.IMG_TO_PDF && TextUtils.isEmpty(functionHistoryEntity.getFilePath())) {
					Log.e("RRRRRR", "isValid == false");

					iter.remove();
					FunctionHistoryEntityDaoHelper.getInstance().deleteFromFunctionHistoryEntityDao(functionHistoryEntity);
					WorkflowController.getInstance().getAppOverseer().historyRemove(functionHistoryEntity);
				} else if (!functionHistoryEntity.isValid()) {
					Log.e("RRRRRR", "isValid == " + !functionHistoryEntity.isValid());
					iter.remove();
					FunctionHistoryEntityDaoHelper.getInstance().deleteFromFunctionHistoryEntityDao(functionHistoryEntity);
				}
			}
		}

		// Each entry removed above was also deleted from the DAO, so the stored history matches
		// what the view shows.
		theView.setData(functionHistoryEntities);
	}

	/**
	 * typeStr serves both as the shortcut id and as the action of the intent that reopens
	 * FunctionDetailActivity, so a pinned shortcut carries which function it opens.
	 */
	public void onShortcut(AppItem appItem) {
		if (mShortcutManager == null) {
			mShortcutManager =
							theView.getActivity().getSystemService(ShortcutManager.class);
		}
		// When the launcher cannot pin shortcuts, the method does nothing.
		if (mShortcutManager.isRequestPinShortcutSupported()) {
			Intent clickIntent = new Intent(theView.getActivity(), FunctionDetailActivity.class);
			clickIntent.setAction(appItem.typeStr);

			ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(theView.getActivity(),
							appItem.typeStr).setShortLabel(appItem.title)
							.setLongLabel(appItem.title).setIcon(Icon.createWithResource(theView.getActivity(), appItem.iconRes))
							.setIntent(clickIntent).build();

			// A PinnedReceiver is registered for this action, and the PendingIntent below
			// broadcasts the same action once the pin request succeeds, so the receiver gets that
			// callback.
			IntentFilter filter = new IntentFilter();
			String ACTION_PINNED = "com.example.shortcutstest.PINNED_BROADCAST";
			filter.addAction(ACTION_PINNED);
			PinnedReceiver myReceiver = new PinnedReceiver();
			theView.getActivity().registerReceiver(myReceiver, filter);


			Intent pinnedShortcutCallbackIntent =
							new Intent(ACTION_PINNED);

			PendingIntent successCallback = PendingIntent.getBroadcast(theView.getActivity(), 0,
							pinnedShortcutCallbackIntent, 0);

			mShortcutManager.requestPinShortcut(pinShortcutInfo,
							successCallback.getIntentSender());


		}
	}

	/**
	 * 评论结束后会回调这个函数
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOperateStarEntityEvent(OperateStarEntity operateStarEntity) {
		// Any open progress dialog is closed before the view reloads user data.
		hideIndeterminateProgressDialog();
		theView.refreshUserData();
	}

    public void fromAblum() {
        // The overseer's current item shapes the picker: card scan and card OCR show the
        // card-select option, and the four types below allow a single image only.
        int type = WorkflowController.getInstance().getAppOverseer().getAppItem().type;
        boolean isShowCard = type == AppItemCreator.TYPE_CARD_SCAN || WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_CARD_OCR;
        // 这些功能只允许单选
        boolean isSingle = WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_DOCUMENT_SIGN
                || WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_OCR_EXCEL
                || WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_TEXT_OCR
                || WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_TEXT_TRANSLATION;

        // Checked before RxPicker is started, because the picker is launched from this activity.
        if (theView.getActivity() == null) {
            return;
        }
        // The camera is off, so images come only from the album, capped by the overseer's
        // getPhotoLimit; the chosen list goes straight to dealAblumImg.
        RxPicker.of()
                .camera(false).showCardSelect(isShowCard).limit(0, WorkflowController.getInstance().getAppOverseer().getPhotoLimit()).single(isSingle)
                .start(theView.getActivity())
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> list) {
                        WorkflowController.getInstance().getAppOverseer().dealAblumImg(list);
                    }
                });
	}

	@Override
	protected void onDestroy() {
		// Only the cached reference is dropped here; a later onShortcut call would fetch it again.
		if (mShortcutManager != null) {
			mShortcutManager = null;
		}
		if (rxPickerDisposable != null) {
			rxPickerDisposable.dispose();
			rxPickerDisposable = null;
		}
		super.onDestroy();
	}

	private Disposable disposable;
	private Disposable rxPickerDisposable;


	/**
	 * Each tip button opens its page and reports a click tagged with the current item's typeStr
	 * plus "_FunctionDetailActivity"; for example, typeStr TEXT_OCR gives
	 * "TEXT_OCR_FunctionDetailActivity".
	 */
	public void operateClick(FunctionDetailVipTipView.FunctionDetailVipTipEnum descEnum) {
		String enterActivityName = WorkflowController.getInstance().getAppItem().typeStr + "_FunctionDetailActivity";
		// IMG_PDF_PREVIEW reports under the images-to-PDF name, so its clicks are counted together
		// with that function.
		if (WorkflowController.getInstance().getAppItem() == AppItemCreator.IMG_PDF_PREVIEW) {
			enterActivityName = "IMG_TO_PDF_FunctionDetailActivity";
		}
		switch (descEnum) {
			case ACTIVITY:
				WebActActivity.launch(theView.getActivity());
				EventClickReportUtil.getInstance().report(enterActivityName, "h5_activity");
				break;
			case AD:
				// 看广告中
				NewDrawAdActivity.launch(theView.getActivity());
				EventClickReportUtil.getInstance().report(enterActivityName, "look_ad");
				break;
			case VIP:
				EventClickReportUtil.getInstance().report(enterActivityName, "vip_charge");
				// Label passed to the VIP detail page; it stays empty for any item other than the
				// three checked below.
				String functionTypeName = "";
				if (WorkflowController.getInstance().getAppItem().typeStr == "OCR_EXCEL") {
					functionTypeName = "图片转表格";
				} else if (WorkflowController.getInstance().getAppItem().typeStr == "CARD_OCR") {
					functionTypeName = "证件识别";
				} else if (WorkflowController.getInstance().getAppItem().typeStr == "TEXT_OCR") {
					functionTypeName = "文字识别";
				}
				VipManager.INSTANCE.showVipDetail(VipPageType.other,functionTypeName);
				break;
			case HIGHBUY:
				EventClickReportUtil.getInstance().report(enterActivityName, "vip_charge");
				// 付费购买
				Intent intent = new Intent(theView.getActivity(), GetVipWindowActivity.class);
				intent.putExtra("BaseGetOrRenewVipActivity_data_type", "BaseGetOrRenewVipActivity_type_count");
				intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_name", enterActivityName);
				intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_prefix", "");
				theView.getActivity().startActivity(intent);
				theView.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			default:
				break;
		}
	}

	/**
	 * Opens the stored-document selector with a count limit and filter chosen from the current
	 * item type, then routes the chosen entities by item type, test rule and usage count.
	 */
	public void fromDao() {
		// 设置limit
		int limit = -1;
		int type = WorkflowController.getInstance().getAppOverseer().getAppItem().type;
		// Types 1020, 1070 and 1090 allow one document (limit 1); all others use -1, no limit.
		if (type == AppItemCreator.TYPE_TEXT_OCR || type == AppItemCreator.TYPE_DOCUMENT_SIGN || type == AppItemCreator.TYPE_OCR_EXCEL) {
			limit = 1;
		}
		int fliterType = SelectDocumentActivity.FLITER_NONE;
		// Types 2001 and 2002 use the translate filter; everywhere else fliterType stays FLITER_NONE.
		if (type == AppItemCreator.TYPE_TEXT_TYPESETTING || type == AppItemCreator.TYPE_TEXT_TRANSLATION) {
			fliterType = SelectDocumentActivity.FLITER_TRANSLATE;
		}


		LogUtils.e("1111", "start SelectDocumentActivity");
		SelectDocumentActivity.launchForResult(theView.getActivity(), limit, fliterType, new SelectDocumentActivity.SelectDocumentResultBack() {
			@Override
			public void selectDocumentResultBack(List<ImgDaoEntity> imgDaoEntities) {
				// These two types go directly to the operate screen with only the first chosen
				// entity; their selection limit was set to 1 above.
				if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_OCR_EXCEL
								|| WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_TEXT_OCR) {
					NewExcelFunctionOperateActivity.launchFromDao(SDAppLication.mCurrentActivity, imgDaoEntities.get(0), true, false);
				} else {
					int rule = UserInfoController.getInstance().getTestRule();
					//如果测试规则开放才去检验，并且不是IMG2PDF功能，那么才检验次数
					if (rule == 1
									&& WorkflowController.getInstance().getAppOverseer().getAppItem() != AppItemCreator.IMG_TO_PDF
									&& WorkflowController.getInstance().getAppOverseer().getAppItem() != AppItemCreator.IMGS_2_LONGIMG) {
						// The per-mode usage counter is read from SharedPreferences under the
						// overseer's getAmodeCount key, defaulting to 0. With a rule limit of 3, a
						// stored count of 2 takes the login path, and a count of 3 opens the VIP
						// window.
						int count = (int) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
						if (count < UserInfoController.getInstance().getRuleLimit()) {
							// Copied into a final local so that the anonymous callback can use it.
							final int finalCount = count;
							LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
								@Override
								public void closeActivity(Activity activity) {
									// The counter is incremented whenever the login screen closes
									// through closeActivity, even if the user is still not logged
									// in; the entities are processed only when login succeeded,
									// and onBack neither counts nor processes.
									SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().
											getAppOverseer().getAmodeCount(), finalCount + 1);
									if (UserInfoController.getInstance().isUserLogin()) {
										WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(imgDaoEntities);
										WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntities);
									}
									activity.finish();
								}

								@Override
								public void onBack(Activity activity, int type) {
									activity.finish();
								}
							});
						} else {
							GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity,
											"BaseGetOrRenewVipActivity_type_times",
											new GetVipWindowActivity.VipBuyInterface() {
												@Override
												public void closeVipWindow() {
													// After the purchase window closes, the selection is
													// processed only if the user is now a VIP; otherwise
													// it is dropped.
													if (UserInfoController.getInstance().isVip()) {
														WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(imgDaoEntities);
														WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntities);
													}
												}
											});
						}
					} else {
						// With counting off, or for IMG_TO_PDF and IMGS_2_LONGIMG, the entities
						// are buffered and then processed, in the same order as the gated
						// branches.
						WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(imgDaoEntities);
						WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntities);
					}
				}
			}
		});
	}

	private void increaseFailed() {
		hideIndeterminateProgressDialog();
		ToastUtils.showNormal("抱歉，获取本次资格失败，请检查您的网络");
	}
}
