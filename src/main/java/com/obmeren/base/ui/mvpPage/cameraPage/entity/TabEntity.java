/*
 * Holds the display data for one card-type tab: type code, name, tips text, icon and sample poster
 * resource IDs, extra text and an optional report string, all in public mutable fields.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.entity;

public class TabEntity{

    public int iconRes;
    public String tips;
    public String name;
    public int posterRes;
    public String otherInfo;
    public int imgType = 0;
    public String reportStr;


    public TabEntity() {
    }

    public TabEntity(int type,String name, String tips, int iconRes,int posterRes, String otherInfo) {
        this.imgType = type;
        this.name = name;
        this.tips = tips;
        this.iconRes = iconRes;
        this.posterRes = posterRes;
        this.otherInfo = otherInfo;
    }

    public TabEntity(int type,String name, String tips, int iconRes,int posterRes, String otherInfo,String reportStr) {
        this.imgType = type;
        this.name = name;
        this.tips = tips;
        this.iconRes = iconRes;
        this.posterRes = posterRes;
        this.otherInfo = otherInfo;
        this.reportStr = reportStr;
    }

    @Override
    public String toString() {
        // Returns the name field, which is null for an entity built with the empty constructor.
        return name;
    }
}
