/*
 * Shows the splash guide layout in an activity and fills the pay-screen hooks inherited from
 * BasePayActivity with empty, zero or fixed values; a successful purchase does nothing here.
 */
package com.obmeren.base.ui.guide

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.obmeren.base.R
import com.obmeren.base.ui.activity.buy.BasePayActivity

class SplashGuideActivity:BasePayActivity() {
    override fun buySuccess() {
    }

    override fun enterPage(): String {
        return ""
    }

    override fun entertype(): Int {
        return 0
    }

    override fun getType(): String {
        return TYPE_TIME
    }


    override fun actionPrefix(): String {
        return ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_guide_view)
        // Switches the status bar to dark icons and text once the content view is set.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }
}
