/*
 * Wraps the Umeng push and analytics SDKs in one lazily created singleton that keeps the
 * application Context, a private SharedPreferences file and a UmengPushListener. init must run
 * first, because initUmengSDK and both onEvent methods read the Context it stores. initUmengSDK
 * registers the vendor push channels and a click handler that opens UMPushActivity, which then
 * calls startApp to pass control back to the listener. The labelled onEvent also gathers the first
 * three labelled events after the first home display into one newuserevents event.
 */
package com.obmeren.discount.umengpush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 友盟推送助手类
 */
public class UMManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads without locking on every call.
     */
    private static volatile UMManager instance;
    private Context mContext;
    private SharedPreferences sp;
    private UmengPushListener mUmengPushListener;

    //单例模式
    private UMManager() {
    }

    public static UMManager getInstance() {
        if (instance == null) {
            synchronized (UMManager.class) {
                if (instance == null) {
                    instance = new UMManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores an Application, so the Context outlives any Activity. Calling init again replaces the
     * Context, the preferences and the listener.
     */
    public void init(Application context, UmengPushListener listener) {
        mContext = context;
        // Promotion-click state lives in the "umeng" preferences file, private to this app.
        sp = mContext.getSharedPreferences("umeng", Context.MODE_PRIVATE);
        mUmengPushListener = listener;
    }

    public void initUmengSDK(String app_key, String channel, String appSecret, String xiaomiId, String xiaomiKey) {

        PushAgent.getInstance(mContext).setResourcePackageName("com.obmeren.discount.umengpush");

        // 注册小米推送
        MiPushRegistar.register(mContext, xiaomiId, xiaomiKey);

        // 注册华为推送
        HuaWeiRegister.register(mContext);

        /*
         * 自定义通知打开动作：从应用Context启动Activity，需添加Intent.FLAG_ACTIVITY_NEW_TASK
         */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Shows the message's custom field, then opens UMPushActivity, which forwards to
                // the listener.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setClass(mContext, UMPushActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        };

        PushAgent.getInstance(mContext).setNotificationClickHandler(notificationClickHandler);
        PushAgent.getInstance(mContext).setDisplayNotificationNumber(1);
        PushAgent.getInstance(mContext).setNotificationOnForeground(false);
        PushAgent.getInstance(mContext).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public void showCardMessage(final Activity activity) {
        //统计应用启动并展示插屏消息
        PushAgent.getInstance(activity).onAppStart();
        InAppMessageManager.getInstance(activity)
                .showCardMessage(activity, "SDMain", new IUmengInAppMsgCloseCallback() {
                    @Override
                    public void onClose() {
                    }
                });
    }

    /**
     * Does nothing when init was given a null listener or was never called.
     */
    public void startApp(UMPushActivity activity) {
        if (mUmengPushListener != null) {
            mUmengPushListener.startApp(activity);
        }
    }

    //自定义事件埋点
    public void onEvent(String Event, String label) {
        //保存自定义的统计
        MobclickAgent.onEvent(mContext, Event, label);

        //保存推广渠道点击
        if (sp != null && sp.contains(TagConstants.Promotionclick)) {
            // Example: with labels "a", "b" and "c", the stored string grows to "a", then "a、b",
            // then "a、b、c", which splits into three parts.
            String promotionclick = sp.getString(TagConstants.Promotionclick, "");
            if (promotionclick.isEmpty()) {
                promotionclick += label;
            } else {
                promotionclick += "、" + label;
            }

            // Removing the key ends collection, because the contains check above then fails.
            // PromotionclickEnable stays stored, so the display_home branch below never recreates
            // the key.
            if (promotionclick.split("、").length == 3) {
                Log.d("事件统计", Event + ":" + "-->" + promotionclick);
                MobclickAgent.onEvent(mContext, TagConstants.newuserevents, promotionclick);
                //清空渠道点击缓存
                SharedPreferences.Editor editor = sp.edit();
                editor.remove(TagConstants.Promotionclick);
                editor.apply();
            } else {
                //保存渠道点击
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(TagConstants.Promotionclick, promotionclick);
                editor.apply();
            }
        }

        //在首页时，判断是否需要开始记录推广渠道数据
        if (Event.equals(TagConstants.display_home)) {
            //未设置状态，重新缓存存盘
            if (sp != null && !sp.contains("PromotionclickEnable")) {
                // Writes an empty Promotionclick entry and a PromotionclickEnable marker together,
                // and the marker makes this happen only once. This runs after the collection step,
                // so the display_home call that enables collection adds no label of its own.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(TagConstants.Promotionclick, "");
                editor.putString("PromotionclickEnable", "");
                editor.apply();
            }
        }
    }

    //自定义事件埋点
    public void onEvent(String Event) {
        // Records the event with no label and skips the promotion-click logic.
        MobclickAgent.onEvent(mContext, Event);
    }


    //友盟推送事件回调
    public interface UmengPushListener {
        /**
         * Receives the UMPushActivity, already about to finish, when a notification opens the app.
         */
        void startApp(Activity activity);
    }
}
