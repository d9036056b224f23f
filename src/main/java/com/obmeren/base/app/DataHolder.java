/*
 * Two stores share this class: a synchronized map in a lazily created singleton, and static fields
 * read and written directly without locking. The map keeps a value until getDataOnce removes it,
 * so a value stored with setData and read only with getData stays referenced for the life of the
 * process.
 */
package com.obmeren.base.app;

import android.graphics.Bitmap;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects too large for an Intent from one screen to the next, under a key each screen
 * defines. getData leaves the value in place; getDataOnce takes it out.
 */
public class DataHolder {

    /**
     * Volatile for the double-checked locking in getInstance: a thread that sees it non-null also
     * sees the fully built instance.
     */
    private static volatile DataHolder instance;

    private static Bitmap sBitmap;
    private static MyDocumentEntity sMyDocumentType;
    private static ImgDaoEntity sTranImgDaoEntity;

    private final Map<String, Object> mData = new HashMap<>();

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        if (instance == null) {
            synchronized (DataHolder.class) {
                if (instance == null) {
                    instance = new DataHolder();
                }
            }
        }
        return instance;
    }

    /**
     * A second setData under one key replaces the earlier value; an unknown key reads as null.
     */
    public synchronized void setData(String key, Object data) {
        mData.put(key, data);
    }

    public synchronized Object getData(String key) {
        return mData.get(key);
    }

    public synchronized Object getDataOnce(String key) {
        // Null when the key was never set or was already taken.
        return mData.remove(key);
    }

    public static Bitmap getBitmap() {
        return sBitmap;
    }

    public static MyDocumentEntity getMyDocumentType() {
        return sMyDocumentType;
    }

    public static void setMyDocumentType(MyDocumentEntity myDocumentType) {
        sMyDocumentType = myDocumentType;
    }

    public static ImgDaoEntity getTranImgDaoEntity() {
        return sTranImgDaoEntity;
    }

    public static void setTranImgDaoEntity(ImgDaoEntity imgDaoEntity) {
        sTranImgDaoEntity = imgDaoEntity;
    }
}
