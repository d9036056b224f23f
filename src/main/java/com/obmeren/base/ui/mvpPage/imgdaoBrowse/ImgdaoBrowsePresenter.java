/*
 * Presenter for the browse screen. At the lifecycle's create step it loads all image documents
 * from the model and hands them to the view.
 */
package com.obmeren.base.ui.mvpPage.imgdaoBrowse;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

import java.util.List;

public class ImgdaoBrowsePresenter extends MvpBaseActPresenter<ImgdaoBrowseView>{

    private ImgdaoBrowseModel mModel = new ImgdaoBrowseModel();

    public ImgdaoBrowsePresenter(ImgdaoBrowseView view,Lifecycle lifecycle){

        super(view,lifecycle);
    }
    @Override
    protected void onCreate(){
        super.onCreate();

        // The query runs synchronously in onCreate, on the calling thread.
        List<ImgDaoEntity> list = mModel.getAllList();
        this.theView.setAllList(list);
    }

}
