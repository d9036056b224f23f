/*
 * Contract for the search page view, which shows search history, tag strings and the matching
 * image projects for a query.
 */
package com.obmeren.base.ui.mvpPage.searchPage;

import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface SearchView extends MvpBaseActView {

    void loadHistory(List<String> list);

    void loadTag(String[] tags);

    void showSearchResultList(List<ImgProjDaoEntity> list, String content);
}
