/*
 * Carries the product-list reply as a state code, a message and a DataBean holding two lists of
 * ProductEntity. Callers go through getData() to the time or count list; nothing here checks
 * state, so a caller must check it before trusting data.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

import java.util.List;

/**
 * 产品列表：data 中 time 为按时长购买的会员产品，count 为按次数购买的产品
 */
public class ProductListEntity extends NetBaseEntity {
    private int state;
    private String message;
    private DataBean data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each list is null until it is set, so callers should check for null as well as for an empty
     * list.
     */
    public static class DataBean {
        private List<ProductEntity> time;
        private List<ProductEntity> count;

        public List<ProductEntity> getTime() {
            return time;
        }

        public void setTime(List<ProductEntity> time) {
            this.time = time;
        }

        public List<ProductEntity> getCount() {
            return count;
        }

        public void setCount(List<ProductEntity> count) {
            this.count = count;
        }
    }
}
