/*
 * Holds a reply with a text state, a message, a tip, an int result, a count and a refresh switch,
 * all reached through plain accessors. Unlike several entities in this package, it does not extend
 * NetBaseEntity.
 */
package com.obmeren.base.netNew.entity;

public class OperateStarEntity {
    private String state;
    private String message;
    private String tip;
    private int result;
    /**
     * Package-private, so classes in this package can read or write it directly and bypass the
     * accessors.
     */
    int ocrtimes;
    /**
     * Starts true, so an instance whose value is never set reports isRefreshWeb() as true.
     */
    private boolean refreshWeb = true;

    @Override
    public String toString() {
        return "OperateStarEntity{" +
                "state='" + state + '\'' +
                ", message='" + message + '\'' +
                ", tip='" + tip + '\'' +
                ", result=" + result +
                ", ocrtimes=" + ocrtimes +
                ", refreshWeb=" + refreshWeb +
                '}';
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public boolean isRefreshWeb() {
        return refreshWeb;
    }

    public void setRefreshWeb(boolean refreshWeb) {
        this.refreshWeb = refreshWeb;
    }

    public int getOcrtimes() {
        return ocrtimes;
    }

    public void setOcrtimes(int ocrtimes) {
        this.ocrtimes = ocrtimes;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
