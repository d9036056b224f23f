/*
 * Holds the puzzle page's image list and title, read from DataHolder under page-specific keys on
 * construction, and lets the presenter append images and rename the page.
 */
package com.obmeren.base.ui.mvpPage.puzzlePage;

import android.text.TextUtils;

import com.obmeren.base.app.DataHolder;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.utils.NameUtils;

import java.util.ArrayList;
import java.util.List;

public class PuzzlePageModel extends MvpBaseModel {
    private List<ImgDaoEntity> mList;
    private String title;

    public PuzzlePageModel() {
        mList = (List<ImgDaoEntity>) DataHolder.getInstance().getDataOnce("PuzzlePageActivity_listdata");
        title = (String) DataHolder.getInstance().getDataOnce("PuzzlePageActivity_title");
        // A missing list becomes empty so addList and getList never meet null.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    public List<ImgDaoEntity> addList(List<ImgDaoEntity> ilist){
        // ilist must not be null; entries go after existing ones and the live list is returned.
        mList.addAll(ilist);
        return mList;
    }

    public List<ImgDaoEntity> getList() {
        return mList;
    }

    public String getTitle() {
        // A null or empty title is replaced once by NameUtils.puzzle() and kept for later calls.
        if (TextUtils.isEmpty(title)) {
            title = NameUtils.puzzle();
        }

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
