/*
 * Recycle-bin screen: lists recycled ImgDaoEntity items in a RecyclerAdapter. The toolbar's two
 * text buttons act on every item when nothing is selected, or on the selection otherwise. The
 * first restores by moving items to the main folder through MoveOrCopySelectImgProjActivity, and
 * the second permanently deletes after a confirm dialog. Three RxBus subscriptions react to
 * selection changes, move results and user-info refreshes. reLoadView keeps the button labels in
 * step with the list and selection, and every subscription is disposed in onDestroy.
 */
package com.obmeren.base.ui.activity.recycler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.RecyclerHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.model.RxHolder.RxImgMoveCopyHolder;
import com.obmeren.base.model.RxHolder.RxRecyclerListSelectHolder;
import com.obmeren.base.ui.activity.MoveOrCopySelectImgProjActivity;
import com.obmeren.base.ui.adapter.RecyclerAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.toolbar.CommonToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecyclerActivity extends BaseActivity implements View.OnClickListener {

    private CommonToolBar mToolbar;
    private RecyclerView mRvList;
    private RecyclerAdapter mRecyclerAdapter;
    private TextView mTvTips;
    /**
     * Loaded once in initView; onResume only relabels the toolbar and does not reload this list.
     */
    private List<ImgDaoEntity> mList;
    private Disposable mDisposable_movecopy;
    /**
     * Starts false, so a move result that arrives before any restore removes only the selected
     * items.
     */
    private boolean isRestoreAll;
    private Disposable mDisposable_refreshUser;
    private Disposable mDisposable_selectState;

    public static void launchRecyclerActivity(Activity activity) {
        Intent intent = new Intent(activity, RecyclerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        initView();
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarView(R.id.statusView)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();

        // Subscribed after initView, so the adapter and toolbar already exist when events arrive.
        // Both branches relabel, so any selection event refreshes the buttons.
        mDisposable_selectState = RxBus.singleton().toObservable(RxRecyclerListSelectHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxRecyclerListSelectHolder>() {
                    @Override
                    public void accept(RxRecyclerListSelectHolder rxImgSelectStateChange) throws Exception {
                        if (rxImgSelectStateChange.type == 0) {
                            reLoadView();
                        } else {
                            reLoadView();
                        }
                    }
                });
        // A result of type 0 first removes the restored items from the adapter; every result type
        // then relabels the buttons.
        mDisposable_movecopy = RxBus.singleton().toObservable(RxImgMoveCopyHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxImgMoveCopyHolder>() {
                    @Override
                    public void accept(RxImgMoveCopyHolder copyHolder) throws Exception {
                        if (copyHolder.type == 0) {
                            // isRestoreAll is set in the restore-all path and cleared when only a
                            // selection is restored.
                            if (isRestoreAll) {
                                mRecyclerAdapter.clear(false, false);
                            } else {
                                mRecyclerAdapter.delSelectFromRecycler(false, false);
                            }
                        }
                        reLoadView();
                    }
                });
        // Receives every String posted on the bus, but only "Refresh_UserInfo" updates the VIP
        // tip.
        mDisposable_refreshUser = RxBus.singleton().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String msg) throws Exception {
                        if (msg.equals("Refresh_UserInfo")) {
                            initTips();
                        }
                    }
                });
        // Sets the initial labels; onResume runs reLoadView again afterwards.
        reLoadView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reLoadView();
    }

    private void initView() {
        mToolbar = (CommonToolBar) findViewById(R.id.toolbar);
        mToolbar.setTitle("回收站");
        mToolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int type) {
                switch (type) {
                    case CommonToolBar.BACK:
                        finish();
                        break;
                    case CommonToolBar.TEXTBTN:
                        // Does nothing on an empty list; the labels are blank then anyway.
                        if (mRecyclerAdapter.getItemCount() > 0) {
                            if (mRecyclerAdapter.getSelectList().size() <= 0) {
                                // Passes a copy of the adapter's list, with the main folder as the
                                // move target. isRestoreAll records that everything was sent, for
                                // the move-result subscriber.
                                MoveOrCopySelectImgProjActivity.startMoveOrCopySelectImgProjActivity(RecyclerActivity.this,  MoveOrCopySelectImgProjActivity.MOVE,new ArrayList<>(mRecyclerAdapter.getList()), null, DaoDataOperateHelper.getInstance().getMainFloder());
                                isRestoreAll = true;
                            } else {
                                MoveOrCopySelectImgProjActivity.startMoveOrCopySelectImgProjActivity(RecyclerActivity.this,  MoveOrCopySelectImgProjActivity.MOVE,new ArrayList<>(mRecyclerAdapter.getSelectList()), null, DaoDataOperateHelper.getInstance().getMainFloder());
                                isRestoreAll = false;
                            }
                        }
                        break;
                    case CommonToolBar.TEXTBTN2:
                        if (mRecyclerAdapter.getItemCount() > 0) {
                            if (mRecyclerAdapter.getSelectList().size() <= 0) {
                                MaterialDialogUtils.showBasicDialog(RecyclerActivity.this, "提示", "从回收站删除后无法恢复，是否清空")
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {

                                                // Confirming removes every item with both flags
                                                // true; the move-result path calls the same method
                                                // with both flags false.
                                                mRecyclerAdapter.clear(true, true);
                                            }
                                        })
                                        .show();
                            } else {
                                MaterialDialogUtils.showBasicDialog(RecyclerActivity.this, "提示", "从回收站删除后无法恢复，是否删除")
                                        .positiveText("确定")
                                        .negativeText("取消")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                // Confirming removes only the selected items, with
                                                // the same flags as the clear-all path.
                                                mRecyclerAdapter.delSelectFromRecycler(true, true);
                                            }
                                        })
                                        .show();
                            }
                        }
                        break;
                }
            }
        });
        mRvList = (RecyclerView) findViewById(R.id.rv_recycler_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls back after its data changes so the button labels follow the new count
        // and selection.
        mRecyclerAdapter = new RecyclerAdapter(new RecyclerAdapter.NotifyDataChangedListener() {
            @Override
            public void dataChanged() {
                reLoadView();
            }
        });
        mRvList.setAdapter(mRecyclerAdapter);
        mList = RecyclerHelper.getRecyclerList();
        mRecyclerAdapter.setList(mList);
        mTvTips = (TextView) findViewById(R.id.tv_recycler_tips);
        mTvTips.setOnClickListener(this);
        initTips();
    }

    private void initTips() {
        if (mTvTips != null) {
            // The tip depends on VIP state; the non-VIP text invites a tap, which onClick handles.
            if (UserInfoController.getInstance().isVip()) {
                mTvTips.setText("Tips:VIP用户回收站中的文档将会保存三个月");
            } else {
                mTvTips.setText("Tips:普通会员回收站中的文档只会保存七天\n（点击开通）");
            }
        }
    }

    private void reLoadView() {
        // Returns early while the adapter is still null, so an early call does not reach a null
        // toolbar or adapter.
        if (mRecyclerAdapter == null) {
            return;
        }
        // An empty list blanks both buttons. With no selection they read restore-all and clear;
        // with a selection they read restore-selected and delete-selected.
        if (mRecyclerAdapter.getItemCount() > 0) {
            if (mRecyclerAdapter.getSelectList().size() <= 0) {
                mToolbar.setRightMoreText("恢复全部");
                mToolbar.setRightMoreText2("清空");
            } else {
                mToolbar.setRightMoreText("恢复选中");
                mToolbar.setRightMoreText2("删除选中");
            }

        } else {
            mToolbar.setRightMoreText("");
            mToolbar.setRightMoreText2("");
        }
    }

    @Override
    protected synchronized void onDestroy() {
        // Each subscription is disposed and nulled before the activity goes, so bus events stop
        // touching its views.
        if (mDisposable_selectState != null) {
            mDisposable_selectState.dispose();
            mDisposable_selectState = null;
        }
        if (mDisposable_movecopy != null) {
            mDisposable_movecopy.dispose();
            mDisposable_movecopy = null;
        }
        if (mDisposable_refreshUser != null) {
            mDisposable_refreshUser.dispose();
            mDisposable_refreshUser = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_recycler_tips) {
            // Reports the tap, then opens the VIP detail page with the recycle bin as the source
            // label.
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_my_page", "recycle_vip_click");
            VipManager.INSTANCE.showVipDetail(VipPageType.other, "回收站");
        }
    }
}
