/*
 * Shows one document project as a grid of its page images and runs the page-level operations on
 * it: selection, share, OCR, copy or move, delete, save to gallery, jigsaw, PDF, print, rename,
 * and adding pages from the camera or album. The project arrives as a serializable Intent extra
 * and is pushed onto DataTreeController while the activity lives. On every onResume, updateData
 * reloads the project and its child images from the DAO. Two RxBus subscriptions and the
 * main-thread Handler turn background changes to ImgDaoEntity records into per-row
 * notifyItemChanged calls on ProjectItemAdapter. Select mode is marked by the bottom delete button
 * being visible together with the adapter's select flag.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.bottomMenu.bottomShareMenu.BottomShareMenuFragment;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.refactor.ui.mvpPage.appItemWorkflow.overseer.SubImg2PdfOverseer;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.NewOcrMultPageMoveActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.activity.ocrResult.OcrActivity;
import com.obmeren.base.ui.activity.sharePreview.SharePreviewAcvtity;
import com.obmeren.base.ui.adapter.ProjectItemAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.entity.ImgDaoOperateEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.TextOcrOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.cameraPage.CameraCommonActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.PuzzleCameraAcitivity;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.jigsawPage.JigsawPageActivity;
import com.obmeren.base.ui.view.CustomPopWindow;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.MidItemPopuWindow;
import com.obmeren.base.utils.DeviceUtils;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.RealPathFromUriUtils;
import com.obmeren.base.utils.StringUtils;
import com.obmeren.base.utils.TaskVipShowControlUtil;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.CircleNumTextView;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentGridLayoutManager;
import com.obmeren.base.view.drag.DragItemTouchHelperCallback;
import com.obmeren.base.view.guide.MBottomLeftPostCallback;
import com.obmeren.base.view.loadPopupWindow.LoadPopupListener;
import com.obmeren.base.view.loadPopupWindow.LoadPopupWindow;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.toolbar.MyTopToolBar;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.BaseLightShape;

/**
 * Acts as the click listener for every bottom-bar and pop-up menu entry, all dispatched by view id
 * in onClick. As the LoadPopupListener, it receives the cancel callback of the shared loading
 * pop-up.
 */
public class ProjectActivity extends BaseActivity implements View.OnClickListener, LoadPopupListener {
    public static final String TAG = "ProjectActivity";

    /**
     * Intent extra key for the serialized ImgProjDaoEntity that onCreate reads back; a missing or
     * null value makes onCreate finish at once.
     */
    public static final String TAG_IMGPROJ = "tag_imgproj";
    /**
     * DataHolder key, not an Intent key; onCreate reads it with getDataOnce, and a non-null value
     * shows the success toast.
     */
    public static final String TAG_IMGPROJ_DATA = "tag_imgproj_data";
    /**
     * Intent extra key for the needCheckFinish flag, read in onCreate with a default of false.
     */
    public static final String TAG_CHECK_FINISH = "tag_check_imgproj_finish";


