/*
 * Screen for the contents of one folder: its subfolders and image projects in a list, plus actions
 * to open, select, rename, merge, delete, move or copy, tag, search and import images. List
 * contents, the current folder entity and the title arrive through the FloderPageView methods and
 * are passed into the IndexAdapter. The adapter reports selection mode, the selected projects and
 * the item count back through listener methods. The activity keeps the latest selection in
 * mSelectList for the bottom menu. Dialogs collect a confirmation or a new name before the
 * presenter or DaoDataOperateHelper changes stored data, and the adapter is then updated to match.
 */
package com.obmeren.base.ui.mvpPage.floderPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.MoveOrCopySelectFloderActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.CameraCommonActivity;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexAdapter;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexItemListner;
import com.obmeren.base.ui.mvpPage.indexPage.helper.IndexHelper;
import com.obmeren.base.ui.mvpPage.indexPage.popup.FloderMorePopupWindow;
import com.obmeren.base.ui.mvpPage.indexPage.popup.FloderMoreView;
import com.obmeren.base.ui.mvpPage.indexPage.popup.IndexBottomMorePopupWindow;
import com.obmeren.base.ui.mvpPage.searchPage.SearchActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.ui.view.emptyView.ListEmptyView;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.ProjFloatItemPopWindow;
import com.obmeren.base.view.indexHeaderView.IndexHeaderOperateView;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.obmeren.discount.umengpush.UMManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the listener for the toolbar, header view, adapter items and counts, the folder
 * "more" popup and the long-press project popup, so all user events end up in methods of this
 * class.
 */
public class FloderPageActivity extends MvpBaseActivity<FloderPagePresenter> implements FloderPageView, CommonToolBar.CommonToolBarListener, IndexHeaderOperateView.IndexHeaderOperateViewClickListener, IndexItemListner, IndexAdapter.ItemCountChangeListener, FloderMoreView, ProjFloatItemPopWindow.ProjFloatListener {
    /**
     * Intent extra key for the serialized FloderDaoEntity; launch writes it and getFloder reads it
     * back.
     */
    public final static String FLODER = "floder";
    /**
     * Intent extra key for the entry type. initView defaults it to 1, and itemFloderClick passes 2
     * when a folder is opened from inside another folder page.
     */
    public final static String ENTER_TYPE = "FloderPageActivity_enter_type";
    /**
     * Message codes handled by mHandler: one dismisses the loading dialog, the other updates its
     * progress text.
     */
    public static final int HANDLER_HIDE_LOADINGDIALOG = 1001;
    public static final int HANDLER_SHOW_SHEDULE = 1002;
    /**
     * Request code passed to startActivityForResult when the config selects the system album
     * picker.
     */
    public static final int REQUEST_CODE_ALBUM = 1000;//相册导入请求码
    @BindView(R2.id.toolBar)
    CommonToolBar toolBar;
    @BindView(R2.id.indexHeaderOperateView)
    IndexHeaderOperateView indexHeaderOperateView;
    @BindView(R2.id.srv_list)
    SwipeRecyclerView srvList;
    @BindView(R2.id.ib_mainact_takephoto)
    ImageButton takePhotoIb;
    /**
     * Top bar that selectModeChanged shows only while selection mode is on; it holds the
     * selected-count text.
     */
    @BindView(5133)
    View operateTopLayout;
    @BindView(R2.id.tv_mainact_select_count_tips)
    TextView operateTopLayoutSelectCountTipsTv;
    @BindView(5126)
    View operateBottomLayout;
    @BindView(R2.id.listEmptyView)
    ListEmptyView listEmptyView;
    @BindView(R2.id.layout_mainact_select_bottomMenu_rename)
    OperateItemView projRenameOtv;
    @BindView(R2.id.layout_mainact_select_bottomMenu_merge)
    OperateItemView projMergeOtv;

    private IndexAdapter mIndexAdapter;
    private IndexBottomMorePopupWindow mIndexBottomMorePopupWindow;
    private int enterType;
    /**
     * Latest selection reported by the adapter through selectCountChanged; it stays null until the
     * adapter first reports a selection change.
     */
    private List<ImgProjDaoEntity> mSelectList;
    /**
     * Folder entity supplied through setFloderDaoEntity; it is the target of the title rename, the
     * scope of search and duplicate-name checks, and the source folder for move or copy.
     */
    private FloderDaoEntity mFloderDaoEntity;
    private FloderMorePopupWindow mFloderMorePopupWindow;
    /**
     * Time in milliseconds of the last import that importImg accepted; starting at 0 lets the
     * first import pass the 300 ms check.
     */
    private long mTimeRxPicker = 0;//用来记录导入导入时间，避免快速点击导致导入多次的问题

