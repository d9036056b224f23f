/*
 * Draws a single string centered in the view and, while selected, a stroked rectangle around the
 * view's edges. Text, colors, text size and border width come from the PageSizeTextView styled
 * attributes and are fixed into two paints at construction. The text bounds in mBound feed the
 * wrap_content size in onMeasure, so setText re-measures them and requests layout, while setSelect
 * only redraws.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.obmeren.base.R;

/**
 * 页面尺寸文字视图,选中时绘制边框
 */

public class PageSizeTextView extends View {
    private String mText;
    private int mTextColor;//字体颜色
    private float mTextSize;//字体大小
    /**
     * Tight bounds of the current text as measured by textPaint; only their width and height are
     * used, for sizing.
     */
    private Rect mBound;//绘制的范围

    private int mBorderColor;
    private float mBorderWidth;
    private Paint borderPaint;

    private Paint textPaint;

    private boolean isSelect = false;

    public PageSizeTextView(Context context) {
        this(context, null);
    }

    public PageSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every constructor ends here, which reads the attributes and creates the paints and bounds.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageSizeTextView);
        // Missing attributes default to a fully transparent color and a zero size or width, so an
        // unstyled view draws nothing visible.
        mBorderColor = array.getColor(R.styleable.PageSizeTextView_border_color, Color.argb(0, 0, 0, 0));
        mBorderWidth = array.getDimension(R.styleable.PageSizeTextView_border_width, 0);

        mTextColor = array.getColor(R.styleable.PageSizeTextView_text_color, Color.argb(0, 0, 0, 0));
        mTextSize = array.getDimension(R.styleable.PageSizeTextView_text_size, 0);

        mText = array.getString(R.styleable.PageSizeTextView_text);
        if (mText == null) {
            mText = "";
        }
        array.recycle();

        textPaint = new Paint();
        textPaint.setColor(mTextColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(mTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        mBound = new Rect();
        // The text bounds are measured from the text set at construction, and again by setText;
        // onMeasure uses them for wrap_content sizing.
        textPaint.getTextBounds(mText, 0, mText.length(), mBound);


        borderPaint = new Paint();
        borderPaint.setColor(mBorderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(mBorderWidth);
        borderPaint.setAntiAlias(true);

    }


    /**
     * defStyleAttr is not passed on; attributes are read without a default style.
     */
    public PageSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = (getWidth() / 2);
        int y = (getHeight() / 2);
        // The text is passed as a one-line array centered on the view's middle; textCenter turns
        // that centre point into a baseline.
        textCenter(new String[]{mText}, canvas, x, y, Paint.Align.CENTER);

        if (isSelect) {
            // The border spans the whole measured area and is drawn after the text, so it sits on
            // top of it.
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {//match_parent , accurate
            width = widthSize;
        } else {
            // AT_MOST and UNSPECIFIED both size to padding plus text bounds: 8px padding on each
            // side and 40px-wide text give a width of 56.
            width = getPaddingLeft() + mBound.width() + getPaddingRight();
        }
        if (heightMode == MeasureSpec.EXACTLY) {//match_parent , accurate
            height = heightSize;
        } else {
            height = getPaddingTop() + mBound.height() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Selection changes only what is drawn, not the size, so this invalidates without requesting
     * layout.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        invalidate();
    }

    public void setText(String text) {
        // text must not be null, since its length is read. The bounds are re-measured and layout
        // is requested because a wrap_content size depends on them.
        this.mText = text;
        textPaint.getTextBounds(mText, 0, mText.length(), mBound);
        requestLayout();
        invalidate();
    }

    /**
     * 画居中多行文本
     *
     * @param lines 文本行
     * @param canvas 画布
     * @param centerX 中心x
     * @param centerY 中心y
     * @param align 对齐
     */
    private void textCenter(String[] lines, Canvas canvas, int centerX, int centerY, Paint.Align align) {
        //设置文本对齐方式
        textPaint.setTextAlign(align);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTop = fontMetrics.top;//基线到字体上边框的距离
        float fontBottom = fontMetrics.bottom;//基线到字体下边框的距离

        int lineNumber = lines.length;
        float lineSpace = fontBottom - fontTop;

        // For n lines, the last line's baseline is startY and each earlier line sits one lineSpace
        // higher. With one line, ascent -20, descent 5, bottom 6 and centerY 50, startY = 50 +
        // (25/2 - 6) = 56.5, which places the glyph box around the centre.
        float startY = centerY + (((fontMetrics.descent - fontMetrics.ascent) + (lineNumber - 1) * lineSpace) / 2 - fontBottom);
        for (int i = 0; i < lineNumber; i++) {
            int currentLineNumber = lineNumber - i - 1;
            canvas.drawText(lines[i], centerX, startY + (-currentLineNumber * lineSpace), textPaint);
        }
    }

}