    /**
     * Primary launcher that the other three overloads funnel into. The menu data travels through
     * the DataHolder singleton rather than the Intent, so it need not be serializable. Before
     * starting the new instance it passes ProjectActivity.class to
     * GKActivityManager.closeActivity. fromAlbum relies on this when it relaunches this screen
     * after a multi-image import.
     */
    public static void startProjectActivity(Activity activity, ImgProjDaoEntity entity, boolean isCheck, final BottomOperateMenuData menuData) {
        Intent intent = new Intent(activity, ProjectActivity.class);
        intent.putExtra(TAG_IMGPROJ, entity);
        intent.putExtra(TAG_CHECK_FINISH, isCheck);
        DataHolder.getInstance().setData(TAG_IMGPROJ_DATA, menuData);
        GKActivityManager.getInstance().closeActivity(ProjectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Launch without menu data, so the new screen shows no success toast.
     */
    public static void startProjectActivity(Activity activity, ImgProjDaoEntity entity, boolean isCheck) {
        startProjectActivity(activity, entity, isCheck, null);
    }

    public static void startProjectActivity(Activity activity, long idl, boolean isCheck) {
        startProjectActivity(activity, idl, isCheck, null);
    }

    /**
     * Looks up the project by id first. If no row matches, a null entity is put in the Intent and
     * the new activity finishes in onCreate without pushing onto the data tree.
     */
    public static void startProjectActivity(Activity activity, long idl, boolean isCheck, final BottomOperateMenuData menuData) {
        ImgProjDaoEntity imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(Long.valueOf(idl));
        startProjectActivity(activity, imgProjDaoEntity, isCheck, menuData);
    }

    /**
     * Base-class hook for a changed image record. Null is ignored; otherwise the row refresh goes
     * through notifyItemFinished and the Handler instead of touching the adapter here.
     */
    @Override
    public void onImgDaoEntityChangeEvent(ImgDaoEntity imgDaoEntity) {
        super.onImgDaoEntityChangeEvent(imgDaoEntity);
        if (imgDaoEntity == null) {
            return;
        }
        notifyItemFinished(imgDaoEntity);
    }

    @Override
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent event) {
        super.onImgDaoBuilderEvent(event);
        if (event == null) {
            return;
        }
        // Only these two builder operate types refresh a row. Intermediate steps such as
        // compressing or finding points leave the grid untouched until the image is saved or
        // marked finished.
        if (event.operateType == "save_now" ||
                event.operateType == "state_finished") {
            notifyItemFinished(event.imgDaoEntity);
        }
    }

    /**
     * Resolves the row with indexOf, which uses ImgDaoEntity equality, then posts
     * MSG_NotifyItemChanged with the position in arg1. A null list or an entity that is not on
     * this page is ignored. The Handler re-checks the bounds, because the list can be reloaded
     * between sending and handling.
     */
    private void notifyItemFinished(ImgDaoEntity imgDaoEntity) {
        if (mMainList == null) {
            return;
        }
        int index = mMainList.indexOf(imgDaoEntity);
        if (index < 0) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_NotifyItemChanged;
        msg.arg1 = index;
        mHandler.sendMessage(msg);
    }

    /**
     * Request and message codes. PICK_PHOTO is also the state-dialog id in saveToAblum and the
     * Handler message that hides that dialog; COPY is also the Handler message that shows "n /
     * total" progress; MOVE is handed to MoveOrCopySelectImgProjActivity.
     */
    public static final int PICK_PHOTO = 1000;
    public static final int MOVE = 1001;
    public static final int COPY = 1002;
    public static final int SHARE_LOCAL_QQ = 1003;
    public static final int SHARE_LOCAL_WX = 1004;
    public static final int SHARE_LOCAL_EMAIL = 1005;
    public static final int REQUEST_CODE_OCR_MANG = 1006;
    public static final int REQUEST_CODE_ALBUM = 1007;

    /**
     * Handler-only message codes, numbered after the request codes so that all values in the
     * Handler's switch stay distinct.
     */
    public static final int MSG_NotifyItemChanged = 1008;
    public static final int MSG_INPTU_FINISH = 1009;

    boolean isTabletDevice = false;

    /**
     * Order matters here: adjustAdapter must run before initView, because the grid's span count
     * and the adapter's item width and padding come from it. The subscriptions and the data-tree
     * push happen only after the null-project check, so an activity that finishes early registers
     * nothing that onDestroy would have to undo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTabletDevice = DeviceUtils.isTabletDevice(this);

        setContentView(R.layout.activity_project);

        mImgProjDaoEntity = (ImgProjDaoEntity) getIntent().getSerializableExtra(TAG_IMGPROJ);

        adjustAdapter();
        initView();
        if (mImgProjDaoEntity == null) {
            this.finish();
            return;
        }

        // Picks the analytics category. A TAKE_AND_SCAN or CARD_SCAN workflow gives
        // "<typeStr>_ProjectActivity"; any other workflow, or none, gives
        // "NORMAL_OVERVAL_ProjectActivity". Every later report call uses this string.
        overseeTypeStr = TAG;
        if (WorkflowController.getInstance().getAppItem() != null) {
            if (WorkflowController.getInstance().getAppItem() == AppItemCreator.TAKE_AND_SCAN ||
                    WorkflowController.getInstance().getAppItem() == AppItemCreator.CARD_SCAN) {
                overseeTypeStr = WorkflowController.getInstance().getAppItem().typeStr + "_" + TAG;
            } else {
                overseeTypeStr = "NORMAL_OVERVAL_" + TAG;
            }
        } else {
            overseeTypeStr = "NORMAL_OVERVAL_" + TAG;
        }
        EventClickReportUtil.getInstance().report(overseeTypeStr, "expose");


        // Starts empty. The first real fill comes from updateData in onResume, so RxBus events
        // that arrive before that find no rows and do nothing.
        mMainList = new ArrayList<>();
        // Refreshes a row when an ImgDaoOperateEntity is posted. It finds the first page with the
        // same id, copies the posted data into the held entity with updata, and notifies only that
        // position. observeOn(mainThread) keeps both the list mutation and the adapter call on the
        // UI thread.
        mDisposable_refreshUI = RxBus.singleton().toObservable(ImgDaoOperateEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImgDaoOperateEntity>() {
                    @Override
                    public void accept(
                            ImgDaoOperateEntity imgDaoOperateEntity)
                            throws Exception {
                        // A linear scan stops at the first match. Ids are longs, so a difference
                        // of zero means equal ids.
                        for (int i = 0; i < mMainList.size(); i++) {
                            if (mMainList.get(i).getId() - imgDaoOperateEntity.getImgDaoEntity().getId() == 0) {
                                mMainList.get(i).updata(imgDaoOperateEntity.getImgDaoEntity());
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });


        // Refreshes a row when a bare ImgDaoEntity is posted. It uses an id-to-position cache
        // instead of scanning the list. A cache miss triggers one rebuild and a retry; if the id
        // is still not found, the event belongs to another project and is dropped.
        mDisposable_refreshImg = RxBus.singleton().toObservable(ImgDaoEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImgDaoEntity>() {
                    @Override
                    public void accept(
                            ImgDaoEntity imgDaoEntity)
                            throws Exception {
                        // Built lazily on the first event. Example: pages with ids [5, 9] give the
                        // cache {5:0, 9:1}.
                        if (mIndexMap == null) {
                            mIndexMap = new HashMap<>();
                            for (int i = 0; i < mMainList.size(); i++) {
                                mIndexMap.put(mMainList.get(i).getId(), i);
                            }
                        }
                        Integer integer = mIndexMap.get(imgDaoEntity.getId());
                        // A miss usually means the list was reloaded since the cache was built.
                        // Example: after updateData loads [12, 5, 9], an event for id 12 misses,
                        // the rebuild gives {12:0, 5:1, 9:2}, and row 0 is refreshed.
                        if (integer == null) {
                            mIndexMap.clear();
                            for (int i = 0; i < mMainList.size(); i++) {
                                mIndexMap.put(mMainList.get(i).getId(), i);
                            }

                            integer = mIndexMap.get(imgDaoEntity.getId());
                        }

                        if (integer != null) {
                            mAdapter.notifyItemChanged(integer);
                        }
                    }
                });


        mCtoolbar.setTitle(mImgProjDaoEntity.getTitle());
        // The push is paired with the pop in onDestroy through mDataTreePushed, so the pop happens
        // once and only if this push ran.
        DataTreeController.getInstance().push(mImgProjDaoEntity);
        mDataTreePushed = true;
        needCheckFinish = getIntent().getBooleanExtra(TAG_CHECK_FINISH, false);

        mContentMainView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Only the four-argument launcher stores menu data, so the success toast appears only when
        // a caller passed it, for example after a multi-image album import.
        if (DataHolder.getInstance().getDataOnce(TAG_IMGPROJ_DATA) != null) {
            ToastUtils.showNormal("添加成功");
        }
    }

    /**
     * Sizes the grid. Item width is half of (screen width minus 40dp), capped at 190dp. Column
     * count is how many such items fit in that same width. Padding splits the leftover width into
     * count+1 gaps. Example at 1080 px and density 3: (1080-120)/2 = 480, min(480, 570) = 480,
     * count 960/480 = 2, padding (1080-960)/3 = 40. SDAppLication.mScreenWidth must already be set
     * and wider than 40dp, or the width is zero or less and the count division fails.
     */
    private void adjustAdapter() {
        int screenWidth = SDAppLication.mScreenWidth;
        mAdapterWidth = Math.min((screenWidth - ((Utils.dip2px(40) * 1))) / 2, Utils.dip2px(190));
        mAdapterCount = ((screenWidth - ((Utils.dip2px(40) * 1)))) / mAdapterWidth;
        // The float multiply keeps the product exact before integer truncation. Example at 2048 px
        // and density 2: width 380, count 1968/380 = 5, padding (2048-1900)/6 = 24.
        mPadding = (int) ((screenWidth - (mAdapterWidth * 1.0f * mAdapterCount)) / (mAdapterCount + 1));
    }

    /**
     * Finds and wires every view. It runs before the null-project check in onCreate, so code here
     * tests mImgProjDaoEntity for null before reading it. Listeners that reference mCtoolbar are
     * registered before the toolbar is looked up, which is fine because they read the field only
     * when they fire.
     */
    private void initView() {
        // Makes the status bar transparent with dark icons, drawn into the layout's statusView
        // placeholder.
        ImmersionBar.with(this).statusBarView(R.id.statusView)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();

        mContentMainView = (FrameLayout) findViewById(R.id.layout_projectact_main);
        mLayoutBottom = (MenuAlphaLinearLayout) findViewById(R.id.layout_project_bottom);

        mBtnBottomShare = findViewById(R.id.otv_project_bottom_share);
        mBtnBottomShare.setOnClickListener(this);
        mBtnBottomOcr = findViewById(R.id.otv_project_bottom_ocr);
        mBtnBottomOcr.setOnClickListener(this);
        mBtnBottomCopy = findViewById(R.id.otv_project_bottom_copy);
        mBtnBottomCopy.setOnClickListener(this);
        mBtnBottomDel = findViewById(R.id.otv_project_bottom_del);
        mBtnBottomDel.setOnClickListener(this);
        mBtnBottomMore = findViewById(R.id.otv_project_bottom_more);
        mBtnBottomMore.setOnClickListener(this);

        mLayoutSelectTop = findViewById(R.id.layout_projectact_top_select);
        mBtnSelectCancle = (TextView) findViewById(R.id.tv_projectact_top_select_menuright);
        mBtnSelectCancle.setOnClickListener(this);
        mBtnSelectAll = (TextView) findViewById(R.id.tv_projectact_top_select_menuleft);
        mBtnSelectAll.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_projectact_main);

        // The span count is the column count from adjustAdapter, so the grid and the item sizing
        // agree.
        WrapContentGridLayoutManager mWrapContentGridLayoutManager = new WrapContentGridLayoutManager(this, mAdapterCount);
        mRecyclerView.setLayoutManager(mWrapContentGridLayoutManager);

        // A single loading pop-up is shared with the adapter. Registering this activity as its
        // listener routes a user cancel to onLoadPopupCancle, which stops the batch OCR.
        mLoadPopupWindow = LoadPopupWindow.create(this);
        mLoadPopupWindow.setLoadPopupListener(this);

        mAdapter = new ProjectItemAdapter(this, mAdapterWidth, mPadding, mLoadPopupWindow);
        // Called by the adapter when a deselection may have emptied the selection. The real
        // selection is checked again here, and the bottom bar is dimmed only when nothing is left
        // selected.
        mAdapter.setSelect0Listener(new ProjectItemAdapter.Select0Listener() {
            @Override
            public void select_0() {
                if (mAdapter.getRealSelectListEntity().size() <= 0) {
                    select0();
                }
            }
        });
        // A long press enters select mode and selects the pressed cell.
        mAdapter.setItemLongClickListener(new ProjectItemAdapter.ItemLongClickListener() {
            @Override
            public void itemLongClick(CircleNumTextView childView, int adapterPo, List<ImgDaoEntity> mainList) {
                Log.e("RRRRRR", "itemLongClick");
                enable = false;
                // enterSelectMode must run first so the adapter is already in select mode when
                // selectIndex marks the cell. enterSelectMode does nothing if select mode is
                // already on.
                enterSelectMode();
                mAdapter.selectIndex(adapterPo, childView);
                EventClickReportUtil.getInstance().report(overseeTypeStr, "img_long_click");
            }
        });
        // In select mode a tap toggles selection, so the header and bottom bar are re-synced.
        // Outside select mode a tap opens the preview at that position, passing the adapter's
        // finished flag.
        mAdapter.setItemClickListener(new ProjectItemAdapter.ItemClickListener() {
            @Override
            public void itemClick(View childView, int adapterPo, List<ImgDaoEntity> mainList, boolean isFinish) {
                // The select-all label mirrors the adapter's state after the tap: when everything
                // is selected it offers to cancel, otherwise it offers to select all.
                if (mAdapter.isSelectMode()) {
                    if (mAdapter.isSelectAll()) {
                        mBtnSelectAll.setText(getString(R.string.select_all_cancle));
                    } else {
                        mBtnSelectAll.setText(getString(R.string.select_all));
                    }
                    // The size of the adapter's list argument drives both the bottom-bar state and
                    // the "n selected" header. Zero disables the bar, just like the
                    // Select0Listener path.
                    if (mainList.size() > 0) {
                        selectMore();
                    } else {
                        select0();
                    }
                    if (mCtoolbar != null) {
                        mCtoolbar.setCenterTxt("已选中" + mainList.size() + "张");
                    }
                } else {
                    ImgPreviewActivity.startImgPreviewActivity(ProjectActivity.this, childView, adapterPo, mImgProjDaoEntity, isFinish);

                    //点击图片，进入预览界面
                    EventClickReportUtil.getInstance().report(overseeTypeStr, "img_click");
                }
            }

            // Per-image OCR shortcut; a null entity is ignored. When
            // TaskVipShowControlUtil.isShowVip() is true, OcrActivity opens for this single image
            // with the main item matching its card type. Otherwise the membership page is shown
            // and SDAppLication.taskCount is reset to 0.
            @Override
            public void showOcr(View childView, int adapterPo, ImgDaoEntity imgDaoEntity) {
                if (imgDaoEntity == null) {
                    return;
                }
                if (TaskVipShowControlUtil.isShowVip()) {
                    OcrActivity.launchOcrActivityWithResult(ProjectActivity.this, 0, imgDaoEntity, YoutuController.getInstance().getMainItemEntity(imgDaoEntity.getCardType()), 0);
                } else {
                    VipManager.INSTANCE.showVipDetail(VipPageType.ProjectActivity);
                    SDAppLication.taskCount = 0;
                }
            }
        });

        // Drag support is started by a long press on an item, with the touch helper attached to
        // this grid.
        DragItemTouchHelperCallback callback = new DragItemTouchHelperCallback() {

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // The adapter keeps the helper so it can start drags from its own views.
        mAdapter.setmItemTouchHelper(itemTouchHelper);
        // After a drag ends, the project's stored image order is rebuilt from the adapter's new
        // order and persisted. Sorting therefore survives a reload through updateData.
        mAdapter.setDragLiatener(new ProjectItemAdapter.ItemDragLiatener() {
            @Override
            public void itemFinishDrag(List<ImgDaoEntity> mainList) {
                // A null or empty list is ignored, so a drag can never leave the project with no
                // images.
                if (mainList == null || mainList.size() <= 0) {
                    return;
                }
                // The list is cleared and refilled through addImgToList instead of replacing the
                // list object, so the entity keeps whatever bookkeeping addImgToList does.
                mImgProjDaoEntity.getImgList().clear();
                for (int i = 0; i < mainList.size(); i++) {
                    mImgProjDaoEntity.addImgToList(mainList.get(i));
                }
                DaoDataOperateHelper.getInstance().updateImgProj(mImgProjDaoEntity);
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        // Half of the computed gap goes on each side of the grid. Example: mPadding 40 gives 20 px
        // left and right.
        mRecyclerView.setPadding(mPadding / 2, 0, mPadding / 2, 0);

        mCtoolbar = (MyTopToolBar) findViewById(R.id.ctb_projectact_top);
        if (mImgProjDaoEntity != null) {
            mCtoolbar.setTitle(mImgProjDaoEntity.getTitle());
        }
        mCtoolbar.setCommonToolBarListener(new MyTopToolBar.MyTopToolBarListener() {
            @Override
            public void commonToolBarClick(int type) {
                // Toolbar actions. BACK calls finish directly, so it skips onBackPressed's title
                // save and its select-mode handling.
                switch (type) {
                    case MyTopToolBar.BACK:
                        UMManager.getInstance().onEvent("paizhaoluodiye", "返回");
                        ProjectActivity.this.finish();
                        break;
                    // Printing waits until every selected page has finished processing
                    // (canOperate). The bottom "more" pop-up is closed first so it does not stay
                    // open over the preview.
                    case MyTopToolBar.PRINT: {
                        if (!canOperate()) {
                            return;
                        }
                        if (mMoreBottomPopWindow != null) {
                            mMoreBottomPopWindow.dissmiss();
                        }
                        ProjectActivity.this.print();
                        EventClickReportUtil.getInstance().report(overseeTypeStr, "more_print");
                    }
                    break;
                    case MyTopToolBar.TEXTBTNLEFT: {
                        quitSelectMode();
                    }
                    break;
                    // Rename dialog, pre-filled with the current title. The input callback is
                    // empty because the text is read from the EditText only when the user
                    // confirms.
                    case MyTopToolBar.TITLE: {
                        UMManager.getInstance().onEvent("DTL1", "DTL-01");
                        EventClickReportUtil.getInstance().report(overseeTypeStr, "rename");
                        MaterialDialog.Builder dialog = MaterialDialogUtils.showInputDialog(ProjectActivity.this, "重命名", "输入新的文档名")
                                .input(mCtoolbar.getTitle(), "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {


                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // 用户点击确认后执行
                                        String etContent = dialog.getInputEditText().getText().toString();
                                        // The project can be null after the delete flow removed
                                        // it, in which case the rename is dropped.
                                        if (mImgProjDaoEntity == null) {
                                            return;
                                        }
                                        // A blank or whitespace-only name is rejected with a
                                        // toast. Any other name is stored as typed, untrimmed,
                                        // persisted, and shown in the toolbar.
                                        if (etContent != null && !TextUtils.isEmpty(etContent.trim())) {
                                            mImgProjDaoEntity.setTitle(etContent);
                                            DaoDataOperateHelper.getInstance().updateImgProj(mImgProjDaoEntity);
                                            mCtoolbar.setTitle(mImgProjDaoEntity.getTitle());
                                        } else {
                                            ToastUtils.showNormal("文档名不能为空");
                                        }
                                    }
                                });
                        dialog.show();
                    }
                    break;
                }
            }
        });

        mBtnMidTakePhoto = findViewById(R.id.otv_project_bottom_add);
        mBtnMidTakePhoto.setOnClickListener(this);

        mBtnJigsaw = findViewById(R.id.otv_project_bottom_jigsaw);
        mBtnJigsaw.setOnClickListener(this);

        mBtnPdfPreview = findViewById(R.id.otv_project_bottom_pdf);
        mBtnPdfPreview.setOnClickListener(this);

        ocrVipTip = findViewById(R.id.iv_project_ocr);
        ocrTv = findViewById(R.id.otv_project_bottom_ocr_tv);

        // The drag hint overlay gets a translucent dark backdrop. It stays hidden until the
        // highlight guide is removed, and a tap on it hides it again.
        projectDragGuideLayout = (LinearLayout) findViewById(R.id.project_drag_layout);
        projectDragGuideLayout.setBackgroundColor(0x66000000);
        // The first-run flag is written before the guide is shown, so the guide appears at most
        // once even if the screen closes while the guide is open.
        if (!(boolean) SharedPreferencesHelper.getInstance().get("PROJECT_DRAG_GUIDE", false)) {
            SharedPreferencesHelper.getInstance().put("PROJECT_DRAG_GUIDE", true);
            if (mRecyclerView != null) {
                setGuide();
            }
        }
        projectDragGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectDragGuideLayout.setVisibility(View.GONE);
            }
        });

