/*
 * Carries a MsgListEntity as the result of a NetBaseModel subclass, which can be filled through
 * the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.MsgListEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class MsgModel extends NetBaseModel {

    private MsgListEntity result;

    public MsgModel() {
    }

    /**
     * Fills the result in one step; the empty constructor leaves it null.
     */
    public MsgModel(MsgListEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A null result prints as result=null; otherwise the entity's own toString is embedded.
        return "AliPayModel{" +
                "result=" + result +
                '}';
    }

    public MsgListEntity getResult() {
        return result;
    }

    public void setResult(MsgListEntity result) {
        this.result = result;
    }
}
