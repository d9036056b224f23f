/*
 * Plain data holder for one translation language with three string fields, built either empty for
 * the setters or with all three at once.
 */
package com.obmeren.base.model.entity;

import com.obmeren.base.model.entity.base.BaseEntity;

/**
 * <p>Description:翻译语言：initial 为分组首字母，name 为显示名，code 为翻译接口用的语言代码</p>
 */
public class LanguageEntity extends BaseEntity {

    private String initial;
    private String name;
    private String code;

    public LanguageEntity() {
    }

    /**
     * Arguments go in the order initial, name, code; each is stored as given, including null.
     */
    public LanguageEntity(String initial, String name, String code) {
        this.initial = initial;
        this.name = name;
        this.code = code;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
