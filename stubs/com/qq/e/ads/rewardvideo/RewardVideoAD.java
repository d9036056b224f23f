// Stand-in for the Tencent GDT ad SDK's rewarded video (com.qq.e), which no registry serves.
// There is never an ad: loading (or showing) answers onError on the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        answerNoAd();
    }

    /**
     * Nothing was ever loaded, so there is nothing to show.
     */
    public void showAD() {
        answerNoAd();
    }

    /**
     * This is always false here, since no ad is ever shown.
     */
    public boolean hasShown() {
        return false;
    }

    private void answerNoAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(AdError.noAd());
                }
            }
        });
    }
}
