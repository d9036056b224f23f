/*
 * Builds an option row of an optional icon, a title and a radio button, used inside the camera
 * popups. The constructors inflate the child views first and then apply the XML attributes through
 * the public setters, because those setters dereference the child views. After that, a click
 * anywhere on the row toggles the radio button.
 */
package com.obmeren.base.view.cameraTop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obmeren.base.R;

public class CameraFlashPopupItemRadioButton extends FrameLayout implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivLogo;
    private RadioButton rbButton;

    public CameraFlashPopupItemRadioButton(Context context) {
        this(context, null);
    }

    public CameraFlashPopupItemRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraFlashPopupItemRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
        this.setOnClickListener(this);
    }

    public void setChecked(boolean is) {
        rbButton.setChecked(is);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // If the logo attribute is absent it reads as 0, which setLogo treats as no icon. Absent
        // title or tag strings come back null.
        TypedArray attrbutes = context.obtainStyledAttributes(attrs, R.styleable.CameraFlashPopupItemRadioButton);
        setLogo(attrbutes.getResourceId(R.styleable.CameraFlashPopupItemRadioButton_CameraFlashPopupItemRadioButton_logo, 0));
        setTitle(attrbutes.getString(R.styleable.CameraFlashPopupItemRadioButton_CameraFlashPopupItemRadioButton_title));
        setRbTag(attrbutes.getString(R.styleable.CameraFlashPopupItemRadioButton_CameraFlashPopupItemRadioButton_tag));
        attrbutes.recycle();
    }

    /**
     * The tag goes on the inner radio button, not on this row, so it must be read from that
     * button.
     */
    public void setRbTag(String tag){
        rbButton.setTag(tag);
    }

    public void setTitle(String title) {
        // Concatenation turns any value into text, so a null title shows as the word null.
        tvTitle.setText("" + title);
    }

    public void setLogo(int logo) {
        // 0, the default when no logo is given, hides the icon, and GONE also removes its space
        // from the layout.
        if (logo > 0) {
            ivLogo.setVisibility(View.VISIBLE);
            ivLogo.setImageResource(logo);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {
        // The child is inflated without a parent and then added as the only child of this
        // FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_cameraflashpopupitemradiobutton, null, false);
        this.addView(view);
        ivLogo = view.findViewById(R.id.iv_cameraflashpopupitemradiobutton_logo);
        tvTitle = view.findViewById(R.id.tv_cameraflashpopupitemradiobutton_title);
        rbButton = view.findViewById(R.id.rb_cameraflashpopupitemradiobutton_button);
    }

    @Override
    public void onClick(View v) {
        // This flips the state rather than setting it, so tapping a checked row unchecks it.
        rbButton.setChecked(!rbButton.isChecked());
    }
}
