/*
 * Sends an activity to one of two login screens based on the test rule from UserInfoController. In
 * startLogin, rule 0 opens LoginActivity and any other value opens LoginNewActivity.
 */
package com.obmeren.base.controller;

import android.app.Activity;
import android.content.Intent;

import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;

/**
 * Description: AB模式 页面跳转逻辑
 */
public class ABModelControl {

    public static void startLogin(Activity context){
        if(context == null){
            return;
        }
        if(UserInfoController.getInstance().getTestRule() == 0){
            context.startActivity(new Intent(context, LoginActivity.class));
        }else{
            LoginNewActivity.launch(context);
        }
    }

    public static void modeAToLogin(Activity context){

        // Only rule 1 launches LoginNewActivity here. Any other rule does nothing and leaves the
        // caller on its current screen.
        if(UserInfoController.getInstance().getTestRule() == 1){
            LoginNewActivity.launch(context);
        }

    }

}
