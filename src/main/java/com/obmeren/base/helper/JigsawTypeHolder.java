/*
 * Holds the fixed description of one image type: sort weight, type id, preview icon and layout
 * resource, images per preview group, display title and an event string. Only the event string has
 * a setter. Serializable lets the whole object be passed as one value.
 */
package com.obmeren.base.helper;

import java.io.Serializable;

public class JigsawTypeHolder implements Serializable {

    private int weight;          // 排序权重
    private int type;          // 类型id

    private int typeImgRes;   // 类型的预览图
    private int typeLayoutRes;   // 类型的预览 layout

    private int imgCount;      // 图片数量
    private String title;      // 类型标题

    private String reportEventStr;     // 埋点string

    /**
     * Leaves reportEventStr null; JigsawHelper uses the seven-argument form for every entry.
     */
    public JigsawTypeHolder(int weight, int type, int typeImgRes, int typeLayoutRes, int imgCount, String title) {
        this.weight = weight;
        this.type = type;
        this.typeImgRes = typeImgRes;
        this.typeLayoutRes = typeLayoutRes;
        this.imgCount = imgCount;
        this.title = title;
    }
    public JigsawTypeHolder(int weight, int type, int typeImgRes, int typeLayoutRes, int imgCount, String title, String reportEventStr) {
        this.weight = weight;
        this.type = type;
        this.typeImgRes = typeImgRes;
        this.typeLayoutRes = typeLayoutRes;
        this.imgCount = imgCount;
        this.title = title;
        this.reportEventStr = reportEventStr;
    }

    @Override
    public String toString() {
        // reportEventStr is left out of this text.
        return "TypeHolder{" +
                "weight=" + weight +
                ", type=" + type +
                ", typeImgRes=" + typeImgRes +
                ", typeLayoutRes=" + typeLayoutRes +
                ", imgCount=" + imgCount +
                ", title='" + title + '\'' +
                '}';
    }

    public String getReportEventStr() {
        return reportEventStr;
    }

    public void setReportEventStr(String reportEventStr) {
        this.reportEventStr = reportEventStr;
    }

    // 排序权重
    public int getWeight() {
        // JigsawHelper sorts types ascending by this value; equal weights are allowed.
        return weight;
    }

    // 类型
    public int getType() {
        return type;
    }

    // 展示类型的图片
    public int getTypeImgRes() {
        return typeImgRes;
    }

    // 类型的展示方式,layout
    public int getTypeLayoutRes() {
        return typeLayoutRes;
    }

    // 一次展示的图片数量
    public int getImgCount() {
        // Matches the number of images changeData places in each group for that type.
        return imgCount;
    }

    // 类型str
    public String getTitle() {
        return title;
    }
}
