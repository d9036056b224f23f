package com.obmeren.base.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.obmeren.base.R;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PackageAndDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketEvaluateHelper{
    /**
     * 应用评价版本 int类型
     */
    public static final String Evaluate_Version_Int = "Evaluate_Version_Int";
    /**
     * 应用使用次数 int类型
     */
    public static final String Evaluate_Use_Times_Int = "Evaluate_Use_Times_Int";

    /**
     * Shared by all callers and replaced on every getInstance call, so the most recent Activity is
     * the one used to query packages and start intents.
     */
    private static Activity mActivity;

    private MarketEvaluateHelper(){
    }

    private static volatile MarketEvaluateHelper instance;

    /**
     * Locks on the class so that setting the Activity and creating the lazy singleton happen
     * together; the same instance is returned each time, with the new Activity.
     */
    public static MarketEvaluateHelper getInstance(Activity activity){
        synchronized(MarketEvaluateHelper.class){
            mActivity = activity;
            if(instance == null){
                instance = new MarketEvaluateHelper();
            }
            return instance;
        }
    }

    /**
     * Stores the version code reported by PackageAndDeviceUtils under Evaluate_Version_Int through
     * SharedPreferencesHelper.
     */
    public static void saveVersion(){
        //当前的版本保存为已评论版本。
        SharedPreferencesHelper.getInstance().put(Evaluate_Version_Int, PackageAndDeviceUtils.getVersionCode());
    }

    public void startMarketEvaluate(){
        String pkgName = "";

        String channel = AppConverter.getAppChannel();
        LogUtils.e("channel", "channel : " + channel);
        // Each known channel string maps to one store package; any other channel leaves pkgName
        // empty.
        switch (channel){
            case "huawei":
                pkgName = "com.huawei.appmarket";
                break;
            case "tencent":
                pkgName = "com.tencent.android.qqdownloader";
                break;
            case "xiaomi":
                pkgName = "com.xiaomi.market";
                break;
            case "baidu":
                pkgName = "com.baidu.appsearch";
                break;
            case "sougou":
                pkgName = "com.sogou.androidtool";
                break;
            case "vivo":
                pkgName = "com.bbk.appstore";
                break;
            case "oppo":
                pkgName = "com.oppo.market";
                break;
            case "_360":
                pkgName = "com.qihoo.appstore";
                break;
            case "_91":
                pkgName = "com.dragon.android.pandaspace";
                break;
            default:
                break;
        }

        // An empty pkgName matches no installed package name, so unknown channels always take the
        // generic branch.
        if(isAvilible(mActivity, pkgName)){
            // The target package here comes from AppConverter, while the fallback branch uses the
            // Activity's own package name.
            launchAppDetail(AppConverter.getPackageName(), pkgName);
        } else{
            Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try{
                // Only ActivityNotFoundException is caught, which is the case where no handler
                // exists.
                mActivity.startActivity(intent);
            } catch(ActivityNotFoundException e){
                //打开应用商店失败 可能是手机没有安装应用市场
                Toast.makeText(mActivity, mActivity.getString(R.string.noMarketTips), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 判断是否安装了指定包名的应用
     */
    public boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Flag 0 asks for basic package info only; the whole installed list is copied into names
        // and then searched linearly.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // Uses String.equals through List.contains, so the match is exact and case-sensitive.
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 启动应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面
     */
    public void launchAppDetail(String appPkg, String marketPkg){
        try{
            // A missing target package makes the call do nothing, with no feedback to the user.
            if(TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When marketPkg is empty the intent stays unbound and the system picks the handler;
            // otherwise only that store may receive it.
            if(!TextUtils.isEmpty(marketPkg)){
                intent.setPackage(marketPkg);
            }
            // NEW_TASK lets the store open in its own task, separate from this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param context
     * @param name AndroidMainifest.xml里meta-data的name
     * @return
     */
    public String getAppMetaData(Context context, String name){
        String appdata = null;
        // A null context or an empty name skips the lookup and returns null.
        if(context != null && !TextUtils.isEmpty(name)){
            try{
                PackageManager pm = context.getPackageManager();
                if(pm != null){
                    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if(ai != null && ai.metaData != null){
                        // Bundle.getString returns null when the key is absent or its value is not
                        // a String, such as a numeric meta-data value.
                        appdata = ai.metaData.getString(name);
                    }
                }
            } catch(PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }
        }
        return appdata;
    }
}
