/*
 * Holds a pay-state reply: a status code, a message and a nested WXPayEntity read through
 * getWxpay.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

public class WXPayStateEntity extends NetBaseEntity {
    private int state;
    private String message;

    private WXPayEntity wxpay;

    /**
     * Leaves state 0, and message and wxpay null.
     */
    public WXPayStateEntity() {
    }

    /**
     * Keeps wxpay by reference; no copy is made.
     */
    public WXPayStateEntity(int state, String message, WXPayEntity wxpay) {
        this.state = state;
        this.message = message;

        this.wxpay = wxpay;
    }

    @Override
    public String toString() {
        // state is printed inside single quotes even though it is an int, so a state of 1 appears
        // as state='1'.
        return "WXPayStateEntity{" +
                "state='" + state + '\'' +
                ", message='" + message + '\'' +
                ", wxpay=" + wxpay +
                '}';
    }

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

    public WXPayEntity getWxpay() {
        return wxpay;
    }

    public void setWxpay(WXPayEntity wxpay) {
        this.wxpay = wxpay;
    }
}
