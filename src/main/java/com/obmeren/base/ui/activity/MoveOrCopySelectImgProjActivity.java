/*
 * A screen that picks the image project in a folder that a batch of images is copied or moved
 * into, and lets the user step down into subfolders to pick one there. The caller passes the
 * source project and the folder by Intent and the image list through DataHolder, and onCreate
 * reads the three back before building the views. The folder's subfolders fill a header list, and
 * its projects fill the main list. Tapping a project or the create button sets
 * mSelectImgProjDaoEntity or createAndOperate, and confirming the dialog runs doit, which writes
 * the images on a worker thread and then posts an RxBus event.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.model.RxHolder.RxImgMoveCopyHolder;
import com.obmeren.base.ui.adapter.MainItemAdapter;
import com.obmeren.base.ui.adapter.MainItemFloderAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.xrecyclerview.XRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the two buttons, for subfolder taps from
 * MainItemFloderAdapter and for project taps from MainItemAdapter.
 */
public class MoveOrCopySelectImgProjActivity extends BaseActivity implements View.OnClickListener, MainItemFloderAdapter.FloderClickListener, MainItemAdapter.ItemClickListener {

    /**
     * Key under which the caller stores the image list in DataHolder; onCreate reads it back with
     * getDataOnce.
     */
    public static final String LISTDATA = "MoveOrCopySelectImgProjActivity_listdata";
    /**
     * COPY and MOVE are the two values of the TAG_TYPE extra; onCreate falls back to COPY when the
     * extra is absent.
     */
    public static final int COPY = 1000;
    public static final int MOVE = 1001;
    public static final String TAG_TYPE = "TAG_TYPE";

    public static final String TAG_FLODER_SRC = "TAG_FLODER_SRC";
    public static final String TAG_FLODER_DEST = "TAG_FLODER_DEST";

    private View mBtnBack;
    private View mBtnCreateNew;
    private XRecyclerView mRecyclerList;
    private TextView mTvTitle;
    private int mType;

    private int mImgItemWidth;
    private int mImgPadding;
    private MainItemFloderAdapter mFloderAdapter;
    private View mFloderListBottomLine;
    private MainItemAdapter mImgAdapter;

    /**
     * Target project for doit, set by a list tap or created in the positive dialog callback; doit
     * dereferences it, so the callback calls doit only when it is not null.
     */
    private ImgProjDaoEntity mSelectImgProjDaoEntity;

    /**
     * When set, the images are copied from this project and, on a move, removed from it; when
     * null, each image is inserted as a fresh row with no source cleanup.
     */
    private ImgProjDaoEntity mSrcImgProjEntity;
    private FloderDaoEntity mDestFloderEntity;
    /**
     * Shared with the worker thread in doit and passed on unchanged to any subfolder screen; never
     * null after onCreate.
     */
    private List<ImgDaoEntity> mImgList;

    private MaterialDialog mMaterialProgressDialog;
    /**
     * True when the confirm dialog was opened by the create button, so its positive action first
     * builds a new project instead of using a tapped one.
     */
    private boolean createAndOperate = false;
    private View mHeader;

