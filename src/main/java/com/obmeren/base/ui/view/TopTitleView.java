/*
 * Builds a configurable page title bar with a left button, a title area that is either a plain
 * title or an editable one, and a row of right buttons added at run time. XML attributes are read
 * once in initAttr, after initView, to choose edit or normal mode, text size and color,
 * backgrounds and the dropdown tip. Clicks from the left button, the title areas and the right
 * buttons all go to one onClick, which forwards them to a TopBtnClick listener. A tap on tv_edit
 * swaps that label for an EditText and opens the keyboard. Enter passes the edit text to
 * RenameBack, and checkTouch, fed touches by the host, closes editing for a touch outside the edit
 * area before doing the same.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.utils.SoftKeyboardUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.utils.ViewNullUtils;

/**
 * 页面的标题
 */
public class TopTitleView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    private View mView;
    private Context mContext;
    /**
     * Kept only so that initAttr, run after initView, can read the XML attributes; cleared on
     * detach.
     */
    private AttributeSet mAttrs;
    private View layout_items;
    private View layout_leftbtn;
    private GKImageView iv_leftbtn;
    private View layout_normal;
    private TextView tv_normal_title;
    private TextView tv_edit;
    private EditText et_edit;
    private GKImageView iv_normal_title_down;
    private View layout_edit;
    private LinearLayout container_rightbtn;
    private View v_bottom_line;

    public TopTitleView(Context context) {
        this(context, null);
    }

    public TopTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mAttrs = attrs;
        // initView must run first, since initAttr applies the attributes to the views it looks up.
        initView();
        initAttr();
    }

    /**
     * 设置头像
     *
     * @param avatarPath
     */
    public void setAvatar(String avatarPath) {
        // Shows the left button area and loads the avatar path into its image with Glide, showing
        // ic_avatar until the load finishes.
        layout_leftbtn.setVisibility(VISIBLE);
        RequestOptions rOption = new RequestOptions().placeholder(R.mipmap.ic_avatar);
        Glide.with(this).load(avatarPath).apply(rOption).into(iv_leftbtn);
    }

    private void initAttr() {
        TypedArray array = mContext.obtainStyledAttributes(mAttrs, R.styleable.TopTitleView);
        // Edit mode shows layout_edit and hides layout_normal; the default is normal mode.
        boolean isEditTitle = array.getBoolean(R.styleable.TopTitleView_isEditTitle, false);
        if (isEditTitle) {
            layout_normal.setVisibility(GONE);
            layout_edit.setVisibility(VISIBLE);
        } else {
            layout_normal.setVisibility(VISIBLE);
            layout_edit.setVisibility(GONE);
        }
        // isShowTitle false hides both title areas and overrides the isEditTitle choice above; a
        // later setIsEditTitle call shows one of them again.
        boolean isShowTitle = array.getBoolean(R.styleable.TopTitleView_isShowTitle, true);
        if (!isShowTitle) {
            layout_normal.setVisibility(GONE);
            layout_edit.setVisibility(GONE);
        }
        //编辑标题的时候是否居中
        boolean isEditTitleMid = array.getBoolean(R.styleable.TopTitleView_isEditTitleMid, false);
        // Centers the edit area as a 160dp-wide block in its RelativeLayout parent. The second
        // setGravity replaces the first, so the edit text ends up with CENTER_HORIZONTAL gravity.
        if (isEditTitleMid) {
            et_edit.setGravity(Gravity.CENTER);
            //设置中间的宽

            RelativeLayout.LayoutParams editlayoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(160.0f), RelativeLayout.LayoutParams.MATCH_PARENT);
            editlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout_edit.setLayoutParams(editlayoutParams);

            et_edit.setGravity(Gravity.CENTER_HORIZONTAL);
            tv_edit.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        boolean isShow = array.getBoolean(R.styleable.TopTitleView_isShowDownTip, false);
        if (!isShow) {
            iv_normal_title_down.setVisibility(GONE);
        } else {
            iv_normal_title_down.setVisibility(VISIBLE);
        }
        int leftImg = array.getResourceId(R.styleable.TopTitleView_leftImg, -1);
        if (leftImg != -1) {
            iv_leftbtn.setImageResource(leftImg);
        }
        // Read as a plain integer and applied with setTextSize(float), which treats it as sp; -1
        // means the attribute is not set.
        int titleSize = array.getInt(R.styleable.TopTitleView_topTitleSize, -1);
        if (titleSize != -1) {
            et_edit.setTextSize(titleSize);
            tv_normal_title.setTextSize(titleSize);
        }
        int titleColor = array.getColor(R.styleable.TopTitleView_topTitleColor, -1);
        if (titleColor != -1) {
            tv_normal_title.setTextColor(titleColor);
            et_edit.setTextColor(titleColor);
        }
        //最左边按钮的背景
        int btnBgColor = array.getColor(R.styleable.TopTitleView_btnBgColor, -1);
        if (btnBgColor != -1) {
            switch (btnBgColor) {
                case 1: {
                    layout_leftbtn.setBackgroundResource(R.drawable.click_bg_white);
                    break;
                }
                case 2: {
                    layout_leftbtn.setBackgroundResource(R.drawable.click_bg_black);
                    break;
                }
                case 3: {
                    layout_leftbtn.setBackgroundResource(R.drawable.click_bg_titlecolor);
                    break;
                }
            }
        }
        //底部线的颜色
        int bottomLineColor = array.getColor(R.styleable.TopTitleView_bottomLineColor, 2);
        if (bottomLineColor == 1) {
            v_bottom_line.setBackgroundResource(R.drawable.shape_toptitle_edit_white);
        } else {
            v_bottom_line.setBackgroundResource(R.drawable.shape_toptitle_edit_gray);
        }
        // Sets the whole items row's background color when given; -1 marks the attribute as
        // absent.
        int topBgColor = array.getColor(R.styleable.TopTitleView_topBgColor, -1);
        if(topBgColor != -1){
            layout_items.setBackgroundColor(topBgColor);
        }
        array.recycle();
    }

    /**
     * Every clickable part shares this view's onClick, which tells them apart by view id or, for
     * right buttons, by tag.
     */
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_toptitle, this, false);
        addView(mView);
        layout_items = mView.findViewById(R.id.layout_items);
        layout_leftbtn = mView.findViewById(R.id.layout_leftbtn);
        layout_leftbtn.setOnClickListener(this);
        iv_leftbtn = (GKImageView) mView.findViewById(R.id.iv_leftbtn);
        layout_normal = mView.findViewById(R.id.layout_normal);
        layout_normal.setOnClickListener(this);
        tv_normal_title = (TextView) mView.findViewById(R.id.tv_normal_title);
        iv_normal_title_down = (GKImageView) mView.findViewById(R.id.iv_normal_title_down);
        layout_edit = mView.findViewById(R.id.layout_edit);
        layout_edit.setOnClickListener(this);
        v_bottom_line = mView.findViewById(R.id.v_bottom_line);
        et_edit = (EditText) mView.findViewById(R.id.et_edit);
        // Enter is consumed on both key down and key up, but rename fires only on key up, so one
        // press reports once; other keys pass through to the edit box.
        et_edit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (mRenameBack != null && event.getAction() == KeyEvent.ACTION_UP) {
                        mRenameBack.rename(et_edit.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        tv_edit = (TextView) mView.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        container_rightbtn = (LinearLayout) mView.findViewById(R.id.container_rightbtn);
    }

    /**
     * 设置改变是否为编辑标题
     *
     * @param isEditTitle 当前是否是编辑状态
     */
    public void setIsEditTitle(boolean isEditTitle) {
        // Performs the same visibility switch as the isEditTitle attribute, for changing mode at
        // run time.
        if (isEditTitle) {
            layout_normal.setVisibility(GONE);
            layout_edit.setVisibility(VISIBLE);
        } else {
            layout_normal.setVisibility(VISIBLE);
            layout_edit.setVisibility(GONE);
        }
    }


    /**
     * 移除所有右边的按钮
     */
    public void removeAllRightBtn() {
        if (container_rightbtn != null) {
            container_rightbtn.removeAllViews();
        }
    }

    /**
     * 添加右边的按钮，返回其中的图片或文字控件
     *
     * @param rightBtnHolder
     */
    public View addRightBtn(RightBtnHolder rightBtnHolder) {
        // Empty or null text selects the image layout using imgRes; any text selects the text
        // layout. Both branches tag the row view with the holder so onClick and onLongClick can
        // find it, and both return the inner image or text view rather than the row.
        View view;
        if (TextUtils.isEmpty(rightBtnHolder.text)) {
            //当前使用的是图片
            view = LayoutInflater.from(mContext).inflate(R.layout.toptitle_rightbtn_img, container_rightbtn, false);
            GKImageView iv_rightbtn = (GKImageView) view.findViewById(R.id.iv_rightbtn);
            iv_rightbtn.setImageResource(rightBtnHolder.imgRes);
            view.setTag(rightBtnHolder);
            // A nonzero viewId replaces the inflated view's id. onClick checks the fixed title ids
            // before the tag, so a viewId equal to one of them would be routed as that title part.
            if (rightBtnHolder.viewId != 0) {
                view.setId(rightBtnHolder.viewId);
            }
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            container_rightbtn.addView(view);
            return iv_rightbtn;
        } else {
            //当前使用的是文字
            view = LayoutInflater.from(mContext).inflate(R.layout.toptitle_rightbtn_text, container_rightbtn, false);
            TextView tv_rightbtn = (TextView) view.findViewById(R.id.tv_rightbtn);
            tv_rightbtn.setText(rightBtnHolder.text);
            view.setTag(rightBtnHolder);
            // 0 keeps the layout's own text color.
            if (rightBtnHolder.textColor != 0) {
                tv_rightbtn.setTextColor(rightBtnHolder.textColor);
            }
            if (rightBtnHolder.viewId != 0) {
                view.setId(rightBtnHolder.viewId);
            }
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            container_rightbtn.addView(view);
            return tv_rightbtn;
        }
    }

    /**
     * Describes one right button: text or imgRes decides its look, tips is the long-press toast
     * text and btnTag is carried to the listener. A zero textColor or viewId means the layout
     * default is kept.
     */
    public static class RightBtnHolder {
        public String text;
        public int imgRes;
        public String tips;
        public int textColor = 0;
        public int viewId = 0;
        public String btnTag;

        public RightBtnHolder(String text, String btnTag, String tips, int viewId) {
            this.text = text;
            this.btnTag = btnTag;
            this.tips = tips;
            this.viewId = viewId;
        }

        public RightBtnHolder(String text, String btnTag, String tips) {
            this.text = text;
            this.btnTag = btnTag;
            this.tips = tips;
        }

        public RightBtnHolder(String text, String btnTag, int textColor) {
            this.text = text;
            this.btnTag = btnTag;
            this.tips = tips;
            this.textColor = textColor;
        }

        public RightBtnHolder(int imgRes, String btnTag, String tips) {
            this.imgRes = imgRes;
            this.btnTag = btnTag;
            this.tips = tips;
        }
    }

    /**
     * 设置重命名的回调，编辑标题时按回车或光标消失时回调
     *
     * @param renameBack
     * @return
     */
    public TopTitleView setRenameBack(RenameBack renameBack) {
        this.mRenameBack = renameBack;
        return this;
    }

    private RenameBack mRenameBack;

    /**
     * Receives the edit text when Enter is released in the edit box or when checkTouch ends
     * editing.
     */
    public interface RenameBack {
        void rename(String s);
    }

    /**
     * 设置左边图片
     *
     * @param leftImg id出入后设置图片
     */
    public void setLeftImg(int leftImg) {
        iv_leftbtn.setImageResource(leftImg);
    }

    /**
     * 设置文字的大小
     *
     * @param titleSize
     */
    public void setTitleSize(int titleSize) {
        et_edit.setTextSize(titleSize);
        tv_edit.setTextSize(titleSize);
        tv_normal_title.setTextSize(titleSize);
    }

    /**
     * 设置title的文字
     *
     * @param title
     */
    public void setTitle(String title) {
        tv_normal_title.setText(title);
    }

    /**
     * 设置编辑框的title
     *
     * @param title
     */
    public void setEditTitle(String title) {
        // Fills both the edit box and its label and gives the label the dark color used for a real
        // title, as opposed to the gray hint style of setHintTitle.
        et_edit.setText(title);
        tv_edit.setText(title);
        tv_edit.setTextColor(ContextCompat.getColor(mContext, R.color.backgroundBlack33Color));
    }

    /**
     * 设置编辑框的title的hint，并清空编辑框的文字
     *
     * @param title
     */
    public void setHintTitle(String title) {
        // Shows the hint in the label in gray and empties the edit box, so getEditTitle then
        // returns an empty string.
        et_edit.setHint(title);
        et_edit.setText("");
        tv_edit.setText(title);
        tv_edit.setTextColor(ContextCompat.getColor(mContext, R.color.lineGrayColor));
    }

    public String getEditTitle() {
        return et_edit.getText().toString();
    }

    private TopBtnClick mTopBtnClick;
    /**
     * Fetched lazily on first need by onClick or checkTouch and shared between them.
     */
    private InputMethodManager mInputMethodManager;

    public TopTitleView setTopBtnClick(TopBtnClick topBtnClick) {
        this.mTopBtnClick = topBtnClick;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_leftbtn) {
            if (mTopBtnClick != null) {
                mTopBtnClick.leftClick(v);
            }
        } else if (id == R.id.layout_normal || id == R.id.layout_edit) {
            if (mTopBtnClick != null) {
                mTopBtnClick.titleClick(v);
            }
        } else if (id == R.id.tv_edit) {
            // Swaps the label for the edit box, makes the box focusable, focuses it, selects all
            // its text and sets select-all-on-focus for later focus changes, then opens the
            // keyboard.
            tv_edit.setVisibility(GONE);
            et_edit.setVisibility(VISIBLE);
            et_edit.setFocusable(true);
            et_edit.setFocusableInTouchMode(true);
            et_edit.requestFocus();
            et_edit.selectAll();
            et_edit.setSelectAllOnFocus(true);
            if (mInputMethodManager == null) {
                mInputMethodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            SoftKeyboardUtils.showSoftKeyboard(mInputMethodManager);
        } else {
            // Any other clicked view counts as a right button only if its tag is a RightBtnHolder;
            // the holder goes to rightClick along with the view.
            Object tag = v.getTag();
            if (tag instanceof RightBtnHolder) {
                RightBtnHolder rightBtnHolder = (RightBtnHolder) tag;
                if (mTopBtnClick != null) {
                    mTopBtnClick.rightClick(v, rightBtnHolder);
                }
            }
        }
    }

    /**
     * 点击界面是判断是否需要关闭编辑标题的方法
     *
     * @param event,不要忽略返回值
     * @return 点击在编辑框外并关闭了编辑时返回true，否则返回false
     */
    public boolean checkTouch(MotionEvent event) {
        // There is nothing to close when the normal title shows or the edit box lacks focus, so
        // these checks return false without using the event.
        if (layout_normal.getVisibility() == VISIBLE) {
            return false;
        }
        if (et_edit == null || !et_edit.hasFocus()) {
            return false;
        }
        // Builds the edit area's bounds in screen coordinates to match getRawX and getRawY. For
        // example, an area at (100, 40) sized 160 by 48 spans 100 to 260 across and 40 to 88 down,
        // so a raw touch at (300, 60) lies outside and closes editing.
        int[] location = new int[2];
        layout_edit.getLocationOnScreen(location);
        RectF rectF = new RectF(location[0], location[1], location[0] + layout_edit.getWidth(), location[1] + layout_edit.getHeight());
        if (event != null && !rectF.contains(event.getRawX(), event.getRawY())) {
            if (mInputMethodManager == null) {
                mInputMethodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            SoftKeyboardUtils.hideSoftKeyboard(mInputMethodManager, et_edit);
            et_edit.clearFocus();
            // An empty edit box keeps the label's previous text and color; otherwise the label
            // takes the edited text in the dark color.
            if (!TextUtils.isEmpty(et_edit.getText())) {
                tv_edit.setText(et_edit.getText());
                tv_edit.setTextColor(ContextCompat.getColor(mContext, R.color.backgroundBlack33Color));
            }
            et_edit.setVisibility(GONE);
            tv_edit.setVisibility(VISIBLE);
            // rename is called even when the edit text is empty.
            if (this.mRenameBack != null) {
                mRenameBack.rename(et_edit.getText().toString());
            }
            return true;
        }
        return false;
    }

    public interface TopBtnClick {
        void leftClick(View leftBtn);

        void titleClick(View title);

        void rightClick(View rightBtn, RightBtnHolder rightBtnHolder);
    }

    /**
     * One toast is reused for every long press; it is created with the first holder's tips and
     * updated with setText each time.
     */
    private Toast mToast;

    /**
     * 长按弹出给一个Toast，只要实现了onLongClick的返回true就不会执行onclick，所以用tag来标记长按的tips
     */
    @Override
    public boolean onLongClick(View v) {
        // Views whose tag is not a RightBtnHolder show no toast, but the long press is still
        // consumed.
        Object tag = v.getTag();
        if (tag != null && tag instanceof RightBtnHolder) {
            RightBtnHolder rightBtnHolder = (RightBtnHolder) tag;
            if (mToast == null) {
                mToast = Toast.makeText(mContext, rightBtnHolder.tips, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.TOP, 0, Utils.dip2px(50.0f));
            }
            mToast.setText(rightBtnHolder.tips);
            mToast.show();
        }
        return true;
    }

    /**
     * 根据需要来添加一些默认实现
     */
    public static class SimpleTopBtnClick implements TopBtnClick {

        @Override
        public void leftClick(View leftBtn) {

        }

        @Override
        public void titleClick(View title) {

        }

        @Override
        public void rightClick(View rightBtn, RightBtnHolder rightBtnHolder) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The key listener is removed first. Every view field, this view included, then goes
        // through ViewNullUtils.nullView, the callbacks, context and attributes are cleared, and a
        // showing toast is cancelled.
        if(et_edit != null) {
            et_edit.setOnKeyListener(null);
        }
        ViewNullUtils.nullView(this);
        ViewNullUtils.nullView(mView);
        ViewNullUtils.nullView(layout_items);
        ViewNullUtils.nullView(layout_leftbtn);
        ViewNullUtils.nullView(iv_leftbtn);
        ViewNullUtils.nullView(layout_normal);
        ViewNullUtils.nullView(tv_normal_title);
        ViewNullUtils.nullView(iv_normal_title_down);
        ViewNullUtils.nullView(layout_edit);
        ViewNullUtils.nullView(et_edit);
        ViewNullUtils.nullView(tv_edit);
        ViewNullUtils.nullView(container_rightbtn);
        ViewNullUtils.nullView(v_bottom_line);
        mContext = null;
        mAttrs = null;
        mTopBtnClick = null;
        mInputMethodManager = null;
        mRenameBack = null;
        if(mToast != null){
            mToast.cancel();
            mToast = null;
        }
        super.onDetachedFromWindow();
    }
}
