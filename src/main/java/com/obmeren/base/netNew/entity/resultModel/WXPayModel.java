/*
 * Carries a WXPayStateEntity as the result of a NetBaseModel subclass, which can be filled through
 * the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.WXPayStateEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class WXPayModel extends NetBaseModel {

    /**
     * This class declares no toString, so printing it does not show this field unless the
     * superclass does.
     */
    private WXPayStateEntity result;

    public WXPayModel() {
    }

    public WXPayModel(WXPayStateEntity result) {
        this.result = result;
    }

    public WXPayStateEntity getResult() {
        return result;
    }

    public void setResult(WXPayStateEntity result) {
        this.result = result;
    }
}
