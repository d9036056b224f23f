package com.obmeren.base.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.obmeren.base.utils.Utils;

/**
 * Draws a span of text on a rounded, filled background. Horizontal padding of lrPadding is added
 * on each side of the measured text.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private int backgroundColor = 0;
    private int textColor = 0;
    private static int CORNER_RADIUS = 8;

    private int lrPadding=8;

    public RoundedBackgroundSpan(int backgroundColor, int textColor) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // CORNER_RADIUS is static. Every construction overwrites it, so the value is shared by all
        // instances.
        RoundedBackgroundSpan.CORNER_RADIUS= Utils.dip2px(3);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The reported width must match the width that draw() uses: the text width plus padding on
        // both sides.
        return Math.round(paint.measureText(text, start, end))+lrPadding*2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        RectF rect = new RectF(x+lrPadding,
                top,
                x + measureText(paint, text, start, end)+lrPadding,
                top + (fm.bottom-fm.top) * 1.2f);
        //画背景颜色
        paint.setColor(backgroundColor);
        //绘制圆角
        canvas.drawRoundRect(rect, CORNER_RADIUS,CORNER_RADIUS, paint);
        //画字体颜色
        paint.setColor(textColor);
        // This changes the caller's Paint in place, which affects both its color and its text
        // size. The text is shrunk to 90% and drawn slightly lower, by 5% of the baseline's offset
        // from the line top, to sit inside the background.
        paint.setTextSize(paint.getTextSize()*0.9f);
        canvas.drawText(text, start, end, x+lrPadding*1.8f, y + (y - top) * 0.05f, paint);
    }

    private float measureText(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

}
