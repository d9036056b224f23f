/*
 * Holds only the message string of a send-code reply, on top of whatever NetBaseEntity carries.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 发送验证码的结果，message 为给用户看的提示
 */
public class SendPwdCodeEntity extends NetBaseEntity {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
