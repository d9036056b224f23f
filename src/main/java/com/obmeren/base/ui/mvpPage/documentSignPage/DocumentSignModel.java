/*
 * Loads, deletes and caps the saved signatures, which are stored as one list in shared preferences
 * under the key "SignList".
 */
package com.obmeren.base.ui.mvpPage.documentSignPage;

import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

import java.util.List;

public class DocumentSignModel extends MvpBaseModel {
    private List<LocalSignEntity> mSignList;

    public List<LocalSignEntity> getSignList() {
        // Replaces the cached list with a fresh read each time, so delSign and isSignFull act on
        // whatever was last loaded here.
        this.mSignList = SharedPreferencesHelper.getInstance().getLocalSignEntityList("SignList");
        return this.mSignList;
    }

    /**
     * Relies on getSignList having loaded mSignList first. remove matches by equals, and the whole
     * list is written back even when nothing matched.
     */
    public List<LocalSignEntity> delSign(LocalSignEntity localSignEntity) {
        this.mSignList.remove(localSignEntity);
        SharedPreferencesHelper.getInstance().putDataList("SignList", this.mSignList);
        return this.mSignList;
    }

    public boolean isSignFull() {
        List<LocalSignEntity> list = this.mSignList;
        // Returns false while nothing is loaded. With nine stored signatures it returns true, and
        // addSignImgClick then refuses to add another.
        return list != null && list.size() >= 9;
    }
}
