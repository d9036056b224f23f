/*
 * A FrameLayout whose only content is the view_listempty layout; each constructor chains to the
 * three-argument one, which inflates that layout into this view.
 */
package com.obmeren.base.ui.view.emptyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obmeren.base.R;

public class ListEmptyView extends FrameLayout {


    public ListEmptyView(Context context) {
        this(context, null);
    }

    public ListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_listempty, this);
    }

}
