/*
 * Base activity that pairs a screen with a presenter. onCreate sets the layout from
 * theContentView, binds views with ButterKnife, builds the presenter, calls initView, and then
 * posts initData to the decor view so it runs on a later main-thread pass. onDestroy detaches the
 * presenter and unbinds the views. The remaining overrides give fixed default answers to the
 * parent class's purchase hooks.
 */
package com.obmeren.base.ui.mvpPage.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.ui.activity.buy.BasePayActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

public abstract class MvpBaseActivity<P extends MvpBaseActPresenter> extends BasePayActivity implements MvpBaseActView {

    /**
     * Created in onCreate, and recreated in onRestoreInstanceState only if it is still null.
     */
    protected P thePresenter;
    private Unbinder unbinder;
    private RxPermissions mRxPermissions;
    /**
     * Created lazily for this activity and dropped in onDestroy.
     */
    public RxPermissions getPermissions(){
        if (mRxPermissions == null){
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(theContentView());
        unbinder = ButterKnife.bind(this);

        // Runs after binding and before initView, so initView can already use thePresenter.
        thePresenter = createPresenter();
        initView();

        // 将业务设计本质上和顺序上初始化放在视图展示之后
        getWindow().getDecorView().getRootView().post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (thePresenter != null) {
            // Detaching also unregisters the presenter from EventBus.
            thePresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mRxPermissions != null){
            mRxPermissions = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (thePresenter == null) {
            thePresenter = createPresenter();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Varargs convenience that wraps paths in a fixed-size list.
     */
    public void toShare(String type, String... paths) {
        toShare(type,Arrays.asList(paths));
    }

    public void toShare(String type, List<String> paths) {
        ShareBuilder.init(this)
                .shareType(type)
                .filePathList(paths)
                .showPopupWindow();
    }


    protected abstract int theContentView();

    /**
     * Default purchase-hook answers: DATA_TYPE as the type, a null prefix and page, entry type 0,
     * and no action on success.
     */
    @Override
    public String getType() {
        return DATA_TYPE;
    }

    @Override
    public String actionPrefix() {
        return null;
    }

    @Override
    public void buySuccess() {

    }

    @Override
    public int entertype() {
        return 0;
    }

    @Override
    public String enterPage() {
        return null;
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected abstract P createPresenter();
}
