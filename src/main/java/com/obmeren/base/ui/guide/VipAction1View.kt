/*
 * Shows a full-screen VIP promotion overlay in the host activity, with a payment-method toggle, a
 * buy button, a one-hour countdown and a looping two-line ticker of random buyer labels. The
 * factory builds the view and then calls initView, which inflates the layout, wires clicks and
 * starts both the countdown and the ticker animation. The shared animator and countdownTimer must
 * be stopped when the overlay closes; the close button does this before removing the view from
 * activity.rootView.
 */
package com.obmeren.base.ui.guide

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.obmeren.base.R
import com.obmeren.base.adHelper.adtoutiaolibrary.UIUtils
import com.obmeren.base.manager.UserManager
import com.obmeren.base.ui.activity.buy.PayType
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity
import com.obmeren.base.ui.mvpPage.textShow.TextShowModel
import com.obmeren.base.utils.ViewAnimationUtils
import com.obmeren.discount.umengpush.UMManager

import java.util.Date
import java.util.Random
import kotlin.math.abs

class VipAction1View(val activity: MainContainerActivity) : FrameLayout(activity){
    companion object {
        /**
         * The view must be built first and then initialised, because initView uses the animator
         * property, which is only set once the constructor has run.
         */
        fun createActionView(activity: MainContainerActivity): VipAction1View {
            val actionView = VipAction1View(activity)
            actionView.initView()
            return actionView
        }
    }
    lateinit var tvBuy:TextView
    lateinit var time1:TextView
    lateinit var time2:TextView
    lateinit var time3:TextView
    lateinit var tvName1:TextView
    lateinit var tvName2:TextView
    lateinit var llAlipay:LinearLayout
    lateinit var llWx:LinearLayout
    lateinit var ivAlipay:ImageView
    lateinit var ivWx:ImageView

    /**
     * Defaults to wx so that it matches the selected icon set on ivWx in initView; each tap on a
     * payment row sets the two icons and this value together.
     */
    var payType = PayType.wx

