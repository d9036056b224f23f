/*
 * Carries a TranslateEntity as the result of a NetBaseModel subclass, which can be filled through
 * the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.TranslateEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class TranslateModel extends NetBaseModel {

    private TranslateEntity result;

    public TranslateModel() {
    }

    /**
     * Fills the result at creation; the empty constructor leaves it null.
     */
    public TranslateModel(TranslateEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Concatenation embeds the entity's own toString, or the text null when no result is set.
        return "AliPayModel{" +
                "result=" + result +
                '}';
    }

    public TranslateEntity getResult() {
        return result;
    }

    public void setResult(TranslateEntity result) {
        this.result = result;
    }
}
