/*
 * Holds the list of image builders being edited and applies delete, rotate and select-all changes
 * by index. Each operation checks only that the index is below the size. A null input list is
 * replaced by an empty one.
 */
package com.obmeren.base.ui.mvpPage.functionMultEditPage;

import android.graphics.BitmapFactory;

import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.utils.PointUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionMultEditPageModel extends MvpBaseModel {
    private List<ImgDaoBuilder> mDataList;

    public FunctionMultEditPageModel(List<ImgDaoBuilder> list) {
        // A non-null list is kept by reference, so removals here also change the caller's list.
        mDataList = list == null ? new ArrayList<ImgDaoBuilder>() : list;
    }

    public List<ImgDaoBuilder> getDataList() {
        return mDataList;
    }

    public void setDataList(List<ImgDaoBuilder> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * An index at or past the end is ignored.
     */
    public void del(int index) {
        if (index < mDataList.size()) {
            mDataList.remove(index);
        }
    }

    /**
     * The points are rotated using the width and height from before the rotation, and only then is
     * the file rewritten in place (source and destination are the same path). Doing it the other
     * way round would read already-swapped dimensions.
     */
    public void rotate(int index, int degree) {
        if (index < mDataList.size()) {
            ImgDaoBuilder imgBuilder = mDataList.get(index);
            BitmapFactory.Options options = new BitmapFactory.Options();//为了获取宽高
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgBuilder.getImgSrcCompressPath(), options);
            imgBuilder.setPoints(PointUtils.rotatePoints(imgBuilder.getPoints(), degree, options.outWidth, options.outHeight));
            ScanOperateHelper.getInstance().pathRotate(imgBuilder.getImgSrcCompressPath(), degree, imgBuilder.getImgSrcCompressPath());
        }
    }

    public void selectAll(int index, boolean isSelectAll) {
        if (index < mDataList.size()) {
            ImgDaoBuilder imgBuilder = mDataList.get(index);
            imgBuilder.setSelectAll(isSelectAll);
        }
    }

    /**
     * Out of range reports true; a null builder reports false.
     */
    public boolean isSelectAll(int index) {
        if (index < mDataList.size()) {
            ImgDaoBuilder imgBuilder = mDataList.get(index);
            return imgBuilder == null ? false : imgBuilder.isSelectAll();
        }
        return true;
    }

    /**
     * Returns null when the index is at or past the end.
     */
    public ImgDaoBuilder getImgDaoBuilder(int index) {
        if (index < mDataList.size()) {
            return mDataList.get(index);
        }
        return null;
    }
}
