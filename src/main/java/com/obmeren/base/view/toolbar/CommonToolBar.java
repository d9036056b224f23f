/*
 * A toolbar view configured from styled XML attributes: the constructor reads the attributes into
 * fields, inflates a fixed layout, then pushes those fields into the child views through the same
 * public setters that callers use later. Each setter stores its value first and touches the view
 * only when the child reference is non-null, so values set while detached are kept and shown again
 * on reattach. Clicks on the children go to one onClick, which maps the view id to one of the int
 * constants and forwards it to a single CommonToolBarListener. A one-pixel bottom divider is added
 * in code and is toggled rather than recreated.
 */
package com.obmeren.base.view.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;

/**
 * 描述：通用actionbar.
 */

public class CommonToolBar extends FrameLayout implements View.OnClickListener {
    /**
     * Click codes passed to CommonToolBarListener. BACK through MORE (0 to 3) are also the
     * operateType values that initView switches on to pick the operate icon. RIGHTBUTTON_ABLE and
     * RIGHTBUTTON_UNABLE report the right button's state at the moment of the click.
     */
    public static final int BACK = 0;//返回按钮
    public static final int TITLE = 1;//标题
    public static final int OPERATE = 2;//操作按钮
    public static final int MORE = 3;//更多按钮
    public static final int TEXTBTN = 4;
    public static final int TEXTBTN2 = 5;
    public static final int TEXTBTN3 = 6;
    public static final int RIGHTBUTTON_ABLE = 8;
    public static final int RIGHTBUTTON_UNABLE = 9;
    /**
     * These fields outlive the child views, so setters called while detached still take effect
     * when onAttachedToWindow replays them.
     */
    private String titleStr;//标题
    private String hintTitleStr;//标题提示
    /** 右看更多功能的 点击右1 */
    private String rightMoreStr;
    /** 右看更多功能的 点击右2 */
    private String rightMoreStr2;
    /** 右看更多功能的 点击右3 */
    private String rightMoreStr3;
    private String rightButtonStr;//右边按钮文案
    private boolean isShowMore;//是否需要显示右更多文案按钮
    private boolean isShowRightButton;//是否需要显示 右边按钮
    /**
     * Chooses both the right button's background and which code, 8 or 9, a click on it reports.
     */
    private boolean isRightCancle;//右边按钮是否为不可用状态
    private boolean isShowBottomLine;//是底部分割线
    private boolean titleEditable;//标题是否可编辑  默认是不可编辑的
    /**
     * 0 hides the operate icon; 1, 2 and 3 show the search, share and delete images; any other
     * value leaves the icon as the layout defines it.
     */
    private int operateType;//右：搜索  转发 删除
    private int themeColor;//title theme
    /**
     * 0, the attribute default, means the back icon gets no tint.
     */
    private int backColor;//back 按钮的color
    private int rightTextColor;//右边文字按钮的color

    private ImageView ivBack;
    private TextView tvTitle;
    private View vTitleBottomLine;
    private ImageView ivOperate;
    private ImageView ivMore;
    /**
     * Created lazily by showBottomLine and added as the last child, so it draws over the inflated
     * layout along the bottom edge.
     */
    private View mLineView;

