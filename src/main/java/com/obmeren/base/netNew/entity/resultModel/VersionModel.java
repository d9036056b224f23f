/*
 * Holds a VersionEntity as the result of a NetBaseModel subclass, with accessors and a text form.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.VersionEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class VersionModel extends NetBaseModel {

    /**
     * No constructor fills this field, so it stays null until setResult assigns it.
     */
    private VersionEntity result;

    public VersionEntity getResult() {
        return result;
    }

    public void setResult(VersionEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "VersionModel{" +
                "result=" + result +
                '}';
    }
}
