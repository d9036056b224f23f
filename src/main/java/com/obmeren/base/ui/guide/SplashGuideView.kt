/*
 * Builds a guide screen as a FrameLayout holding a ViewPager2 whose pages the user cannot swipe,
 * and plays an entrance animation each time a page is selected. createGuideView constructs the
 * view and calls initView, which inflates the layout, attaches SplashGuideAdapter and registers a
 * page callback. On each selection the callback finds the page's item view through the pager's
 * inner RecyclerView, passes it to startAnim, and sends an analytics event chosen by the position.
 * startAnim chains ValueAnimators for each page, and calculateCircle supplies the orbit offsets
 * for the third page's icons.
 */
package com.obmeren.base.ui.guide

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obmeren.base.R
import com.obmeren.base.manager.UserManager
import com.obmeren.base.ui.guide.adapter.SplashGuideAdapter
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity
import com.obmeren.base.utils.ViewAnimationUtils
import com.obmeren.discount.umengpush.UMManager
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Lint expects views to offer the (Context, AttributeSet) constructor used by XML inflation; this
 * view is only built in code from an activity, so the check is suppressed.
 */
@SuppressLint("ViewConstructor")
class SplashGuideView(val activity: MainContainerActivity) : FrameLayout(activity) {


    /**
     * Set only in initView; being lateinit, reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guideItems: ViewPager2


    companion object {

        /**
         * Runs initView right after construction, so guideItems is assigned before any caller can
         * read it.
         */
        fun createGuideView(activity: MainContainerActivity): SplashGuideView {
            val splashGuideView =
                SplashGuideView(activity)
            splashGuideView.initView()
            return splashGuideView
        }
    }

    fun initView() {
        // Inflated without a parent and then added with MATCH_PARENT in both directions, so the
        // content fills this FrameLayout whatever the layout root declares.
        val contentView = LayoutInflater.from(context).inflate(R.layout.splash_guide_view, null)
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        guideItems = contentView.findViewById<View>(R.id.guideItems) as ViewPager2
        // Swiping is off, so pages change only when code sets the current item; the adapter is
        // handed the pager itself along with the activity.
        guideItems.isUserInputEnabled = false
        guideItems.adapter = SplashGuideAdapter(guideItems, activity)
        // Keeps up to two pages on each side of the current one created and laid out, so
        // neighbouring item views already exist when they are selected.
        guideItems.offscreenPageLimit = 2
        guideItems.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // ViewPager2 hosts its pages in an internal RecyclerView at child index 0; the
                // holder lookup returns null if the page is not laid out yet, and then no
                // animation runs for this selection.
                val recyclerView = (guideItems.getChildAt(0) as RecyclerView)
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                val currentItemView = viewHolder?.itemView
                Log.d("当前页面", "$---$position")
                currentItemView?.let {
                    startAnim(position, it)
                }
                // Each of positions 0 to 4 sends one guidepageclick event with a fixed label;
                // position 4 appends UserManager.guideAb to its label, and any other position
                // sends nothing.
                if(position == 0){
                    UMManager.getInstance().onEvent("guidepageclick", "显示高清文档")
                }else if(position == 1){
                    UMManager.getInstance().onEvent("guidepageclick", "证件识别")
                }else if(position == 2){
                    UMManager.getInstance().onEvent("guidepageclick", "格式转换")
                }else if(position == 3){
                    UMManager.getInstance().onEvent("guidepageclick", "文字表格")
                }else if(position == 4){
                    UMManager.getInstance().onEvent("guidepageclick", "显示落地页"+UserManager.guideAb)
                }
            }
        })
    }

    /**
     * Turns an angle in degrees into an (x, y) translation on a circle of the given radius, with
     * 0° straight up on screen (y grows downward) and larger angles moving counterclockwise; for
     * radius 100, 0° gives (0, -100), 90° gives (-100, 0) and 180° gives about (0, 100).
     */
    fun calculateCircle(angle: Float, radius: Float): Pair<Double, Double> {
        val radian = angle * Math.PI / 180
        val x = -radius * sin(radian)
        val y = -radius * cos(radian)
        return Pair(x, y)
    }

    /**
     * 启动动画
     */
    fun startAnim(position: Int, itemView: View) {
        // Only positions 0 to 3 have animations; any other position, including 4, falls through
        // with nothing played. Each call builds new animators against the views found in itemView.
        when (position) {
            0 -> {
                val ivScannerBg = itemView.findViewById<ImageView>(R.id.iv_scanner_bg)
                val ivScanner = itemView.findViewById<ImageView>(R.id.iv_scanner)
                val ivFun = itemView.findViewById<ImageView>(R.id.iv_fun)
                // Deferred with post so the background has been measured; its height sets how far
                // the scan line travels.
                ivScannerBg.post {
                    val scanAnim =
                        ValueAnimator.ofFloat(0f, ivScannerBg.height * 4 / 5f)
                    scanAnim.addUpdateListener { valueAnimator ->
                        ivScanner.translationY = valueAnimator.animatedValue as Float
                    }
                    // The scan line is visible only while it moves and is hidden again when the
                    // sweep ends.
                    scanAnim.addListener(object : ViewAnimationUtils.SimpleAnimatorListener() {
                        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                            super.onAnimationStart(animation, isReverse)
                            ivScanner.visibility = VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            ivScanner.visibility = GONE
                        }
                    })
                    scanAnim.interpolator = DecelerateInterpolator()
                    // 800 ms, decelerating toward the end of the sweep.
                    scanAnim.duration = (2 * 400).toLong()
                    // Scale goes from half size to full, overshoots to 1.2 and settles at 1; alpha
                    // uses the same value capped at 1, so it fades in from 0.5 and stays opaque
                    // through the overshoot.
                    val funAnim = ValueAnimator.ofFloat(0.5f, 1f, 1.2f, 1f)
                    funAnim.addUpdateListener { valueAnimator ->
                        ivFun.scaleX = valueAnimator.animatedValue as Float
                        ivFun.scaleY = valueAnimator.animatedValue as Float
                        ivFun.alpha = min(1f, valueAnimator.animatedValue as Float)
                    }
                    funAnim.addListener(object : ViewAnimationUtils.SimpleAnimatorListener() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            ivFun.visibility = VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The scan starts only after the pop-in ends, giving a 550 ms wait, a
                            // 500 ms pop-in, then the 800 ms scan, about 1.85 s in all.
                            scanAnim.start()
                        }
                    })
                    funAnim.duration = 500
                    funAnim.startDelay = 550
                    funAnim.start()
                }
            }

            1 -> {
                val ivFun = itemView.findViewById<ImageView>(R.id.iv_fun)
                // Same pop-in as page 0 but with a 100 ms delay and nothing chained after it.
                val funAnim = ValueAnimator.ofFloat(0.5f, 1f, 1.2f, 1f)
                funAnim.addUpdateListener { valueAnimator ->
                    ivFun.scaleX = valueAnimator.animatedValue as Float
                    ivFun.scaleY = valueAnimator.animatedValue as Float
                    ivFun.alpha = min(1f, valueAnimator.animatedValue as Float)
                }
                funAnim.addListener(object : ViewAnimationUtils.SimpleAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        ivFun.visibility = VISIBLE
                    }
                })
                funAnim.duration = 500
                funAnim.startDelay = 100
                funAnim.start()
            }

            2 -> {
                val flFunBg = itemView.findViewById<FrameLayout>(R.id.fl_fun_bg)
                val ivIcon1 = itemView.findViewById<ImageView>(R.id.iv_icon1)
                val ivIcon2 = itemView.findViewById<ImageView>(R.id.iv_icon2)
                val ivIcon3 = itemView.findViewById<ImageView>(R.id.iv_icon3)
                val ivIcon4 = itemView.findViewById<ImageView>(R.id.iv_icon4)
                val ivIcon5 = itemView.findViewById<ImageView>(R.id.iv_icon5)
                val ivIcon6 = itemView.findViewById<ImageView>(R.id.iv_icon6)
                // Waits for layout so the first icon's height can size the orbit; that icon itself
                // is never moved here.
                ivIcon1.post {
                    // Base radius is 90% of the icon height; with a 100 px icon it is 90 px, and
                    // the orbit radius used below is 108 px.
                    val radius = ivIcon1.height * 0.9f
                    // Sweeps the angle from 360 down to 0 over 1.3 s, one full clockwise turn of
                    // the five icons; starting at 360, the same spot as the 0° positions openAnim
                    // leaves them at, avoids a jump.
                    val rAnim = ValueAnimator.ofFloat(360f, 0f).apply {
                        addUpdateListener {
                            val angle = it.animatedValue as Float
                            val radiusMax = radius * 1.2f
                            // The five icons sit 72° apart (360 / 5); at a 108 px radius, icon 3
                            // at 72° is offset about (-102.7, -33.4).
                            calculateCircle(0f + angle, radiusMax).let { offset ->
                                ivIcon2.translationX = offset.first.toFloat()
                                ivIcon2.translationY = offset.second.toFloat()
                            }
                            calculateCircle(72f + angle, radiusMax).let { offset ->
                                ivIcon3.translationX = offset.first.toFloat()
                                ivIcon3.translationY = offset.second.toFloat()
                            }
                            calculateCircle(144f + angle, radiusMax).let { offset ->
                                ivIcon4.translationX = offset.first.toFloat()
                                ivIcon4.translationY = offset.second.toFloat()
                            }
                            calculateCircle(216f + angle, radiusMax).let { offset ->
                                ivIcon5.translationX = offset.first.toFloat()
                                ivIcon5.translationY = offset.second.toFloat()
                            }
                            calculateCircle(288f + angle, radiusMax).let { offset ->
                                ivIcon6.translationX = offset.first.toFloat()
                                ivIcon6.translationY = offset.second.toFloat()
                            }
                        }
                        duration = 1300L
                    }

                    // Fans the icons out from the centre along their fixed angles, growing the
                    // radius from 0 to 1.2 times the base, so it ends exactly at the radius rAnim
                    // turns them on.
                    val openAnim = ValueAnimator.ofFloat(0f, 1.2f).apply {
                        addUpdateListener {
                            val radiusMax = radius * (it.animatedValue as Float)
                            calculateCircle(0f, radiusMax).let { offset ->
                                ivIcon2.translationX = offset.first.toFloat()
                                ivIcon2.translationY = offset.second.toFloat()
                            }
                            calculateCircle(72f, radiusMax).let { offset ->
                                ivIcon3.translationX = offset.first.toFloat()
                                ivIcon3.translationY = offset.second.toFloat()
                            }
                            calculateCircle(144f, radiusMax).let { offset ->
                                ivIcon4.translationX = offset.first.toFloat()
                                ivIcon4.translationY = offset.second.toFloat()
                            }
                            calculateCircle(216f, radiusMax).let { offset ->
                                ivIcon5.translationX = offset.first.toFloat()
                                ivIcon5.translationY = offset.second.toFloat()
                            }
                            calculateCircle(288f, radiusMax).let { offset ->
                                ivIcon6.translationX = offset.first.toFloat()
                                ivIcon6.translationY = offset.second.toFloat()
                            }
                        }
                        addListener(object : ViewAnimationUtils.SimpleAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Rotation begins only once the icons are fully spread.
                                rAnim.start()
                            }
                        })
                        duration = 500L
                    }

                    // Background pop-in without overshoot: scale and alpha both rise from 0.5 to 1
                    // after a 100 ms delay.
                    val funAnim = ValueAnimator.ofFloat(0.5f, 1f)
                    funAnim.addUpdateListener { valueAnimator ->
                        flFunBg.scaleX = valueAnimator.animatedValue as Float
                        flFunBg.scaleY = valueAnimator.animatedValue as Float
                        flFunBg.alpha = min(1f, valueAnimator.animatedValue as Float)
                    }
                    funAnim.addListener(object : ViewAnimationUtils.SimpleAnimatorListener() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            flFunBg.visibility = VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Chains the stages as pop-in, spread, then rotation: 100 + 500 + 500
                            // + 1300 ms, about 2.4 s in all.
                            openAnim.start()
                        }
                    })
                    funAnim.duration = 500
                    funAnim.startDelay = 100
                    funAnim.start()
                }
            }

            3 -> {
                val ivFun = itemView.findViewById<ImageView>(R.id.iv_fun)
                // Page 3 repeats the page 1 pop-in unchanged: a 100 ms delay, then 500 ms of scale
                // going 0.5 to 1 to 1.2 to 1.
                val funAnim = ValueAnimator.ofFloat(0.5f, 1f, 1.2f, 1f)
                funAnim.addUpdateListener { valueAnimator ->
                    ivFun.scaleX = valueAnimator.animatedValue as Float
                    ivFun.scaleY = valueAnimator.animatedValue as Float
                    ivFun.alpha = min(1f, valueAnimator.animatedValue as Float)
                }
                funAnim.addListener(object : ViewAnimationUtils.SimpleAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        ivFun.visibility = VISIBLE
                    }
                })
                funAnim.duration = 500
                funAnim.startDelay = 100
                funAnim.start()
            }
        }
    }
}
