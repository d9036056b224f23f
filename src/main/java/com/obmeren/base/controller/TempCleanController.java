/*
 * Runs on a new background thread. It empties the share and temp folders, then calls
 * FileUtils.cleanTempFloder, and posts ScanLocalImgUseSpaceEntity on the default EventBus after
 * all three steps finish.
 */
package com.obmeren.base.controller;

import com.obmeren.base.model.EventBusEntity.ScanLocalImgUseSpaceEntity;
import com.obmeren.base.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

public class TempCleanController {

    public static void startCleanTemp(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.cleanFloder(FileUtils.Path_Share);
                FileUtils.cleanFloder(FileUtils.LocalPath_TEMP);
                FileUtils.cleanTempFloder();
                EventBus.getDefault().post(new ScanLocalImgUseSpaceEntity());
            }
        }).start();

    }




}
