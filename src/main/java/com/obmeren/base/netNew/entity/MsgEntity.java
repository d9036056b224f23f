/*
 * Data holder for one message with its reply and creation time, all kept as strings.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 一条系统消息：message 为用户提交的内容，response 为回复
 */
public class MsgEntity extends NetBaseEntity {
    private String message;
    private String response;
    /**
     * The time is kept as the text received; this class does no parsing.
     */
    private String createtime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
