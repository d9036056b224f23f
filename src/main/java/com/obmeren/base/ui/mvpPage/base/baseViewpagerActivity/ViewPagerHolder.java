/*
 * Wraps one pager page's root view for the recycling adapter.
 */
package com.obmeren.base.ui.mvpPage.base.baseViewpagerActivity;

import android.view.View;

public class ViewPagerHolder {

   public View itemView;

    public ViewPagerHolder(View view) {
        this.itemView = view;
    }

}
