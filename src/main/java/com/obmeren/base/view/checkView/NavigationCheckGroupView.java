/*
 * Keeps at most one NavigationCheckView checked among its children, like a radio group. Each child
 * that implements NavigationGroupCheckable is given this group as its parent when added. When a
 * child becomes checked it reports here, and the group unchecks the previous child and tells the
 * listener.
 */
package com.obmeren.base.view.checkView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmeren.base.R;

public class NavigationCheckGroupView extends LinearLayout {
    /**
     * The checked child, or null before any child is checked.
     */
    private NavigationCheckView currentCheckView = null;
    private NavigationCheckGroupViewListener checkGroupViewListener = null;

    public NavigationCheckGroupView(Context context) {
        super(context);
    }

    public NavigationCheckGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationCheckGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads route through this one, so children inflated from
        // XML are registered too.
        if(child instanceof NavigationGroupCheckable)
            ((NavigationGroupCheckable) child).registerParent(this);
        super.addView(child, index, params);
    }

    public void setCheckGroupViewListener(NavigationCheckGroupViewListener checkGroupViewListener) {
        this.checkGroupViewListener = checkGroupViewListener;
    }

    /**
     * Only checking is handled. A false call, including the one made when the previous child is
     * unchecked below, is ignored, which keeps the two views from calling each other in a loop.
     * Re-checking the current child returns without notifying.
     */
    public void setChecked(NavigationCheckView child,boolean isUserTouch, boolean isChecked){
        if(isChecked){
            if(currentCheckView == child)
                return;
            if(currentCheckView != null)
                currentCheckView.setChecked(false);
            currentCheckView = child;
            if(checkGroupViewListener != null)
                checkGroupViewListener.selectedCheckView(isUserTouch, currentCheckView);
        }
    }
}
