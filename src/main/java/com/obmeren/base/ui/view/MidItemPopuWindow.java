/*
 * Shows a full-screen popup with a title, a cancel button, a dimming mask and a panel of text
 * rows, and reports row taps and closing through OperateBack. The static showAtLocation builds the
 * window, fills the title and rows, and shows it either at once or, if the parent has no window
 * token yet, on the parent's first attach. Without a source view the panel slides up into place.
 * With one, a posted task measures the source view and the panel and grows the panel out of the
 * source view's spot, and dismiss plays that in reverse before really closing. onDestroy dismisses
 * and drops the activity and callback references, so later show calls do nothing.
 */
package com.obmeren.base.ui.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.utils.ViewNullUtils;

public class MidItemPopuWindow extends PopupWindow implements View.OnClickListener{
    public static final String TAG = "MidItemPopuWindow";
    private final LayoutInflater mLayoutInflater;
    private LinearLayout mLayoutContainer;
    private LinearLayout mLayoutOperate;
    private View mBtnCancle;
    private View mMaks;
    /**
     * Checked before each show and before the plain dismiss path. Once onDestroy sets it to null,
     * those calls return without touching the window.
     */
    private Activity mActivity;
    Handler mHandler = new Handler();
    private OperateBack mOperateBack;
    private TextView mTvTitle;
    public static final int ANIM_DUR = 300;
    private String title;
    /**
     * Source view the panel grows from and shrinks back into. When it is non-null at construction,
     * the panel starts invisible and dismiss takes the animated path.
     */
    private View mFromView;

    /**
     * Size and position of the source view relative to its own parent. They are read when the
     * window opens and read again on dismiss, in case the view has moved.
     */
    private int fromHeight;
    private int fromWidth;
    private int fromTop;
    private int fromLeft;

    /**
     * The same four values for the operate panel. The gaps between these and the from values give
     * the animation's start scale and offsets.
     */
    private int srcHeight;
    private int srcWidth;
    private int srcTop;
    private int srcLeft;

