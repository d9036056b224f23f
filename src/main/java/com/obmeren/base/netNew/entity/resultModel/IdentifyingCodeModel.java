/*
 * Holds an IdentifyingCodeEntity as the result of a NetBaseModel subclass, with accessors and a
 * text form.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.IdentifyingCodeEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class IdentifyingCodeModel extends NetBaseModel {

    /**
     * Package-private with no constructor to fill it, so it is null until set directly or through
     * setResult.
     */
    IdentifyingCodeEntity result;

    public IdentifyingCodeEntity getResult() {
        return result;
    }

    public void setResult(IdentifyingCodeEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "IdentifyingCodeModel{" +
                "result=" + result +
                '}';
    }
}
