/*
 * A horizontal row with an icon followed by a one-line text, each set from XML attributes. The
 * constructor first sets dp defaults for icon size and margin and creates both children. getParam
 * then reads attributes that may override the icon, its size, the text color and the text.
 * initParam runs last and applies sizes and text to the children, so reordering these steps would
 * lose the XML values.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.obmeren.base.R;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.utils.Utils;

/**
 * <pre>
 * @description 主页菜单view
 * </pre>
 */
public class ListOperateItemView extends LinearLayout{

	private ImageView iconIv;
	private TextView textTv;
	private String mContent;
	private int imgWidth;
	private int imgHeight;
	private int marginSize;
	private Context mContext;

	public ListOperateItemView(Context context) {
		this(context, null);
	}

	public ListOperateItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListOperateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// These defaults are already in pixels and serve as the fallback values in getParam.
		imgHeight = Utils.dip2px(13);
		imgWidth = Utils.dip2px(13);
		marginSize = Utils.dip2px(5);
		initView();
		// Needs iconIv and textTv to exist, so it must follow initView.
		getParam(attrs, defStyleAttr);
		// Centres the icon and text vertically within the row.
		setGravity(Gravity.CENTER_VERTICAL);
		initParam();
	}

	/**
	 * Uses the fields as left by getParam; calling it before getParam would apply only the 13dp
	 * and 5dp defaults and no text.
	 */
	private void initParam() {
		LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(imgWidth, imgHeight);
		iconIv.setLayoutParams(iconLp);

		LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Only a left margin, giving the 5dp gap between the icon and the text.
		textLp.setMargins(marginSize, 0, 0, 0);
		// The text stays on one line and is cut with an ellipsis once it passes 100dp.
		textTv.setLines(1);
		textTv.setEllipsize(TextUtils.TruncateAt.END);
		textTv.setMaxWidth(Utils.dip2px(100));
		textTv.setLayoutParams(textLp);
		// mContent is null when the attribute is absent, which shows as empty text.
		textTv.setText(mContent);
	}

	/**
	 * Changes only the visible text; mContent keeps the XML value.
	 */
	public void setText(String content) {
		if (textTv != null) {
			textTv.setText(content);
		}
	}


	private void getParam(AttributeSet attrs, int defStyleAttr) {
		TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ListOperateItemView, defStyleAttr, 0);
		// Without an icon attribute, the launcher icon from AppConverter is shown.
		int iconId = mTypedArray.getResourceId(R.styleable.ListOperateItemView_mainOperateIcon, AppConverter.getLauncherIconRes());
		iconIv.setImageResource(iconId);
		// getDimension returns pixels as a float and the cast truncates, so 13.7px becomes 13; the
		// fallback is already in pixels, so it is not scaled again.
		imgHeight = (int) mTypedArray.getDimension(R.styleable.ListOperateItemView_mainOperateIconHeight, imgHeight);
		imgWidth = (int) mTypedArray.getDimension(R.styleable.ListOperateItemView_mainOperateIconWidth, imgWidth);

		@ColorInt int textColor = mTypedArray.getColor(R.styleable.ListOperateItemView_mainOperateTextColor, ContextCompat.getColor(mContext, R.color.textGrayColor));
		textTv.setTextColor(textColor);
		mContent = mTypedArray.getString(R.styleable.ListOperateItemView_mainOperateText);

	}


	private void initView() {
		//布局初始化
		iconIv = new ImageView(mContext);
		addView(iconIv);

		textTv = new TextView(mContext);
		// The pixel value returned by sp2px is passed with an explicit pixel unit, so it is
		// scaled only once.
		textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.sp2px(4));
		addView(textTv);

	}

}
