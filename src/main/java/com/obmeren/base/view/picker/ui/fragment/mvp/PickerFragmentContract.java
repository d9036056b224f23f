/*
 * Declares the one callback the picker page implements to receive the loaded folder list.
 */
package com.obmeren.base.view.picker.ui.fragment.mvp;

import com.obmeren.base.view.picker.bean.ImageFolder;

import java.util.List;

/**
 * 功能：相册图片列表页面的契约
 */
public interface PickerFragmentContract {

    interface PickerView {
        void showAllImage(List<ImageFolder> allMedias);
    }
}
