/*
 * Carries the status of a seven-day VIP benefit: a status code, a message, a VIP flag and an
 * expiry time string. Unlike the user and pay-state entities in this package, it extends
 * BaseEntity rather than NetBaseEntity.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.model.entity.base.BaseEntity;

//获取7天权益状态
public class Vip7DaysEntity extends BaseEntity {


    int state;
    String message;
    boolean isvip;
    String expiretime;

    /**
     * Sets all four fields at once. The empty constructor instead leaves state 0, isvip false and
     * both strings null.
     */
    public Vip7DaysEntity(int state, String message, boolean isvip, String expiretime) {
        this.state = state;
        this.message = message;
        this.isvip = isvip;
        this.expiretime = expiretime;
    }

    public Vip7DaysEntity() {
    }

    @Override
    public String toString() {
        return "Vip7DaysEntity{" +
                "state=" + state +
                ", message='" + message + '\'' +
                ", isvip=" + isvip +
                ", expiretime='" + expiretime + '\'' +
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

    public boolean isIsvip() {
        return isvip;
    }

    /**
     * Unlike the user entity's VIP setter, this stores the flag only and changes no app config.
     */
    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }
}
