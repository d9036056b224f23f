/*
 * Holds an OperateStarEntity as the result of a NetBaseModel subclass, with accessors and a text
 * form.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class OperateStarModel extends NetBaseModel {

    /**
     * Package-private and null until setResult or same-package code assigns it.
     */
    OperateStarEntity result;

    @Override
    public String toString() {
        return "OperateStarModel{" +
                "result=" + result +
                '}';
    }

    public OperateStarEntity getResult() {
        return result;
    }

    public void setResult(OperateStarEntity result) {
        this.result = result;
    }
}
