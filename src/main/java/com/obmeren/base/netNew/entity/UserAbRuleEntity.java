/*
 * Pairs an int number with an int ocr_limit. Both fields are public, so they can be changed
 * directly as well as through the setters, and toString prints both.
 */
package com.obmeren.base.netNew.entity;

/**
 * @Description：Ocr次数AB规则
 */
public class UserAbRuleEntity {

    public int number;
    public int ocr_limit;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOcr_limit() {
        return ocr_limit;
    }

    public void setOcr_limit(int ocr_limit) {
        this.ocr_limit = ocr_limit;
    }

    @Override
    public String toString() {
        return "UserAbRuleEntity{" +
                "number=" + number +
                ", ocr_limit=" + ocr_limit +
                '}';
    }
}
