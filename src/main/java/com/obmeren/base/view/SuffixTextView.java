/*
 * A text view that appends a fixed suffix to text set through setSuffixText and strips it again in
 * getOriginalText. Before the final text is displayed, an optional listener is told what it is.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuffixTextView extends AppCompatTextView {
    /**
     * Empty by default, in which case setSuffixText shows the text unchanged.
     */
    private String mSuffixStr = "";

    public SuffixTextView(Context context) {
        super(context);
    }

    public SuffixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuffixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getSuffixStr() {
        return mSuffixStr;
    }

    public void setSuffixStr(String str) {
        mSuffixStr = str;
    }


    public void setSuffixText(CharSequence charSequence) {
        // The endsWith check keeps the suffix from doubling: with the suffix " kg", "5" becomes "5
        // kg" and "5 kg" stays as it is.
        if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(mSuffixStr) &&
                !charSequence.toString().endsWith(mSuffixStr)) {
            charSequence = charSequence + mSuffixStr;
        }
        if(mTextSetListener != null){
            mTextSetListener.setText(charSequence);
        }
        super.setText(charSequence);
    }

    public String getOriginalText() {
        String str = super.getText().toString();
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(mSuffixStr)) {
            // Cuts at the last occurrence of the suffix, so "5 kg" yields "5". When the suffix is
            // absent or sits at position 0, the index falls back to the length minus one and the
            // last character is dropped instead.
            int index = str.lastIndexOf(mSuffixStr);
            if(index <=0 || index > str.length() -1){
                index = str.length() -1;
            }
            str = str.substring(0, index);
        }

        return str;
    }

    public void setTextSetListener(TextSetListener textSetListener){
        mTextSetListener = textSetListener;
    }

    private TextSetListener mTextSetListener;

    public interface TextSetListener{
        void setText(CharSequence charSequence);
    }
}
