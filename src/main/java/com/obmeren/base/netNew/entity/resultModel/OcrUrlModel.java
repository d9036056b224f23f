/*
 * Carries an OcrUrlEntity as the result of a NetBaseModel subclass, which can be filled through
 * the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.OcrUrlEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class OcrUrlModel extends NetBaseModel {

    private OcrUrlEntity result;

    public OcrUrlModel() {
    }

    /**
     * Fills the result in one step; the empty constructor leaves it null.
     */
    public OcrUrlModel(OcrUrlEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null; otherwise the entity's own toString is embedded.
        return "AliPayModel{" +
                "result=" + result +
                '}';
    }

    public OcrUrlEntity getResult() {
        return result;
    }

    public void setResult(OcrUrlEntity result) {
        this.result = result;
    }
}
