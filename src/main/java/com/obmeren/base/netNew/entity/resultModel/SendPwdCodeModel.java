/*
 * Carries a SendPwdCodeEntity as the result of a NetBaseModel subclass, which can be filled
 * through the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.SendPwdCodeEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class SendPwdCodeModel extends NetBaseModel {

    private SendPwdCodeEntity result;

    public SendPwdCodeModel() {
    }

    /**
     * Fills the result at creation; the empty constructor leaves it null until setResult runs.
     */
    public SendPwdCodeModel(SendPwdCodeEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null, since string concatenation turns null into that
        // text.
        return "SendPwdCodeModel{" +
                "result=" + result +
                '}';
    }

    public SendPwdCodeEntity getResult() {
        return result;
    }

    public void setResult(SendPwdCodeEntity result) {
        this.result = result;
    }
}
