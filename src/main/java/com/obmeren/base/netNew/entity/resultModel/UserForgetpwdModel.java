/*
 * Carries a UserInfoCoreEntity as the result of a NetBaseModel subclass, the same entity type that
 * UserInfoCoreModel holds.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class UserForgetpwdModel extends NetBaseModel {

    private UserInfoCoreEntity result;

    public UserForgetpwdModel() {
    }

    /**
     * Fills the result at creation; the empty constructor leaves it null until setResult runs.
     */
    public UserForgetpwdModel(UserInfoCoreEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null, since string concatenation turns null into that
        // text.
        return "UserForgetpwdModel{" +
                "result=" + result +
                '}';
    }

    public UserInfoCoreEntity getResult() {
        return result;
    }

    public void setResult(UserInfoCoreEntity result) {
        this.result = result;
    }
}