    /**
     * Starts a picker for one folder; it is called again from floderItemClick to go one level
     * deeper. The list is put into DataHolder because only the two entities travel as Serializable
     * extras.
     */
    public static void startMoveOrCopySelectImgProjActivity(Activity activity, int type, List<ImgDaoEntity> data, ImgProjDaoEntity mSrcImgProjEntity, FloderDaoEntity floderEntity) {
        Intent intent = new Intent(activity, MoveOrCopySelectImgProjActivity.class);
        intent.putExtra(TAG_FLODER_SRC, mSrcImgProjEntity);
        intent.putExtra(TAG_FLODER_DEST, floderEntity);
        DataHolder.getInstance().setData(LISTDATA, data);
        intent.putExtra(TAG_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectimgproj);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // mDestFloderEntity must be read before initView, because initHeader uses it to list the
        // subfolders.
        mSrcImgProjEntity = (ImgProjDaoEntity) getIntent().getSerializableExtra(TAG_FLODER_SRC);
        mDestFloderEntity = (FloderDaoEntity) getIntent().getSerializableExtra(TAG_FLODER_DEST);
        // getDataOnce is expected to hand the list over a single time, which is why
        // floderItemClick stores it again for each nested screen.
        mImgList = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce(LISTDATA);
        if (mImgList == null) {
            mImgList = new ArrayList<>();
        }
        mType = getIntent().getIntExtra(TAG_TYPE, COPY);

        initView();
        // With no destination folder, both lists stay empty and only the create and back buttons
        // do anything.
        if(mDestFloderEntity != null){
            if(mDestFloderEntity.getImgProjList() != null){
                List<ImgProjDaoEntity> dataList = new ArrayList<>();
                // With a source project, IDs are resolved one by one so that hasExists can drop
                // the source project and IDs that do not resolve; without one, every child project
                // is loaded in a single query.
                if(mSrcImgProjEntity != null){
                    for (Long id : mDestFloderEntity.getImgProjList()) {
                        ImgProjDaoEntity projDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(id);
                        boolean exists = hasExists(projDaoEntity);
                        if(exists == false){
                            dataList.add(projDaoEntity);
                        }
                    }
                }else{
                    List<ImgProjDaoEntity> tempL = DaoDataOperateHelper.getInstance().querryChildImgProj(mDestFloderEntity, false);
                    dataList.addAll(tempL);
                }

                mImgAdapter.setList(dataList, null);
                // An empty project list also hides the line under the subfolder list, since
                // nothing follows it.
                if(dataList.size() <= 0){
                    mFloderListBottomLine.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initView() {
        mBtnBack = findViewById(R.id.layout_selectimgprojact_back);
        mBtnBack.setOnClickListener(this);
        mBtnCreateNew = findViewById(R.id.layout_selectimgprojact_newFloder);
        mBtnCreateNew.setOnClickListener(this);
        initRecyclerView();
    }

    /**
     * Paging and pull-to-refresh are turned off because the whole list is loaded at once in
     * onCreate.
     */
    private void initRecyclerView() {
        mRecyclerList = (XRecyclerView) findViewById(R.id.rv_selectimgprojact_list);
        mRecyclerList.setPullRefreshEnabled(false);
        mRecyclerList.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(linearLayoutManager);

        // The subfolder list sits in a header view inside the same XRecyclerView, so it scrolls
        // together with the projects.
        mHeader = LayoutInflater.from(this).inflate(R.layout.header_mainact, null);
        initHeader(mHeader);
        mRecyclerList.addHeaderView(mHeader);

        // Padding is 2.5 percent of the screen and each item 30 percent; on a 1000 px screen that
        // gives 25 px and 300 px, and three items plus four gaps add up to exactly 1000 px.
        mImgPadding = (int) (SDAppLication.mScreenWidth * 0.1f) / 4;
        mImgItemWidth = (int) (SDAppLication.mScreenWidth * 0.3f);
        mImgAdapter = new MainItemAdapter(this, mImgItemWidth, mImgPadding, linearLayoutManager);
        mImgAdapter.setOperable(3);
        mImgAdapter.setItemClickListener(this);
        mRecyclerList.setAdapter(mImgAdapter);
    }

    /**
     * Resolves each child folder ID of the destination into an entity for the header adapter, and
     * hides the divider when there are none.
     */
    private void initHeader(View mHeader) {
        RecyclerView mRytFloder = (RecyclerView) mHeader.findViewById(R.id.ryv_listheader_floders);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRytFloder.setLayoutManager(layoutManager);

        //文件夹列表下方的分界线
        mFloderListBottomLine = mHeader.findViewById(R.id.ryv_listheader_floders_bottomline);
        mFloderAdapter = new MainItemFloderAdapter(this, 3, 0, 0, false);
        mFloderAdapter.setOperable(false);
        mFloderAdapter.setItemClickListener(this);

        if(mDestFloderEntity != null){
            ArrayList<FloderDaoEntity> list = new ArrayList<>();
            List<Long> floderList = mDestFloderEntity.getChildFloderList();
            // A null entity from the query is still added to the list as it is.
            for (Long id : floderList) {
                FloderDaoEntity entity = DaoDataOperateHelper.getInstance().querryFloderByID(id);
                list.add(entity);
            }
            mFloderAdapter.setList(list);
            if(list.size() <= 0){
                mFloderListBottomLine.setVisibility(View.GONE);
            }
        }

        mRytFloder.setAdapter(mFloderAdapter);
    }

    @Override
    public void onClick(View v) {
        // The create button does not make a project yet; it only sets the flag and asks for
        // confirmation, so the project is created in the dialog's positive callback.
        int i = v.getId();
        if (i == R.id.layout_selectimgprojact_back) {
            finish();
        } else if (i == R.id.layout_selectimgprojact_newFloder) {
            createAndOperate = true;
            showDialog(getString(R.string.createImgProj) + "，" + (mType == COPY ? getString(R.string.copy) : getString(R.string.move)) + getString(R.string.toHere));

        }
    }

    /**
     * Clears createAndOperate so that a tap after an earlier create-button dialog uses the tapped
     * project rather than making another new one.
     */
    @Override
    public void itemClick(View view, ImgProjDaoEntity projDaoEntity) {
        //项目选择
        createAndOperate = false;
        mSelectImgProjDaoEntity = projDaoEntity;
        showDialog((mType == COPY ? getString(R.string.copy) : getString(R.string.move)) + getString(R.string.toHere));
    }

    /**
     * One dialog serves both paths: its positive button finishes the pending copy or move, and its
     * neutral button closes it to ask for a new subfolder name.
     */
    private void showDialog(String content) {
        MaterialDialogUtils.showBasicDialog(this, "提示", content)
                .positiveText("确定")
                .negativeText("取消")
                .neutralText("新建文件夹")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The new project is linked into the destination folder and the folder is
                        // saved before doit runs, so the images have a saved parent to point at.
                        if(createAndOperate){
                            //创建新项目
                            long currentTimeMillis = System.currentTimeMillis();
                            mSelectImgProjDaoEntity = DataTreeController.getInstance().createProjDaoEntity(mDestFloderEntity, NameUtils.createProjectName(), "");
                            mDestFloderEntity.addProjToList(mSelectImgProjDaoEntity);
                            DaoDataOperateHelper.getInstance().updateFloder(mDestFloderEntity);
                        }
                        //项目选择
                        if(mSelectImgProjDaoEntity != null){
                            // doit shows the progress dialog and then starts the background work.
                            doit();
                        }
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        // The input callback is empty; the text is read from the edit field when
                        // the positive button is pressed.
                        MaterialDialogUtils.showInputDialog(MoveOrCopySelectImgProjActivity.this, getString(R.string.str_new_floder), "")
                                .input(getString(R.string.str_basemainlist_newFloderName), "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull final MaterialDialog dialog, CharSequence input) {

                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        String temp = dialog.getInputEditText().getText().toString();
                                        // An empty name or a name already used in this folder
                                        // shows a toast and returns early, before the folder is
                                        // created.
                                        if (TextUtils.isEmpty(temp)) {
                                            ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameNotEmpty));
                                            return;
                                        }

                                        // The duplicate check and the stored name both use the
                                        // trimmed text, so "a" and " a " count as the same name.
                                        boolean hasSameNameFloder = DaoDataOperateHelper.getInstance().hasSameNameFloder(mDestFloderEntity, temp.trim());
                                        if (hasSameNameFloder) {
                                            ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameHaved));
                                            return;
                                        }
                                        String name = temp.trim();
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // The parent ID and both timestamps come from the
                                        // destination folder and one clock reading, so creation
                                        // and update times are equal.
                                        FloderDaoEntity entity = DaoDataOperateHelper.getInstance().createFloder(name, mDestFloderEntity.getId(), currentTimeMillis, currentTimeMillis);
                                        mDestFloderEntity.addFloderToList(entity);
                                        DaoDataOperateHelper.getInstance().updateFloder(mDestFloderEntity);
                                        // Adding the folder to the adapter shows it at once
                                        // without reloading the header list.
                                        mFloderAdapter.addNewFloder(entity);
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                })
                .show();

    }

    /**
     * Runs the database work off the main thread and closes the picker when it is done; it expects
     * mSelectImgProjDaoEntity to be set.
     */
    private void doit() {

        String title = "";
        if (mType == COPY){
            title = "正在复制...";
        } else {
            title = "正在移动...";
        }

        // The progress dialog is built once and reused, and only its title changes, so a second
        // run does not create a second dialog.
        if(mMaterialProgressDialog == null){
            mMaterialProgressDialog = MaterialDialogUtils.showIndeterminateProgressDialog(this, title, true)
                    .autoDismiss(false)
                    .cancelable(false)
                    .build();

        }
        if(mMaterialProgressDialog != null){
            mMaterialProgressDialog.setTitle(title);
            mMaterialProgressDialog.show();
        }

        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Each image gets a new row under the target project: with a source project
                // through copyImgDaoEntity, and otherwise by clearing its ID so that createImg
                // stores it as new.
                for (ImgDaoEntity entity : mImgList) {
                    LogUtils.e("1111", "name:" + entity.getName());
                    if(mSrcImgProjEntity != null){
                        ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().copyImgDaoEntity(mSelectImgProjDaoEntity.getId(), entity);
                        //将新的图片添加列表中去
                        mSelectImgProjDaoEntity.addImgToList(imgDaoEntity);
                    }else{
                        //生成新的图片Id
                        entity.setId(null);
                        // This changes the caller's own entity objects, which are the same objects
                        // held in mImgList.
                        entity.setParentProjId(mSelectImgProjDaoEntity.getId());
                        ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().createImg(entity);
                        //将新的图片添加列表中去
                        mSelectImgProjDaoEntity.addImgToList(imgDaoEntity);
                    }
                }
                // The target is saved once after the loop, with all new images and a fresh update
                // time.
                long currentTimeMillis = System.currentTimeMillis();
                mSelectImgProjDaoEntity.setUpdateDate(currentTimeMillis);
                DaoDataOperateHelper.getInstance().updateImgProj(mSelectImgProjDaoEntity);

                // Only a move with a known source project removes anything; a copy leaves the
                // source untouched.
                if (mType == MOVE){
                    //移除原数据中已移动的数据
                    if(mSrcImgProjEntity != null){
                        for (ImgDaoEntity entity : mImgList) {
                            mSrcImgProjEntity.removeImgFromList(entity);
                        }
                        DaoDataOperateHelper.getInstance().updateImgProj(mSrcImgProjEntity);
                        //如果原数据没有图片，就删除该项目
                        if(mSrcImgProjEntity.getImgList().size() <= 0){
                            // When the move empties the source project, it is unlinked from its
                            // parent folder and that folder is saved before the project itself is
                            // deleted.
                            FloderDaoEntity srcFloderEntity
                                    = DaoDataOperateHelper.getInstance().querryFloderByID(mSrcImgProjEntity.getParentFloderId());
                            srcFloderEntity.removeProjFromList(mSrcImgProjEntity);
                            DaoDataOperateHelper.getInstance().updateFloder(srcFloderEntity);
                            DaoDataOperateHelper.getInstance().delImgProj(mSrcImgProjEntity);
                        }
                    }
                } else {

                }
                // One value is emitted and onComplete is never called; the consumer only needs the
                // single signal.
                emitter.onNext(1);
            }
        });
        // Runs on the main thread after the database work: it hides the progress dialog, tells
        // subscribers through RxBus that a move or copy finished, and closes the picker.
        Consumer consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer v) throws Exception {
                MaterialDialogUtils.hideDialog(mMaterialProgressDialog);
                RxBus.singleton().post(new RxImgMoveCopyHolder(0));
                // The class is passed rather than this instance, so GKActivityManager decides
                // which open picker screens are closed.
                GKActivityManager.getInstance().closeActivity(MoveOrCopySelectImgProjActivity.class);
            }
        };
        // The subscribe callback runs on a new thread and the consumer on the main thread, so all
        // dialog and view changes stay on the UI thread.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Opens another picker one folder deeper with the same type, images and source, so the user
     * can go down any number of levels.
     */
    @Override
    public void floderItemClick(int position, FloderDaoEntity daoEntity) {
        MoveOrCopySelectImgProjActivity.startMoveOrCopySelectImgProjActivity(this, mType, mImgList, mSrcImgProjEntity, daoEntity);
    }

    /**
     * Both adapters are destroyed and cleared before super.onDestroy.
     */
    @Override
    protected void onDestroy() {

        ViewNullUtils.nullView(mTvTitle);
        ViewNullUtils.nullView(mRecyclerList);
        ViewNullUtils.nullView(mHeader);

        if(mFloderAdapter != null){
            mFloderAdapter.onDestroy();
            mFloderAdapter = null;
        }

        if(mImgAdapter != null){
            mImgAdapter.onDestroy();
            mImgAdapter = null;
        }

        super.onDestroy();
    }

    /**
     * 判断数据是否已经存在当前项目中
     */
    public boolean hasExists(ImgProjDaoEntity projDaoEntity) {
        // Returning true removes the project from the list, so a project ID that does not resolve
        // is never shown.
        if (projDaoEntity == null){
            return true;
        }
        try {
            // A project with no image list is always kept, before its ID is checked.
            if(projDaoEntity.getImgList() == null){
                return false;
            }
            // With no images to place, every project is treated as existing, so the list ends up
            // empty.
            if(mImgList == null || mImgList.size() <= 0){
                return true;
            }
            // The first image's parent ID stands for the source project; the whole batch is
            // assumed to come from one project.
            ImgDaoEntity entity = mImgList.get(0);
            long id = entity.getParentProjId();
            // For example, if image 0 has parent 12, project 12 is dropped from the list and every
            // other project stays.
            if(projDaoEntity.getId() == id){
                return true;
            }
        } catch (Exception e){
            // Any exception in the checks keeps the project in the list rather than hiding it.
            return false;
        }
        return false;
    }
}
