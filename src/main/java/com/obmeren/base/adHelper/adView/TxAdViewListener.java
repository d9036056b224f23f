/*
 * Events from an ad view: remaining countdown in milliseconds, ad ready to show, and move on.
 */
package com.obmeren.base.adHelper.adView;

public interface TxAdViewListener {


    void txAdTime(long time);

    void txAdReadyShow();

    void txAdToNext();
}
