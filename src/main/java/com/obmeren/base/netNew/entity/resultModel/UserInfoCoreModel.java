/*
 * Holds a UserInfoCoreEntity as the result of a NetBaseModel subclass, with accessors and a text
 * form.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class UserInfoCoreModel extends NetBaseModel {

    /**
     * No constructor fills this field, so it stays null until setResult assigns it.
     */
    private UserInfoCoreEntity result;

    public UserInfoCoreEntity getResult() {
        return result;
    }

    public void setResult(UserInfoCoreEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "UserInfoCoreModel{" +
                "result=" + result +
                '}';
    }
}
