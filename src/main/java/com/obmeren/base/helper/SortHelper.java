/*
 * Converts three storage entity kinds (folders, image projects and single images) into one
 * SortEntity shape, so mixed lists can be displayed and sorted with the same fields. Each
 * constructor copies id, title, a formatted update date, lock state and a child count, and keeps a
 * reference to its source entity. The convert methods map a whole list, skipping null elements.
 */
package com.obmeren.base.helper;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SortHelper {

    /**
     * Exactly one of the three source references is set, matching the constructor that built the
     * entity; isFloder is true only for folders.
     */
    public static class SortEntity {
        public boolean isFloder = false;           //是否文件夹
        public long id;                  //pk
        public int imgRes;               //文件夹的图标
        public String imgUrl;            //工程，图片的posters
        public String title;             //工程，图片，文件夹名称
        public String date;              //最近修改时间
        /**
         * Folders count child folders plus image projects, projects count their images, and single
         * images keep -1, so -1 marks an image with no children.
         */
        public int childCount = -1;      //工程的子 图片数量 ｜ 文件夹子树量， 图片 -1
        public String tags = "";         //文件夹的标签
        public boolean isLock = false;

        public ImgDaoEntity imgDaoEntity;
        public FloderDaoEntity floderDaoEntity;
        public ImgProjDaoEntity imgProjDaoEntity;

        public SortEntity(FloderDaoEntity floderDaoEntity) {
            isFloder = true;
            // If the entity has no id yet, id stays at its default 0.
            Long floderID = floderDaoEntity.getId();
            if (floderID != null) {
                this.id = floderID;
            }
            this.imgRes = R.mipmap.ic_floder;
            this.title = floderDaoEntity.getTitle();
            this.date = TimeUtils.stampToStr_yMdHms(floderDaoEntity.getUpdateDate());
            // A folder with 2 child folders and 3 image projects gets childCount 2 + 3 = 5; a null
            // sub-list counts as 0.
            childCount = floderDaoEntity.getChildFloderList() == null ? 0 : floderDaoEntity.getChildFloderList().size();
            childCount += (floderDaoEntity.getImgProjList() == null ? 0 : floderDaoEntity.getImgProjList().size());
            tags = "";
            isLock = floderDaoEntity.getIsLock();
            this.floderDaoEntity = floderDaoEntity;
        }

        public SortEntity(ImgProjDaoEntity entity) {
            isFloder = false;
            Long projID = entity.getId();
            if (projID != null) {
                this.id = projID;
            }
            this.imgUrl = entity.getPoster();
            this.title = entity.getTitle();
            this.date = TimeUtils.stampToStr_yMdHms(entity.getUpdateDate());
            this.childCount = (entity.getImgList() == null ? 0 : entity.getImgList()
                    .size());
            tags = "";
            isLock = entity.getIsLock();
            this.imgProjDaoEntity = entity;
        }

        public SortEntity(ImgDaoEntity imgDaoEntity) {
            isFloder = false;
            Long imgID = imgDaoEntity.getId();
            if (imgID != null) {
                this.id = imgID;
            }
            // The image's thumbnail comes from getUsefulImg(), and its title from the image name
            // rather than a title field.
            this.imgUrl = imgDaoEntity.getUsefulImg();
            this.title = imgDaoEntity.getName();
            this.date = TimeUtils.stampToStr_yMdHms(imgDaoEntity.getUpdateDate());
            this.childCount = -1;
            tags = "";
            isLock = false;
            this.imgDaoEntity = imgDaoEntity;
        }

        @Override
        public String toString() {
            return "SortEntity{" +
                    "isFloder=" + isFloder +
                    ", id=" + id +
                    '}';
        }
    }


    /**
     * Returns null rather than an empty list when the input is null or empty, so callers must
     * null-check; null elements are dropped, so the result can be shorter than the input.
     */
    public static List<SortEntity> convertFloder(List<FloderDaoEntity> datas) {
        if (datas != null && datas.size() > 0) {
            List<SortEntity> res = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                FloderDaoEntity data = datas.get(i);
                if (data != null) {
                    SortEntity entity = new SortEntity(data);
                    res.add(entity);
                }

            }
            return res;
        }
        return null;
    }

    /**
     * Same contract as convertFloder: null for null or empty input, null elements skipped.
     */
    public static List<SortEntity> convertImgPro(List<ImgProjDaoEntity> datas) {
        if (datas != null && datas.size() > 0) {
            List<SortEntity> res = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                ImgProjDaoEntity data = datas.get(i);
                if (data != null) {
                    SortEntity entity = new SortEntity(data);
                    res.add(entity);
                }

            }
            return res;
        }
        return null;
    }

    /**
     * Same contract as convertFloder: null for null or empty input, null elements skipped.
     */
    public static List<SortEntity> convertImg(List<ImgDaoEntity> datas) {
        if (datas != null && datas.size() > 0) {
            List<SortEntity> res = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                ImgDaoEntity data = datas.get(i);
                if (data != null) {
                    SortEntity entity = new SortEntity(data);
                    res.add(entity);
                }

            }
            return res;
        }
        return null;
    }
}
