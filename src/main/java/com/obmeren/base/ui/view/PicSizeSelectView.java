/*
 * A four-step size picker: a row of dots with labels and a sliding marker, where a touch picks the
 * nearest step and moves the marker there. After the first layout, the center of each dot and the
 * three midpoints between neighboring dots are computed in this view's x coordinates. onTouchEvent
 * maps a touch x to a step through those midpoints. setSelectDot animates the labels and the
 * marker and reports the step to PicSizeBack.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ViewAnimationUtils;

public class PicSizeSelectView extends FrameLayout implements View.OnTouchListener {

	public final static int SMALL = 0;
	public final static int MID = 1;
	public final static int BIG = 2;
	public final static int BEST = 3;
	
	private View mView;
	
	private View mLayoutDot;
	private View dot1;
	private View dot2;
	private View dot3;
	private View dot4;
	
	/**
	 * The marker that slides under the chosen dot; it has its own touch listener, onTouch.
	 */
	private View selectDot;
	
	private TextView level1;
	private TextView level2;
	private TextView level3;
	private TextView level4;
	
	private TextView mTvSelect;
	
	private LayoutInflater mLayoutInflater;
	
	private int padding = 0;
	
	/**
	 * Dot centers in this view's x coordinates, filled in by the layout listener.
	 */
	private int centerX1;
	private int centerX2;
	private int centerX3;
	private int centerX4;
	
	/**
	 * Midpoints between the left edges of neighboring dots; a touch left of divide1 means SMALL,
	 * between divide1 and divide2 MID, and so on.
	 */
	private int divide1;
	private int divide2;
	private int divide3;
	
	private boolean mSelectTouch;
	/**
	 * 当前选中的级别，-1 表示尚未选择
	 *  
	 *  SMALL 0
		MID 	1
		BIG	2
		BEST 3
	 */
	private int mSelectLevel = -1;
	private PicSizeBack mPicSizeBack;
	public PicSizeSelectView(Context context) {
		this(context, null);
	}
	
	public PicSizeSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PicSizeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mLayoutInflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		mView = mLayoutInflater.inflate(R.layout.view_picsizeselect, this, false);
		addView(mView);
		mLayoutDot = mView.findViewById(R.id.layout_picsize_dot);
		dot1 = mView.findViewById(R.id.v_picsize_dot1);
		dot2 = mView.findViewById(R.id.v_picsize_dot2);
		dot3 = mView.findViewById(R.id.v_picsize_dot3);
		dot4 = mView.findViewById(R.id.v_picsize_dot4);
		selectDot = mView.findViewById(R.id.iv_pic_select);
		selectDot.setOnTouchListener(this);
		// The labels are bound in reverse id order: level1, which is used for SMALL, is the view
		// with id tv_picsize_level4.
		level1 = (TextView) mView.findViewById(R.id.tv_picsize_level4);
		level2 = (TextView) mView.findViewById(R.id.tv_picsize_level3);
		level3 = (TextView) mView.findViewById(R.id.tv_picsize_level2);
		level4 = (TextView) mView.findViewById(R.id.tv_picsize_level1);
		
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// Removed at once, so the positions come from the first layout only; a later
				// resize leaves them unchanged.
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if(padding != 0){
					return ;
				}
				// The dot row's x within its parent is added to each dot's x, which is measured
				// inside that row. Example: row at 30, dot1 at 0 and 20 wide gives centerX1 = 0 +
				// 10 + 30 = 40; with dot2 at 100, divide1 = 100 - 50 + 30 = 80.
				padding = (int) mLayoutDot.getX();
				
				centerX1 = (int) (dot1.getX() + dot1.getWidth() / 2) + padding;
				centerX2 = (int) (dot2.getX() + dot2.getWidth() / 2) + padding;
				centerX3 = (int) (dot3.getX() + dot3.getWidth() / 2) + padding;
				centerX4 = (int) (dot4.getX() + dot4.getWidth() / 2) + padding;
				
				divide1 = (int) (dot2.getX() - (dot2.getX() - dot1.getX()) / 2) + padding;
				divide2 = (int) (dot3.getX() - (dot3.getX() - dot2.getX()) / 2) + padding;
				divide3 = (int) (dot4.getX() - (dot4.getX() - dot3.getX()) / 2) + padding;
			}
		});
	}

	public void setPicSizeBack(PicSizeBack mPicSizeBack) {
		this.mPicSizeBack = mPicSizeBack;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// An x at or below 0, or exactly equal to divide3, matches no branch and leaves the
			// selection as it was. An x equal to divide1 or divide2 falls to the next step.
			int x = (int)event.getX();
			if(x > 0 && x < divide1){
				setSelectDot(SMALL);
			}else if(x > 0 && x < divide2){
				setSelectDot(MID);
			}else if(x > 0 && x < divide3){
				setSelectDot(BIG);
			}else if(x > divide3){
				setSelectDot(BEST);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			
			break;
		case MotionEvent.ACTION_UP:
			mSelectTouch = false;
			LogUtils.e("kkm", " mSelectTouch:" + mSelectTouch);
			int x1 = (int)event.getX();
			if(x1 > 0 && x1 < divide1){
				setSelectDot(SMALL);
			}else if(x1 > 0 && x1 < divide2){
				setSelectDot(MID);
			}else if(x1 > 0 && x1 < divide3){
				setSelectDot(BIG);
			}else if(x1 > divide3){
				setSelectDot(BEST);
			}
			break;
		default:
			break;
		}
		
		// Returns false in every case, so this view never claims the gesture as its own.
		return false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	public void setSelectDot(int level){
		// The same level returns early, so the callback fires only on a change. An unknown level
		// is stored but uses the SMALL label and center.
		if(mSelectLevel == level){
			return;
		}
		mSelectLevel = level;
		TextView textView = level1;
		int x = centerX1;
		switch (level) {
		case SMALL:
			textView = level1;
			x = centerX1;
			break;
		case MID:
			textView = level2;
			x = centerX2;
			break;
		case BIG:
			textView = level3;
			x = centerX3;
			break;
		case BEST:
			textView = level4;
			x = centerX4;
			break;
		default:
			break;
		}
		textView.setTextColor(0xFFFE5B44);
		if(mTvSelect != null){
			mTvSelect.setTextColor(Color.BLACK);
		}
		
		
		// The new label rises 20 pixels over 100 ms and the previous one drops back to 0. The
		// marker slides over 300 ms so that its middle lands on the dot center.
		ViewAnimationUtils.translationY(textView, 100, -20);
		ViewAnimationUtils.translationY(mTvSelect, 100, 0);
		mTvSelect = textView;
		ViewAnimationUtils.translationX(selectDot, 300, x - selectDot.getWidth()/2);
		
		if(mPicSizeBack != null){
			mPicSizeBack.picSizeLevelBack(level);
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			LogUtils.e("kkm", " mSelectTouch:" + true);
			mSelectTouch = true;
		}
		// Calls the superclass onTouchEvent on this container, not the override above, so touching
		// the marker only sets mSelectTouch and picks no step.
		return super.onTouchEvent(event);
	}
	public interface PicSizeBack{
		void picSizeLevelBack(int level);
	}
}
