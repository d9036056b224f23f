/*
 * Contract the puzzle presenter uses to show title and images, reach the adapter and image views
 * for refreshes and saving, and read the toolbar title.
 */
package com.obmeren.base.ui.mvpPage.puzzlePage;

import android.view.View;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.adapter.jigsawAdapter.PuzzleFillAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.view.SizeImageView;

import java.util.List;

public interface PuzzlePageView extends MvpBaseActView {
    void setTitle(String title);

    void setDataList(List<ImgDaoEntity> data);

    PuzzleFillAdapter getAdapter();

    List<SizeImageView> getSizeImageViewList();

    String getToolbarTitle();

    /**
     * The presenter posts saving to the returned view, or saves at once when it is null.
     */
    View bionics(boolean is);
}
