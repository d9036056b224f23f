/*
 * Unchanging message posted on RxBus when a folder is chosen, carrying the folder and its index in
 * the list it was picked from.
 */
package com.obmeren.base.view.picker.bean;

/**
 * 功能：选择文件夹的事件，经RxBus发给图片列表
 */
public class FolderClickEvent {

    private int position;
    private ImageFolder folder;

    public FolderClickEvent(int position, ImageFolder folder) {
        this.position = position;
        this.folder = folder;
    }

    public int getPosition() {
        return position;
    }

    public ImageFolder getFolder() {
        return folder;
    }
}
