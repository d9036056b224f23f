/*
 * Screen contract the presenter drives: it displays bitmaps, shows or hides points, reports the
 * user's edited points and rotation for saving, takes back the finished entity and receives the
 * filter thumbnail list.
 */
package com.obmeren.base.ui.mvpPage.functionOperatePage;

import android.graphics.Bitmap;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.ArrayList;

public interface FunctionOperateView extends MvpBaseActView {
    void showImg(Bitmap map);

    void showPoints(boolean isShow);

    TempPoint[] getPoints();

    int getRotate();

    void setBackResult(ImgDaoEntity imgDaoEntity);

    /**
     * 给滤镜adapter提供数据
     * @param fliterEntityList
     */
    void showFliterEntityList(ArrayList<FliterAdapter.FliterHolder> fliterEntityList);
}
