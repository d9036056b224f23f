/*
 * Wraps a list of OcrTextParamEntity in the field arr. The list is stored and returned as given,
 * and stays null until set.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

import java.util.List;

public class OcrTestParamContainEntity extends NetBaseEntity {

    private List<OcrTextParamEntity> arr;

    public List<OcrTextParamEntity> getArr() {
        return arr;
    }

    public void setArr(List<OcrTextParamEntity> arr) {
        this.arr = arr;
    }

    /**
     * Prints the list through its own toString, which in turn calls each element's toString; a
     * null list prints as arr=null.
     */
    @Override
    public String toString() {
        return "TextEntity{" +
                "arr=" + arr +
                '}';
    }
}
