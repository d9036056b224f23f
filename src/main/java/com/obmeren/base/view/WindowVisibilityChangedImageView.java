/*
 * An image view that polls every 100 ms, while its window is visible, whether it is fully on
 * screen, and tells a listener each time the answer changes. The Handler loop starts when the
 * window turns visible. It stops when the window turns invisible or gone, or when the view is
 * detached, which also drops the listener.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class WindowVisibilityChangedImageView extends AppCompatImageView {
    /**
     * Holds the last isCover result, so it is true when the view is partly or wholly hidden.
     * Because it starts false, the first poll reports only if the view is covered.
     */
    private boolean isVisiable = false;

    private static final int HANDLER_CHECK = 1000;

    public WindowVisibilityChangedImageView(Context context) {
        this(context, null);
    }

    public WindowVisibilityChangedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowVisibilityChangedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * polls run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(HANDLER_CHECK == msg.what){
                boolean b = isCover();
                if(b != isVisiable){
                    isVisiable = b;
                    if(mViewVisiableChangeListener != null){
                        mViewVisiableChangeListener.visiableChangeListener(WindowVisibilityChangedImageView.this,isVisiable);
                    }
                }
                // Re-posting at the end of each check keeps the loop running until the pending
                // messages are removed.
                mHandler.sendEmptyMessageDelayed(HANDLER_CHECK,100);
            }
        }
    };
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The values 0, 4 and 8 are View.VISIBLE, View.INVISIBLE and View.GONE.
        if(visibility == 0) {
            mHandler.sendEmptyMessage(HANDLER_CHECK);
        }else if(visibility == 4 || visibility == 8){
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(HANDLER_CHECK);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mHandler != null){
            mHandler.removeCallbacks(null);
            mHandler.removeMessages(HANDLER_CHECK);
        }
        mViewVisiableChangeListener = null;
    }

    // true unless the whole view is visible on screen
    protected boolean isCover() {
        Rect rect = new Rect();
        boolean b = getGlobalVisibleRect(rect);

        // getGlobalVisibleRect returns false when no part of the view shows, and a visible rect
        // smaller than the measured size means the view is clipped. Only a full-size rect reaches
        // the final return, which then yields false.
        if(!b || rect.width() < getMeasuredWidth() || rect.height() < getMeasuredHeight()){
            return true;
        }
        return !b;
    }

    public void setViewVisiableChangeListener(ViewVisiableChangeListener viewVisiableChangeListener){
        mViewVisiableChangeListener = viewVisiableChangeListener;
    }
    private ViewVisiableChangeListener mViewVisiableChangeListener;
    public interface ViewVisiableChangeListener{
        void visiableChangeListener(ImageView view,boolean isVisiable);
    }
}
