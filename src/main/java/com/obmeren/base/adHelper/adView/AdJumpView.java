/*
 * Frame layout that inflates a layout containing two text views and registers itself as the click
 * listener for both; a TxAdViewListener can be stored through the setter.
 */
package com.obmeren.base.adHelper.adView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmeren.base.R;

public class AdJumpView extends FrameLayout  implements View.OnClickListener {
    private TextView tvVip, tvTime;

    public void setTxAdViewListener(TxAdViewListener txAdViewListener) {
        this.txAdViewListener = txAdViewListener;
    }

    private TxAdViewListener txAdViewListener;

    private View view;

    public AdJumpView(Context context) {
        this(context, null);
    }

    public AdJumpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Every constructor chains here, so initView runs exactly once whether the view is built in
     * code or inflated from XML.
     */
    public AdJumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    private void initView(Context context) {
        // Inflating with a null parent ignores the root's XML layout params, so the addView below
        // applies this FrameLayout's default params.
        view = LayoutInflater.from(context).inflate(R.layout.view_adjumpview, null, false);
        addView(view);
        tvVip = view.findViewById(R.id.tv_vip);
        tvVip.setOnClickListener(this);
        tvTime = view.findViewById(R.id.tv_times);
        tvTime.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {


    }
}
