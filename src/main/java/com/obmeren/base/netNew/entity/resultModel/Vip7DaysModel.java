/*
 * Carries a Vip7DaysEntity as the result of a NetBaseModel subclass, which can be filled through
 * the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.Vip7DaysEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class Vip7DaysModel extends NetBaseModel {

    /**
     * Package-private, so same-package code can assign it without setResult.
     */
    Vip7DaysEntity result;

    public Vip7DaysModel() {
    }

    public Vip7DaysModel(Vip7DaysEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null via string concatenation.
        return "Vip7DaysModel{" +
                "result=" + result +
                '}';
    }

    public Vip7DaysEntity getResult() {
        return result;
    }

    public void setResult(Vip7DaysEntity result) {
        this.result = result;
    }
}
