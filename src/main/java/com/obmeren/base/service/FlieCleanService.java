/*
 * Deletes files in the app's file folder that no image record refers to. It runs on the
 * IntentService worker thread. First it gathers the file names of each record's result, source and
 * signature paths. Next it matches those names against the files listed under FileUtils.Path and
 * deletes the ones that do not match. Last it posts a refresh event on RxBus.
 */
package com.obmeren.base.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.view.picker.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FlieCleanService extends IntentService {
    private List<String> mListImg;

    public FlieCleanService() {
        super("FlieCleanService");
    }

    public FlieCleanService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only bare file names are kept, so a file is matched by name alone, whatever its folder.
        mListImg = new ArrayList();
        List<ImgDaoEntity> imgEntityList = DaoDataOperateHelper.getInstance().querryAllImg();
        for (ImgDaoEntity imgDaoEntity : imgEntityList) {
            String resultImgName = getFileNameWithSuffix(imgDaoEntity.getResultPath());
            if (!TextUtils.isEmpty(resultImgName))
                mListImg.add(resultImgName);
            String srcImgname = getFileNameWithSuffix(imgDaoEntity.getSrcPath());
            if (!TextUtils.isEmpty(srcImgname))
                mListImg.add(srcImgname);
            String signImgName = getFileNameWithSuffix(imgDaoEntity.getSignImgPath());
            if (!TextUtils.isEmpty(signImgName))
                mListImg.add(signImgName);
        }
        ArrayList<File> userFiles = FileUtils.refreshFileList(FileUtils.Path);
        List<File> mListFile = new ArrayList<>();
        for (File file : userFiles) {
            if (file == null) {
                continue;
            }
            // Each match removes one copy of the name, so one reference protects one file; a
            // second file with the same name is deleted unless the name was listed twice.
            if (mListImg.contains(file.getName())) {
                mListImg.remove(file.getName());
            } else
                mListFile.add(file);
        }
        // Deletion waits until matching is done, so the folder is not changed while it is still
        // being walked.
        for (File file : mListFile) {
            file.delete();
        }
        // Subscribers to "Refresh_UserSpace" are told to reload once deletion ends.
        RxBus.singleton().post("Refresh_UserSpace");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    ///获取文件名
    public String getFileNameWithSuffix(String pathandname) {

        // Gives null when the path has no separator and "" when it ends with one; the caller's
        // isEmpty check skips both.
        int start = pathandname.lastIndexOf(File.separator);
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return null;
        }
    }
}