        // Initial state of the membership badge on the OCR button. updateData recomputes it with
        // the page count and the user's VIP status on every resume.
        if (UserInfoController.getInstance().isOpenVipTxtOcrLimite()) {
            ocrVipTip.setVisibility(View.VISIBLE);
        } else {
            ocrVipTip.setVisibility(View.GONE);
        }


    }


    /**
     * Posted to the RecyclerView so it runs after layout, when getChildAt(0) is the first grid
     * cell. The guide spotlights that cell, and removing the guide reveals the drag hint overlay.
     */
    private void setGuide() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                HighLight mHightLight = new HighLight(ProjectActivity.this)
                        .maskColor(0x66000000)
                        .enableNext()
                        .addHighLight(mRecyclerView.getChildAt(0), R.layout.view_guide_multpage, new MBottomLeftPostCallback(-Utils.dip2px(20), -Utils.dip2px(30))
                                , new BaseLightShape() {

                                    // Reshapes the spotlight from the first cell's size and a gap
                                    // derived from the grid padding.
                                    @Override
                                    protected void resetRectF4Shape(RectF rectF4Spotlight, float dx, float dy) {
                                        if (rectF4Spotlight == null) {
                                            return;
                                        }
                                        View targetView = mRecyclerView.getChildAt(0);

                                        int screenWidth = SDAppLication.mScreenWidth;
                                        int maxItemWidth = Math.min(mAdapterWidth, Utils.dip2px(158));
                                        // The gap is a quarter of the column gap plus 6 px.
                                        // Example: mPadding 40 gives 40/4 + 6 = 16.
                                        int gap = mPadding / 4 + 6;

                                        rectF4Spotlight.inset(targetView.getWidth() - gap, targetView.getHeight() - gap);
                                    }

                                    // Draws the filled spotlight area with an anti-aliased paint,
                                    // then a dashed outline (10 px on, 5 px off) on a second
                                    // canvas over the same bitmap.
                                    @Override
                                    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
                                        Canvas canvas = new Canvas(bitmap);
                                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                        paint.setStrokeWidth(Utils.dip2px(2));
                                        RectF area = viewPosInfo.rectF;
                                        canvas.drawRect(area, paint);
                                        Canvas canvas2 = new Canvas(bitmap);
                                        Paint paint2 = new Paint();
                                        paint2.setStyle(Paint.Style.STROKE);
                                        paint2.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

                                        area.inset(area.width(), area.height());
                                        canvas2.drawRect(area, paint2);
                                    }
                                })
                        .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                            // Runs when the user dismisses the guide. It chains into the drag hint
                            // overlay and reports the step. The null check covers a guide removed
                            // after the view was released.
                            @Override
                            public void onRemove() {
                                if (projectDragGuideLayout != null) {
                                    projectDragGuideLayout.setVisibility(View.VISIBLE);
                                    EventClickReportUtil.getInstance().report(overseeTypeStr, "sort_drag");
                                }
                            }
                        });
                mHightLight.show();
            }
        });
    }


    private RecyclerView mRecyclerView;
    public ProjectItemAdapter mAdapter;
    private LoadPopupWindow mLoadPopupWindow;

    private TextView mBtnSelectAll, mBtnSelectCancle;
    private View mBtnBottomShare, mBtnBottomOcr, mBtnBottomCopy, mBtnBottomDel, mBtnBottomMore;
    private View mBtnSort, mBtnCopy, mBtnOrc, mBtnFromAlbum, mBtnTakePhoto, mBtnSave, mBtnShare, mBtnEmail, mBtnPDFPre, mBtnPrinter, mBtnSelect, mBtnDel, mBtnDelect;
    private View mBtnMidTakePhoto, mBtnBottomSave;
    private View mProjectMoreSave, mProjectMoreJigsaw, mProjectMorePdfView, mProjectMorePrint;
    private View ocrVipTip;
    private TextView ocrTv;
    private View mBtnJigsaw;
    private View mBtnPdfPreview;
    private LinearLayout projectDragGuideLayout;

    private View mLayoutSelectTop;
    private View mLayout_more;

    /**
     * Current project. updateData replaces it with a fresh DAO copy, the delete flow sets it to
     * null once the project has no pages left, and onDestroy clears it.
     */
    public ImgProjDaoEntity mImgProjDaoEntity;

    /**
     * The project's pages in display order. Its positions are used as adapter positions by
     * notifyItemFinished and both RxBus handlers. updateData refills the same list object instead
     * of allocating a new one.
     */
    private ArrayList<ImgDaoEntity> mMainList;

    /**
     * Top "more" pop-up, built lazily by showMore and then reused.
     */
    private CustomPopWindow mMorePopWindow;
    /**
     * Bottom-bar "more" pop-up, built on the first click of the more button and reused afterwards.
     */
    private CustomPopWindow mMoreBottomPopWindow;

    private MenuAlphaLinearLayout mLayoutBottom;

    /**
     * Package-private so ProjectOperateMenuListener can update the title.
     */
    MyTopToolBar mCtoolbar;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it runs
     * on the main thread. Background work posts here to reach views safely.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Hides the state dialog that saveToAblum opened, or the one the album import
                // opened.
                case PICK_PHOTO:
                    hideDialogWithState();
                    break;
                case COPY:
                    // arg1 is a zero-based index and arg2 the total. Example: arg1 2 and arg2 5
                    // show "3 / 5".
                    updateDialogText((msg.arg1 + 1) + " / " + msg.arg2);
                    break;
                case MSG_NotifyItemChanged:
                    int index = msg.arg1;
                    // Bounds check, because the list can change size between sending and handling
                    // the message.
                    if (index >= 0 && index < mAdapter.getItemCount()) {
                        mAdapter.notifyItemChanged(index);
                    }
                    break;
                // Sent when the album import thread finishes, so the newly saved pages appear.
                case MSG_INPTU_FINISH:
                    updateData();
                    break;
            }
        }
    };

    /**
     * Gap between grid columns in pixels, from adjustAdapter.
     */
    private int mPadding;

    /**
     * Seeded from the launch Intent and cleared by updateData once it has asked the adapter to
     * check unfinished items.
     */
    private boolean needCheckFinish;

    /**
     * Guards the DataTreeController pop in onDestroy so that it pairs with the push in onCreate.
     */
    private boolean mDataTreePushed;

    /**
     * Back has three layers. A visible loading pop-up means batch OCR is running, so the OCR is
     * cancelled and back is consumed. Next, a changed title is saved. Then select mode is left
     * instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (mLoadPopupWindow != null && mLoadPopupWindow.isShowing()) {
            mAdapter.notifyDataSetChanged();
            mAdapter.cancleScanALLOCR();
            return;
        }
        String title = mCtoolbar.getTitle();
        // Saves the toolbar title if it differs from the stored one after trimming, and bumps the
        // update time. A blank title is never written.
        if (mImgProjDaoEntity != null && !TextUtils.isEmpty(title.trim()) && !title.trim().equals(mImgProjDaoEntity.getTitle())) {
            mImgProjDaoEntity.setUpdateDate(System.currentTimeMillis());
            mImgProjDaoEntity.setTitle(title);
            DaoDataOperateHelper.getInstance().updateImgProj(mImgProjDaoEntity);
        }
        // A visible delete button means select mode is on.
        if (mBtnBottomDel.getVisibility() != View.GONE) {
            quitSelectMode();
        } else {
            super.onBackPressed();
            UMManager.getInstance().onEvent("paizhaoluodiye", "返回");
        }
    }

    /**
     * Tear-down order matters. The data-tree pop happens only if onCreate pushed. The RxBus
     * subscriptions are disposed before mMainList and mAdapter are nulled, so a late event cannot
     * reach nulled fields. Pending Handler messages are removed before the Handler is dropped,
     * because MSG_NotifyItemChanged dereferences mAdapter.
     */
    @Override
    protected void onDestroy() {
        if (mLoadPopupWindow != null) {
            mLoadPopupWindow.setLoadPopupListener(null);
            mLoadPopupWindow.dismiss();
            mLoadPopupWindow = null;
        }
        // Skipped for an activity that finished early with no project, so it never pops an entry
        // that another screen pushed.
        if (mDataTreePushed) {
            DataTreeController.getInstance().pop();
            mDataTreePushed = false;
        }
        if (mOperatePopuWindiw != null) {
            mOperatePopuWindiw.onDestroy();
            mOperatePopuWindiw = null;
        }
        if (mOcrPopuWindow != null) {
            mOcrPopuWindow.onDestroy();
            mOcrPopuWindow = null;
        }
        if (mMorePopWindow != null) {
            mMorePopWindow.onDestroy();
            mMorePopWindow = null;
        }

        if (this.mRxPickerDisposable != null && !this.mRxPickerDisposable.isDisposed()) {
            this.mRxPickerDisposable.dispose();
            this.mRxPickerDisposable = null;
        }
        if (this.mDisposable_refreshUI != null && !this.mDisposable_refreshUI.isDisposed()) {
            this.mDisposable_refreshUI.dispose();
            this.mDisposable_refreshUI = null;
        }
        if (this.mDisposable_refreshImg != null && !this.mDisposable_refreshImg.isDisposed()) {
            this.mDisposable_refreshImg.dispose();
            this.mDisposable_refreshImg = null;
        }
        // The adapter's listeners are detached before its own onDestroy, so callbacks from adapter
        // work still running do not call back into this activity.
        if (mAdapter != null) {
            mAdapter.setItemClickListener(null);
            mAdapter.setItemLongClickListener(null);
            mAdapter.setSelect0Listener(null);
            mAdapter.onDestroy();
            mAdapter = null;
        }

        // Every message code this Handler uses is removed, then all callbacks and messages,
        // including the Runnable posted by saveToAblum.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_INPTU_FINISH);
            mHandler.removeMessages(COPY);
            mHandler.removeMessages(PICK_PHOTO);
            mHandler.removeMessages(MSG_NotifyItemChanged);
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Detaches the layout manager and adapter from the grid.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(null);
            mRecyclerView.addItemDecoration(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mProjectMorePrint != null) {
            mProjectMorePrint.setOnClickListener(null);
            mProjectMorePrint = null;
        }

        if (mProjectMorePdfView != null) {
            mProjectMorePdfView.setOnClickListener(null);
            mProjectMorePdfView = null;
        }

        if (mProjectMoreJigsaw != null) {
            mProjectMoreJigsaw.setOnClickListener(null);
            mProjectMoreJigsaw = null;
        }

        if (mProjectMoreSave != null) {
            mProjectMoreSave.setOnClickListener(null);
            mProjectMoreSave = null;
        }

        if (mBtnTakePhoto != null) {
            mBtnTakePhoto.setOnClickListener(null);
            mBtnTakePhoto = null;
        }

        if (mBtnFromAlbum != null) {
            mBtnFromAlbum.setOnClickListener(null);
            mBtnFromAlbum = null;
        }


        if (mBtnShare != null) {
            mBtnShare.setOnClickListener(null);
            mBtnShare = null;
        }


        if (mBtnOrc != null) {
            mBtnOrc.setOnClickListener(null);
            mBtnOrc = null;
        }

        if (mBtnSave != null) {
            mBtnSave.setOnClickListener(null);
            mBtnSave = null;
        }

        if (mBtnCopy != null) {
            mBtnCopy.setOnClickListener(null);
            mBtnCopy = null;
        }

        if (mBtnDel != null) {
            mBtnDel.setOnClickListener(null);
            mBtnDel = null;
        }

        if (mBtnBottomShare != null) {
            mBtnBottomShare.setOnClickListener(null);
            mBtnBottomShare = null;
        }

        if (mBtnBottomOcr != null) {
            mBtnBottomOcr.setOnClickListener(null);
            mBtnBottomOcr = null;
        }

        if (mBtnBottomCopy != null) {
            mBtnBottomCopy.setOnClickListener(null);
            mBtnBottomCopy = null;
        }

        if (mBtnBottomDel != null) {
            mBtnBottomDel.setOnClickListener(null);
            mBtnBottomDel = null;
        }

        if (mBtnBottomMore != null) {
            mBtnBottomMore.setOnClickListener(null);
            mBtnBottomMore = null;
        }

        if (mBtnMidTakePhoto != null) {
            mBtnMidTakePhoto.setOnClickListener(null);
            mBtnMidTakePhoto = null;
        }

        if (mBtnSelectCancle != null) {
            mBtnSelectCancle.setOnClickListener(null);
            mBtnSelectCancle = null;
        }

        if (mBtnSelectAll != null) {
            mBtnSelectAll.setOnClickListener(null);
            mBtnSelectAll = null;
        }

        if (mBtnBottomSave != null) {
            mBtnBottomSave.setOnClickListener(null);
            mBtnBottomSave = null;
        }

        if (mBtnEmail != null) {
            mBtnEmail.setOnClickListener(null);
            mBtnEmail = null;
        }

        if (mBtnPDFPre != null) {
            mBtnPDFPre.setOnClickListener(null);
            mBtnPDFPre = null;
        }

        if (mBtnPrinter != null) {
            mBtnPrinter.setOnClickListener(null);
            mBtnPrinter = null;
        }

        if (mBtnSelect != null) {
            mBtnSelect.setOnClickListener(null);
            mBtnSelect = null;
        }

        if (mBtnSort != null) {
            mBtnSort.setOnClickListener(null);
            mBtnSort = null;
        }
        if (mBtnJigsaw != null) {
            mBtnJigsaw.setOnClickListener(null);
            mBtnJigsaw = null;
        }

        if (mBtnPdfPreview != null) {
            mBtnPdfPreview.setOnClickListener(null);
            mBtnPdfPreview = null;
        }
        // The remaining view and data references are nulled. Later callbacks that test these
        // fields for null see them as gone.
        mLayoutSelectTop = null;
        mMainList = null;
        mLayout_more = null;
        mImgProjDaoEntity = null;
        mMainList = null;
        mLayoutBottom = null;
        mContentMainView = null;
        mIndexMap = null;
        if (mCtoolbar != null) {
            mCtoolbar.setCommonToolBarListener(null);
            mCtoolbar = null;
        }
        if (mMoreBottomPopWindow != null) {
            mMoreBottomPopWindow.onDestroy();
            mMoreBottomPopWindow = null;
        }
        // The superclass is torn down last, after all of this activity's own resources are
        // released.
        super.onDestroy();
    }

    /**
     * Handles for the two RxBus subscriptions made in onCreate, disposed in onDestroy.
     */
    private Disposable mDisposable_refreshUI, mDisposable_refreshImg;

    /**
     * Id-to-position cache used only by the ImgDaoEntity subscription. It is rebuilt on a miss and
     * dropped in onDestroy.
     */
    private Map<Long, Integer> mIndexMap;

    private int mItemPadding;

    /**
     * Grid item width in pixels, passed to the adapter.
     */
    private int mAdapterWidth;

    /**
     * Grid column count, used as the layout manager's span count.
     */
    private int mAdapterCount;

    private FrameLayout mContentMainView;

    /**
     * Set when a camera screen is launched and reset in onResume, so repeated taps before
     * returning start only one camera screen.
     */
    private boolean isStartCameraAct;
    private boolean enable = true;

    /**
     * Page count recorded when the add button starts the camera.
     */
    private int currentListSize;

    /**
     * Analytics category chosen in onCreate and passed to every report call and to the share menu.
     */
    private String overseeTypeStr;


    @Override
    protected void onResume() {
        super.onResume();
        isStartCameraAct = false;
        // Reloading on every resume picks up pages added, moved, sorted or edited in the screens
        // this one launches.
        updateData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reloads the project and its pages from the DAO, pushes them to the adapter, and resets the
     * OCR button label and badge. If the project no longer exists, or its image list is present
     * but empty, the screen finishes. A null image list does not finish the screen.
     */
    public void updateData() {
        if (mImgProjDaoEntity == null) {
            return;
        }
        // The id is read from the old copy before the field is overwritten with a fresh query
        // result.
        mImgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(mImgProjDaoEntity.getId());
        if (mImgProjDaoEntity == null || (mImgProjDaoEntity.getImgList() != null && mImgProjDaoEntity.getImgList().size() <= 0)) {
            finish();
            return;
        }
        // The list is refilled in place, so references held elsewhere to mMainList stay valid.
        if (mMainList == null) {
            mMainList = new ArrayList<>();
        } else {
            mMainList.clear();
        }
        mMainList.addAll(DaoDataOperateHelper.getInstance().querryChildImg(mImgProjDaoEntity));
        if (mAdapter != null) {
            mAdapter.setList(mImgProjDaoEntity.getId(), mMainList);
            // If some pages are still being processed, the adapter is asked to check them, and the
            // launch-time request flag is cleared.
            if (!mAdapter.isAllFinish()) {
                mAdapter.checkFinish();
                needCheckFinish = false;
            }
        }
        // More than one page gives the batch label, with the membership badge only when the OCR
        // limit is on and the user is not VIP. A single page gives the plain label and always
        // hides the badge. The delete callback in onClick repeats the same rule.
        if (ocrTv != null) {
            if (mAdapter.getItemCount() > 1) {
                ocrTv.setText("批量识别");
                if (ocrVipTip != null) {
                    if (UserInfoController.getInstance().isOpenVipTxtOcrLimite() && !UserInfoController.getInstance().isVip()) {
                        ocrVipTip.setVisibility(View.VISIBLE);
                    } else {
                        ocrVipTip.setVisibility(View.GONE);
                    }
                }
            } else {
                ocrTv.setText("识别");
                ocrVipTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The top "more" pop-up is closed on any click, since its own entries also route here.
        if (mMorePopWindow != null) {
            mMorePopWindow.dissmiss();
        }
        int i = v.getId();
        // Most actions below are guarded by canOperate, so they run only when every selected page
        // has finished processing; otherwise a toast is shown.
        if (i == R.id.otv_project_bottom_pdf) {
            if (canOperate()) {
                UMManager.getInstance().onEvent("DTL1", "DTL-09");
                UMManager.getInstance().onEvent("pdfcheck_click");
                // Builds a PDF from the adapter's current selection, named after the project
                // title.
                SubImg2PdfOverseer.toPdf(mImgProjDaoEntity.getTitle(), mAdapter.getSelectListEntity());
            }
        } else if (i == R.id.layout_projectmore_save) {
            if (!canOperate()) {
                return;
            }
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            saveToAblum();
            //多页保存至相册
            EventClickReportUtil.getInstance().report(overseeTypeStr, "more_save2album");
        } else if (i == R.id.layout_projectmore_jigsaw) {
            if (!canOperate()) {
                return;
            }
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            toJigsaw();
            //多页拼图
            EventClickReportUtil.getInstance().report(overseeTypeStr, "more_jisaw");
        } else if (i == R.id.layout_projectmore_print) {
            if (!canOperate()) {
                return;
            }
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            ProjectActivity.this.print();
            EventClickReportUtil.getInstance().report(overseeTypeStr, "more_print");
        } else if (i == R.id.otv_project_bottom_more) {
            //长按多页更多
            EventClickReportUtil.getInstance().report(overseeTypeStr, "long_more");
            // The bottom "more" pop-up is built once. Its four entries get this activity as their
            // listener, so their clicks come back to the layout_projectmore_* branches above.
            if (mMoreBottomPopWindow == null) {
                mMoreBottomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(R.layout.layout_projact_bottom_more)
                        .setFocusable(true)
                        .setShadow(false)
                        .setViewListener(new CustomPopWindow.ViewListener() {

                            @Override
                            public void viewHandler(View view) {
                                mProjectMoreSave = view.findViewById(R.id.layout_projectmore_save);
                                mProjectMoreSave.setOnClickListener(ProjectActivity.this);
                                mProjectMoreJigsaw = view.findViewById(R.id.layout_projectmore_jigsaw);
                                mProjectMoreJigsaw.setOnClickListener(ProjectActivity.this);
                                mProjectMorePdfView = view.findViewById(R.id.layout_projectmore_pdfview);
                                mProjectMorePdfView.setOnClickListener(ProjectActivity.this);
                                mProjectMorePrint = view.findViewById(R.id.layout_projectmore_print);
                                mProjectMorePrint.setOnClickListener(ProjectActivity.this);
                            }
                        })
                        .setOutsideTouchable(true)
                        .setShowStateListener(new CustomPopWindow.ShowStateListener() {

                            @Override
                            public void show() {

                            }

                            @Override
                            public void hide() {

                            }
                        })
                        .create();

                // Opens to the right of the button and shifted up by the pop-up height plus 20 px,
                // so it sits above the bottom bar. Example: height 300 gives a y offset of -320.
                mMoreBottomPopWindow.showAsDropDown(ProjectActivity.this, v, v.getWidth(), -(mMoreBottomPopWindow.getHeight() + 20));
            } else {
                mMoreBottomPopWindow.showAsDropDown(ProjectActivity.this, v, v.getWidth(), -(mMoreBottomPopWindow.getHeight() + 20));
            }
        } else if (i == R.id.otv_project_bottom_del) {
            //长按多页删除
            EventClickReportUtil.getInstance().report(overseeTypeStr, "long_delect");
            // The selection is deleted only after confirmation; the adapter deletes and then calls
            // back.
            MaterialDialogUtils.showBasicDialog(ProjectActivity.this, null, getString(R.string.project_del_comfin)).
                    positiveText(getString(R.string.str_crop_ok)).negativeText(getString(R.string.cancle)).onPositive(new MaterialDialog.SingleButtonCallback() {

                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    ProjectActivity.this.mAdapter.delSelect(new ProjectItemAdapter.DelFinishBack() {

                        @Override
                        public void finish() {
                            // When no pages are left in mMainList, the project is removed from its
                            // parent folder and the folder is persisted. The field is then set to
                            // null, so onBackPressed and updateData skip the deleted project, and
                            // the screen closes.
                            if (mMainList == null || mMainList.size() <= 0) {
                                if (mImgProjDaoEntity != null) {
                                    FloderDaoEntity mFloderDaoEntity = DaoDataOperateHelper.getInstance().querryFloderByID(mImgProjDaoEntity.getParentFloderId());
                                    mFloderDaoEntity.removeProjFromList(mImgProjDaoEntity);
                                    DaoDataOperateHelper.getInstance().updateFloder(mFloderDaoEntity);
                                    mImgProjDaoEntity = null;
                                }
                                ProjectActivity.this.finish();
                            } else {
                                // Otherwise the OCR label and badge are recomputed for the new
                                // page count, with the same rule as updateData.
                                if (ocrTv != null) {
                                    if (mAdapter.getItemCount() > 1) {
                                        ocrTv.setText("批量识别");
                                        if (ocrVipTip != null) {
                                            if (UserInfoController.getInstance().isOpenVipTxtOcrLimite() && !UserInfoController.getInstance().isVip()) {
                                                ocrVipTip.setVisibility(View.VISIBLE);
                                            } else {
                                                ocrVipTip.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        ocrTv.setText("识别");
                                        ocrVipTip.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
            }).show();
        } else if (i == R.id.otv_project_bottom_copy) {
            //长按多页移动/复制
            EventClickReportUtil.getInstance().report(overseeTypeStr, "long_movecopy");
            if (!canOperate()) {
                return;
            }
            final List<ImgDaoEntity> mLisy = new ArrayList<>();
            mLisy.addAll(mAdapter.getSelectListEntity());
            if (mOperatePopuWindiw == null) {
                // The copy/move chooser is built on first use and reshown afterwards. Its callback
                // reads the adapter's selection when an option is tapped, not when the pop-up was
                // built, so a reused pop-up always acts on the current selection.
                mOperatePopuWindiw = MidItemPopuWindow.showAtLocation(ProjectActivity.this, getString(R.string.str_basemainlist_copyOrMove),
                        new String[]{getString(R.string.common_copy), getString(R.string.common_move)},
                        mContentMainView, new MidItemPopuWindow.OperateBack() {

                            @Override
                            public void itemClick(MidItemPopuWindow sender, String content) {
                                if (content.equals(getString(R.string.common_copy))) {
                                    // The move branch passes this class's MOVE (1001), the same
                                    // value as MoveOrCopySelectImgProjActivity.MOVE.
                                    MoveOrCopySelectImgProjActivity.startMoveOrCopySelectImgProjActivity(ProjectActivity.this, MoveOrCopySelectImgProjActivity.COPY, ProjectActivity.this.mAdapter.getSelectListEntity(),
                                            mImgProjDaoEntity, DaoDataOperateHelper.getInstance().getMainFloder());
                                    sender.dismiss();
                                } else if (content.equals(getString(R.string.common_move))) {
                                    MoveOrCopySelectImgProjActivity.startMoveOrCopySelectImgProjActivity(ProjectActivity.this, MOVE, ProjectActivity.this.mAdapter.getSelectListEntity(),
                                            mImgProjDaoEntity, DaoDataOperateHelper.getInstance().getMainFloder());
                                    sender.dismiss();
                                }
                            }

                            @Override
                            public void dismiss(MidItemPopuWindow sender) {
                            }
                        });
            } else {
                // Later opens reuse the pop-up at the top centre of the content view.
                mOperatePopuWindiw.showAtLocation(mContentMainView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (i == R.id.layout_more_ocr || i == R.id.otv_project_bottom_ocr) {
            if (!canOperate()) {
                return;
            }
            // One OCR routine serves both entry points; only the analytics label differs.
            ocr();
            if (i == R.id.layout_more_ocr) {
                //多页ocr
                EventClickReportUtil.getInstance().report(overseeTypeStr, "edit_ocr_import");
            } else {
                //多页ocr
                EventClickReportUtil.getInstance().report(overseeTypeStr, "long_ocr_import");
            }
        } else if (i == R.id.otv_project_bottom_share) {
            if (!canOperate()) {
                return;
            }
            // Shares the current selection, tagged with the "long_" category used by the
            // select-mode bottom bar.
            share(mAdapter.getSelectListEntity(), "long_");
            //多页分享
            EventClickReportUtil.getInstance().report(overseeTypeStr, "long_share");
        } else if (i == R.id.otv_project_bottom_add) {
            if (mAdapter != null) {
                // Records the page count before the camera opens.
                currentListSize = mAdapter.getItemCount();
            }
            toCameraAct();
            //多页拍照
            EventClickReportUtil.getInstance().report(overseeTypeStr, "take_photo");
        } else if (i == R.id.layout_more_takephoto) {
            toCameraAct();
        } else if (i == R.id.layout_more_album) {
            fromAlbum();
            //点击多页从相册导入
            EventClickReportUtil.getInstance().report(overseeTypeStr, "edit_album_import");
        } else if (i == R.id.layout_more_select) {
            enterSelectMode();
            //多页进入选择
            EventClickReportUtil.getInstance().report(overseeTypeStr, "edit_select");
        } else if (i == R.id.layout_more_sort) {
            sort();
            //点击多页排序
            EventClickReportUtil.getInstance().report(overseeTypeStr, "edit_sort");
        } else if (i == R.id.tv_projectact_top_select_menuright) {
            quitSelectMode();
        } else if (i == R.id.tv_projectact_top_select_menuleft) {
            // Select-all toggle. When everything is selected it clears the selection and dims the
            // bottom bar; otherwise it selects everything and enables the bar. The label always
            // offers the opposite action.
            if (mAdapter.isSelectAll()) {
                mBtnSelectAll.setText(getString(R.string.select_all));
                mAdapter.clearSelectAll();
                select0();
            } else {
                mAdapter.setSelectAll();
                mBtnSelectAll.setText(getString(R.string.select_all_cancle));
                selectMore();
            }
        } else if (i == R.id.layout_more_save) {
            if (!canOperate()) {
                return;
            }
            saveToAblum();
            //多页保存
            EventClickReportUtil.getInstance().report(overseeTypeStr, "edit_save2album");
        } else if (i == R.id.otv_project_bottom_jigsaw) {
            if (!canOperate()) {
                return;
            }
            toJigsaw();
            //多页拼图
            EventClickReportUtil.getInstance().report(overseeTypeStr, "edit_jisaw");
        } else if (i == R.id.layout_more_email) {
            if (!canOperate()) {
                return;
            }
            // Asks for an address only when none is stored yet. The input must be non-empty and
            // pass StringUtils.isEmail before it is saved to the persisted config.
            if (TextUtils.isEmpty(GKConfigController.getInstance().getConfig().getMyEmail())) {
                MaterialDialog.Builder dialog = MaterialDialogUtils.showInputDialog(ProjectActivity.this, getString(R.string.setSelfEmail), "")
                        .input(getString(R.string.setSelfEmailTips), "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {

                            }
                        }).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                String etContent = dialog.getInputEditText().getText().toString();
                                if (TextUtils.isEmpty(etContent)) {
                                    ToastUtils.showNormal(getString(R.string.email_no_empty));
                                } else if (!StringUtils.isEmail(etContent)) {
                                    ToastUtils.showNormal(getString(R.string.email_err));
                                } else {
                                    GKConfigController.getInstance().getConfig().setMyEmail(etContent);
                                    GKConfigController.getInstance().saveConfig();
                                }
                            }
                        });
                dialog.show();
            }
        } else if (i == R.id.layout_more_printer) {
            if (!canOperate()) {
                return;
            }
            ProjectActivity.this.print();
            EventClickReportUtil.getInstance().report(overseeTypeStr, "edit_print");
        }
    }

    /**
     * The isStartCameraAct guard stops double taps from opening two camera screens before onResume
     * resets it. The TAKE_AND_SCAN workflow is registered before launch, so the new captures
     * follow that workflow.
     */
    protected void toCameraAct() {
        if (!isStartCameraAct) {
            WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
            isStartCameraAct = true;
            // Titles containing a fixed marker substring open the puzzle camera; all other titles
            // open the common camera in single-shot mode.
            if (mImgProjDaoEntity.getTitle().contains("题集")) {
                PuzzleCameraAcitivity.launch(ProjectActivity.this);
            } else {
                CameraCommonActivity.launch(ProjectActivity.this, CameraCommonActivity.Single);
            }
        }
    }

    /**
     * Without select mode, OCR covers every page; with it, only the selection. If any page lacks
     * an OCR result, recognition runs, gated by VIP status and login. If all pages already have
     * results, they open together in the multi-page OCR result screen.
     */
    private void ocr() {
        UMManager.getInstance().onEvent("DTL1", "DTL-06");
        List<ImgDaoEntity> ocringList;
        if (mAdapter.isSelectMode()) {
            ocringList = mAdapter.getSelectListEntity();
        } else {
            ocringList = mAdapter.getList();
        }

        if (ocringList != null && ocringList.size() > 0) {
            // One page without an OCR result is enough to send the whole batch down the
            // recognition path.
            boolean haveUnOcrImgDaoEntity = false;
            for (ImgDaoEntity imgDaoEntity : ocringList) {
                if (!imgDaoEntity.hasOcred()) {
                    haveUnOcrImgDaoEntity = true;
                    break;
                }
            }
            if (haveUnOcrImgDaoEntity) {//有没有ocr结果的，进行识别
                if (UserInfoController.getInstance().isOpenVipTxtOcrLimite() && !UserInfoController.getInstance().isVip()) {
                    // Under the OCR limit, a non-VIP user may recognise one page but not a batch.
                    // More than one page shows the membership prompt and stops here.
                    if (ocringList.size() > 1) {//批量识别需要处理会员弹窗
                        EventClickReportUtil.getInstance().report(overseeTypeStr, "multocr_viptip");
                        ToastUtils.showNormal("批量文字识别为会员专属功能。请开通会员后使用");
                        VipManager.INSTANCE.showVipDetail(VipPageType.ProjectActivity_ocr, "批量识别");
                        return;
                    }
                }
                // TEXT_OCR is registered before getAppOverseer is read below, so the overseer and
                // its needTokenLogin flag belong to the text OCR item.
                WorkflowController.getInstance().registerAppItem(AppItemCreator.TEXT_OCR);
                // Batches over 50 are capped. Up to the first 50 unrecognised pages of the
                // adapter's selection are sent, and hasRemain tells the overseer that more are
                // waiting. Example: 70 pages with 60 unrecognised send 50 with hasRemain true.
                if (ocringList.size() > 50) {
                    List<ImgDaoEntity> tempList = new ArrayList<ImgDaoEntity>();
                    boolean hasRemain = false;
                    for (ImgDaoEntity imgDaoEntity : mAdapter.getSelectListEntity()) {
                        if (!imgDaoEntity.hasOcred() && tempList.size() < 50) {
                            tempList.add(imgDaoEntity);
                        } else {
                            if (!imgDaoEntity.hasOcred()) {
                                hasRemain = true;
                            }
                        }
                    }
                    // The cast relies on the TEXT_OCR registration above having installed a
                    // TextOcrOverseer; any other overseer type would throw here.
                    TextOcrOverseer mOverseer = (TextOcrOverseer) WorkflowController.getInstance().getAppOverseer();
                    // If the item needs token login and the user is not logged in, the login
                    // screen opens instead and nothing is recognised.
                    if (!WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin) {
                        mOverseer.dealMultImgDaoEntityList(tempList, hasRemain);
                    } else {
                        if (!UserInfoController.getInstance().isTokenLogin()) {
                            ToastUtils.showNormal("请登录");
                            LoginActivity.startLoginActivity(this);
                        } else {
                            mOverseer.dealMultImgDaoEntityList(tempList, hasRemain);
                        }
                    }

                    // Select mode is left whether the pages were sent or the user was sent to log
                    // in.
                    quitSelectMode();
                } else {
                    // In select mode the whole selection is sent. Otherwise only the adapter's
                    // selected pages that lack a result are collected and sent.
                    if (mAdapter.isSelectMode()) {
                        if (!WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin) {
                            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mAdapter.getSelectListEntity());
                        } else {
                            if (!UserInfoController.getInstance().isTokenLogin()) {
                                ToastUtils.showNormal("请登录");
                                LoginActivity.startLoginActivity(this);
                            } else {
                                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mAdapter.getSelectListEntity());
                            }
                        }
                    } else {
                        List<ImgDaoEntity> mEntityList = new ArrayList<>();
                        for (ImgDaoEntity imgDaoEntity : mAdapter.getSelectListEntity()) {
                            if (!imgDaoEntity.hasOcred()) {
                                mEntityList.add(imgDaoEntity);
                            }
                        }
                        if (!WorkflowController.getInstance().getAppOverseer().getAppItem().needTokenLogin) {
                            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mEntityList);
                        } else {
                            if (!UserInfoController.getInstance().isTokenLogin()) {
                                ToastUtils.showNormal("请登录");
                                LoginActivity.startLoginActivity(this);
                            } else {
                                WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(mEntityList);
                            }
                        }
                    }
                    quitSelectMode();
                }
            } else {
                // Every page already has text, so the pages open in the multi-page result screen,
                // started from the app's current activity.
                NewOcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity, 7, mAdapter.getSelectListEntity());
            }
        } else {
            // Reached when the page source is null or empty.
            ToastUtils.showNormal("未选中");
        }
    }

    private void toJigsaw() {
        UMManager.getInstance().onEvent("DTL1", "DTL-07");

        // Opens the jigsaw editor on the current selection of this project.
        JigsawPageActivity.launch(ProjectActivity.this, mImgProjDaoEntity, mAdapter.getSelectListEntity());
    }

    private void print() {
        UMManager.getInstance().onEvent("DTL1", "DTL-08");
        // Opens the share preview for the selection with an image MIME type, which serves as the
        // print path.
        SharePreviewAcvtity.launch(ProjectActivity.this, 0, "image/*", mAdapter.getSelectListEntity());
    }


    /**
     * Saves the selected pages to the gallery behind a state dialog keyed by PICK_PHOTO. The
     * adapter's completion callback may not run on the main thread, so it posts back through the
     * Handler.
     */
    private void saveToAblum() {
        UMManager.getInstance().onEvent("DTL1", "DTL-10");
        showDialogWithState(PICK_PHOTO, getString(R.string.saving), null);
        mAdapter.saveBmp2Gallery(new ProjectItemAdapter.SaveFinishBack() {
            @Override
            public void finish() {
                // A null Handler means the activity was destroyed during the save, so no toast or
                // dialog update is attempted.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            // The toast shows the configured save directory, then the state dialog
                            // is hidden.
                            ToastUtils.showNormal(getString(R.string.savedTo) + " " + GKConfigController.getInstance().getConfig().getFilesavePath());
                            hideDialogWithState();
                        }
                    });
                }
            }
        });
    }

    /**
     * Time of the last accepted album open, for the 300 ms debounce.
     */
    protected long mTimeRxPicker = 0;

    /**
     * Subscription to the in-app picker's result, disposed in onDestroy.
     */
    private Disposable mRxPickerDisposable;

    /**
     * 从相册导入
     */
    protected void fromAlbum() {
        UMManager.getInstance().onEvent("DTL1", "DTL-03");
        //增加防抖
        long currentTimeMillis = System.currentTimeMillis();
        // Drops taps that come within 300 ms of the last accepted one. Example: taps at 1000 ms
        // and 1200 ms differ by 200, so the second is ignored.
        if (currentTimeMillis - mTimeRxPicker < 300) {
            return;
        }
        mTimeRxPicker = currentTimeMillis;

        // A config value of 1 selects the system picker, whose result arrives in onActivityResult
        // with REQUEST_CODE_ALBUM. Any other value uses the in-app multi-select picker with the
        // camera turned off.
        int useSystemAlbum = GKConfigController.getInstance().getConfig().getUseSystemAlbum();
        if (useSystemAlbum == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");//选择图片
            startActivityForResult(intent, REQUEST_CODE_ALBUM);
        } else {
            mRxPickerDisposable = RxPicker.of().camera(false)
                    .single(false).start(ProjectActivity.this)
                    .subscribe(new Consumer<List<ImageItem>>() {

                        @Override
                        public void accept(
                                final List<ImageItem> imageItems)
                                throws Exception {
                            // The picked files are processed inside startRxThread, which shows a
                            // progress message and runs this work off the main thread.
                            startRxThread(true, true, SDAppLication.getAppContext().getString(R.string.ablum_img_saving),
                                    new BaseActivity.RxBack() {

                                        @Override
                                        public void run() throws ExecutionException,
                                                InterruptedException {
                                            // A single image opens the editor instead of being
                                            // added straight to the project. A missing path or
                                            // missing file shows an invalid-image toast and stops.
                                            if (imageItems.size() == 1) {
                                                String filePath = imageItems.get(0).getPath();
                                                if (TextUtils.isEmpty(filePath) || !FileUtils.exists(filePath)) {
                                                    ToastUtils.showNormal(SDAppLication.getAppContext().getString(R.string.invalid_img));
                                                    return;
                                                }
                                                WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                                                ImgDaoBuilder mImgDaoBuilder = WorkflowUtils.createImgDaoBuilder(filePath, filePath);
                                                // Compression, corner detection and buffering run
                                                // synchronously, so the entity passed to the editor
                                                // is already prepared.
                                                mImgDaoBuilder.comboOperateSync("compressImg",
                                                        "findPoint", "save_to_buffer");
                                                ImgDaoEntity mImgDaoEntity = mImgDaoBuilder.getImgdaoEntity();
                                                FunctionOperateActivity.launch(ProjectActivity.this,
                                                        mImgDaoEntity,
                                                        "action_to_imgpre",
                                                        false,
                                                        true
                                                );
                                            } else if (imageItems.size() > 1) {
                                                // Several images are added straight to the project.
                                                // Each valid path is compressed and saved as
                                                // unfinished synchronously, so its record exists.
                                                // Corner finding, crop, filter and the final save
                                                // then run through comboOperate. Paths that are
                                                // empty or point to missing files are skipped.
                                                WorkflowController.getInstance().registerAppItem(AppItemCreator.TAKE_AND_SCAN);
                                                List<ImgDaoEntity> mListImgDaoEntity = new ArrayList<>();
                                                ImgDaoBuilder mImgDaoBuilder;
                                                for (int i = 0; i < imageItems.size(); i++) {
                                                    String filePath = imageItems.get(i).getPath();
                                                    if (!TextUtils.isEmpty(filePath) && FileUtils.exists(filePath)) {
                                                        mImgDaoBuilder = WorkflowUtils.createImgDaoBuilder(filePath, filePath);
                                                        mListImgDaoEntity.add(mImgDaoBuilder.getImgdaoEntity());
                                                        mImgDaoBuilder.comboOperateSync("compressImg",
                                                                "save_not_finish");
                                                        // The closing "save_now" step is one of the two
                                                        // builder types that onImgDaoBuilderEvent turns into
                                                        // row refreshes.
                                                        mImgDaoBuilder.comboOperate("findPoint",
                                                                "cropImg_system",
                                                                "fliter",
                                                                "save_now");
                                                        Thread.sleep(2);
                                                    }
                                                }
                                                BottomOperateMenuData mBottomOperateMenuData = new BottomOperateMenuData(2,
                                                        mImgProjDaoEntity,
                                                        mListImgDaoEntity);
                                                // Menu data type 2 with the new entities goes to the
                                                // relaunch. startProjectActivity passes
                                                // ProjectActivity.class to
                                                // GKActivityManager.closeActivity and starts a fresh
                                                // instance, which shows the success toast.
                                                ProjectActivity.startProjectActivity(ProjectActivity.this, mImgProjDaoEntity, false, mBottomOperateMenuData);
                                            }
                                        }

                                        // Sent after the worker finishes: PICK_PHOTO hides the
                                        // state dialog and MSG_INPTU_FINISH reloads the grid.
                                        @Override
                                        public void finish() {
                                            mHandler.sendEmptyMessage(PICK_PHOTO);
                                            mHandler.sendEmptyMessage(MSG_INPTU_FINISH);
                                        }
                                    });
                        }
                    });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SHARE_LOCAL_QQ:
                break;
            // Result of the system picker started in fromAlbum. The Uri is resolved to a file
            // path; a null Intent from a cancelled pick is skipped.
            case REQUEST_CODE_ALBUM:
                if (data != null) {
                    RealPathFromUriUtils.getRealPathFromUri(ProjectActivity.this, data.getData());
                }
                break;
        }
    }

    /**
     * Builds the top "more" pop-up on first use and reuses it afterwards. Every entry routes to
     * this activity's onClick through the layout_more_* ids.
     */
    private void showMore(View view) {
        if (mMorePopWindow == null) {
            mMorePopWindow = new CustomPopWindow.PopupWindowBuilder(ProjectActivity.this)
                    .setView(R.layout.layout_project_more)
                    .setFocusable(true)
                    .setShadow(false)
                    .setViewListener(new CustomPopWindow.ViewListener() {

                        @Override
                        public void viewHandler(View view) {
                            mLayout_more = view.findViewById(R.id.layout_more);

                            mBtnTakePhoto = view.findViewById(R.id.layout_more_takephoto);
                            mBtnTakePhoto.setOnClickListener(ProjectActivity.this);

                            mBtnFromAlbum = view.findViewById(R.id.layout_more_album);
                            mBtnFromAlbum.setOnClickListener(ProjectActivity.this);

                            mBtnSelect = view.findViewById(R.id.layout_more_select);
                            mBtnSelect.setOnClickListener(ProjectActivity.this);


                            mBtnSort = view.findViewById(R.id.layout_more_sort);
                            mBtnSort.setOnClickListener(ProjectActivity.this);


                            mBtnEmail = view.findViewById(R.id.layout_more_email);
                            mBtnEmail.setOnClickListener(ProjectActivity.this);


                            mBtnPDFPre = view.findViewById(R.id.layout_more_pdfView);
                            mBtnPDFPre.setOnClickListener(ProjectActivity.this);


                            mBtnPrinter = view.findViewById(R.id.layout_more_printer);
                            mBtnPrinter.setOnClickListener(ProjectActivity.this);

                            mBtnOrc = view.findViewById(R.id.layout_more_ocr);
                            mBtnOrc.setOnClickListener(ProjectActivity.this);
                            mBtnSave = view.findViewById(R.id.layout_more_save);
                            mBtnSave.setOnClickListener(ProjectActivity.this);

                            mBtnCopy = view.findViewById(R.id.layout_more_copy);
                            mBtnCopy.setOnClickListener(ProjectActivity.this);
                            // The copy and delete entries are hidden in this menu.
                            mBtnCopy.setVisibility(View.GONE);
                            mBtnDel = view.findViewById(R.id.layout_more_del);
                            mBtnDel.setOnClickListener(ProjectActivity.this);
                            mBtnDel.setVisibility(View.GONE);
                        }
                    })
                    .setOutsideTouchable(true)
                    .setShowStateListener(new CustomPopWindow.ShowStateListener() {

                        @Override
                        public void show() {

                        }

                        @Override
                        public void hide() {

                        }
                    })
                    .create();

            // Opens to the right of the anchor and raised by the anchor's height, so it lines up
            // with the anchor's top.
            mMorePopWindow.showAsDropDown(ProjectActivity.this, view, view.getWidth(), -view.getHeight());
        } else {
            mMorePopWindow.showAsDropDown(ProjectActivity.this, view, view.getWidth(), -view.getHeight());
        }
    }

    /**
     * Opens the bottom share menu for the given pages. The list is copied into a new ArrayList
     * first, so the menu does not hold the caller's list. Dismissing the menu reloads the grid
     * through updateData.
     */
    final void share(List<ImgDaoEntity> imgList, final String extendEventCategory) {

        UMManager.getInstance().onEvent("DTL1", "DTL-02");
        String eventAction = null;

        // Only the "top_" category gets an event action; any other category, including null,
        // leaves it null.
        if (extendEventCategory != null && extendEventCategory.equals("top_")) {
            eventAction = "share_";
        }
        //是否点击为多页分享
        boolean isMultSelected = false;
        if (mAdapter.isSelectMode()) {
            if (mAdapter.getRealSelectListEntity().size() != mAdapter.getList().size()) {
                isMultSelected = true;
            }
        }
        BottomShareMenuFragment.showMenu(ProjectActivity.this, mImgProjDaoEntity.getTitle(), new ArrayList<ImgDaoEntity>(imgList), null,
                        overseeTypeStr, extendEventCategory, eventAction,
                        1, new BottomShareMenuFragment.BottomShareMenuCreateListener() {
                            @Override
                            public void bottomShareMenuCreated(BottomShareMenuFragment menuFragment) {
                                menuFragment.setBottomShareMenuListener(new BottomShareMenuFragment.BottomShareMenuListener() {
                                    @Override
                                    public void bottomShareMenuDismiss(BottomShareMenuFragment menuFragment) {
                                        // Reloads after the menu closes, so changes made from the
                                        // share menu show up in the grid.
                                        updateData();
                                    }
                                });
                            }
                        });
    }

    private void sort() {
        UMManager.getInstance().onEvent("DTL1", "DTL-04");
        // Opens the sort screen for this project; the new order is loaded by updateData on return.
        SortActivity.launchImgPro(ProjectActivity.this, mImgProjDaoEntity);
    }

    /**
     * 进入选择模式
     */
    private void enterSelectMode() {
        // Does nothing if select mode is already on (delete button visible). Otherwise it shows a
        // one-selected header, because the long-press path selects a cell right after, and a text
        // cancel button. It swaps the add button for delete and starts with the bottom bar
        // disabled through select0.
        UMManager.getInstance().onEvent("DTL1", "DTL-05");
        if (mCtoolbar != null && mBtnBottomDel.getVisibility() != View.VISIBLE) {
            mCtoolbar.setCenterTxt("已选中1张");
            mCtoolbar.setTvLeftTextviewBtn("取消");
            mBtnBottomDel.setVisibility(View.VISIBLE);
            mBtnMidTakePhoto.setVisibility(View.GONE);
            mAdapter.setSelectMode(true);
            select0();
        }
    }


    /**
     * 退出选择模式
     */
    private void quitSelectMode() {
        // Runs only while select mode is on. Setting the title again replaces the "n selected"
        // header.
        if (mCtoolbar != null && mBtnBottomDel.getVisibility() != View.GONE) {
            mCtoolbar.setTitle(mCtoolbar.getTitle());
            mCtoolbar.setShowBack();
            mBtnMidTakePhoto.setVisibility(View.VISIBLE);
            mBtnBottomDel.setVisibility(View.GONE);
            // The selection is cleared before select mode is turned off, and the bottom bar is
            // made touchable again for normal mode.
            mAdapter.clearSelectList();
            mAdapter.setSelectMode(false);
            mLayoutBottom.setTouchable(true);
            toggleSelectOperateView(1.0f, true);
        }
    }


    /**
     * With nothing selected the bottom bar ignores touches, so no action can run on an empty
     * selection.
     */
    private void select0() {
        mLayoutBottom.setTouchable(false);
        toggleSelectOperateView(0.5f, false);
    }

    /**
     * With at least one page selected the bottom bar accepts touches again.
     */
    private void selectMore() {
        mLayoutBottom.setTouchable(true);
        toggleSelectOperateView(1.0f, true);
    }

    private void toggleSelectOperateView(float alpha, boolean enable) {


    }

    /**
     * Gate for operations that read image files: true only when the adapter reports every selected
     * page finished; otherwise it shows the "operating" toast and returns false.
     */
    private boolean canOperate() {
        if (mAdapter.isSelectAllFinish()) {
            return true;
        } else {
            ToastUtils.showNormal(getString(R.string.operating));
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    private MidItemPopuWindow mOperatePopuWindiw;
    private MidItemPopuWindow mOcrPopuWindow;

    /**
     * Cancel from the loading pop-up mirrors the back-press path: it refreshes the grid and stops
     * the batch OCR. The null check covers a cancel arriving after onDestroy cleared the adapter.
     */
    @Override
    public void onLoadPopupCancle() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter.cancleScanALLOCR();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
