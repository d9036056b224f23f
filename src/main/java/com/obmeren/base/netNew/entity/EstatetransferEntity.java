/*
 * Carries a reply with an int state, a message, a VIP flag and an expiry time kept as unparsed
 * text. Both constructors only assign fields; the no-argument one leaves state 0, isvip false and
 * both strings null.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

public class EstatetransferEntity extends NetBaseEntity {

    private int state;
    private String message;
    private boolean isvip;
    private String expiretime;

    public EstatetransferEntity() {
    }

    public EstatetransferEntity(int state, String message, boolean isvip, String expiretime) {
        this.state = state;
        this.message = message;
        this.isvip = isvip;
        this.expiretime = expiretime;

    }

    /**
     * Quotes every value, including the int and the boolean, so state 1 with isvip true prints as
     * state='1' and isvip='true', and a null message prints as 'null'.
     */
    @Override
    public String toString() {
        return "EstatetransferEntity{" +
                "state='" + state + '\'' +
                ", message='" + message + '\'' +
                ", isvip='" + isvip + '\'' +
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
     * The parameter is named vip, so the assignment needs no this.
     */
    public void setIsvip(boolean vip) {
        isvip = vip;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }
}
