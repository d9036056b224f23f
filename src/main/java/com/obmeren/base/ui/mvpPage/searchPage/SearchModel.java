/*
 * Holds the data for search: stored tags, a history of up to five recent keywords stored as JSON
 * in SharedPreferences, and text matching over projects. History is loaded lazily into
 * mHistoryList and then kept in memory, with every change written back. getSearchKeyList works on
 * a copy of the given project list, drops projects whose text lacks the key, and leaves a short
 * snippet around the first match in each remaining project's searchStr.
 */
package com.obmeren.base.ui.mvpPage.searchPage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.view.taggroup.db.TagsManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchModel extends MvpBaseModel {

  private TagsManager mTagsManager;
  private List<String> mHistoryList;

  /**
   * The tag manager is created on first use and reused; the tags come back as its getTags returns
   * them.
   */
  public String[] getTahList() {
    if (mTagsManager == null) {
      mTagsManager = TagsManager.getInstance(SDAppLication.getAppContext());
    }
    String[] tags = mTagsManager.getTags();
    return tags;
  }

  /**
   * Reads storage only on the first call; later calls return the cached list, including changes
   * made by add and clear.
   */
  public List<String> getSearchHistory() {
    if (mHistoryList == null) {
      String historyStr = (String) SharedPreferencesHelper.getInstance().get("search_history", "");
      mHistoryList = new ArrayList<>();
      // A missing or blank stored value gives an empty list instead of a parse attempt.
      if (!TextUtils.isEmpty(historyStr.trim())) {
        Type type = new TypeToken<List<String>>() {}.getType();
        mHistoryList = new Gson().fromJson(historyStr, type);
      }
    }
    return mHistoryList;
  }

  public List<String> clearHistory() {
    SharedPreferencesHelper.getInstance().remove("search_history");
    mHistoryList = new ArrayList<>();
    return mHistoryList;
  }

  /**
   * Moves an existing entry to the front instead of duplicating it. Example: [b, a, c, d, e] plus
   * a gives [a, b, c, d, e]. If history was never loaded, a fresh list is started and the stored
   * entries are overwritten on this write.
   */
  public List<String> addSearchHistory(String history) {
    if (mHistoryList == null) {
      mHistoryList = new ArrayList<>();
    }
    int index = mHistoryList.indexOf(history);
    if (index >= 0) {
      mHistoryList.remove(index);
    }
    mHistoryList.add(0, history);
    // Caps history at five: [f, a, b, c, d, e] is cut to [f, a, b, c, d].
    if (mHistoryList.size() > 5) {
      mHistoryList = mHistoryList.subList(0, 5);
    }
    SharedPreferencesHelper.getInstance().putDataList("search_history", mHistoryList);
    return mHistoryList;
  }

  /**
   * A null input gives an empty list. Otherwise the result is a filtered copy, and the caller's
   * list is not changed.
   */
  public List<ImgProjDaoEntity> getSearchKeyList(List<ImgProjDaoEntity> projList, String key) {
    int showlength = 5;
    List<ImgProjDaoEntity> list = new ArrayList<>();
    if(projList == null){
      return list;
    }
    list.addAll(projList);
    Iterator<ImgProjDaoEntity> iterator = list.iterator();
    while (iterator.hasNext()) {
      ImgProjDaoEntity imgProjDaoEntity = iterator.next();
      if (imgProjDaoEntity == null) {
        iterator.remove();
        continue;
      }
      // The searchable text is the title followed by each image's OCR text and card item strings,
      // joined without separators, so a key can match across the boundary between two pieces.
      String title =
          TextUtils.isEmpty(imgProjDaoEntity.getTitle()) ? "" : imgProjDaoEntity.getTitle();
      StringBuilder builder = new StringBuilder(title);
      List<ImgDaoEntity> imgs = DaoDataOperateHelper.getInstance().getProjImg(imgProjDaoEntity);
      for (ImgDaoEntity img : imgs) {
        if (img != null) {
          builder.append(img.getOcrTextYoutu());
          if (img.getCardItemList() != null && img.getCardItemList().size() > 0) {
            for (int i = 0; i < img.getCardItemList().size(); i++) {
              builder.append(img.getCardItemList().get(i).getItemstring());
            }
          }
        }
      }

      // Only the first occurrence counts, and the match is case-sensitive.
      int index = builder.indexOf(key);
      if (index < 0) {
        iterator.remove();
      } else {
        // The snippet starts up to 5 characters before the match and ends up to 15 after it.
        // Example: key length 2 at index 12 in 40 characters gives 7 to 29; at index 3 the start
        // is held at 0.
        int startIndex = index - showlength >= 0 ? index - showlength : 0;
        int endIndex = index + key.length() + showlength * 3 < builder.length() ? index
            + key.length()
            + showlength * 3 : builder.length();
        if (startIndex >= 0 && endIndex >= startIndex && endIndex <= builder.length()) {
          imgProjDaoEntity.searchStr = builder.substring(startIndex, endIndex);
        }
      }
    }
    return list;
  }

}
