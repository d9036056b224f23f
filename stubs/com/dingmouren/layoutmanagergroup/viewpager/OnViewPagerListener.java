// Stand-in for LayoutManagerGroup's OnViewPagerListener (com.dingmouren.layoutmanagergroup.viewpager),
// which no registry serves: the page events a paging LayoutManager reports.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
