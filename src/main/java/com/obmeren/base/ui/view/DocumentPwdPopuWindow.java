/*
 * Shows a full-screen popup that asks for a four-digit folder password or a fingerprint, depending
 * on the mode, and reports results through ResultBack.pwdBack. Callers pick a flow with setMode,
 * which resets the step, clears the input and swaps between the fingerprint and keypad panels.
 * They set the expected password with setCheckPwd and then call showAtLocation(view, index). Typed
 * digits go through the TextWatcher methods: onTextChanged fills the dot indicators, and
 * afterTextChanged checks four-digit entries and advances the step. Fingerprint modes start
 * listening through the helper when shown. One Handler delays keyboard display and the reset of
 * the fingerprint hint after a failure.
 */
package com.obmeren.base.ui.view;

import android.animation.Animator;
import android.app.Activity;
import android.app.Service;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.obmeren.base.R;
import com.obmeren.base.helper.Fingerprint.FingerPrintUiHelper;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewAnimationUtils;
import com.obmeren.base.utils.ViewNullUtils;

public class DocumentPwdPopuWindow extends PopupWindow implements OnClickListener, TextWatcher {
	public static final String TAG = "DocumentPwdPopuWindow";
	private LinearLayout mLayoutOperate;
	private View mBtnCancle;
	private TextView mTvTitle;
	/**
	 * Tapping this mask area dismisses the popup, the same as the cancel button.
	 */
	private View mMaks;
	
	private View mLayoutFinger;
	private TextView mTvFingerTips;
	private ImageView mIvFingerIcon;
	
	private View mLayoutText;
	private EditText mEtInput;
	private View mInputContainer;
	/**
	 * Four indicator views, one per digit; they are filled in left to right as digits are typed.
	 */
	private View mVInput1;
	private View mVInput2;
	private View mVInput3;
	private View mVInput4;
	
	/**
	 * Failure text whose trailing part is tappable and switches to keypad entry; built only on the
	 * first failed attempt in MODE_FINGERPRINT and reused afterwards.
	 */
	private SpannableString mSpanErr;
	
	public static final int MODE_CREATE = 1000;// 设置文件夹密码
	public static final int MODE_CLEAR = 1001;// 取消文件夹密码
	public static final int MODE_CHANGE = 1002;// 更改文件夹密码
	public static final int MODE_OPEN = 1003;// 打开文件夹
	
	/**
	 * Both fingerprint modes use the fingerprint panel, but they differ on failure text and on
	 * lockout: MODE_FINGERPRINT_SET dismisses, while MODE_FINGERPRINT falls back to MODE_OPEN.
	 */
	public static final int MODE_FINGERPRINT = 1004;// 打开文件夹
	public static final int MODE_FINGERPRINT_SET = 1005;// 验证指纹
	
	/**
	 * Handler message codes, compared only against msg.what.
	 */
	public static final int HANDLER_FINGER_ERR_2_NONE = 1006;
	public static final int HANDLER_SHOW_SOFT_INPUT = 1007;
	
	private int mode;// 弹框模式
	private String title;// 弹框标题
	
	private ResultBack mResultBack;// 响应回调
	
	/**
	 * Expected password; in MODE_CREATE step 0 and MODE_CHANGE step 1 it is replaced by the entry
	 * just typed, so the next entry is checked against it.
	 */
	private String pwd;// 当前密码
	
	/**
	 * Position in multi-entry flows: create goes 0 then 1, change goes 0 (old), 1 (new) and 2
	 * (confirm); setMode, dismiss and each completed flow reset it to 0.
	 */
	private int step = 0; // 步骤
	
	/**
	 * Caller-supplied position passed back unchanged in every pwdBack call.
	 */
	private int mIndex;
	
	private InputMethodManager mInputMethodManager;// 输入法管理类
	
	private FingerPrintUiHelper mFingerPrintUiHelper;
	
	private Vibrator mVibrator;// 震动
	
	public boolean isSupport(){
		return mFingerPrintUiHelper.isSupport();
	}
	
