/*
 * Describes one tool item: a type id, a VIP flag, a title, an icon resource, a description, an OCR
 * URL, a template id, a Baidu id and an event string to report. The fields are plain values with
 * getters and setters. copy builds a separate object with the same values, and toString returns
 * just the title, so an item can be shown directly wherever its string form is used.
 */
package com.obmeren.base.model.entity;

import java.io.Serializable;

/**
 * <p>Description:有图工具条目模型</p>
 */

public class YoutuItemEntity implements Serializable {

    /**
     * The fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    int   type;//功能id
    boolean vipLimit;
    String title;
    int    iconRes;
    String des;
    String ocrUrl;
    String template;//模板id
    String baiduID;
    String reportEventStr;//上报事件

    /**
     * The parameter order differs from the field order: baiduID comes fourth, between title and
     * iconRes. copy passes its arguments in this same order.
     */
    public YoutuItemEntity(int type, boolean vipLimit, String title, String baiduID, int iconRes, String des, String ocrUrl, String template, String reportEventStr) {
        this.type = type;
        this.vipLimit = vipLimit;
        this.title = title;
        this.iconRes = iconRes;
        this.des = des;
        this.ocrUrl = ocrUrl;
        this.template = template;
        this.baiduID = baiduID;
        this.reportEventStr = reportEventStr;
    }

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public YoutuItemEntity() {
    }

    @Override
    public String toString() {
        // Returns the title reference itself, which is null when no title was set.
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * A new object with the same values. Setters called on the copy do not change the original,
     * and the shared strings cannot change.
     */
    public YoutuItemEntity copy() {
        return new YoutuItemEntity(type, vipLimit, title, baiduID, iconRes, des, ocrUrl, template, reportEventStr);
    }

    public String getReportEventStr() {
        return reportEventStr;
    }

    public void setReportEventStr(String reportEventStr) {
        this.reportEventStr = reportEventStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isVipLimit() {
        return vipLimit;
    }

    public void setVipLimit(boolean vipLimit) {
        this.vipLimit = vipLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getOcrUrl() {
        return ocrUrl;
    }

    public void setOcrUrl(String ocrUrl) {
        this.ocrUrl = ocrUrl;
    }

    public String getBaiduID() {
        return baiduID;
    }

    public void setBaiduID(String baiduID) {
        this.baiduID = baiduID;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