    private TextView tvRightTextBtn;
    private TextView tvRightTextBtn2;
    private TextView tvRightTextBtn3;
    private TextView tvRightButton;
    private CommonToolBarListener commonToolBarListener;


    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before initView, because initView reads the parsed fields to configure
     * the children.
     */
    public CommonToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
    }

    public String getTitle() {
        return titleStr;
    }

    /**
     * Defaults when an attribute is missing: no title, not editable, operateType 0, more icon
     * hidden, gray right text, black title, bottom line shown. No reads are allowed after
     * recycle().
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonToolBar);
        backColor = array.getColor(R.styleable.CommonToolBar_CommonToolBar_backColor, 0);
        titleStr = array.getString(R.styleable.CommonToolBar_CommonToolBar_title);
        titleEditable = array.getBoolean(R.styleable.CommonToolBar_CommonToolBar_titleEditable, false);
        operateType = array.getInt(R.styleable.CommonToolBar_CommonToolBar_operateType, 0);

        isShowMore = array.getBoolean(R.styleable.CommonToolBar_CommonToolBar_showMore, false);
        isShowRightButton = array.getBoolean(R.styleable.CommonToolBar_CommonToolBar_showrightbutton, false);

        rightMoreStr = array.getString(R.styleable.CommonToolBar_CommonToolBar_rightText);
        rightMoreStr2 = array.getString(R.styleable.CommonToolBar_CommonToolBar_rightText2);
        rightMoreStr3 = array.getString(R.styleable.CommonToolBar_CommonToolBar_rightText3);
        rightTextColor = array.getColor(R.styleable.CommonToolBar_CommonToolBar_rightTextColor, ContextCompat.getColor(context, R.color.textGrayColor));
        themeColor = array.getColor(R.styleable.CommonToolBar_CommonToolBar_themeColor, ContextCompat.getColor(context, R.color.textBlackColor));
        isShowBottomLine = array.getBoolean(R.styleable.CommonToolBar_CommonToolBar_bottomLine, true);
        array.recycle();
    }

    /** 设置右边文字按钮2，为空时隐藏 */
    public void setRightMoreText2(String rightMoreStr2) {
        this.rightMoreStr2 = rightMoreStr2;
        if (null != tvRightTextBtn2) {
            if (TextUtils.isEmpty(rightMoreStr2)) {
                tvRightTextBtn2.setVisibility(GONE);
            } else {
                tvRightTextBtn2.setText(rightMoreStr2);
                tvRightTextBtn2.setTextColor(rightTextColor);
                tvRightTextBtn2.setVisibility(VISIBLE);
            }
        }
    }

    /** 设置右边按钮的文案及是否为不可用状态，文案为空时隐藏 */
    public void setRightButton(boolean isRightCancle, String rightButtonStr) {
        this.isRightCancle = isRightCancle;
        this.rightButtonStr = rightButtonStr;
        if (null != tvRightButton) {
            if (TextUtils.isEmpty(rightButtonStr)) {
                tvRightButton.setVisibility(GONE);
            } else {
                tvRightButton.setText(rightButtonStr);
                tvRightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRightButton.setVisibility(VISIBLE);
            }
            if (isRightCancle) {
                tvRightButton.setBackgroundResource(R.drawable.shape_corner_toolbar_rightbtn_unable);
            } else {
                tvRightButton.setBackgroundResource(R.drawable.shape_corner_toolbar_rightbtn_able);
            }
        }
    }

    /** 设置右边文字按钮3，为空时隐藏 */
    public void setRightMoreText3(String rightMoreStr3) {
        this.rightMoreStr3 = rightMoreStr3;
        if (null != tvRightTextBtn3) {
            if (TextUtils.isEmpty(rightMoreStr3)) {
                tvRightTextBtn3.setVisibility(GONE);
            } else {
                tvRightTextBtn3.setText(rightMoreStr3);
                tvRightTextBtn3.setTextColor(rightTextColor);
                tvRightTextBtn3.setVisibility(VISIBLE);
            }
        }
    }

    /** 设置右边文字按钮1，为空时隐藏 */
    public void setRightMoreText(String rightMoreStr) {
        this.rightMoreStr = rightMoreStr;
        if (null != tvRightTextBtn) {
            if (TextUtils.isEmpty(rightMoreStr)) {
                tvRightTextBtn.setVisibility(GONE);
            } else {
                tvRightTextBtn.setText(rightMoreStr);
                tvRightTextBtn.setTextColor(rightTextColor);
                tvRightTextBtn.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Editable means the underline is shown and the title takes taps, which onClick reports as
     * TITLE (1); otherwise clickable and enabled are both cleared so taps are ignored.
     */
    public void setTitleEditable(boolean titleEditable) {
        this.titleEditable = titleEditable;
        // While detached only the field is stored; onAttachedToWindow reapplies it.
        if (tvTitle == null || vTitleBottomLine == null) {
            return;
        }
        if (titleEditable) {
            vTitleBottomLine.setVisibility(VISIBLE);
            tvTitle.setClickable(true);
            tvTitle.setEnabled(true);
        } else {
            vTitleBottomLine.setVisibility(GONE);
            tvTitle.setClickable(false);
            tvTitle.setEnabled(false);
        }
    }

    /**
     * Also forces the title visible; TextView shows the hint only while the title text is empty.
     */
    public void setHintTitle(String hintTitleStr) {
        this.hintTitleStr = hintTitleStr;
        if (null != tvTitle) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setHint(hintTitleStr);
        }
    }

    /**
     * Makes the title visible even for a null titleStr, which TextView shows as empty text.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
        if (null != tvTitle) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(titleStr);
        }
    }

    /**
     * Affects only the title's text color.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        if (null != tvTitle) {
            tvTitle.setTextColor(themeColor);
        }
    }

    /**
     * Inflating with this as root adds the layout's views as children of this FrameLayout, which
     * is why findViewById finds them right after.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_commontoolbar, this);
        ivBack = findViewById(R.id.iv_commontoolbar_back);
        tvTitle = findViewById(R.id.tv_commontoolbar_title);
        vTitleBottomLine = findViewById(R.id.v_commontoolbar_editline);
        ivOperate = findViewById(R.id.iv_commontoolbar_operate);
        ivMore = findViewById(R.id.iv_commontoolbar_more);
        tvRightTextBtn = findViewById(R.id.tv_commontoolbar_textbutton);
        tvRightTextBtn2 = findViewById(R.id.tv_commontoolbar_textbutton2);
        tvRightTextBtn3 = findViewById(R.id.tv_commontoolbar_textbutton3);
        tvRightButton = findViewById(R.id.tv_commontoolbar_rightbutton);

        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivOperate.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvRightTextBtn.setOnClickListener(this);
        tvRightTextBtn2.setOnClickListener(this);
        tvRightTextBtn3.setOnClickListener(this);
        tvRightButton.setOnClickListener(this);

        // Runs after inflate, so the divider is added after the layout's children and sits on top
        // of them.
        showBottomLine(isShowBottomLine);
        ivMore.setVisibility(isShowMore ? VISIBLE : GONE);
        // Example: operateType 2 shows the share image; a tap on that icon still reports OPERATE
        // (2), whatever image it shows.
        switch (operateType) {
            case BACK:
                ivOperate.setVisibility(GONE);
                break;
            case TITLE:
                ivOperate.setVisibility(VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_search);
                break;
            case OPERATE:
                ivOperate.setVisibility(VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_share2);
                break;
            case MORE:
                ivOperate.setVisibility(VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_del);
                break;
        }
        // setImageTintList needs API 21, so on older devices the back icon keeps its own colors.
        if (backColor != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colorStateList = ColorStateList.valueOf(backColor);
                ivBack.setImageTintList(colorStateList);
            }
        }
        // Replaying the parsed fields through the public setters keeps first setup and later
        // updates on one code path.
        setRightMoreText(rightMoreStr);
        setRightMoreText2(rightMoreStr2);
        setRightMoreText3(rightMoreStr3);
        // The right button starts hidden with the unable background until a caller supplies text.
        setRightButton(true, "");
        setTitle(titleStr);
        setTitleEditable(titleEditable);
        setThemeColor(themeColor);
    }


    public void setCommonToolBarListener(CommonToolBarListener commonToolBarListener) {
        this.commonToolBarListener = commonToolBarListener;
    }

    /**
     * 底部线条
     *
     * @param isShowBottomLine
     */
    public void showBottomLine(boolean isShowBottomLine) {
        this.isShowBottomLine = isShowBottomLine;
        if (isShowBottomLine) {
            if (null == mLineView) {
                mLineView = new View(this.getContext());
                mLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lineGrayColor));
                FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                lp.gravity = Gravity.BOTTOM;
                addView(mLineView, lp);
            } else {
                mLineView.setVisibility(VISIBLE);
            }
        } else {
            if (null != mLineView) {
                mLineView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (commonToolBarListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_commontoolbar_back) {
            commonToolBarListener.commonToolBarClick(BACK);

        } else if (id == R.id.tv_commontoolbar_title) {
            commonToolBarListener.commonToolBarClick(TITLE);

        } else if (id == R.id.iv_commontoolbar_operate) {
            commonToolBarListener.commonToolBarClick(OPERATE);

        } else if (id == R.id.iv_commontoolbar_more) {
            commonToolBarListener.commonToolBarClick(MORE);

        } else if (id == R.id.tv_commontoolbar_textbutton) {
            commonToolBarListener.commonToolBarClick(TEXTBTN);

        } else if (id == R.id.tv_commontoolbar_textbutton2) {
            commonToolBarListener.commonToolBarClick(TEXTBTN2);

        } else if (id == R.id.tv_commontoolbar_textbutton3) {
            commonToolBarListener.commonToolBarClick(TEXTBTN3);
        } else if (id == R.id.tv_commontoolbar_rightbutton) {
            if (isRightCancle) {
                commonToolBarListener.commonToolBarClick(RIGHTBUTTON_UNABLE);
            } else
                commonToolBarListener.commonToolBarClick(RIGHTBUTTON_ABLE);
        }
    }

    /**
     * type is one of the int click codes declared at the top of the class.
     */
    public interface CommonToolBarListener {
        void commonToolBarClick(int type);
    }

    /**
     * These getters return null while detached, because onDetachedFromWindow clears the
     * references.
     */
    public TextView getTvRightTextBtn() {
        return tvRightTextBtn;
    }

    public TextView getTvRightTextBtn2() {
        return tvRightTextBtn2;
    }

    public TextView getTvRightTextBtn3() {
        return tvRightTextBtn3;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * ivBack serves as the marker: it is null only after onDetachedFromWindow, so the first attach
     * after construction skips the rebuild.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach: the child views are found and wired again, and the values
        // the setters stored meanwhile are shown. The listener has to be set again.
        if (null == ivBack) {
            ivBack = findViewById(R.id.iv_commontoolbar_back);
            tvTitle = findViewById(R.id.tv_commontoolbar_title);
            vTitleBottomLine = findViewById(R.id.v_commontoolbar_editline);
            ivOperate = findViewById(R.id.iv_commontoolbar_operate);
            ivMore = findViewById(R.id.iv_commontoolbar_more);
            tvRightTextBtn = findViewById(R.id.tv_commontoolbar_textbutton);
            tvRightTextBtn2 = findViewById(R.id.tv_commontoolbar_textbutton2);
            tvRightTextBtn3 = findViewById(R.id.tv_commontoolbar_textbutton3);
            ivBack.setOnClickListener(this);
            tvTitle.setOnClickListener(this);
            ivOperate.setOnClickListener(this);
            ivMore.setOnClickListener(this);
            tvRightTextBtn.setOnClickListener(this);
            tvRightTextBtn2.setOnClickListener(this);
            tvRightTextBtn3.setOnClickListener(this);
            setRightMoreText(rightMoreStr);
            setRightMoreText2(rightMoreStr2);
            setRightMoreText3(rightMoreStr3);
            setTitle(titleStr);
            setTitleEditable(titleEditable);
            setThemeColor(themeColor);
        }
    }

    /**
     * Each child's click listener is removed before its field is nulled, then
     * commonToolBarListener is cleared; the framework's own detach runs only after this cleanup.
     */
    @Override
    protected void onDetachedFromWindow() {
        // After detach the child views are null until the toolbar is attached again. Setters that
        // check for null then only store the value and no longer touch the UI.
        if (null != ivBack) {
            ivBack.setOnClickListener(null);
            ivBack = null;
        }
        if (null != tvTitle) {
            tvTitle.setOnClickListener(null);
            tvTitle = null;
        }
        // With this null, setTitleEditable returns early until the toolbar is attached again.
        vTitleBottomLine = null;
        if (null != ivOperate) {
            ivOperate.setOnClickListener(null);
            ivOperate = null;
        }
        if (null != ivMore) {
            ivMore.setOnClickListener(null);
            ivMore = null;
        }
        if (null != tvRightTextBtn) {
            tvRightTextBtn.setOnClickListener(null);
            tvRightTextBtn = null;
        }
        if (null != tvRightTextBtn2) {
            tvRightTextBtn2.setOnClickListener(null);
            tvRightTextBtn2 = null;
        }
        if (null != tvRightTextBtn3) {
            tvRightTextBtn3.setOnClickListener(null);
            tvRightTextBtn3 = null;
        }
        if (null != tvRightTextBtn3) {
            tvRightTextBtn3.setOnClickListener(null);
            tvRightTextBtn3 = null;
        }
        commonToolBarListener = null;

        super.onDetachedFromWindow();
    }
}