	/**
	 * Fills the parent and is focusable so the EditText can receive typing. It registers itself as
	 * click listener for cancel and mask and as TextWatcher for the input. mActivity is assigned
	 * first because the helper is built from it.
	 */
	public DocumentPwdPopuWindow(Activity context) {
		super();
		mActivity = context;
		mVibrator = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
		View view = View.inflate(context, R.layout.popu_documentpwd, null);
		// 加载父类的布局
		setContentView(view);
		/* 设置弹出窗口特征 */
		// 设置视图
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);// 支持点击
		this.setAnimationStyle(R.style.anim_popu_copyormove);// 添加动画
		
		mLayoutOperate = (LinearLayout) view.findViewById(R.id.layout_popu_documentpwd_operate);
		mBtnCancle = view.findViewById(R.id.layout_popu_documentpwd_cancle);
		mTvTitle = (TextView) view.findViewById(R.id.layout_popu_documentpwd_title);
		mMaks = view.findViewById(R.id.layout_popu_documentpwd_mask);
		
		mLayoutFinger = view.findViewById(R.id.layout_popu_documentpwd_fingerprint);
		mTvFingerTips = (TextView) view.findViewById(R.id.tv_popu_documentpwd_fingertips);
		mIvFingerIcon = (ImageView) view.findViewById(R.id.iv_popu_documentpwd_fingertips);
		// Without LinkMovementMethod the clickable span in mSpanErr would not receive taps.
		mTvFingerTips.setMovementMethod(LinkMovementMethod.getInstance());

		mBtnCancle.setOnClickListener(this);
		mMaks.setOnClickListener(this);
		
		mLayoutText = view.findViewById(R.id.layout_popu_documentpwd_text);
		mEtInput = (EditText) view.findViewById(R.id.layout_popu_documentpwd_input);
		mEtInput.addTextChangedListener(this);
		mInputContainer = view.findViewById(R.id.layout_popu_documentpwd_input_container);
		mVInput1 = view.findViewById(R.id.v_input1);
		mVInput2 = view.findViewById(R.id.v_input2);
		mVInput3 = view.findViewById(R.id.v_input3);
		mVInput4 = view.findViewById(R.id.v_input4);
		
