/*
 * Wraps one inflated folder item layout and shows the bound entity's title. Taps and long presses
 * on the inner layout are forwarded, with that entity, to listeners fixed at construction. setData
 * rebinds the item to another entity.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;

public class FloderItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
	
	public interface FloderClickListener{
		void floderClick(View v, FloderDaoEntity data);
	}
	
	public interface FloderLongClickListener{
		void floderEditClick(View v, FloderDaoEntity data);
	}

	private View mView;
	private View mMainLayout;
	private TextView mTvTitle;
	
	private FloderDaoEntity mFloderDaoEntity;
	
	private FloderClickListener mFloderClickListener;
	private FloderLongClickListener mFloderLongClickListener;
	
	private Context mContext;

	/**
	 * init must run before setData, since setData writes to the title view found in init. Either
	 * listener may be null; that gesture then does nothing.
	 */
	public FloderItemView(Context context, FloderDaoEntity data, FloderClickListener floderClickListener, FloderLongClickListener floderLongClickListener) {
		super(context);
		mContext = context;
		mFloderClickListener = floderClickListener;
		mFloderLongClickListener = floderLongClickListener;
		init();
		setData(data);
	}
	
	private void init() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.item_dry_floder, null);
		addView(mView);
		
		mMainLayout = mView.findViewById(R.id.layout_item_dry_floder);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_item_dry_floder_title);
		
		mMainLayout.setOnClickListener(this);
		mMainLayout.setOnLongClickListener(this);
	}
	
	public void setData(FloderDaoEntity data){
		mFloderDaoEntity = data;
		mTvTitle.setText(mFloderDaoEntity.getTitle());
	}
	
	@Override
	public void onClick(View v) {
		if (v == mMainLayout){
			if (mFloderClickListener != null){
				mFloderClickListener.floderClick(mMainLayout, mFloderDaoEntity);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v == mMainLayout){
			if (mFloderLongClickListener != null){
				mFloderLongClickListener.floderEditClick(mMainLayout, mFloderDaoEntity);
			}
		}
		return true;
	}
}
