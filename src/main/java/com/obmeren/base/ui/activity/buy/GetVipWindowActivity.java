/*
 * Shows a popup-style VIP offer built on BaseGetOrRenewVipActivity3. The static launchers never
 * start this activity themselves: each one asks VipManager.INSTANCE to show the detail page of
 * type other, and one also stores a static callback. finish calls that callback and then fades
 * out. In onCreate, tapping the backdrop hides the modal and closes, while "more info" opens the
 * detail page with this activity's page type and closes. buySuccess closes the window, and the
 * getters read intent extras with defaults.
 */
package com.obmeren.base.ui.activity.buy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.manager.VipManager;
import com.obmeren.base.manager.VipPageType;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.view.bannerView.TimeDownView;
import com.obmeren.discount.umengpush.UMManager;

public class GetVipWindowActivity extends BaseGetOrRenewVipActivity3 implements OnSuccessAndFaultListener {

    /**
     * Bound in onCreate, where the title is shown and the new-user block hidden; timeDownView and
     * ivTips are only looked up.
     */
    TextView title;
    LinearLayout newpeopleLayout;
    TimeDownView timeDownView;
    TextView ivTips;

    private Animation rotateAnimation;

    /**
     * Callback stored by the third launcher and called from finish.
     */
    public interface VipBuyInterface {
        void closeVipWindow();
    }

    /**
     * Both arguments are ignored; only the page type other reaches VipManager.
     */
    public static void launchActivity(Activity mActivity, String type) {
        VipManager.INSTANCE.showVipDetail(VipPageType.other);
    }

    public static void launchActivity(Activity mActivity, String intentShowType, String enterActivityNameProcess, String enterActivityNameProcessPrefix) {
        VipManager.INSTANCE.showVipDetail(VipPageType.other);
    }

    /**
     * The callback goes into a static field, so any later instance's finish calls it until another
     * launch replaces it.
     */
    public static void launchActivity(Activity mActivity, String intentShowType, VipBuyInterface vipBuyInterface) {
        VipManager.INSTANCE.showVipDetail(VipPageType.other);
        GetVipWindowActivity.vipBuyInterface = vipBuyInterface;
    }

    private static VipBuyInterface vipBuyInterface;

    @Override
    public void finish() {
        if (vipBuyInterface != null) {
            vipBuyInterface.closeVipWindow();
        }
        super.finish();
        // Replaces the default exit animation with a fade, which must run right after
        // super.finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getContentView() {
        // Records an analytics event whenever the base class asks for the layout.
        UMManager.getInstance().onEvent("VIP", "VIP01-06");
        return R.layout.activity_getvipwindow;
    }

    @Override
    public int entertype() {
        return 0;
    }

    @Override
    public void buySuccess() {
        // Closing through finish also fires the stored callback.
        finish();
    }

    @Override
    public String getType() {
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type");
        }
        return "BaseGetOrRenewVipActivity_type_times";
    }

    @Override
    public String enterPage() {
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_enter_activity_name") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_enter_activity_name");
        }
        return null;
    }

    @Override
    public String actionPrefix() {
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_enter_activity_prefix") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_enter_activity_prefix");
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first, and hideVipModal runs after it.
        super.onBackPressed();
        hideVipModal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A tap on the root container hides the modal and then closes the window.
        this.findViewById(R.id.layout_getorrenewvip_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVipModal();
                GetVipWindowActivity.this.finish();
            }
        });

        this.findViewById(R.id.tv_getorrenewvip_moreinfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full detail page tagged with this activity's page type, then closes
                // the popup.
                VipManager.INSTANCE.showVipDetail(VipPageType.GetVipWindowActivity);
                GetVipWindowActivity.this.finish();
            }
        });

        // 全透明实现
        ImmersionBar.with(this).transparentStatusBar().init();

        title = findViewById(R.id.getvipwindow_title);
        newpeopleLayout = findViewById(R.id.getvipwindow_newpeople_layout);
        timeDownView = findViewById(R.id.tdv_adbanner_countdown);
        ivTips = findViewById(R.id.tv_tip_view);

        title.setVisibility(View.VISIBLE);
        newpeopleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimation != null) {
            rotateAnimation = null;
        }
    }
}
