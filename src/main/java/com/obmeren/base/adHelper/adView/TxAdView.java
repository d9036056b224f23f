/*
 * Contract shared by the ad views: load an ad for one placement id or a list of ids, report
 * progress through TxAdViewListener, forward pause, resume and destroy, and expose the view to be
 * added to a layout.
 */
package com.obmeren.base.adHelper.adView;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public interface TxAdView {
    void loadAd(final Activity activity, final TextView txVideoProgressBar, final String appId, final String postId, final TxAdViewListener txAdViewListener);

    void onPause();

    void onResume();

    void onDestory();

    View getView();

    void loadAd(Activity activity, TextView txtLaunchAdProgress, String appId, List<String> pos, TxAdViewListener listener);

}
