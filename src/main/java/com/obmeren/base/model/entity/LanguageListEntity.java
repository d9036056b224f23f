/*
 * Wraps a list of LanguageEntity items as a BaseEntity, and its toString prints the list through
 * the list's own toString.
 */
package com.obmeren.base.model.entity;

import com.obmeren.base.model.entity.base.BaseEntity;

import java.util.List;

/**
 * <p>Description:语言列表</p>
 */

public class LanguageListEntity extends BaseEntity {

    private List<LanguageEntity> data;

    public LanguageListEntity() {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getData.
     */
    public LanguageListEntity( List<LanguageEntity> data) {
        this.data = data;
    }



    @Override
    public String toString() {
        return "LanguageListEntity{" +
                "data=" + data +
                '}';
    }

    public List<LanguageEntity> getData() {
        return data;
    }

    public void setData(List<LanguageEntity> data) {
        this.data = data;
    }
}
