/*
 * Application tab screen built on the MVP base fragment. It supplies its layout and an
 * AppPresenter, then in initData passes the bound appContainer to the presenter's appMake, while
 * initView sizes a status-bar placeholder. Two header icons share one click handler: one reports
 * the click and opens the VIP detail page, the other launches WebActActivity with the host
 * activity.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.ui.activity.webView.WebActActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragment;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.discount.umengpush.UMManager;

/**
 * 应用
 */
public class AppFragment extends MvpBaseFragment<AppPresenter> implements AppView {
    @BindView(R2.id.xrvList)
    RecyclerView xrvList;
    @BindView(R2.id.appContainer)
    LinearLayout appContainer;
    @BindView(R2.id.statusView)
    View statusView;

    @Override
    protected AppPresenter createPresenter() {
        // The presenter receives this fragment as its AppView and the fragment's Lifecycle.
        return new AppPresenter(this, getLifecycle());
    }

    @Override
    protected int theContentView() {
        return R.layout.fragment_app;
    }

    @Override
    protected void initData() {
        super.initData();
        // If binding left the field empty, the container is looked up directly in the layout, so
        // appMake still receives the view.
        if (appContainer == null) {
            appContainer = (LinearLayout) findViewById(R.id.appContainer);
        }
        thePresenter.appMake(appContainer);
    }

    @Override
    protected void initView() {
        super.initView();
        if (statusView != null) {
            // The cast requires statusView's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException. The height is set to the device's status bar height.
            ConstraintLayout.LayoutParams stateLp = (ConstraintLayout.LayoutParams) statusView.getLayoutParams();
            stateLp.height = ImmersionBar.getStatusBarHeight(this);
            statusView.setLayoutParams(stateLp);
        }
    }

    @OnClick({R2.id.iv_app_shop, R2.id.iv_app_activity})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_app_shop) {
            EventClickReportUtil.getInstance().report("NORMAL_OVERVAL_application_page", "vip_charge");
            UMManager.getInstance().onEvent("VIP", "VIP01-01");
            VipManager.INSTANCE.showVipDetail(VipPageType.other, "应用右上角");
        } else if (id == R.id.iv_app_activity) {
            WebActActivity.launch(getActivity());
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
