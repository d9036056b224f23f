/*
 * Draws a circle behind the text, whose look depends on mType. A count shows as a red filled
 * badge, an unselected mark as a white ring around a faint dark fill, and a selected mark as a
 * green filled circle. setType stores the type and redraws. onDraw paints the circle first and
 * then lets the text view draw the centred white text on top.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn inside a circle, used for counts and for the select mark of list items.
 * Type 0 is a filled count badge, type 1 an empty (unselected) ring and type 2 a filled (selected)
 * circle.
 */
public class CircleNumTextView extends AppCompatTextView {
    public static final int TYPE_NUM = 0;
    public static final int TYPE_UNSELECT = 1;
    public static final int TYPE_SELECT = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mType = TYPE_NUM;

    public CircleNumTextView(Context context) {
        this(context, null);
    }

    public CircleNumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centred white text is set here, so callers only supply the number or mark.
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 1.5 dp ring width in pixels; at density 3 it is 4.5 px.
        float stroke = getResources().getDisplayMetrics().density * 1.5f;
        // Subtracting the stroke keeps the ring inside the view. A 48x48 view at density 3 gets a
        // radius of 24 - 4.5 = 19.5.
        float radius = Math.min(cx, cy) - stroke;
        if (mType == TYPE_UNSELECT) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x33000000);
            // The ring covers radius ± stroke / 2, so this fill ends at the ring's inner edge
            // instead of darkening it.
            canvas.drawCircle(cx, cy, radius - stroke / 2, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            // TYPE_NUM and any unknown type get the red badge; only TYPE_SELECT is green.
            mPaint.setColor(mType == TYPE_SELECT ? 0xff25C4A4 : 0xffFF5A5A);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
        // super.onDraw runs last, so the text is drawn over the circle.
        super.onDraw(canvas);
    }
}
