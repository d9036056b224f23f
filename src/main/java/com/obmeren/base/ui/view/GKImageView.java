/*
 * An AppCompatImageView whose only change is in onDraw, which swallows exceptions thrown while
 * drawing.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GKImageView extends AppCompatImageView{

	public GKImageView(Context context) {
		super(context);
	}
	
	public GKImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public GKImageView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
	}
	
	// 绘制异常时静默忽略
	@Override
	protected void onDraw(Canvas canvas) {
		// Only Exception subclasses are caught; Errors such as OutOfMemoryError still propagate.
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
		}
	}
	
}
