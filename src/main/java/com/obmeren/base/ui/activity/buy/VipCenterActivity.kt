/*
 * Shows the membership purchase screen: three product cards, a WeChat/Alipay choice, a buy button,
 * a user header and two looping image banners. onCreate reports a show event, then initView binds
 * the views, fills the card texts through initPayInfo according to the guideAb group, and wires
 * the clicks. The selected product id in payProductId and the pay method in payTye are the shared
 * state. Card and method clicks update them, and the buy button passes them to buy from
 * BasePayActivity. onResume refreshes the name, avatar and VIP status each time the screen comes
 * back to the foreground.
 */
package com.obmeren.base.ui.activity.buy

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.obmeren.base.R
import com.obmeren.base.adHelper.adtoutiaolibrary.UIUtils
import com.obmeren.base.controller.ABModelControl
import com.obmeren.base.controller.UserInfoController
import com.obmeren.base.helper.SharedPreferencesHelper
import com.obmeren.base.manager.UserManager
import com.obmeren.base.manager.VipManager
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity
import com.obmeren.base.ui.mvpPage.userinfo.UserInfoActivity
import com.obmeren.discount.umengpush.UMManager
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener

/**
 * 会员界面
 */
class VipCenterActivity : BasePayActivity() {

    /**
     * These overrides hand fixed values to BasePayActivity; buySuccess is empty, so this class
     * adds no step of its own there.
     */
    override fun getType() = TYPE_TIME
    override fun enterPage() = ""

    override fun actionPrefix(): String {
      return ""
    }


    override fun buySuccess() {

    }
    override fun entertype(): Int {
        return 0
    }

    /**
     * Pay method sent with the buy call; it starts as WeChat, which matches ivWx being made
     * visible in initView.
     */
    var payTye: PayType = PayType.wx
    /**
     * Selected product id, seeded from VipManager at construction; changePaySel overwrites it and
     * the buy click reads it.
     */
    var payProductId: String = VipManager.getVipCenterDefaultProductId()

    lateinit var ivAlipay: ImageView
    lateinit var ivWx: ImageView
    lateinit var flAlipay: FrameLayout
    lateinit var flWx: FrameLayout
    lateinit var flBuy: FrameLayout
    lateinit var flMonth: FrameLayout
    lateinit var tvProduct1Title: TextView
    lateinit var tvProduct1Desc: TextView
    lateinit var tvProduct1Price: TextView

    lateinit var flQuar: FrameLayout
    lateinit var tvProduct2Title: TextView
    lateinit var tvProduct2Desc: TextView
    lateinit var tvProduct2Price: TextView
    lateinit var tvProduct2Flag: TextView

    lateinit var flYear: FrameLayout
    lateinit var tvProduct3Title: TextView
    lateinit var tvProduct3Desc: TextView
    lateinit var tvProduct3Price: TextView
    lateinit var tvProduct3Flag: TextView

    lateinit var tvPayPrice: TextView
    lateinit var ivIcon: ImageView
    lateinit var tvName: TextView
    lateinit var tvVipState: TextView
    lateinit var topBanner: Banner<*, *>
    lateinit var ponint1: View
    lateinit var ponint2: View
    lateinit var ponint3: View
    lateinit var ponint4: View
    lateinit var ponint5: View
    lateinit var bottomBanner: Banner<*, *>
    lateinit var ivClose: ImageView
    lateinit var llUser: LinearLayout

    /**
     * Dot currently marked selected under the bottom banner; onPageSelected clears it before
     * moving the mark, so only one dot is selected at a time.
     */
    lateinit var lastPont: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init();

            // The show event is sent only when curVipFrom is non-null and non-empty; its value
            // joins guideAb, e.g. group A with source X gives "A_X".
            if (VipManager.curVipFrom?.isNotEmpty() == true) {
                UMManager.getInstance()
                    .onEvent(
                        "Pay_start_show", UserManager.guideAb + "_" + VipManager.curVipFrom
                    );
            }

