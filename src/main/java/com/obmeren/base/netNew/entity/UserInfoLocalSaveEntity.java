/*
 * Bundles one user info snapshot with the time it was saved, whether the user had quit, and the
 * app version name and code it was saved under. The constructor fills all five fields at once, and
 * setters change them one by one afterwards.
 */
package com.obmeren.base.netNew.entity;

/**
 * 本地保存 userinfo 类型
 */

public class UserInfoLocalSaveEntity {
    /**
     * Stores userInfoCoreEntity by reference, so later changes to that object show through this
     * wrapper and its toString.
     */
    public UserInfoLocalSaveEntity(long saveData, boolean isQuit, String appVersion, int appCode, UserInfoCoreEntity userInfoCoreEntity) {
        this.saveData = saveData;
        this.isQuit = isQuit;
        this.appVersion = appVersion;
        this.appCode = appCode;
        this.userInfoCoreEntity = userInfoCoreEntity;
    }

    long saveData;//保存的时间戳
    boolean isQuit;//是否退出
    private String appVersion;//应用版本号
    private int appCode;//应用版本code
    UserInfoCoreEntity userInfoCoreEntity;//userinfo 数据

    @Override
    public String toString() {
        // Embeds the nested entity's own toString, so the output also contains that entity's
        // password and token fields.
        return "UserInfoLocalSaveEntity{" +
                "saveData=" + saveData +
                ", isQuit=" + isQuit +
                ", appVersion='" + appVersion + '\'' +
                ", appCode=" + appCode +
                ", userInfoCoreEntity=" + userInfoCoreEntity +
                '}';
    }

    public long getSaveData() {
        return saveData;
    }

    public void setSaveData(long saveData) {
        this.saveData = saveData;
    }

    public boolean isQuit() {
        return isQuit;
    }

    public void setQuit(boolean quit) {
        isQuit = quit;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public UserInfoCoreEntity getUserInfoCoreEntity() {
        return userInfoCoreEntity;
    }

    public void setUserInfoCoreEntity(UserInfoCoreEntity userInfoCoreEntity) {
        this.userInfoCoreEntity = userInfoCoreEntity;
    }
}
