/*
 * Runs the home document page: it lists folders and image projects in a SwipeRecyclerView topped
 * by an image-strip header and an operate-bar header. IndexPresenter pushes data in through the
 * IndexView callbacks, and user actions on the list, headers and popups go back out to the
 * presenter, the adapter or other activities. The adapter reports select mode and the current
 * selection back here. The selection is kept in mSelectList, and the bottom menu acts on it.
 * Picked images from the picker or preview all pass through the private importImg, which may show
 * a VIP or login window first and drops calls made within 300 ms of the previous one.
 */
package com.obmeren.base.ui.mvpPage.indexPage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.ui.activity.ImgPreviewActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.MoveOrCopySelectFloderActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.activity.leftDrawer.TagManangerActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;
import com.obmeren.base.ui.mvpPage.floderPage.FloderPageActivity;
import com.obmeren.base.ui.mvpPage.imgdaoBrowse.ImgdaoBrowseActivity;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexAdapter;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexItemListner;
import com.obmeren.base.ui.mvpPage.indexPage.helper.IndexHelper;
import com.obmeren.base.ui.mvpPage.indexPage.popup.IndexBottomMorePopupWindow;
import com.obmeren.base.ui.mvpPage.indexPage.popup.IndexMorePopupWindow;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.picPreview.PicPreviewActivity;
import com.obmeren.base.ui.mvpPage.searchPage.SearchActivity;
import com.obmeren.base.ui.mvpPage.userinfo.UserInfoActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.ui.view.emptyView.ListEmptyView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.ProjFloatItemPopWindow;
import com.obmeren.base.view.indexHeaderView.IndexHeaderEntity;
import com.obmeren.base.view.indexHeaderView.IndexHeaderOperateView;
import com.obmeren.base.view.indexHeaderView.IndexHeaderView;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.taggroup.db.TagsManager;
import com.obmeren.discount.umengpush.UMManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页， 文档
 */

