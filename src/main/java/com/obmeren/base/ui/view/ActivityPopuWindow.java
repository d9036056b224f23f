/*
 * Shows a full-screen popup that lists activity rows, each with a title and a state text, above a
 * tappable mask and a cancel button. The static showAtLocation builds the window and fills its
 * title and rows. It shows the window at once if the anchor already has a window token, and
 * otherwise waits until the anchor is attached. Each row carries its ActivityHolder as a view tag,
 * and onClick hands that holder to the OperateBack callback, while cancel and mask clicks dismiss.
 * Showing and the real dismiss are both skipped while the activity is null or finishing, and
 * onDestroy clears the activity, so the window is not shown after that.
 */
package com.obmeren.base.ui.view;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.utils.ViewNullUtils;

import java.lang.reflect.Field;
import java.util.List;

public class ActivityPopuWindow extends PopupWindow implements View.OnClickListener {
    public static final String TAG = "ActivityPopuWindow";

    Handler mHandler = new Handler();

    private final LayoutInflater mLayoutInflater;
    private Activity mActivity;
    private LinearLayout mLayoutOperate;
    private LinearLayout mLayoutContainer;
    private View mBtnCancle;
    private TextView mTvTitle;
    private View mMaks;

    private OperateBack mOperateBack;
    private String title;

    /**
     * 创建并显示活动弹出窗
     */
    public static ActivityPopuWindow showAtLocation(Activity context, String title, List<ActivityHolder> list, final
    View parent, final OperateBack operateBack) {
        final ActivityPopuWindow window = new ActivityPopuWindow(context, operateBack);
        window.setTitle(title);
        window.setItems(list);
        // Without a window token the anchor is not yet in a window, so the show is deferred to the
        // attach callback below.
        if (parent.getWindowToken() != null) {
            window.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (v.getWindowToken() != null) {
                        window.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // The listener removes itself only after a show, so later re-attachments
                        // of the anchor do not show the window again; while the token is still
                        // null it stays registered and tries again on the next attach.
                        v.removeOnAttachStateChangeListener(this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }
        // The window is returned even when its show is still deferred, so the caller can keep it
        // and call onDestroy later.
        return window;
    }

    public ActivityPopuWindow(Activity context, OperateBack operateBack) {
        mActivity = context;
        mOperateBack = operateBack;
        mLayoutInflater = LayoutInflater.from(mActivity);
        // The popup fills the whole screen so the mask view can catch taps outside the operate
        // panel and dismiss the window.
        View rootView = View.inflate(context, R.layout.popu_bottomitem_activity, null);
        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 通过反射开启 mClipToScreen
            try {
                // Reflection sets a private field of the framework PopupWindow; if the field is
                // missing or inaccessible, the stack trace is printed and setup carries on without
                // it.
                Field field = PopupWindow.class.getDeclaredField("mClipToScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        setAnimationStyle(R.style.anim_popu_copyormove);
        // With clipping disabled the window is not constrained to the screen bounds.
        setClippingEnabled(false);
        mLayoutOperate = rootView.findViewById(R.id.layout_popu_activity_operate);
        mLayoutContainer = rootView.findViewById(R.id.layout_popu_activity_container);
        mBtnCancle = rootView.findViewById(R.id.layout_popu_activity_cancle);
        mTvTitle = rootView.findViewById(R.id.layout_popu_activity_title);
        mMaks = rootView.findViewById(R.id.layout_popu_activity_mask);
        mBtnCancle.setOnClickListener(this);
        mMaks.setOnClickListener(this);
    }

    /**
     * Rebuilds the rows from scratch, so calling it again replaces the earlier items instead of
     * appending; the list must not be null.
     */
    public void setItems(List<ActivityHolder> list) {
        mLayoutContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ActivityHolder activityHolder = list.get(i);
            View parentView = mLayoutInflater.inflate(R.layout.item_bottompopu_activity, null);
            parentView.setOnClickListener(this);
            parentView.setTag(activityHolder);
            TextView tvTitle = parentView.findViewById(R.id.tv_activity_title);
            // The enable flag only picks the colour, theme colour when enabled and gray otherwise,
            // for both the title and the state text.
            if (activityHolder.enable)
                tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.themeColor));
            else
                tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.textGrayColor));
            tvTitle.setText(activityHolder.title);
            TextView tvState = parentView.findViewById(R.id.tv_activity_state);
            if (activityHolder.enable)
                tvState.setTextColor(ContextCompat.getColor(mActivity, R.color.themeColor));
            else
                tvState.setTextColor(ContextCompat.getColor(mActivity, R.color.textGrayColor));
            tvState.setText(activityHolder.state);
            // Adding at index i keeps the rows in list order; disabled rows get the same click
            // listener, so their taps still reach the callback.
            mLayoutContainer.addView(parentView, i);
        }
    }

    /**
     * 展示弹出窗
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // With no activity, or one that is finishing, nothing is shown and no animation starts.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        // The operate panel animation starts right after the window appears; dismiss calls the
        // same helper with the last two arguments swapped.
        ViewAnimationUtils.translationY(mLayoutOperate, 200, 100, 0);
    }

    @Override
    public void dismiss() {
        // The exit animation starts before the check, and super.dismiss follows at once when the
        // activity is alive; with a null or finishing activity only the animation runs and the
        // window stays showing.
        ViewAnimationUtils.translationY(mLayoutOperate, 200, 0, 100);
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_popu_activity_cancle || id == R.id.layout_popu_activity_mask) {
            dismiss();
        } else {
            // Any other click comes from a row: its tag is cast to ActivityHolder and passed with
            // this window to the callback, and an exception from the cast or the callback is only
            // logged.
            try {
                if (mOperateBack != null) {
                    ActivityHolder activityHolder = (ActivityHolder) v.getTag();
                    mOperateBack.itemClick(ActivityPopuWindow.this, activityHolder);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "err:" + e.getMessage());
            }
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public interface OperateBack {
        void itemClick(ActivityPopuWindow popuWindow, ActivityHolder activityHolder);
    }

    /**
     * Data for one row: title and state are displayed, enable picks their colour, and type travels
     * to the callback untouched.
     */
    public static class ActivityHolder {
        public int type;
        public String title;
        public String state;
        public boolean enable;

        public ActivityHolder(int type, String title, String state, boolean enable) {
            this.type = type;
            this.title = title;
            this.state = state;
            this.enable = enable;
        }
    }

    /**
     * Dismisses if needed and drops references; after this, showAtLocation returns early because
     * mActivity is null.
     */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        ViewNullUtils.nullView(mLayoutOperate);
        ViewNullUtils.nullView(mBtnCancle);
        ViewNullUtils.nullView(mMaks);
        mActivity = null;
        mHandler = null;
        mActivity = null;
        mOperateBack = null;
    }
}