    /**
     * Builds, fills and shows the window in one call and returns it even when showing is deferred.
     * The caller can keep the returned window to call onDestroy later.
     */
    public static MidItemPopuWindow showAtLocation(Activity activity, String title, String[] items, View parent, OperateBack operateBack,View fromView) {
        final MidItemPopuWindow window = new MidItemPopuWindow(activity,operateBack,fromView);
        window.setTitle(title);
        window.setItems(items);
        if (parent.getWindowToken() != null) {
            if (fromView == null) {
                window.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                window.showAtLocationFromView(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0,fromView);
            }
        } else {
            // Showing a popup needs the parent's window token. When the parent is not attached
            // yet, the show waits for its attach callback.
            parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    if (v.getWindowToken() != null) {
                        if (fromView == null) {
                            window.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                            // The listener removes itself only after a show, so a later re-attach
                            // cannot open a second popup from the same call.
                            v.removeOnAttachStateChangeListener(this);
                        } else {
                            window.showAtLocationFromView(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0,fromView);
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

    public static MidItemPopuWindow showAtLocation(Activity activity, String title, String[] items, View parent, OperateBack operateBack) {
        return showAtLocation(activity,title,items,parent,operateBack,null);
    }

    /**
     * The window is MATCH_PARENT in both directions, so the mask behind the panel covers the whole
     * screen and catches outside taps.
     */
    public MidItemPopuWindow(Activity context, OperateBack operateBack, View from) {
        this.mFromView = from;
        this.mActivity = context;
        this.mOperateBack = operateBack;
        mLayoutInflater = LayoutInflater.from(mActivity);
        View contentView = View.inflate(context, R.layout.popu_bottomitem, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.anim_popu_copyormove);
        // Without clipping the popup may extend past the screen bounds, so the full-size mask is
        // not cut short at the edges.
        setClippingEnabled(false);

        mLayoutOperate = (LinearLayout) contentView.findViewById(R.id.layout_popu_saveOrMove_operate);
        mLayoutContainer = (LinearLayout) contentView.findViewById(R.id.layout_popu_saveOrMove_container);

        mBtnCancle = contentView.findViewById(R.id.layout_popu_saveOrMove_cancle);
        mTvTitle = (TextView) contentView.findViewById(R.id.layout_popu_saveOrMove_title);
        mMaks = contentView.findViewById(R.id.layout_popu_saveOrMove_mask);
        mBtnCancle.setOnClickListener(this);
        mMaks.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the panel in layout, so it still has a real height and
        // position when the posted task measures it.
        if (mFromView != null) {
            mLayoutOperate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null array leaves the container empty. The title and the cancel button stay.
     */
    public void setItems(String[] items) {
        mLayoutContainer.removeAllViews();
        if (items == null) {
            return;
        }
        for (String item : items) {
            View inflate = mLayoutInflater.inflate(R.layout.item_bottompopu, null);
            TextView tv = (TextView) inflate.findViewById(R.id.layout_popu_saveOrMove_move);
            tv.setText(item);
            inflate.setOnClickListener(this);
            // Each row is inserted at index 0, so the last item ends up first: {"A","B","C"} shows
            // C, B, A.
            mLayoutContainer.addView(inflate, 0);
        }

    }

    /**
     * Shows the window, then animates the panel from the source view's size and place to its own.
     */
    public void showAtLocationFromView(final View parent, int gravity, int x, int y, final View fromView) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        mFromView = fromView;
        // Posting to the panel defers the reads until after layout. Before layout, getHeight and
        // getTop return 0.
        mLayoutOperate.post(new Runnable() {
            @Override public void run() {
                fromHeight = mFromView.getHeight();
                fromWidth = mFromView.getWidth();
                fromTop = mFromView.getTop();
                fromLeft = mFromView.getLeft();

                srcHeight = mLayoutOperate.getHeight();
                srcWidth = mLayoutOperate.getWidth();
                srcTop = mLayoutOperate.getTop();
                srcLeft = mLayoutOperate.getLeft();

                // Start scale is source height over panel height. For example, 60 / 300 gives 0.2,
                // so the panel grows from a fifth of its size to full size.
                float fromRadio = 1.0f * fromHeight / srcHeight;

                // Only 0f / 0f gives NaN here, when both views are still unmeasured. In that case
                // the panel grows from half size.
                if(Float.isNaN(fromRadio)){
                    fromRadio = 0.5f;
                }

                ViewAnimationUtils.scale(mLayoutOperate,ANIM_DUR,fromRadio,1.0f);
                // The vertical start offset is the full gap between the tops. A source at top 900
                // and a panel at top 400 start the panel 500 pixels lower.
                ViewAnimationUtils.translationY(mLayoutOperate,ANIM_DUR,fromTop - srcTop,0);

                // The panel only becomes visible when this animation starts. The start X is half
                // the gap, computed in int: lefts 41 and 0 give 20.
                ViewAnimationUtils.translationX(mLayoutOperate, ANIM_DUR, new ViewAnimationUtils.SimpleAnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mLayoutOperate.setVisibility(View.VISIBLE);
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

        // Plain path: the panel's vertical offset runs from 1100 back to 0 over 200 ms, so it
        // slides in from below.
        ViewAnimationUtils.translationY(mLayoutOperate, 200, 1100, 0);
    }



    @Override
    public void dismiss() {
        // This short downward move runs on both paths. On the source-view path the longer Y
        // animation below also drives the same property.
        ViewAnimationUtils.translationY(mLayoutOperate, 200, 0, 100);

        // The measurements are retaken here because layout may have changed since the window
        // opened.
        if(mFromView != null){
            fromHeight = mFromView.getHeight();
            fromWidth = mFromView.getWidth();
            fromTop = mFromView.getTop();
            fromLeft= mFromView.getLeft();


            srcHeight = mLayoutOperate.getHeight();
            srcWidth = mLayoutOperate.getWidth();
            srcTop = mLayoutOperate.getTop();
            srcLeft = mLayoutOperate.getLeft();

            // End scale is the inverse of the opening ratio. With heights 60 and 300 the panel
            // shrinks from 1.0 to 0.2.
            ViewAnimationUtils.scale(mLayoutOperate, ANIM_DUR, 1.0f, fromHeight * 1.0f / srcHeight);
            // Opacity stays full through the first three values and then fades to zero, so the
            // panel disappears while it lands on the source view.
            ViewAnimationUtils.alpha(mLayoutOperate,ANIM_DUR,new float[]{1,1,1,0.5f,0});
            ViewAnimationUtils.translationY(mLayoutOperate,ANIM_DUR,0,fromTop - srcTop);
            ViewAnimationUtils.translationX(mLayoutOperate, ANIM_DUR, new ViewAnimationUtils.SimpleAnimatorListener() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                // The window closes and the callback fires only when the horizontal move ends, so
                // the shrink is seen before the popup is removed.
                @Override public void onAnimationEnd(Animator animator, boolean b) {
                    MidItemPopuWindow.super.dismiss();
                    if (mOperateBack != null) {
                        mOperateBack.dismiss(MidItemPopuWindow.this);
                    }
                }
            },new float[]{0,(fromLeft - srcLeft )/2});

        }else {
            // Plain path: when the activity is gone or finishing, nothing is closed and the
            // callback is not called.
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
        // The cancel button and the mask both close the window. Any other clicked view is treated
        // as an item row.
        if(id == R.id.layout_popu_saveOrMove_cancle || R.id.layout_popu_saveOrMove_mask == id){
            dismiss();
        }else{
            try {
                if(mOperateBack != null){
                    // The text comes from the TextView inside the clicked row, so the callback
                    // receives the displayed item string.
                    mOperateBack.itemClick(this,((TextView)v.findViewById(R.id.layout_popu_saveOrMove_move)).getText().toString());
                }
            }catch (Exception e){
                // A clicked view without that TextView fails the cast or lookup. The error is
                // logged and the click is dropped.
                LogUtils.e(TAG,"err:" + e.getMessage());
            }
        }
    }

    /**
     * itemClick gets the window and the row text. dismiss is called after the window has really
     * closed, on both dismiss paths.
     */
    public interface OperateBack {
        void itemClick(MidItemPopuWindow midItemPopuWindow,String str);

        void dismiss(MidItemPopuWindow midItemPopuWindow);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Dismisses first, because dismiss still needs the panel and the callback.
     */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
        ViewNullUtils.nullView(mLayoutOperate);
        ViewNullUtils.nullView(mBtnCancle);
        ViewNullUtils.nullView(mMaks);
        // With the activity cleared, any later showAtLocation or showAtLocationFromView on this
        // window returns without showing.
        mActivity = null;
        mHandler = null;
        this.mActivity = null;
        this.mOperateBack = null;
    }
}
