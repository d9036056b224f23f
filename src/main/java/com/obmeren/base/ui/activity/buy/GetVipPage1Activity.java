/*
 * Shows the VIP purchase page: a horizontal row of price cards, a list of user comments, an
 * agreement line with two tappable titles, and a pay button. The overridden callbacks
 * getProductList and getCommentList fill the two adapters. The chosen product id (produceId) is
 * set when products load and again when a card is tapped, and the pay button hands it to the
 * inherited buy method. buySuccess sets isSuccess, which finish reads to decide whether
 * hideVipModal runs. The static launchers write intent extras that getType, entertype, enterPage
 * and actionPrefix read back, and each getter has its own default.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Collections;
import java.util.List;

public class GetVipPage1Activity extends BaseGetOrRenewVipActivity2 implements View.OnClickListener{

    private View backLayout;//返回布局
    private View backIv;//返回图标
    private View statusView;//状态栏
    /**
     * Resolves the same view id as backLayout. backLayout is used for the top margin, and this
     * field is used for the on-screen test while scrolling.
     */
    private RelativeLayout topBackLayout;//头部布局
    private TextView xieyiTv;//协议
    private RecyclerView productsList;//商品列表
    private NestedScrollView scrollView;//滚动
    /**
     * Status bar height in pixels. It is used as the back layout's top margin and as the status
     * placeholder's height once the header scrolls away.
     */
    private int statasbarHeight;//状态栏高度
    /**
     * Set only in buySuccess. When it is true, finish skips hideVipModal.
     */
    private boolean isSuccess;//是否购买成功
    private VipCommentsAdapter commentsAdapter;
    private RecyclerView commentList;
    private TextView chargePayTv;
    private VipPriceAdapter mVipItemAdapter;
    /**
     * Id of the product the pay button buys. It starts null, is set from the flagged product on
     * load, and is replaced on each card tap.
     */
    private String produceId;



    public static void launchActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, GetVipPage1Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", "BaseGetOrRenewVipActivity_type_times");
        activity.startActivity(intent);
    }


    /**
     * The enter type is read back by entertype(), which returns 0 when this extra is absent.
     */
    public static void launchActivity(Activity activity, String type, int entertype) {
        Intent intent = new Intent(activity, GetVipPage1Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", type);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_type", entertype);
        activity.startActivity(intent);
    }

    /**
     * Writes all four extras. The keys must match the getters near the end of the class.
     */
    public static void launchActivity(Activity context, String type, int entertype, String enterPage, String actionPrefix) {
        Intent intent = new Intent(context, GetVipPage1Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", type);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_type", entertype);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_name", enterPage);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_prefix", actionPrefix);
        context.startActivity(intent);
    }

    /**
     * No enter type is written here, so entertype() returns 0 for pages opened this way.
     */
    public static void launchActivity(Activity activity, String type, String enterPage, String actionPrefix) {
        Intent intent = new Intent(activity, GetVipPage1Activity.class);
        intent.putExtra("BaseGetOrRenewVipActivity_data_type", type);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_name", enterPage);
        intent.putExtra("BaseGetOrRenewVipActivity_enter_activity_prefix", actionPrefix);
        activity.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_getvippage1;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Makes the status bar transparent with the statusView placeholder and light icons, so the
        // header draws under the bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(false)
                .init();
        statasbarHeight = getStaterBarHeight();
        backLayout = findViewById(R.id.vip3_back_layout);
        backIv = findViewById(R.id.back_iv);
        statusView = findViewById(R.id.statusView);
        topBackLayout = findViewById(R.id.vip3_back_layout);
        xieyiTv = findViewById(R.id.vip_xy);
        productsList = findViewById(R.id.rv_getorrenewvip_containers);
        scrollView = findViewById(R.id.layout_getorrenewvip_scroll);
        chargePayTv = findViewById(R.id.vip_charge_pay);
        commentList = findViewById(R.id.vip2_comments_list);
        // The cast requires the back layout's parent to be a RelativeLayout. The margin pushes the
        // back row below the transparent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        layoutParams.topMargin=statasbarHeight;
        backLayout.setLayoutParams(layoutParams);
        // The agreement view and the agreement span both launch TextShowActivity with 2.
        findViewById(R.id.vip_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextShowActivity.launch(GetVipPage1Activity.this,2);
            }
        });
        backIv.setOnClickListener(this);
        // Each list is null-checked. If one is missing, its adapter is not set up here, and the
        // load callbacks handle that case.
        if(commentList!=null){
            WrapContentLinearLayoutManager  wrapContentLinearLayoutManager1 =new WrapContentLinearLayoutManager(this,RecyclerView.VERTICAL,false);
            commentList.setLayoutManager(wrapContentLinearLayoutManager1);
            commentsAdapter=new VipCommentsAdapter(this);
            commentList.setAdapter(commentsAdapter);
        }
        if(productsList!=null){
            WrapContentLinearLayoutManager  wrapContentLinearLayoutManager =new  WrapContentLinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
            productsList.setLayoutManager(wrapContentLinearLayoutManager);
            // Each card gets 8dp on the left and right and 15dp on top, so neighbouring cards sit
            // 16dp apart.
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
            mVipItemAdapter=new VipPriceAdapter(this);
            // Card taps update the pay label, store the product id and keep a single checked card.
            // Example: tapping position 2 of 4 checks item 2 if needed, then unchecks and notifies
            // items 0, 1 and 3.
            mVipItemAdapter.setVipItemClick(new VipPriceAdapter.VipItemClick() {
                @Override
                public void vipItemClick(ProductEntity item, int position) {
                    if(item!=null){
                        // One decimal place in the default locale, followed by the currency
                        // string. For example, 29.9 gives "29.9" and then the currency.
                        String priceString = String.format("%.1f", item.getPro_price())+ GetVipPage1Activity.this.getString(R.string.currency);
                        // VIP users always see the renew label, whatever the price of the card.
                        if (UserInfoController.getInstance().isVip()) {
                            chargePayTv.setText("续费");
                        }else{
                            chargePayTv.setText("立即以"+priceString+"开通");
                        }
                        produceId=item.getPro_id();
                        if(!mVipItemAdapter.getItems().get(position).isChecked()){
                            mVipItemAdapter.getItems().get(position).setChecked(true);
                            mVipItemAdapter.notifyItemChanged(position);
                        }
                        for (int i = 0; i <  mVipItemAdapter.getItems().size(); i++) {
                            if(position!=i){
                                mVipItemAdapter.getItems().get(i).setChecked(false);
                                mVipItemAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
            productsList.setAdapter(mVipItemAdapter);
        }
        // Runs on every scroll change. getLocalVisibleRect overwrites the rect filled by
        // getHitRect, and its boolean result tells whether any part of the header is on screen. If
        // the header is visible, the placeholder is hidden and the bar stays transparent.
        // Otherwise the placeholder gets the status bar height and a solid colour, so content
        // scrolled beneath does not show through.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect canvasRect = new Rect();
                scrollView.getHitRect(canvasRect);
                if(topBackLayout.getLocalVisibleRect(canvasRect)){
                    statusView.setVisibility(View.GONE);
                    ImmersionBar.with(GetVipPage1Activity.this)
                            .transparentStatusBar()
                            .statusBarView(R.id.statusView) //设置View
                            .statusBarDarkFont(false)
                            .init();
                }else{
                    statusView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                    layoutParams.height = statasbarHeight;
                    statusView.setLayoutParams(layoutParams);
                    ImmersionBar.with(GetVipPage1Activity.this)
                            .transparentStatusBar()
                            .statusBarView(statusView) //设置View
                            .statusBarColor(R.color.vip_statusbar_bg_color)
                            .statusBarDarkFont(false)
                            .init();
                }
            }
        });
        // The span offsets count characters: 8 to 14 covers the first bracketed title and 14 to 20
        // covers the second. Changing the text means updating these offsets.
        SpannableString spanableInfo = new SpannableString("开通会员表示同意《用户协议》《隐私政策》");
        AgreementClick agreementClick = new AgreementClick();
        spanableInfo.setSpan(agreementClick,8,14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        PrivacyClick privacyClick = new PrivacyClick();
        spanableInfo.setSpan(privacyClick,14,20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        xieyiTv.setText(spanableInfo);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiTv.setHighlightColor(getResources().getColor(R.color.user_proto_blue));
        chargePayTv.setOnClickListener(this);
    }

    /**
     * Span over the first title. It opens TextShowActivity with 2 and draws in blue without an
     * underline.
     */
    class AgreementClick extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            TextShowActivity.launch(GetVipPage1Activity.this,2);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(GetVipPage1Activity.this.getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as AgreementClick, but it opens TextShowActivity with 1.
     */
    class PrivacyClick extends ClickableSpan implements View.OnClickListener {
        @Override
        public void onClick(View widget) {
            TextShowActivity.launch(GetVipPage1Activity.this,1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(GetVipPage1Activity.this.getResources().getColor(R.color.bule_color));
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so after returning from LoginActivity a user who is now VIP sees
        // the renew label.
        initUserINfo();

    }
    /**
     * When the user is logged in and VIP, the pay button shows the renew label. Otherwise the
     * button keeps whatever text it already has.
     */
    private void initUserINfo() {
        if (UserInfoController.getInstance().isUserLogin()) {


            String userName;
            if (TextUtils.isEmpty(UserInfoController.getInstance().getAvailableUserInfo().getNickname())) {
                userName = UserInfoController.getInstance().getAvailableUserInfo().getTel();
            }


            String headImg = "" + UserInfoController.getInstance().getAvailableUserInfo().getHeadimg();


            if (headImg.contains("http://")) {
                headImg = "https://" + headImg.substring(7, headImg.length());
            }

            if (UserInfoController.getInstance().isVip()) {
                String continueDate = "会员到期时间：" + UserInfoController.getInstance().getAvailableUserInfo().getExpiretime();
                chargePayTv.setText("续费");
            }
        }
    }
    /**
     * Shared listener for the back icon and the pay button. The checks are separate ifs, but the
     * ids differ, so at most one branch runs. The login branch returns early for users who are
     * already logged in.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.back_iv){
            finish();
        }
        if (id == R.id.vip3_user_head
                || id == R.id.vip3_unlogin_layout) {
            if (UserInfoController.getInstance().isUserLogin()) {
                return;
            }
            LoginActivity.startLoginActivity(this);
        }
        if(id==R.id.vip_charge_pay){
            // Passes null when no product was flagged on load and no card has been tapped.
            buy(produceId);
        }
    }

    @Override
    public void buySuccess() {
        isSuccess = true;
    }

    /**
     * Both the back icon and the system finish path come here. Unless a purchase succeeded,
     * hideVipModal runs before the activity closes.
     */
    @Override
    public void finish() {
        if (!isSuccess) {
            hideVipModal();
        }
        super.finish();
    }


    /**
     * Falls back to the times type when the extra is missing.
     */
    @Override
    public String getType() {
        if (getIntent() != null && getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type") != null) {
            return getIntent().getStringExtra("BaseGetOrRenewVipActivity_data_type");
        }
        return "BaseGetOrRenewVipActivity_type_times";
    }

    /**
     * Returns 0 when the extra is missing.
     */
    @Override
    public int entertype() {
        if (getIntent() != null) {
            return getIntent().getIntExtra("BaseGetOrRenewVipActivity_enter_type",0);
        }
        return 0;
    }

    /**
     * Returns null when the page name was not passed.
     */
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

    /**
     * getTime() must be non-empty, or get(0) throws. The price starts as the first item's price.
     * Every item with is_selected equal to 1 is checked, and the last one flagged sets produceId
     * and the price. Example: prices 30, 68 and 128 with only the second flagged give its id and
     * "68.0". If nothing is flagged, the label shows the first price and produceId keeps its old
     * value. An adapter created here is not attached to any list.
     */
    @Override
    public void getProductList(ProductListEntity.DataBean entity) {
        String priceString;
        if(mVipItemAdapter==null){
            mVipItemAdapter=new VipPriceAdapter(this);
        }
        float pro_price = entity.getTime().get(0).getPro_price();
        for (int i = 0; i < entity.getTime().size(); i++) {
            if(entity.getTime().get(i).getIs_selected()==1){
                entity.getTime().get(i).setChecked(true);
                produceId=entity.getTime().get(i).getPro_id();
                pro_price = entity.getTime().get(i).getPro_price();

            }
        }

        mVipItemAdapter.setItemList(true,entity.getTime());
        priceString = String.format("%.1f", pro_price)+ GetVipPage1Activity.this.getString(R.string.currency);
        if (UserInfoController.getInstance().isVip()) {
            chargePayTv.setText("续费");
        }else{
            chargePayTv.setText("立即以"+priceString+"开通");
        }
    }

    /**
     * Sorts by CommentEntity's natural order. Nothing is shown when the comment list view is
     * missing, and null or empty data leaves the adapter untouched.
     */
    @Override
    public void getCommentList(List<CommentEntity> data) {
        if (data != null) {
            Collections.sort(data);
        }
        String timeStr;
        if(commentList!=null){
            if(commentsAdapter==null){
                commentsAdapter=new VipCommentsAdapter(this);
            }
            if (data != null && data.size() > 0) {

                for (int i = 0; i < data.size(); i++) {
                    CommentEntity commentEntity = data.get(i);
                    // Indexes 0 to 3 get the minutes suffix and the rest get the hours suffix.
                    // Example: with six comments, the first four read as minutes and the last two
                    // as hours.
                    if (i <= 3) {
                        timeStr = commentEntity.getComment_time() + "分钟前";
                        commentEntity.setDealTime(timeStr);
                    } else {
                        timeStr = commentEntity.getComment_time() + "小时前";

                        commentEntity.setDealTime(timeStr);
                    }
                }
                commentsAdapter.setItemList(true,data);
            }

        }
    }


}
