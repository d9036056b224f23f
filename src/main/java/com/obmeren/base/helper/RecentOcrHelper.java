/*
 * Keeps a most-recent-first list of images that have OCR results, stored through
 * SharedPreferencesHelper under SP_RECENTOCR. Adding an image removes any older entry with the
 * same id, trims the list to make room, inserts the image at the front, saves the list and posts a
 * refresh event on RxBus.
 */
package com.obmeren.base.helper;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.view.picker.utils.RxBus;

import java.util.Iterator;
import java.util.List;

public class RecentOcrHelper {
    public static final String SP_RECENTOCR = "sp_recentocr";
    public static final int MAX_COUNT = 50;//最大个数，超出可能会被删除，然后加入新的

    public static List<ImgDaoEntity> getRecentOcrList() {
        return SharedPreferencesHelper.getInstance().getImgDaoEntityList(SP_RECENTOCR);
    }

    public static void saveRecentOcrList(List<ImgDaoEntity> list) {
        SharedPreferencesHelper.getInstance().putDataList(SP_RECENTOCR, list);
    }

    /**
     * 加入到最近识别列表的第一个位置
     */
    public static void addToRecentOcr(ImgDaoEntity img) {
        // Null images and images without OCR results are ignored.
        if (img == null) {
            return;
        }
        if (!img.hasOcr()) {
            return;
        }

        List<ImgDaoEntity> recentOcrList = getRecentOcrList();
        for (Iterator<ImgDaoEntity> iterator = recentOcrList.iterator(); iterator.hasNext(); ) {
            ImgDaoEntity next = iterator.next();
            // Ids are compared as long values; an entry with a null id never matches, so it is
            // never deduplicated.
            if (img.getId() != null && next.getId() != null && img.getId().longValue() == next.getId().longValue()) {
                iterator.remove();
            }
        }
        // With 50 entries, indices 49 down to 49 are removed, leaving 49; after the insert the
        // list is back to 50.
        if (recentOcrList.size() >= MAX_COUNT) {
            //如果超出，从末尾删除，给新的留出位置
            for (int i = recentOcrList.size() - 1; i >= MAX_COUNT - 1; i--) {
                recentOcrList.remove(i);
            }
        }
        recentOcrList.add(0, img);//在第一个位置添加

        saveRecentOcrList(recentOcrList);
        // Subscribers listening for this string reload the recent list.
        RxBus.singleton().post("Refresh_RecentOcr");
    }
}
