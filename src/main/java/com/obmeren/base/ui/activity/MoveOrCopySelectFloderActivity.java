/*
 * A folder picker for moving or copying a batch of image projects, opened by its own static
 * starter and nested one level deeper each time a child folder is chosen. Each screen shows the
 * destination folder's child folders in a header list, with that folder's projects below. The
 * project list is handed over through DataHolder, and the source and destination folders travel as
 * Serializable Intent extras. hasExists decides in initView whether Move is enabled. The Move and
 * Copy buttons run doIt, which writes the DAO changes on a background thread, then hides the
 * progress dialog and asks GKActivityManager to close screens of this class.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.ui.adapter.MainItemAdapter;
import com.obmeren.base.ui.adapter.MainItemFloderAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.DeviceUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;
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
 * 选择要移动的文件夹.
 */
public class MoveOrCopySelectFloderActivity extends BaseActivity implements View.OnClickListener, MainItemFloderAdapter.FloderClickListener {

    /**
     * The two folder keys are Intent extras; LISTDATA is the DataHolder key for the project list,
     * which is passed outside the Intent and taken back with getDataOnce in onCreate.
     */
    public static final String TAG_FLODER_SRC = "TAG_FLODER_SRC";
    public static final String TAG_FLODER_DEST = "TAG_FLODER_DEST";
    public static final String LISTDATA = "MoveOrCopySelectFloderActivity_listdata";

    private View mBtnBack;
    private TextView mTvTitle;
    private View mBtnNewFloder;
    private XRecyclerView mRecyclerList;
    /**
     * Folder whose contents this screen shows and into which projects are moved or copied; when
     * null, hasExists returns true, so Move stays disabled.
     */
    private FloderDaoEntity mDestFloderEntity;
    private View mHeader;
    private View mFloderListBottomLine;
    private MainItemFloderAdapter mFloderAdapter;
    private MainItemAdapter mImgAdapter;
    /**
     * Folder the projects come from; it is changed and saved only on a move, where the moved ids
     * are removed from its list.
     */
    private FloderDaoEntity mSrcFloderEntity;
    private View mLayoutEmpty;
    private TextView mTvCopy;
    private TextView mTvMove;
    /**
     * Projects being moved or copied; onCreate replaces null with an empty list, and toChildFloder
     * passes this same list to each deeper level.
     */
    private List<ImgProjDaoEntity> mProjList;
    private MaterialDialog mMaterialProgressDialog;
    private int mImgPadding;
    private int mImgItemWidth;
    private boolean isTabletDevice;

