/*
 * Wraps one rewarded-video ad: the constructor creates it with this helper as its event listener,
 * loadVideo requests it, and showVideo either plays it or shows a progress dialog and loads again.
 * The SDK callbacks set adLoaded and videoCached. onVideoCached calls showVideo again while the
 * dialog is still visible, so a user who is waiting gets playback once the media arrives. onReward
 * sets adSuccess and asks UserInfoController to grant points, and onADClose reports completion or
 * failure to the AdListener based on that flag.
 */
package com.obmeren.base.adHelper.TXHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obmeren.base.adHelper.AdConstants;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.utils.AddStarOnSuccessAndFaultListener;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.ToastUtils;

import java.util.Map;

public class TXVideoHelper implements RewardVideoADListener {

    public static final String TAG = "TXVideoHelper";
    private Activity activity;
    private Context context;
    private MaterialDialog mLoadMaterialDialog;

    private RewardVideoAD rewardVideoAD;
    // 视频广告是否加载完成
    private boolean adLoaded;
    // 视频广告是否缓存
    private boolean videoCached;
    /**
     * Set true only in onReward and reset in onADShow, so each playback starts unrewarded and
     * onADClose can tell a finished view from an early close.
     */
    private boolean adSuccess = false;

    public TXVideoHelper(Context context) {
        this.context = context;
        // Passing this as the listener routes every SDK event for the ad into the overrides below,
        // and the placement id comes from AdConstants.
        rewardVideoAD = new RewardVideoAD(context, AdConstants.getRewardVideoAdId(), this, false);
    }

    public void loadVideo() {
        if (rewardVideoAD != null) {
            rewardVideoAD.loadAD();
        }
    }

    /**
     * 视频广告状态监听
     */
    private AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Decision table: if the ad is loaded and not yet shown, play it; if it is loaded but already
     * shown, reload behind the dialog; if it is not loaded but cached, play it; otherwise show the
     * dialog and load. It is synchronized together with onADLoad, so adLoaded is read
     * consistently.
     */
    public synchronized void showVideo() {
        if (adLoaded) {
            // adLoaded is never cleared, so after the first load every call takes this branch, and
            // hasShown is what decides between playing and reloading.
            if (!rewardVideoAD.hasShown()) {
                rewardVideoAD.showAD();
            } else {
                // 广告已播放过，重新加载并显示加载弹框
                loadVideo();
                if (mLoadMaterialDialog == null) {
                    // The dialog is built once on the current activity rather than the helper's
                    // context, then reused on later calls.
                    mLoadMaterialDialog = MaterialDialogUtils.
                            showIndeterminateProgressDialog(SDAppLication.mCurrentActivity,
                                    "正在获取广告...", true).show();
                } else {
                    mLoadMaterialDialog.show();
                }
            }
        } else {
            if (videoCached) {
                rewardVideoAD.showAD();
            } else {
                if (mLoadMaterialDialog == null) {
                    mLoadMaterialDialog = MaterialDialogUtils.
                            showIndeterminateProgressDialog(SDAppLication.mCurrentActivity,
                                    "正在获取广告...", true).show();
                } else {
                    mLoadMaterialDialog.show();
                }
                // 视频素材加载未完成
                loadVideo();
            }
        }
    }

    @Override
    public synchronized void onADLoad() {
        // Nothing resets this flag, so it only marks that at least one load has finished.
        adLoaded = true;
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
        // 加载弹框正在显示时，在视频加载完成后继续播放广告视频
        if (mLoadMaterialDialog != null && mLoadMaterialDialog.isShowing()) {
            showVideo();
        }
    }

    @Override
    public void onADShow() {
        // Clearing videoCached stops a later showVideo from replaying this ad without a new cache.
        // Resetting adSuccess means that closing before onReward counts as a failure.
        videoCached = false;
        adSuccess = false;
        MaterialDialogUtils.hideDialog(mLoadMaterialDialog);
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i(TAG, "onReward");
        adSuccess = true;
        // The operation type "adver" is sent to the server. The toast shows the returned tip, or a
        // default message when the entity or its tip is null or empty.
        UserInfoController.getInstance().operateStar("adver", new AddStarOnSuccessAndFaultListener() {
            @Override
            public void addStarFinish(OperateStarEntity operateStarEntity) {
                if (operateStarEntity != null && !TextUtils.isEmpty(operateStarEntity.getTip())) {
                    ToastUtils.showNormal(operateStarEntity.getTip());
                } else {
                    ToastUtils.showNormal("已获得活跃积分，赶快去领取吧");
                }
            }
        });
    }

    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    public void onADClose() {
        // With no listener set, closing the ad is silent.
        if (adListener != null) {
            if (adSuccess) {
                adListener.onAdComplete();
            } else {
                adListener.onAdFailed("视频未播放完成");
            }
        }
    }

    @Override
    public void onError(AdError adError) {
        if (adListener != null) {
            // The SDK's error message is appended so the caller can show why loading or playback
            // failed. The dialog is hidden either way, so it never stays up after an error.
            adListener.onAdFailed("请稍候重试，或重启应用：" + adError.getErrorMsg());
        }
        MaterialDialogUtils.hideDialog(mLoadMaterialDialog);
    }

    /**
     * Receives the outcome of one playback, reported from onADClose or onError.
     */
    public interface AdListener {
        void onAdComplete();

        void onAdFailed(String msg);
    }
}
