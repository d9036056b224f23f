/*
 * Builds the list of visible document categories: on a new thread it reads the stored category
 * list, keeps only the entries whose show flag is set, attaches each one's project, and emits the
 * result once on the main thread before completing. The presenter subscribes to this each time it
 * starts, including the restart the activity triggers after the user changes visibility.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.helper.MyDocumentHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentModel extends MvpBaseModel {

    /**
     * The same list object is emitted every time and is cleared and refilled on each new
     * subscription.
     */
    private List<MyDocumentEntity> mList = new ArrayList<>();

    public Observable<List<MyDocumentEntity>> getList() {
        return Observable.create(new ObservableOnSubscribe<List<MyDocumentEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MyDocumentEntity>> emitter) throws Exception {
                mList.clear();
                List<MyDocumentEntity> list = MyDocumentHelper.getLocalTitleMyDocumentEntity();
                for (int i = 0; i < list.size(); i++) {
                    MyDocumentEntity entity = list.get(i);
                    if (entity.isShow()) {
                        // The attached project can be null when the category has none yet; the
                        // activity creates one on demand.
                        entity.setImgProjDaoEntity(MyDocumentHelper.getMyDocumentImgProj(entity));
                        mList.add(entity);
                    }
                }
                emitter.onNext(mList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
