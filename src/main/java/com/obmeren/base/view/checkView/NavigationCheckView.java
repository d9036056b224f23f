/*
 * A tab-like view with a title, an icon, a message count badge and a tips marker, drawn in normal
 * or selected colors and icons read from XML attributes. A click checks it as a user touch.
 * Checking reports to the parent NavigationCheckGroupView set through registerParent, which
 * unchecks the previous child; then the title and icon are restyled for the new state.
 */
package com.obmeren.base.view.checkView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obmeren.base.R;

public class NavigationCheckView extends FrameLayout implements NavigationGroupCheckable, View.OnClickListener {
    private TextView textView;
    private ImageView imageView;
    private TextView tvMsgCount;
    private TextView tvTips;
    private int mNormalColor, mSelectColor;
    private int mNormalIcon, mSelectIcon;
    private NavigationCheckGroupView mParentView;
    private String mStrTitle;

    /**
     * Both are set by each two-argument setChecked call; isUserTouch is true only for checks made
     * by a click.
     */
    boolean isUserTouch = false;
    boolean isChecked = false;

    public NavigationCheckView(@NonNull Context context) {
        this(context, null);
    }

    public NavigationCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView finds the child views, initAttr reads colors and icons, and initData
     * then applies them. Swapping the steps would hit null views or unset values.
     */
    public NavigationCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        setOnClickListener(this);
        initView();
        initAttr(context, attrs);
        initData();
    }

    private void initData() {
        textView.setText(mStrTitle);
        textView.setTextColor(mNormalColor);

        imageView.setImageResource(mNormalIcon);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationCheckView);
        mStrTitle = typedArray.getString(R.styleable.NavigationCheckView_navigationCheckView_title);
        // Missing attributes fall back to the text black and theme colors, and both icons fall
        // back to ic_add.
        mNormalColor = typedArray.getColor(R.styleable.NavigationCheckView_navigationCheckView_normalColor, ContextCompat.getColor(context, R.color.textBlackColor));
        mSelectColor = typedArray.getColor(R.styleable.NavigationCheckView_navigationCheckView_selectColor, ContextCompat.getColor(context, R.color.themeColor));
        mSelectIcon = typedArray.getResourceId(R.styleable.NavigationCheckView_navigationCheckView_selectIcon, R.mipmap.ic_add);
        mNormalIcon = typedArray.getResourceId(R.styleable.NavigationCheckView_navigationCheckView_normalIcon, R.mipmap.ic_add);
        typedArray.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_checkview, this);
        textView = (TextView) findViewById(R.id.textView);
        imageView = (ImageView) findViewById(R.id.imageView);
        tvMsgCount = (TextView) findViewById(R.id.tvMsg);
        tvTips = (TextView) findViewById(R.id.tvTips);
    }

    public void showTips(boolean show) {
        if (show) {
            tvTips.setVisibility(VISIBLE);
        } else {
            tvTips.setVisibility(GONE);
        }
    }

    public void showMsg(int msgCount) {
        if (msgCount > 0) {
            tvMsgCount.setVisibility(VISIBLE);
            // Counts above zero are shown as text; zero or a negative count hides the badge.
            tvMsgCount.setText(msgCount + "");
        } else {
            tvMsgCount.setVisibility(GONE);
        }
    }

    @Override
    public void setChecked(boolean isChecked) {
        setChecked(false, isChecked);
    }

    /**
     * The parent is told before the restyle. If this check unchecks another child, that child
     * restyles itself inside the parent's call. Bold is faked on the paint rather than set through
     * a bold typeface.
     */
    public void setChecked(boolean isUserTouch, boolean isChecked) {
        this.isUserTouch = isUserTouch;
        this.isChecked = isChecked;
        if (mParentView != null)
            mParentView.setChecked(this, isUserTouch, this.isChecked);
        TextPaint textPaint = textView.getPaint();
        if (this.isChecked) {
            textView.setTextColor(mSelectColor);
            textPaint.setFakeBoldText(true);
            imageView.setImageResource(mSelectIcon);
        } else {
            textView.setTextColor(mNormalColor);
            textPaint.setFakeBoldText(false);
            imageView.setImageResource(mNormalIcon);
        }
    }
    /**
     * Only swaps the displayed image; mNormalIcon is unchanged, so the next setChecked call puts
     * the attribute icon back.
     */
    public void setmNormalIcon(final int res) {
        if (imageView!=null){
            imageView.setImageResource(res);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        // Goes through the one-argument setChecked, so a toggle is never reported as a user touch.
        setChecked(!isChecked());
    }

    @Override
    public void registerParent(NavigationCheckGroupView navigationCheckGroupView) {
        this.mParentView = navigationCheckGroupView;
    }

    @Override
    public void onClick(View view) {
        // A tap only ever checks, never unchecks, as with a radio button.
        setChecked(true, true);
    }
}
