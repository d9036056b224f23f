/*
 * Holds the presenter's page between attachView and detachView; outside that span view is null, so
 * async callbacks must check it before use.
 */
package com.obmeren.base.view.picker.base;

/**
 * 功能：相册页面的Presenter基类，持有页面
 */
public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
