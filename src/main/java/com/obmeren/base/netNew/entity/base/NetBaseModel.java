/*
 * Adds the outer status and msg of a reply to NetBaseEntity. status stays 0 until it is set, and 0
 * differs from the 1000 success value.
 */
package com.obmeren.base.netNew.entity.base;

/**
 * 接口返回的最外层Model：status为1000表示请求成功，msg为说明，具体数据由子类的result承载
 */
public class NetBaseModel extends NetBaseEntity {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
