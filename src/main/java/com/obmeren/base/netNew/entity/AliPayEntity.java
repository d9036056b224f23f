/*
 * Response holder for placing an Alipay order: a state code, a message, and the order text in the
 * field named getAlipayURL, whose getter is therefore getGetAlipayURL.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 支付宝下单结果：state为1时 getAlipayURL 为交给 PayTask.payV2 的订单串
 */
public class AliPayEntity extends NetBaseEntity {
    /**
     * An int, so it reads 0 until set.
     */
    private int state;
    private String message;
    private String getAlipayURL;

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

    public String getGetAlipayURL() {
        return getAlipayURL;
    }

    public void setGetAlipayURL(String getAlipayURL) {
        this.getAlipayURL = getAlipayURL;
    }
}
