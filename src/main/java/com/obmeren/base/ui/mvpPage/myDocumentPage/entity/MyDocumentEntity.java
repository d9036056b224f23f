/*
 * Holds one document-list entry: a display title, a sign string linking it to a stored image
 * project, an integer image type, a visibility flag and an optional image project entity. It is
 * Serializable so lists of entries can be persisted, and equality depends on the title alone.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage.entity;

import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.io.Serializable;

public class MyDocumentEntity implements Serializable{

    private String title;
    /**
     * Set as the sign of the image project created for this entry, and later used to look that
     * project up.
     */
    private String projSign;
    private int imgType;
    private boolean isShow;
    private ImgProjDaoEntity imgProjDaoEntity;

    public MyDocumentEntity() {
    }

    public MyDocumentEntity(String title,String projSign, int dataType, boolean isShow, ImgProjDaoEntity imgProjDaoEntity) {
        this.title = title;
        this.projSign = projSign;
        this.imgType = dataType;
        this.isShow = isShow;
        this.imgProjDaoEntity = imgProjDaoEntity;
    }

    @Override
    public String toString() {
        // Returns only the title, so any list or string rendering of an entry shows its title
        // text.
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MyDocumentEntity)) {
            return false;
        }
        // Entries with the same title are equal whatever their sign, type, flag or project.
        return ((MyDocumentEntity) obj).getTitle().equals(title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProjSign(){
        return projSign;
    }

    public void setProjSign(String projSign){
        this.projSign = projSign;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public ImgProjDaoEntity getImgProjDaoEntity() {
        return imgProjDaoEntity;
    }

    public void setImgProjDaoEntity(ImgProjDaoEntity imgProjDaoEntity) {
        this.imgProjDaoEntity = imgProjDaoEntity;
    }
}
