/*
 * Holds one image project's record: its parent folder id, title, lock flag, timestamps, tags and
 * an ordered list of image ids. The add, remove and move helpers edit that id list in place and
 * return this, so calls can be chained. getPoster turns the first id into a displayable image
 * through DaoDataOperateHelper. Several getters replace null with a default and store it, so
 * reading a field can change it.
 */
package com.obmeren.base.helper.daoHelper.entity;

import android.text.TextUtils;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.model.entity.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ImgProjDaoEntity extends BaseEntity {
    private Long id;
    private Long parentFloderId;
    private String title;
    private Boolean isLock;
    private Long createDate;
    private Long updateDate;
    private List<String> tagList;
    private List<Long> imgList;
    private Long delDate; //最后删除时间

    //过滤时候加上
    public String searchStr;

    private String sign;

    /**
     * Leaves delDate and sign null; the other constructor sets them too.
     */
    public ImgProjDaoEntity(Long id, Long parentFloderId, String title, Boolean isLock, Long createDate, Long updateDate, List<String> tagList, List<Long> imgList) {
        this.id = id;
        this.parentFloderId = parentFloderId;
        this.title = title;
        this.isLock = isLock;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.tagList = tagList;
        this.imgList = imgList;
    }

    public ImgProjDaoEntity(Long id, Long parentFloderId, String title, Boolean isLock, Long createDate, Long updateDate, List<String> tagList, List<Long> imgList, Long delDate, String sign) {
        this.id = id;
        this.parentFloderId = parentFloderId;
        this.title = title;
        this.isLock = isLock;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.tagList = tagList;
        this.imgList = imgList;
        this.delDate = delDate;
        this.sign = sign;
    }

    public ImgProjDaoEntity() {
    }

    /**
     * Reads the field directly, so unlike getImgList it never creates an empty list.
     */
    public boolean hasImg() {
        return imgList != null && imgList.size() > 0;
    }

    public ImgProjDaoEntity removeImgFromList(ImgDaoEntity imgDaoEntity) {
        if (imgDaoEntity != null) {
            return removeImgFromList(imgDaoEntity.getId());
        }
        return this;
    }

    /**
     * The long is boxed to Long, so List.remove(Object) runs and removes the first matching id by
     * value, not by position.
     */
    public ImgProjDaoEntity removeImgFromList(long id) {
        if (imgList != null) {
            imgList.remove(id);
        }
        return this;
    }

    public ImgProjDaoEntity addImgToList(ImgDaoEntity imgDaoEntity) {
        if (imgDaoEntity != null) {
            return addImgToList(imgDaoEntity.getId());
        }
        return this;
    }

    /**
     * Skips ids already present, so the list holds each id at most once.
     */
    public ImgProjDaoEntity addImgToList(long id) {
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        if (!imgList.contains(id)) {
            imgList.add(id);
        }
        return this;
    }

    /**
     * Moves an id to a position. The old entry is removed first, so later indices shift: [5,6,7]
     * with index 2 and id 5 becomes [6,7] and then [6,7,5]. An index above the current size throws
     * IndexOutOfBoundsException.
     */
    public ImgProjDaoEntity addImgToListIndex(int index, long id) {
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        if (imgList.contains(id)) {
            imgList.remove(id);
        }
        imgList.add(index, id);
        return this;
    }


    /**
     * Only the first id is used; an empty list or an id with no stored image gives "".
     */
    public String getPoster() {
        if (getImgList() != null && getImgList().size() > 0) {
            ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(getImgList().get(0));
            if (imgDaoEntity != null) {
                return imgDaoEntity.getUsefulImg();
            }
        }

        return "";
    }

    /**
     * Two projects are equal when both ids and both create dates are non-null and match; otherwise
     * the result comes from BaseEntity.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ImgProjDaoEntity) {
            ImgProjDaoEntity mEntity = (ImgProjDaoEntity) obj;
            if (getId() != null && getId().equals(mEntity.getId()) && getCreateDate() != null && getCreateDate().equals(mEntity.getCreateDate())) {
                return true;
            }
        }
        return super.equals(obj);
    }

    /**
     * A null flag is stored as false, so later reads and persistence see false; getIsLock does the
     * same.
     */
    public Boolean getLock() {
        if (isLock == null) {
            isLock = false;
        }
        return isLock;
    }
    public void setLock(Boolean lock) {
        isLock = lock;
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getParentFloderId() {
        return this.parentFloderId;
    }
    public void setParentFloderId(Long parentFloderId) {
        this.parentFloderId = parentFloderId;
    }
    /**
     * Null and empty titles both come back as "".
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public Long getCreateDate() {
        return this.createDate;
    }
    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }
    public Long getUpdateDate() {
        return this.updateDate;
    }
    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Creates and keeps an empty list on first read, so callers never get null.
     */
    public List<String> getTagList() {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public List<Long> getImgList() {
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        return imgList;
    }

    public void setImgList(List<Long> imgList) {
        this.imgList = imgList;
    }

    /**
     * Leaves out isLock, sign and searchStr.
     */
    @Override
    public String toString() {
        return super.toString() + "  ImgProjDaoEntity{" +
                "id=" + id +
                ", parentFloderId=" + parentFloderId +
                ", title='" + title + '\'' +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", tagList=" + tagList +
                ", imgList=" + imgList +
                ", delDate=" + delDate +
                '}';
    }

    public Boolean getIsLock() {
        if (isLock == null) {
            isLock = false;
        }
        return isLock;
    }

    public void setIsLock(Boolean isLock) {
        this.isLock = isLock;
    }

    public Long getDelDate() {
        return this.delDate;
    }

    public void setDelDate(Long delDate) {
        this.delDate = delDate;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
