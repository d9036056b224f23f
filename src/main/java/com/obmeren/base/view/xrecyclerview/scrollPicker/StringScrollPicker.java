/*
 * Draws each string item of a horizontal scroll picker, sizing and colouring it by how far its
 * centre lies from the view's centre, and measures the view from the largest text size. Both sizes
 * are fixed in the constructor, and drawItem resets the one shared paint before every item.
 */
package com.obmeren.base.view.xrecyclerview.scrollPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.List;

/**
 * A ScrollPickerView of texts. The middle text is larger and in the selected colour; texts grow
 * smaller and greyer away from the middle.
 */
public class StringScrollPicker extends ScrollPickerView<String> {
    /**
     * Colour at the centre (fraction 0); END_COLOR is reached one item width or more away.
     */
    private static final int START_COLOR = 0xff25C4A4;
    private static final int END_COLOR = 0xffCCCCCC;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final float mMinTextSize;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // Multiplied by scaledDensity so both sizes follow the user's font scale, e.g. 16 and 13
        // become 32 and 26 px at a scale of 2.
        mMaxTextSize = 16 * scaledDensity;
        mMinTextSize = 13 * scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, List<String> data, int position, int relative, float left, float itemWidth) {
        String text = data.get(position);
        if (text == null) {
            return;
        }
        float center = left + itemWidth / 2f;
        // 0 in the middle, 1 an item width or more away from it.
        float fraction = Math.min(1f, Math.abs(center - getWidth() / 2f) / itemWidth);
        // Linear between the two sizes: with itemWidth 100 in a 500 px view, an item centred at
        // 300 has fraction 0.5 and gets 14.5 scaled units, with the colour halfway.
        mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * fraction);
        mPaint.setColor(blend(START_COLOR, END_COLOR, fraction));
        // Ellipsized at the size just set, so a long text is cut to the item width.
        CharSequence shown = TextUtils.ellipsize(text, mPaint, itemWidth, TextUtils.TruncateAt.END);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyphs vertically: ascent is negative, so with ascent -40 and descent 10 the
        // baseline sits 15 px below the middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(shown, 0, shown.length(), center, baseline, mPaint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is shifted out, masked to 0..255, interpolated and truncated; fraction 0
        // returns from and 1 returns to.
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps to one line of the largest text.
        Paint.FontMetrics fm;
        mPaint.setTextSize(mMaxTextSize);
        fm = mPaint.getFontMetrics();
        // One line at the largest size plus vertical padding; twice that is requested, which
        // resolveSize caps under an AT_MOST spec or replaces under an EXACTLY one.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height * 2, heightMeasureSpec));
    }
}
