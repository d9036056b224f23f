/*
 * Holds one folder record: its id, its parent folder's id, a title, a lock flag, two timestamps,
 * and two ordered id lists, one for child folders and one for image projects. The add methods
 * insert an id at a chosen position, the front by default, and move it there if it is already
 * listed, so these calls never leave an id in a list twice. The remove methods drop an id by
 * value. Getters create empty lists and a false lock on first read, and equality depends only on
 * id and createDate.
 */
package com.obmeren.base.helper.daoHelper.entity;

import com.obmeren.base.model.entity.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FloderDaoEntity  extends BaseEntity {
    private Long id;
    private Long parentFloderId;
    private String title;
    private Boolean isLock;
    private Long createDate;
    private Long updateDate;
    /**
     * Ids of child folders in display order; this stays null until an id is first added or the
     * list is read through its getter.
     */
    private List<Long> childFloderList;
    private List<Long> imgProjList;

    public FloderDaoEntity(Long id, Long parentFloderId, String title,
            Boolean isLock, Long createDate, Long updateDate,
            List<Long> childFloderList, List<Long> imgProjList) {
        this.id = id;
        this.parentFloderId = parentFloderId;
        this.title = title;
        this.isLock = isLock;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.childFloderList = childFloderList;
        this.imgProjList = imgProjList;
    }

    public FloderDaoEntity(){

    }

    /**
     * The given folder must already have an id, because its Long id is unboxed to long on the way
     * to the id overload; a null folder is ignored.
     */
    public FloderDaoEntity addFloderToList(FloderDaoEntity floderDaoEntity) {
        if (floderDaoEntity != null) {
            addFloderToList(floderDaoEntity.getId());
        }
        return this;
    }

    /**
     * Index 0 puts the id at the front of the list.
     */
    public FloderDaoEntity addFloderToList(long floderDaoEntityID) {
        return addFloderToList(0, floderDaoEntityID);
    }

    /**
     * When the list is null it is created and the index is ignored. Otherwise an id already
     * present is removed first and then inserted at index, so index counts positions in the
     * shortened list: with [5,7,9], adding 9 at 0 gives [9,5,7].
     */
    public FloderDaoEntity addFloderToList(int index, long floderDaoEntityID) {
        if (childFloderList == null) {
            childFloderList = new ArrayList<>();
            childFloderList.add(floderDaoEntityID);
        } else {
            if (childFloderList.contains(floderDaoEntityID)) {
                // The long argument boxes to Long, so this calls List.remove(Object) and drops the
                // id by value, not by position.
                childFloderList.remove(floderDaoEntityID);
            }
            // Throws IndexOutOfBoundsException if index is past the end of the list as it stands
            // after the removal above.
            childFloderList.add(index,floderDaoEntityID);
        }
        return this;
    }

    public FloderDaoEntity removeFloderFromList(FloderDaoEntity floderDaoEntity) {
        if (floderDaoEntity != null) {
            removeFloderFromList(floderDaoEntity.getId());
        }
        return this;
    }

    /**
     * Removes by value, because the long boxes to Long; an id that is not listed, or a null list,
     * leaves everything unchanged.
     */
    public FloderDaoEntity removeFloderFromList(long floderDaoEntityID) {
        if (childFloderList != null) {
            childFloderList.remove(floderDaoEntityID);
        }
        return this;
    }

    public FloderDaoEntity addProjToList(ImgProjDaoEntity imgProjDaoEntity) {
        if (imgProjDaoEntity != null) {
            addProjToList(imgProjDaoEntity.getId());
        }
        return this;
    }

    public FloderDaoEntity addProjToList(long projDaoEntityIDID) {
        return addProjToList(0,projDaoEntityIDID);
    }

    /**
     * Follows the same rules as the folder list: a null list is created and the index ignored, a
     * listed id is moved to index, and index counts positions after that removal.
     */
    public FloderDaoEntity addProjToList(int index, long projDaoEntityIDID) {
        if (imgProjList == null) {
            imgProjList = new ArrayList<>();
            imgProjList.add(projDaoEntityIDID);
        } else {
            if (imgProjList.contains(projDaoEntityIDID)) {
                imgProjList.remove(projDaoEntityIDID);
            }
            imgProjList.add(index,projDaoEntityIDID);
        }
        return this;
    }

    public FloderDaoEntity removeProjFromList(ImgProjDaoEntity projDaoEntity) {
        if (projDaoEntity != null) {
            removeProjFromList(projDaoEntity.getId());
        }
        return this;
    }

    public FloderDaoEntity removeProjFromList(long projDaoEntityIDID) {
        if (imgProjList != null) {
            imgProjList.remove(projDaoEntityIDID);
        }
        return this;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Keeps the empty list it creates, so the caller gets the live list and any change to it
     * reaches this entity.
     */
    public List<Long> getChildFloderList() {
        if (childFloderList == null) {
            childFloderList = new ArrayList<>();
        }
        return childFloderList;
    }

    public void setChildFloderList(List<Long> childFloderList) {
        this.childFloderList = childFloderList;
    }

    public List<Long> getImgProjList() {
        if (imgProjList == null) {
            imgProjList = new ArrayList<>();
        }
        return imgProjList;
    }

    public void setImgProjList(List<Long> imgProjList) {
        this.imgProjList = imgProjList;
    }

    @Override
    public String toString() {
        return "FloderDaoEntity{" +
                "id=" + id +
                ", parentFloderId=" + parentFloderId +
                ", title='" + title + '\'' +
                ", isLock=" + isLock +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", childFloderList=" + childFloderList +
                ", imgProjList=" + imgProjList +
                '}';
    }

    /**
     * A null lock is turned into false and stored, so later reads and toString also see false.
     */
    public Boolean getIsLock() {
        if (isLock == null) {
            isLock = false;
        }
        return this.isLock;
    }

    public void setIsLock(Boolean isLock) {
        this.isLock = isLock;
    }

    /**
     * Copies every field except id, so this object keeps its identity. The two list fields are
     * shared with data, not copied, so later edits through either object show in both.
     */
    public void updata(FloderDaoEntity data) {
        this.parentFloderId = data.parentFloderId;
        this.title = data.title;
        this.isLock = data.isLock;
        this.createDate = data.createDate;
        this.updateDate = data.updateDate;
        this.childFloderList = data.childFloderList;
        this.imgProjList = data.imgProjList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof FloderDaoEntity) {
            FloderDaoEntity data = (FloderDaoEntity)obj;
            // Only id and createDate decide equality. Objects.equals makes two nulls match, so two
            // entities made with the no-arg constructor compare equal.
            return Objects.equals(data.id, this.id) && Objects.equals(data.createDate, this.createDate);
        } else {
            return false;
        }
    }
}
