/*
 * Holds a WxShareUpLoadResultEntity as the result of a NetBaseModel subclass, exposed only through
 * a getter and a setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.WxShareUpLoadResultEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class WxShareUpLoadResultModel extends NetBaseModel{

    /**
     * With no declared constructor, only the default one exists, so this is null until setResult
     * runs.
     */
    private WxShareUpLoadResultEntity result;

    public WxShareUpLoadResultEntity getResult() {
        return result;
    }

    public void setResult(WxShareUpLoadResultEntity result) {
        this.result = result;
    }
}
