/*
 * Carries a UserChangePwdEntity as the result of a NetBaseModel subclass, which can be filled
 * through the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.UserChangePwdEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class UserChangePwdModel extends NetBaseModel {

    private UserChangePwdEntity result;

    public UserChangePwdModel() {

    }

    /**
     * Fills the result at creation; the empty constructor above leaves it null until setResult
     * runs.
     */
    public UserChangePwdModel(UserChangePwdEntity result) {
        this.result = result;
    }

    public UserChangePwdEntity getResult() {
        return result;
    }

    public void setResult(UserChangePwdEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null, since string concatenation turns null into that
        // text.
        return "UserChangePwdModel{" +
                "result=" + result +
                '}';
    }

}
