/*
 * Draws a tap-to-focus marker that pops in with a scale animation, shows a focusing, success or
 * failure image, and hides itself after a delay. mFocusState is 0 when idle or one of the STATE_
 * constants, and it decides which calls take effect. A Handler drives the timed steps: HIDE
 * returns the marker to idle, and SHOW_SUCCESS turns a simulated focus into success. Images chosen
 * while the animation runs wait in mWaitingID until it ends.
 */
package com.google.android.cameraview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FocusImageView extends ImageView{

	public static final String TAG = "FocusImageView";

	private boolean isShowing;
	private Rect mRect;
	private int size;
	private static final int NO_ID = -1;
	private int mFocusImg = R.drawable.focus_focusing;
	private int mFocusSucceedImg = R.drawable.focus_focused;
	private int mFocusFailedImg = R.drawable.focus_focus_failed;

	/**
	 * NO_ID means no image is pending; setImageResource clears it, so a later direct image change
	 * wins.
	 */
	private int mWaitingID = NO_ID;

	public static final int HIDE = 1000;
	public static final int SHOW_SUCCESS = 1001;

	public static final int STATE_START = 10000;
	public static final int STATE_SUCCESS = 10001;
	public static final int  STATE_FAILED = 10002;
	public static final int STATE_SIMULATION = 10003;

	private boolean mHasPositon;


	private boolean mAnimationing;

	private int mFocusState = 0;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == HIDE) {
				setVisibility(View.GONE);
				mFocusState = 0;
				isShowing = false;
			}
			else if(SHOW_SUCCESS == msg.what){
				onFocusSuccess();
			}
		}
	};

	private AnimatorSet mAnimatorSet;

	public FocusImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.GONE);

		// Shrinks the marker from 1.2 to 1 over 500 ms; the start callback makes it visible with
		// the focusing image.
		mAnimatorSet = scale(this, 500, 1.2f, 1f, new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				setVisibility(View.VISIBLE);
				isShowing = true;
				setImageResource(mFocusImg);
				mAnimationing = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				mAnimationing = false;
				if (mWaitingID != NO_ID) {
					setImageResource(mWaitingID);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});


		//初始化检查参数
		if (mFocusImg == NO_ID || mFocusSucceedImg == NO_ID || mFocusFailedImg == NO_ID) {
			throw new RuntimeException("mFocusImg,mFocusSucceedImg,mFocusFailedImg is null");
		}
	}

	public FocusImageView(Context context) {
		this(context, null);
		size = dip2px(context, 80);
		setLayoutParams(new FrameLayout.LayoutParams(size, size));
	}

	/**
	 * Centers the marker on (x, y) using margins: with size 160, x = 300 gives leftMargin 220. The
	 * layout params must be FrameLayout.LayoutParams.
	 */
	public void startFocus(int x, int y) {
		if (mFocusImg == NO_ID || mFocusSucceedImg == NO_ID || mFocusFailedImg == NO_ID) {
			throw new RuntimeException("focus image is null");
		}
		setImageResource(mFocusImg);

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
		layoutParams.topMargin = y - size / 2;
		layoutParams.leftMargin = x - size / 2;
		setLayoutParams(layoutParams);
		mHasPositon = true;
	}

	/**
	 * Needs setLimitRect first when no position is set. It posts SHOW_SUCCESS at 600 ms and HIDE
	 * at 2000 ms; the success step reschedules HIDE 1500 ms later, so the marker disappears at
	 * about 2100 ms.
	 */
	public synchronized void simulationFocus() {
		if (mFocusState == STATE_SIMULATION) {
			return;
		}
		mFocusState = STATE_SIMULATION;
		if (!mAnimationing) {
			mAnimatorSet.start();
		}
		if (!mHasPositon) {
			// For a rect of 0,0,1080,1920 the marker centers at 540, 960. mHasPositon is never
			// cleared here, so later simulations keep the last position.
			startFocus(mRect.centerX() - mRect.left, mRect.centerY() - mRect.top);
		}
		mHandler.removeMessages(HIDE);
		mHandler.sendEmptyMessageDelayed(HIDE, 2000);
		mHandler.sendEmptyMessageDelayed(SHOW_SUCCESS, 1 * 600);
	}

	/**
	 * A pending SHOW_SUCCESS is left in place; if it arrives in STATE_START, it still ends as
	 * success.
	 */
	public synchronized void onFocuing() {
		if (mFocusState == STATE_START) {
			return;
		}
		mHandler.removeMessages(HIDE);
		mFocusState = STATE_START;
		if (!mAnimationing) {
			mAnimatorSet.start();
		}
		mHandler.sendEmptyMessageDelayed(HIDE, 4000);
	}

	/**
	 * From idle, success or failed, this starts a simulated cycle instead, whose SHOW_SUCCESS
	 * returns here in STATE_SIMULATION.
	 */
	public synchronized void onFocusSuccess() {
		if (mFocusState != STATE_SIMULATION && mFocusState != STATE_START) {
			simulationFocus();
			return;
		}
		if (mFocusState == STATE_SUCCESS) {
			return;
		}
		mFocusState = STATE_SUCCESS;
		if (mAnimationing) {
			mWaitingID = mFocusSucceedImg;
		} else {
			setImageResource(mFocusSucceedImg);
		}
		mHandler.removeMessages(SHOW_SUCCESS);
		mHandler.removeMessages(HIDE);
		mHandler.sendEmptyMessageDelayed(HIDE, 1500);
	}

	/**
	 * Only STATE_START can fail; any other state except FAILED starts a simulation, which ends in
	 * success.
	 */
	public synchronized void onFocusFailed() {
		if (mFocusState == STATE_FAILED) {
			return;
		}
		if (mFocusState != STATE_START) {
			simulationFocus();
			return;
		}
		mFocusState = STATE_FAILED;
		if (mAnimationing) {
			mWaitingID = mFocusFailedImg;
		} else {
			setImageResource(mFocusFailedImg);
		}
		mHandler.removeMessages(HIDE);
		mHandler.sendEmptyMessageDelayed(HIDE, 2000);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		mWaitingID = NO_ID;
	}

	public void setLimitRect(Rect rect) {
		mRect = rect;
	}

	public void setFocusImg(int res) {
		mFocusImg = res;
	}

	public void setFocusSucceedImg(int res) {
		mFocusSucceedImg = res;
	}

	/**
	 * Adding 0.5 before truncating rounds the result: 80 dp at density 2.625 is 210.5, which gives
	 * 210.
	 */
	public int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}


	public boolean isShowing() {
		return isShowing;
	}

	public AnimatorSet scale(View view, int duration, float start, float end, Animator.AnimatorListener listener) {
		if (view == null) return null;
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", start, end);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", start, end);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(duration);
		animatorSet.addListener(listener);
		animatorSet.playTogether(scaleX, scaleY);
		return animatorSet;
	}


}
