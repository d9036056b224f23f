/*
 * Concrete membership screen: its static launchers pass up to four values to VipPageShowUtil, and
 * its hooks read the matching intent extras back with defaults. It styles the status bar after the
 * base onCreate. In finish it logs hide_vip_modal unless the re-login after a payment has
 * succeeded.
 */
package com.obmeren.base.ui.activity.buy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.utils.VipPageShowUtil;

/**
 * 多方式启动：
 * <p>
 * 入口标记版
 */
public class GetOrRenewVipActivity extends BaseGetOrRenewVipActivity3 implements View.OnClickListener, OnSuccessAndFaultListener {

    //普通启动方式
    public static void launchActivity(Activity activity, String dataType) {
        VipPageShowUtil.showVipPage(activity, dataType);
    }

    //带入口类型启动
    public static void launchActivity(Activity activity, String dataType, int enterType) {
        VipPageShowUtil.showVipPage(activity, dataType, enterType);
    }

    //带入口页面和事件前缀启动
    public static void launchActivity(Activity activity, String dataType, int enterType, String enterActivityName, String actionPrefix) {
        VipPageShowUtil.showVipPage(activity, dataType, enterType, enterActivityName, actionPrefix);
    }


    /**
     * This is set by buySuccess once the post-payment re-login returns state 1; finish reads it to
     * decide whether to log the hide event.
     */
    private boolean isSuccess;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already set the content view, so R.id.statusView exists when
        // ImmersionBar is applied.
        super.onCreate(savedInstanceState);
        // 处理沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_getorrenewvip;
    }

    @Override
    public void buySuccess() {
        isSuccess = true;
    }

    @Override
    public void finish() {
        if (!isSuccess) {
            hideVipModal();
        }
        super.finish();
    }

    @Override
    public String getType() {
        // When the extra is absent, this falls back to the times type, so setData shows the time
        // list.
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type");
        }
        return "BaseGetOrRenewVipActivity_type_times";
    }


    @Override
    public int entertype() {
        if (getIntent() != null) {
            // This defaults to 0 when the extra is absent, which skips the Pay_start events in the
            // base class.
            return getIntent().getIntExtra("BaseGetOrRenewVipActivity_enter_type", 0);
        }
        return 0;
    }

    @Override
    public String enterPage() {
        if (getIntent() != null) {
            // This may be null, and then the base class sends no pay_success or pay_error reports.
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_enter_activity_name");
        }
        return null;
    }

    @Override
    public String actionPrefix() {
        // This returns null when the extra is absent, leaving event ids without a prefix.
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_enter_activity_prefix") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_enter_activity_prefix");
        }
        return null;
    }
}
