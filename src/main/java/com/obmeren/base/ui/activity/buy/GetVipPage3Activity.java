/*
 * Shows a VIP purchase page on top of BaseGetOrRenewVipActivity2, with a horizontal row of price
 * options, the user's login and VIP state, and a pay button. The product list reaches
 * getProductList, which checks the item flagged is_selected and stores its id in produceId.
 * Tapping an item in VipPriceAdapter replaces produceId and relabels the button, and the pay
 * button passes produceId to buy. The launchActivity overloads write intent extras that entertype,
 * getType, enterPage and actionPrefix read back. onResume refreshes the user block each time, and
 * finish calls hideVipModal unless buySuccess has set isSuccess.
 */
package com.obmeren.base.ui.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.CommentEntity;
import com.obmeren.base.netNew.entity.ProductEntity;
import com.obmeren.base.netNew.entity.ProductListEntity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.adapter.VipPriceAdapter;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GetVipPage3Activity extends BaseGetOrRenewVipActivity2 implements View.OnClickListener {

    private View backLayout, backIv, statusView;
    private RelativeLayout topBackLayout;
    
    private TextView xieyiTv, usernameTv, userVipTime, chargePayTv;

    private View vipLogo;

    private CircleImageView headIcon;

    private RelativeLayout loginLayout;
    private LinearLayout unLoginLayout;

    private RecyclerView productsList;

    private VipPriceAdapter mVipItemAdapter;

    private NestedScrollView scrollView;

    /**
     * Status bar height in pixels, read once in initView; it becomes the back bar's top margin and
     * the height statusView takes when it is shown on scroll.
     */
    private int statasbarHeight;

    /**
     * Id of the product the pay button buys; set from the preselected item in getProductList and
     * overwritten by each item tap, and null until one of these runs.
     */
    private String produceId;
    
    
    /**
     * Set only by buySuccess; while it is false, finish also calls hideVipModal.
     */
    private boolean isSuccess;

    /**
     * The string argument is ignored and the type is always the times type; no enter type is
     * stored, so entertype returns 0.
     */
    public static void launchActivity(Activity mActivity, String noUse) {
        Intent intent = new Intent(mActivity, GetVipPage3Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", "BaseGetOrRenewVipActivity_type_times");
        mActivity.startActivity(intent);
    }

    /**
     * The only overload that forwards the caller's show type instead of fixing it to the times
     * type.
     */
    public static void launchActivity(Activity mActivity, String intentShowType, int entertype) {
        Intent intent = new Intent(mActivity, GetVipPage3Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", intentShowType);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_type", entertype);
        mActivity.startActivity(intent);
    }

    public static void launchActivity(Activity mActivity, String noUse, int entertype, String enterActivityName, String enterActivityPrefix) {
        Intent intent = new Intent(mActivity, GetVipPage3Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", "BaseGetOrRenewVipActivity_type_times");
        intent.putExtra("BaseGetOrRenewVipActivity_enter_type", entertype);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_name", enterActivityName);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_prefix", enterActivityPrefix);
        mActivity.startActivity(intent);
    }

    /**
     * Same as the five-argument overload but without an enter type, so entertype falls back to 0.
     */
    public static void launchActivity(Activity mActivity, String noUse, String enterActivityName, String enterActivityPrefix) {
        Intent intent = new Intent(mActivity, GetVipPage3Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", "BaseGetOrRenewVipActivity_type_times");
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_name", enterActivityName);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_prefix", enterActivityPrefix);
        mActivity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_getvippage3;
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        
        // The status bar is made transparent before its height is read, so the layout below can be
        // offset by that height.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(false)//状态栏字体为亮色
                .init();
        statasbarHeight = getStaterBarHeight();

        backLayout = findViewById(R.id.vip3_back_layout);
        backIv = findViewById(R.id.back_iv);
        statusView = findViewById(R.id.statusView);
        // Looked up with the same id as backLayout, so both fields name one view: backLayout gets
        // the margin, and topBackLayout is the one tested for visibility while scrolling.
        topBackLayout = findViewById(R.id.vip3_back_layout);
        xieyiTv = findViewById(R.id.vip_xy);
        headIcon = findViewById(R.id.vip3_user_head);
        unLoginLayout = findViewById(R.id.vip3_unlogin_layout);
        loginLayout = findViewById(R.id.vip3_login_layout);
        usernameTv = findViewById(R.id.vip3_username);
        vipLogo = findViewById(R.id.vip3_vip_logo);
        userVipTime = findViewById(R.id.vip3_vip_limitetime);
        productsList = findViewById(R.id.rv_getorrenewvip_containers);
        scrollView = findViewById(R.id.layout_getorrenewvip_scroll);
        chargePayTv = findViewById(R.id.vip_charge_pay);

        // Pushes the back bar below the transparent status bar; the cast requires its parent to be
        // a RelativeLayout, or a ClassCastException is thrown.
        RelativeLayout.LayoutParams bl = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        bl.topMargin = statasbarHeight;
        backLayout.setLayoutParams(bl);

        headIcon.setOnClickListener(this);
        unLoginLayout.setOnClickListener(this);
        backIv.setOnClickListener(this);
        
        // Opens the text page with type 2, the same page AgreementClick opens from the inline
        // link.
        findViewById(R.id.vip_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextShowActivity.launch(GetVipPage3Activity.this, 2);
            }
        });

        if (productsList != null) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

            productsList.setLayoutManager(layoutManager);
            // Gives each card 8dp on the left and right and 15dp on top, so two neighbouring cards
            // end up 16dp apart.
            productsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    parent.getChildLayoutPosition(view);
                    outRect.right = Utils.dip2px(8);
                    outRect.left = Utils.dip2px(8);
                    outRect.top = Utils.dip2px(15);
                }
            });
            mVipItemAdapter = new VipPriceAdapter(GetVipPage3Activity.this);
            // Relabels the pay button with the tapped price at one decimal, e.g. 30 becomes "30.0"
            // plus the currency string; VIP users get the renew label instead.
            mVipItemAdapter.setVipItemClick(new VipPriceAdapter.VipItemClick() {
                @Override
                public void vipItemClick(ProductEntity productEntity, int currentCheckPosition) {
                    if (productEntity != null) {
                        String w = String.format("%.1f", productEntity.getPro_price()) + getString(R.string.currency);
                        if (UserInfoController.getInstance().isVip()) {
                            chargePayTv.setText("续费");
                        } else {
                            chargePayTv.setText("立即以" + w + "开通");
                        }
                        produceId = productEntity.getPro_id();

                        // Checks the tapped item and then unchecks and refreshes every other row,
                        // so at most one card shows as selected.
                        if (!mVipItemAdapter.getItems().get(currentCheckPosition).isChecked()) {
                            mVipItemAdapter.getItems().get(currentCheckPosition).setChecked(true);
                            mVipItemAdapter.notifyItemChanged(currentCheckPosition);
                        }
                        for (int i = 0; i < mVipItemAdapter.getItems().size(); i++) {
                            if (currentCheckPosition != i) {
                                mVipItemAdapter.getItems().get(i).setChecked(false);
                                mVipItemAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
            productsList.setAdapter(mVipItemAdapter);
        }

        // getHitRect fills scrollBounds with the scroll view's frame, but getLocalVisibleRect then
        // overwrites it and returns whether any part of the back bar is still on screen. While it
        // is visible, statusView is hidden and the bar stays transparent. Once it scrolls away,
        // statusView is sized to the status bar and tinted. ImmersionBar is set up again on every
        // scroll change.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                if (topBackLayout.getLocalVisibleRect(scrollBounds)) {
                    statusView.setVisibility(View.GONE);
                    ImmersionBar.with(GetVipPage3Activity.this)
                            .transparentStatusBar()
                            .statusBarView(R.id.statusView)
                            .statusBarDarkFont(false)//状态栏字体为亮色
                            .init();
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams statusLayoutParams = statusView.getLayoutParams();
                    statusLayoutParams.height = statasbarHeight;
                    statusView.setLayoutParams(statusLayoutParams);
                    ImmersionBar.with(GetVipPage3Activity.this)
                            .transparentStatusBar()
                            .statusBarView(statusView)
                            .statusBarColor(R.color.vip_statusbar_bg_color)
                            .statusBarDarkFont(false)//状态栏字体为亮色
                            .init();
                }
            }
        });

        // The span offsets depend on this exact text: the first 8 characters are plain, 8 to 14 is
        // the first bracketed title and 14 to 20 the second. Changing the wording means moving
        // both ranges.
        SpannableString ss = new SpannableString("开通会员表示同意《用户协议》《隐私政策》");
        ss.setSpan(new AgreementClick(), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new PrivacyClick(), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiTv.setText(ss);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTv.setHighlightColor(getResources().getColor(R.color.user_proto_blue));
        
        
        chargePayTv.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the login page shows the logged-in block
        // without restarting the page.
        initUserINfo();
    }


    private void initUserINfo() {
        headIcon.setBorderColor(getResources().getColor(R.color.vip_hear_bord_color));
        headIcon.setBorderWidth(2);

        if (UserInfoController.getInstance().isUserLogin()) {
            String nick = UserInfoController.getInstance().getAvailableUserInfo().getNickname();
            // Falls back to the phone number when the nickname is empty or null.
            if (TextUtils.isEmpty(nick)) {
                nick = UserInfoController.getInstance().getAvailableUserInfo().getTel();
            }
            loginLayout.setVisibility(View.VISIBLE);
            unLoginLayout.setVisibility(View.GONE);
            
            usernameTv.setText("" + nick);
            String userIconPath = "" + UserInfoController.getInstance().getAvailableUserInfo().getHeadimg();
            String userIconPath2 = userIconPath;
            if (userIconPath.contains("http://")) {
                userIconPath2 = "https://" + userIconPath.substring(7, userIconPath.length());
            }
            Glide.with(this).load(userIconPath2).into(headIcon);
            String userVip = "";
            // The non-VIP branch leaves the pay button text alone, so it keeps the price label set
            // by getProductList or the last item tap.
            if (UserInfoController.getInstance().isVip()) {
                userVip = "会员到期时间：" + UserInfoController.getInstance().getAvailableUserInfo().getExpiretime();
                vipLogo.setVisibility(View.VISIBLE);
                chargePayTv.setText("续费");
            }else {
                vipLogo.setVisibility(View.GONE);
                userVip = "您还不是会员";
            }
                
            userVipTime.setText(userVip);
            
        } else {
            loginLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The three checks are separate ifs, but each id matches at most one of them.
        int id = view.getId();
        if (id == R.id.back_iv) {
            finish();
        }
        // Both the avatar and the logged-out block open login only when no user is logged in; for
        // a logged-in user the tap does nothing.
        if (id == R.id.vip3_user_head || id == R.id.vip3_unlogin_layout) {
            if (UserInfoController.getInstance().isUserLogin()) {
            } else
                LoginActivity.startLoginActivity(this);
        }
        if (id == R.id.vip_charge_pay) {
            // Passes produceId as it stands, which is still null if neither a product list nor an
            // item tap has set it.
            buy(produceId);
        }
    }

    @Override
    public void buySuccess() {
        // Does not close the page; it only makes finish skip hideVipModal.
        isSuccess = true;
    }

    @Override
    public void finish() {
        if (!isSuccess)
            hideVipModal();
        super.finish();
    }

    /**
     * Implementing View.OnClickListener lets the one onClick(View) serve both the span's abstract
     * method and the interface. updateDrawState draws the link in blue without an underline.
     */
    class AgreementClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextShowActivity.launch(GetVipPage3Activity.this, 2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    class PrivacyClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Type 1 opens the second document, while the agreement link and button use type 2.
            TextShowActivity.launch(GetVipPage3Activity.this, 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public int entertype() {
        if (getIntent() != null) {
            // Returns 0 when the launcher stored no enter type.
            return getIntent().getIntExtra("BaseGetOrRenewVipActivity_enter_type", 0);
        }
        return 0;
    }


    @Override
    public String getType() {
        // Defaults to the times type when no type extra was stored.
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type");
        }
        return "BaseGetOrRenewVipActivity_type_times";
    }

    @Override
    public String enterPage() {
        if (getIntent() != null) {
            // Returns null when the launcher did not pass an entry page name.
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
    public void getProductList(ProductListEntity.DataBean pro_list) {
        // A new adapter is created only when the list view was missing from the layout; it then
        // holds the items but is never attached to a RecyclerView.
        if (mVipItemAdapter == null) {
            mVipItemAdapter = new VipPriceAdapter(GetVipPage3Activity.this);
        }
        // Starts from the first item's price, so an empty list throws IndexOutOfBoundsException.
        // The last item flagged is_selected then sets the id and price; with none flagged,
        // produceId keeps its old value and the first price is shown. E.g. prices 30, 68 and 128
        // with the second flagged show "68.0" plus the currency string.
        float pro_price = pro_list.getTime().get(0).getPro_price();

        for (int i = 0; i < pro_list.getTime().size(); i++) {
            if (pro_list.getTime().get(i).getIs_selected() == 1) {
                pro_list.getTime().get(i).setChecked(true);
                produceId = pro_list.getTime().get(i).getPro_id();
                pro_price = pro_list.getTime().get(i).getPro_price();
            }
        }
        mVipItemAdapter.setItemList(false, pro_list.getTime());
        String w = String.format("%.1f", pro_price) + getString(R.string.currency);
        if (UserInfoController.getInstance().isVip()) {
            chargePayTv.setText("续费");
        } else {
            chargePayTv.setText("立即以" + w + "开通");
        }
    }

    @Override
    public void getCommentList(List<CommentEntity> commlist) {

    }
    
}
