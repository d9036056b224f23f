/*
 * Operations each share-preview page offers: title, print, watermark, share, local save, fragment
 * access.
 */
package com.obmeren.base.ui.activity.sharePreview;

public interface ShareFragmentImpl {
    String getType();

    void setTitle(String title);

    void print();

    void addWaterMark(String title);

    void share(int shareType);

    void saveToLocal();

    ShareBaseFragment getFragment();

}
