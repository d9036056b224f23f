/*
 * Opens the VIP center for users who are not perpetual VIPs and chooses which product ids it
 * shows. Both showVipDetail overloads check the user's VIP state, store a source label in
 * curVipFrom, then start VipCenterActivity. The product lookups choose ids by UserManager.guideAb.
 */
package com.obmeren.base.manager

import android.content.Intent
import android.util.Log
import com.obmeren.base.app.SDAppLication
import com.obmeren.base.controller.UserInfoController
import com.obmeren.base.ui.activity.buy.VipCenterActivity

object VipManager {
    /**
     * Holds the source of the latest launch, either the given from text or a file and line taken
     * from the stack.
     */
    var curVipFrom = ""

    /***
     * 展示会员界面
     */
    fun showVipDetail(pageType: VipPageType, from: String = "") {
        Log.d("购买页面", "类别" + pageType)
        val userInfoEntity = UserInfoController.getInstance().availableUserInfo
        //已经是永久VIP则不展示
        if (!userInfoEntity.isIsvip() || "1" != userInfoEntity.getVip_forever()) {
            curVipFrom = from
            val intent = Intent(SDAppLication.getAppContext(), VipCenterActivity::class.java)
            // Required when an activity is started from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SDAppLication.getAppContext().startActivity(intent)
        }
    }


    /***
     * 展示会员界面
     */
    fun showVipDetail(pageType: VipPageType) {
        val userInfoEntity = UserInfoController.getInstance().availableUserInfo
        //已经是永久VIP则不展示
        if (!userInfoEntity.isIsvip() || "1" != userInfoEntity.getVip_forever()) {
            // 以调用方的文件名和行号作为来源
            val stackTraceElements = Thread.currentThread().stackTrace
            // Uses the file and line of frame 2. For GetVipWindowActivity.java it also requires a
            // fourth frame, and shorter traces give the fallback message.
            val stackDes =
                if (stackTraceElements.isEmpty()) "未获取到堆栈信息" else stackTraceElements.let {
                    if (it.size > 2) {
                        if (it[2].fileName == "GetVipWindowActivity.java") {
                            if (it.size > 3) { "${it[2].fileName}==>${it[2].lineNumber}" } else {
                                "未获取到堆栈信息"
                            }
                        } else {
                            "${it[2].fileName}==>${it[2].lineNumber}"
                        }
                    } else {
                        "未获取到堆栈信息"
                    }
                }
            curVipFrom = stackDes

            val intent = Intent(
                SDAppLication.getAppContext(), VipCenterActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SDAppLication.getAppContext().startActivity(intent)
        }
    }

    /**
     * Every branch, including an empty or unknown guideAb, returns perpetualProduct3.
     */
    fun getVipCenterDefaultProductId(): String {
        //取ab值
        val guideAb = UserManager.guideAb
        when(guideAb){
            "A"->{
                return perpetualProduct3
            }
            "A1"->{
                return perpetualProduct3
            }
            "B"->{
                return perpetualProduct3
            }
            "B1"->{
                return perpetualProduct3
            }
            else ->{
                return perpetualProduct3
            }
        }
    }

    fun getVipCenterProductIds(): List<String> {
        val guideAb = UserManager.guideAb
        // The list is month, year and perpetual, in that order. Groups A, A1, B and B1 get
        // yearProduct3, and any other value gets yearProduct1.
        return when(guideAb){
            "A"->{
                return listOf(monthProduct3, yearProduct3, perpetualProduct3)
            }
            "A1"->{
                return listOf(monthProduct3, yearProduct3, perpetualProduct3)
            }
            "B"->{
                return listOf(monthProduct3, yearProduct3, perpetualProduct3)
            }
            "B1"->{
                return listOf(monthProduct3, yearProduct3, perpetualProduct3)
            }
            else ->{
                return listOf(monthProduct3, yearProduct1, perpetualProduct3)
            }
        }
    }


}
