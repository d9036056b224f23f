/*
 * Builds a horizontal radio group of colour buttons, each carrying its colour in its tag, and
 * converts between the checked button and a colour int. Integer tags come from the built-in
 * buttons, string tags from the layout.
 */
package me.alnerix.imaging.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of colour buttons. It starts with the pen colours below; buttons declared in the layout
 * follow them and carry their colour in android:tag ("#AARRGGBB"; "#00000000" is the mosaic).
 */
public class IMGColorGroup extends RadioGroup {

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.WHITE};

    /**
     * Colour reported while no button is checked: the last one asked for.
     */
    private int mCheckColor = Color.WHITE;

    public IMGColorGroup(Context context) {
        this(context, null);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COLORS.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setTag(COLORS[i]);
            // White buttons get a light grey tint instead of white.
            button.setButtonTintList(ColorStateList.valueOf(COLORS[i] == Color.WHITE ? Color.LTGRAY : COLORS[i]));
            addView(button, i);
        }
    }

    private static int colorOf(View child) {
        Object tag = child.getTag();
        if (tag instanceof Integer) {
            return (Integer) tag;
        }
        // A string tag goes through Color.parseColor, which throws IllegalArgumentException on
        // text it cannot parse; no tag counts as white.
        return tag == null ? Color.WHITE : Color.parseColor(tag.toString());
    }

    public int getCheckColor() {
        // With nothing checked the id is View.NO_ID, findViewById returns null and the last
        // requested colour is reported.
        View checked = findViewById(getCheckedRadioButtonId());
        return checked == null ? mCheckColor : colorOf(checked);
    }

    /**
     * Checks the button of that colour; with none of it, clears the check.
     */
    public void setCheckColor(int color) {
        mCheckColor = color;
        // The first button whose colour equals the request wins, e.g. Color.RED checks the second
        // built-in button.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton && colorOf(child) == color) {
                check(child.getId());
                return;
            }
        }
        clearCheck();
    }
}
