/*
 * Holds a state code and a list of MsgEntity; they stay 0 and null until set, so callers check
 * state before using data.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

import java.util.List;

/**
 * 消息列表：state 为1时 data 有消息，为2时没有消息
 */
public class MsgListEntity extends NetBaseEntity {
    private int state;
    private List<MsgEntity> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<MsgEntity> getData() {
        return data;
    }

    public void setData(List<MsgEntity> data) {
        this.data = data;
    }
}
