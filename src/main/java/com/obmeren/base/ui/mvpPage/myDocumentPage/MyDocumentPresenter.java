/*
 * Connects the model to the view: each call to onStart subscribes to the model's category list and
 * passes the result to the view's setList. The activity calls onStart directly after visibility
 * changes so that the list reloads.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

public class MyDocumentPresenter extends MvpBaseActPresenter<MyDocumentView> {

    private MyDocumentModel mModel = new MyDocumentModel();

    public MyDocumentPresenter(MyDocumentView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mModel.getList().subscribe(new Consumer<List<MyDocumentEntity>>() {
            @Override
            public void accept(List<MyDocumentEntity> myDocumentEntities) throws Exception {
                // Runs on the main thread, because the model's Observable observes there.
                theView.setList(myDocumentEntities);
            }
        });
    }
}
