/*
 * Shows a title that turns into an inline text editor when tapped and turns back into a title when
 * editing ends. A tap on the title hides it, selects all text in the edit box, focuses the box and
 * opens the soft keyboard. The IME Done action, or a direct softDown call, closes the keyboard and
 * shows the title again. It also copies any non-empty edit text into the title and passes the edit
 * text to the EditTitleFinish listener. Edit mode is tracked only by the title's visibility, and a
 * clear button is shown whenever the edit box holds text.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.utils.SoftKeyboardUtils;

/**
 * 可编辑的标题栏
 *
 */
public class TitleEditView extends LinearLayout implements View.OnClickListener {
	
	private TextView mTvTitle;
	private EditText mEtEdit;
	private View mBtnCancle;
	/**
	 * Starts as the img_emptyName string resource and is replaced by setTitle, which also shows it
	 * in the title and uses it as the edit box hint.
	 */
	private String mTranTitleStr = "";
	/**
	 * Fetched lazily from the context by showSoftKeyboard or hideSoftKeyboard, whichever runs
	 * first, and reused after that.
	 */
	private InputMethodManager mInputMethodManager;
	private Context mContext;
	private EditTitleFinish mEditTitleFinish;

	public TitleEditView(Context context) {
		this(context, null);
	}

	public TitleEditView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mTranTitleStr = context.getString(R.string.img_emptyName);
		initView();
	}

	private void initView() {
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
		// Inflated without a parent, so the layout root's XML layout params are ignored and
		// addView gives it this LinearLayout's default params.
		View mView = mLayoutInflater.inflate(R.layout.view_titleedit, null);
		addView(mView);
		// The lookups run on this view after addView, so they find children of the inflated
		// layout.
		mBtnCancle = findViewById(R.id.btn_titleedit_edit_cancle);
		mEtEdit = (EditText) findViewById(R.id.et_titleedit_edit);
		mTvTitle = (TextView) findViewById(R.id.tv_titleedit_title);
		// 清除button
		mBtnCancle.setOnClickListener(this);
		// 修改名字
		mTvTitle.setOnClickListener(this);

		// Keeps the clear button in step with the edit box: any text makes it VISIBLE and empty
		// text makes it GONE. For example, tapping the button sets the text to empty, which hides
		// the button again.
		mEtEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 输入框输入内容,取消按钮可用
				if (s.toString().length() > 0) {
					if (mBtnCancle.getVisibility() != View.VISIBLE) {
						mBtnCancle.setVisibility(View.VISIBLE);
					}
				} else {
					if (mBtnCancle.getVisibility() != View.GONE) {
						mBtnCancle.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mEtEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the Done action is consumed; returning false for other actions lets the
				// edit box handle them normally.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					softDown();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Ends editing by closing the keyboard, showing the title and copying the edit text into it
	 * unless that text is empty, so an emptied box leaves the old title showing. The listener
	 * still receives the raw edit text, which may be empty, and focus is dropped only after the
	 * listener has run.
	 */
	public void softDown() {
		hideSoftKeyboard();
		mTvTitle.setVisibility(View.VISIBLE);
		// 修改画面
		String mString = mEtEdit.getText().toString();
		if (!TextUtils.isEmpty(mString)) {
			mTvTitle.setText(mString);
		}
		if(mEditTitleFinish!=null) {
			mEditTitleFinish.editFinish(mEtEdit.getText().toString());
		}
		mEtEdit.clearFocus();
	}

	/**
	 * 获得输入框中的内容
	 * @return
     */
	public String getText() {
		return mEtEdit.getText().toString();
	}

	/**
	 * 显示时的标题
	 *
	 * @param title 编辑用的标题
	 */
	public void setTitle(String title) {
		mTranTitleStr = title;
		mTvTitle.setText(mTranTitleStr);
		mEtEdit.setHint(mTranTitleStr);
	}

	/**
	 * 设置更改标题完成时的监听
	 * @param mEditTitleFinish
     */
	public void setEditTitleFinish(EditTitleFinish mEditTitleFinish) {
		this.mEditTitleFinish = mEditTitleFinish;
	}

	/**
	 * Leaves edit mode without changing the title text and without calling the listener, unlike
	 * softDown.
	 */
	public void reset() {
		hideSoftKeyboard();
		mTvTitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnCancle) {
			// 清空edit内容
			mEtEdit.setText("");
		} else if (v == mTvTitle) {
			// Entering edit mode selects all text before requesting focus, so the whole existing
			// text is highlighted when the keyboard opens.
			if (mTvTitle.getVisibility() != View.GONE) {
				mTvTitle.setVisibility(View.GONE);
				mEtEdit.selectAll();
				mEtEdit.requestFocus();
				showSoftKeyboard();
			} else {
				mTvTitle.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Edit mode means the title is GONE, which onClick sets and softDown and reset undo.
	 */
	public boolean isEditMode() {
		return mTvTitle.getVisibility() == GONE;
	}

	public void showSoftKeyboard() {
		if (mInputMethodManager == null) {
			mInputMethodManager = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		SoftKeyboardUtils.showSoftKeyboard(mInputMethodManager);
	}

	public void hideSoftKeyboard() {
		if (mInputMethodManager == null) {
			mInputMethodManager = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		SoftKeyboardUtils.hideSoftKeyboard(mInputMethodManager, mEtEdit);
	}

	/**
	 * 更改标题完成的监听
	 */
	public interface EditTitleFinish {
		public void editFinish(String editTitle);
	}
}
