/*
 * Compound row view with a title on one side and content on the other, the content being either
 * text or a Glide-loaded image with rounded corners, plus an optional divider line. The
 * constructor inflates the layout, reads the title and line flag from XML attributes, then applies
 * them. The public setters return the view for chaining and can change each part later.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;

public class BothSidesTextView extends FrameLayout {

    private boolean isShowline;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivContent;
    private View vLine;
    private View mView;
    private String mStrTitle;

    public BothSidesTextView(@NonNull Context context) {
        this(context, null);
    }

    public BothSidesTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the child views must exist and the attributes must be read before
     * bindData applies the XML title and line flag.
     */
    public BothSidesTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttr(context, attrs);
        bindData();
    }

    private void bindData() {
        setLineStatus(isShowline);
        setTitle(mStrTitle);
    }

    public BothSidesTextView setTitle(String title) {
        if (null != tvTitle) tvTitle.setText(title);
        return this;
    }

    /**
     * Text and image content exclude each other: showing text hides the image, and setImgContent
     * does the reverse.
     */
    public BothSidesTextView setTextContent(String content) {
        if (null != tvContent) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(content);
        }
        if (null != ivContent) {
            ivContent.setVisibility(GONE);
        }
        return this;
    }

    public BothSidesTextView setImgContent(String url) {
        if (null != tvContent) {
            tvContent.setVisibility(GONE);
        }
        if (null != ivContent) {
            ivContent.setVisibility(VISIBLE);
            // RoundedCorners(10) is applied as a bitmap transform, giving the loaded image corners
            // with a 10-pixel radius.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext()).load(url).apply(requestOptions).into(ivContent);
        }
        return this;
    }

    /**
     * Works like setImgContent(String), but shows placeholderId while loading and again if the
     * load fails.
     */
    public BothSidesTextView setImgContent(String url, @DrawableRes int placeholderId) {
        if (null != tvContent) {
            tvContent.setVisibility(GONE);
        }
        if (null != ivContent) {
            ivContent.setVisibility(VISIBLE);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
            requestOptions.placeholder(placeholderId).error(placeholderId);
            Glide.with(getContext()).load(url).apply(requestOptions).into(ivContent);
        }
        return this;
    }

    /**
     * The flag is stored as well as applied, so the field always holds the last requested state.
     */
    public BothSidesTextView setLineStatus(boolean showLine) {
        isShowline = showLine;
        if (null != vLine) {
            if (isShowline) {
                vLine.setVisibility(VISIBLE);
            } else {
                vLine.setVisibility(GONE);
            }
        }
        return this;
    }

    private void initAttr(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A missing attribute falls back to false for the line and null for the title; the
        // TypedArray is recycled right after reading.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BothSidesTextView);
        isShowline = ta.getBoolean(R.styleable.BothSidesTextView_bothsidestextview_showline, false);
        mStrTitle = ta.getString(R.styleable.BothSidesTextView_bothsidestextview_title);
        ta.recycle();
    }

    private void initView(@NonNull Context context) {
        // Inflating with this as root attaches the layout into the FrameLayout itself, so mView is
        // this view and the lookups search its new children.
        mView = inflate(context, R.layout.view_bothsidestextview, this);
        tvTitle = mView.findViewById(R.id.tv_bothsidestextview_title);
        tvContent = mView.findViewById(R.id.tv_bothsidestextview_content);
        ivContent = mView.findViewById(R.id.iv_bothsidestextview_content);
        vLine = mView.findViewById(R.id.v_bothsidestextview_line);
    }
}
