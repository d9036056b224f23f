/*
 * Bottom-anchored, full-width dialog with a text field and cancel and finish buttons that reports
 * its result through BackListener. The caller shows the dialog and may fill the field with
 * setContent. Before the dialog dismisses itself, the listener receives CANCLE with an empty
 * string or SAVE with the field's text.
 */
package com.obmeren.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmeren.base.R;

public class BottomEditTextDialog extends Dialog implements View.OnClickListener {

    private EditText mEtContent;
    private TextView mTvFinish;
    private TextView mTvCancle;
    private BackListener mBackListener;

    public BottomEditTextDialog(Context context) {
        // Theme 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public BottomEditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottomedittext);
        setCanceledOnTouchOutside(true);
        setCancelable(true);


        Window window = getWindow();
        // Anchors the window to the bottom and stretches it to full width, with its height
        // following the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        mEtContent = findViewById(R.id.editText);
        mTvCancle = findViewById(R.id.leftText);
        mTvFinish = findViewById(R.id.rightText);
        mTvCancle.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
    }

    /**
     * mEtContent is only looked up in onCreate, so call this after the dialog has been shown.
     */
    public void setContent(String content){
        mEtContent.setText(content);
    }

    public void setBackListener(BackListener backListener) {
        this.mBackListener = backListener;
    }

    public interface BackListener {

       /**
        * Result codes passed as the first argument of back.
        */
       int SAVE = 1;
       int CANCLE = 0;

       void back(int code, String content);
    }


    @Override
    public void onClick(View view) {
        int viewID = view.getId();

        if (viewID == R.id.leftText) {
            // The callback runs before dismiss. With no listener, the buttons only dismiss;
            // outside taps and back cancel without any callback.
            if (mBackListener != null) {
                mBackListener.back(BackListener.CANCLE, "");
            }
            dismiss();
        } else if (viewID == R.id.rightText) {
            if (mBackListener != null) {
                mBackListener.back(BackListener.SAVE, mEtContent.getText().toString());
            }
            dismiss();
        }
    }

}
