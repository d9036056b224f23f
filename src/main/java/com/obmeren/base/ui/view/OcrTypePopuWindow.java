/*
 * Shows a full-screen popup of text rows over a tappable background for choosing a document type,
 * and reports row taps and closing through OperateBack. The static showAtLocation builds the
 * window, fills the rows, and shows it centered, either at once or once the parent gets a window
 * token. Without a source view the panel slides up. With one, the panel is measured after layout
 * and grows out of the source view, and dismiss shrinks and fades it back before the window really
 * closes and the callback runs. onDestroy dismisses and releases the activity and callback, so
 * later shows return early.
 */
package com.obmeren.base.ui.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.utils.ViewNullUtils;

/**
 * 文档类型选择弹出
 */
public class OcrTypePopuWindow extends PopupWindow implements View.OnClickListener{
    public static final String TAG = "MidItemPopuWindow";
    private final LayoutInflater mLayoutInflater;
    private LinearLayout mLayoutContainer;
    private final LinearLayout popLayout;
    private final View bgView;
    private final ImageView upIv;
    /**
     * When null or finishing, both show methods and the plain dismiss path return without acting.
     * onDestroy sets it to null.
     */
    private Activity mActivity;
    Handler mHandler = new Handler();
    private OperateBack mOperateBack;
    public static final int ANIM_DUR = 300;
    private String title;
    /**
     * When non-null at construction, the panel starts hidden and dismiss animates it back into
     * this view.
     */
    private View mFromView;
    private boolean isOpen = false;

    /**
     * Source view bounds relative to its own parent. They are taken after layout on show and again
     * on dismiss.
     */
    private int fromHeight;
    private int fromWidth;
    private int fromTop;
    private int fromLeft;

    /**
     * The panel's own bounds. The differences from the source view's bounds give the animation's
     * scale and offsets.
     */
    private int srcHeight;
    private int srcWidth;
    private int srcTop;
    private int srcLeft;

