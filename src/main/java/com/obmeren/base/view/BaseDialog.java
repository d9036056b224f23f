package com.obmeren.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template dialog. onCreate inflates getLayoutId, binds ButterKnife views, then calls initData and
 * initWidget once. onStart calls initClick and processLogic each time the dialog starts.
 * Subclasses supply the layout and override only the hooks they need.
 */
public abstract class BaseDialog extends Dialog {

    //解绑使用
    private Unbinder unbinder;


    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views inside
        // it.
        setContentView(getLayoutId());
        //控件注册 使用butterKnife的unbinder进行控件解绑

        unbinder = ButterKnife.bind(this);
        //init相关数据
        initData(savedInstanceState);
        //init控件操作
        initWidget();

    }

    @Override
    protected void onStart() {
        super.onStart();
        //init点击事件
        initClick();
        //init相关逻辑
        processLogic();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化点击事件
     */
    protected void initClick() {

    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 初始化控件
     */
    protected void initWidget() {

    }

    /**
     * 初始化相关逻辑
     */
    protected void processLogic() {

    }


    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

}
