/*
 * Message pairing a state code, of which CHANGE (0) is the only one defined here, with the
 * FloderDaoEntity it concerns.
 */
package com.obmeren.base.model.RxHolder;

import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;

/**
 * 图片文件夹通知
 */

public class RxFloderStateHolder {

    public static final int CHANGE = 0;//改变

    public int state;

    public FloderDaoEntity floderDaoEntity;

    public RxFloderStateHolder(int type, FloderDaoEntity floderDaoEntity) {
        this.state = type;
        this.floderDaoEntity = floderDaoEntity;
    }

}
