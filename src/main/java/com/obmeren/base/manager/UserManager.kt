/*
 * Keeps small user flags and times in SharedPreferencesHelper. Each property reads or writes its
 * own key on every access, so nothing is cached in memory and values survive restarts. guideAb
 * decides which product set VipManager offers, and the VIP start time is fixed on its first read.
 */
package com.obmeren.base.manager

import com.obmeren.base.helper.SharedPreferencesHelper
import java.util.Date

object UserManager {
    val showSplashGuideKey = "showSplashGuideKey"
    val showVipActionKey = "showVipActionKey1"
    val showVipActionComKey = "showVipActionComKey"
    val vipStartTimeKey = "vipStartTimeKey"
    val activeTimeKey = "activeTimeKey"
    val guideAbKey = "guideAbKey" 
    var guideAb: String
        get() {
            // An unset value reads as an empty string, which VipManager treats like any group it
            // does not list.
            return SharedPreferencesHelper.getInstance().get(guideAbKey, "") as String
        }
        set(ab) {
            SharedPreferencesHelper.getInstance().put(guideAbKey, ab)
        }

    var activeTime: Long
        get() {
            // Reads as 0L until a time has been stored.
            return SharedPreferencesHelper.getInstance().get(activeTimeKey, 0L) as Long
        }
        set(time) {
            SharedPreferencesHelper.getInstance().put(activeTimeKey, time)
        }

    var isShowSplashGuide: Boolean
        get() {
            return SharedPreferencesHelper.getInstance().get(showSplashGuideKey, false) as Boolean
        }
        set(isShow) {
            SharedPreferencesHelper.getInstance().put(showSplashGuideKey, isShow)
        }

    var isShowVipAction1: Boolean
        get() {
            return SharedPreferencesHelper.getInstance().get(showVipActionKey, false) as Boolean
        }
        set(isShow) {
            SharedPreferencesHelper.getInstance().put(showVipActionKey, isShow)
        }
    var isShowVipAction1Complete: Boolean
        get() {
            return SharedPreferencesHelper.getInstance().get(showVipActionComKey, false) as Boolean
        }
        set(isShow) {
            SharedPreferencesHelper.getInstance().put(showVipActionComKey, isShow)
        }
    // 首次读取时记录当前时间作为起始时间
    val vipAction1StartTime: Long
        get() {
            // -1L marks a start time that was never saved. Reading it then stores the clock, so a
            // first read at 1000 ms saves 1000 and every later read returns 1000.
            var longValue =
                (SharedPreferencesHelper.getInstance().get(vipStartTimeKey, -1L) as Long)
            if (longValue == -1L) {
                longValue = Date().time
                SharedPreferencesHelper.getInstance().put(vipStartTimeKey, longValue)
            }
            return longValue
        }
}
