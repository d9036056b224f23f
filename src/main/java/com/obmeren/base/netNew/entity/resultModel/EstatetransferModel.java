/*
 * Carries an EstatetransferEntity as the result of a NetBaseModel subclass, which can be filled
 * through the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.EstatetransferEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class EstatetransferModel extends NetBaseModel {

    private EstatetransferEntity result;

    public EstatetransferModel() {
    }

    /**
     * Fills the result at creation; the empty constructor leaves it null until setResult runs.
     */
    public EstatetransferModel(EstatetransferEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Concatenation calls the entity's own toString, or prints null when no result is set.
        return "AliPayModel{" +
                "result=" + result +
                '}';
    }

    public EstatetransferEntity getResult() {
        return result;
    }

    public void setResult(EstatetransferEntity result) {
        this.result = result;
    }
}
