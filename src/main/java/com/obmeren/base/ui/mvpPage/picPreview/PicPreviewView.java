/*
 * Calls the presenter makes on the preview screen: one for preselected images, one for the full
 * list and start index.
 */
package com.obmeren.base.ui.mvpPage.picPreview;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.List;

public interface PicPreviewView extends MvpBaseActView{
    void setData(int position, List<ImageItem> list);
    void setSelectedData(List<ImageItem> list);
}