    /**
     * Returns the window right away, even if showing waits for the parent to attach. The title
     * argument is not used when building the window.
     */
    public static OcrTypePopuWindow showAtLocation(Activity activity, String title, String[] items, View parent, OperateBack operateBack, View fromView) {
        final OcrTypePopuWindow window = new OcrTypePopuWindow(activity,operateBack,fromView);
        window.setItems(items);
        if (parent.getWindowToken() != null) {
            if (fromView == null) {
                window.showAtLocation(parent, Gravity.CENTER, 0, 0);
            } else {
                window.showAtLocationFromView(parent, Gravity.CENTER, 0, 0,fromView);
            }
        } else {
            // A popup cannot be shown before its parent has a window token, so the show moves into
            // the attach callback.
            parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (v.getWindowToken() != null) {
                        if (fromView == null) {
                            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
                            // The listener is removed only after the window was shown, so a later
                            // attach does not show it a second time.
                            v.removeOnAttachStateChangeListener(this);
                        } else {
                            window.showAtLocationFromView(parent, Gravity.CENTER, 0, 0,fromView);
                            v.removeOnAttachStateChangeListener(this);
                        }

                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }

            });
        }
        return window;
    }

    public static OcrTypePopuWindow showAtLocation(Activity activity, String title, String[] items, View parent, OperateBack operateBack) {
        return showAtLocation(activity,title,items,parent,operateBack,null);
    }

    /**
     * The popLayout panel is hidden when a source view is given, and it is revealed when the grow
     * animation starts.
     */
    public OcrTypePopuWindow(Activity context, OperateBack operateBack, View from) {
        this.mFromView = from;
        this.mActivity = context;
        this.mOperateBack = operateBack;
        mLayoutInflater = LayoutInflater.from(mActivity);
        View contentView = View.inflate(context, R.layout.popup_ocr_type, null);
        setContentView(contentView);
        // MATCH_PARENT in both directions lets the background view cover the screen and catch taps
        // around the panel.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.anim_popu_copyormove);
        setClippingEnabled(false);

        mLayoutContainer = contentView.findViewById(R.id.pop_layout_contain);

        popLayout = contentView.findViewById(R.id.pop_layout);
        upIv = contentView.findViewById(R.id.pop_down_iv);
        bgView = contentView.findViewById(R.id.layout_popu_saveOrMove_mask);
        // A background tap dismisses the window. A tap on the arrow image reaches onClick but
        // triggers nothing there.
        bgView.setOnClickListener(this);
        upIv.setOnClickListener(this);

        if (mFromView != null) {
            popLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears old rows first, so calling it again replaces the list. A null array leaves it empty.
     */
    public void setItems(String[] items) {
        mLayoutContainer.removeAllViews();
        if (items == null) {
            return;
        }
        for (String item : items) {
            View inflate = mLayoutInflater.inflate(R.layout.item_bottompopu, null);
            TextView tv = inflate.findViewById(R.id.layout_popu_saveOrMove_move);
            tv.setText(item);
            inflate.setOnClickListener(this);
            // Inserting at index 0 reverses the order: {"PDF","Word"} shows Word above PDF.
            mLayoutContainer.addView(inflate, 0);
        }
    }

    public void showAtLocationFromView(final View parent, int gravity, int x, int y, final View fromView) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        mFromView = fromView;
        // This is posted so that popLayout and the source view are measured before the ratios are
        // taken. Before layout their sizes are 0.
        popLayout.post(new Runnable() {
            // The reads happen here rather than in the method body, after layout has given the
            // source view and the panel their real sizes.
            @Override public void run() {
                fromHeight = mFromView.getHeight();
                fromWidth = mFromView.getWidth();
                fromTop = mFromView.getTop();
                fromLeft = mFromView.getLeft();

                srcHeight = popLayout.getHeight();
                srcWidth = popLayout.getWidth();
                srcTop = popLayout.getTop();
                srcLeft = popLayout.getLeft();

                // Example: source height 80 and panel height 400 give 0.2, so the panel scales
                // from 0.2 up to 1.0.
                float fromRadio = 1.0f * fromHeight / srcHeight;

                // 0f / 0f is NaN, which happens when neither view has a height yet. Half size is
                // used as the starting scale then.
                if(Float.isNaN(fromRadio)){
                    fromRadio = 0.5f;
                }

                ViewAnimationUtils.scale(popLayout,ANIM_DUR,fromRadio,1.0f);
                // The Y start is the whole difference between tops. Source top 1000 and panel top
                // 600 start the panel 400 pixels lower.
                ViewAnimationUtils.translationY(popLayout,ANIM_DUR,fromTop - srcTop,0);

                // The panel is made visible when this animation starts. The X start is half the
                // left gap in integer math, so a 45 pixel gap starts at 22.
                ViewAnimationUtils.translationX(popLayout, ANIM_DUR, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        popLayout.setVisibility(View.VISIBLE);
                    }
                },new float[]{(fromLeft - srcLeft )/2,0});

            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);

        // Plain path: the vertical offset goes from 1100 to 0 in 200 ms, sliding the panel up into
        // place.
        ViewAnimationUtils.translationY(popLayout, 200, 1100, 0);
    }



    @Override
    public void dismiss() {
        // Runs on both paths before the branch. On the source-view path it overlaps the longer Y
        // animation below.
        ViewAnimationUtils.translationY(popLayout, 200, 0, 100);

        // The source view is measured again, since it may have moved or resized while the popup
        // was open.
        if(mFromView != null){
            fromHeight = mFromView.getHeight();
            fromWidth = mFromView.getWidth();
            fromTop = mFromView.getTop();
            fromLeft= mFromView.getLeft();


            srcHeight = popLayout.getHeight();
            srcWidth = popLayout.getWidth();
            srcTop = popLayout.getTop();
            srcLeft = popLayout.getLeft();

            // Shrinks from full size to the source-to-panel height ratio. For example, 80 / 400
            // ends at 0.2.
            ViewAnimationUtils.scale(popLayout, ANIM_DUR, 1.0f, fromHeight * 1.0f / srcHeight);
            // Fully opaque for the first three values, then fading to zero, so the panel vanishes
            // as it reaches the source view.
            ViewAnimationUtils.alpha(popLayout,ANIM_DUR,new float[]{1,1,1,0.5f,0});
            ViewAnimationUtils.translationY(popLayout,ANIM_DUR,0,fromTop - srcTop);
            ViewAnimationUtils.translationX(popLayout, ANIM_DUR, new ViewAnimationUtils.SimpleAnimatorListener() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                // The real close and the dismiss callback wait for the end of the horizontal
                // animation, so the shrink plays out first.
                @Override public void onAnimationEnd(Animator animator, boolean b) {
                    OcrTypePopuWindow.super.dismiss();
                    if (mOperateBack != null) {
                        mOperateBack.dismiss(OcrTypePopuWindow.this);
                    }
                }
            },new float[]{0,(fromLeft - srcLeft )/2});

        }else {
            // When the activity is null or finishing, the plain path neither closes the window nor
            // calls back.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }

            super.dismiss();
            if (mOperateBack != null) {
                mOperateBack.dismiss(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel and background ids close the window. The arrow image is excluded in the
        // next branch, and any other view is handled as an item row.
        if(id == R.id.layout_popu_saveOrMove_cancle || R.id.layout_popu_saveOrMove_mask == id){
            dismiss();
        }else if (id != R.id.pop_down_iv){
            try {
                if(mOperateBack != null){
                    LogUtils.e("2222","str:"+ ((TextView)v.findViewById(R.id.layout_popu_saveOrMove_move)).getText().toString());
                    // The callback receives the text of the TextView inside the tapped row.
                    mOperateBack.itemClick(this,((TextView)v.findViewById(R.id.layout_popu_saveOrMove_move)).getText().toString());
                }
            }catch (Exception e){
                // If the row has no such TextView, the resulting exception is only logged and no
                // callback is made.
                LogUtils.e(TAG,"err:" + e.getMessage());
            }
        }
    }

    /**
     * itemClick passes the window and the chosen text. dismiss is called once the window has
     * actually closed.
     */
    public interface OperateBack {
        void itemClick(OcrTypePopuWindow midItemPopuWindow, String str);

        void showMore(boolean isShow);

        void dismiss(OcrTypePopuWindow midItemPopuWindow);
    }

    /**
     * Dismiss runs before the references are released, because it still uses the panel and the
     * callback.
     */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        ViewNullUtils.nullView(popLayout);

        ViewNullUtils.nullView(bgView);
        // Clearing the activity turns later show calls on this instance into no-ops.
        mActivity = null;
        mHandler = null;
        this.mActivity = null;
        this.mOperateBack = null;
    }
}
