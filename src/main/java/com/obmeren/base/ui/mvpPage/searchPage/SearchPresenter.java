/*
 * Connects SearchActivity to SearchModel and the project database. start fills the tag and history
 * chips. A keyword search records history, matches all projects by text, optionally keeps only
 * those in the folder set by setFloderId, and shows them. A tag search shows the database's tag
 * matches directly.
 */
package com.obmeren.base.ui.mvpPage.searchPage;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

import java.util.Iterator;
import java.util.List;

public class SearchPresenter extends MvpBaseActPresenter<SearchView> {

  private SearchModel mModel;
  private long mFloderId;

  public SearchPresenter(SearchView view, Lifecycle lifecycle) {
    super(view, lifecycle);
    mModel = new SearchModel();
  }

  /**
   * Loads tags and then history; the activity calls this at setup and after returning from the tag
   * manager.
   */
  public void start(){
    theView.loadTag(mModel.getTahList());
    theView.loadHistory(mModel.getSearchHistory());
  }

  public void clearHistory() {
    theView.loadHistory(mModel.clearHistory());
  }

  /**
   * History is updated before the search, so the chip list already shows the new key. Every
   * project is loaded and scanned on each call.
   */
  public void searchKey(String key) {
    theView.loadHistory(mModel.addSearchHistory(key));

    List<ImgProjDaoEntity> allProjList = DaoDataOperateHelper.getInstance().querryAllImgProj();

    List<ImgProjDaoEntity> searchKeyList = mModel.getSearchKeyList(allProjList,key);
    fliterList(searchKeyList);

    theView.showSearchResultList(searchKeyList, key);
  }

  /**
   * A tag search records no history and ignores the folder filter.
   */
  public void searchTag(String tag) {
    List<ImgProjDaoEntity> list = DaoDataOperateHelper.getInstance().findTagList(tag);
    theView.showSearchResultList(list, tag);
  }

  private void fliterList(List<ImgProjDaoEntity> list){
    // A negative folder id, such as the -1 default, keeps every project; otherwise only projects
    // whose parent folder matches stay.
    if(mFloderId < 0){
      return;
    }
    Iterator<ImgProjDaoEntity> iterator = list.iterator();
    while (iterator.hasNext()){
      ImgProjDaoEntity next = iterator.next();
      if(next.getParentFloderId() != mFloderId){
        iterator.remove();
      }
    }
  }

  public void setFloderId(long floderId) {
    mFloderId = floderId;
  }
}
