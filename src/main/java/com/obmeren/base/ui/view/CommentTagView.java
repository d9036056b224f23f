/*
 * Styles itself in the constructor: centred 11sp grey text on a rounded grey background.
 * setContext is the only extra method and only sets the text.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obmeren.base.R;

/**
 * A small grey tag naming one feature a user praised in a comment.
 */
public class CommentTagView extends AppCompatTextView {

    public CommentTagView(Context context) {
        // Delegates to the two-argument constructor so both construction paths get the same
        // styling.
        this(context, null);
    }

    public CommentTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(0xff666666);
        // Padding is 8 dp horizontal and 2 dp vertical, turned into pixels by density. At density
        // 3 that is 24 px and 6 px; the cast truncates fractions.
        setPadding((int) (8 * density), (int) (2 * density), (int) (8 * density), (int) (2 * density));
        setBackgroundResource(R.drawable.shape_corner_tag_gary);
    }

    /**
     * Sets the tag text (the name is kept from the callers; it takes no Context).
     */
    public void setContext(String content) {
        setText(content);
    }
}
