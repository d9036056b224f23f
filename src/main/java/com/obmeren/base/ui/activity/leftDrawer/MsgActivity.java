/*
 * Shows the user's messages in one list with paging and pull-to-refresh turned off. onCreate
 * builds the views, then requests the messages once with the stored token. The reply comes back to
 * onSuccess under REQUEST_CODE_GETMSG, where state 1 fills the list and state 2 shows the empty
 * view. Opening the screen also sets the cached user's message state to "false" and posts
 * Refresh_UserInfo on RxBus, before the reply arrives.
 */
package com.obmeren.base.ui.activity.leftDrawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.netNew.entity.resultModel.MsgModel;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.adapter.MsgAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.obmeren.base.view.xrecyclerview.XRecyclerView;

public class MsgActivity extends BaseActivity implements OnSuccessAndFaultListener {

    public static void startMsgActivity(Activity activity) {
        Intent intent = new Intent(activity, MsgActivity.class);
        activity.startActivity(intent);
    }

    public static final int REQUEST_CODE_GETMSG = 1000;

    private MsgAdapter mMsgAdapter;
    private CommonToolBar mToolBar;
    private XRecyclerView mMsgRecyclerView;
    private View mViewEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg);
        initView();
        getNetData();

        // The flag changes on the cached user info when the screen opens, whether or not the
        // request later succeeds. The Refresh_UserInfo post lets listeners redraw from it.
        UserInfoController.getInstance().getAvailableUserInfo().setMessagestate("false");
        RxBus.singleton().post("Refresh_UserInfo");

    }

    private void initView() {
         ImmersionBar.with ( this )
                .transparentStatusBar ()
                .statusBarView ( R.id.statusView )
                .statusBarDarkFont ( true )
                .init ();
        mToolBar = (CommonToolBar) findViewById(R.id.toolbar);
        // Any toolbar click finishes the screen, whatever viewId it reports.
        mToolBar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int viewId) {
                MsgActivity.this.finish();
            }
        });

        mViewEmpty = findViewById(R.id.layout_msg_empty);
        mMsgRecyclerView = (XRecyclerView) findViewById(R.id.rcv_msg_msglist);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMsgRecyclerView.setLayoutManager(linearLayoutManager);
        // No more pages and no pull-to-refresh: the whole list comes from the single request in
        // getNetData.
        mMsgRecyclerView.setNoMore(true);
        mMsgRecyclerView.setLoadingMoreEnabled(false);
        mMsgRecyclerView.setPullRefreshEnabled(false);
        mMsgAdapter = new MsgAdapter(this);
        mMsgRecyclerView.setAdapter(mMsgAdapter);
    }

    public void getNetData() {
        AppConverter.getBasicSubscribe().getMessage(UserInfoController.getInstance().getToken(), new OnSuccessAndFaultSub(REQUEST_CODE_GETMSG, this, MsgModel.class));
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (REQUEST_CODE_GETMSG == requestCode) {
            MsgModel response = (MsgModel) result;
            // A state other than 1 or 2 leaves the list and empty view as they were.
            if (1 == response.getResult().getState()) {
                mMsgAdapter.setList(response.getResult().getData());
                mViewEmpty.setVisibility(View.GONE);
                mMsgRecyclerView.setVisibility(View.VISIBLE);
            } else if (2 == response.getResult().getState()) {
                // Passing null to setList clears whatever the adapter held before the empty view
                // is shown.
                mMsgAdapter.setList(null);
                mViewEmpty.setVisibility(View.VISIBLE);
                mMsgRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFault(int i, String s) {
        ToastUtils.showNormal(s);
    }

}
