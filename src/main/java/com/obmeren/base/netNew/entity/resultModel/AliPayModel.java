/*
 * Carries an AliPayEntity as the result of a NetBaseModel subclass, which can be filled through
 * the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.AliPayEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class AliPayModel extends NetBaseModel {

    private AliPayEntity result;

    public AliPayModel() {
    }

    /**
     * Fills the result in one step; the no-argument constructor leaves it null.
     */
    public AliPayModel(AliPayEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null, since string concatenation turns null into that
        // text.
        return "AliPayModel{" +
                "result=" + result +
                '}';
    }

    public AliPayEntity getResult() {
        return result;
    }

    public void setResult(AliPayEntity result) {
        this.result = result;
    }
}
