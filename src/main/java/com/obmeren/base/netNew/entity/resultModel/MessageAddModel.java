/*
 * Holds a MessageAddEntity as the result of a NetBaseModel subclass, with accessors and a text
 * form.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.MessageAddEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class MessageAddModel extends NetBaseModel {

    /**
     * Package-private and null until setResult or same-package code assigns it.
     */
    MessageAddEntity result;

    public MessageAddEntity getResult() {
        return result;
    }

    public void setResult(MessageAddEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "MessageAddModel{" +
                "result=" + result +
                '}';
    }
}
