/*
 * Bottom-anchored dialog with a title, two buttons and an edit box. Each button passes the box's
 * current text to the CallBack, together with the dialog. The dialog never closes itself on click;
 * the callback decides whether to dismiss. dismiss clears the box and hides the keyboard.
 */
package com.obmeren.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.utils.SoftKeyboardUtils;

public class EditBottomDialog extends Dialog implements View.OnClickListener {
    private String midTitle;
    private String leftBtnStr;
    private String rightBtnStr;
    private String hintContent;
    private CallBack callBack;
    private String content;
    private EditText mEtContent;
    private Context mContext;

    public EditBottomDialog(Context context, String midTitle, String leftBtnStr,
                            String rightBtnStr,String hintContent,String content, CallBack callBack) {
        super(context, R.style.dialog_normal);
        this.mContext = context;
        this.midTitle = midTitle;
        this.leftBtnStr = leftBtnStr;
        this.rightBtnStr = rightBtnStr;
        this.hintContent = hintContent;
        this.content = content;
        this.callBack = callBack;
        // onCreate later replaces this mode with ADJUST_RESIZE plus STATE_HIDDEN, so that later
        // value is the one in effect once the dialog is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (view != null) {
            view.setBackgroundColor(0);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View decorView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottomedit_layout, null);//对话框的视图内容
        setContentView(decorView);
        Window window = getWindow();//得到窗口
        WindowManager.LayoutParams wl = window.getAttributes();//得到窗口参数
        // Spans the full screen width held by the application class; the height is left to the
        // window.
        wl.width = SDAppLication.mScreenWidth;//设置宽
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        TextView tvTitle = decorView.findViewById(R.id.midText);
        tvTitle.setText(midTitle);
        TextView tvBtn1 = decorView.findViewById(R.id.leftText);
        // The button labels are set as hints, not text, so they show only while the button has no
        // text of its own.
        tvBtn1.setHint(leftBtnStr);
        tvBtn1.setOnClickListener(this);
        TextView tvBtn2 = decorView.findViewById(R.id.rightText);
        tvBtn2.setHint(rightBtnStr);
        tvBtn2.setOnClickListener(this);
        // Found on the dialog rather than decorView; this works because decorView is the content
        // view.
        mEtContent = findViewById(R.id.editText);
        mEtContent.setHint(hintContent);
        mEtContent.setText(content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftText) {
            if (callBack!=null)
            callBack.leftClick(this,mEtContent.getText().toString());
        }else  if (v.getId() == R.id.rightText) {
            if (callBack!=null)
            callBack.rightClick(this,mEtContent.getText().toString());
        }
    }

    public void dismiss() {
        super.dismiss();
        // onCreate runs once per dialog and is what fills the box, so after this clear a later
        // show() opens with an empty box.
        mEtContent.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        SoftKeyboardUtils.hideSoftKeyboard(imm, mEtContent);
    }

    /**
     * Both methods receive the dialog so the receiver can dismiss it after handling the text.
     */
    public interface CallBack{
        void leftClick(Dialog dialog, String content);
        void rightClick(Dialog dialog, String content);
    }
}
