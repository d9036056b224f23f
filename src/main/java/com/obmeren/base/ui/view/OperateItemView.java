/*
 * A compound item that shows an icon over a title, styled from XML attributes, that can switch
 * between two sets of title, color and icon. The constructor inflates the children before reading
 * attributes, so initAttr always finds the child views in place. Clicks on the inner container are
 * passed on to the listener kept in mOnClickListener, with this view as the source. showLoading
 * and loadFinish swap the icon for a spinning image and back, sharing one animator. On detach the
 * children and listener are stashed and the fields cleared; attaching again rebuilds the
 * references from that stash.
 */
package com.obmeren.base.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.utils.ViewNullUtils;

public class OperateItemView extends RelativeLayout{

	private LayoutInflater mLayoutInflater;
	private View mView;
	private LinearLayout mContainerLayout;
	private GKImageView mIvLoading;
	private GKImageView mIvLogo;
	private TextView mTvTitle;
	private Context mContext;
	private AttributeSet mAttrs;
	private OnClickListener mOnClickListener;
	private ObjectAnimator mAnimator;
	/**
	 * Which of the two title, color and icon sets is shown; only setAnotherState changes it.
	 */
	private boolean isAnotherState = false;
	private String mTitle;
	/**
	 * -1 means no icon resource was given, and then switching state leaves the current icon as it
	 * is.
	 */
	private int mLogoRes = -1;
	/**
	 * Falls back to mTitle when the attribute is empty, so switching state never blanks the title.
	 */
	private String mTitleState;
	private int mLogoStateRes = -1;
	private int titleColor;
	private int titleColorState;
	private boolean mTouchAble = true;;
	// What a detach takes out, kept so that attaching again puts it back.
	private View mDetachedView;
	private OnClickListener mDetachedListener;
	public OperateItemView(Context context) {
		this(context, null);
	}

