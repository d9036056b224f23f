/*
 * Supplies the card types shown as camera tabs and builds the TabEntity for a given image type
 * code. getTabList1 returns a fresh list of seven entries, each carrying its type constant's name
 * as reportStr. getCardTabEntity covers ten type codes, three of them absent from that list, and
 * leaves reportStr null. Both methods create new objects on every call, so callers may modify what
 * they get without affecting later calls.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.controller;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class TabController {

    /**
     * The order of the add calls sets each tab's list index; every entry passes a single-space
     * tips string and an empty otherInfo.
     */
    public static List<TabEntity> getTabList1(){
        List<TabEntity> list = new ArrayList<>();
            // The last argument repeats the ImgDaoEntity constant's name as literal text, so
            // renaming a constant does not change the reportStr value.
            list.add(new TabEntity(ImgDaoEntity.TYPE_IDCard, "身份证", " ", R.mipmap.jigsaw_type_idcard, R.mipmap.sample_idcard,"","TYPE_IDCard"));
            list.add(new TabEntity(ImgDaoEntity.TYPE_HouseCard, "户口本", " ", R.mipmap.jigsaw_type_passport,  R.mipmap.sample_housecard,"","TYPE_HouseCard"));
            list.add(new TabEntity(ImgDaoEntity.TYPE_Passport, "护照", " ", R.mipmap.jigsaw_type_passport, R.mipmap.sample_passport,"","TYPE_Passport"));

            list.add(new TabEntity(ImgDaoEntity.TYPE_DriverLicense, "驾驶证", " ", R.mipmap.jigsaw_type_passport,R.mipmap.sample_driver,"","TYPE_DriverLicense"));
            list.add(new TabEntity(ImgDaoEntity.TYPE_Drivingpermit, "行驶证", " ", R.mipmap.jigsaw_type_passport,R.mipmap.sample_drivingpermit,"","TYPE_Drivingpermit"));

            list.add(new TabEntity(ImgDaoEntity.TYPE_bankCard, "银行卡", " ", R.mipmap.jigsaw_type_passport, R.mipmap.sample_bankcard,"","TYPE_bankCard"));
            list.add(new TabEntity(ImgDaoEntity.TYPE_Bizlicense, "营业执照", " ", R.mipmap.jigsaw_type_bizlicense, R.mipmap.sample_biz,"","TYPE_Bizlicense"));
        return list;
    }

    /**
     * Builds each entity through the six-argument constructor, so the returned entity's reportStr
     * stays null.
     */
    public static TabEntity getCardTabEntity(int typeCode){
        TabEntity tabEntity = null;
        // The case labels require the ImgDaoEntity type values to be distinct compile-time
        // constants; two constants sharing a value would not compile here.
        switch (typeCode){
            case ImgDaoEntity.TYPE_HouseCard:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_HouseCard, "户口本", " ", R.mipmap.jigsaw_type_passport,R.mipmap.sample_housecard,"");
                break;
            case ImgDaoEntity.TYPE_yundan:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_yundan, "电子运单", " ", R.mipmap.sample_driver,R.mipmap.sample_driver,"");
                break;
            case ImgDaoEntity.TYPE_fapiao:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_fapiao, "增值税发票", " ", R.mipmap.sample_driver,R.mipmap.sample_fapiao,"");
                break;
            case ImgDaoEntity.TYPE_bankCard:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_bankCard, "银行卡", " ", R.mipmap.jigsaw_type_card, R.mipmap.sample_bankcard,"");
                break;
            case ImgDaoEntity.TYPE_IDCard:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_IDCard, "身份证", " ", R.mipmap.jigsaw_type_idcard,R.mipmap.sample_idcard,"");
                break;
            case ImgDaoEntity.TYPE_Passport:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_Passport, "护照", " ", R.mipmap.jigsaw_type_passport,R.mipmap.sample_passport,"");
                break;
            case ImgDaoEntity.TYPE_NameCard:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_NameCard, "名片", " ", R.mipmap.jigsaw_type_card,R.mipmap.sample_namecard,"");
                break;
            case ImgDaoEntity.TYPE_DriverLicense:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_DriverLicense, "驾驶证", " ", R.mipmap.sample_driver,R.mipmap.sample_driver,"");
                break;
            case ImgDaoEntity.TYPE_Drivingpermit:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_Drivingpermit, "行驶证", " ", R.mipmap.sample_driver,R.mipmap.sample_drivingpermit,"");
                break;

            case ImgDaoEntity.TYPE_Bizlicense:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_Bizlicense, "营业执照", " ", R.mipmap.jigsaw_type_bizlicense, R.mipmap.sample_biz,"");
                break;
            // Any unlisted code falls back to the ID card entry, so the method never returns null
            // and gives no sign that a type was unknown.
            default:
                tabEntity =  new TabEntity(ImgDaoEntity.TYPE_IDCard, "身份证", " ", R.mipmap.jigsaw_type_idcard,R.mipmap.sample_idcard,"");
                break;
        }
        return tabEntity;
    }
}
