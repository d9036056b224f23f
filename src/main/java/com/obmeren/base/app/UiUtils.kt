/*
 * Provides static helpers for screen size, density and app state, all built on the context
 * returned by SDAppLication.getAppContext(). Status bar height, density and real screen sizes are
 * computed on first use and cached in companion fields, where 0 or null means not yet computed, so
 * later display changes are not picked up. Screen height depends on an aspect-ratio test: tall
 * screens report the physical display size and others report the metrics height. Foreground checks
 * read running tasks or processes from ActivityManager. Navigation bar visibility comes from the
 * decor view's children plus system UI flags.
 */
package com.obmeren.base.app

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import java.util.Locale

/**
 * All members live in the companion object, so callers use them as UiUtils members without
 * creating an instance.
 */
class UiUtils {
    companion object {
        private var sDensity = 0f

        /**
         * Holds the status bar height in pixels, with 0 meaning not yet read; if the dimen
         * resource is missing, the lookup runs again on every call.
         */
        private var sStatusBarHeight = 0

        // Cached real screen size: index 0 for portrait, 1 for any other orientation
        @Volatile
        private var sRealSizes: Array<Point?> = arrayOfNulls(2)

        fun getStatusBarHeight(): Int {
            if (sStatusBarHeight == 0) {
                val resourceId: Int =
                    SDAppLication.getAppContext().resources.getIdentifier(
                        "status_bar_height", "dimen", "android"
                    )
                if (resourceId > 0) {
                    sStatusBarHeight =
                        SDAppLication.getAppContext().resources.getDimensionPixelSize(resourceId)
                }
            }
            return sStatusBarHeight
        }

        /**
         * Navigation bar height, or 0 when the system defines no navigation bar setting
         */
        val navigationBarHeight: Int
            get() {
                var navigationBarHeight = 0
                val rs: Resources = SDAppLication.getAppContext().resources
                // Only the presence of the config_showNavigationBar id decides; its boolean value
                // is never read.
                val id = rs.getIdentifier("config_showNavigationBar", "bool", "android")
                if (id != 0) {
                    val resourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android")
                    navigationBarHeight = rs.getDimensionPixelSize(resourceId)
                }
                return navigationBarHeight
            }

        fun getScreenWidthPixels(): Int {
            val dm = DisplayMetrics()
            val windowManager: WindowManager = SDAppLication.getAppContext()?.getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
            val display: Display = windowManager.defaultDisplay
            // getRealMetrics on API 17 and above includes the system bar areas, while the older
            // getMetrics fallback reports only the width the app can use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(dm)
            } else {
                display.getMetrics(dm)
            }
            return dm.widthPixels
        }

        /**
         * 获取屏幕的高度(全面屏包括底部虚拟按键高度)
         */
        val screenHeightPixels: Int
            get() {
                val ctx: Context = SDAppLication.getAppContext()
                var height = 0
                // Screens with an aspect ratio of 1.97 or more use the physical display height
                // including the bars; other screens use the resource metrics height.
                height = if (isAllScreenDevice(ctx)) {
                    getScreenRealHeight(ctx)
                } else {
                    getScreenHeight(ctx)
                }
                return height
            }

        /**
         * 获取实际屏幕的真实高度（包括状态栏）
         *
         *
         * 不包含虚拟键盘高度
         */
        private fun getScreenHeight(context: Context): Int {
            val res: Resources? = context.resources
            val metrics: DisplayMetrics? = res?.displayMetrics
            // Returns 0 when the resources or their metrics are null.
            return metrics?.heightPixels ?: 0
        }

