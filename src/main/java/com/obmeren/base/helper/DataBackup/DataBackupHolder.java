/*
 * Holds one backup's folder, project and image records, plus when and by which app version the
 * backup was made, and stores itself as JSON in DataBackup.txt under BACKUP_LOCAL. save stamps the
 * time and version fields and writes the file with Gson. get reads the file back into a new
 * instance, or returns null when the file is blank.
 */
package com.obmeren.base.helper.DataBackup;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PackageAndDeviceUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import static com.obmeren.base.utils.FileUtils.BACKUP_LOCAL;

public class DataBackupHolder {
    /**
     * Transient so Gson leaves it out of the written JSON. The static get method uses its own Gson
     * instead.
     */
    transient Gson gson = new Gson();
    private static final String TEXT_FILE_NAME = "DataBackup.txt";
    public static final String TEXT_FILE_PATH = BACKUP_LOCAL + TEXT_FILE_NAME;

    /**
     * Each list stays null when the backup helper found nothing of that kind.
     */
    private List<FloderDaoEntity> floderDaoEntityList;
    private List<ImgProjDaoEntity> imgProjDaoEntityList;
    private List<ImgDaoEntity> imgDaoEntityList;
    private Long backupData;    //备份时间
    private String appVersion;  //App版本号
    private int appCode;        //APP版本Code

    public DataBackupHolder() {
    }

    //参数不使用
    public DataBackupHolder(String value1, String value2, String value3) {
    }

    public static DataBackupHolder get() throws IOException {
        File file = new File(TEXT_FILE_PATH);
        String json = FileUtils.txt2String(file);
        // A file holding only whitespace counts as no backup, so callers must handle a null
        // result.
        if (TextUtils.isEmpty(json.trim())) {
            return null;
        }else {
            return new Gson().fromJson(json, DataBackupHolder.class);
        }
    }

    /**
     * Returns whatever FileUtils.createTxt returns for the written file. The time, in milliseconds
     * since the epoch, and the version fields are set on this instance before writing, so they
     * change even if the write then fails.
     */
    public String save() throws IOException {
        backupData = System.currentTimeMillis();
        appCode = PackageAndDeviceUtils.getVersionCode();
        appVersion = PackageAndDeviceUtils.getVerName();
        String json = gson.toJson(this);
        return FileUtils.createTxt(TEXT_FILE_PATH,json);
    }

    @Override
    public String toString() {
        return "DataBackupHolder{" +
                "floderDaoEntityList=" + floderDaoEntityList +
                ", imgProjDaoEntityList=" + imgProjDaoEntityList +
                ", imgDaoEntityList=" + imgDaoEntityList +
                ", backupData=" + backupData +
                ", appVersion='" + appVersion + '\'' +
                ", appCode=" + appCode +
                '}';
    }

    public List<FloderDaoEntity> getFloderDaoEntityList() {
        return floderDaoEntityList;
    }

    public void setFloderDaoEntityList(List<FloderDaoEntity> floderDaoEntityList) {
        this.floderDaoEntityList = floderDaoEntityList;
    }

    public List<ImgProjDaoEntity> getImgProjDaoEntityList() {
        return imgProjDaoEntityList;
    }

    public void setImgProjDaoEntityList(List<ImgProjDaoEntity> imgProjDaoEntityList) {
        this.imgProjDaoEntityList = imgProjDaoEntityList;
    }

    public List<ImgDaoEntity> getImgDaoEntityList() {
        return imgDaoEntityList;
    }

    public void setImgDaoEntityList(List<ImgDaoEntity> imgDaoEntityList) {
        this.imgDaoEntityList = imgDaoEntityList;
    }

    public Long getBackupData() {
        return backupData;
    }

    public void setBackupData(Long backupData) {
        this.backupData = backupData;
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
}
