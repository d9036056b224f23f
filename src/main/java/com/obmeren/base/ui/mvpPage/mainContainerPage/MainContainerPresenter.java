/*
 * Presenter for the main container page. When the page is created, it pushes the main folder from
 * DaoDataOperateHelper onto the DataTreeController singleton. When the page is destroyed, it pops
 * one entry. That keeps the folder on the controller's stack for the page's whole lifetime. Each
 * push must be matched by this single pop.
 */
package com.obmeren.base.ui.mvpPage.mainContainerPage;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

public class MainContainerPresenter extends MvpBaseActPresenter<MainContainerView> {
    private MainContainerModel mIndexModel;

    public MainContainerPresenter(MainContainerView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        // The model is created eagerly in the constructor and kept for the presenter's lifetime.
        mIndexModel = new MainContainerModel();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after the base class's onCreate. This push is balanced by the pop in onDestroy, so
        // the main folder is the entry pushed for this page.
        DataTreeController.getInstance().push(DaoDataOperateHelper.getInstance().getMainFloder());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops exactly one entry. Anything pushed while this page was alive and not popped would
        // shift which entry is removed here.
        DataTreeController.getInstance().pop();
    }
}
