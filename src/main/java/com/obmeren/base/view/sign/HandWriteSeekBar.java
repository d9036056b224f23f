/*
 * A compound view wrapping a SeekBar with two step buttons, used as a stroke-width control. It
 * forwards every progress change to one listener. The constructor inflates the layout, binds the
 * views, sets the range to 0..100 and registers itself for progress events. Programmatic changes
 * from setProgress or the buttons reach the listener with fromUser false, and drags arrive with
 * fromUser true.
 */
package com.obmeren.base.view.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmeren.base.R;
import com.obmeren.base.R2;

/**
 * Description: 画笔粗细调节
 */
public class HandWriteSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Nulled by unbind on detach, so setProgress and the buttons need the view to be bound.
     */
    @BindView(R2.id.sb_handwriteseekbar)
    SeekBar seekbar;
    private HandWriteSeekBarListener mHandWriteSeekBarListener;

    public HandWriteSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public HandWriteSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setMax and the listener registration use seekbar, so they must come after binding. The bar
     * is not registered again on reattach, but the rebind returns the same SeekBar, which keeps
     * this view as its listener.
     */
    public HandWriteSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_handwriteseekbar, this);
        unbinder = ButterKnife.bind(this, this);
        seekbar.setMax(100);
        seekbar.setOnSeekBarChangeListener(this);
    }

    /**
     * SeekBar clamps the value to 0..100. If the value is unchanged, no onProgressChanged call is
     * made.
     */
    public void setProgress(int progress) {
        seekbar.setProgress(progress);
    }

    public void setHandWriteSeekBarListener(HandWriteSeekBarListener handWriteSeekBarListener) {
        mHandWriteSeekBarListener = handWriteSeekBarListener;
    }

    @OnClick({R2.id.iv_handwriteseekbar_xi, R2.id.iv_handwriteseekbar_cu})
    void onClick(View view) {
        // Decreases by one but not below 0; for example, 5 becomes 4 and 0 stays 0.
        if (view.getId() == R.id.iv_handwriteseekbar_xi) {
            int progress = seekbar.getProgress() - 1;
            if (progress < 0) {
                progress = 0;
            }
            seekbar.setProgress(progress);
        } else if (view.getId() == R.id.iv_handwriteseekbar_cu) {
            // Increases by one, with the result clamped to 10; for example, 3 becomes 4 and 10
            // stays 10.
            int progress = seekbar.getProgress() + 1;
            if (progress > 10) {
                progress = 10;
            }
            seekbar.setProgress(progress);
        }
    }

    private Unbinder unbinder;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Passes the SeekBar's values through unchanged, including fromUser, so the receiver can tell
     * drags from programmatic updates.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mHandWriteSeekBarListener != null) {
            mHandWriteSeekBarListener.seekProgressChanged(seekBar, progress, fromUser);
        }
    }

    /**
     * The start and end of a drag are not reported; only progress values are.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The single callback receives the bar, the new progress and whether the user made the change.
     */
    public interface HandWriteSeekBarListener {
        void seekProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