    fun initView() {
        UMManager.getInstance()
            .onEvent("Promotionclick", "页面展示${UserManager.guideAb}")

        val inflate = LayoutInflater.from(context).inflate(R.layout.view_vip_action1, null)
        addView(inflate, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        llAlipay = findViewById(R.id.ll_alipay)
        llWx = findViewById(R.id.ll_wx)
        ivAlipay = findViewById(R.id.iv_alipay)
        ivWx = findViewById(R.id.iv_wx)


        findViewById<TextView>(R.id.vip_agree).setOnClickListener {
            TextShowActivity.launch(activity, TextShowModel.TYPE_VIP_AGREEMENT)
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            UMManager.getInstance().onEvent("Promotionclick", "关闭")
            // Listeners are removed before cancel because ValueAnimator.cancel also fires
            // onAnimationEnd, whose handler would otherwise start the animator again.
            animator.removeAllListeners()
            animator.cancel()
            stopCountDown()
            activity.rootView.removeView(activity.vipAction1View)
        }
        ivWx.setImageResource(R.mipmap.pick_zhifu_vip)
        llAlipay.setOnClickListener {
            ivAlipay.setImageResource(R.mipmap.pick_zhifu_vip)
            ivWx.setImageResource(R.mipmap.pick_zhifu_vip_hui)
            payType = PayType.alipay
        }
        llWx.setOnClickListener {
            ivAlipay.setImageResource(R.mipmap.pick_zhifu_vip_hui)
            ivWx.setImageResource(R.mipmap.pick_zhifu_vip)
            payType = PayType.wx
        }

        tvBuy = findViewById<TextView>(R.id.tv_buy)
        tvBuy.setOnClickListener {
            UMManager.getInstance().onEvent("Promotionclick", "点击购买")
            activity.buy("73", payType, "会员特惠")
        }
        time1 = findViewById<TextView>(R.id.time1)
        time2 = findViewById<TextView>(R.id.time2)
        time3 = findViewById<TextView>(R.id.time3)

        timeCountDown()

        tvName1 = findViewById<TextView>(R.id.tv_name1)
        tvName2 = findViewById<TextView>(R.id.tv_name2)
        topAnim()
    }

    /**
     * Picks one of three styles at random and joins a random first part, a fixed mask and a random
     * second part, then adds the same fixed suffix in every case.
     */
    fun getRandomName(): String {
        var listName = listOf(
            listOf("张", "李", "王", "吕", "赵", "田", "孙", "吴", "刘"),
            listOf("玉", "成", "萍", "阳", "鑫", "刚", "伦", "涛", "永")
        )

        var listTel = listOf(
            listOf("157", "153", "138", "159", "185", "156", "136"),
            listOf("5251", "8836", "7017", "6681", "鑫", "1213", "2228", "0098")
        )
        var listWx = listOf(
            listOf("青风", "久居", "昔ㄖ", "淡", "北橘", "听风", "恋", "兮", "自中", "深岛"),
            listOf("梦", "风", "雪", "恋花", "邂逅", "@", "妆", "追忆", "芭", "衫", "酒", "樱")

        )
        val random = Random()
        // Gives 0, 1 or 2; 0 selects the name lists, 1 the phone-prefix lists, and anything else
        // the nickname lists.
        var i = abs(random.nextInt()) % 3
        var result = ""
        when (i) {
            0 -> {
                result =
                    listName[0][abs(random.nextInt()) % listName[0].size] + "*" + listName[1][abs(random.nextInt()) % listName[1].size] + " 刚刚 成功购买"
            }
            1 -> {
                result =
                    listTel[0][abs(random.nextInt()) % listTel[0].size] + "***" + listTel[1][abs(random.nextInt()) % listTel[1].size] + " 刚刚 成功购买"
            }
            else -> {
                result =
                    listWx[0][abs(random.nextInt()) % listWx[0].size] + "**" + listWx[1][abs(random.nextInt()) % listWx[1].size] + " 刚刚 成功购买"
            }
        }
        return result
    }

    /**
     * Holds the text now on tvName2 so that the animation-end handler can move it into tvName1
     * before tvName2 receives a new label.
     */
    var lastName: String = ""

    fun topAnim() {
        tvName1.text = getRandomName()
        tvName2.text = getRandomName()
        lastName = tvName2.text.toString()
        // As the value runs from 0 to 1, tvName1 slides from 0 up to -height and tvName2 slides
        // from +height down to 0, so the second line replaces the first.
        val height = UIUtils.dp2px(activity, 30f).toFloat()
        animator.addUpdateListener {
            tvName1.translationY = -height * (it.animatedValue as Float)
            tvName2.translationY = height * (1 - it.animatedValue as Float)
        }
        animator.addListener(object : ViewAnimationUtils.SimpleAnimatorListener() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                tvName2.visibility = View.VISIBLE
                tvName1.visibility = View.VISIBLE
            }

            // Resets for the next cycle: tvName1 takes the label that just slid in and returns to
            // 0, while tvName2 gets a fresh label and hides at +height. The animator then restarts
            // after 3 s, so the ticker loops until its listeners are removed.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                tvName1.text = lastName
                tvName2.visibility = View.GONE
                tvName1.visibility = View.VISIBLE
                tvName2.text = getRandomName()
                lastName = tvName2.text.toString()
                tvName1.translationY = 0f
                tvName2.translationY = height
                animator.startDelay = 3000
                animator.start()
            }
        })
        animator.duration = 500
        animator.startDelay = 3000
        animator.start()


    }

    /**
     * Initialised when the view is constructed, so it already exists when initView calls topAnim.
     */
    @JvmField
    val animator = ValueAnimator.ofFloat(0f, 1f)


    var countDownTimer: CountDownTimer? = null

    private fun timeCountDown() {

        // Time left in a one-hour window that starts at UserManager.vipAction1StartTime; for
        // example, a start 15 minutes ago gives 3,600,000 − 900,000 = 2,700,000 ms. Once the hour
        // has passed, no timer is created and stopCountDown does nothing.
        val dur = 60 * 60 * 1000 - (Date().time - UserManager.vipAction1StartTime)
        if (dur < 0) return
        countDownTimer = object : CountDownTimer(dur, 1) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into minutes, seconds and hundredths; for example,
                // 125,430 ms gives 2 minutes, then 5,430 ms → 5 seconds and 43 hundredths, shown
                // as "02", "05", "43".
                var leaveSecond = millisUntilFinished / 60_000
                val leave100Ms = millisUntilFinished % 60_000
                val second = leave100Ms / 1000
                val ms = leave100Ms % 1000 / 10
                time1.text = formatTwo(leaveSecond)
                time2.text = formatTwo(second)
                time3.text = formatTwo(ms)
            }

            override fun onFinish() {
                time1.text = formatTwo(0)
                time2.text = formatTwo(0)
                time3.text = formatTwo(0)
                // When the countdown finishes, the labels are zeroed and the overlay is removed
                // from the activity's root view.
                activity.rootView.removeView(activity.vipAction1View)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Pads single-digit values with a leading zero; values of 10 and above, including minutes
     * above 99, are shown unchanged.
     */
    internal fun formatTwo(time: Long): String {
        return if (time < 10) "0$time" else time.toString()
    }

    fun stopCountDown() {
        countDownTimer?.cancel()
    }
}
