/*
 * Data access for the home screen. It reads the main folder, child folders and projects, recent
 * gallery images and recent image documents, and it merges projects and creates folders, all
 * through the data helper singleton. Project lists are sorted in place by the configured sort
 * type.
 */
package com.obmeren.base.ui.mvpPage.indexPage;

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
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.indexHeaderView.IndexHeaderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// 首页Fragment model
public class IndexModel extends MvpBaseModel
{
    // 主文件夹
    public FloderDaoEntity getMainFloder()
    {
        return DaoDataOperateHelper.getInstance().getMainFloder();
    }

    // 获取指定文件夹的所有子列表
    public List<FloderDaoEntity> getFloderDaoEntities(FloderDaoEntity floderDaoEntity)
    {
        return DaoDataOperateHelper.getInstance().querryChildFloder(floderDaoEntity);
    }

    // 文件夹下的所有项目
    public List<ImgProjDaoEntity> getProjDaoEntities(FloderDaoEntity floderDaoEntity)
    {
        List<ImgProjDaoEntity> projDaoEntityList = DaoDataOperateHelper.getInstance().querryChildImgProjList(floderDaoEntity, true);

        // Sort type 0 orders by update date and 1 by creation date, both newest first. Any other
        // value keeps the helper's order. The sort changes the returned list in place.
        int sortType = GKConfigController.getInstance().getConfig().getSortType();
        switch (sortType)
        {
            case 0:
                Collections.sort(projDaoEntityList, mSortUpdateTime);
                break;
            case 1:
                Collections.sort(projDaoEntityList, mSortCreateTime);
                break;
        }
        return projDaoEntityList;
    }

    // 获取相册最近的图片
    public List<IndexHeaderEntity> getHeaderAlbumList()
    {
        String[] IMAGE_PROJECTION = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
        };
        String[] iamge_suffix = new String[]{
                "image/jpeg",
                "image/png",
                "image/jpg"
        };
        // Queries external images whose MIME type is one of the three listed, newest modification
        // first, reading the path, display name and size columns.
        Cursor photoCursor = SDAppLication.getAppContext().getContentResolver().
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                "mime_type=? or mime_type=? or mime_type=?", iamge_suffix, MediaStore.Images.Media.DATE_MODIFIED + " desc ");

        List<IndexHeaderEntity> headerEntityList = new ArrayList<>();
        int i = 0;
        while (photoCursor.moveToNext())
        {
            // The size check runs before each add, so at most eight entries are collected.
            // Example: after the eighth add the size is 8, and 8 > 7 stops the loop on the next
            // row.
            if (headerEntityList.size() > 7)
            {
                break;
            }
            int column_index_data = photoCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            byte[] data = photoCursor.getBlob(column_index_data);
            // The path is built from every byte of the DATA blob except the last, decoded with the
            // platform default charset.
            String path = new String(data, 0, data.length - 1);
            // Rows whose file no longer exists are skipped, but i still advances, so entry indices
            // can have gaps. Example: if the second row's file is missing, the entries get 0, 2,
            // 3.
            if (FileUtils.exists(path))
            {
                headerEntityList.add(IndexHeaderEntity.createImg(i, path));
            }
            i++;
        }
        photoCursor.close();
        return headerEntityList;
    }

    // 合并所有的项目
    public ImgProjDaoEntity merge(FloderDaoEntity parentFloder, List<ImgProjDaoEntity> mergeList)
    {
        long createTime = System.currentTimeMillis();
        // The new project is created under parentFloder with a generated name and an empty third
        // argument, and it is added to the folder before any images move.
        ImgProjDaoEntity newImgProj = DataTreeController.getInstance().createProjDaoEntity(
                parentFloder,
                NameUtils.createProjectName(),
                "");
        parentFloder.addProjToList(newImgProj);

        for (ImgProjDaoEntity entity : mergeList)
        {
            List<Long> mergeImgList = entity.getImgList();
            for (int indexIMgid = 0; indexIMgid < mergeImgList.size(); indexIMgid++)
            {
                // Ids with no stored image are skipped. Each other image is re-parented to the new
                // project, saved, and appended in its source project's order.
                ImgDaoEntity imgdao = DaoDataOperateHelper.getInstance().querryImgByID(mergeImgList.get(indexIMgid));
                if (imgdao == null)
                {
                    continue;
                }
                imgdao.setParentProjId(newImgProj.getId());
                DaoDataOperateHelper.getInstance().updateImg(imgdao);
                newImgProj.addImgToList(imgdao);
            }
            // Once its images have moved, each source project is removed from the folder, deleted
            // from storage and removed from the tag map.
            parentFloder.removeProjFromList(entity);
            DaoDataOperateHelper.getInstance().getDaoHelper().deleteFromImgProjDao(entity);
            DaoDataOperateHelper.getInstance().delFromTagMap(entity);
        }
        // The folder and the new project are written once, after every source project has been
        // processed.
        DaoDataOperateHelper.getInstance().updateFloder(parentFloder);
        DaoDataOperateHelper.getInstance().updateImgProj(newImgProj);
        return newImgProj;
    }

    // 创建目录
    public FloderDaoEntity createFloder(FloderDaoEntity parent, String name)
    {
        long startTime = System.currentTimeMillis();
        // A null parent means the main folder.
        if (null == parent)
        {
            parent = DaoDataOperateHelper.getInstance().getMainFloder();
        }
        // name must be non-null and is trimmed. The create and update times are both set to the
        // same start time.
        return DaoDataOperateHelper.getInstance().createFloder(name.trim(), parent.getId(), startTime, startTime);
    }

    // 获取最近的图片文档
    public List<IndexHeaderEntity> getHeaderImgDaoList(int count)
    {
        List<IndexHeaderEntity> headerEntityList = new ArrayList<>();
        // count goes straight to the helper; the browse model passes -1 in the same call.
        List<ImgDaoEntity> lasted = DaoDataOperateHelper.getInstance().querryAllFromImgDaoOrderUpdate(count);
        for (int i = 0; i < lasted.size(); i++)
        {
            // Each entry is tagged with its position in the helper's result, counting from 0.
            headerEntityList.add(IndexHeaderEntity.createImgDao(i, lasted.get(i)));
        }
        return headerEntityList;
    }

    /**
     * 更新排序
     */
    class SortUpdateTime implements Comparator<ImgProjDaoEntity>
    {
        @Override
        public int compare(ImgProjDaoEntity o1, ImgProjDaoEntity o2)
        {
            // A null on either side compares as equal.
            if (null == o2 || null == o1)
            {
                return 0;
            }
            // The operands are reversed so that later dates sort first.
            return o2.getUpdateDate().compareTo(o1.getUpdateDate());
        }
    }

    /**
     * 创建时间排序
     */
    class SortCreateTime implements Comparator<ImgProjDaoEntity>
    {
        @Override
        public int compare(ImgProjDaoEntity o1, ImgProjDaoEntity o2)
        {
            if (null == o2 || null == o1)
            {
                return 0;
            }
            return o2.getCreateDate().compareTo(o1.getCreateDate());
        }
    }

    /**
     * Shared comparator instances used by getProjDaoEntities.
     */
    SortCreateTime mSortCreateTime = new SortCreateTime();
    SortUpdateTime mSortUpdateTime = new SortUpdateTime();
}
