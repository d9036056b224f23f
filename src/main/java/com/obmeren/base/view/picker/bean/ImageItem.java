/*
 * One picked image whose identity is its path alone, so list lookups such as contains and remove
 * match items built from different sources by path. Serializable so it can travel in a Bundle or
 * Intent extra.
 */
package com.obmeren.base.view.picker.bean;

import java.io.Serializable;

/**
 * 功能：一张图片（相册、分享或PDF解码得到），按路径区分
 */
public class ImageItem implements Serializable {

    private int id;
    private int index;
    private String path;
    private String name;
    private long time;

    public ImageItem() {
    }

    public ImageItem(int id, int index, String path, String name, long time) {
        this.id = id;
        this.index = index;
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    // Two items are the same image when their paths match, so a preselected copy checks the
    // album item with that path.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        String other = ((ImageItem) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
