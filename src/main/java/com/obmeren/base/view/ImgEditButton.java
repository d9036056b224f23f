/*
 * A frame layout that wraps one small, semi-transparent white label drawn on a shaped background,
 * with its text taken from the ImgEditButton_text XML attribute. The two shorter constructors pass
 * through to the three-argument one. That constructor builds the label first and reads attributes
 * second, because setTextContent silently does nothing while the label is still null.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;
import com.obmeren.base.utils.Utils;

public class ImgEditButton extends FrameLayout {

    private TextView textView;


    public ImgEditButton(Context context) {
       this(context,null);
    }

    public ImgEditButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ImgEditButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before initAttrs, otherwise the text read from XML is dropped by the null check
        // in setTextContent.
        initView(context);
        initAttrs(context,attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, no value is found, getString
        // returns null and the label shows empty text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImgEditButton);
        setTextContent(array.getString(R.styleable.ImgEditButton_ImgEditButton_text));
        // The typed array must be recycled after its last read.
        array.recycle();
    }

    private void setTextContent(String str){
        if(textView != null) {
            textView.setText(str);
        }
    }

    private void initView(Context context) {
        //布局初始化
        textView = new TextView(context);
        // Margins are converted from dp, so the label keeps a gap of 8dp on three sides and 10dp
        // on the right inside the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = Utils.dip2px(8);
        layoutParams.topMargin = Utils.dip2px(8);
        layoutParams.rightMargin = Utils.dip2px(10);
        layoutParams.bottomMargin = Utils.dip2px(8);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(Utils.dip2px(12.0f),Utils.dip2px(5f),Utils.dip2px(12.0f),Utils.dip2px(5f));
        // This overload takes scaled pixels, so the size follows the user's font scale.
        textView.setTextSize(12);
        // Alpha applies to the whole label, background included, not just the text color.
        textView.setAlpha(0.6f);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        Drawable background = context.getResources().getDrawable(R.drawable.shape_custom_tag_corner);
        textView.setBackground(background);
        //布局设置
        addView(textView);
    }

}
