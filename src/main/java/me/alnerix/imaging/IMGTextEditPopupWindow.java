/*
 * A full-screen, focusable popup over a translucent backdrop where the user types a text and picks
 * its colour. Done hands the text to the Callback as an IMGText and closes the popup. Both show
 * overrides run the base show first and then call show(). show() focuses the edit field, sets the
 * host window's soft-input mode, notifies the OnShowListener and toggles the keyboard 200 ms
 * later. The chosen colour flows from the colour group, or from setText, into mTextColorValu, and
 * onDone reports that value. The constructor wires every view before it calls onStart, because
 * onStart writes to the edit field and the colour group.
 */
package me.alnerix.imaging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import me.alnerix.imaging.core.IMGText;
import me.alnerix.imaging.view.IMGColorGroup;

public class IMGTextEditPopupWindow extends PopupWindow implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private Context mContext;
    private EditText mEditText;
    private IMGColorGroup mColorGroup;
    private Handler mHandler;
    private Callback mCallback;
    /**
     * Text waiting to be loaded; onStart shows it once and then sets this back to null.
     */
    private IMGText mDefaultText;
    private InputMethodManager mInputMethodManager;
    private OnShowListener mOnShowListener;
    private final View mView;

    /**
     * Colour handed to Callback on done. A colour-group change or setText updates it; text loaded
     * by onStart keeps its own colour on screen while this value stays as it was.
     */
    private int mTextColorValu = Color.WHITE;//文字颜色

    /**
     * 粗细调节的进度条，范围 0~10
     */
    private SeekBar mSbSeek;
    /**
     * Buttons that step mSbSeek by one: mBtnXi steps down and mBtnCu steps up.
     */
    private View mBtnXi, mBtnCu;


    public IMGTextEditPopupWindow(Context context, Callback callback) {
        super();
        mContext = context;
        mCallback = callback;
        mHandler = new Handler();

        // Inflated with no parent, so the popup's own size settings below decide its size rather
        // than the layout root's parameters.
        mView = View.inflate(mContext, R.layout.image_text_dialog, null);

        //设置SelectPicPopupWindow的View
        this.setContentView(mView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        mColorGroup = mView.findViewById(R.id.cg_colors);
        mColorGroup.setOnCheckedChangeListener(this);
        mEditText = mView.findViewById(R.id.et_text);
        mView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mView.findViewById(R.id.tv_done).setOnClickListener(this);

        mBtnXi = mView.findViewById(R.id.iv_xi);
        mBtnCu = mView.findViewById(R.id.iv_cu);
        mSbSeek = (SeekBar) mView.findViewById(R.id.sb_bar);

        // Sets the 0 to 10 range that the clamps in onClick assume; progress 5 then starts the bar
        // in the middle.
        mSbSeek.setMax(10);
        mBtnXi.setOnClickListener(this);
        mBtnCu.setOnClickListener(this);

        mSbSeek.setOnSeekBarChangeListener(this);

        mSbSeek.setProgress(5);

        // mDefaultText is still null here, so onStart clears the field and checks the colour that
        // matches the field's current text colour.
        onStart();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        show();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        show();
    }

    /**
     * The cast below requires the constructor's Context to be an Activity, otherwise it throws
     * ClassCastException. The keyboard toggle is posted on the Handler created in the constructor
     * and runs 200 ms after this call. The InputMethodManager is looked up once and then cached.
     */
    private void show() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInputMethodManager == null) {
                    mInputMethodManager = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        if (mOnShowListener != null) {
            mOnShowListener.popuWindowShow();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Takes the colour from the group rather than from checkedId. It both records the colour
        // for onDone and shows it in the field.
        mTextColorValu = mColorGroup.getCheckColor();//颜色值

        mEditText.setTextColor(mColorGroup.getCheckColor());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_done) {
            onDone();

        } else if (i == R.id.tv_cancel) {
            dismiss();

        } else if (i == R.id.iv_cu) {
            if (mSbSeek != null) {
                // Clamped to the bar's maximum: at progress 10 a tap computes 11 and sets 10
                // again.
                int plus = mSbSeek.getProgress() + 1;
                if (plus > 10) {
                    plus = 10;
                }
                mSbSeek.setProgress(plus);
            }

        } else if (i == R.id.iv_xi) {
            if (mSbSeek != null) {
                // Clamped at zero: at progress 0 a tap computes -1 and sets 0.
                int plus = mSbSeek.getProgress() - 1;
                if (plus < 0) {
                    plus = 0;
                }
                mSbSeek.setProgress(plus);
            }

        }
    }

    /**
     * The caret moves to the end only for non-empty text. Clearing mDefaultText makes the text
     * load only once. The last step syncs the colour group to whatever colour the field now shows,
     * whether loaded or left as it was.
     */
    protected void onStart() {
        if (mDefaultText != null) {
            mEditText.setText(mDefaultText.getText());
            mEditText.setTextColor(mDefaultText.getColor());
            if (!mDefaultText.isEmpty()) {
                mEditText.setSelection(mEditText.length());
            }
            mDefaultText = null;
        } else {
            mEditText.setText("");
        }
        mColorGroup.setCheckColor(mEditText.getCurrentTextColor());
    }

    /**
     * The text and its colour are shown now. The text must be
     * non-null once the edit text exists.
     */
    public void setText(IMGText text) {
        // The text is also stored here, so a later onStart shows it again and then clears it.
        mDefaultText = text;
        if (mEditText != null) {
            mEditText.setText(mDefaultText.getText());
            mColorGroup.setCheckColor(mDefaultText.getColor());
            mTextColorValu = mDefaultText.getColor();
            mEditText.setTextColor(mDefaultText.getColor());
        }
    }

    public void reset() {
        // Loads a null text in white; once the field exists, this makes white the colour onDone
        // will report.
        setText(new IMGText(null, Color.WHITE));
    }

    public void setOnShowListener(OnShowListener listener) {
        mOnShowListener = listener;
    }

    /**
     * Empty input returns without calling back or closing, so the popup stays open. The text sent
     * uses mTextColorValu, not the field's displayed colour.
     */
    private void onDone() {
        String text = mEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mCallback != null) {
            mCallback.onText(new IMGText(text, mTextColorValu));
        }
        dismiss();
    }

    /**
     * Notified from show() each time the popup is shown.
     */
    public interface OnShowListener {
        void popuWindowShow();
    }

    /**
     * Receives the entered text and colour when Done is pressed with non-empty input.
     */
    public interface Callback {
        void onText(IMGText text);
    }

}
