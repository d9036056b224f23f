/*
 * Supplies data for a folder page: it reloads the page's folder, lists its child folders and image
 * projects, builds header thumbnails from either the device's image store or the stored images,
 * and performs merge and create-folder operations through the database helper singleton. Project
 * lists are sorted with one of two newest-first comparators chosen by the configured sort type.
 * The folder passed in at construction decides which folder getFloder reloads, and a null one
 * selects the main folder.
 */
package com.obmeren.base.ui.mvpPage.floderPage;

import android.database.Cursor;
import android.provider.MediaStore;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.indexHeaderView.IndexHeaderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FloderPageModel extends MvpBaseModel {
    /**
     * Null means the top-level folder page; otherwise only its id is used, to re-query current
     * data.
     */
    private FloderDaoEntity floderDaoEntity;
    SortUpdateTime mSortUpdateTime = new SortUpdateTime();
    SortCreateTime mSortCreateTime = new SortCreateTime();

    /**
     * Comparing o2 to o1 reverses natural order, so a project updated at 200 sorts before one
     * updated at 100.
     */
    class SortUpdateTime implements Comparator<ImgProjDaoEntity> {

        public SortUpdateTime() {
        }

        /*
         * int
         * compare(Object o1, Object o2)    返回一个基本类型的整型，
         * 返回负数表示：o1 小于o2，
         * 返回0 表示：o1和o2相等，
         * 返回正数表示：o1大于o2。
         */
        public int compare(ImgProjDaoEntity o1, ImgProjDaoEntity o2) {
            // A null on either side is reported as equal instead of being compared.
            if (o2 == null || o1 == null) {
                return 0;
            }
            //按更新日期倒序
            return o2.getUpdateDate().compareTo(o1.getUpdateDate());
        }
    }

    /**
     * Same reversed comparison as SortUpdateTime, but on creation date.
     */
    class SortCreateTime implements Comparator<ImgProjDaoEntity> {

        public SortCreateTime() {
        }

        /*
         * int
         * compare(Object o1, Object o2)    返回一个基本类型的整型，
         * 返回负数表示：o1 小于o2，
         * 返回0 表示：o1和o2相等，
         * 返回正数表示：o1大于o2。
         */
        public int compare(ImgProjDaoEntity o1, ImgProjDaoEntity o2) {
            if (o2 == null || o1 == null) {
                return 0;
            }
            //按创建日期倒序
            return o2.getCreateDate().compareTo(o1.getCreateDate());
        }
    }

    public FloderPageModel(FloderDaoEntity floderDaoEntity) {
        this.floderDaoEntity = floderDaoEntity;
    }

    public FloderDaoEntity getFloder() {
        FloderDaoEntity floderDaoEntity;
        // Querying by id instead of returning the stored object means the page picks up changes
        // saved to the database since construction.
        if (this.floderDaoEntity != null) {
            //子页面从数据库重新查询
            floderDaoEntity = DaoDataOperateHelper.getInstance().querryFloderByID(this.floderDaoEntity.getId());
        } else {
            //文件夹主页
            floderDaoEntity = DaoDataOperateHelper.getInstance().getMainFloder();
        }
        return floderDaoEntity;
    }

    public List<FloderDaoEntity> getFloderDaoEntities(FloderDaoEntity pageFloder) {
        return DaoDataOperateHelper.getInstance().querryChildFloder(pageFloder);
    }

    public List<ImgProjDaoEntity> getProjDaoEntities(FloderDaoEntity pageFloder) {
        List<ImgProjDaoEntity> tmpProjDaoEntitys = DaoDataOperateHelper.getInstance().querryChildImgProj(pageFloder,true);
        // Sort types other than the two handled constants leave the list in the order the helper
        // returned; Collections.sort works in place, so the helper's own list is returned.
        int sortType = GKConfigController.getInstance().getConfig().getSortType();
        /**排序 0：更新日期 1：创建日期*/
        switch (sortType) {
            case GKConfigController.SORT_UPDATEDATETIME:
                Collections.sort(tmpProjDaoEntitys, mSortUpdateTime);
                break;
            case GKConfigController.SORT_CREATETIME:
                Collections.sort(tmpProjDaoEntitys, mSortCreateTime);
                break;
        }
        return tmpProjDaoEntitys;
    }

    public List<IndexHeaderEntity> getHeaderAlbumList() {
        //查询相册图片
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE};
        //只查询jpeg和png的
        String[] selectionArgs = {"image/jpeg", "image/png", "image/jpg"};
        // The cursor is closed once the loop ends. If the resolver returns null, the loop below throws.
        Cursor cursor = SDAppLication.getAppContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " desc ");
        List<IndexHeaderEntity> list = new ArrayList<>();
        int cursorCount = 0;
        try {
            // The size check runs before each new row and allows sizes 0 through 7, so the list
            // ends with at most eight entries, newest-modified first, indexed from 0 by
            // cursorCount.
            while (cursor.moveToNext() && list.size() <= 7) {
                // The DATA column is read as a blob and its final byte is dropped when building
                // the path string.
                byte[] pathBlob = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String imgPath = new String(pathBlob, 0, pathBlob.length - 1);
                IndexHeaderEntity headerEntity = IndexHeaderEntity.createImg(cursorCount, imgPath);
                list.add(headerEntity);
                cursorCount++;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Moves every image from the given projects into a newly created project in currentFloder,
     * then deletes those projects; each image's parent id is rewritten and saved before its
     * project is removed. Images are appended child by child in list order, and an empty child
     * list still creates and saves an empty project.
     */
    public ImgProjDaoEntity merge(FloderDaoEntity currentFloder, List<ImgProjDaoEntity> childProjDaoEntityList) {
        long curTime = System.currentTimeMillis();
        //1.新建项目
        String projName = NameUtils.createProjectName();
        // Added to the folder's list before the loop, so the folder update at the end records it
        // together with the removals.
        ImgProjDaoEntity newProj = DataTreeController.getInstance().createProjDaoEntity(currentFloder, projName, "");
        //将项目添加进文件夹
        currentFloder.addProjToList(newProj);
        //2.将子项目中的原图倒入新项目并删除子项目
        for (ImgProjDaoEntity child :
                childProjDaoEntityList) {
            for (int i = 0; i < child.getImgList().size(); i++) {
                Long imgId = child.getImgList().get(i);
                ImgDaoEntity img = DaoDataOperateHelper.getInstance().querryImgByID(imgId);
                img.setParentProjId(newProj.getId());//修改父Id
                DaoDataOperateHelper.getInstance().updateImg(img);//更新到数据库
                newProj.addImgToList(img);
            }
            //移除
            currentFloder.removeProjFromList(child);
            //删除
            DaoDataOperateHelper.getInstance().getDaoHelper().deleteFromImgProjDao(child);
            //从数据库缓存集合中删除该项
            DaoDataOperateHelper.getInstance().delFromTagMap(child);
        }
        //3.更新文件夹
        DaoDataOperateHelper.getInstance().updateFloder(currentFloder);
        //4.更新项目，并将新项目返回
        DaoDataOperateHelper.getInstance().updateImgProj(newProj);
        return newProj;
    }

    public FloderDaoEntity createFloder(FloderDaoEntity parentFloder, String floderName) {
        // The same timestamp is passed as both creation and update time, so a new folder starts
        // with equal dates.
        long currentTimeMillis = System.currentTimeMillis();
        // A null parent places the new folder under the main folder.
        if (null == parentFloder) {
            parentFloder = DaoDataOperateHelper.getInstance().getMainFloder();
        }
        // Surrounding spaces are trimmed from the name; a null name throws here.
        return DaoDataOperateHelper.getInstance().createFloder(
                floderName.trim(), parentFloder.getId(), currentTimeMillis, currentTimeMillis);
    }

    /**
     * Builds header entries from stored images rather than the device gallery, passing size to the
     * helper query; each entry's index is its position in the result, starting at 0.
     */
    public List<IndexHeaderEntity> getHeaderImgDaoList(int size) {
        List<IndexHeaderEntity> list = new ArrayList<>();
        List<ImgDaoEntity> imgDaoList = DaoDataOperateHelper.getInstance().querryAllFromImgDaoOrderUpdate(size);
        for (int i = 0; i < imgDaoList.size(); i++) {
            IndexHeaderEntity headerEntity = IndexHeaderEntity.createImgDao(i, imgDaoList.get(i));
            list.add(headerEntity);
        }
        return list;
    }
}
