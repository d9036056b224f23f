/*
 * Custom top toolbar that inflates a fixed layout, reads its initial look from XML attributes, and
 * lets callers change the title, centre text, left text, right text button and icons at run time.
 * Attribute values are kept in fields and then pushed through the same public setters that callers
 * use later. Clicks on its child views are turned into the integer tags below and passed to one
 * registered listener.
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

public class MyTopToolBar extends FrameLayout implements View.OnClickListener {
    /**
     * Tags that onClick passes to MyTopToolBarListener.commonToolBarClick, one for each clickable
     * child view; for example, a tap on the back icon reports 0.
     */
    public static final int BACK = 0;
    public static final int TITLE = 1;
    public static final int OPERATE = 2;
    public static final int PRINT = 3;
    public static final int TEXTBTN = 4;
    public static final int TEXTBTN2 = 5;
    public static final int TEXTBTNLEFT = 6;
    public static final int TITLE2 = 7;
    //后退图标
    private ImageView ivBack;
    //taobar的标题
    private TextView tvTitle;
    private TextView tvTitle2;
    private TextView tvIndex;
    //后退图标后面可相操作的图标，可以是搜索，分享等等
    private ImageView ivOperate;
    private ImageView ivPrint;
    //左上角文字
    private TextView tvLeftTextviewBtn;
    //标题
    private String titleStr;
    private int titleColorStr;//标题字体颜色
    /**
     * Text colour that setThemeColor applies to the title. It defaults to the textBlackColor
     * resource, and initView applies it last.
     */
    private int themeColor;
    //是否可编辑
    private boolean titleEditable;
    private String hintTitleStr;
    //操作类型，决定操作图标
    private int operateType;
    //是否显示打印机图标
    private boolean isShowMore;
    private boolean isShowRightButton;
    //添加右边按钮文字显示
    private String rightMoreStr;
    //添加右边按钮文字颜色
    private int rightTextColor;
    private TextView tvRightTextBtn;
    private boolean isShowBottomLine;

    private View mLineView;
    /**
     * Tint for the back icon. A value of 0, which is also what an absent attribute yields, means
     * no tint is applied.
     */
    private int backColor;

    public MyTopToolBar(Context context) {
        this(context, null);
    }

    public MyTopToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns the stored title string, which is null when neither the XML attribute nor setTitle
     * has supplied one.
     */
    public String getTitle() {
        return titleStr;
    }

    /**
     * Attributes must be read before initView, because initView replays the stored values through
     * the setters.
     */
    public MyTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyTopToolBar);
        backColor = ta.getColor(R.styleable.MyTopToolBar_MyTopToolBar_backColor, 0);
        titleStr = ta.getString(R.styleable
                .MyTopToolBar_MyTopToolBar_title);
        titleColorStr = ta.getColor(R.styleable
                .MyTopToolBar_MyTopToolBar_title_color, ContextCompat.getColor(context, R.color
                .textBlackColor));

        titleEditable = ta.getBoolean(R.styleable
                .MyTopToolBar_MyTopToolBar_titleEditable, false);

        operateType = ta.getInt(R.styleable
                .MyTopToolBar_MyTopToolBar_operateType, 0);
        isShowMore = ta.getBoolean(R.styleable.MyTopToolBar_MyTopToolBar_showPrint, false);
        isShowRightButton = ta.getBoolean(R.styleable
                .MyTopToolBar_MyTopToolBar_showrightbutton, false);
        rightMoreStr = ta.getString(R.styleable.MyTopToolBar_MyTopToolBar_rightText);
        rightTextColor = ta.getColor(R.styleable.MyTopToolBar_MyTopToolBar_rightTextColor, ContextCompat.getColor(context, R.color
                .textGrayColor));
        themeColor = ta.getColor(R.styleable.MyTopToolBar_MyTopToolBar_themeColor, ContextCompat.getColor(context, R.color
                .textBlackColor));
        // The bottom line is shown unless the attribute turns it off.
        isShowBottomLine = ta.getBoolean(R.styleable.MyTopToolBar_MyTopToolBar_bottomLine, true);
        // recycle hands the TypedArray back to the framework, so no attribute may be read from it
        // after this call.
        ta.recycle();
    }

    /**
     * A null or empty text hides the right text button. Otherwise the text and rightTextColor are
     * applied and the button is shown. If the view is missing, only the field is updated.
     */
    public void setRightMoreText(String rightText) {
        this.rightMoreStr = rightText;
        if (tvRightTextBtn != null) {
            if (TextUtils.isEmpty(rightText)) {
                tvRightTextBtn.setVisibility(GONE);
            } else {
                tvRightTextBtn.setText(rightText);
                tvRightTextBtn.setTextColor(rightTextColor);
                tvRightTextBtn.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * Only stores the value once onDetachedFromWindow has cleared tvTitle.
     */
    public void setTitleEditable(boolean titleEditable) {
        this.titleEditable = titleEditable;
        if (tvTitle == null) {
            return;
        }
        // Turning editing off also removes the click listener that initView set on the title, so
        // taps on the title are no longer reported.
        if (titleEditable) {
            tvTitle.setOnClickListener(this);
            tvTitle.setClickable(true);
            tvTitle.setEnabled(true);
        } else {
            tvTitle.setOnClickListener(null);
            tvTitle.setClickable(false);
            tvTitle.setEnabled(false);
        }
    }

    public void setHintTitle(String title) {
        this.hintTitleStr = title;
        if (tvTitle != null) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setHint(this.hintTitleStr);
        }
    }

    /**
     * Shows the title and hides the centre text view, so the title and the centre text replace
     * each other; setCenterTxt does the reverse.
     */
    public void setTitle(String title) {
        this.titleStr = title;
        if (tvTitle != null) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(this.titleStr);
            tvRightTextBtn.setTextColor(rightTextColor);
        }
        tvTitle2.setVisibility(GONE);

    }


    public void setCenterTxt(String title) {
        if (tvTitle2 != null) {
            if (tvTitle != null) {
                tvTitle.setVisibility(GONE);
            }
            tvTitle2.setVisibility(VISIBLE);
            tvTitle2.setText(title);
        }
    }

    /**
     * Swaps the back icon for a text button that reports TEXTBTNLEFT when tapped; setShowBack
     * swaps them back.
     */
    public void setTvLeftTextviewBtn(String title) {
        if (tvLeftTextviewBtn != null) {
            if (ivBack != null) {
                ivBack.setVisibility(GONE);
            }
            tvLeftTextviewBtn.setVisibility(VISIBLE);
            tvLeftTextviewBtn.setText(title);
        }
    }

    public void setIndex(String num) {
        tvIndex.setText(num);
    }

    /**
     * 恢复默认显示
     */
    public void setShowBack() {
        if (ivBack != null) {
            ivBack.setVisibility(VISIBLE);
            tvLeftTextviewBtn.setVisibility(GONE);
        }
    }

    /**
     * Changes only the title text colour; the right text button keeps rightTextColor.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        if (tvTitle != null) {
            tvTitle.setTextColor(themeColor);
        }
    }

    /**
     * The layout must be inflated into this view before the findViewById lookups, because all the
     * child views come from it.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_mytoptoolbar, this);
        ivBack = (ImageView) findViewById(R.id.iv_commontoolbar_back);
        tvTitle = (TextView) findViewById(R.id.tv_commontoolbar_title);
        tvTitle2 = (TextView) findViewById(R.id.tv_commontoolbar_title2);
        ivOperate = (ImageView) findViewById(R.id.iv_commontoolbar_operate);
        ivPrint = (ImageView) findViewById(R.id.iv_commontoolbar_print);
        tvRightTextBtn = (TextView) findViewById(R.id.tv_commontoolbar_textbutton);
        tvLeftTextviewBtn = (TextView) findViewById(R.id.tv_left);
        tvIndex = (TextView) findViewById(R.id.tv_comm_index);
        // This view listens for clicks on every child that can report one, and onClick tells them
        // apart by their id.
        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivOperate.setOnClickListener(this);
        ivPrint.setOnClickListener(this);
        tvRightTextBtn.setOnClickListener(this);
        tvLeftTextviewBtn.setOnClickListener(this);
        tvTitle2.setOnClickListener(this);
        showBottomLine(isShowBottomLine);

        ivPrint.setVisibility(isShowMore ? VISIBLE : GONE);
        // operateType picks the operate icon. 0 hides it; 1, 2 and 3 show the ic_search, ic_share2
        // and ic_del images. Any other value leaves the icon as the layout defines it.
        switch (operateType) {
            case 0:
                ivOperate.setVisibility(GONE);
                break;
            case 1:
                ivOperate.setVisibility(VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_search);
                break;
            case 2:
                ivOperate.setVisibility(VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_share2);
                break;
            case 3:
                ivOperate.setVisibility(VISIBLE);
                ivOperate.setImageResource(R.mipmap.ic_del);
                break;
            default:
                break;
        }

        if (!(backColor == 0)) {
            // setImageTintList exists only from API 21, so on older devices the back icon stays
            // untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList csl = ColorStateList.valueOf(backColor);
                ivBack.setImageTintList(csl);
            }
        }
        // Replaying the attributes through the setters keeps startup and later changes on one
        // path. setTitleEditable runs after the listeners above were set, so with the default of
        // false it removes the title listener again. setThemeColor runs last, so the title colour
        // comes from themeColor.
        setRightMoreText(rightMoreStr);
        setTitle(titleStr);
        setTitleEditable(titleEditable);
        setThemeColor(themeColor);
    }

    public void setCommonToolBarListener(MyTopToolBarListener commonToolBarListener) {
        this.commonToolBarListener = commonToolBarListener;
    }

    /**
     * The line view is created the first time it is shown and only shown or hidden after that, so
     * repeated calls never add a second line.
     */
    public void showBottomLine(boolean showBottomLine) {
        this.isShowBottomLine = showBottomLine;
        if (showBottomLine) {
            if (mLineView == null) {
                mLineView = new View(getContext());
                mLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color
                        .lineGrayColor));
                // The line spans the full width and is 1 pixel high, not 1 dp.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams
                        .MATCH_PARENT, 1);
                layoutParams.gravity = Gravity.BOTTOM;
                // Added after the inflated layout, so FrameLayout draws the line over the layout's
                // bottom edge.
                addView(mLineView, layoutParams);
            } else {
                mLineView.setVisibility(VISIBLE);
            }

        } else {
            if (mLineView != null) {
                mLineView.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Without a registered listener, clicks are dropped.
        if (commonToolBarListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_commontoolbar_back) {
            commonToolBarListener.commonToolBarClick(BACK);
        } else if (id == R.id.tv_commontoolbar_title) {
            commonToolBarListener.commonToolBarClick(TITLE);
        } else if (id == R.id.iv_commontoolbar_operate) {
            commonToolBarListener.commonToolBarClick(OPERATE);
        } else if (id == R.id.iv_commontoolbar_print) {
            commonToolBarListener.commonToolBarClick(PRINT);
        } else if (id == R.id.tv_commontoolbar_textbutton) {
            commonToolBarListener.commonToolBarClick(TEXTBTN);
        } else if (id == R.id.tv_left) {
            commonToolBarListener.commonToolBarClick(TEXTBTNLEFT);
        } else if (id == R.id.tv_commontoolbar_title2) {
            commonToolBarListener.commonToolBarClick(TITLE2);
        }
    }

    private MyTopToolBarListener commonToolBarListener;


    /**
     * Receives one of the tag constants above, for example TEXTBTN for the right text button.
     */
    public interface MyTopToolBarListener {
        void commonToolBarClick(int viewTag);
    }

    /**
     * Expose child views so callers can style them directly. Both getters return null after the
     * toolbar is detached from the window.
     */
    public TextView getTvRightTextBtn() {
        return tvRightTextBtn;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching removes the click listeners and drops the view and listener references.
        // Nothing here restores them on reattach, so from then on the null-checked setters skip
        // the cleared views.
        if (ivBack != null) {
            ivBack.setOnClickListener(null);
            ivBack = null;
        }

        if (tvTitle != null) {
            tvTitle.setOnClickListener(null);
            tvTitle = null;
        }

        if (ivOperate != null) {
            ivOperate.setOnClickListener(null);
            ivOperate = null;
        }

        if (ivPrint != null) {
            ivPrint.setOnClickListener(null);
            ivPrint = null;
        }

        if (tvRightTextBtn != null) {
            tvRightTextBtn.setOnClickListener(null);
            tvRightTextBtn = null;
        }

        commonToolBarListener = null;

        super.onDetachedFromWindow();
    }
}
