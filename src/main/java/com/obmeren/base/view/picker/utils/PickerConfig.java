/*
 * Plain holder for one picking session's options: single or multiple choice, whether the camera
 * cell and card select show, the allowed count range, and the images to preselect.
 */
package com.obmeren.base.view.picker.utils;

import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.List;

/**
 * 功能：一次选图的参数，由RxPicker设置
 */
public class PickerConfig {

    private boolean single;
    private boolean showCamera;
    private boolean showCardSelect;
    private int minValue = 0;
    // Without limit() there is no upper bound on how many images can be checked.
    private int maxValue = Integer.MAX_VALUE;
    /**
     * Null until setSelectedImages is called.
     */
    private List<ImageItem> selectedImages;

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCardSelect() {
        return showCardSelect;
    }

    public void setShowCardSelect(boolean showCardSelect) {
        this.showCardSelect = showCardSelect;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Sets both bounds together; the grid adapter refuses a new check once the checked count
     * reaches maxValue, except in single mode.
     */
    public void setLimit(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(List<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
    }
}
