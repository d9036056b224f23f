/*
 * Serializable record describing one app tile. Its constructors fill anything from only the type
 * up to every field, and toString prints every field except needTokenLogin.
 */
package com.obmeren.base.ui.mvpPage.appPage.model;

import java.io.Serializable;

public class AppItem implements Serializable {
    public int type;
    /**
     * Defaults to empty so the two shorter constructors leave it non-null, while title and desc
     * stay null there.
     */
    public String typeStr = "";
    public int iconRes;
    /**
     * The tile adapters use this as a drawable resource id for the tile background, not as a color
     * value.
     */
    public int bgDetailColor;
    public int specialType;//0 无标签 1new 2hot 3vip
    public String title;
    public String desc;
    public boolean needTokenLogin;
    public AppItem(int type) {
        this.type = type;
    }

    public AppItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public AppItem(int type, String typeStr, int iconRes, int bgDetailColor, int specialType, String title, String desc, boolean needTokenLogin) {
        this.type = type;
        this.typeStr = typeStr;
        this.iconRes = iconRes;
        this.bgDetailColor = bgDetailColor;
        this.specialType = specialType;
        this.title = title;
        this.desc = desc;
        this.needTokenLogin = needTokenLogin;
    }

    @Override
    public String toString() {
        return "AppItem{" +
                "type=" + type +
                ", typeStr='" + typeStr + '\'' +
                ", iconRes=" + iconRes +
                ", bgDetailColor=" + bgDetailColor +
                ", specialType=" + specialType +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
