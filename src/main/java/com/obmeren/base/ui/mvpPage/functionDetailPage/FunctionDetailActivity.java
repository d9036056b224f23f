/*
 * Shows the tool that WorkflowController holds and lets the user start it. A launch from a pinned
 * shortcut first registers that shortcut's tool, and only then are the overseer and its AppItem
 * read; the title, background, icon and description all come from that item. The tip view and the
 * four start buttons are handed to the overseer to set up, and their clicks go to the presenter or
 * the overseer. The presenter sends history data back through setData to both tab fragments.
 * refreshUserData runs the overseer's limit setup on the tip view again.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.AppOverseerImpl;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.historyFragment.HistoryFragment;
import com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.materialFragment.MaterialFragment;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.toolbar.CommonToolBar;

import java.util.List;

/**
 * Landing page of one tool, the overseer registered in WorkflowController: its description and
 * VIP/ad tips, the ways to start it (from documents, from the album, from the camera), a desktop
 * shortcut, and its history and material tabs.
 */
public class FunctionDetailActivity extends MvpBaseActivity<FunctionDetailPresenter> implements FunctionDetailView,
        View.OnClickListener, FunctionDetailVipTipView.FunctionDetailVipTipClickListener {

    /**
     * Kept so refreshUserData can run the overseer's limit setup on the same view again.
     */
    private FunctionDetailVipTipView mVipTipView;
    private TextView tvHistory;
    private TextView tvMaterial;
    /**
     * The two tab fragments share one container; showTab keeps exactly one of them visible.
     */
    private HistoryFragment mHistoryFragment;
    private MaterialFragment mMaterialFragment;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, FunctionDetailActivity.class));
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_functiondetail;
    }

    @Override
    protected FunctionDetailPresenter createPresenter() {
        return new FunctionDetailPresenter(this, getLifecycle());
    }

    @Override
    protected void initView() {
        super.initView();
        // A pinned shortcut names its tool in the action (FunctionDetailPresenter.onShortcut).
        String typeStr = getIntent().getAction();
        // A launch through launch() carries no action, and a launcher-style start carries
        // ACTION_MAIN; neither names a tool, so the tool already held by WorkflowController is
        // used.
        if (!TextUtils.isEmpty(typeStr) && !Intent.ACTION_MAIN.equals(typeStr)) {
            AppItem shortcutItem = AppItemCreator.fliterAppItem(typeStr);
            WorkflowController.getInstance().registerAppItem(shortcutItem);
            WorkflowController.getInstance().setSourceItem(shortcutItem);
        }
        // Read after the shortcut branch, so that a shortcut launch shows the tool it named rather
        // than one registered earlier.
        AppOverseerImpl overseer = WorkflowController.getInstance().getAppOverseer();
        AppItem appItem = overseer.getAppItem();

        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(appItem.title);
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int type) {
                if (type == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        // A value of 0 means no resource, and the layout's own background and icon are kept.
        if (appItem.bgDetailColor != 0) {
            findViewById(R.id.ll_functiondetail_bg).setBackgroundResource(appItem.bgDetailColor);
        }
        if (appItem.iconRes != 0) {
            ((ImageView) findViewById(R.id.iv_functiondetail_icon)).setImageResource(appItem.iconRes);
        }
        ((TextView) findViewById(R.id.tv_functiondetail_desc)).setText(appItem.desc);

        mVipTipView = findViewById(R.id.fdvtv_functiondetail_tip);
        mVipTipView.setFunctionDetailVipTipClickListener(this);
        overseer.initLimitView(mVipTipView);

        OperateItemView oivDao = findViewById(R.id.oiv_functiondetail_dao);
        OperateItemView oivAblum = findViewById(R.id.oiv_functiondetail_ablum);
        OperateItemView oivShortcut = findViewById(R.id.oiv_functiondetail_shortcut);
        OperateItemView oivCamera = findViewById(R.id.oiv_functiondetail_camera);
        oivDao.setOnClickListener(this);
        oivAblum.setOnClickListener(this);
        oivShortcut.setOnClickListener(this);
        oivCamera.setOnClickListener(this);
        // Pinned shortcuts came with Android 8.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Hidden before the buttons are handed to the overseer.
            oivShortcut.setVisibility(View.GONE);
        }
        // The overseer receives all four buttons, the hidden shortcut button included.
        overseer.initOperateView(oivDao, oivAblum, oivShortcut, oivCamera);

        tvHistory = findViewById(R.id.tv_functiondetail_history);
        tvMaterial = findViewById(R.id.tv_functiondetail_material);
        tvHistory.setOnClickListener(this);
        tvMaterial.setOnClickListener(this);
        // When the activity is recreated, the fragment manager has already put back the tagged
        // fragments. Reusing them avoids adding a second pair on top of the first in the
        // container.
        Fragment restoredHistory = getSupportFragmentManager().findFragmentByTag("history");
        Fragment restoredMaterial = getSupportFragmentManager().findFragmentByTag("material");
        if (restoredHistory instanceof HistoryFragment && restoredMaterial instanceof MaterialFragment) {
            mHistoryFragment = (HistoryFragment) restoredHistory;
            mMaterialFragment = (MaterialFragment) restoredMaterial;
        } else {
            mHistoryFragment = new HistoryFragment();
            mMaterialFragment = new MaterialFragment();
            // commitNow attaches both fragments at once, so the hide and show in showTab, which
            // follow right away, act on added fragments.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_functiondetail_container, mHistoryFragment, "history")
                    .add(R.id.fl_functiondetail_container, mMaterialFragment, "material")
                    .commitNow();
        }
        showTab(mHistoryFragment);
    }

    /**
     * Marks the matching tab text as selected, then hides the other fragment and shows this one.
     * It relies on both fragments having been added first.
     */
    private void showTab(Fragment fragment) {
        tvHistory.setSelected(fragment == mHistoryFragment);
        tvMaterial.setSelected(fragment == mMaterialFragment);
        getSupportFragmentManager().beginTransaction()
                .hide(fragment == mHistoryFragment ? mMaterialFragment : mHistoryFragment)
                .show(fragment)
                .commitNow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.oiv_functiondetail_dao) {
            thePresenter.fromDao();
        } else if (id == R.id.oiv_functiondetail_ablum) {
            thePresenter.fromAblum();
        } else if (id == R.id.oiv_functiondetail_shortcut) {
            // The shortcut request takes the tool from WorkflowController, the same one the page
            // was built from.
            thePresenter.onShortcut(WorkflowController.getInstance().getAppItem());
        } else if (id == R.id.oiv_functiondetail_camera) {
            WorkflowController.getInstance().getAppOverseer().startCamera();
        } else if (id == R.id.tv_functiondetail_history) {
            showTab(mHistoryFragment);
        } else if (id == R.id.tv_functiondetail_material) {
            showTab(mMaterialFragment);
        }
    }

    @Override
    public void operateClick(FunctionDetailVipTipView.FunctionDetailVipTipEnum operateType) {
        thePresenter.operateClick(operateType);
    }

    /**
     * Both tabs get the same list.
     */
    @Override
    public void setData(List<FunctionHistoryEntity> data) {
        mHistoryFragment.setData(data);
        mMaterialFragment.setData(data);
    }

    /**
     * The tip view is built again from the current user's state, so the limits it shows follow a
     * change of user data.
     */
    @Override
    public void refreshUserData() {
        WorkflowController.getInstance().getAppOverseer().initLimitView(mVipTipView);
    }
}
