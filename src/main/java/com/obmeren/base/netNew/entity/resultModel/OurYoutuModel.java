/*
 * Holds an OurYoutuResultEntity as the result of a NetBaseModel subclass, with accessors and a
 * text form.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.OurYoutuResultEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class OurYoutuModel extends NetBaseModel{
    /**
     * Package-private with no constructor to fill it, so it is null until assigned.
     */
    OurYoutuResultEntity result;

    @Override
    public String toString() {
        return "OurYoutuModel{" +
                "result=" + result +
                '}';
    }

    public OurYoutuResultEntity getResult() {
        return result;
    }

    public void setResult(OurYoutuResultEntity result) {
        this.result = result;
    }

}
