/*
 * Dialog showing a title, a message and OK and Cancel buttons, with optional button labels that
 * replace the layout's text only when non-empty. Each button passes the dialog to the BtnClickBack
 * callback, which then decides whether to dismiss it. Without a callback either button just
 * dismisses.
 */
package com.obmeren.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obmeren.base.R;

public class SelectTitleDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView mTvTitle,mTvContent;
	private TextView mTvOk,mTvCancle;

	private String mTitle;
	private String mContent;
	private String mOkText;
	private String mCancleText;
	private BtnClickBack mBtnClickBack;
	/**
	 * Leaves the button labels null, so the layout's own texts are shown.
	 */
	public SelectTitleDialog(Context context, String title,String content,BtnClickBack btnClickBack) {
		super(context, R.style.dialog_normal);
		this.mContext = context;
		this.mTitle=title;
		this.mContent=content;
		this.mBtnClickBack = btnClickBack;
	}

	public SelectTitleDialog(Context context, String title, String content, String okText, String cancleText, BtnClickBack btnClickBack) {
		super(context, R.style.dialog_normal);
		this.mContext = context;
		this.mTitle=title;
		this.mContent=content;
		this.mBtnClickBack = btnClickBack;
		this.mOkText=okText;
		this.mCancleText=cancleText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Looks up the platform title divider by name and makes it transparent; the null check
		// covers a missing divider.
		int dividerId = this.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);  
		View divider = findViewById(dividerId);  
		if (divider != null)  
		    divider.setBackgroundColor(Color.TRANSPARENT);  
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_title_layout, null);
		setContentView(contentView);

		// The back key cancels the dialog without calling the callback.
		setCancelable(true);
		mTvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		mTvTitle.setText(mTitle);		
		mTvContent = (TextView) contentView.findViewById(R.id.tv_dialog_content);
		mTvContent.setText(mContent);
		mTvOk = (TextView) contentView.findViewById(R.id.tv_dialog_ok);
		mTvOk.setOnClickListener(this);
		if(!TextUtils.isEmpty(mOkText)) {
			mTvOk.setText(mOkText);
		}
		mTvCancle = (TextView) contentView.findViewById(R.id.tv_dialog_cancle);
		mTvCancle.setOnClickListener(this);
		if(!TextUtils.isEmpty(mCancleText)) {
			mTvCancle.setText(mCancleText);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// When a callback is set, the dialog stays open until the callback dismisses it.
		if(id == R.id.tv_dialog_ok) {
			if(mBtnClickBack!=null) {
				mBtnClickBack.ok(this);
			}else{
				dismiss();
			}
		}else if(id == R.id.tv_dialog_cancle){
			if(mBtnClickBack!=null) {
				mBtnClickBack.cancle(this);
			}else{
				dismiss();
			}
		}
	}

	public interface BtnClickBack{
		void ok(SelectTitleDialog dialog);
		void cancle(SelectTitleDialog dialog);
	}


}
