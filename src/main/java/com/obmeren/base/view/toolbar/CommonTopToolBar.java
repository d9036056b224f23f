/*
 * A FrameLayout-based title bar that inflates a fixed layout of a back icon, title, operate icon,
 * more icon, three text buttons and one right button, configures them from XML attributes, and
 * reports taps to a single listener as integer codes. Construction runs initAttrs and then
 * initView: attribute values land in fields first, and initView pushes them through the public
 * setters, each of which stores its value and updates the widget only when that widget reference
 * is non-null. onDetachedFromWindow nulls those references and the listener, and
 * onAttachedToWindow finds the widgets again and replays the stored fields through the same
 * setters.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obmeren.base.R;

/**
 * 顶部 toolbar
 * <p>
 * 公共标题栏 集成 返回 + 标题 + 扩展按钮 属性
 */
public class CommonTopToolBar extends FrameLayout implements View.OnClickListener {

    /**
     * The first four codes serve twice: as the operateType values that initView switches on to
     * pick the operate icon, and as the codes passed to commonToolBarClick for the matching
     * widgets.
     */
    public static final int BACK = 0;
    public static final int TITLE = 1;
    public static final int OPERATE = 2;
    public static final int MORE = 3;

    /**
     * Reported when the first right-hand text button is tapped, as TEXTBTN2 and TEXTBTN3 are for
     * the second and third.
     */
    public static final int TEXTBTN = 4;

    public static final int TEXTBTN2 = 5;

    public static final int TEXTBTN3 = 6;

    /**
     * Which of the two right-button codes is reported depends on the isRightCancle flag, not on
     * the widget's enabled state.
     */
    public static final int RIGHTBUTTON_ABLE = 8;

    public static final int RIGHTBUTTON_UNABLE = 9;

    //返回
    private ImageView ivBack;
    //标题
    private TextView tvTitle;
    //标题下面的下划线
    private View vTitleBottomLine;
    //右侧按钮
    private ImageView ivOperate;
    //右侧更多
    private ImageView ivMore;
    //右侧文字点击事件
    private TextView tvRightTextBtn;
    //右侧文字2点击事件
    private TextView tvRightTextBtn2;
    //右侧文字3点击事件
    private TextView tvRightTextBtn3;

    /**
     * Shown only when setRightButton receives non-empty text; its background drawable follows
     * isRightCancle.
     */
    private TextView tvRightButton;

    /**
     * The only receiver of click codes; while it is null, onClick returns without reporting
     * anything, and onDetachedFromWindow clears it.
     */
    private CommonToolBarListener commonToolBarListener;

    //设置是否显示下划线
    private boolean isShowBottomLine;
    //设置返回按钮的颜色
    private int backColor;
    //设置标题
    private String titleStr;
    //设置可编辑
    private boolean titleEditable;

    /**
     * Written only by setHintTitle; it is not read from XML attributes and onAttachedToWindow does
     * not replay it.
     */
    private String hintTitleStr;
    //设置标题栏按钮的种类（需要可以自己扩展）
    private int operateType;
    //是否显示 更多
    private boolean isShowMore;

    private boolean isShowRightButton;

    private String rightMoreStr;
    private String rightMoreStr2;
    private String rightMoreStr3;

    private String rightButtonStr;

    //文字的颜色
    private int rightTextColor;
    //主题颜色
    private int themeColor;

    /**
     * Chooses both the right button's background and the code reported on its tap; initView starts
     * it as true through setRightButton(true, "").
     */
    private boolean isRightCancle;


    /**
     * Created lazily by showBottomLine the first time the line is requested, then only toggled
     * between VISIBLE and GONE, so at most one line is added.
     */
    private View mLineView;


    public CommonTopToolBar(Context context) {
        this(context, null);
    }

    public String getTitle() {
        return titleStr;
    }

