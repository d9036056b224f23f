/*
 * Static helpers that tie document entries to stored data. The entry list lives in shared
 * preferences under one key and is seeded with preset entries on first read. Each entry's image
 * project is created in the DAO layer and later looked up there by the entry's sign, so
 * createMyDocumentImgProj has to set that sign before getMyDocumentImgProj can find the project.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage.helper;

import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentHelper {
    public static ImgProjDaoEntity getMyDocumentImgProj(MyDocumentEntity entity){
        // Looks the project up by projSign, so it only matches a project whose sign was set to
        // that value.
        return DaoDataOperateHelper.getInstance().querryImgProjBySign(entity.getProjSign());
    }

    public static ImgProjDaoEntity createMyDocumentImgProj(MyDocumentEntity entity){
        ImgProjDaoEntity imgProj = DataTreeController.getInstance().createProjDaoEntity(getMyDocumentFloder(),entity.getTitle(),"我的文档");
        // The sign is set after creation and then persisted with updateImgProj, so the later
        // lookup by projSign can match this project.
        imgProj.setSign(entity.getProjSign());
        DaoDataOperateHelper.getInstance().updateImgProj(imgProj);
        return imgProj;
    }

    public static FloderDaoEntity getMyDocumentFloder(){
        return DaoDataOperateHelper.getInstance().getMyDocumentFloder();
    }

    public static List<MyDocumentEntity> getLocalTitleMyDocumentEntity(){
        List<MyDocumentEntity> list = SharedPreferencesHelper.getInstance().getTitleMyDocumentEntityList("sp_key_mydocumnt_title");
        // A missing or empty stored list counts as first use: the seven presets are built and
        // written back. Saving an empty list therefore brings the presets back on the next read.
        if (list == null || list.size() == 0){
            list = initLocalTitleMyDocumentList();
            SharedPreferencesHelper.getInstance().putDataList("sp_key_mydocumnt_title",list);
        }
        return list;
    }

    public static void save(List<MyDocumentEntity> list){
        // Overwrites the whole stored list under the same key that getLocalTitleMyDocumentEntity
        // reads.
        SharedPreferencesHelper.getInstance().putDataList("sp_key_mydocumnt_title",list);
    }

    /**
     * 初始化预置的数据
     */
    private static List<MyDocumentEntity> initLocalTitleMyDocumentList(){
        // Seven presets in display order; only the first two start with isShow true, and none has
        // an image project attached yet.
        List<MyDocumentEntity> list = new ArrayList<>();

        MyDocumentEntity myDocumentEntity1 = new MyDocumentEntity("身份证","IDCard", 1, true,null);
        list.add(myDocumentEntity1);

        MyDocumentEntity myDocumentEntity5 = new MyDocumentEntity("户口本","HouseCard", 5, true,null);
        list.add(myDocumentEntity5);

        MyDocumentEntity myDocumentEntity8 = new MyDocumentEntity("护照","Passport", 6, false,null);
        list.add(myDocumentEntity8);

        MyDocumentEntity myDocumentEntity9 = new MyDocumentEntity("驾驶证","DriverLicense", 3, false,null);
        list.add(myDocumentEntity9);

        MyDocumentEntity myDocumentEntity10 = new MyDocumentEntity("行驶证","Drivingpermit", 30, false,null);
        list.add(myDocumentEntity10);

        MyDocumentEntity myDocumentEntity2 = new MyDocumentEntity("银行卡","bankCard", 14, false,null);
        list.add(myDocumentEntity2);

        MyDocumentEntity myDocumentEntity3 = new MyDocumentEntity("营业执照","Bizlicense", 4, false,null);
        list.add(myDocumentEntity3);

        return list;
    }
}
