/*
 * Wraps the reply to a share upload as three plain fields, state, message and data. Nothing here
 * checks state, so a caller must check it before using data.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 小程序分享识别结果上传的结果，data 为分享用的图片地址
 */
public class WxShareUpLoadResultEntity extends NetBaseEntity {
    private int state;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