	public OperateItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	//是否可触摸
	public void setTouchAble(boolean touchAble){
		if(!touchAble){
			ColorStateList mColorStateList = ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.lineGrayColor));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mIvLogo.setImageTintList(mColorStateList);
			}
			mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.lineGrayColor));
		}else{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mIvLogo.setImageTintList(null);
			}
			mTvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.textBlackColor));
		}
		mTouchAble = touchAble;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false stops every touch before it reaches this view or the container, so a
		// disabled item shows no press state and fires no listener.
		if(!mTouchAble){
			return false;
		}
		return super.dispatchTouchEvent(ev);
	}

	public OperateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mAttrs = attrs;
		// initView must run first, because initAttr writes straight into the child views it looks
		// up.
		initView();
		initAttr();
	}

	private void initAttr() {
		// Every attribute read below has a default, so a view built in code with null attrs still
		// gets a visible title and icon and black text.
		TypedArray array = mContext.obtainStyledAttributes(mAttrs,R.styleable.OperateItemView);

		boolean hasTitle = array.getBoolean(R.styleable.OperateItemView_hasTitle, true);
		if(hasTitle){
			mTvTitle.setVisibility(View.VISIBLE);
		}else{
			mTvTitle.setVisibility(View.GONE);
		}

		boolean hasLogo = array.getBoolean(R.styleable.OperateItemView_hasLogo, true);
		if(hasLogo){
			mIvLogo.setVisibility(View.VISIBLE);
		}else{
			mIvLogo.setVisibility(View.GONE);
		}

		mTitle = array.getString(R.styleable.OperateItemView_title);
		mTvTitle.setText(mTitle);
		mTitleState = array.getString(R.styleable.OperateItemView_title_state);
		if(TextUtils.isEmpty(mTitleState)){
			mTitleState = mTitle;
		}
		int bgColor = array.getColor(R.styleable.OperateItemView_bgColor, -1);
		if(bgColor != -1){
			mContainerLayout.setBackgroundColor(bgColor);
		}
		Drawable bgDrawable = array.getDrawable(R.styleable.OperateItemView_bgDrawable);
		if(bgDrawable != null){
			mContainerLayout.setBackground(bgDrawable);
		}
		// The outer view always gets the click background. Background colors and drawables from
		// the attributes go on the inner container instead.
		setBackgroundResource(R.drawable.click_bg_titlecolor);
		mLogoRes = array.getResourceId(R.styleable.OperateItemView_logo, -1);
		if(mLogoRes != -1){
			mIvLogo.setImageResource(mLogoRes);
		}
		mLogoStateRes = array.getResourceId(R.styleable.OperateItemView_logo_state, -1);
		// With neither size set, both are -1, which is the value of MATCH_PARENT, so the icon
		// takes that size. A 0 in either one switches the icon to wrap content. Sizes arrive in
		// pixels; for example, logoWidth 24dp at density 2 gives 48.
		float logoWidth = array.getDimension(R.styleable.OperateItemView_logoWidth, -1);
		float logoHeight = array.getDimension(R.styleable.OperateItemView_logoHeight, -1);

		LayoutParams params = (LayoutParams) mIvLogo.getLayoutParams();
		if(params ==null)
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.width = (int) logoWidth;
		params.height = (int) logoHeight;
		if(logoWidth == 0 || logoHeight == 0){
			LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			mIvLogo.setLayoutParams(params1);
		}else{
			mIvLogo.setLayoutParams(params);
		}
		String title = array.getString(R.styleable.OperateItemView_title);

		mTvTitle.setText(title);
		// Read as a plain integer and passed to setTextSize(float), which treats it as sp; -1
		// keeps the size from the layout.
		float size = array.getInteger(R.styleable.OperateItemView_titleSize, -1);

		if(size != -1){
			mTvTitle.setTextSize(size);
		}
		titleColor = array.getColor(R.styleable.OperateItemView_titleColor, Color.BLACK);
		// Both colors default to black, so a view that sets only titleColor shows black text in
		// the other state.
		titleColorState = array.getColor(R.styleable.OperateItemView_titleColor_state, Color.BLACK);
		mTvTitle.setTextColor(titleColor);
		float padding = array.getDimension(R.styleable.OperateItemView_drawablePad,0);
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)mTvTitle.getLayoutParams();
		// Without drawablePad the gap between icon and title is 3 pixels. A set value is used in
		// pixels, so 8dp at density 2 gives 16.
		titleParams.topMargin = (int)(padding==0?3:padding);
		mTvTitle.setLayoutParams(titleParams);
		array.recycle();
	}
	public boolean isAnotherState() {
		return isAnotherState;
	}
	/**
	 * Each call reapplies the chosen set's color, text and icon, so passing the current value
	 * still refreshes the views. The null checks cover calls made after a detach has cleared the
	 * fields.
	 */
	public void setAnotherState(boolean isAnotherState) {
		this.isAnotherState = isAnotherState;
		if(this.isAnotherState){
			if(mTvTitle != null){
				mTvTitle.setTextColor(titleColorState);
				mTvTitle.setText(mTitleState);
			}
			if(mIvLogo != null && mLogoStateRes != -1){
				mIvLogo.setImageResource(mLogoStateRes);
			}
		}else{
			if(mTvTitle != null){
				mTvTitle.setTextColor(titleColor);
				mTvTitle.setText(mTitle);
			}
			if(mIvLogo != null && mLogoRes != -1){
				mIvLogo.setImageResource(mLogoRes);
			}
		}
	}
	private void initView() {
		mLayoutInflater = LayoutInflater.from(mContext);
		// Inflated with attachToRoot false and then added by hand, so the layout's root keeps its
		// own layout params.
		mView = mLayoutInflater.inflate(R.layout.view_operateitem, this, false);
		addView(mView);
		setClickable(true);
		mContainerLayout = (LinearLayout) mView.findViewById(R.id.layout_operateitemview);
		mContainerLayout.setClickable(true);
		mContainerLayout.setFocusable(true);
		mIvLoading = (GKImageView) mView.findViewById(R.id.iv_operateitemview_loading);
		mIvLogo = (GKImageView) mView.findViewById(R.id.iv_operateitemview_logo);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_operateitemview_title);
		// The container is clickable and takes the clicks, so this listener reports them with the
		// outer view as the source. It reads mOnClickListener at click time, so a later
		// setOnClickListener call takes effect without rewiring.
		mContainerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnClickListener != null){
					mOnClickListener.onClick(OperateItemView.this);
				}
			}
		});
	}

	public void showLoading(){
		// Looks the views up again from mView when a field is null; if a detach has cleared mView,
		// the method does nothing.
		if(mView != null && (mIvLogo == null || mIvLoading == null)){
			if(mIvLogo ==  null)
				mIvLogo = (GKImageView) mView.findViewById(R.id.iv_operateitemview_logo);
			if(mIvLoading == null)
				mIvLoading = (GKImageView) mView.findViewById(R.id.iv_operateitemview_loading);
		}
		if(mIvLoading != null && mIvLogo != null){
			mIvLoading.setVisibility(View.VISIBLE);
			mIvLogo.setVisibility(View.GONE);
			// Built once and reused: a full 0 to 360 turn every 1300 ms, repeating without end at
			// constant speed. A detach drops it, and the next call builds a new one.
			if(mAnimator == null){
				mAnimator = ViewAnimationUtils.rotation(mIvLoading, 1300, 0,360);
				mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
				mAnimator.setRepeatMode(ObjectAnimator.RESTART);
				mAnimator.setInterpolator(new LinearInterpolator());
			}
			mAnimator.start();
		}
	}
	public void loadFinish(){
		if(mView != null && (mIvLogo == null || mIvLoading == null)){
			if(mIvLogo ==  null)
				mIvLogo = (GKImageView) mView.findViewById(R.id.iv_operateitemview_logo);
			if(mIvLoading == null)
				mIvLoading = (GKImageView) mView.findViewById(R.id.iv_operateitemview_loading);
		}
		if(mIvLoading != null && mIvLogo != null){
			mIvLoading.setVisibility(View.GONE);
			mIvLogo.setVisibility(View.VISIBLE);
			if(mAnimator != null){
				// end() is what stops the endless repeat started in showLoading.
				mAnimator.end();
			}
		}
	}
	public LinearLayout getContainerLayout() {
		return mContainerLayout;
	}

	public GKImageView getIvLogo() {
		return mIvLogo;
	}

	public TextView getTvTitle() {
		return mTvTitle;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Kept in two places: the superclass listener covers clicks on the outer view, and the
		// copy feeds the container's forwarding listener.
		super.setOnClickListener(l);
		this.mOnClickListener = l;
	}

	/**
	 * Attached again after a detach: the children it took out are put back, found and wired again,
	 * and the click listener the caller had set takes clicks again.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a view that has been detached has a stash while mView is null, so the first attach,
		// where initView already ran, skips this block.
		if(mView == null && mDetachedView != null){
			mView = mDetachedView;
			addView(mView);
			setClickable(true);
			mContainerLayout = (LinearLayout) mView.findViewById(R.id.layout_operateitemview);
			mContainerLayout.setClickable(true);
			mContainerLayout.setFocusable(true);
			mIvLogo = (GKImageView) mView.findViewById(R.id.iv_operateitemview_logo);
			mTvTitle = (TextView) mView.findViewById(R.id.tv_operateitemview_title);
			mContainerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnClickListener != null){
						mOnClickListener.onClick(OperateItemView.this);
					}
				}
			});
			// Goes through the override so the stashed listener lands both in the superclass and
			// in mOnClickListener.
			setOnClickListener(mDetachedListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The stash has to be taken before the fields are cleared below, because
		// onAttachedToWindow rebuilds from it.
		mDetachedView = mView;
		mDetachedListener = mOnClickListener;
		ViewNullUtils.nullView(this);
		ViewNullUtils.nullView(mView);
		ViewNullUtils.nullView(mContainerLayout);
		ViewNullUtils.nullView(mIvLoading);
		ViewNullUtils.nullView(mIvLogo);
		ViewNullUtils.nullView(mTvTitle);
		// Clears both listener slots, so the view stops holding the caller's listener while
		// detached; the stash keeps it for the next attach.
		setOnClickListener(null);
		setClickable(false);
		this.removeAllViews();
		mLayoutInflater = null;
		mContext = null;
		mAttrs = null;
		mView = null;
		if(mContainerLayout != null){
			mContainerLayout.setFocusable(false);
			mContainerLayout.setClickable(false);
			mContainerLayout = null;
		}
		mIvLogo = null;
		mTvTitle = null;
		mOnClickListener = null;
		// Cancelled and stripped of listeners so that a running spin stops acting on the detached
		// image.
		if(mAnimator != null){
			mAnimator.cancel();
			mAnimator.end();
			mAnimator.removeAllListeners();
			mAnimator = null;
		}
		super.onDetachedFromWindow();
	}
}
