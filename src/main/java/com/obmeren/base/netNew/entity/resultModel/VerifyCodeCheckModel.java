/*
 * Carries a VerifyCodeCheckEntity as the result of a NetBaseModel subclass, which can be filled
 * through the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.VerifyCodeCheckEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class VerifyCodeCheckModel extends NetBaseModel {

    private VerifyCodeCheckEntity result;

    public VerifyCodeCheckModel() {
    }

    /**
     * Fills the result at creation; the empty constructor leaves it null until setResult runs.
     */
    public VerifyCodeCheckModel(VerifyCodeCheckEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null, since string concatenation turns null into that
        // text.
        return "VerifyCodeCheckModel{" +
                "result=" + result +
                '}';
    }

    public VerifyCodeCheckEntity getResult() {
        return result;
    }

    public void setResult(VerifyCodeCheckEntity result) {
        this.result = result;
    }

}
