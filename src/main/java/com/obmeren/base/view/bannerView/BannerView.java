/*
 * The row is built entirely in code, without inflation or attributes: a rounded background, a
 * title and a TimeDownView badge. The view is its own click listener and forwards every tap to the
 * optional BannerListener.
 */
package com.obmeren.base.view.bannerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "watch an ad for free VIP" banner row: a title and a countdown to the end of the offer day. A
 * tap on the row calls the BannerListener.
 */
public class BannerView extends LinearLayout implements View.OnClickListener {
    private BannerListener mBannerListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Sizes are written in dp and multiplied by density. Example: density 3 makes pad 36 px
        // and the corner radius 24 px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffFFF3E0);
        bg.setCornerRadius(8 * density);
        setBackground(bg);

        TextView title = new TextView(context);
        title.setText("看视频广告，免费领会员");
        title.setTextColor(0xff333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Zero width with weight 1 gives the title all the width the badge leaves, so a long title
        // wraps instead of pushing the countdown out.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TimeDownView timeDownView = new TimeDownView(context);
        timeDownView.setTextColor(Color.WHITE);
        timeDownView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Half and a quarter of pad, which is 6 dp at the sides and 3 dp above and below.
        timeDownView.setPadding(pad / 2, pad / 4, pad / 2, pad / 4);
        GradientDrawable timeBg = new GradientDrawable();
        timeBg.setColor(0xffFF7A2F);
        timeBg.setCornerRadius(4 * density);
        timeDownView.setBackground(timeBg);
        addView(timeDownView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Neither child is made clickable here, so a tap anywhere on the row reaches this
        // listener.
        setOnClickListener(this);
    }

    public void setBannerListener(BannerListener bannerListener) {
        mBannerListener = bannerListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored.
        if (mBannerListener != null) {
            mBannerListener.bannerListener();
        }
    }

    public interface BannerListener {
        void bannerListener();
    }
}
