/*
 * Shows a VIP purchase page with the user's login and VIP state, a horizontal list of priced
 * products, a comments list and agreement links. The base class's layout hooks, getContentView and
 * initView, build the views, and onResume refreshes the user block each time the page returns. The
 * overridden getProductList and getCommentList callbacks fill the two lists. Choosing a product
 * stores its id in produceId, and the pay button passes that id to buy(). Intent extras written by
 * the launchActivity overloads are read back by getType, entertype, enterPage and actionPrefix,
 * and finish() calls hideVipModal unless buySuccess ran first.
 */
package com.obmeren.base.ui.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.CommentEntity;
import com.obmeren.base.netNew.entity.ProductEntity;
import com.obmeren.base.netNew.entity.ProductListEntity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.adapter.VipCommentsAdapter;
import com.obmeren.base.ui.adapter.VipPriceAdapter;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.RecyclerViewLayoutManager.WrapContentLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GetVipPage2Activity extends BaseGetOrRenewVipActivity2 implements View.OnClickListener {

    /**
     * Status bar height in pixels. It is used as the back layout's top margin and as statusView's
     * height once the header scrolls away.
     */
    private int statasbarHeight;
    private View backLayout;

    private View statusView;
    private RelativeLayout topBackLayout;

    private RecyclerView productsList;

    private TextView chargePayTv;
    private TextView xieyiTv;

    private CircleImageView headIcon;
    private LinearLayout unLoginLayout;
    private RelativeLayout loginLayout;
    private TextView usernameTv;
    private TextView userVipTime;

    private NestedScrollView scrollView;

    private VipPriceAdapter mVipItemAdapter;

    /**
     * Id of the chosen product, passed to buy(). getProductList sets it from the item flagged
     * is_selected == 1 and item clicks overwrite it, so it stays null if neither happens.
     */
    private String produceId;
    /**
     * Formatted price plus currency of the last clicked item.
     */
    private String produceString;

    private RecyclerView commentList;
    private VipCommentsAdapter commentsAdapter;

    private View vipLogo;
    private View backIv;

    /**
     * Set only by buySuccess; finish() reads it to decide whether to call hideVipModal.
     */
    private boolean isSuccess;

    /**
     * Stores the fixed times type and no other extras, so entertype() returns 0 and enterPage()
     * and actionPrefix() return null.
     */
    public static void launchActivity(Activity context, String type) {
        Intent intent = new Intent(context, GetVipPage2Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", "BaseGetOrRenewVipActivity_type_times");
        context.startActivity(intent);
    }

    /**
     * Leaves out the name and prefix extras, so enterPage() and actionPrefix() return null.
     */
    public static void launchActivity(Activity context, String type, int enterType) {
        Intent intent = new Intent(context, GetVipPage2Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", type);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_type", enterType);
        context.startActivity(intent);
    }

    /**
     * Writes all four extras under the same keys the getter overrides read.
     */
    public static void launchActivity(Activity context, String type, int enterType, String enterActionName, String enterActionPrefix) {
        Intent intent = new Intent(context, GetVipPage2Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", type);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_type", enterType);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_name", enterActionName);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_prefix", enterActionPrefix);
        context.startActivity(intent);
    }

    /**
     * Leaves out the enter type, so entertype() falls back to 0.
     */
    public static void launchActivity(Activity context, String type, String enterActionName, String enterActionPrefix) {
        Intent intent = new Intent(context, GetVipPage2Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", type);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_name", enterActionName);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_prefix", enterActionPrefix);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_getvippage2;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Starting state for when the page top is visible: a transparent bar with light icons. The
        // scroll listener switches it later.
        ImmersionBar.with(this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(false).init();
        statasbarHeight = getStaterBarHeight();

        backLayout = findViewById(R.id.vip3_back_layout);
        backIv = findViewById(R.id.back_iv);
        statusView = findViewById(R.id.statusView);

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
        commentList = findViewById(R.id.vip2_comments_list);


        // The cast only works while backLayout's parent is a RelativeLayout. The margin keeps the
        // back button below the transparent status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        lp.topMargin = statasbarHeight;
        backLayout.setLayoutParams(lp);

        headIcon.setOnClickListener(this);
        unLoginLayout.setOnClickListener(this);
        backIv.setOnClickListener(this);

        // The null check lets a layout without a comments list still work, and getCommentList
        // checks the same view.
        if (commentList != null) {
            WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
            commentList.setLayoutManager(mLayoutManager);
            commentsAdapter = new VipCommentsAdapter(this);
            commentList.setAdapter(commentsAdapter);
        }

        // Opens the same text page (argument 2) as the AgreementClick span.
        findViewById(R.id.vip_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextShowActivity.launch(GetVipPage2Activity.this, 2);
            }
        });

        if (productsList != null) {
            WrapContentLinearLayoutManager layoutManager =
                    new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            productsList.setLayoutManager(layoutManager);
            // Gives every item 8dp on each side and 15dp on top, so neighbouring cards sit 16dp
            // apart.
            productsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    parent.getChildLayoutPosition(view);
                    outRect.right = Utils.dip2px(8);
                    outRect.left = Utils.dip2px(8);
                    outRect.top = Utils.dip2px(15);
                }
            });

            mVipItemAdapter = new VipPriceAdapter(this);
            mVipItemAdapter.setVipItemClick(new VipPriceAdapter.VipItemClick() {
                @Override
                public void vipItemClick(ProductEntity entity, int pos) {
                    if (entity != null) {
                        // %.1f rounds to one decimal in the default locale, so a price of 19.9
                        // becomes "19.9" followed by the currency string.
                        String priceStr = String.format("%.1f", entity.getPro_price());
                        priceStr += getString(R.string.currency);
                        // A VIP member sees the renew label whatever the price; everyone else sees
                        // the price in the button.
                        if (UserInfoController.getInstance().isVip()) {
                            chargePayTv.setText("续费");
                        } else {
                            chargePayTv.setText("立即以" + priceStr + "开通");
                        }

                        produceId = entity.getPro_id();
                        produceString = priceStr;
                        // Keeps a single selection by checking the clicked item, then unchecking
                        // every other item. Each change is notified so the adapter rebinds that
                        // card.
                        if (!mVipItemAdapter.getItems().get(pos).isChecked()) {
                            mVipItemAdapter.getItems().get(pos).setChecked(true);
                            mVipItemAdapter.notifyItemChanged(pos);
                        }
                        for (int i = 0; i < mVipItemAdapter.getItems().size(); i++) {
                            if (pos != i) {
                                mVipItemAdapter.getItems().get(i).setChecked(false);
                                mVipItemAdapter.notifyItemChanged(i);
                            }
                        }

                    }
                }
            });

            productsList.setAdapter(mVipItemAdapter);
        }

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // getHitRect fills rect, but getLocalVisibleRect overwrites it with
                // topBackLayout's visible part; only the boolean result is used.
                Rect rect = new Rect();
                scrollView.getHitRect(rect);
                // While any part of the header is on screen, statusView is hidden and the bar
                // stays transparent. Once the header scrolls off, statusView is sized to the bar
                // height and coloured so the content is not seen through it.
                if (topBackLayout.getLocalVisibleRect(rect)) {
                    statusView.setVisibility(View.GONE);
                    ImmersionBar.with(GetVipPage2Activity.this).transparentStatusBar().statusBarView(R.id.statusView).statusBarDarkFont(false).init();
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = statusView.getLayoutParams();
                    params.height = statasbarHeight;
                    statusView.setLayoutParams(params);
                    ImmersionBar.with(GetVipPage2Activity.this).transparentStatusBar().statusBarView(statusView).statusBarColor(R.color.vip_statusbar_bg_color).statusBarDarkFont(false).init();

                }
            }
        });

        // Span offsets count characters. The 8-character lead-in puts the first 6-character
        // bracketed title at 8 to 14 and the second at 14 to 20, so any edit to the text needs new
        // offsets.
        SpannableString ss = new SpannableString("开通会员表示同意《用户协议》《隐私政策》");
        ss.setSpan(new AgreementClick(), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new PrivacyClick(), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        xieyiTv.setText(ss);
        // LinkMovementMethod is what routes touches to the ClickableSpans, and the highlight
        // colour is the background shown while a link is pressed.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTv.setHighlightColor(getResources().getColor(R.color.user_proto_blue));

        chargePayTv.setOnClickListener(this);

    }

    /**
     * Re-reading user info on every resume means a return from LoginActivity shows the logged-in
     * block without reloading the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUserINfo();
    }

    private void initUserINfo() {
        headIcon.setBorderColor(getResources().getColor(R.color.vip_hear_bord_color));
        headIcon.setBorderWidth(2);
        if (UserInfoController.getInstance().isUserLogin()) {
            // Falls back to the phone number when the nickname is empty.
            String userName = UserInfoController.getInstance().getAvailableUserInfo().getNickname();
            if (TextUtils.isEmpty(userName)) {
                userName = UserInfoController.getInstance().getAvailableUserInfo().getTel();
            }

            loginLayout.setVisibility(View.VISIBLE);
            unLoginLayout.setVisibility(View.GONE);
            usernameTv.setText("" + userName);

            // Concatenating with "" turns a null head image into the text "null" rather than
            // throwing.
            String iconUrl = "" + UserInfoController.getInstance().getAvailableUserInfo().getHeadimg();

            if (iconUrl.contains("http://")) {
                iconUrl = "https://" + iconUrl.substring(7, iconUrl.length());
            }
            Glide.with(this).load(iconUrl).into(headIcon);
            String timeStr;
            // Only the VIP branch sets the button text here; for other users the text comes from
            // getProductList or an item click.
            if (UserInfoController.getInstance().isVip()) {
                timeStr = "会员到期时间：" + UserInfoController.getInstance().getAvailableUserInfo().getExpiretime();
                vipLogo.setVisibility(View.VISIBLE);
                chargePayTv.setText("续费");
            } else {
                vipLogo.setVisibility(View.GONE);
                timeStr = "您还不是会员";
            }
            userVipTime.setText(timeStr);
        } else {
            loginLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This is not part of the else-if chain below, but the ids differ, so one click matches at
        // most one branch.
        if (id == R.id.back_iv) {
            finish();
        }
        // Tapping the head icon or the prompt does nothing once the user is logged in.
        if (id == R.id.vip3_user_head || id == R.id.vip3_unlogin_layout) {
            if (UserInfoController.getInstance().isUserLogin()) {
                return;
            }
            LoginActivity.startLoginActivity(GetVipPage2Activity.this);
        } else if (id == R.id.vip_charge_pay) {
            // Uses the inherited buy() with whatever produceId currently holds.
            buy(produceId);
        }
    }

    @Override
    public void buySuccess() {
        isSuccess = true;
    }

    /**
     * The back button also ends up here, so leaving without a purchase always passes through
     * hideVipModal.
     */
    @Override
    public void finish() {
        if (!isSuccess) {
            hideVipModal();
        }
        super.finish();
    }

    @Override
    public String getType() {
        // Falls back to the times type when the extra is missing.
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type");
        }
        return "BaseGetOrRenewVipActivity_type_times";
    }

    @Override
    public int entertype() {
        // Returns 0 when the extra is missing.
        if (getIntent() != null) {
            return getIntent().getIntExtra("BaseGetOrRenewVipActivity_enter_type", 0);
        }
        return 0;
    }

    @Override
    public String enterPage() {
        if (getIntent() != null) {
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
    public void getProductList(ProductListEntity.DataBean entity) {
        // Creates the adapter even when productsList is absent, so setItemList below has a target,
        // though it stays unattached.
        if (mVipItemAdapter == null) {
            mVipItemAdapter = new VipPriceAdapter(this);
        }

        // Defaults to the first item's price, so the time list must not be empty. If several items
        // are flagged, the last one wins: for prices 30, 68 (flagged) and 128, produceId is the
        // second item's id and the button shows "68.0" plus the currency.
        float price = entity.getTime().get(0).getPro_price();
        for (int i = 0; i < entity.getTime().size(); i++) {
            if (entity.getTime().get(i).getIs_selected() == 1) {
                entity.getTime().get(i).setChecked(true);
                produceId = entity.getTime().get(i).getPro_id();
                price = entity.getTime().get(i).getPro_price();
            }
        }

        // The checked flags are set before the list is handed over, so the preselected card is
        // drawn checked from the start.
        mVipItemAdapter.setItemList(false, entity.getTime());
        String priceStr = String.format("%.1f", price);
        priceStr += getString(R.string.currency);
        if (UserInfoController.getInstance().isVip()) {
            chargePayTv.setText("续费");
        } else {
            chargePayTv.setText("立即以" + priceStr + "开通");
        }
    }

    @Override
    public void getCommentList(List<CommentEntity> entities) {
        // A null or empty list leaves any earlier comments in place.
        if (commentList != null) {
            if (commentsAdapter == null) {
                commentsAdapter = new VipCommentsAdapter(this);
            }
            if (entities != null && entities.size() > 0) {
                commentsAdapter.setItemList(false, entities);
            }
        }
    }


    /**
     * Draws the agreement link in blue without an underline and opens the text page with argument
     * 2, the same as the vip_agreement view.
     */
    class AgreementClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            TextShowActivity.launch(GetVipPage2Activity.this, 2);
        }
    }

    /**
     * Same styling as AgreementClick, but opens the text page with argument 1.
     */
    class PrivacyClick extends ClickableSpan implements View.OnClickListener {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            TextShowActivity.launch(GetVipPage2Activity.this, 1);
        }
    }


}