        /**
         * 获取全面屏真实的高度（包括状态栏和虚拟键盘的高度）
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private fun getScreenRealHeight(context: Context): Int {
            val resources = context.resources
            val orientation = resources?.configuration?.orientation
            // Slot 0 caches the portrait size and slot 1 any other orientation; for example, a
            // landscape query reads and fills slot 1.
            val navigation = if (orientation != Configuration.ORIENTATION_PORTRAIT) 1 else 0
            // Each slot is filled once and never refreshed, so the first size read for that
            // orientation is kept.
            if (sRealSizes[navigation] == null) {
                val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = manager.defaultDisplay
                val size = Point()
                display.getRealSize(size)
                sRealSizes[navigation] = size
            }
            // The fallback to getScreenHeight is used only if the slot is still null.
            return sRealSizes[navigation]?.y ?: getScreenHeight(context)
        }

        /**
         * 是否为全面屏机型，长宽比达到1.97时返回true
         */
        private fun isAllScreenDevice(context: Context): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false
            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = windowManager.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            val width: Int
            val height: Int
            // Ordering the two sides makes the ratio independent of orientation: a 2340x1080
            // landscape size becomes width 1080 and height 2340.
            if (point.x < point.y) {
                width = point.x
                height = point.y
            } else {
                width = point.y
                height = point.x
            }
            // For example, 2340/1080 ≈ 2.17 passes, while 1920/1080 ≈ 1.78 does not.
            if (height.toFloat() / width.toFloat() >= 1.97f) {
                return true
            }
            return false
        }

        val density: Float
            get() {
                // 0 marks an unread value; once set, the density is reused even if the display
                // changes.
                if (sDensity == 0f) {
                    val dm = DisplayMetrics()
                    val windowManager: WindowManager =
                        SDAppLication.getAppContext()?.getSystemService(
                            Context.WINDOW_SERVICE
                        ) as WindowManager
                    val display: Display = windowManager.defaultDisplay
                    display.getMetrics(dm)
                    sDensity = dm.density
                }
                return sDensity
            }

        fun dipToPx(dip: Int): Int {
            var dip = dip
            // Adding 0.5 before truncating rounds positive input to the nearest pixel: 10 dip at
            // density 2.75 gives 27.5 + 0.5 = 28 px.
            dip = (dip * density + 0.5f).toInt()
            return dip
        }

        fun dipToPx(dip: Float): Int {
            return (dip * density + 0.5f).toInt()
        }

        fun pxToDip(px: Int): Int {
            var px = px
            // The same rounding runs in reverse: 100 px at density 3 gives 33.33 + 0.5, which
            // truncates to 33 dip.
            px = (px / density + 0.5f).toInt()
            return px
        }

        /// 判断app是否处于前台  判定标准：当前正在显示的Activity是否属于本app
        fun isForground(): Boolean {
            val am: ActivityManager = SDAppLication.getAppContext()?.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager
            // Below API 21 the package of the top task's top activity decides; from API 21 on, the
            // running process matching this pid and uid decides.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val packageName: String = SDAppLication.getAppContext().packageName
                val list: List<ActivityManager.RunningTaskInfo>? = am.getRunningTasks(1)
                if (list != null && list.isNotEmpty()) {
                    val cpn: ComponentName? = list[0]?.topActivity
                    if (packageName == cpn?.packageName) {
                        return true
                    }
                }
            } else {
                val appProcessInfos: MutableList<ActivityManager.RunningAppProcessInfo>? =
                    am.runningAppProcesses ?: return false
                val myPid = Process.myPid()
                val myUid = Process.myUid()
                for (process in appProcessInfos!!) {
                    if (myPid == process.pid && myUid == process.uid) {
                        // Returns on the first process matching both pid and uid, and reports
                        // whether it has foreground importance; if none matches, the result is
                        // false.
                        return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    }
                }
            }
            return false
        }

        fun isRunningForeground(context: Context): Boolean {
            var running = false
            val processes: List<ActivityManager.RunningAppProcessInfo>? =
                (context.getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            // A null or empty process list means the app is not in the foreground.
            if (processes.isNullOrEmpty()) {
                return false
            }

            val info: ApplicationInfo? = context.applicationInfo
            for (process in processes) {
                info?.let {
                    val processName = process.processName
                    // A process counts only when its name equals the package name, ignoring case,
                    // and its importance is foreground; processes with any other name are skipped.
                    if (it.packageName.equals(processName, ignoreCase = true) &&
                        process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    ) {
                        running = true
                        // return@let leaves only the let block, so the loop keeps scanning, but
                        // running stays true once set.
                        return@let
                    }
                }
            }

            return running
        }

        /**
         * 判断虚拟导航按键是否显示
         */
        @Throws(Settings.SettingNotFoundException::class)
        fun isNavBarVisible(activity: Activity): Boolean {
            val w: Window = activity.window
            return isNavBarVisible(w)
        }

        @Throws(Settings.SettingNotFoundException::class)
        fun isNavBarVisible(window: Window): Boolean {
            var visible = false
            val decorView: ViewGroup? = window.getDecorView() as? ViewGroup
            // A decor view that is not a ViewGroup gives a size of 0, which skips the scan and
            // leaves visible false.
            val size = decorView?.childCount ?: 0
            for (i in 0 until size) {
                val child = decorView?.getChildAt(i)
                val id = child?.id ?: View.NO_ID
                if (id != View.NO_ID) {
                    val resourceEntryName =
                        SDAppLication.getAppContext().resources?.getResourceEntryName(id) ?: ""
                    // The bar counts as shown when a direct child of the decor view is visible and
                    // has the resource entry name navigationBarBackground.
                    if ("navigationBarBackground" == resourceEntryName &&
                        child?.visibility == View.VISIBLE
                    ) {
                        visible = true
                        break
                    }
                }
            }
            if (visible) {
                val brand = Build.BRAND
                val sFavorBrand = "samsung"
                // For the brand named in sFavorBrand on API 17 to 28, the global setting
                // navigationbar_hide_bar_enabled decides, and 0 means visible. getInt without a
                // default throws SettingNotFoundException when the setting is absent, which is why
                // @Throws is declared.
                if (brand.lowercase(Locale.ROOT) == sFavorBrand.lowercase(Locale.ROOT) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ) {
                    val hide: Int = Settings.Global.getInt(
                        SDAppLication.getAppContext().contentResolver,
                        "navigationbar_hide_bar_enabled"
                    )
                    return hide == 0
                }
                // For all other devices, the bar is treated as hidden when the decor view's system
                // UI flags include SYSTEM_UI_FLAG_HIDE_NAVIGATION.
                visible =
                    ((decorView?.systemUiVisibility ?: 0) and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
            return visible
        }

        /**
         * Has an empty body, so calling it has no effect.
         */
        fun destroyView(view: View?) {
        }
    }

}
