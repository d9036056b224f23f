/*
 * Shows a title plus up to four tappable tip items, one for each FunctionDetailVipTipEnum value,
 * and reports taps as enum values. The items start hidden after inflation, showItem reveals the
 * requested ones, and onClick maps the tapped view's id back to its enum value for the registered
 * listener. Only the HIGHBUY tap also logs an analytics event before the listener runs.
 */
package com.obmeren.base.view.descAndOperate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.discount.umengpush.UMManager;

/**
 * 功能详情升级VIP的提示VIEW
 */
public class FunctionDetailVipTipView extends FrameLayout implements View.OnClickListener {

    /**
     * All five views are looked up once in initView during construction, so every public method
     * can rely on them being bound.
     */
    private TextView tvTitle;
    private TextView tvVip;
    private TextView tvAd;
    private TextView tvActivity;
    private TextView tvHighbuy;

    /**
     * While this is null, taps on the tip items are ignored entirely, including the HIGHBUY
     * analytics event.
     */
    private FunctionDetailVipTipClickListener functionDetailVipTipClickListener;

    public FunctionDetailVipTipView(Context context) {
        this(context, null);
    }

    public FunctionDetailVipTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionDetailVipTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views directly under this
        // FrameLayout, so findViewById on this finds them.
        inflate(getContext(), R.layout.view_functiondetailviptip, this);
        tvTitle = (TextView) this.findViewById(R.id.tv_functiondetailviptip_title);
        tvVip = (TextView) this.findViewById(R.id.tv_functiondetailviptip_vip);
        tvAd = (TextView) this.findViewById(R.id.tv_functiondetailviptip_ad);
        tvActivity = (TextView) this.findViewById(R.id.tv_functiondetailviptip_activity);
        tvHighbuy = (TextView) this.findViewById(R.id.tv_functiondetailviptip_highbuy);

        tvVip.setOnClickListener(this);
        tvAd.setOnClickListener(this);
        tvActivity.setOnClickListener(this);
        tvHighbuy.setOnClickListener(this);

        // Every item starts GONE, so none is shown or takes space until showItem names it.
        tvVip.setVisibility(GONE);
        tvAd.setVisibility(GONE);
        tvActivity.setVisibility(GONE);
        tvHighbuy.setVisibility(GONE);
    }

    public void setFunctionDetailVipTipClickListener(FunctionDetailVipTipClickListener functionDetailVipTipClickListener) {
        this.functionDetailVipTipClickListener = functionDetailVipTipClickListener;
    }

    /**
     * 显示指定的提示项
     */
    public void showItem(FunctionDetailVipTipEnum... items) {
        // A null array is ignored, and an empty one changes nothing.
        if (items == null) {
            return;
        }
        // Items are only ever made visible here and nothing hides them again, so calls add up:
        // showItem(VIP) followed by showItem(AD) leaves both shown, and repeating a value is
        // harmless.
        for (int i = 0; i < items.length; i++) {
            switch (items[i]) {
                case VIP:
                    tvVip.setVisibility(VISIBLE);
                    break;
                case AD:
                    tvAd.setVisibility(VISIBLE);
                    break;
                case ACTIVITY:
                    tvActivity.setVisibility(VISIBLE);
                    break;
                case HIGHBUY:
                    tvHighbuy.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (functionDetailVipTipClickListener == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_functiondetailviptip_vip) {
            functionDetailVipTipClickListener.operateClick(FunctionDetailVipTipEnum.VIP);

        } else if (i == R.id.tv_functiondetailviptip_ad) {
            functionDetailVipTipClickListener.operateClick(FunctionDetailVipTipEnum.AD);

        } else if (i == R.id.tv_functiondetailviptip_activity) {
            functionDetailVipTipClickListener.operateClick(FunctionDetailVipTipEnum.ACTIVITY);

        } else if (i == R.id.tv_functiondetailviptip_highbuy) {
            // The event is recorded before the listener is called, so it is logged whatever the
            // listener then does.
            UMManager.getInstance().onEvent("Basics", "EXA01-04");
            functionDetailVipTipClickListener.operateClick(FunctionDetailVipTipEnum.HIGHBUY);

        }
    }

    /**
     * Receives which tip item was tapped; it is called from the view's click handling on the UI
     * thread.
     */
    public interface FunctionDetailVipTipClickListener {
        void operateClick(FunctionDetailVipTipEnum operateType);
    }


    public enum FunctionDetailVipTipEnum {
        VIP, AD, ACTIVITY, HIGHBUY
    }
}