        // Sets isShowVipAction1 once the splash guide preference key exists; if the key is missing
        // or the flag is already true, nothing changes.
        if (SharedPreferencesHelper.getInstance()
                .contains(UserManager.showSplashGuideKey) && !UserManager.isShowVipAction1
        ) {
            UserManager.isShowVipAction1 = true;
        }
        initView()
    }

    /**
     * Ids behind the three cards, read from VipManager at construction; the card clicks take
     * indexes 0, 1 and 2, so the list needs at least three entries.
     */
    var productIds: List<String> = VipManager.getVipCenterProductIds()

    private fun initView() {
        ivAlipay = findViewById(R.id.iv_alipay)
        ivWx = findViewById(R.id.iv_wx)
        flAlipay = findViewById(R.id.fl_alipay)
        flWx = findViewById(R.id.fl_wx)
        flBuy = findViewById(R.id.fl_buy)
        flMonth = findViewById(R.id.fl_product1)
        tvProduct1Title = findViewById(R.id.tv_product1_title)
        tvProduct1Desc = findViewById(R.id.tv_product1_desc)
        tvProduct1Price = findViewById(R.id.tv_product1_price)
        flQuar = findViewById(R.id.fl_product2)
        tvProduct2Title = findViewById(R.id.tv_product2_title)
        tvProduct2Desc = findViewById(R.id.tv_product2_desc)
        tvProduct2Price = findViewById(R.id.tv_product2_price)
        tvProduct2Flag = findViewById(R.id.tv_product2_flag)
        flYear = findViewById(R.id.fl_product3)
        tvProduct3Title = findViewById(R.id.tv_product3_title)
        tvProduct3Desc = findViewById(R.id.tv_product3_desc)
        tvProduct3Price = findViewById(R.id.tv_product3_price)
        tvProduct3Flag = findViewById(R.id.tv_product3_flag)


        // Runs right after the product text views are bound, since initPayInfo writes only to
        // them.
        initPayInfo()

        tvPayPrice = findViewById(R.id.tv_pay_price)
        ivIcon = findViewById(R.id.iv_icon)
        tvName = findViewById(R.id.tv_name)
        tvVipState = findViewById(R.id.tv_vip_state)
        topBanner = findViewById(R.id.top_banner)
        ponint1 = findViewById(R.id.point1)
        ponint2 = findViewById(R.id.point2)
        ponint3 = findViewById(R.id.point3)
        ponint4 = findViewById(R.id.point4)
        ponint5 = findViewById(R.id.point5)
        ivClose = findViewById(R.id.iv_close)
        llUser = findViewById(R.id.ll_user)
        val tvAgree = findViewById<TextView>(R.id.vip_agree)
        tvAgree.setOnClickListener {
            TextShowActivity.launch(this, 3)
        }
        // Logged-in users open their profile, others go to login; onResume refreshes the header
        // when they come back.
        llUser.setOnClickListener {
            if (UserInfoController.getInstance().isUserLogin()) {
                UserInfoActivity.launch(this)
            } else {
                ABModelControl.startLogin(this)
            }
        }
        ivClose.setOnClickListener {
            finish()
        }
        // The first dot starts selected to match the bottom banner's first page.
        lastPont = ponint1
        lastPont.isSelected = true;
        // Five dots, one per bottomImgs entry; onPageSelected indexes this list by page position,
        // so dots and images must keep the same count.
        var points = listOf(ponint1, ponint2, ponint3, ponint4, ponint5)


        bottomBanner = findViewById(R.id.bottom_banner)
        val layoutParams = bottomBanner.layoutParams
        // Height keeps a 112:345 ratio against the screen width minus 15dp, in integer math; e.g.
        // 1080px wide at density 3 gives (1080 - 45) * 112 / 345 = 336px.
        layoutParams.height =
            (UIUtils.getScreenWidthInPx(this) - UIUtils.dp2px(this, 15f)) * 112 / 345
        bottomBanner.layoutParams = layoutParams
        bottomBanner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                lastPont.isSelected = false;
                lastPont = points[position]
                lastPont.isSelected = true;
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Both banners loop automatically and follow this activity's lifecycle through the
        // observer; each adapter binds a drawable resource id from its list, fitted inside the
        // image view.
        bottomBanner.isAutoLoop(true).addBannerLifecycleObserver(this).adapter =
            object : BannerImageAdapter<Int?>(bottomImgs) {
                override fun onBindView(
                    holder: BannerImageHolder?, data: Int?, position: Int, size: Int
                ) {
                    holder?.imageView?.setImageResource(data!!)
                    holder?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }


        topBanner.setBannerGalleryEffect(15, 15, 15, 1f)
        topBanner.isAutoLoop(true).addBannerLifecycleObserver(this).adapter =
            object : BannerImageAdapter<Int?>(topImgs) {
                override fun onBindView(
                    holder: BannerImageHolder?, data: Int?, position: Int, size: Int
                ) {
                    holder?.imageView?.setImageResource(data!!)
                    holder?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }

        // Each card selects the id at its position in productIds rather than a fixed id, so
        // whether a card lights up depends on changePaySel matching that id.
        flMonth.setOnClickListener { changePaySel(productIds.get(0)) }
        flQuar.setOnClickListener { changePaySel(productIds.get(1)) }
        flYear.setOnClickListener { changePaySel(productIds.get(2)) }
        // Applies the starting product so one card is marked and the pay price is shown before any
        // click.
        changePaySel(payProductId)
        ivWx.visibility = View.VISIBLE
        flAlipay.setOnClickListener {
            ivAlipay.visibility = View.VISIBLE
            ivWx.visibility = View.GONE
            payTye = PayType.alipay
        }
        flWx.setOnClickListener {
            ivAlipay.visibility = View.GONE
            ivWx.visibility = View.VISIBLE
            payTye = PayType.wx
        }
        // Buys whatever product and pay method are current; the source label becomes "会员中心_null"
        // when curVipFrom is null, since Kotlin string templates print null.
        flBuy.setOnClickListener {
            buy(payProductId, payTye, "会员中心_${VipManager.curVipFrom}")
        }
    }

    /**
     * Fills each card's title, per-day text and price; groups A, B, A1 and B1 show 68 on the
     * second card while every other group shows 39.8, and the third card's flag is made visible in
     * both cases.
     */
    private fun initPayInfo() {
        when (UserManager.guideAb) {
            "A", "B", "A1", "B1" -> {
                tvProduct1Title.setText("月度会员");
                tvProduct1Desc.setText("平均\u00A50.66/天")
                tvProduct1Price.setText("19.8")


                tvProduct2Title.setText("年度会员");
                tvProduct2Desc.setText("平均\u00A50.18/天")
                tvProduct2Price.setText("68")


                tvProduct3Title.setText("永久会员");
                tvProduct3Desc.setText("限时开放")
                tvProduct3Price.setText("98")
                tvProduct3Flag.visibility = View.VISIBLE
            }

            else -> {
                tvProduct1Title.setText("月度会员");
                tvProduct1Desc.setText("平均\u00A50.66/天")
                tvProduct1Price.setText("19.8")


                tvProduct2Title.setText("年度会员");
                tvProduct2Desc.setText("平均\u00A50.10/天")
                tvProduct2Price.setText("39.8")


                tvProduct3Title.setText("永久会员");
                tvProduct3Desc.setText("限时开放")
                tvProduct3Price.setText("98")
                tvProduct3Flag.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores the id first, then marks the matching card and copies its price to tvPayPrice. The
     * matched ids differ by guideAb group: the second card is 89 in groups A, B, A1 and B1 and 73
     * otherwise. An id outside the group's set still updates payProductId but leaves the cards and
     * price as they were.
     */
    fun changePaySel(productId: String) {
        payProductId = productId;
        when (UserManager.guideAb) {
            "A", "B", "A1", "B1" -> when (productId) {
                "87" -> {
                    flMonth.isSelected = true
                    flQuar.isSelected = false
                    flYear.isSelected = false
                    tvPayPrice.setText("19.8")
                }

                "89" -> {
                    flMonth.isSelected = false
                    flQuar.isSelected = true
                    flYear.isSelected = false
                    tvPayPrice.setText("68")
                }

                "95" -> {
                    flMonth.isSelected = false
                    flQuar.isSelected = false
                    flYear.isSelected = true
                    tvPayPrice.setText("98")
                }
            }

            else -> when (productId) {
                "87" -> {
                    flMonth.isSelected = true
                    flQuar.isSelected = false
                    flYear.isSelected = false
                    tvPayPrice.setText("19.8")
                }

                "73" -> {
                    flMonth.isSelected = false
                    flQuar.isSelected = true
                    flYear.isSelected = false
                    tvPayPrice.setText("39.8")
                }

                "95" -> {
                    flMonth.isSelected = false
                    flQuar.isSelected = false
                    flYear.isSelected = true
                    tvPayPrice.setText("98")
                }
            }
        }
    }

    /**
     * Runs on every return to the foreground, so coming back from login or the profile page shows
     * fresh nickname, avatar and VIP status.
     */
    override fun onResume() {
        super.onResume()
        UserInfoController.loadNickname(tvName)
        UserInfoController.loadAvatar(ivIcon)
        val userInfo = UserInfoController.getInstance().availableUserInfo
        if (userInfo.isIsvip) {
            // A vip_forever of "1" marks a permanent member; any other value shows the expiry time
            // as the user info gives it.
            if (TextUtils.equals(userInfo.vip_forever, "1")) {
                tvVipState.setText("永久会员")
            } else {
                tvVipState.setText("到期时间：" + userInfo.expiretime)
            }
        } else {
            tvVipState.setText("普通用户")
        }
    }

    /**
     * Drawable ids for the top banner, initialized with the object so they exist before initView
     * reads them.
     */
    val topImgs: List<Int> = listOf(
        R.mipmap.pic_1_saomiao, R.mipmap.pic_2_zhengjian, R.mipmap.pic_3_geshi, R.mipmap.pic_4_shibie,
        R.mipmap.pic_5_ad
    )
    /**
     * Drawable ids for the bottom banner; five entries, one for each dot in points.
     */
    val bottomImgs: List<Int> = listOf(
        R.mipmap.pinglun_1_vip, R.mipmap.pinglun_2_vip, R.mipmap.pinglun_3_vip, R.mipmap.pinglun_4_vip,
        R.mipmap.pinglun_5_vip
    )

}
