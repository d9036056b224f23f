/*
 * Serves the app's settings from one shared instance. getConfig loads a GKConfigHolder once,
 * either by parsing the JSON stored under SP_CONFIG in SharedPreferences or by taking
 * GKConfigHolder.init defaults when nothing is stored, and then keeps returning that cached
 * object. Callers change that object and call saveConfig to write it back as JSON. The controller
 * also builds, once each, option tables for on/off choices and for the filter modes listed by
 * FliterData.
 */
package com.obmeren.base.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.fliter.FliterData;
import com.obmeren.base.helper.fliter.FliterEntity;

import java.util.ArrayList;

public class GKConfigController {

    public static final String SP_CONFIG = "sp_config";

    private Context mContext;
    private ParameterEntity mParameterToogle = null;
    private ParameterEntity mParameterFliter = null;
    private ArrayList<FliterSettingHolder> mFliterList;
    private GKConfigHolder mGKConfigHolder;



    private volatile static GKConfigController instance;
    private GKConfigController(){
        mContext = SDAppLication.getAppContext();
    }

    /**
     * The lock is taken on every call, not only when the instance is first created.
     */
    public static GKConfigController getInstance() {
        synchronized (GKConfigController.class){
            if (instance == null) {
                instance = new GKConfigController();
            }
        }

        return instance;
    }

    public boolean useSystemCamera(){
        // The int settings use 1 for on, so 0 or any other value reads as false.
        return getConfig().getUseSystemCamera() == 1;
    }
    public boolean autoStartCamera(){
        return getConfig().getAutoStartCamera() == 1;
    }

    /**
     * Built on first use: key 1 maps to the open string and key 0 to the close string, which
     * matches the 1/0 coding of the int settings.
     */
    public ParameterEntity getParameterToogle(){
        if(mParameterToogle == null) {
            mParameterToogle = new ParameterEntity();
            mParameterToogle
                    .addOption(1, mContext.getString(R.string.open))
                    .addOption(0, mContext.getString(R.string.close));
        }
        return mParameterToogle;
    }


    public ParameterEntity getParameterFliter(){
        if(mParameterFliter == null) {
            mParameterFliter = new ParameterEntity();
            // FliterData is read only on the first call. Later calls return the same cached table.
            for(FliterEntity entity : FliterData.getFliterList()){
                mParameterFliter.addOption(entity.fliterMode,entity.fliterName);
            }
        }
        return mParameterFliter;
    }




    public ArrayList<FliterSettingHolder> getFliterList(){
        if(mFliterList == null) {
            mFliterList = new ArrayList<>();
            for(FliterEntity entity : FliterData.getFliterList()){
                mFliterList.add(new FliterSettingHolder(entity.fliterMode,entity.fliterName));
            }
        }
        return mFliterList;
    }

    public GKConfigHolder getConfig(){
        if(mGKConfigHolder == null){
            mGKConfigHolder = getLocalConfig();
        }
        return mGKConfigHolder;
    }

    /**
     * Unlike getConfig, this always rereads storage and replaces the cached holder. Unsaved
     * changes to the previous object are then lost to getConfig callers.
     */
    public  GKConfigHolder getLocalConfig(){
        String config_str = (String) SharedPreferencesHelper.getInstance().get(SP_CONFIG,"");
        if(TextUtils.isEmpty(config_str)){
            mGKConfigHolder = GKConfigHolder.init();
        }else{
            mGKConfigHolder = JSON.parseObject(config_str,GKConfigHolder.class);
        }
        return mGKConfigHolder;
    }

    public void saveConfig(GKConfigHolder config){
        mGKConfigHolder = config;
        String str = JSONObject.toJSONString(mGKConfigHolder);
        SharedPreferencesHelper.getInstance().put(SP_CONFIG,str);
    }

    /**
     * Writes whatever holder is cached. Call it after changing the object that getConfig returned
     * so the change persists.
     */
    public void saveConfig(){
        String str = JSONObject.toJSONString(mGKConfigHolder);
        SharedPreferencesHelper.getInstance().put(SP_CONFIG,str);
    }




    /**
     * Pairs a filter mode with its name. toString returns only the name, for example "Sharp" when
     * the name is "Sharp".
     */
    public class FliterSettingHolder {
        public int type;
        public String name;

        public FliterSettingHolder(int type,String name){
            this.type = type;
            this.name = name;
        }
        public String toString(){
            return name;
        }
    }

    public static int PDF_PAGE_WIDTH = 612;
    public static int PDF_PAGE_HEIGHT = 792;

    public static final int SORT_UPDATEDATETIME = 0;
    public static final int SORT_CREATETIME = 1;
    public static final int SORT_DRY = 2;
}
