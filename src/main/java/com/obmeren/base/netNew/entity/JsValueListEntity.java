/*
 * Holds key and value pairs sent back from a web page's script, as a list of JsValueEntity.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

import java.util.List;

/**
 * 网页 JS 传回的键值列表，如 {"data":[{"key":"isvip","value":"true"}]}
 */
public class JsValueListEntity extends NetBaseEntity {
    private List<JsValueEntity> data;

    public List<JsValueEntity> getData() {
        return data;
    }

    public void setData(List<JsValueEntity> data) {
        this.data = data;
    }

    public static class JsValueEntity {
        private String key;
        /**
         * value is always a String, so a flag such as "true" arrives as text and must be compared
         * or parsed by the caller.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
