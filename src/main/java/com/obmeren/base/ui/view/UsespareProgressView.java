/*
 * Draws a bar whose inner image is a given fraction of this view's own width. A layout is inflated
 * once at construction, and its image child is the part that gets resized. setUse stores the
 * fraction, marks the width as pending and posts a message. The handler applies the width only if
 * getWidth() is already positive. Otherwise the flag stays set, and onSizeChanged posts again once
 * the view has a real width. Every resize runs on the looper the handler was bound to when the
 * view was constructed.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obmeren.base.R;

public class UsespareProgressView extends FrameLayout {

    //设置当前宽
    public static final int Flag_Set_Width = 1000;
    private Context mContext = null;
    private GKImageView mIvUse = null;
    public UsespareProgressView(Context context) {
        this(context,null);
    }

    public UsespareProgressView(Context context,AttributeSet attr) {
        this(context, attr, 0);
    }

    public UsespareProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init();
    }

    private void init() {
        // With a null root, the layout's own root params are not applied, so addView gives it
        // FrameLayout's default params.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_progress_userspare,null);
        addView(contentView);
        mIvUse = contentView.findViewById(R.id.iv_progressusespare_use);
    }

    /**
     * Width is only known after layout, so sizing goes through this handler; without a width yet,
     * onSizeChanged sends it again once the view has one.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Flag_Set_Width) {
                int mFantWidth = getWidth();
                if (mFantWidth > 0) {
                    // For example, a 500 px wide view with mRota 0.3 gives 150 px. The cast
                    // truncates, so 0.333 of 500 gives 166.
                    int width = (int)(mFantWidth * mRota);
                    // The cast assumes the image's parent in the layout is a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvUse.getLayoutParams();
                    if(params == null){
                        params = new RelativeLayout.LayoutParams(width,RelativeLayout.LayoutParams.MATCH_PARENT);
                    }
                    params.width = width;
                    mIvUse.setLayoutParams(params);
                    // The flag is cleared only after a width has really been applied, so
                    // onSizeChanged keeps retrying until then.
                    mWidthPending = false;
                }
            }
        }

    };

    /**
     * Fraction of the view's width given to the image. It is not clamped, so a value above 1 makes
     * the image wider than the view.
     */
    private float mRota = 0.0f;

    private boolean mWidthPending = false;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mWidthPending && w > 0 && mHandler != null)
            mHandler.sendEmptyMessage(Flag_Set_Width);
    }

    public void setUse(float rota) {
        mRota = rota;
        mWidthPending = true;
        if (mHandler != null)
            mHandler.sendEmptyMessage(Flag_Set_Width);
    }
}