    @Override
    protected void initView() {
        super.initView();
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "expose");
        // The toolbar listener and enterType must be set before initRecyclerView, because
        // initRecyclerView checks enterType to decide whether the new-folder entry is hidden.
        toolBar.setCommonToolBarListener(this);
        if (getIntent() != null) {
            // A missing extra gives 1, the top-level behaviour where the new-folder entry stays
            // visible.
            enterType = getIntent().getIntExtra(ENTER_TYPE, 1);
        }
        initRecyclerView();
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_floderpager;
    }

    @Override
    protected FloderPagePresenter createPresenter() {
        // The presenter receives this view and the activity lifecycle.
        return new FloderPagePresenter(this, getLifecycle());
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @param activity
     * @param floderEntity 文件夹对象
     * @param enterType    进入类型
     */
    public static void launch(Activity activity, FloderDaoEntity floderEntity, int enterType) {
        // Extras are read later by initView (entry type) and getFloder (folder), so both keys must
        // match those readers.
        Intent intent = new Intent(activity, FloderPageActivity.class);
        intent.putExtra(FLODER, floderEntity);
        intent.putExtra(ENTER_TYPE, enterType);
        activity.startActivity(intent);
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        srvList.setLayoutManager(mLayoutManager);
        getActivity().getResources().getDrawable(R.drawable.line_divider);

        // The adapter reports item clicks to this activity and reports count changes so
        // itemCountChanged can toggle the empty view.
        mIndexAdapter = new IndexAdapter();
        mIndexAdapter.setIndexItemListner(this);
        mIndexAdapter.setItemCountChangeListener(this);
        srvList.setAdapter(mIndexAdapter);
        indexHeaderOperateView.setIndexHeaderOperateViewClickListener(this);

        // Pages opened from another folder page (type 2) cannot create further subfolders from the
        // header.
        if (enterType == 2) {
            indexHeaderOperateView.setNewfloderInvisible();
        }
    }

    @OnClick({R2.id.ib_mainact_takephoto,
            R2.id.iv_index_closeSelect,
            R2.id.layout_mainact_select_bottomMenu_del,
            R2.id.layout_mainact_select_bottomMenu_rename,
            R2.id.layout_mainact_select_bottomMenu_copymove,
            R2.id.layout_mainact_select_bottomMenu_merge,
            R2.id.layout_mainact_select_bottomMenu_more})
    public void btnClick(final View view) {
        // One click handler serves all bound views; the branch is chosen by the clicked view's id.
        int id = view.getId();
        if (id == R.id.ib_mainact_takephoto) {
            UMManager.getInstance().onEvent("DOC", "DOC01-12");
            CameraCommonActivity.launch(FloderPageActivity.this);
        } else if (id == R.id.iv_index_closeSelect) {
            mIndexAdapter.setSelectMode(false);
        } else if (id == R.id.layout_mainact_select_bottomMenu_rename) {
            // Rename acts on the first selected project only; selectCountChanged makes this button
            // touchable only when exactly one project is selected.
            if (mSelectList == null) return;
            if (mSelectList.size() <= 0) return;
            renameProj(mSelectList.get(0));
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "select_rename");
        } else if (id == R.id.layout_mainact_select_bottomMenu_merge) {
            // The count is checked and also filled into the confirmation text; selectCountChanged
            // enables merge only for two or more selected projects.
            int count = mSelectList.size();
            if (count <= 0) {
                ToastUtils.showNormal(getString(R.string.str_basemainlist_noSelected));
                return;
            }

            MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.prompt), getString(R.string.str_basemainlist_confirmMergel, count))
                    .positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // The presenter merges the selection into one project and returns it; the
                    // adapter adds that project and then leaves selection mode.
                    ImgProjDaoEntity projDaoEntity = thePresenter.merge(mSelectList);
                    mIndexAdapter.addSelectMergeTo(projDaoEntity);
                    mIndexAdapter.setSelectMode(false);
                }
            }).show();
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "merge");
        } else if (id == R.id.layout_mainact_select_bottomMenu_copymove) {
            // The selection, the current folder as source and the main folder are handed to the
            // folder-picker screen. Selection mode ends as soon as that screen starts, not when it
            // returns.
            MoveOrCopySelectFloderActivity.startMoveOrCopySelectFloderActivity(getActivity(), mSelectList, mFloderDaoEntity, DaoDataOperateHelper.getInstance().getMainFloder());
            mIndexAdapter.setSelectMode(false);
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "movecopy");
        } else if (id == R.id.layout_mainact_select_bottomMenu_del) {
            int count = mSelectList.size();
            if (count <= 0) {
                ToastUtils.showNormal(getString(R.string.str_basemainlist_noSelected));
                return;
            }
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "delect");
            MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.prompt), getString(R.string.str_basemainlist_confirmDel))
                    .positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Order matters: stored data is deleted, then the same selection is removed
                    // from the adapter, then "Refresh_UserSpace" is posted on RxBus so subscribers
                    // can update.
                    thePresenter.delItem(mSelectList);
                    mIndexAdapter.delSelectItem();
                    RxBus.singleton().post("Refresh_UserSpace");
                }
            }).show();
        } else if (id == R.id.layout_mainact_select_bottomMenu_more) {
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "more");
            // The bottom "more" popup is created on first use and reused afterwards, keeping the
            // same presenter.
            if (mIndexBottomMorePopupWindow == null) {
                mIndexBottomMorePopupWindow = new IndexBottomMorePopupWindow(getActivity(), thePresenter);
            }
            mIndexBottomMorePopupWindow.show(view);
        }
    }

    /**
     * Shows an input dialog prefilled with the project title. On confirm, emptiness is checked on
     * the raw text, while the duplicate check and the stored title use the trimmed text. For
     * example, " Report " is saved as "Report" if no project in the current folder already has
     * that name.
     */
    private void renameProj(ImgProjDaoEntity imgProjDaoEntity) {
        MaterialDialogUtils.showInputDialog(getActivity(), "提示", "重命名文档")
                .input(imgProjDaoEntity.getTitle(), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                    }
                }).positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The dialog's input field is read directly on confirm; the input callback above
                // does nothing.
                String title = dialog.getInputEditText().getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameNotEmpty));
                    return;
                } else {
                    boolean isHasSame = DaoDataOperateHelper.getInstance().hasSameNameImgProj(mFloderDaoEntity, title.trim());
                    if (isHasSame) {
                        ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameHaved));
                    } else {
                        long time = System.currentTimeMillis();
                        // The update date and title are changed on the entity, then persisted,
                        // then the adapter refreshes that project's row.
                        imgProjDaoEntity.setUpdateDate(time);
                        imgProjDaoEntity.setTitle(title.trim());
                        DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
                        mIndexAdapter.notifyImgProjChanged(imgProjDaoEntity);
                        dialog.dismiss();
                    }
                }
                // Reached after every branch that does not return early, so selection mode also
                // ends when a duplicate name is rejected; only an empty name returns before this.
                mIndexAdapter.setSelectMode(false);
            }
        }).show();
    }

    @Override
    public void setFlodersAndProjList(List<FloderDaoEntity> folders, List<ImgProjDaoEntity> projs) {
        mIndexAdapter.setList(folders, projs);
    }

    @Override
    public void setFloderDaoEntity(FloderDaoEntity floderDaoEntity) {
        mFloderDaoEntity = floderDaoEntity;
    }

    @Override
    public void addNewFloder(FloderDaoEntity newFloder) {
        mIndexAdapter.addNewFloder(newFloder);
        // After the adapter adds the folder, the list scrolls back to its first position.
        srvList.smoothScrollToPosition(0);
    }

    @Override
    public void addFromAblum() {
        // A config value of 1 uses the system picker via ACTION_PICK for images. Any other value
        // opens RxPicker with multi-select and no camera, and its results go through importImg.
        if (GKConfigController.getInstance().getConfig().getUseSystemAlbum() == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        } else {
            RxPicker.of().camera(false).single(false)
                    .start(getActivity())
                    .subscribe(new Consumer<List<ImageItem>>() {
                        @Override
                        public void accept(List<ImageItem> imageItems) throws Exception {

                            importImg(imageItems);
                        }
                    });

        }
    }

    @Override
    public IndexAdapter getAdapter() {
        return mIndexAdapter;
    }

    @Override
    public FloderDaoEntity getFloder() {
        // When the folder extra is missing, the activity is finished, yet the main folder is still
        // returned, so callers always get a folder entity.
        Intent intent = getIntent();
        if (intent.getSerializableExtra(FLODER) != null) {
            return (FloderDaoEntity) intent.getSerializableExtra(FLODER);
        } else {
            finish();
            return DaoDataOperateHelper.getInstance().getMainFloder();
        }
    }

    @Override
    public void sortClick() {
        // Sorting is delegated to the presenter; this method only adds the event report.
        thePresenter.sortItem();
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "sort");
    }

    @Override
    public void newfloderClick() {
        thePresenter.createFloder();
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "create_newfile");
    }

    @Override
    public void fromAblum() {
        thePresenter.fromAblum();
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "album");
    }

    @Override
    public void setTitle(String title) {
        toolBar.setTitle(title);
    }

    @Override
    public void itemFloderSelect(final int position, final FloderDaoEntity floderDaoEntity) {
        // Long-press menu for a folder: index 0 renames and index 1 deletes, both through
        // IndexHelper dialogs. Their callbacks update the adapter row at the position captured
        // when this menu opened.
        MaterialDialogUtils.showSingleListDialog(getActivity(), "操作文件夹:" + floderDaoEntity.getTitle(), "重命名", "删除")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        {
                            switch (which) {
                                case 0:
                                    IndexHelper.floderRename(getActivity(), floderDaoEntity, new IndexHelper.IndexMaterialDialogListener() {
                                        @Override
                                        public void updata() {
                                            mIndexAdapter.notifyItemChanged(position);
                                        }
                                    });
                                    break;
                                case 1:
                                    IndexHelper.floderDel(getActivity(), floderDaoEntity, new IndexHelper.IndexMaterialDialogListener() {
                                        @Override
                                        public void updata() {
                                            mIndexAdapter.delFloder(position);
                                        }
                                    });
                                    break;

                            }
                        }
                    }
                }).show();
    }

    @Override
    public void itemFloderClick(int position, FloderDaoEntity floderDaoEntity) {
        // Entry type 2 marks the new page as nested, which hides its new-folder entry.
        FloderPageActivity.launch(getActivity(), floderDaoEntity, 2);
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "file_click");
    }

    @Override
    public void tagClick() {
    }

    /**
     * Both operation bars are shown or hidden together with the adapter's selection mode.
     */
    @Override
    public void selectModeChanged(boolean isSelectMode) {
        if (isSelectMode) {
            operateBottomLayout.setVisibility(View.VISIBLE);
            operateTopLayout.setVisibility(View.VISIBLE);
        } else {
            operateBottomLayout.setVisibility(View.GONE);
            operateTopLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectCountChanged(List<ImgProjDaoEntity> selectList, boolean isSelect, int position, ImgProjDaoEntity projDaoEntity) {
        // A null list counts as zero selected. The count sets which actions can be touched. For
        // example, 0 selected disables both rename and merge, 1 enables rename only, and 3 enables
        // merge only.
        int count = 0;
        if (selectList != null) {
            count = selectList.size();
        }
        operateTopLayoutSelectCountTipsTv.setText("已选择" + count + "项");

        switch (count) {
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
                break;
        }

        // The list is stored after the UI is updated; the bottom menu actions in btnClick read it
        // from here.
        mSelectList = selectList;
    }

    @Override
    public void projClick(int position, ImgProjDaoEntity projDaoEntity) {
        ProjectActivity.startProjectActivity(getActivity(), projDaoEntity, true);
        EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "item_click");
    }

    private ProjFloatItemPopWindow mProjFloatItemPopWindow;

    @Override
    public void projLongClick(int position, View indexRecyclerItemView, ImgProjDaoEntity projDaoEntity) {
        if (mProjFloatItemPopWindow == null) {
            mProjFloatItemPopWindow = new ProjFloatItemPopWindow(getActivity());
            mProjFloatItemPopWindow.setListener(this);
        }
        mProjFloatItemPopWindow.setImgProjDaoEntity(projDaoEntity);
        // The x offset (itemW - popW) / 2 centres the popup horizontally on the item. The y offset
        // lifts it from below the item so it is centred vertically. For example, a 200 px item and
        // a 300 px popup give y = -(200 + 50) = -250, so the popup starts 50 px above the item's
        // top.
        mProjFloatItemPopWindow.showAsDropDown(indexRecyclerItemView, (indexRecyclerItemView.getWidth() - mProjFloatItemPopWindow.getWidth()) / 2, -(indexRecyclerItemView.getHeight() + (mProjFloatItemPopWindow.getHeight() - indexRecyclerItemView.getHeight()) / 2));
    }

    @Override
    public void itemCountChanged(int itemCount) {
        // The empty view shows for a count of zero or less and hides for any positive count.
        if (itemCount <= 0) {
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            listEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Created at field initialisation with the no-argument constructor, so it is bound to the
     * looper of the thread constructing the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_HIDE_LOADINGDIALOG:
                    hideDialogWithState();
                    break;
                case HANDLER_SHOW_SHEDULE:
                    // arg1 is a zero-based index and arg2 the total, so arg1 = 2 with arg2 = 5
                    // shows "3 / 5".
                    String tipsMsg = (msg.arg1 + 1) + " / " + msg.arg2;
                    updateDialogText(tipsMsg);
                    break;
            }
        }
    };

    /**
     * 导入图片并处理
     *
     * @param imageItems
     */
    private void importImg(List<ImageItem> imageItems) {
        // Imports closer than 300 ms to the last accepted one are dropped without updating the
        // stamp. For example, imports at 10000, 10200 and 10350 ms run the first and third only,
        // since 10350 - 10000 = 350.
        long time = System.currentTimeMillis();
        if (time - mTimeRxPicker < 300) return;//避免快速点击导致导入多次的问题
        mTimeRxPicker = time;
        thePresenter.importImg(imageItems);
    }

    @Override
    public void onBackPressed() {
        // Selection mode is cleared first, then the default back handling still runs, so back does
        // not stop at cancelling the selection.
        if (mIndexAdapter.isSelectMode()) {
            mIndexAdapter.setSelectMode(false);
        }
        super.onBackPressed();

    }

    @Override
    public void commonToolBarClick(int popIndex) {
        switch (popIndex) {
            case CommonToolBar.BACK:
                // The toolbar back button finishes the page directly, skipping the selection-mode
                // reset in onBackPressed.
                finish();
                break;
            case CommonToolBar.TITLE:
                // Tapping the title renames the current folder. The work happens in the input
                // callback, and the positive-button callback is empty. An empty name shows a toast
                // and leaves the folder unchanged; there is no duplicate-name check here, unlike
                // the project rename.
                MaterialDialogUtils.showInputDialog(this, getString(R.string.rename), "重命名文件夹")
                        .input(toolBar.getTitle(), "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String newFloderName = dialog.getInputEditText().getText().toString();
                                if (TextUtils.isEmpty(newFloderName)) {
                                    ToastUtils.showNormal("文件名不能为空");
                                } else {
                                    // The entity is changed first, then persisted, then the
                                    // toolbar shows the new name.
                                    mFloderDaoEntity.setTitle(newFloderName);
                                    DaoDataOperateHelper.getInstance().updateFloder(mFloderDaoEntity);
                                    toolBar.setTitle(newFloderName);
                                }
                            }
                        }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
                break;
            case CommonToolBar.OPERATE:
                // Search is scoped to this folder's id and starts with an empty query.
                SearchActivity.launch(getActivity(), mFloderDaoEntity.getId(), "");
                EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_FloderPageActivity", "search");
                break;
            case CommonToolBar.MORE:
                // The folder "more" popup is built once, with this activity as its FloderMoreView,
                // and is anchored to the toolbar.
                if (mFloderMorePopupWindow == null) {
                    mFloderMorePopupWindow = new FloderMorePopupWindow(getActivity(), this);
                }
                mFloderMorePopupWindow.show(toolBar);
                break;
        }
    }

    @Override
    public void projFloatBack(ProjFloatItemPopWindow.ProjFloatOperate operate, final ImgProjDaoEntity imgProjDaoEntity) {
        switch (operate) {
            case TAG:
                // The single project is wrapped in a list because the presenter's tag method takes
                // a list.
                List<ImgProjDaoEntity> imgProjDaoEntities = new ArrayList<>();
                imgProjDaoEntities.add(imgProjDaoEntity);
                thePresenter.addTag(imgProjDaoEntities);
                break;
            case RENAME:
                renameProj(imgProjDaoEntity);
                break;
            case DEL:
                MaterialDialogUtils.showBasicDialog(getActivity(), getString(R.string.prompt), getString(R.string.str_basemainlist_confirmDel))
                        .positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Single-project delete uses the entity overloads of the presenter and
                        // adapter methods, then posts the same refresh event as the bulk delete.
                        thePresenter.delItem(imgProjDaoEntity);
                        mIndexAdapter.delSelectItem(imgProjDaoEntity);
                        RxBus.singleton().post("Refresh_UserSpace");
                    }
                }).show();
                break;
            default:
                break;
        }

    }

    @Override
    public void setShareFloders(FloderDaoEntity share) {

    }
}
