/*
 * Puts each DrawAdItem's rendered express ad view into a page's FrameLayout and keeps a map from
 * position to holder in step with binding and recycling. The activity finds the page on screen
 * through that map and calls complete on its holder. The countdown timer belongs to the adapter
 * rather than to any holder, so starting one cancels whichever was running. releaseTimer must be
 * called when the screen goes away.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.adHelper.adtoutiaolibrary.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One rendered draw ad per page. After an ad's video completes, its page counts down and then
 * offers a "next" button; only one countdown runs at a time.
 */
public class DrawAdAdapter extends RecyclerView.Adapter<DrawAdAdapter.ViewHolder> {

    /**
     * The format takes the number of whole seconds left.
     */
    private static final String COUNT_TEXT = "%d秒后可看下一个";

    private final Context mContext;
    private final List<DrawAdItem> mDatas;
    /**
     * Holder of each bound position, so the activity can reach the page that is showing.
     */
    private final Map<Integer, ViewHolder> mViewHolderMap = new HashMap<>();
    private DrawAdListener mDrawAdListener;
    /**
     * Shared by all holders, so at most one countdown is ticking at any time.
     */
    private CountDownTimer mTimer;

    public DrawAdAdapter(Context context, List<DrawAdItem> datas) {
        mContext = context;
        mDatas = datas;
    }

    public Map<Integer, ViewHolder> getViewHolderMap() {
        return mViewHolderMap;
    }

    public void setDrawAdListener(DrawAdListener drawAdListener) {
        mDrawAdListener = drawAdListener;
    }

    /**
     * Safe to call when no timer runs; it is also the first step of complete.
     */
    public void releaseTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_drawad, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A reused holder is first removed under its old position, so the map never lists one
        // holder under two keys.
        mViewHolderMap.remove(holder.boundPosition);
        holder.boundPosition = position;
        mViewHolderMap.put(position, holder);
        // Hidden on every bind, because a recycled holder may still show the button from an
        // earlier page.
        holder.tvNext.setVisibility(View.GONE);
        View adView = mDatas.get(position).ad.getExpressAdView();
        // A view can have only one parent, so the ad view is detached from any page that held it
        // before it is added here.
        UIUtils.removeFromParent(adView);
        holder.flAd.removeAllViews();
        // A null ad view leaves the page empty.
        if (adView != null) {
            holder.flAd.addView(adView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Recycled holders leave the map, so a lookup by position finds only holders that are
        // still bound.
        mViewHolderMap.remove(holder.boundPosition);
        holder.boundPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout flAd;
        public final TextView tvNext;
        /**
         * NO_POSITION while unbound; onBindViewHolder uses it to remove the holder's previous map
         * entry.
         */
        int boundPosition = RecyclerView.NO_POSITION;

        ViewHolder(View itemView) {
            super(itemView);
            flAd = itemView.findViewById(R.id.fl_drawad);
            tvNext = itemView.findViewById(R.id.tv_drawad_next);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawAdListener != null) {
                        mDrawAdListener.nextAd();
                    }
                }
            });
        }

        /**
         * Shows the button counting down countNum seconds; it moves on only once the count ends.
         */
        public void complete(int countNum) {
            // Cancels any countdown on another page before this one starts.
            releaseTimer();
            tvNext.setVisibility(View.VISIBLE);
            // Disabled while counting, so nextAd cannot be triggered early.
            tvNext.setEnabled(false);
            tvNext.setText(String.format(COUNT_TEXT, countNum));
            // Ticks once per second; a countNum of 5 runs for 5000 ms.
            mTimer = new CountDownTimer(countNum * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounded rather than truncated, because ticks arrive a little late; 3990 ms
                    // left shows 4, not 3.
                    tvNext.setText(String.format(COUNT_TEXT, Math.round(millisUntilFinished / 1000f)));
                }

                @Override
                public void onFinish() {
                    tvNext.setText("下一个");
                    // Only now can a click reach the listener's nextAd.
                    tvNext.setEnabled(true);
                }
            };
            mTimer.start();
        }
    }

    public interface DrawAdListener {
        void nextAd();
    }
}
