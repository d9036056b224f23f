/*
 * Drives a five-page onboarding pager shown over the main activity. getItemViewType returns the
 * position, so each page has its own view type and onCreateViewHolder inflates the matching layout
 * from itemLayoutIds. onBindViewHolder then wires that page: pages 0–3 get a "next" button, and
 * page 3 clears the guide flag and either closes the guide and launches the splash ad or moves on.
 * Page 4 holds an image banner, a payment-method toggle kept in a local variable that its click
 * listeners share, two purchase buttons that call activity.buy, and a close button that removes
 * activity.guideView from activity.rootView.
 */
package com.obmeren.base.ui.guide.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.obmeren.base.R
import com.obmeren.base.adHelper.AdSwitch
import com.obmeren.base.app.UiUtils
import com.obmeren.base.manager.UserManager
import com.obmeren.base.ui.activity.SplashAdContainerActivity
import com.obmeren.base.ui.activity.buy.PayType
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity
import com.obmeren.base.ui.mvpPage.textShow.TextShowModel
import com.obmeren.discount.umengpush.UMManager
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class SplashGuideAdapter(val vp: ViewPager2, val activity: MainContainerActivity) :
    RecyclerView.Adapter<SplashGuideViewHolder>() {
    /**
     * The index in this list is both the page position and the view type, so its five entries must
     * stay in step with getItemCount.
     */
    val itemLayoutIds = listOf(
        R.layout.splash_guide_item1,
        R.layout.splash_guide_item2,
        R.layout.splash_guide_item3,
        R.layout.splash_guide_item4,
        R.layout.splash_guide_item5
    )

    /**
     * viewType equals the position, so page 2 inflates splash_guide_item3; a type above 4 would
     * throw IndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplashGuideViewHolder {
        return SplashGuideViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(itemLayoutIds[viewType], parent, false)
        )
    }

    override fun onBindViewHolder(holder: SplashGuideViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.itemView.findViewById<ImageView>(R.id.iv_scanner_bg).run {
                    val width = UiUtils.dipToPx(200f)
                    // keep the background's 210:151.5 aspect ratio
                    val height = width * 151.5f / 210
                    // toInt truncates; for example, if 200dp is 400px, the height is 400 * 151.5 /
                    // 210 ≈ 288.57, which becomes 288.
                    layoutParams.height = height.toInt()
                    layoutParams.width = width.toInt()
                    // The scanner image takes the same pixel width as its background so the two
                    // line up; its height keeps the layout's value.
                    holder.itemView.findViewById<ImageView>(R.id.iv_scanner).run {
                        layoutParams.width = width.toInt()
                    }
                }
            }

            in 1..3 -> {

            }

            4 -> {
                val banners =
                    listOf(
                        R.mipmap.pic_1_saomiao,
                        R.mipmap.pic_2_zhengjian,
                        R.mipmap.pic_3_geshi,
                        R.mipmap.pic_4_shibie,
                        R.mipmap.pic_5_ad
                    )
                holder.itemView.findViewById<Banner<Int, BannerImageAdapter<Int>>>(R.id.top_banner)
                    .run {
                        setBannerGalleryEffect(15, 15, 15, 1f)
                        isAutoLoop(true)
                            .addBannerLifecycleObserver(activity)
                            .setAdapter(object : BannerImageAdapter<Int>(banners) {
                                override fun onBindView(
                                    holder: BannerImageHolder?,
                                    data: Int?,
                                    position: Int,
                                    size: Int
                                ) {
                                    holder?.imageView?.setImageResource(data!!)
                                    holder?.imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
                                }

                            })
                    }
                // Closing removes the guide view and shows the ad only when
                // AdSwitch.isMainShowAd() is true; this path does not change
                // UserManager.isShowSplashGuide.
                holder.itemView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                    UMManager.getInstance().onEvent("guidepageclick", "关闭")
                    activity.rootView.removeView(activity.guideView)
                    if (AdSwitch.isMainShowAd()) {
                        SplashAdContainerActivity.launch(
                            activity,
                            SplashAdContainerActivity.AdMode.GUID
                        )
                    }


                }
                // Each listener below captures this local, so a buy click reads whichever method
                // was picked last; every rebind resets it to wx with the wx mark shown.
                var pay = PayType.wx
                holder.itemView.findViewById<ImageView>(R.id.iv_wx).run {
                    visibility = View.VISIBLE
                }
                // Each toggle shows one checkmark and hides the other, so the visible mark always
                // matches pay.
                holder.itemView.findViewById<FrameLayout>(R.id.fl_wx).setOnClickListener {
                    pay = PayType.wx
                    holder.itemView.findViewById<ImageView>(R.id.iv_wx).run {
                        visibility = View.VISIBLE
                    }
                    holder.itemView.findViewById<ImageView>(R.id.iv_alipay).run {
                        visibility = View.GONE
                    }
                }

                holder.itemView.findViewById<FrameLayout>(R.id.fl_alipay).setOnClickListener {
                    pay = PayType.alipay
                    holder.itemView.findViewById<ImageView>(R.id.iv_wx).run {
                        visibility = View.GONE
                    }
                    holder.itemView.findViewById<ImageView>(R.id.iv_alipay).run {
                        visibility = View.VISIBLE
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.vip_agree).run {
                    setOnClickListener {
                        TextShowActivity.launch(activity, TextShowModel.TYPE_VIP_AGREEMENT)
                    }
                }
                val pay1View = holder.itemView.findViewById<RelativeLayout>(R.id.fl_buy1)
                val pay1 = "95"
                val pay2 = "89"
                val pay2Tag = "68"
                // The first purchase passes pay1 and the current pay value to activity.buy, tagged
                // with the same source label as the second button.
                pay1View.setOnClickListener {
                    UMManager.getInstance().onEvent("guidepageclick", "购买98")
                    activity.buy(pay1, pay, "引导页")
                }

                // The second option's displayed price comes from pay2Tag, while its click passes
                // pay2 to activity.buy.
                holder.itemView.findViewById<TextView>(R.id.tv_pay2_price).run {
                    text = pay2Tag
                }
                pay1View.run {
                    visibility = View.VISIBLE
                }

                holder.itemView.findViewById<RelativeLayout>(R.id.fl_buy2)
                    .setOnClickListener {
                        activity.buy(pay2, pay, "引导页")
                        UMManager.getInstance().onEvent("guidepageclick", "购买68")
                    }
            }
        }

        // Only pages 0–3 get a next listener; the position captured here is the one from this
        // bind.
        if (position < 4) {
            holder.itemView.findViewById<TextView>(R.id.tv_next).setOnClickListener {
                if (position == 3) {
                    // The flag is cleared before branching, so both outcomes mark the guide as
                    // seen. For example, with guideAb "B1" the guide closes and page 4 is skipped,
                    // while any other value moves to page 4.
                    UserManager.isShowSplashGuide = false
                    if (UserManager.guideAb == "B1") {
                        activity.rootView.removeView(activity.guideView)
                        SplashAdContainerActivity.launch(
                            activity,
                            SplashAdContainerActivity.AdMode.GUID
                        )
                    } else {
                        vp.setCurrentItem(position + 1, true)
                    }
                } else {
                    vp.setCurrentItem(position + 1, true)
                }
            }
        }
    }

    override fun getItemCount() = 5
    /**
     * Using the position as the type keeps holders from being recycled between pages that have
     * different layouts.
     */
    override fun getItemViewType(position: Int) = position
}