		mFingerPrintUiHelper = new FingerPrintUiHelper(mActivity);
	}
	
	private void setFingerUI(int titleId, int iconId){
		if (mTvFingerTips != null){
			mTvFingerTips.setText(titleId);
		}
		if (mIvFingerIcon != null){
			mIvFingerIcon.setImageResource(iconId);
		}
	}
	
	/**
	 * Call setMode first, since mode picks the branch: fingerprint modes start listening, and the
	 * others request the keyboard 50 ms later, after the popup below has been shown.
	 */
	public void showAtLocation(View view, int index){
		mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mIndex = index;
		mEtInput.setFocusable(true);
		mEtInput.setFocusableInTouchMode(true);
		mEtInput.requestFocus();
		if (mode == MODE_FINGERPRINT || mode == MODE_FINGERPRINT_SET){
			startFinger();
		}else {
			if (mInputMethodManager == null){
				mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Service.INPUT_METHOD_SERVICE);
			}
			mHandler.sendEmptyMessageDelayed(HANDLER_SHOW_SOFT_INPUT, 50);
		}
		if (mActivity != null && !mActivity.isFinishing()) {
			// Goes to the overridden four-argument showAtLocation, which also animates the operate
			// panel.
			showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
		}
	}
	
	/**
	 * Returns early while already listening, so a repeated show does not register a second
	 * callback; with no enrolled fingerprints it only shows the not-enrolled hint.
	 */
	private void startFinger() {
		if (mFingerPrintUiHelper.isListenering()) {
			return;
		}
		LogUtils.e("mFingerPrintUiHelper", "mFingerPrintUiHelper  has : " + mFingerPrintUiHelper.hasEnrolledFingerprints());
		if (mFingerPrintUiHelper.hasEnrolledFingerprints()) {
			
			setFingerUI(R.string.fingerprint_recognition_startsuccess, R.mipmap.ic_finger_none);
			mFingerPrintUiHelper.startFingerPrintListen(new FingerprintManagerCompat.AuthenticationCallback() {
				@Override
				public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
					setFingerUI(R.string.fingerprint_recognition_authenticateSuccess, R.mipmap.ic_finger_success);
					// Delivered 500 ms later so the success icon is seen first; fingerprint
					// callbacks always pass null as the password.
					mHandler.postDelayed(new Runnable() {
						public void run() {
							if (mResultBack != null) {
								mResultBack.pwdBack(DocumentPwdPopuWindow.this, mIndex, mode, true, null);
							}
						}
					}, 500);
				}

				@Override
				public void onAuthenticationFailed() {
					mIvFingerIcon.setImageResource(R.mipmap.ic_finger_fail);
					if (mode == MODE_FINGERPRINT_SET){
						mTvFingerTips.setText(R.string.fingerprint_recognition_authenticateFail);
					}else {
						if (mSpanErr == null){
							mSpanErr = getClickableSpan(mActivity.getString(R.string.fingerprint_recognition_authenticateFail) + "," , mActivity.getString(R.string.fingerprint_recognition_toNumber));
						}
						mTvFingerTips.setText(mSpanErr);
					}
					// Each failed attempt reports success=false but listening goes on; 800 ms
					// later the handler restores the retry hint and neutral icon.
					if (mResultBack != null) {
						mResultBack.pwdBack(DocumentPwdPopuWindow.this, mIndex, mode, false, null);
					}
					if (mVibrator != null) {
						mVibrator.vibrate(100);
					}
					mHandler.sendEmptyMessageDelayed(HANDLER_FINGER_ERR_2_NONE, 800);
				}

				@Override
				public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
					ToastUtils.showNormal(helpString.toString());
				}

				@Override
				public void onAuthenticationError(int errMsgId, CharSequence errString) {
					LogUtils.e("kkmin", "onAuthenticateError  -------  errMsgId ： " + errMsgId + "   errString : " + errString);
					mIvFingerIcon.setImageResource(R.mipmap.ic_finger_fail);
					mTvFingerTips.setText(errString);
					// Cancellation errors only update the hint; any other error is also shown as a
					// toast.
					if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
						ToastUtils.showNormal(errString.toString());
					}
					if (mResultBack != null) {
						mResultBack.pwdBack(DocumentPwdPopuWindow.this, mIndex, mode, false, null);
					}
					// Only lockout changes the flow: SET mode dismisses after 500 ms, and
					// FINGERPRINT mode switches to keypad entry; other modes just keep the error
					// shown.
					if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
						if (mode == MODE_FINGERPRINT_SET){
							ToastUtils.showNormal(mActivity.getString(R.string.fingerErrorTooManyTimes));
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									dismiss();
								}
							}, 500);
						}else if (mode == MODE_FINGERPRINT){
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									setMode(MODE_OPEN);
								}
							}, 500);
						}
					}
				}
			});
			
		} else {
			setFingerUI(R.string.fingerprint_recognition_not_enrolled, R.mipmap.ic_finger_fail);
		}
	}
	
	// 根据mode判断UI切换
	private void tranModeUI() {
		if (mode == MODE_FINGERPRINT || mode == MODE_FINGERPRINT_SET){
			mLayoutFinger.setVisibility(View.VISIBLE);
			mLayoutText.setVisibility(View.GONE);
		} else {
			mLayoutFinger.setVisibility(View.GONE);
			mLayoutText.setVisibility(View.VISIBLE);
		}
	}
	
	public void setCheckPwd(String pwd) {
		this.pwd = pwd;
	}
	
	/**
	 * 设置模式
	 * @param mode 具体类型
	 * 		<br>{@link #MODE_CLEAR}
	 * 		<br>{@link #MODE_CHANGE}
	 * 		<br>{@link #MODE_CREATE}
	 * 		<br>{@link #MODE_OPEN}
	 * 		<br>{@link #MODE_FINGERPRINT}
	 * 		<br>{@link #MODE_FINGERPRINT_SET}
	 */
	public DocumentPwdPopuWindow setMode(int mode) {
		// Stops any running listener so that leaving a fingerprint mode leaves none active.
		// Clearing the text runs the TextWatcher, which empties the dots. An unknown mode keeps
		// the current title, and the keypad panel is shown. Returns this for chaining.
		if (mFingerPrintUiHelper != null && mFingerPrintUiHelper.isListenering()){
			mFingerPrintUiHelper.stopsFingerPrintListen();
		}
		this.mode = mode;
		step = 0;
		mEtInput.setText("");
		switch (mode) {
		case MODE_CHANGE:
			setTitle("请输入旧密码");
			break;
		case MODE_CLEAR:
			setTitle("请输入密码");
			break;
		case MODE_OPEN:
			setTitle("请输入密码");
			break;
		case MODE_CREATE:
			setTitle("设置密码");
			break;
		case MODE_FINGERPRINT:
		case MODE_FINGERPRINT_SET:
			setTitle("请验证指纹密码");
			break;
		}
		// 换UI
		tranModeUI();
		return this;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (mActivity != null && !mActivity.isFinishing()) {
			super.showAtLocation(parent, gravity, x, y);
			ViewAnimationUtils.translationY(mLayoutOperate, 200, 100, 0);
		}
	}

	@Override
	public void dismiss() {
		if (mFingerPrintUiHelper != null && mFingerPrintUiHelper.isListenering()){
			mFingerPrintUiHelper.stopsFingerPrintListen();
		}
		step = 0;
		if (mInputMethodManager == null && mActivity != null){
			mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Service.INPUT_METHOD_SERVICE);
		}
		if (mInputMethodManager != null){
			SoftKeyboardUtils.hideSoftKeyboard(mInputMethodManager, mEtInput);
		}
		if (mActivity != null && !mActivity.isFinishing()) {
			ViewAnimationUtils.translationY(mLayoutOperate, 200, 0, 100);
			super.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_popu_documentpwd_cancle
				|| id == R.id.layout_popu_documentpwd_mask) {//点击空白处
			dismiss();
		}
	}
	
	private void setTitle(String data) {
		if (mTvTitle != null) {
			mTvTitle.setText(data);
		}
	}

	/**
	 * Slides the title out, swaps the text only when that animation ends, then slides it back in
	 * from the other side.
	 */
	private void setTitleWithAnim(final String title) {
		if (mTvTitle != null) {
			float[] params = new float[]{0, -300};
			
			ViewAnimationUtils.translationX(mTvTitle, 100, new ViewAnimationUtils.SimpleAnimatorListener(){
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					mTvTitle.setText(title);
					ViewAnimationUtils.translationX(mTvTitle, 100, 300, 0);
				}
			}, params);
		}
	}

	/**
	 * The pwd argument carries the accepted four-digit entry on keypad success, and null for
	 * fingerprint results; keypad mismatches never call back.
	 */
	public interface ResultBack {
		/**
		 * @param index 索引位置
		 * @param mode 处理模式
		 * @param success 是否成功
		 * @param pwd 创建 -> 结果密码  其他 -> 当前密码
		 */
		void pwdBack(DocumentPwdPopuWindow pw, int index, int mode, boolean success, String pwd);
	}

	public void setResultBackListener(ResultBack listener) {
		this.mResultBack = listener;
	}

	private Activity mActivity;
	/**
	 * Built at construction with the no-argument Handler, so it runs on that thread's Looper; the
	 * fingerprint callbacks also post their delayed runnables through it.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == HANDLER_FINGER_ERR_2_NONE){
				// Skips the hint reset once onDestroy has cleared mActivity.
				if (mActivity != null){
					setFingerUI(R.string.fingerprint_recognition_errAgain, R.mipmap.ic_finger_none);
				}
			}else if (msg.what == HANDLER_SHOW_SOFT_INPUT){
				// Uses the manager fetched in showAtLocation before this message was sent.
				SoftKeyboardUtils.showSoftKeyboard(mInputMethodManager);
			}
		}
	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The cases fall through on purpose: length 3 enters at case 3 and fills dots 3, 2 and 1.
		// Length 0 or above 4 matches no case, so all dots stay empty after clear().
		clear();
		// 按已输入位数依次点亮
		switch (s.length()) {
		case 4:
			mVInput4.setBackgroundResource(R.drawable.shape_pwd_corner);
		case 3:
			mVInput3.setBackgroundResource(R.drawable.shape_pwd_corner);
		case 2:
			mVInput2.setBackgroundResource(R.drawable.shape_pwd_corner);
		case 1:
			mVInput1.setBackgroundResource(R.drawable.shape_pwd_corner);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Acts only on exactly four characters; shorter input just waits for more digits.
		String text = mEtInput.getText().toString();
		if (!TextUtils.isEmpty(text) && text.length() == 4) {
			// && binds tighter than ||, so pwd is replaced in CHANGE step 1 or CREATE step 0, and
			// the match below always succeeds in those steps.
			if (mode == MODE_CHANGE && step == 1 || mode == MODE_CREATE && step == 0) {
				pwd = text;
			}
			// Create trace: 1234 at step 0 becomes pwd and moves to step 1; 1234 again completes
			// with 1234; 1243 instead shakes and stays at step 1. Change step 0 compares against
			// the value from setCheckPwd.
			if (text.equals(pwd)) {
				if (mode == MODE_CLEAR || mode == MODE_OPEN) {
					if (mResultBack != null) {
						mResultBack.pwdBack(this, mIndex, mode, true, text);
					}
				} else if (mode == MODE_CREATE) {
					if (step == 0) {
						setTitleWithAnim("确认密码");
						step = 1;
						// setText("") calls this watcher again with empty text, which does nothing
						// here.
						mEtInput.setText("");
					} else if (step == 1) {
						step = 0;
						if (mResultBack != null) {
							mResultBack.pwdBack(this, mIndex, mode, true, text);
						}
					}
				} else if (mode == MODE_CHANGE) {
					if (step == 0) {
						setTitleWithAnim("请输入密码");
						step = 1;
						mEtInput.setText("");
					} else if (step == 1) {
						setTitleWithAnim("请确认密码");
						step = 2;
						mEtInput.setText("");
					} else if (step == 2) {
						step = 0;
						if (mResultBack != null) {
							mResultBack.pwdBack(this, mIndex, mode, true, text);
						}
					}
				}
			} else {
				// On mismatch the input is cleared, the digit row shakes and the device vibrates;
				// step is unchanged, so the same entry can be retried.
				mEtInput.setText("");
				ViewAnimationUtils.translationX(mInputContainer, 300, new float[]{0, -30, 30, -30, 30, -30, 30, 0});
				Vibrator v= (Vibrator) mActivity.getSystemService(Service.VIBRATOR_SERVICE);
				v.vibrate(100);
				clear();
			}
		}
	}
	
	private void clear() {
		mVInput1.setBackgroundResource(R.drawable.shape_pwd_empty_corner);
		mVInput2.setBackgroundResource(R.drawable.shape_pwd_empty_corner);
		mVInput3.setBackgroundResource(R.drawable.shape_pwd_empty_corner);
		mVInput4.setBackgroundResource(R.drawable.shape_pwd_empty_corner);
	}
	
	/**
	 * Only strClick is tappable: for strErr of length 5 and strClick of length 4, the span covers
	 * 5 to 9. A tap calls setMode(MODE_OPEN).
	 */
	private SpannableString getClickableSpan(String strErr, String strClick){
		OnClickListener listener = new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				setMode(MODE_OPEN);
			}
		};
		SpannableString span = new SpannableString(strErr + strClick);
		int start = strErr.length();
		int end = span.length();
		span.setSpan(new Clickable(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	/**
	 * Draws the tappable text in the paint's link color without underline, and forwards taps to
	 * the wrapped listener.
	 */
	class Clickable extends ClickableSpan implements OnClickListener {
		private final OnClickListener mListener;

        public Clickable(OnClickListener l) {
            mListener = l;
        }

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}
		
		@Override
		public void updateDrawState(TextPaint textPaint) {
			textPaint.setColor(textPaint.linkColor);
			textPaint.setUnderlineText(false);
		}
	}
	
	/**
	 * The instance must not be shown again after this, because the input, title and handler are
	 * nulled. When showing, super.dismiss() also closes the window if the overridden dismiss
	 * skipped it for a finishing activity.
	 */
	public void onDestroy(){
		if (mTvTitle != null){
			mTvTitle.clearAnimation();
			mTvTitle = null;
		}
		if (mInputContainer != null){
			mInputContainer.clearAnimation();
			mInputContainer = null;
		}
		if (isShowing()){
			dismiss();
			super.dismiss();
		}
		if (mEtInput != null){
			mEtInput.addTextChangedListener(null);
			mEtInput = null;
		}
		mInputMethodManager = null;
		ViewNullUtils.nullView(mLayoutOperate);
		ViewNullUtils.nullView(mBtnCancle);
		ViewNullUtils.nullView(mMaks);
		mHandler = null;
		mActivity = null;
	}
}
