/*
 * Holds the int state code and message text returned after the submission; state reads 0 until
 * set.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 提交意见反馈的结果
 */
public class MessageAddEntity extends NetBaseEntity {
    private int state;
    private String message;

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
}
