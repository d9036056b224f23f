/*
 * Carries a ProductListEntity as the result of a NetBaseModel subclass, which can be filled
 * through the constructor or the setter.
 */
package com.obmeren.base.netNew.entity.resultModel;

import com.obmeren.base.netNew.entity.ProductListEntity;
import com.obmeren.base.netNew.entity.base.NetBaseModel;

public class ProductListModel extends NetBaseModel {

    private ProductListEntity result;

    public ProductListModel() {
    }

    /**
     * Fills the result in one step; the empty constructor leaves it null.
     */
    public ProductListModel(ProductListEntity result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Concatenation embeds the entity's own toString, or the text null when no result is set.
        return "OcrModel{" +
                "result=" + result +
                '}';
    }

    public ProductListEntity getResult() {
        return result;
    }

    public void setResult(ProductListEntity result) {
        this.result = result;
    }
}
