/*
 * One album folder: a display name, a checked flag marking the folder currently shown, and the
 * images that the presenter adds into the list getImages returns.
 */
package com.obmeren.base.view.picker.bean;

import java.util.ArrayList;

/**
 * 功能：相册文件夹，第一个为全部图片
 */
public class ImageFolder {

    private String name;
    private boolean checked;
    /**
     * Live list handed out by getImages; callers add to it directly.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
