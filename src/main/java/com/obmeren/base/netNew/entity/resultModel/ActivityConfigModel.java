/*
 * Wraps an ActivityConfigEntity as the result of a NetBaseModel subclass, with a getter, a setter
 * and a text form.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class ActivityConfigModel extends NetBaseModel {

    /**
     * No constructor fills this field, so it stays null until setResult assigns it.
     */
    private ActivityConfigEntity result;

    @Override
    public String toString() {
        return "ActivityConfigModel{" +
                "result=" + result +
                '}';
    }

    public ActivityConfigEntity getResult() {
        return result;
    }

    public void setResult(ActivityConfigEntity result) {
        this.result = result;
    }
}
