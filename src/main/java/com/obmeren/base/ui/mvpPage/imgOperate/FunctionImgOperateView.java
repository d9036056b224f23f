/*
 * Callbacks the image-editing presenter uses to update its screen: the shown bitmap, crop points
 * with select-all state, filter thumbnails, the progress dialog and save completion.
 */
package com.obmeren.base.ui.mvpPage.imgOperate;

import android.graphics.Bitmap;

import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface FunctionImgOperateView extends MvpBaseActView {
    void setFliterBitmaps(List<FliterAdapter.FliterHolder> list);

    void setShowBitmap(Bitmap showBitmap);

    void setPoint(boolean isSelectAll, TempPoint[] points);

    void addFliterBitmap(FliterAdapter.FliterHolder fliterHolder);

    void finishSaveImgDaoEntity();

    void showProgressDialog(String msg);

    void hideProgressDialog();
}