    /**
     * DataHolder receives a new ArrayList copy, so later changes to the caller's list do not alter
     * what the new screen reads.
     */
    public static void startMoveOrCopySelectFloderActivity(Activity context, List<ImgProjDaoEntity> list, FloderDaoEntity srcFloderEntity, FloderDaoEntity destFloderEntity) {
        Intent intent = new Intent(context, MoveOrCopySelectFloderActivity.class);
        intent.putExtra(TAG_FLODER_SRC, srcFloderEntity);
        intent.putExtra(TAG_FLODER_DEST, destFloderEntity);
        DataHolder.getInstance().setData(LISTDATA, new ArrayList<>(list));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectfloder);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        isTabletDevice = DeviceUtils.isTabletDevice(this);
        mSrcFloderEntity = (FloderDaoEntity) getIntent().getSerializableExtra(TAG_FLODER_SRC);
        mDestFloderEntity = (FloderDaoEntity) getIntent().getSerializableExtra(TAG_FLODER_DEST);
        // The list is read from DataHolder rather than from the Intent, so it must have been
        // stored by startMoveOrCopySelectFloderActivity just before this screen starts.
        mProjList = (List<ImgProjDaoEntity>) DataHolder.getInstance().getDataOnce(LISTDATA);
        if (mProjList == null) {
            mProjList = new ArrayList<>();
        }
        // initView runs before the source check, so finish() on a null source comes after the
        // views and adapters are built; onCreate still continues to the title line after finish().
        initView();
        if (mSrcFloderEntity == null) {
            finish();
        }
        mTvTitle.setText(getString(R.string.selectTargetFloder));
    }

    private void initView() {
        mBtnBack = findViewById(R.id.layout_selectfloderact_back);
        mBtnBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_selectfloderact_title);
        mBtnNewFloder = findViewById(R.id.layout_selectfloderact_newFloder);
        mBtnNewFloder.setOnClickListener(this);
        mLayoutEmpty = findViewById(R.id.layout_selectfloderact_empty);
        mTvCopy = (TextView) findViewById(R.id.tv_selectfloderact_copy);
        mTvCopy.setOnClickListener(this);
        mTvMove = (TextView) findViewById(R.id.tv_selectfloderact_move);
        mTvMove.setOnClickListener(this);
        initRecyclerView();
        // Both adapters exist only after initRecyclerView, so this check must follow it; the empty
        // layout shows only when there are no child folders and no projects.
        if ((mFloderAdapter.getItemCount() + mImgAdapter.getItemCount()) <= 0) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
        }

        // Move is allowed only when hasExists is false, i.e. the destination is not null, is not
        // the first project's current parent, and the DAO check finds no clash; Copy stays
        // clickable either way.
        canMoveHere = !hasExists(mDestFloderEntity);
        canMoveHere = !hasExists(mDestFloderEntity);
        mTvCopy.setClickable(true);

        // Enabled and disabled states differ in clickability, text colour and top icon; each
        // drawable needs explicit bounds because setCompoundDrawables does not size it.
        if (canMoveHere) { //可以移动到这里
            mTvMove.setClickable(true);
            mTvMove.setTextColor(ContextCompat.getColor(this, R.color.backgroundBlack33Color));
            Drawable topDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_move_move);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mTvMove.setCompoundDrawables(null, topDrawable, null, null);


        } else {//不可以移动到这里
            mTvMove.setClickable(false);
            mTvMove.setTextColor(ContextCompat.getColor(this, R.color.indexBottomMenuNormal));
            Drawable topDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_move_move_uncheck);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            mTvMove.setCompoundDrawables(null, topDrawable, null, null);
        }

    }

    /**
     * 初始化列表视图
     */
    private void initRecyclerView() {
        // Pull-to-refresh and load-more are off because the content is built once from the
        // destination folder in this method.
        mRecyclerList = findViewById(R.id.rv_selectfloderact_list);
        mRecyclerList.setPullRefreshEnabled(false);
        mRecyclerList.setLoadingMoreEnabled(false);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(layoutManager);
        mHeader = LayoutInflater.from(this).inflate(R.layout.header_mainact, null);
        // initHeader must run before the project list is filled, because it assigns
        // mFloderListBottomLine, which is hidden further down when the folder has no projects.
        initHeader(mHeader);
        mRecyclerList.addHeaderView(mHeader);
        // On a 1000 px screen a tablet gets padding (int)(100)/5 = 20 and width (1000 - 100) / 5 =
        // 180, while a phone gets padding 100/4 = 25 and width 300.
        if (isTabletDevice) {
            mImgPadding = (int) (SDAppLication.mScreenWidth * 0.1f) / 5;
            mImgItemWidth = (SDAppLication.mScreenWidth - mImgPadding * 5) / 5;
        } else {
            mImgPadding = (int) (SDAppLication.mScreenWidth * 0.1f) / 4;
            mImgItemWidth = (int) (SDAppLication.mScreenWidth * 0.3f);
        }

        mImgAdapter = new MainItemAdapter(this, mImgItemWidth, mImgPadding, layoutManager);
        mImgAdapter.setOperable(2);
        // The destination stores only project ids, so each one is resolved through the DAO before
        // the adapter gets the list.
        if (mDestFloderEntity != null && mDestFloderEntity.getImgProjList() != null) {
            List<ImgProjDaoEntity> list = new ArrayList<>();
            for (Long itemId : mDestFloderEntity.getImgProjList()) {
                ImgProjDaoEntity itemEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(itemId);
                list.add(itemEntity);
            }
            mImgAdapter.setList(list, null);
            if (list.size() <= 0) {
                mFloderListBottomLine.setVisibility(View.GONE);
            }
        }
        mRecyclerList.setAdapter(mImgAdapter);
    }

    /**
     * 初始化头部的文件夹列表
     */
    private void initHeader(View header) {
        RecyclerView floderRecyclerList = header.findViewById(R.id.ryv_listheader_floders);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        floderRecyclerList.setLayoutManager(linearLayoutManager);
        mFloderListBottomLine = header.findViewById(R.id.ryv_listheader_floders_bottomline);
        mFloderAdapter = new MainItemFloderAdapter(this, 3, 0, 0, false);
        mFloderAdapter.setOperable(false);
        mFloderAdapter.setItemClickListener(this);
        if (mDestFloderEntity != null) {
            ArrayList<FloderDaoEntity> list = new ArrayList<>();
            // Child folders are also stored as ids and resolved one by one; the divider under the
            // folder list is hidden when the destination has none.
            for (Long floderId : mDestFloderEntity.getChildFloderList()) {
                FloderDaoEntity entity = DaoDataOperateHelper.getInstance().querryFloderByID(floderId);
                list.add(entity);
            }
            mFloderAdapter.setList(list);
            if (list.size() <= 0) {
                mFloderListBottomLine.setVisibility(View.GONE);
            }
        }
        floderRecyclerList.setAdapter(mFloderAdapter);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.layout_selectfloderact_back) {
            finish();

        } else if (i == R.id.layout_selectfloderact_newFloder) {
            // Creates a child folder of the destination; only the positive-button callback acts,
            // reading the text field directly rather than using the input callback.
            MaterialDialogUtils.showInputDialog(this, getString(R.string.str_new_floder), "")
                    .input(getString(R.string.str_basemainlist_newFloderName), "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                        }
                    }).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Emptiness is checked on the raw text, while the duplicate-name check, create
                    // and save use the trimmed name.
                    String floderName = dialog.getInputEditText().getText().toString();
                    if (TextUtils.isEmpty(floderName)) {
                        ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameNotEmpty));
                    } else if (DaoDataOperateHelper.getInstance().hasSameNameFloder(mDestFloderEntity, floderName.trim())) {
                        ToastUtils.showNormal(getString(R.string.str_basemainlist_floderNameHaved));
                    } else {
                        String trimName = floderName.trim();
                        long time = System.currentTimeMillis();
                        // The new folder is created under the destination shown on screen, and
                        // both times are set to the same creation instant.
                        FloderDaoEntity entity = DaoDataOperateHelper.getInstance().createFloder(trimName, mDestFloderEntity.getId(), time, time);
                        // The new id is added to the destination's child list and the destination
                        // is saved, so the folder hierarchy stays linked in the database.
                        mDestFloderEntity.addFloderToList(entity);
                        DaoDataOperateHelper.getInstance().updateFloder(mDestFloderEntity);
                        mFloderAdapter.addNewFloder(entity);
                        if ((mFloderAdapter.getItemCount() + mImgAdapter.getItemCount()) <= 0) {
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutEmpty.setVisibility(View.GONE);
                        }
                        // After creating the folder the picker opens it at once as the next level,
                        // so the new folder becomes the destination there.
                        toChildFloder(entity);
                        dialog.dismiss();
                    }
                }
            }).show();

        } else if (i == R.id.layout_selectfloderact_back) {
            finish();

        } else if (i == R.id.layout_selectfloderact_newFloder) {

        } else if (i == R.id.tv_selectfloderact_move) {
            // Move only runs when canMoveHere is true; otherwise the tap does nothing.
            isCopy = false;
            if (canMoveHere) {
                doIt(isCopy);
            }

        } else if (i == R.id.tv_selectfloderact_copy) {
            // Copy always proceeds: directly when there is no clash, otherwise after a
            // confirmation dialog.
            isCopy = true;
            if (canMoveHere) {
                doIt(isCopy);
            } else {
                showDialog("当前有重名文件，是否继续");
            }

        }
    }


    /**
     * Stored in a field so the confirmation dialog's callback knows which operation was chosen; it
     * is set before showDialog is called.
     */
    private boolean isCopy;

    private void showDialog(String message) {
        MaterialDialogUtils.showBasicDialog(this, null, message)
                .positiveText(getString(R.string.str_crop_ok))
                .negativeText(getString(R.string.cancle))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        doIt(isCopy);
                    }
                }).show();
    }


    @Override
    public void floderItemClick(int position, FloderDaoEntity floderEntity) {
        // Choosing a child folder opens another instance of this screen with that folder as
        // destination; the current screen stays on the back stack.
        toChildFloder(floderEntity);

    }

    private void toChildFloder(FloderDaoEntity floderEntity) {
        // The same project list and source folder are passed down, so only the destination changes
        // from one level to the next.
        startMoveOrCopySelectFloderActivity(this, mProjList, mSrcFloderEntity, floderEntity);
    }

    @Override
    protected void onDestroy() {
        // Views are handed to ViewNullUtils and each adapter gets onDestroy before its field is
        // cleared, before the base class is torn down.
        ViewNullUtils.nullView(mTvTitle);
        ViewNullUtils.nullView(mBtnNewFloder);
        ViewNullUtils.nullView(mRecyclerList);
        ViewNullUtils.nullView(mHeader);
        if (mFloderAdapter != null) {
            mFloderAdapter.onDestroy();
            mFloderAdapter = null;
        }
        if (mImgAdapter != null) {
            mImgAdapter.onDestroy();
            mImgAdapter = null;
        }
        mSrcFloderEntity = null;
        ViewNullUtils.nullView(mLayoutEmpty);
        ViewNullUtils.nullView(mTvCopy);
        ViewNullUtils.nullView(mTvMove);
        super.onDestroy();
    }

    /**
     * 当前位置是否可以移动到这里
     */
    private boolean canMoveHere;

    /**
     * 想要移动到的地方是否有重名文件
     */
    public boolean hasExists(FloderDaoEntity destFloderEntity) {
        // Result is true for a null destination or an empty project list, false when the
        // destination has no project list, and true when the destination is the first project's
        // current parent; otherwise it is whatever ishaveSave returns for that first project. Only
        // the first project is examined.
        boolean result;
        if (destFloderEntity == null) {
            result = true;
        } else {
            if (destFloderEntity.getImgProjList() == null) {
                result = false;
            } else {
                if (mProjList != null && mProjList.size() > 0) {
                    long id = mProjList.get(0).getParentFloderId();
                    if (destFloderEntity.getId()==id){
                        result=true;
                    }else {
                        result =DaoDataOperateHelper.getInstance().ishaveSave(destFloderEntity,mProjList.get(0));
                    }
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * The progress dialog is built once and reused, and its title is updated on every call; it
     * cannot be cancelled, so it stays until the background work reports back.
     */
    public void doIt(boolean isCopy) {
        String title = "";
        if (isCopy) {
            title = "正在复制...";
        } else {
            title = "正在移动...";
        }
        if (mMaterialProgressDialog == null) {
            mMaterialProgressDialog = MaterialDialogUtils
                    .showIndeterminateProgressDialog(this, title, true)
                    .autoDismiss(false).cancelable(false).build();
        }
        if (mMaterialProgressDialog != null) {
            mMaterialProgressDialog.setTitle(title);
            mMaterialProgressDialog.show();
        }
        // The DAO work runs on a new thread, and the single emitted value only signals completion
        // to the main-thread consumer.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                // Copy hands each project to copyImgProjDaoEntity with the destination and then
                // saves the destination folder; the source folder is not touched.
                if (isCopy) {
                    for (ImgProjDaoEntity projEntity : mProjList) {
                        LogUtils.e("1111", "img:" + projEntity.getTitle());
                        DaoDataOperateHelper.getInstance().copyImgProjDaoEntity(mDestFloderEntity, projEntity);
                    }
                    DaoDataOperateHelper.getInstance().updateFloder(mDestFloderEntity);
                } else {
                    //移动
                    for (ImgProjDaoEntity projEntity : mProjList) {
                        // For a move, each project is added to the destination's list and its
                        // parent id is rewritten and saved.
                        mDestFloderEntity.addProjToList(projEntity);
                        projEntity.setParentFloderId(mDestFloderEntity.getId());
                        DaoDataOperateHelper.getInstance().updateImgProj(projEntity);//设置新父级id
                    }

                    // The moved projects are then removed from the source's list, and both folders
                    // are saved afterwards so the two lists agree.
                    for (ImgProjDaoEntity entity : mProjList) {
                        mSrcFloderEntity.removeProjFromList(entity);//从旧父级移除
                    }
                    DaoDataOperateHelper.getInstance().updateFloder(mDestFloderEntity);
                    DaoDataOperateHelper.getInstance().updateFloder(mSrcFloderEntity);
                }
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        MaterialDialogUtils.hideDialog(mMaterialProgressDialog);
                        // Closing by class rather than calling finish() is meant to leave every
                        // nested picker level once the work is done.
                        GKActivityManager.getInstance().closeActivity(MoveOrCopySelectFloderActivity.class);
                    }
                });

    }
}