    public CommonTopToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttrs must run before initView, because initView reads the fields it fills to configure
     * the inflated widgets.
     */
    public CommonTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化获取属性
        initAttrs(context, attrs);
        //初始化控件
        initView();
    }

    /**
     * Defaults when an attribute is absent: backColor 0, which leaves the back icon untinted;
     * operateType BACK, which hides the operate icon; a visible bottom line; and the textGrayColor
     * and textBlackColor resources for right text and title. The TypedArray is recycled at the end
     * and must not be read afterwards.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonToolBar);
        backColor = typedArray.getColor(R.styleable.CommonToolBar_CommonToolBar_backColor, 0);
        titleStr = typedArray.getString(R.styleable.CommonToolBar_CommonToolBar_title);
        titleEditable = typedArray.getBoolean(R.styleable.CommonToolBar_CommonToolBar_titleEditable, false);
        operateType = typedArray.getInt(R.styleable.CommonToolBar_CommonToolBar_operateType, BACK);
        isShowMore = typedArray.getBoolean(R.styleable.CommonToolBar_CommonToolBar_showMore, false);
        isShowRightButton = typedArray.getBoolean(R.styleable.CommonToolBar_CommonToolBar_showrightbutton, false);
        rightMoreStr = typedArray.getString(R.styleable.CommonToolBar_CommonToolBar_rightText);
        rightMoreStr2 = typedArray.getString(R.styleable.CommonToolBar_CommonToolBar_rightText2);
        rightMoreStr3 = typedArray.getString(R.styleable.CommonToolBar_CommonToolBar_rightText3);
        rightTextColor = typedArray.getColor(R.styleable.CommonToolBar_CommonToolBar_rightTextColor, ContextCompat.getColor(context, R.color.textGrayColor));
        themeColor = typedArray.getColor(R.styleable.CommonToolBar_CommonToolBar_themeColor, ContextCompat.getColor(context, R.color.textBlackColor));
        isShowBottomLine = typedArray.getBoolean(R.styleable.CommonToolBar_CommonToolBar_bottomLine, true);
        typedArray.recycle();
    }


    /**
     * Stores the text even while the widget reference is null so a later attach can replay it;
     * null or empty text hides the button, otherwise it is shown with rightTextColor, which only
     * the XML attribute sets.
     */
    public void setRightMoreText2(String rightMoreStr2) {
        this.rightMoreStr2 = rightMoreStr2;
        if (tvRightTextBtn2 != null) {
            if (TextUtils.isEmpty(rightMoreStr2)) {
                tvRightTextBtn2.setVisibility(View.GONE);
            } else {
                tvRightTextBtn2.setText(rightMoreStr2);
                tvRightTextBtn2.setTextColor(rightTextColor);
                tvRightTextBtn2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Text and background are handled separately, so the background is set even when empty text
     * hides the button; visible text is always drawn in the white colour resource.
     */
    public void setRightButton(boolean isRightCancle, String rightButtonStr) {
        this.isRightCancle = isRightCancle;
        this.rightButtonStr = rightButtonStr;
        if (tvRightButton != null) {
            if (TextUtils.isEmpty(rightButtonStr)) {
                tvRightButton.setVisibility(View.GONE);
            } else {
                tvRightButton.setText(rightButtonStr);
                tvRightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvRightButton.setVisibility(View.VISIBLE);
            }

            if(isRightCancle) {
                tvRightButton.setBackgroundResource(R.drawable.shape_corner_toolbar_rightbtn_unable);
            } else {
                tvRightButton.setBackgroundResource(R.drawable.shape_corner_toolbar_rightbtn_able);
            }
        }
    }

    /**
     * Same store-then-update pattern as setRightMoreText2, for the third text button.
     */
    public void setRightMoreText3(String rightMoreStr3) {
        this.rightMoreStr3 = rightMoreStr3;
        if (tvRightTextBtn3 != null) {
            if (TextUtils.isEmpty(rightMoreStr3)) {
                tvRightTextBtn3.setVisibility(View.GONE);
            } else {
                tvRightTextBtn3.setText(rightMoreStr3);
                tvRightTextBtn3.setTextColor(rightTextColor);
                tvRightTextBtn3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same store-then-update pattern as setRightMoreText2, for the first text button.
     */
    public void setRightMoreText(String rightMoreStr) {
        this.rightMoreStr = rightMoreStr;
        if (tvRightTextBtn != null) {
            if (TextUtils.isEmpty(rightMoreStr)) {
                tvRightTextBtn.setVisibility(View.GONE);
            } else {
                tvRightTextBtn.setText(rightMoreStr);
                tvRightTextBtn.setTextColor(rightTextColor);
                tvRightTextBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both the title and its underline must be present, otherwise the flag is only stored. A
     * non-editable title is made unclickable and disabled, so onClick never reports TITLE for it.
     */
    public void setTitleEditable(boolean titleEditable) {
        this.titleEditable = titleEditable;
        if (tvTitle != null && vTitleBottomLine != null) {
            if (titleEditable) {
                vTitleBottomLine.setVisibility(View.VISIBLE);
                tvTitle.setClickable(true);
                tvTitle.setEnabled(true);
            } else {
                vTitleBottomLine.setVisibility(View.GONE);
                tvTitle.setClickable(false);
                tvTitle.setEnabled(false);
            }
        }
    }

    /**
     * Also forces the title visible; the hint is what TextView shows while the title text is
     * empty.
     */
    public void setHintTitle(String titleStr) {
        this.hintTitleStr = titleStr;
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setHint(hintTitleStr);
        }
    }

    /**
     * Forces the title visible even when the text is null or empty.
     */
    public void setTitle(String titleStr) {
        this.titleStr = titleStr;
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(this.titleStr);
        }
    }

    /**
     * The theme colour is applied only to the title text.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        if (tvTitle != null) {
            tvTitle.setTextColor(themeColor);
        }
    }

    private void initView() {
        // Inflating with this as the root adds the layout's children into this FrameLayout, which
        // is why the findViewById calls below can reach them.
        inflate(getContext(), R.layout.view_commontoolbar, this);
        ivBack = (ImageView) findViewById(com.obmeren.base.R.id.iv_commontoolbar_back);
        tvTitle = (TextView) findViewById(com.obmeren.base.R.id.tv_commontoolbar_title);
        vTitleBottomLine = findViewById(R.id.v_commontoolbar_editline);
        ivOperate = (ImageView) findViewById(com.obmeren.base.R.id.iv_commontoolbar_operate);
        ivMore = (ImageView) findViewById(com.obmeren.base.R.id.iv_commontoolbar_more);
        tvRightTextBtn = (TextView) findViewById(com.obmeren.base.R.id.tv_commontoolbar_textbutton);
        tvRightTextBtn2 = (TextView) findViewById(com.obmeren.base.R.id.tv_commontoolbar_textbutton2);
        tvRightTextBtn3 = (TextView) findViewById(com.obmeren.base.R.id.tv_commontoolbar_textbutton3);
        tvRightButton = (TextView) findViewById(com.obmeren.base.R.id.tv_commontoolbar_rightbutton);

        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivOperate.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvRightTextBtn.setOnClickListener(this);
        tvRightTextBtn2.setOnClickListener(this);
        tvRightTextBtn3.setOnClickListener(this);
        tvRightButton.setOnClickListener(this);

        // Called after inflation, so the line view is the last child and FrameLayout draws it
        // above the others along the bottom edge.
        showBottomLine(isShowBottomLine);
        ivMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

        //根据operateType 设置操作按钮 (隐藏 搜索 分享 删除)
        switch (operateType) {
            case BACK:
                ivOperate.setVisibility(View.GONE);
                break;
            case TITLE:
                ivOperate.setVisibility(View.VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_search);
                break;
            case OPERATE:
                ivOperate.setVisibility(View.VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_share2);
                break;
            case MORE:
                ivOperate.setVisibility(View.VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_del);
                break;
        }
        //设置返回按钮的颜色
        if (backColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colors = ColorStateList.valueOf(backColor);
            ivBack.setImageTintList(colors);
        }

        // Replaying the XML values through the setters means a text button whose attribute was
        // absent is hidden.
        setRightMoreText(rightMoreStr);

        setRightMoreText2(rightMoreStr2);

        setRightMoreText3(rightMoreStr3);

        // The right button starts hidden, with the unable background and isRightCancle true, until
        // a caller passes non-empty text to setRightButton.
        setRightButton(true,"");

        setTitle(titleStr);

        // Must follow the setOnClickListener calls above: setting a listener makes a view
        // clickable, and this call then turns clickability back off for a non-editable title.
        setTitleEditable(titleEditable);

        setThemeColor(themeColor);

    }

    /**
     * 设置监听事件
     */
    public void setCommonToolBarListener(CommonToolBarListener commonToolBarListener) {
        this.commonToolBarListener = commonToolBarListener;
    }

    /**
     * 设置是否显示底部分割线
     */
    public void showBottomLine(boolean isShowBottomLine) {
        // The flag is stored before the view is touched, and hiding before the line exists does
        // nothing.
        this.isShowBottomLine = isShowBottomLine;
        if(isShowBottomLine) {
            if(mLineView==null){
                mLineView = new View(getContext());
                mLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lineGrayColor));
                // The height of 1 is in pixels, giving a one-pixel line across the full width, and
                // gravity pins it to the bottom.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
                layoutParams.gravity = Gravity.BOTTOM;
                addView(mLineView, layoutParams);
            } else {
                mLineView.setVisibility(VISIBLE);
            }
        } else {
            if(mLineView!=null) {
                mLineView.setVisibility(GONE);
            }
        }
    }

    /**
     * Ids are compared one after another; a view whose id matches none of them reports nothing.
     */
    @Override
    public void onClick(View v) {
        //非空判断
        if (commonToolBarListener == null) return;
        if (v.getId() == com.obmeren.base.R.id.iv_commontoolbar_back) {
            commonToolBarListener.commonToolBarClick(BACK);
        } else if (v.getId() == com.obmeren.base.R.id.tv_commontoolbar_title) {
            commonToolBarListener.commonToolBarClick(TITLE);
        } else if (v.getId() == com.obmeren.base.R.id.iv_commontoolbar_operate) {
            commonToolBarListener.commonToolBarClick(OPERATE);
        } else if (v.getId() == com.obmeren.base.R.id.iv_commontoolbar_more) {
            commonToolBarListener.commonToolBarClick(MORE);
        } else if (v.getId() == com.obmeren.base.R.id.tv_commontoolbar_textbutton) {
            commonToolBarListener.commonToolBarClick(TEXTBTN);
        } else if (v.getId() == com.obmeren.base.R.id.tv_commontoolbar_textbutton2) {
            commonToolBarListener.commonToolBarClick(TEXTBTN2);
        } else if (v.getId() == com.obmeren.base.R.id.tv_commontoolbar_textbutton3) {
            commonToolBarListener.commonToolBarClick(TEXTBTN3);
        } else if (v.getId() == R.id.tv_commontoolbar_rightbutton) {
            // For example, after setRightButton(true, "Done") a tap reports 9
            // (RIGHTBUTTON_UNABLE), and after setRightButton(false, "Done") it reports 8.
            if(isRightCancle) {
                commonToolBarListener.commonToolBarClick(RIGHTBUTTON_UNABLE);
            } else {
                commonToolBarListener.commonToolBarClick(RIGHTBUTTON_ABLE);
            }
        }
    }

    /**
     * These getters return null while the toolbar is detached, because onDetachedFromWindow clears
     * the references.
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
     * Attached again after a detach, the widgets are found and wired again and the values the
     * setters stored meanwhile are shown. The listener has to be set again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already sets ivBack, so this block runs only on an attach that follows a
        // detach, when onDetachedFromWindow has left it null.
        if (ivBack == null) {
            ivBack = findViewById(R.id.iv_commontoolbar_back);
            tvTitle = findViewById(R.id.tv_commontoolbar_title);
            vTitleBottomLine = findViewById(R.id.v_commontoolbar_editline);
            ivOperate = findViewById(R.id.iv_commontoolbar_operate);
            ivMore = findViewById(R.id.iv_commontoolbar_more);
            tvRightTextBtn = findViewById(R.id.tv_commontoolbar_textbutton);
            tvRightTextBtn2 = findViewById(R.id.tv_commontoolbar_textbutton2);
            tvRightTextBtn3 = findViewById(R.id.tv_commontoolbar_textbutton3);
            // These calls point the widgets back at this view's onClick, but clicks still reach
            // nobody until setCommonToolBarListener is called again.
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
            // As in initView, this runs after the listeners are set so that a non-editable title
            // ends up unclickable.
            setTitleEditable(titleEditable);
            setThemeColor(themeColor);
        }
    }

    /**
     * On detach, all click listeners and widget references are cleared until the toolbar is
     * attached again. Clicks then stop reaching the listener, and null-checked setters only store
     * their value without touching a widget.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Each reference is cleared after its listener, so setters called while detached only
        // update fields, which the next attach replays.
        if (ivBack != null) {
            ivBack.setOnClickListener(null);
            ivBack = null;
        }
        if (tvTitle != null) {
            tvTitle.setOnClickListener(null);
            tvTitle = null;
        }
        vTitleBottomLine = null;
        if (ivOperate != null) {
            ivOperate.setOnClickListener(null);
            ivOperate = null;
        }
        if (ivMore != null) {
            ivMore.setOnClickListener(null);
            ivMore = null;
        }

        if (tvRightTextBtn != null) {
            tvRightTextBtn.setOnClickListener(null);
            tvRightTextBtn = null;
        }

        if (tvRightTextBtn2 != null) {
            tvRightTextBtn2.setOnClickListener(null);
            tvRightTextBtn2 = null;
        }

        if (tvRightTextBtn3 != null) {
            tvRightTextBtn3.setOnClickListener(null);
            tvRightTextBtn3 = null;
        }

        if (tvRightTextBtn3 != null) {
            tvRightTextBtn3.setOnClickListener(null);
            tvRightTextBtn3 = null;
        }

        // The listener reference is dropped before the superclass detach runs, so no click code
        // can be delivered while detached.
        commonToolBarListener = null;
        super.onDetachedFromWindow();
    }

    public interface CommonToolBarListener {
        void commonToolBarClick(int position);
    }
}
