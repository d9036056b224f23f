/*
 * Holds one row of USER_INFO_DAO_ENTITY for greenDAO: a Long key and a JSON text of the user,
 * written by update() through fastjson.
 */
package com.obmeren.base.helper.daoHelper.entity;

import com.alibaba.fastjson.JSON;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;

/**
 * One row of user_table.db: the whole user record kept as the JSON text that
 * UserInfoCoreEntity(UserInfoDaoEntity) parses back.
 */
public class UserInfoDaoEntity {
    /**
     * Null until the row is inserted; after that, the DAO stores the generated row id here.
     */
    private Long id;
    private String userInfo;

    /**
     * Used by the DAO when reading a row, with both values already taken from the cursor.
     */
    public UserInfoDaoEntity(Long id, String userInfo) {
        this.id = id;
        this.userInfo = userInfo;
    }

    public UserInfoDaoEntity() {
    }

    /**
     * Replaces the stored JSON with the given user; a null user is stored as the text "null".
     */
    public void update(UserInfoCoreEntity userInfoCoreEntity) {
        this.userInfo = JSON.toJSONString(userInfoCoreEntity);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
