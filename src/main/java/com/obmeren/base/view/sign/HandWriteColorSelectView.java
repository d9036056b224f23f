/*
 * A compound view that inflates a color palette with an undo button and reports the user's color
 * choice and undo taps to one registered listener. ButterKnife binds the palette and the clicks
 * when the view is built. Bindings are dropped when the view leaves the window and rebuilt when it
 * returns. The palette's check-change callback turns the checked color into a transparent-or-not
 * flag plus the color value before passing it on.
 */
package com.obmeren.base.view.sign;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmeren.base.R;
import com.obmeren.base.R2;

import me.alnerix.imaging.view.IMGColorGroup;

/**
 * Description: 颜色选择器
 */
public class HandWriteColorSelectView extends FrameLayout implements RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned by the binding class; it is null between detach and the next attach.
     */
    @BindView(R2.id.cg_colors)
    IMGColorGroup mColorGroup;

    /**
     * There is at most one listener; a later setter call replaces it, and every callback is
     * skipped while it is null.
     */
    private HandWriteColorSelectListener mHandWriteColorSelectListener;

    public void setHandWriteColorSelectListener(HandWriteColorSelectListener handWriteColorSelectListener) {
        mHandWriteColorSelectListener = handWriteColorSelectListener;
    }

    public HandWriteColorSelectView(@NonNull Context context) {
        this(context, null);
    }

    public HandWriteColorSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so inflation, binding and listener setup happen
     * once per instance. Binding must follow inflation because it looks the child views up by id.
     */
    public HandWriteColorSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_handwritecolorselect, this);
        unbinder = ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        mColorGroup.setOnCheckedChangeListener(this);
    }

    /**
     * This field has no initializer, so the value assigned in the constructor is kept. It is
     * non-null exactly while bindings are live.
     */
    private Unbinder unbinder;

    /**
     * Rebinds only after a detach has cleared the bindings. initView runs again so the rebound
     * palette reports to this view.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
            initView();
        }
    }

    /**
     * Unbinding nulls mColorGroup and removes the click listeners, so later palette events hit the
     * null guard in onCheckedChanged.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The checkedId argument is ignored; the color is read from the palette itself. For example, a
     * checked transparent swatch yields colorSelect(true, Color.TRANSPARENT), and any other color
     * c yields colorSelect(false, c).
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (mHandWriteColorSelectListener == null || mColorGroup == null) {
            return;
        }
        if (mColorGroup.getCheckColor() == Color.TRANSPARENT) {
            mHandWriteColorSelectListener.colorSelect(true, Color.TRANSPARENT);
        } else {
            mHandWriteColorSelectListener.colorSelect(false, mColorGroup.getCheckColor());
        }
    }

    /**
     * Both ids are routed here, but only btn_undo leads to a callback; an rb_mosaic click matches
     * no branch.
     */
    @OnClick({R2.id.btn_undo, R2.id.rb_mosaic})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_undo) {
            //撤销
            if (mHandWriteColorSelectListener != null) {
                mHandWriteColorSelectListener.onUndoClick();
            }
        }
    }

    /**
     * isTransparent is true only when the reported color equals Color.TRANSPARENT.
     */
    public interface HandWriteColorSelectListener {
        void colorSelect(boolean isTransparent, int color);

        void onUndoClick();
    }
}