public class IndexFragment extends MvpBaseFragment<IndexPresenter> implements
	IndexView, IndexItemListner, IndexAdapter.ItemCountChangeListener,
	IndexHeaderView.IndexHeaderListener, IndexHeaderOperateView
		.IndexHeaderOperateViewClickListener, ProjFloatItemPopWindow.ProjFloatListener {
	/**
	 * Request code used in addFromAblum when the configuration chooses the system picker.
	 */
	public static final int REQUEST_CODE_ALBUM = 1000;
	// 防多次点击并 打开画面
	private long mTimeRxPicker = 0;
	/**
	 * Its height is set to the status bar height in initView.
	 */
	@BindView(R2.id.statusView)
	View statusView;
	@BindView(R2.id.iv_toobal_open_user_avatar)
	CircleImageView ivAvatar;
	@BindView(R2.id.iv_toobal_open_user_nickname)
	TextView tvNickname;
	@BindView(R2.id.iv_toobal_open_search)
	ImageView ivSearch;
	@BindView(R2.id.iv_toobal_open_more)
	ImageView ivMore;
	@BindView(R2.id.ibtn_index_takePhoto)
	ImageButton takePhotoIb;
	@BindView(R2.id.srv_index_list)
	SwipeRecyclerView srvList;
	/**
	 * Created in initRecyclerView during initData, so it is null before then; several callbacks
	 * check for that.
	 */
	private IndexAdapter mIndexAdapter;
	/**
	 * Supplied by the presenter through setFloderDaoEntity; rename uses it as the scope for the
	 * duplicate-name check, and copy/move passes it as the current folder.
	 */
	private FloderDaoEntity mFloderDaoEntity;
	@BindView(R2.id.toobal_open_user_vip)
	ImageView ivViptag;
	/**
	 * The top and bottom operate menus are visible only while selectModeChanged reports select
	 * mode open.
	 */
	@BindView(R2.id.layout_main_select_topMenu)
	View operateTopLayout;
	@BindView(R2.id.layout_mainact_select_topMenu_selectcounttips_tv)
	TextView operateTopLayoutSelectCountTipsTv;
	@BindView(R2.id.layout_main_select_bottomMenu)
	View operateBottomLayout;

	/**
	 * Both popups are created on the first tap of their button and then reused, each sharing the
	 * presenter.
	 */
	private IndexMorePopupWindow mIndexMorePopupWindow;
	private IndexBottomMorePopupWindow mIndexBottomMorePopupWindow;

	/**
	 * Enabled or disabled by selectCountChanged according to how many projects are selected.
	 */
	@BindView(R2.id.layout_mainact_select_bottomMenu_merge)
	OperateItemView projMergeOtv;
	@BindView(R2.id.layout_mainact_select_bottomMenu_rename)
	OperateItemView projRenameOtv;
	/**
	 * The list last passed to selectCountChanged; it stays null until the adapter first reports a
	 * selection change.
	 */
	private List<ImgProjDaoEntity> mSelectList;
	/**
	 * Built once, the first time the item count drops to zero, then reused as a list header.
	 */
	private ListEmptyView mListEmptyView;

	/**
	 * Created on the first long-press with this fragment as its listener, then reused with a new
	 * project each time.
	 */
	private ProjFloatItemPopWindow mProjFloatItemPopWindow;

	@Override
	protected IndexPresenter createPresenter() {
		// The fragment is passed as the IndexView together with its Lifecycle.
		return new IndexPresenter(this, getLifecycle());
	}

	public static IndexFragment newInstance() {
		IndexFragment fragment = new IndexFragment();
		return fragment;
	}

	@Override
	protected int theContentView() {
		return R.layout.fragment_index;
	}

	@Override
	protected void initView() {
		super.initView();
		if (statusView != null) {
			// The cast assumes statusView sits directly inside a ConstraintLayout in
			// fragment_index.
			ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusView.getLayoutParams();
			layoutParams.height = ImmersionBar.getStatusBarHeight(this);
			statusView.setLayoutParams(layoutParams);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// The adapter and both header views exist only after this call.
		initRecyclerView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mIndexHeaderView != null) {
			// The header strip's selection is reset on every resume.
			mIndexHeaderView.resetSelect();
		}
	}

	private void initRecyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		srvList.setLayoutManager(manager);
		getContext().getResources().getDrawable(R.drawable.line_divider);
		mIndexAdapter = new IndexAdapter();
		mIndexAdapter.setIndexItemListner(this);
		mIndexAdapter.setItemCountChangeListener(this);
		srvList.setAdapter(mIndexAdapter);

		// Headers are added in this order, so the image strip sits above the operate bar and both
		// sit above the folder and project rows.
		mIndexHeaderView = new IndexHeaderView(getContext());
		srvList.addHeaderView(mIndexHeaderView);
		mIndexHeaderView.setIndexHeaderListener(this);

		IndexHeaderOperateView indexHeaderOperateView = new IndexHeaderOperateView(getContext());
		indexHeaderOperateView.setIndexHeaderOperateViewClickListener(this);
		srvList.addHeaderView(indexHeaderOperateView);

	}

	@OnClick({R2.id.iv_toobal_open_user_avatar, R2.id.iv_toobal_open_user_nickname,
		R2.id.iv_toobal_open_search,
		R2.id.iv_toobal_open_more,
		R2.id.ibtn_index_takePhoto,
		R2.id.iv_index_closeSelect,
		R2.id.layout_mainact_select_bottomMenu_rename,
		R2.id.layout_mainact_select_bottomMenu_merge,
		R2.id.layout_mainact_select_bottomMenu_copymove,
		R2.id.layout_mainact_select_bottomMenu_del,
		R2.id.layout_mainact_select_bottomMenu_more,
	})
	public void btnClick(View view) {
		// Ids are compared with an if chain on R.id because R fields in a library module are not
		// constant, so a switch cannot be used.
		int ids = view.getId();
		if (ids == R.id.iv_toobal_open_user_avatar || ids == R.id.iv_toobal_open_user_nickname) {
			// A logged-in user opens the profile page, anyone else opens login; each branch
			// reports its own events first.
			if (UserInfoController.getInstance().isUserLogin()) {
				EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","persondata");
				UMManager.getInstance().onEvent("DOC","DOC01-17");
				UserInfoActivity.launch(getActivity());
			} else {
				EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","login");
				UMManager.getInstance().onEvent("DOC","DOC01-16");
				LoginActivity.startLoginActivity(getActivity());
			}
		} else if (ids == R.id.iv_toobal_open_search) {
			EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","search");
			SearchActivity.launch(getActivity());
		} else if (ids == R.id.iv_toobal_open_more) {
			// more
			EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","set");
			// The popup is built lazily on the first tap.
			if (mIndexMorePopupWindow == null) {
				mIndexMorePopupWindow = new IndexMorePopupWindow(getActivity(), thePresenter);
			}
			mIndexMorePopupWindow.show(view);
		} else if (ids == R.id.iv_index_closeSelect) {
			mIndexAdapter.setSelectMode(false);
		} else if (ids == R.id.layout_mainact_select_bottomMenu_rename) {
			// Rename acts only on the first selected project; selectCountChanged enables the
			// button only when exactly one is selected.
			if (mSelectList != null && mSelectList.size() > 0) {
				EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","rename");
				renameProj(mSelectList.get(0));
			} else {
				return;
			}
		} else if (ids == R.id.layout_mainact_select_bottomMenu_merge) {
			// Merge with nothing selected shows a toast and stops before any dialog.
			if (mSelectList.size() <= 0) {
				ToastUtils.showNormal(getString(R.string.str_basemainlist_noSelected));
				return;
			}
			MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.prompt), getString(R.string.str_basemainlist_confirmMergel, mSelectList.size()))
				.positiveText("确定").negativeText("取消")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						// Runs on confirm: the presenter merges the selection into one project,
						// the adapter inserts the result, and then select mode is closed.
						ImgProjDaoEntity mergeItem = thePresenter.merge(mSelectList);
						mIndexAdapter.addSelectMergeTo(mergeItem);
						mIndexAdapter.setSelectMode(false);
					}
				}).show();
			// The event is reported when the dialog opens, whether or not the user confirms.
			EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","merge");
		} else if (ids == R.id.layout_mainact_select_bottomMenu_copymove) {
			// Passes the selection, the current folder and the main folder, then leaves select
			// mode at once without waiting for the other screen.
			MoveOrCopySelectFloderActivity.startMoveOrCopySelectFloderActivity(getActivity(), mSelectList, mFloderDaoEntity, DaoDataOperateHelper.getInstance().getMainFloder());
			mIndexAdapter.setSelectMode(false);
			EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","copy");
		} else if (ids == R.id.layout_mainact_select_bottomMenu_del) {
			if (mSelectList.size() <= 0) {
				ToastUtils.showNormal(getString(R.string.str_basemainlist_noSelected));
				return;
			}
			MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.prompt), getString(R.string.str_basemainlist_confirmDel))
				.positiveText("确定").negativeText("取消")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						// After confirmation the presenter deletes the selection, the adapter
						// drops the selected rows, and a "Refresh_UserSpace" string is posted on
						// RxBus for any subscriber.
						thePresenter.delItem(mSelectList);
						mIndexAdapter.delSelectItem();
						RxBus.singleton().post("Refresh_UserSpace");
					}
				}).show();
			EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","delect");
		} else if (ids == R.id.layout_mainact_select_bottomMenu_more) {
			if (mIndexBottomMorePopupWindow == null) {
				mIndexBottomMorePopupWindow = new IndexBottomMorePopupWindow(getActivity(), thePresenter);
			}
			mIndexBottomMorePopupWindow.show(view);
			EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","more");
		}
	}

	/**
	 * Prompts for a new title, then validates it and persists it on the positive click.
	 */
	private void renameProj(final ImgProjDaoEntity imgProjDaoEntity) {
		MaterialDialogUtils.showInputDialog(getActivity(), "提示", "重命名文档")
			.input(imgProjDaoEntity.getTitle(), "", new MaterialDialog.InputCallback() {
				@Override
				public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

				}
			})
			.positiveText("确定").negativeText("取消")
			.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					String newName = dialog.getInputEditText().getText().toString();
					// An empty field shows a toast and returns before the select-mode reset below,
					// so select mode stays open.
					if (TextUtils.isEmpty(newName)) {
						ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameNotEmpty));
						return;
					}
					// The trimmed name is checked against the projects of mFloderDaoEntity; on a
					// clash only a toast is shown and the dialog stays open.
					if (DaoDataOperateHelper.getInstance().hasSameNameImgProj(mFloderDaoEntity, newName.trim())) {
						ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameHaved));
					} else {
						// On success the update time is set to now, the title is saved trimmed and
						// persisted, the adapter row is refreshed, and the dialog is dismissed.
						long newTime = System.currentTimeMillis();
						imgProjDaoEntity.setUpdateDate(newTime);
						imgProjDaoEntity.setTitle(newName.trim());
						DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
						mIndexAdapter.notifyImgProjChanged(imgProjDaoEntity);
						dialog.dismiss();
					}
					// Reached after either a clash or a success, so select mode closes in both
					// cases.
					mIndexAdapter.setSelectMode(false);
				}
			}).show();
	}

	@Override
	public void setFlodersAndProjList(List<FloderDaoEntity> floders, List<ImgProjDaoEntity> imgProjs) {
		// Data arriving before initRecyclerView has created the adapter is dropped.
		if (mIndexAdapter != null) {
			mIndexAdapter.setList(floders, imgProjs);
		}
	}

	@Override
	public void setUserInfo(boolean isUserLogin, UserInfoCoreEntity userInfoEntity) {
		// Avatar and nickname come from UserInfoController rather than the arguments;
		// userInfoEntity must be non-null because only its VIP flag is read.
		UserInfoController.loadAvatar(ivAvatar);
		UserInfoController.loadNickname(tvNickname);
		// A VIP user sees the badge with vip_1; otherwise the badge is set to vip_0 and hidden.
		if (userInfoEntity.isIsvip()) {
			ivViptag.setVisibility(View.VISIBLE);
			ivViptag.setImageResource(R.mipmap.vip_1);
		} else {
			ivViptag.setImageResource(R.mipmap.vip_0);
			ivViptag.setVisibility(View.GONE);
		}
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public void setFloderDaoEntity(FloderDaoEntity floderDaoEntity) {
		this.mFloderDaoEntity = floderDaoEntity;
	}

	@Override
	public void addNewFloder(FloderDaoEntity floderDaoEntity) {
		// The new folder is added to the adapter and the list scrolls back to the top so it is
		// visible.
		mIndexAdapter.addNewFloder(floderDaoEntity);
		srvList.smoothScrollToPosition(0);
	}

	@Override
	public void addFromAblum() {
		// 开关系统相册
		int useSystem = GKConfigController.getInstance().getConfig().getUseSystemAlbum();
		// A config value of 1 opens the system image picker; any other value opens RxPicker,
		// preselected with the header strip's current selection.
		if (useSystem == 1) {
			Intent intentToAlbum = new Intent(Intent.ACTION_PICK);
			intentToAlbum.setType("image/*");
			startActivityForResult(intentToAlbum, REQUEST_CODE_ALBUM);
		} else {
			List<IndexHeaderEntity> list = mIndexHeaderView.getSelectList();
			List<ImageItem> list2 = new ArrayList<>();
			if (list != null) {
				// Each selected header entity becomes an ImageItem, with its index as the first
				// two arguments and its image path as the next two.
				for (int i = 0; i < list.size(); i++) {
					list2.add(new ImageItem(list.get(i).getIndex(), list.get(i).getIndex(), list.get(i).getImgPath(), list.get(i).getImgPath(), 0));
				}
			}
			// Without an attached activity the picker cannot start, so the call returns.
			if (getActivity() == null) {
				return;
			}
			// The picker lets the user choose up to cameraTakeLimite images, and the result list
			// goes straight to importImg.
			int canSelectSize = UserInfoController.getInstance().cameraTakeLimite();
			RxPicker.of()
				.camera(false)
				.single(false)
				.setSelectedImages(list2)
				.limit(0, canSelectSize)
				.start(getActivity()).subscribe(new Consumer<List<ImageItem>>() {
				@Override
				public void accept(List<ImageItem> imageItems) throws Exception {
					importImg(imageItems);
				}
			});
		}
	}

	private IndexHeaderView mIndexHeaderView;

	@Override
	public void setHeaderAlbumList(boolean isLoadMore, List<IndexHeaderEntity> list) {
		if (mIndexHeaderView != null) {
			mIndexHeaderView.setAblumList(isLoadMore, list);
		}
	}

	@Override
	public void setHeaderImgDaoList(List<IndexHeaderEntity> list) {
		if (mIndexHeaderView != null) {
			mIndexHeaderView.setImgDaoList(list);
		}
	}

	public static final int HANDLER_HIDE_LOADINGDIALOG = 1001;
	public static final int HANDLER_SHOW_SHEDULE = 1002;


	@Override
	public IndexAdapter getAdapter() {
		return mIndexAdapter;
	}

	@Override
	public void itemFloderSelect(final int floderIndex, final FloderDaoEntity floderDaoEntity) {
		EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","edit_file");
		MaterialDialogUtils.showSingleListDialog(getActivity(), "操作文件夹:" + floderDaoEntity.getTitle(), "重命名", "删除")
			.itemsCallback(new MaterialDialog.ListCallback() {
				@Override
				public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
					switch (which) {
						case 0:
							// 重命名
							IndexHelper.floderRename(getActivity(), floderDaoEntity, new IndexHelper.IndexMaterialDialogListener() {
								@Override
								public void updata() {
									mIndexAdapter.notifyItemChanged(floderIndex);
									UMManager.getInstance().onEvent("DOC", "DOC01-04");
								}
							});
							break;
						case 1:
							// 删除
							IndexHelper.floderDel(getActivity(), floderDaoEntity, new IndexHelper.IndexMaterialDialogListener() {
								@Override
								public void updata() {
									mIndexAdapter.delFloder(floderIndex);
									UMManager.getInstance().onEvent("DOC", "DOC01-05");
								}
							});
							break;
					}
				}
			})
			.show();
	}

	@Override
	public void itemFloderClick(int index, FloderDaoEntity floderDaoEntity) {
		// Opens the folder page for this folder, passing the flag 1.
		FloderPageActivity.launch(getActivity(), floderDaoEntity, 1);
		EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","file_click");
	}

	@Override
	public void selectModeChanged(boolean isOpen) {
		// The host activity is cast to MainContainerActivity to hide or show its navigation; any
		// other host would throw ClassCastException.
		if (isOpen) {
			EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","edit_btns");
			((MainContainerActivity) getActivity()).hideNavigationView();
			operateBottomLayout.setVisibility(View.VISIBLE);
			operateTopLayout.setVisibility(View.VISIBLE);
		} else {
			((MainContainerActivity) getActivity()).showNavigationView();
			operateBottomLayout.setVisibility(View.GONE);
			operateTopLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void selectCountChanged(List<ImgProjDaoEntity> selectList, boolean isSelect, int projItemIndex, ImgProjDaoEntity imgProjDaoEntity) {
		// A null list counts as zero selected.
		int selectCount = 0;
		if (selectList != null) {
			selectCount = selectList.size();
		}
		operateTopLayoutSelectCountTipsTv.setText("已选择" + selectCount + "项");
		// Rename is enabled only for exactly one selection and merge only for two or more; for
		// example, 3 selected gives rename off and merge on, while 0 disables both.
		switch (selectCount) {
			case 0:
				projRenameOtv.setTouchAble(false);
				projMergeOtv.setTouchAble(false);
				break;
			case 1:
				projRenameOtv.setTouchAble(true);
				projMergeOtv.setTouchAble(false);
				break;
			default:
				projRenameOtv.setTouchAble(false);
				projMergeOtv.setTouchAble(true);
		}

		// The list reference is stored, not copied, so later bottom-menu actions see the adapter's
		// list as it is at that time.
		mSelectList = selectList;
	}

	@Override
	public void projClick(int index, ImgProjDaoEntity proj) {
		ProjectActivity.startProjectActivity(getActivity(), proj, true);
		EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","images_click");
	}

	@Override
	public void projLongClick(int index, View view, ImgProjDaoEntity proj) {
		EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","images_longclick");
		if (mProjFloatItemPopWindow == null) {
			mProjFloatItemPopWindow = new ProjFloatItemPopWindow(getActivity());
			mProjFloatItemPopWindow.setListener(this);
		}
		mProjFloatItemPopWindow.setImgProjDaoEntity(proj);
		// Centres the popup over the pressed row. With a 200 px row and a 100 px popup, yoff =
		// -(200 + (100 - 200) / 2) = -150, so the popup's top lands 50 px below the row's top and
		// its middle matches the row's middle.
		int offxset =  (view.getWidth() - mProjFloatItemPopWindow.getWidth()) / 2;
		int offyset = -(view.getHeight() + (mProjFloatItemPopWindow.getHeight() - view.getHeight()) / 2);
		mProjFloatItemPopWindow.showAsDropDown(view, offxset, offyset);
	}

	@Override
	public void itemCountChanged(final int itemCount) {
		// The header change is posted to the list's queue rather than run inside the adapter's
		// callback.
		srvList.post(new Runnable() {
			@Override
			public void run() {
				if (itemCount <= 0) {
					// At zero items the reused empty view is added as a header; once items exist
					// it is hidden and removed.
					if (mListEmptyView == null) {
						mListEmptyView = new ListEmptyView(mContext);
						RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						mListEmptyView.setLayoutParams(params);
					}
					if (srvList != null) {
						srvList.addHeaderView(mListEmptyView);
					}

				} else {
					if (mListEmptyView != null && srvList != null) {
						mListEmptyView.setVisibility(View.GONE);
						srvList.removeHeaderView(mListEmptyView);
					}
				}
			}
		});
	}

	@Override
	public void showMore(int type) {
		// Type 1 opens the album import through the presenter; any other type opens the image
		// browse page.
		if (type == 1) {
			UMManager.getInstance().onEvent("DOC", "DOC01-10");
			thePresenter.fromAblum();
		} else {
			UMManager.getInstance().onEvent("DOC", "DOC01-11");
			ImgdaoBrowseActivity.launch(getActivity());
		}
	}

	@Override
	public void toTipsClick(int type) {
		// Type 1 asks the presenter for permission; any other type registers the TAKE_AND_SCAN
		// workflow item, triggers its click, and records it as the source item.
		if (type == 1) {
			thePresenter.getPermission();
		} else {
			WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
			WorkflowController.getInstance().getAppOverseer().appClick();
			// 需要做标记
			WorkflowController.getInstance().setSourceItem(AppItemCreator.TAKE_AND_SCAN);
		}
	}

	//add图片
	@Override
	public void importImg(int type, List<ImageItem> imageItems) {
		// The type argument is ignored; every import takes the same path.
		importImg(imageItems);
	}

	@Override
	public void itemClick(int type, IndexHeaderEntity item) {
		// Type 2 opens the image preview at the clicked image's position in the full image list;
		// indexOf depends on the entity's equals and gives -1 if the image is not found.
		if (type == 2) {  // 预览页面传到详情
			UMManager.getInstance().onEvent("DOC", "DOC01-13");
			long imgId = item.getImgdaoIds();
			ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(imgId);
			List<ImgDaoEntity> list = DaoDataOperateHelper.getInstance().querryAllImg();
			int currentIndex = list.indexOf(imgDaoEntity);
			ImgPreviewActivity.startImgPreviewActivity(getActivity(), null, currentIndex, list, false);
		} else {
			// Any other type previews the header's selection and imports the result only when the
			// preview reports isSelectRes.
			List<IndexHeaderEntity> list = mIndexHeaderView.getSelectList();
			List<ImageItem> list2 = new ArrayList<>();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					list2.add(new ImageItem(list.get(i).getIndex(), list.get(i).getIndex(), list.get(i).getImgPath(), list.get(i).getImgPath(), 0));
				}
			}
			PicPreviewActivity.launch(getActivity(), item.getIndex(), null, list2,
				new PicPreviewActivity.SelectImageResultBack() {
					@Override
					public void selectImageResultBack(boolean isSelectRes, List<ImageItem> selectImageList) {
						if (isSelectRes) {
							importImg(selectImageList);
						}
					}
				});
		}
	}

	/**
	 * When the test rule is 1, the stored counter is compared with getRuleLimit. For example, with
	 * a limit of 3, a counter of 3 opens the VIP window and a counter of 2 opens the login window.
	 * Any other rule value imports directly. Every path that imports drops a call made less than
	 * 300 ms after the previous accepted one.
	 */
	private void importImg(final List<ImageItem> imageItems) {
		// 测试需求限制
		if (UserInfoController.getInstance().getTestRule() == 1) {
			// The counter defaults to 0 and is stored by the login path below.
			final int num = (int) SharedPreferencesHelper.getInstance().get("PIC_ADD_ALBUM_NUM", 0);
			if (num >= UserInfoController.getInstance().getRuleLimit()) {
				GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
					@Override
					public void closeVipWindow() {
						// After the VIP window closes, the import runs only if the user is now
						// VIP.
						if (UserInfoController.getInstance().isVip()) {
							UMManager.getInstance().onEvent("DOC", "DOC01-14");
							long currentTime = System.currentTimeMillis();
							if ((currentTime - mTimeRxPicker) < 300) {
								return;
							} else {
								mTimeRxPicker = currentTime;
							}
							thePresenter.importImg(imageItems);
						}
					}
				});
				// This runs right after the VIP window is launched, not after it closes, and the
				// method returns without showing login.
				WorkflowController.getInstance().clearImgDaoBuilder();
				return;
			}
			// 首次弹提示登录
			LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
				@Override
				public void closeActivity(Activity activity) {
					// The counter goes up by one when the login window closes normally, even if
					// the user did not log in; backing out in onBack only finishes the window.
					SharedPreferencesHelper.getInstance().put("PIC_ADD_ALBUM_NUM", num + 1);
					if (UserInfoController.getInstance().isUserLogin()) {
						UMManager.getInstance().onEvent("DOC", "DOC01-14");
						long currentTime = System.currentTimeMillis();
						if ((currentTime - mTimeRxPicker) < 300) {
							return;
						} else {
							mTimeRxPicker = currentTime;
						}
						thePresenter.importImg(imageItems);
					}
					// The login activity is finished on this path whether or not the import ran.
					activity.finish();
				}

				@Override
				public void onBack(Activity activity, int state) {
					activity.finish();
				}
			});
		} else {
			UMManager.getInstance().onEvent("DOC", "DOC01-14");
			long currentTime = System.currentTimeMillis();
			if ((currentTime - mTimeRxPicker) < 300) {
				return;
			} else {
				mTimeRxPicker = currentTime;
			}
			thePresenter.importImg(imageItems);
		}
	}

	@Override
	public boolean onBackPressed() {
		// While select mode is open, Back only closes it and consumes the event.
		if (mIndexAdapter != null && mIndexAdapter.isSelectMode()) {
			mIndexAdapter.setSelectMode(false);
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public void tagClick() {
		EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","tags");
		// With saved tags, picking one opens a search for that tag's text; with none, the tag
		// manager opens instead.
		String[] tags = TagsManager.getInstance(SDAppLication.getAppContext()).getTags();
		if (tags != null && tags.length > 0) {
			MaterialDialogUtils.showBasicListDialog(getActivity(), "选择标签", Arrays.asList(tags))
				.itemsCallback(new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
						SearchActivity.launch(getActivity(), text.toString());
					}
				})
				.show();
		} else {
			TagManangerActivity.startTagManangerActivity(getActivity());
		}
	}

	@Override
	public void sortClick() {
		EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","sort");
		UMManager.getInstance().onEvent("DOC", "DOC01-06");
		// Sorting is left to the presenter, which is expected to push the reordered list back
		// through setFlodersAndProjList.
		thePresenter.sortItem();
	}

	@Override
	public void newfloderClick() {
		EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_document_page","create_newfile");
		UMManager.getInstance().onEvent("DOC", "DOC01-02");
		// The presenter creates the folder; a new folder reaches the list through addNewFloder.
		thePresenter.createFloder();
	}

	@Override
	public void selectChange(int index, boolean isSelect, IndexHeaderEntity headerEntity, List<IndexHeaderEntity> selectList) {

	}

	@Override
	public void projFloatBack(ProjFloatItemPopWindow.ProjFloatOperate projFloatOperate, final ImgProjDaoEntity imgProjDaoEntity) {
		// TAG wraps the single project in a list for the presenter. RENAME reuses renameProj,
		// which also closes select mode. DEL asks for confirmation, then deletes the one project
		// from storage and the adapter and posts the same RxBus refresh as the bulk delete.
		switch (projFloatOperate) {
			case TAG:
				List<ImgProjDaoEntity> list = new ArrayList<>();
				list.add(imgProjDaoEntity);
				thePresenter.addTag(list);
				break;
			case RENAME:
				renameProj(imgProjDaoEntity);
				break;
			case DEL:
				MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.prompt), getString(R.string.str_basemainlist_confirmDel))
					.positiveText("确定").negativeText("取消")
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							thePresenter.delItem(imgProjDaoEntity);
							mIndexAdapter.delSelectItem(imgProjDaoEntity);
							RxBus.singleton().post("Refresh_UserSpace");
						}
					}).show();
				break;
		}
	}

	@Override
	public void setShareFloders(FloderDaoEntity all) {

	}
}
