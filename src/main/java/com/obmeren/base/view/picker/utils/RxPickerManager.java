/*
 * Eagerly created process-wide holder of the current PickerConfig and image loader; both are null
 * until set, and the adapters read them every time they bind.
 */
package com.obmeren.base.view.picker.utils;

import com.obmeren.base.view.picker.GlideImageLoader;

/**
 * 功能：保存当前选图参数和图片加载器
 */
public class RxPickerManager {

    private static final RxPickerManager instance = new RxPickerManager();

    private PickerConfig config;
    private GlideImageLoader imageLoader;

    private RxPickerManager() {
    }

    public static RxPickerManager getInstance() {
        return instance;
    }

    public PickerConfig getConfig() {
        return config;
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
    }

    public GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
